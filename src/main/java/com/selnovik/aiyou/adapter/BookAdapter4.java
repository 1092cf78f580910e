/*
 * Maps each topic list entry onto a row, taking the book fields from its nested bookinfo.
 */
package com.selnovik.aiyou.adapter;

import android.content.Context;
import android.view.View;

import com.selnovik.aiyou.bean.ZhuanTi;

import java.util.List;

/**
 * The book rows of a special topic.
 */
public class BookAdapter4 extends CommonAdapter<ZhuanTi.Result.Data.Lists> {

    public BookAdapter4(Context context, int layoutId, List<ZhuanTi.Result.Data.Lists> books) {
        super(context, layoutId, books);
    }

    @Override
    protected void bind(View row, ZhuanTi.Result.Data.Lists book, int position) {
        // Only info_descr is null-checked and falls back to an empty summary; bookinfo is read
        // directly, so every entry needs one.
        bindBook(row, book.bookinfo.cover, book.bookinfo.name, book.bookinfo.allonym,
                book.info_descr == null ? "" : book.info_descr.summary, book.bookinfo.words, book.bookinfo.progress);
    }
}
