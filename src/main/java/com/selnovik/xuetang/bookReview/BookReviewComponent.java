/*
 * Dagger component that takes its bindings from AppComponent and injects dependencies into the
 * three book review activities.
 */
package com.selnovik.xuetang.bookReview;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface BookReviewComponent {
    BookReviewListActivity inject(BookReviewListActivity activity);

    BookReviewWriteActivity inject(BookReviewWriteActivity activity);

    BookReviewReplyActivity inject(BookReviewReplyActivity activity);
}
