/*
 * Helps customize a support Toolbar's title: one method adds a TextView centered horizontally
 * inside the toolbar, and the other reads the toolbar's own title TextView through reflection.
 */
package com.selnovik.xuetang.util;

import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * 自定义标题栏的文字居中
 */
public class ToolbarHelper {

    /**
     * 把标题的TextView水平居中添加到Toolbar中
     */
    public static void addMiddleTitle(TextView middleTitleTv, Toolbar toolbar) {
       Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        toolbar.addView(middleTitleTv, lp);
    }

    /**
     * 通过反射获取Toolbar自带的标题TextView，失败时返回null
     */
    @Nullable
    public static TextView getToolbarTitle(Toolbar toolbar) {
        try {
            // getDeclaredField searches only the runtime class itself, so for a Toolbar subclass
            // the lookup throws and null is returned.
            Field f = toolbar.getClass().getDeclaredField("mTitleTextView");
            f.setAccessible(true);
            TextView title = (TextView) f.get(toolbar);
            f.set(toolbar, title);
            return title;
        } catch (Exception e) {
            return null;
        }
    }
}
