/*
 * Maps each ChaoHaoKan result entry onto a shared row layout through CommonAdapter.bindBook.
 */
package com.selnovik.aiyou.adapter;

import android.content.Context;
import android.view.View;

import com.selnovik.aiyou.bean.ChaoHaoKan;

import java.util.List;

/**
 * The book rows of the free and all-books channels.
 */
public class BookAdapter extends CommonAdapter<ChaoHaoKan.Result.Data> {

    public BookAdapter(Context context, int layoutId, List<ChaoHaoKan.Result.Data> books) {
        super(context, layoutId, books);
    }

    @Override
    protected void bind(View row, ChaoHaoKan.Result.Data book, int position) {
        // A missing description gives an empty summary, so bindBook never gets null for it; the
        // other fields pass through unchanged.
        bindBook(row, book.cover, book.name, book.allonym,
                book.info_descr == null ? "" : book.info_descr.summary, book.words, book.progress);
    }
}
