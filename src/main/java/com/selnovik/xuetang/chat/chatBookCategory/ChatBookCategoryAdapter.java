/*
 * Binds each ChatBookCategoryTag to an item_chat_book_category row. BaseQuickAdapter calls convert
 * for each row, which hands off to bindTag to load the cover into the icon and set the name.
 */
package com.selnovik.xuetang.chat.chatBookCategory;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;

import java.util.List;

/**
 * 书单标签adapter
 */
public class ChatBookCategoryAdapter extends BaseQuickAdapter<ChatBookCategoryTag,BaseViewHolder>{

    public ChatBookCategoryAdapter(@Nullable List<ChatBookCategoryTag> data) {
        super(R.layout.item_chat_book_category,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBookCategoryTag item) {
        bindTag(helper,item);
    }

    protected void bindTag(BaseViewHolder helper,ChatBookCategoryTag tag){
        // Glide is given the application context, and the default head picture shows while loading
        // and when loading fails.
        Glide.with(mContext.getApplicationContext())
                .load(tag.cover)
                .placeholder(R.drawable.img_default_head_pic)
                .error(R.drawable.img_default_head_pic)
                .into((ImageView) helper.getView(R.id.img_icon));
        helper.setText(R.id.txt_name,tag.name);
    }
}
