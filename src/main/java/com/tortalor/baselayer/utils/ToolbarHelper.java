/*
 * Adds a TextView centred in a toolbar and finds it again by a fixed tag, so callers can change
 * the title later without keeping a reference.
 */
package com.tortalor.baselayer.utils;

import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Centred title of a toolbar.
 */
public class ToolbarHelper {

    private static final String MIDDLE_TITLE = "toolbar_middle_title";

    public static void addMiddleTitle(TextView title, Toolbar toolbar) {
        // The tag is how getToolbarTitle finds this view again.
        title.setTag(MIDDLE_TITLE);
        toolbar.addView(title, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The title added by addMiddleTitle, null when there is none.
     */
    public static TextView getToolbarTitle(Toolbar toolbar) {
        View view = toolbar.findViewWithTag(MIDDLE_TITLE);
        return view instanceof TextView ? (TextView) view : null;
    }
}
