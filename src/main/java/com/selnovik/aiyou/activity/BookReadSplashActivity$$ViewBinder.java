/*
 * Binds BookReadSplashActivity's cover image, title, author and root layout to their views, and
 * unbind clears those fields.
 */
package com.selnovik.aiyou.activity;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class BookReadSplashActivity$$ViewBinder<T extends BookReadSplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required, so a layout lacking any of these ids makes bind fail with the
        // quoted field description.
        target.ivBookReadPic = finder.castView(finder.findRequiredView(source, R.id.iv_book_read_pic, "field 'ivBookReadPic'"), R.id.iv_book_read_pic, "field 'ivBookReadPic'");
        target.book = finder.castView(finder.findRequiredView(source, R.id.tv_book_read_title, "field 'book'"), R.id.tv_book_read_title, "field 'book'");
        target.author = finder.castView(finder.findRequiredView(source, R.id.tv_book_read_author, "field 'author'"), R.id.tv_book_read_author, "field 'author'");
        target.mBookReadSplash = finder.castView(finder.findRequiredView(source, R.id.activity_book_read_splash, "field 'mBookReadSplash'"), R.id.activity_book_read_splash, "field 'mBookReadSplash'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be released once the activity is gone.
        target.ivBookReadPic = null;
        target.book = null;
        target.author = null;
        target.mBookReadSplash = null;
    }
}
