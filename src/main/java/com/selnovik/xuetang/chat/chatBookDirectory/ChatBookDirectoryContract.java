/*
 * Declares the directory screen's view: the base view callbacks plus delivery of the loaded book
 * detail.
 */
package com.selnovik.xuetang.chat.chatBookDirectory;

import com.selnovik.xuetang.base.BaseContract;

public interface ChatBookDirectoryContract {
    interface ChatBookDirectoryView extends BaseContract.View2{
        void showBookDetail(ChatBookDirectoryBean bookDetail);
    }
}
