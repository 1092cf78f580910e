package com.selnovik.xuetang.view;

import android.content.Context;

/**
 * Glide transformation for round avatars, from the base layer.
 */
public class CircleTransform extends com.tortalor.baselayer.widget.view.CircleTransform {

    public CircleTransform(Context context) {
        super(context);
    }
}
