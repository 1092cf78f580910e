package com.iyoo.framework.x5;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The framework's X5 web view: the base layer's.
 */
public class X5WebView extends com.tortalor.baselayer.x5.X5WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
