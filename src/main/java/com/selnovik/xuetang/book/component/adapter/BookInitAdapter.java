/*
 * Binds shelf books into a vertical list row. convert casts each item to BookShelfModel, and
 * bindBookItem loads the cover through Glide and fills in the title and description.
 */
package com.selnovik.xuetang.book.component.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.BookShelfModel;

import java.util.List;

/**
 * @Desc 初始化列数据适配器
 */
public class BookInitAdapter extends BaseQuickAdapter {

    public BookInitAdapter(@Nullable List data) {
        super(R.layout.component_book_item_bookinit_vertical, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindBookItem(holder,(BookShelfModel)item);
    }

    protected void bindBookItem(BaseViewHolder holder, BookShelfModel entity) {
        // A null entry is skipped, and no view is touched. The cover uses the same placeholder
        // while loading and on error, and the ALL disk cache strategy is used for it.
        if (entity != null) {
            //封面
            Glide.with(mContext.getApplicationContext())
                    .load(entity.getBookCover())
                    .crossFade()
                    .centerCrop()
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) holder.getView(R.id.bookCover));

            //书名
            holder.setText(R.id.bookName, entity.getBookName());

            // The description, not a chapter title, goes into the lastChapterTitle view.
            holder.setText(R.id.lastChapterTitle, entity.getDesc());
        }

    }

}
