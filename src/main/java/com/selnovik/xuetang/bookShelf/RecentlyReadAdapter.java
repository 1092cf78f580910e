/*
 * Binds RecentlyReadBookShelf items into item_recently_read rows, choosing which fields to show by
 * the item's form value. Form 1 reads cover, lastChapter, totalChapter and chapterTitle with the
 * book shelf format strings; form 2 reads bookCover, currentChapter and chapterTotal with the
 * recently_talk format strings. Only these two form values fill the row.
 */
package com.selnovik.xuetang.bookShelf;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;

import java.util.List;

public class RecentlyReadAdapter extends BaseQuickAdapter<RecentlyReadBookShelf, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, RecentlyReadBookShelf item) {
        renderRecentlyRead(helper, item);
    }

    public RecentlyReadAdapter(@Nullable List<RecentlyReadBookShelf> data) {
        super(R.layout.item_recently_read, data);
    }

    protected void renderRecentlyRead(BaseViewHolder helper, RecentlyReadBookShelf bookShelf) {

        // Form 1 follows the same rule as the shelf adapters: lastChapter 0 displays as 1, and 4
        // displays as 4.
        if (bookShelf.getForm() == 1) {
            Glide.with(mContext.getApplicationContext())
                    .load(bookShelf.cover)
                    .crossFade()
                    .centerCrop()
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) helper.getView(R.id.bookCover));

            helper.setText(R.id.bookName, bookShelf.bookName);
            helper
                    .setText(R.id.lastChapter, bookShelf.lastChapter == 0 ?
                            String.format(mContext.getResources().getString(R.string.book_shelf_last_chapter), 1) :
                            String.format(mContext.getResources().getString(R.string.book_shelf_last_chapter), (bookShelf.lastChapter)))

                    .setText(R.id.totalChapter, String.format
                            (mContext.getResources().getString(R.string.book_shelf_total_chapter), bookShelf.totalChapter))

                    .setText(R.id.lastChapterTitle, bookShelf.chapterTitle);
        } else if (bookShelf.getForm() == 2) {

            // Form 2 takes its cover from bookCover rather than cover.
            Glide.with(mContext.getApplicationContext())
                    .load(bookShelf.bookCover)
                    .crossFade()
                    .centerCrop()
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) helper.getView(R.id.bookCover));

            helper.setText(R.id.bookName, bookShelf.bookName);
            // currentChapter 0 displays as 1 in the chapter line, but the title line formats
            // currentChapter with no such change, so it shows 0 there.
            helper
                    .setText(R.id.lastChapter, bookShelf.currentChapter == 0 ?
                            String.format(mContext.getResources().getString(R.string.recently_talk_last_chapter), 1) :
                            String.format(mContext.getResources().getString(R.string.recently_talk_last_chapter), (bookShelf.currentChapter)))

                    .setText(R.id.totalChapter, String.format
                            (mContext.getResources().getString(R.string.recently_talk_total_chapter), bookShelf.chapterTotal))

                    .setText(R.id.lastChapterTitle, String.format(mContext.getResources().getString(R.string.recently_talk_last_chapter), bookShelf.currentChapter));
        }
    }
}
