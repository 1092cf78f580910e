/*
 * A chainable builder around one Dialog: the constructor inflates the base layout and hides its
 * title, message, custom area and both buttons. Each setter fills in and reveals only its own
 * part, so the shown dialog contains exactly what was set. Buttons share bindButton, which calls
 * the listener with the dialog and the button constant, then dismisses. show applies the stored
 * margin as a window width once the dialog is visible.
 */
package com.tortalor.baselayer.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tortalor.baselayer.R;

/**
 * Dialog on the base layout: optional title, message or custom view, and up to two buttons. A
 * button runs its listener, then closes the dialog.
 */
public class AlertDialogBuilder {

    protected final Context context;
    protected final Dialog dialog;
    private final View rootView;
    private final TextView titleView;
    private final TextView messageView;
    private final ViewGroup customLayout;
    private final TextView negativeView;
    private final TextView positiveView;
    /**
     * Stored in pixels, converted by setMargin; at its default of 0 the dialog spans the full
     * screen width.
     */
    private int margin;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.MyDialogStyle);
        // Inflated with no parent; the view gets its window placement from the Dialog through
        // setContentView.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_base_layout, null);
        titleView = (TextView) rootView.findViewById(R.id.title);
        messageView = (TextView) rootView.findViewById(R.id.desc);
        customLayout = (ViewGroup) rootView.findViewById(R.id.custom_view);
        negativeView = (TextView) rootView.findViewById(R.id.simple_cancel);
        positiveView = (TextView) rootView.findViewById(R.id.simple_sure);
        // Every part starts hidden, so an unused part never takes up space.
        titleView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        customLayout.setVisibility(View.GONE);
        negativeView.setVisibility(View.GONE);
        positiveView.setVisibility(View.GONE);
        dialog.setContentView(rootView);
    }

    public AlertDialogBuilder setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setTitle(int titleRes) {
        return setTitle(context.getString(titleRes));
    }

    public AlertDialogBuilder setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setMessage(int messageRes) {
        return setMessage(context.getString(messageRes));
    }

    /**
     * Gravity of the message text.
     */
    public AlertDialogBuilder setGravity(int gravity) {
        // Applies to the message text only; title and buttons keep their layout gravity.
        messageView.setGravity(gravity);
        return this;
    }

    public AlertDialogBuilder setMessageTextSize(float sp) {
        // TextView.setTextSize(float) reads the value as sp.
        messageView.setTextSize(sp);
        return this;
    }

    /**
     * Shows view in place of the message.
     */
    public AlertDialogBuilder setView(View view) {
        // Clears the container first, so calling setView again replaces the earlier view rather
        // than stacking a second one.
        customLayout.removeAllViews();
        customLayout.addView(view);
        customLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        bindButton(negativeView, text, listener, DialogInterface.BUTTON_NEGATIVE);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        return setNegativeButton(context.getString(textRes), listener);
    }

    public AlertDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        bindButton(positiveView, text, listener, DialogInterface.BUTTON_POSITIVE);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getString(textRes), listener);
    }

    private void bindButton(TextView button, String text, DialogInterface.OnClickListener listener, int which) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // Each call replaces the button's click handler, so the last setter call wins.
        button.setOnClickListener(v -> {
            // The listener runs before the dialog closes; with a null listener the button only
            // closes it.
            if (listener != null) listener.onClick(dialog, which);
            dismiss();
        });
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialogBuilder setPadding(int left, int top, int right, int bottom) {
        rootView.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * Margin in dp between the dialog and the screen edges.
     */
    public AlertDialogBuilder setMargin(int marginDp) {
        // Converts dp to pixels with truncation, e.g. 16 dp at density 2.0 gives 32 px.
        this.margin = (int) (marginDp * context.getResources().getDisplayMetrics().density);
        return this;
    }

    public void setBackgroundResource(int resId) {
        rootView.setBackgroundResource(resId);
    }

    public AlertDialogBuilder show() {
        // The window attributes are changed after show so that they act on the window now on
        // screen.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Example: on a 1080 px wide screen with a 32 px margin the width becomes 1080 - 64 =
            // 1016 px; the height is left as the window has it.
            lp.width = context.getResources().getDisplayMetrics().widthPixels - 2 * margin;
            window.setAttributes(lp);
        }
        return this;
    }

    public void dismiss() {
        // Guarded so that dismissing an already closed dialog, for example from a button after an
        // outside cancel, does nothing.
        if (dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
