/*
 * Extends the base view contract with showBooks, through which the presenter passes each loaded
 * page of books.
 */
package com.selnovik.xuetang.bookSpecial;

import com.selnovik.xuetang.base.BaseContract;

import java.util.List;

public interface BookSpecialDetailContract {

    interface View2 extends BaseContract.View2{
        void showBooks(List<BookSpecialDetail> details);
    }
}
