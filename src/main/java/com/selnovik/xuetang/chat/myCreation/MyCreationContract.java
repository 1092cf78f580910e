/*
 * The callbacks the presenter uses to hand back a page of books and the reply to a delete, on top
 * of the base view contract.
 */
package com.selnovik.xuetang.chat.myCreation;

import com.selnovik.xuetang.base.BaseContract;

import java.util.List;

public interface MyCreationContract {

    interface MyCreationView extends BaseContract.View2{
        void showAuthorList(List<AuthorList> lists);

        void showDeleteResult(BookDelete bookDelete);

    }
}
