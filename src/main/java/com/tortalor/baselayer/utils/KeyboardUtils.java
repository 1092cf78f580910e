/*
 * Shows or hides the soft keyboard for an EditText through the system InputMethodManager, using a
 * lazily created shared instance that keeps no state.
 */
package com.tortalor.baselayer.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘工具类
 */
public class KeyboardUtils {

    private static KeyboardUtils instance;

    private KeyboardUtils() {

    }

    public static KeyboardUtils getInstance() {
        synchronized (KeyboardUtils.class) {
            if (null == instance) {
                instance = new KeyboardUtils();
            }
        }
        return instance;
    }

    /**
     * 显示软键盘
     */
    public void showKeyboard(Context context, EditText edittext) {
        InputMethodManager inputMgr = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput requests the keyboard for this view, which normally needs the view to have
        // focus. toggleSoftInput then acts on the input method directly, without reference to the
        // view.
        inputMgr.showSoftInput(edittext, InputMethodManager.SHOW_FORCED);
        inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(Context context, EditText edittext) {
        InputMethodManager manager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is keyed on the view's window token, so the view must be attached to a window.
        // Flag 0 sets neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS.
        manager.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
    }

}
