/*
 * Turns a reader theme number into a background. createThemeBitmap returns a Bitmap: theme 0 is
 * decoded from the kraft drawable, and themes 1 to 5 are a small bitmap filled with one theme
 * colour. getThemeDrawableRes maps the same numbers 0 to 5 to drawable resource ids. Both methods
 * read resources through the application context held by Global, and neither keeps state between
 * calls.
 */
package com.selnovik.xuetang.ui.read.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;

import com.selnovik.xuetang.R;
import com.iyoo.framework.constant.Global;
import com.iyoo.framework.utils.DensityUtils;

public class ThemeBackground {

    private static volatile ThemeBackground instance;

    private ThemeBackground() {
    }

    public static ThemeBackground getInstance() {
        synchronized (ThemeBackground.class) {
            if (instance == null) {
                instance = new ThemeBackground();
            }
        }

        return instance;
    }

    public Bitmap createThemeBitmap(int theme) {
        // A 10dp by 10dp ARGB_4444 bitmap is made up front. Cases 1 to 5 fill it. Case 0 replaces
        // it, and any other number returns it unfilled.
        Bitmap readStyle = Bitmap.createBitmap(DensityUtils.getInstance().dp2px(Global.getInstance().getContext(), 10.0F), DensityUtils.getInstance().dp2px(Global.getInstance().getContext(), 10.0F), Bitmap.Config.ARGB_4444);

        switch (theme) {
            case 0:
                // Only theme 0 uses a decoded image rather than a single colour, so its size
                // follows the drawable, not 10dp.
                readStyle = BitmapFactory.decodeResource(Global.getInstance().getContext().getResources(), R.drawable.theme_kraft_back);
                break;
            case 1:
                // eraseColor sets every pixel of the bitmap to the resolved colour.
                readStyle.eraseColor(ContextCompat.getColor(Global.getInstance().getContext(), R.color.read_theme_white));
                break;
            case 2:
                readStyle.eraseColor(ContextCompat.getColor(Global.getInstance().getContext(), R.color.read_theme_green));
                break;
            case 3:
                readStyle.eraseColor(ContextCompat.getColor(Global.getInstance().getContext(), R.color.read_theme_pink));
                break;
            case 4:
                readStyle.eraseColor(ContextCompat.getColor(Global.getInstance().getContext(), R.color.read_theme_black));
                break;
            case 5:
                readStyle.eraseColor(ContextCompat.getColor(Global.getInstance().getContext(), R.color.read_theme_night));
                break;
            default:
                break;
        }

        return readStyle;
    }

    public int getThemeDrawableRes(int theme) {
        // Stays 0 for any theme outside 0 to 5. Android never gives a real resource the id 0, so
        // callers can check for it.
        int resId = 0;

        switch (theme) {

            case 0:
                resId = R.drawable.theme_kraft_back;
                break;
            case 1:
                resId = R.drawable.theme_white_bg;
                break;
            case 2:
                resId = R.drawable.theme_green_bg;
                break;
            case 3:
                resId = R.drawable.theme_pink_bg;
                break;
            case 4:
                resId = R.drawable.theme_black_bg;
                break;
            case 5:
                resId = R.drawable.theme_night_bg;
                break;
            default:
                break;
        }

        return resId;
    }
}
