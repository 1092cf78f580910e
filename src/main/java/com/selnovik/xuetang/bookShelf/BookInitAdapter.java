/*
 * Binds BookShelf items into item_bookinit_vertical rows of a BaseQuickAdapter list. For each
 * visible row the base class calls convert, which passes straight to renderBookInit; that method
 * loads the cover with Glide, sets the update marker and fills the name and chapter texts from the
 * item.
 */
package com.selnovik.xuetang.bookShelf;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.BaseApplication;

import java.util.List;

public class BookInitAdapter extends BaseQuickAdapter<BookShelf, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, BookShelf item) {
        renderBookInit(helper,item);
    }


    public BookInitAdapter(@Nullable List<BookShelf> data) {
        super(R.layout.item_bookinit_vertical, data);
    }

    protected void renderBookInit(BaseViewHolder helper,BookShelf bookShelf) {

        // A null item returns before any view is touched.
        if (null == bookShelf) return;

            // Glide is bound to the application context, so the load follows the application
            // lifecycle rather than a screen's; the placeholder shows while loading and also on
            // failure.
            Glide.with(BaseApplication.getInstance())
                    .load( bookShelf.getBookCover())
                    .crossFade()
                    .centerCrop()
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) helper.getView(R.id.bookCover));

            ImageView showRedPoint = helper.getView(R.id.redPoint);
            // Both branches set visibility because list rows are reused, so a row that showed the
            // marker for one book must hide it for the next.
            if (bookShelf.isHasUpdate()){
                showRedPoint.setVisibility(View.VISIBLE);
            }else {
                showRedPoint.setVisibility(View.GONE);
            }

            helper.setText(R.id.bookName,bookShelf.getBookName());
            // A page index of 0 is shown as 1; any other index, say 7, goes to the format string
            // as is.
            helper
                    .setText(R.id.lastChapter, bookShelf.getBookPageIndex() == 0 ?
                             String.format(mContext.getResources().getString(R.string.book_shelf_last_chapter), 1) :
                             String.format(mContext.getResources().getString(R.string.book_shelf_last_chapter), (bookShelf.getBookPageIndex())))
                    .setText(R.id.totalChapter, String.format(mContext.getResources().getString(R.string.book_shelf_total_chapter), bookShelf.getBookChapterNumber()))
                    .setText(R.id.lastChapterTitle,bookShelf.getBookLastChapterName());

    }
}
