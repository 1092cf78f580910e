/*
 * List adapter showing recommended books in the item_recommend layout, binding each item by
 * loading its cover image and setting its name.
 */
package com.selnovik.xuetang.bookDetail;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.recommend.BookRecommendByCategory;
import com.selnovik.xuetang.view.CoverTransformation;

import java.util.List;

public class SearchRecListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item is cast to BookRecommendByCategory, so a list holding any other type throws
        // ClassCastException when that row is bound.
        bindBookItem(baseViewHolder, (BookRecommendByCategory) o);
    }

    @SuppressWarnings("unchecked")
    public SearchRecListAdapter(@Nullable List bookList) {
        super(R.layout.item_recommend, bookList);
    }

    protected void bindBookItem(BaseViewHolder holder, BookRecommendByCategory info) {
        // Glide uses the application context, applies CenterCrop and then CoverTransformation in
        // that order, shows the placeholder until the image arrives and caches on disk with
        // DiskCacheStrategy.ALL.
        com.bumptech.glide.Glide.with(mContext.getApplicationContext())
                .load(info.bookCover)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new CoverTransformation(mContext))
                .placeholder(R.drawable.img_placeholder)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) holder.getView(R.id.booKImage));

        holder.setText(R.id.bookName, info.bookName);
    }
}
