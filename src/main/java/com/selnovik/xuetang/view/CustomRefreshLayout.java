/*
 * SwipeRefreshLayout that stops intercepting a gesture once its horizontal distance from the
 * touch-down point exceeds the touch slop plus 180 px, so children that scroll sideways keep the
 * gesture; vertical distance is not checked.
 */
package com.selnovik.xuetang.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class CustomRefreshLayout extends SwipeRefreshLayout {

    private float downX;
    private int touchSlop;


    public CustomRefreshLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float delX = Math.abs(moveX - downX);
                // 横向滑动距离较大时不拦截，交给子控件处理
                if (delX > touchSlop + 180) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
