package com.selnovik.xuetang.view;

import android.content.Context;

import com.tortalor.baselayer.widget.view.RoundedCornersTransformation;

/**
 * Glide transformation for book covers: corners rounded by 4 dp.
 */
public class CoverTransformation extends RoundedCornersTransformation {

    public CoverTransformation(Context context) {
        super(context, (int) (4 * context.getResources().getDisplayMetrics().density), 0);
    }
}
