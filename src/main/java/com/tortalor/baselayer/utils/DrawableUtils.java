package com.tortalor.baselayer.utils;

import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {

    /**
     * A rectangle filled with fillColor, a 1 px strokeColor border and corners of radius px.
     */
    public static GradientDrawable createRoundRect(int fillColor, int strokeColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(1, strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
