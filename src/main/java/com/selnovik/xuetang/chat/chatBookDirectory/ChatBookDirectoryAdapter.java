/*
 * Renders one chapter row per ChatBookDirectoryItemBean, showing its title and either a
 * read-progress line or an unread label.
 */
package com.selnovik.xuetang.chat.chatBookDirectory;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;

import java.util.List;

public class ChatBookDirectoryAdapter extends BaseQuickAdapter<ChatBookDirectoryItemBean,BaseViewHolder> {
    public ChatBookDirectoryAdapter(@Nullable List<ChatBookDirectoryItemBean> data) {
        super(R.layout.item_chat_book_directory, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBookDirectoryItemBean item) {
        helper.setText(R.id.directoryName,item.title);

        // rate must parse as an integer. For "35" the progress format is filled with "35" and "%"
        // is appended, while "0" or a negative value shows the unread text.
        if(Integer.parseInt(item.rate)>0){
            helper.setText(R.id.directoryProgress, String.format(mContext.getString(R.string.chat_directory_read_progress), item.rate) + "%");
        }else{
            helper.setText(R.id.directoryProgress, mContext.getString(R.string.chat_directory_unread));
        }
    }
}
