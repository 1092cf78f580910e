package com.selnovik.xuetang.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the category and rank screens; its pages change through the tabs.
 */
public class ControlScrollViewPager extends ViewPager {

    public ControlScrollViewPager(Context context) {
        super(context);
    }

    public ControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
