/*
 * Maps each Book result entry onto a row through the shared CommonAdapter.bindBook.
 */
package com.selnovik.aiyou.adapter;

import android.content.Context;
import android.view.View;

import com.selnovik.aiyou.bean.Book;

import java.util.List;

/**
 * The book rows of a category.
 */
public class BookAdapter2 extends CommonAdapter<Book.Result.Data> {

    public BookAdapter2(Context context, int layoutId, List<Book.Result.Data> books) {
        super(context, layoutId, books);
    }

    @Override
    protected void bind(View row, Book.Result.Data book, int position) {
        // An entry without info_descr shows an empty summary instead of failing on the null
        // object.
        bindBook(row, book.cover, book.name, book.allonym,
                book.info_descr == null ? "" : book.info_descr.summary, book.words, book.progress);
    }
}
