/*
 * Reads screen measurements in pixels from a context: display metrics for width and height, the
 * platform status_bar_height dimension, real minus usable display height for navigation keys, and
 * a window screenshot cut below the top of the visible frame. A lazily created singleton with no
 * state.
 */
package com.tortalor.baselayer.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

/**
 * Screen sizes in pixels.
 */
public class ScreenUtils {

    private static ScreenUtils instance;

    private ScreenUtils() {
    }

    public static ScreenUtils getInstance() {
        synchronized (ScreenUtils.class) {
            if (instance == null) instance = new ScreenUtils();
        }
        return instance;
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the status bar, 0 when the system defines none.
     */
    public int getStatusHeight(Context context) {
        // getIdentifier returns 0 when no such resource exists, hence the test before reading the
        // size.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Height taken by the on-screen navigation keys: full display height less the usable height.
     */
    public int getVirtualKeyboardHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // getRealMetrics includes the system decorations and getMetrics does not; 2340 real and
        // 2214 usable give 126, and negative differences are clamped to 0.
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }

    /**
     * Copy of the activity's window without the status bar.
     */
    public Bitmap getScreenShotWithoutStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // At least 1 px because createBitmap throws for a zero size, as a view that is not yet
        // laid out reports.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        // Clamped into 0..height-1 so the crop stays inside the bitmap and keeps at least one row.
        int top = Math.min(Math.max(0, frame.top), height - 1);
        // Cropped copy: a height of 1920 with top 72 gives a 1848-row bitmap.
        return Bitmap.createBitmap(bitmap, 0, top, width, height - top);
    }
}
