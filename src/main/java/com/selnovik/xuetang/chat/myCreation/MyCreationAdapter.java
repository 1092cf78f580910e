/*
 * Turns each AuthorList into a row of the item_author_list layout. It loads the cover image, fills
 * the name, chapter and word/talk texts, and shows the delete control only for deletable books.
 * Clicks on that control go to the activity's child-click listener.
 */
package com.selnovik.xuetang.chat.myCreation;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;

import java.util.List;

public class MyCreationAdapter extends BaseQuickAdapter<AuthorList,BaseViewHolder> {

    public MyCreationAdapter(@Nullable List<AuthorList> data) {
        super(R.layout.item_author_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthorList item) {
        convertAuthor(helper,item);
    }


    protected void convertAuthor(BaseViewHolder helper, AuthorList item) {
        // The placeholder image is shown both while the cover loads and when loading fails. All
        // cache variants are stored on disk.
        Glide.with(mContext)
                .load(item.cover)
                .crossFade()
                .centerCrop()
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView)helper.getView(R.id.bookCover));
        helper.setText(R.id.bookName,item.name);
        // Both branches set the visibility because rows are reused; a row that once showed the
        // button must hide it again for a book that can't be deleted.
        if (item.canDelete){
            helper.getView(R.id.canDelete).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.canDelete).setVisibility(View.GONE);
        }
        // The chapter string takes one number. The words string takes two numbers: the word count
        // and the talk count.
        helper.setText(R.id.chapter,String.format(mContext.getResources().getString(R.string.chapterNum),item.chapterNum));
        helper.setText(R.id.words,String.format(mContext.getResources().getString(R.string.wordsNum),item.words,item.talkNum));

        // Registering the id routes clicks on the delete control to the activity's
        // OnItemChildClickListener, together with the row position.
        helper.addOnClickListener(R.id.canDelete);
    }
}
