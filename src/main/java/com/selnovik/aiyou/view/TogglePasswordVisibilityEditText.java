/*
 * An EditText that starts masked and switches between masked and plain text when a finger lifts
 * over its right-hand compound drawable. The field visible records which mode is on. Touches
 * elsewhere, or on a field with no right drawable, go to the normal EditText handling.
 */
package com.selnovik.aiyou.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A password field whose right-hand drawable shows or hides the typed password when tapped.
 */
public class TogglePasswordVisibilityEditText extends EditText {

    /**
     * False while the text is masked, which matches the password transformation the constructor
     * sets.
     */
    private boolean visible;

    public TogglePasswordVisibilityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable toggle = getCompoundDrawables()[2];
        // Index 2 of getCompoundDrawables is the right drawable. Only ACTION_UP counts, so each
        // tap toggles once. The hit area starts at the drawable's left edge: a width of 600, right
        // padding of 20 and a 48-wide drawable give x >= 532.
        if (toggle != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - toggle.getBounds().width()) {
            visible = !visible;
            setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            // Puts the cursor after the last character, so typing continues at the end whichever
            // mode is shown.
            setSelection(getText().length());
            return true;
        }
        return super.onTouchEvent(event);
    }
}
