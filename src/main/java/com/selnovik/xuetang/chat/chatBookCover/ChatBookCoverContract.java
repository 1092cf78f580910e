/*
 * View contract the presenter calls back with a loaded book cover.
 */
package com.selnovik.xuetang.chat.chatBookCover;

import com.selnovik.xuetang.base.BaseContract;

public interface ChatBookCoverContract {
    interface View2 extends BaseContract.View2 {
        void showBookCover(ChatBookCover bookCover);
    }
}
