package com.selnovik.xuetang.view;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.tortalor.baselayer.widget.view.DividerDecoration;

/**
 * The list divider for a layout manager's orientation: VERTICAL puts the drawable under each row,
 * HORIZONTAL to the right of each item.
 */
public class TopicDividerDecoration extends DividerDecoration {

    public TopicDividerDecoration(Context context, int orientation, int drawableRes) {
        super(context, orientation == StaggeredGridLayoutManager.VERTICAL ? 0 : 1, drawableRes);
    }
}
