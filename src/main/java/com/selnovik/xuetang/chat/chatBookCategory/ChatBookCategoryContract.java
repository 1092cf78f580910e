/*
 * Groups the screen-side callbacks the category presenter calls; View2 adds link and category
 * delivery to the base view contract.
 */
package com.selnovik.xuetang.chat.chatBookCategory;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.main.ActivityLinkFind;

import java.util.List;

public class ChatBookCategoryContract {

    public interface View2 extends BaseContract.View2{
        void showLinkFind(ActivityLinkFind find);

        void showCategories(List<ChatBookCategoryTag> tags);
    }
}
