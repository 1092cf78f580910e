/*
 * Maps each ranking entry onto a row, taking the book details from info_book.
 */
package com.selnovik.aiyou.adapter;

import android.content.Context;
import android.view.View;

import com.selnovik.aiyou.bean.PaiHang;

import java.util.List;

/**
 * The book rows of a ranking.
 */
public class BookRankAdapter extends CommonAdapter<PaiHang.Result.Data> {

    public BookRankAdapter(Context context, int layoutId, List<PaiHang.Result.Data> books) {
        super(context, layoutId, books);
    }

    @Override
    protected void bind(View row, PaiHang.Result.Data book, int position) {
        // Progress comes from the entry itself, while the other book fields come from info_book; a
        // missing info_descr gives an empty summary.
        bindBook(row, book.info_book.cover, book.info_book.name, book.info_book.allonym,
                book.info_descr == null ? "" : book.info_descr.summary, book.info_book.words, book.progress);
    }
}
