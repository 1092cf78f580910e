// Stand-in for Android-PickerView 2.x and 4.x (com.bigkoo.pickerview), not served: members the app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/** A bottom dialog with Cancel and Confirm above a row of wheels; Confirm reports the choice. */
public class BasePickerView {
    private final Dialog dialog;
    private final LinearLayout wheels, bar;
    private final Button cancel;
    /** The view whose tap confirms the choice. */
    protected final Button confirm;
    private final TextView title;

    public BasePickerView(Context context) {
        bar = new LinearLayout(context);
        cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            onConfirm();
            dismiss();
        });
        bar.addView(cancel);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheels);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(wheels.getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Applies a 4.x builder's options (a size or colour left at 0 keeps the default) and hides the
     * wheels that its type leaves out. The platform wheel draws its theme's divider across the full
     * width, as DividerType.FILL asks; it has no setter for the divider's colour.
     */
    protected void applyOptions(PickerOptions o) {
        title.setText(o.textContentTitle);
        if (o.textSizeTitle > 0) title.setTextSize(o.textSizeTitle);
        if (o.textColorTitle != 0) title.setTextColor(o.textColorTitle);
        if (o.bgColorTitle != 0) bar.setBackgroundColor(o.bgColorTitle);
        if (o.textColorConfirm != 0) confirm.setTextColor(o.textColorConfirm);
        if (o.textColorCancel != 0) cancel.setTextColor(o.textColorCancel);
        float px = o.textSizeContent * wheels.getResources().getDisplayMetrics().scaledDensity;
        for (int i = 0; i < wheels.getChildCount(); i++) {
            NumberPicker wheel = (NumberPicker) wheels.getChildAt(i);
            if (o.type != null && i < o.type.length && !o.type[i]) wheel.setVisibility(View.GONE);
            if (px > 0) wheel.setTextSize(px);
            // The wheel paints the rows above and below; its edit field shows the chosen row.
            if (o.textColorOut != 0) wheel.setTextColor(o.textColorOut);
            for (int j = 0; j < wheel.getChildCount(); j++) {
                View child = wheel.getChildAt(j);
                if (o.textColorCenter != 0 && child instanceof EditText) ((EditText) child).setTextColor(o.textColorCenter);
            }
        }
        setCancelable(o.cancelable);
        Window window = dialog.getWindow();
        if (o.isDialog && window != null) window.setGravity(Gravity.CENTER);
    }

    /** Reports the wheels' values to the listener. */
    protected void onConfirm() {
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Whether a touch outside the picker closes it. */
    public void setCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
    }
}
