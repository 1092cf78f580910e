package com.selnovik.xuetang.view;

/**
 * The list footer of the app's lists (loading, retry, no more), from the base layer.
 */
public class CustomLoadMoreView extends com.tortalor.baselayer.widget.toprefreshlayout.CustomLoadMoreView {
}
