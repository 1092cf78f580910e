package com.tortalor.baselayer.widget.toprefreshlayout;

/**
 * The list footer of CustomLoadMoreView under the name some lists use.
 */
public class LoadMoreFooterView extends CustomLoadMoreView {
}
