/*
 * Rx callback bound to one ReadActivity and one BookShelf entry: each received value is cast to
 * Long and passed, together with that entry, to updateBookShelfRank.
 */
package com.selnovik.xuetang.read;

import com.selnovik.xuetang.bookShelf.BookShelf;

import rx.functions.Action1;

// Passes each emitted value on to the activity together with the shelf entry.
final class ShelfBookConsumer implements Action1
{
    private final BookShelf shelf;
    private final ReadActivity activity;

    private ShelfBookConsumer(ReadActivity activity, BookShelf shelf)
    {
        this.activity = activity;
        this.shelf = shelf;
    }

    public static Action1 create(ReadActivity readActivity, BookShelf shelf)
    {
        return new ShelfBookConsumer(readActivity, shelf);
    }

    @Override
    public void call(Object aLong)
    {
        // A value that is not a Long throws ClassCastException here.
        activity.updateBookShelfRank(shelf, (Long) aLong);
    }
}
