package com.tortalor.baselayer.manager;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Toasts with a custom view.
 */
public class ToastManager {

    private static ToastManager instance;
    private final Context context;

    private ToastManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ToastManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new ToastManager(context);
        return instance;
    }

    /**
     * Shows view as a toast at gravity, entering and leaving with the window animation style
     * animStyle where the system lets the toast's window take one.
     */
    public void makeToastSelfViewAnim(View view, int gravity, int animStyle) {
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field paramsField = tn.getClass().getDeclaredField("mParams");
            paramsField.setAccessible(true);
            ((WindowManager.LayoutParams) paramsField.get(tn)).windowAnimations = animStyle;
        } catch (Exception ignored) {
            // This system keeps the toast window private; the toast shows without the animation.
        }
        toast.show();
    }
}
