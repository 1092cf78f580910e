/*
 * Shows each stored search keyword as a text row from item_chat_book_search_record. The activity
 * passes it the history list and refreshes it with notifyDataSetChanged after saving or clearing.
 */
package com.selnovik.xuetang.chat.chatBookSearch;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;

import java.util.List;

public class ChatBookSearchRecordAdapter extends BaseQuickAdapter<ChatBookSearchRecord, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ChatBookSearchRecord item) {
        convertRecord(helper, item);
    }

    public ChatBookSearchRecordAdapter(@Nullable List<ChatBookSearchRecord> data) {
        super(R.layout.item_chat_book_search_record, data);
    }

    protected void convertRecord(BaseViewHolder holder, ChatBookSearchRecord record){
        // Sets the keyword text and registers the same view with the adapter's child-click
        // callback.
        holder.setText(R.id.searchRecord, record.keywords)
            .addOnClickListener(R.id.searchRecord);
    }
}
