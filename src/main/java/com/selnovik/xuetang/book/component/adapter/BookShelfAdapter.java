/*
 * Binds one shelf book: a bought badge, the cover loaded through Glide, an update dot, the title,
 * the latest chapter and the chapter the user has read up to. Taps on the delete button and on the
 * row layout are registered as child clicks, so the adapter's child-click listener handles both.
 */
package com.selnovik.xuetang.book.component.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.BookShelfModel;

import java.util.List;

/**
 * @Desc 书架数据适配器
 */
 public class BookShelfAdapter extends BaseQuickAdapter {

    public BookShelfAdapter(@Nullable List data) {
        super(R.layout.component_book_item_bookshelf, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindShelfItem(holder,(BookShelfModel)item);
    }

    protected void bindShelfItem(BaseViewHolder holder, BookShelfModel entity) {
        // A null entry binds nothing. An empty or null current title is replaced with "" before
        // formatting, so the read line never shows "null".
        if (entity != null) {

            TextView isUpdate = (TextView) holder.getView(R.id.isBuyBook);
            // Both branches set visibility explicitly, because rows are recycled and would
            // otherwise keep the previous book's badge state.
            if (entity.isBookIsBuy()) {
                isUpdate.setVisibility(View.VISIBLE);
            } else {
                isUpdate.setVisibility(View.GONE);
            }

            //封面
            Glide.with(mContext.getApplicationContext())
                    .load(entity.getBookCover())
                    .crossFade()
                    .centerCrop()
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) holder.getView(R.id.bookCover));

            // The red dot is shown only while the model reports an update; the explicit GONE
            // branch matters for recycled rows, as with the badge.
            ImageView redPoint = (ImageView) holder.getView(R.id.redPoint);
            if (entity.isHasUpdate()) {
                redPoint.setVisibility(View.VISIBLE);
            } else {
                redPoint.setVisibility(View.GONE);
            }

            //书名
            holder.setText(R.id.bookName, entity.getBookName());

            //最新章节
            holder.setText(R.id.lastChapterTitle, String.format(mContext.getResources().getString(R.string.laster), entity.getBookLastChapterName()));

            //阅读到的章节
            holder.setText(R.id.lastChapter, String.format(mContext.getResources().getString(R.string.read), TextUtils.isEmpty(entity.getCurrentTitle()) ? "" : entity.getCurrentTitle()));

            //删除按钮
            holder.addOnClickListener(R.id.item_bookshelf_delete);
            // The whole row layout is registered through the same child-click callback as the
            // delete button, so the listener must tell the two apart by view id.
            holder.addOnClickListener(R.id.layout);
        }
    }

}
