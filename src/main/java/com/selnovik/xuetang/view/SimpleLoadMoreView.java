package com.selnovik.xuetang.view;

import com.tortalor.baselayer.widget.toprefreshlayout.CustomLoadMoreView;

/**
 * The list footer of CustomLoadMoreView under the name the video list uses.
 */
public class SimpleLoadMoreView extends CustomLoadMoreView {
}
