package com.selnovik.xuetang.chat.myCreation;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.i;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;

import java.util.List;

/**
 * Renders each AuthorList with the item_author_list layout.
 */
public class MyCreationAdapter extends BaseQuickAdapter<AuthorList,BaseViewHolder> {

    public MyCreationAdapter(@Nullable List<AuthorList> data) {
        super(R.layout.item_author_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthorList item) {
        convertAuthor(helper,item);
    }


    protected void convertAuthor(BaseViewHolder helper, AuthorList item) {
        i.b(mContext)
                .a(item.cover)
                .c()
                .a()
                .a(R.drawable.img_placeholder)
                .b(R.drawable.img_placeholder)
                .a(DiskCacheStrategy.ALL)
                .a((ImageView)helper.getView(R.id.bookCover));
        helper.setText(R.id.bookName,item.name);
        // Rows whose book may not be deleted hide the control with GONE, so it takes no space.
        if (item.canDelete){
            helper.getView(R.id.canDelete).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.canDelete).setVisibility(View.GONE);
        }
        helper.setText(R.id.chapter,String.format(mContext.getResources().getString(R.string.chapterNum),item.chapterNum));
        // The wordsNum format takes words first, then talkNum; the argument order must match the
        // string.
        helper.setText(R.id.words,String.format(mContext.getResources().getString(R.string.wordsNum),item.words,item.talkNum));

        // Sends taps on canDelete to the activity's OnItemChildClickListener.
        helper.addOnClickListener(R.id.canDelete);
    }
}
