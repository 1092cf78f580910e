/*
 * Binds BookShelf items into item_bookshelf rows for the main shelf list. For each row the base
 * adapter calls convert, which hands off to renderBookShelf: it sets the purchased label, the chat
 * tag and the update marker from the item's flags, loads the cover with Glide, fills the name and
 * chapter texts, and registers the delete button and the row layout as child click targets.
 */
package com.selnovik.xuetang.bookShelf;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.tortalor.baselayer.utils.StringUtils2;

import java.util.List;

/**
 * 书架的adapter
 */

public class BookShelfAdapter extends BaseQuickAdapter<BookShelf, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, BookShelf item) {
        renderBookShelf(helper, item);
    }

    public BookShelfAdapter(@Nullable List<BookShelf> data) {
        super(R.layout.item_bookshelf, data);
    }

    protected void renderBookShelf(BaseViewHolder helper, BookShelf bookShelf) {

        // A null item returns before any view is touched.
        if (null == bookShelf) return;

        // Each visibility is set in both branches because rows are recycled and must not keep the
        // state of the book shown before.
        TextView isBuy = helper.getView(R.id.isBuyBook);
        if (bookShelf.isBookIsBuy()){
            isBuy.setVisibility(View.VISIBLE);
        }else {
            isBuy.setVisibility(View.GONE);
        }

        ImageView imageView = helper.getView(R.id.chatTag);
        // The chat tag appears only for entries with a shelf id; an id StringUtils2 judges empty
        // hides it.
        if (StringUtils2.getInstance().isEmpty(bookShelf.getBookShelfId())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        Glide.with(mContext.getApplicationContext())
                .load( bookShelf.getBookCover())
                .crossFade()
                .centerCrop()
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.bookCover));

        ImageView showRedPoint = helper.getView(R.id.redPoint);
        if (bookShelf.isHasUpdate()){
            showRedPoint.setVisibility(View.VISIBLE);
        }else {
            showRedPoint.setVisibility(View.GONE);
        }

        helper.setText(R.id.bookName, bookShelf.getBookName());
        // Page index 0 displays as 1; index 12 displays as 12.
        helper
                .setText(R.id.lastChapter, bookShelf.getBookPageIndex() == 0 ?
                        String.format(mContext.getResources().getString(R.string.book_shelf_last_chapter), 1) :
                        String.format(mContext.getResources().getString(R.string.book_shelf_last_chapter), (bookShelf.getBookPageIndex())))
                .setText(R.id.totalChapter, String.format(mContext.getResources().getString(R.string.book_shelf_total_chapter), bookShelf.getBookChapterNumber()))
                .setText(R.id.lastChapterTitle, bookShelf.getBookLastChapterName());

        // These ids turn taps into child clicks delivered to the item child click listener set on
        // this adapter, so the host can tell a delete tap from a tap on the row.
        helper.addOnClickListener(R.id.item_bookshelf_delete);
        helper.addOnClickListener(R.id.layout);
    }
}
