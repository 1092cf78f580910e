/*
 * Renders RecentlyReadBookShelf items into the item_recently_read row used by the book fragment's
 * list. convert casts each item, and bindBook loads the cover image and fills the name, chapter,
 * total and chapter-title text views.
 */
package com.selnovik.xuetang.recentlyRead;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.bookShelf.RecentlyReadBookShelf;

import java.util.List;

public class RecentlyReadAdapter extends BaseQuickAdapter {

    public RecentlyReadAdapter(@Nullable List data) {
        super(R.layout.item_recently_read, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object book) {
        // Any item that is not a RecentlyReadBookShelf throws ClassCastException here.
        bindBook(helper, (RecentlyReadBookShelf) book);
    }


    /**
     * The chapter slot formats lastChapter into book_shelf_last_chapter, so 12 yields that string
     * filled with 12. The total slot formats totalChapter into book_shelf_total_chapter the same
     * way.
     */
    protected void bindBook(BaseViewHolder helper, RecentlyReadBookShelf book) {
        // Glide is bound to the application instance, so the load follows the application's
        // lifecycle rather than a fragment's. The same placeholder shows while loading and when
        // the cover fails, and DiskCacheStrategy.ALL caches both the source and the cropped image.
        Glide.with(BaseApplication.getInstance())
                .load(book.cover)
                .crossFade()
                .centerCrop()
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.bookCover));
        // an unread book (chapter 0) is shown as chapter 1
        helper.setText(R.id.bookName, book.bookName)
                .setText(R.id.lastChapter, book.lastChapter == 0 ? String.format(mContext.getResources().getString(R.string.book_shelf_last_chapter),
                        1) : String.format(mContext.getResources().getString(R.string.book_shelf_last_chapter),
                        book.lastChapter))
                .setText(R.id.totalChapter, String.format(mContext.getResources().getString(R.string.book_shelf_total_chapter),
                        book.totalChapter))
                .setText(R.id.lastChapterTitle, book.chapterTitle);
    }
}
