// Stand-in for FlycoRoundView (com.flyco.roundview), not served: members the app calls.
package com.flyco.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Paints its view's background as a filled rectangle with rounded corners. */
public class RoundViewDelegate {
    private final View view;
    private final GradientDrawable background = new GradientDrawable();

    RoundViewDelegate(View view) {
        this.view = view;
    }

    public void setBackgroundColor(int color) {
        background.setColor(color);
        view.setBackground(background);
    }

    /** Corner radius in pixels. */
    public void setCornerRadius(int radius) {
        background.setCornerRadius(radius);
        view.setBackground(background);
    }
}
