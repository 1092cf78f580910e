/*
 * Holds the book-sharing view contract: a View2 that can also receive a BookShare.
 */
package com.selnovik.xuetang.chat.chatBookShare;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.bookDetail.BookShare;

public class ChatBookShareContract {
    public interface ChatBookShareView extends BaseContract.View2{
        void showBookShare(BookShare bookShare);
    }
}
