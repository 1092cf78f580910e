/*
 * Binds recently read bookshelf rows. Each item is cast to RecentlyReadBookShelfModel, and its
 * cover, book name, newest chapter and chapter read are written into one fixed layout.
 */
package com.selnovik.xuetang.book.component.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.RecentlyReadBookShelfModel;

import java.util.List;

public class RecentlyReadAdapter extends BaseQuickAdapter {
    public RecentlyReadAdapter(@Nullable List data) {
        super(R.layout.component_book_item_recently_read, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBookShelfItem(helper, (RecentlyReadBookShelfModel) item);
    }

    /**
     * 绑定书架　书籍　数据
     */
    protected void bindBookShelfItem(BaseViewHolder helper, RecentlyReadBookShelfModel item) {
        // Glide is bound to the application context, so this load does not follow the hosting
        // screen's lifecycle. ALL keeps both the original image and the transformed image on disk.
        Glide.with(mContext.getApplicationContext())
                .load(item.cover)
                .crossFade()
                .centerCrop()
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.bookCover));
        helper.setText(R.id.bookName, item.bookName);
        // Each chapter line is built with String.format, which inserts the chapter title into a
        // string resource template.
        helper.setText(R.id.lastChapterTitle, String.format(mContext.getResources().getString(R.string.laster), item.lastChapterTitle));
        helper.setText(R.id.readChapter, String.format(mContext.getResources().getString(R.string.read), item.chapterTitle));
    }
}
