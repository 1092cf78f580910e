/*
 * Renders RecentlyReadBookShelf items into the same item_recently_read row as RecentlyReadAdapter.
 * It reads the bookCover, currentChapter and chapterTotal fields instead of cover, lastChapter and
 * totalChapter.
 */
package com.selnovik.xuetang.recentlyRead;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bookShelf.RecentlyReadBookShelf;

import java.util.List;

public class RecentlyTalkAdapter extends BaseQuickAdapter {

    public RecentlyTalkAdapter(@Nullable List data) {
        super(R.layout.item_recently_read, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object recentlyTalk) {
        // Items must be RecentlyReadBookShelf, or this cast throws ClassCastException.
        bindTalk(helper, (RecentlyReadBookShelf) recentlyTalk);
    }

    protected void bindTalk(BaseViewHolder helper, RecentlyReadBookShelf book) {
        // Glide gets the application context, so the request is not paused or cleared with the
        // host screen's lifecycle.
        Glide.with(mContext.getApplicationContext())
                .load(book.bookCover)
                .crossFade()
                .centerCrop()
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.bookCover));
        // A currentChapter of 0 shows as 1 in the lastChapter slot. The chapter-title slot formats
        // currentChapter unchanged, so 0 stays 0 there, while 7 gives the same text in both slots.
        helper.setText(R.id.bookName, book.bookName)
                .setText(R.id.lastChapter, book.currentChapter == 0 ? String.format(mContext.getResources().getString(R.string.recently_talk_last_chapter),
                        1) : String.format(mContext.getResources().getString(R.string.recently_talk_last_chapter),
                        book.currentChapter))
                .setText(R.id.totalChapter, String.format(mContext.getResources().getString(R.string.recently_talk_total_chapter),
                        book.chapterTotal))
                .setText(R.id.lastChapterTitle, String.format(mContext.getResources().getString(R.string.recently_talk_last_chapter),
                        book.currentChapter));

    }
}
