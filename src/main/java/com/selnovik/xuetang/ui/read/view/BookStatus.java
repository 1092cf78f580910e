package com.selnovik.xuetang.ui.read.view;

/**
 * Outcome of a page or chapter step. Every value except LOAD_SUCCESS reports a boundary or
 * failure.
 */
public enum BookStatus {
    NO_PRE_PAGE,//no pre page
    NO_NEXT_PAGE,//no next page
    PRE_CHAPTER_LOAD_FAILURE,//load pre chapter failure
    NEXT_CHAPTER_LOAD_FAILURE,//next chapter load failure
    LOAD_SUCCESS//chapter load success
}
