package com.selnovik.xuetang.view;

/**
 * The list footer of the record lists; the same footer as CustomLoadMoreView.
 */
public class LoadMoreView extends CustomLoadMoreView {
}
