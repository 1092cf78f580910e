/*
 * Shows or hides the soft keyboard for a view through the context's InputMethodManager; a
 * stateless, lazily created singleton.
 */
package com.tortalor.baselayer.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view.
 */
public class SoftInputUtils {

    private static SoftInputUtils instance;

    private SoftInputUtils() {
    }

    public static SoftInputUtils getInstance() {
        synchronized (SoftInputUtils.class) {
            if (instance == null) instance = new SoftInputUtils();
        }
        return instance;
    }

    public void showSoftInput(Context context, View view) {
        // Focus first, as the input method attaches to the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached; flag 0 also hides a keyboard
        // that was shown explicitly.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
