/*
 * Event with one value; BookReviewListActivity reloads its review list on receiving it.
 */
package com.selnovik.xuetang.bookReview;

public enum  BookReviewReply {
    BOOK_REVIEW_REPLY;
}
