/*
 * A ViewPager whose touch paging follows a flag; programmatic page changes ignore the flag.
 */
package com.selnovik.xuetang.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off; setCurrentItem still changes pages.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Starts enabled, so it behaves as a plain ViewPager until told otherwise.
     */
    private boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, it neither takes touches from children nor consumes its own, so swipes
        // never move pages.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
