/*
 * Maps each search result entry onto a row through CommonAdapter.bindBook.
 */
package com.selnovik.aiyou.adapter;

import android.content.Context;
import android.view.View;

import com.selnovik.aiyou.bean.SearchBean;

import java.util.List;

/**
 * The book rows of the search results.
 */
public class BookResultAdapter extends CommonAdapter<SearchBean.Result.Data> {

    public BookResultAdapter(Context context, int layoutId, List<SearchBean.Result.Data> books) {
        super(context, layoutId, books);
    }

    @Override
    protected void bind(View row, SearchBean.Result.Data book, int position) {
        // Fields are read straight off the entry; only the description object is null-checked,
        // falling back to an empty summary.
        bindBook(row, book.cover, book.name, book.allonym,
                book.info_descr == null ? "" : book.info_descr.summary, book.words, book.progress);
    }
}
