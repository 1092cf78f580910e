// Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview), not served: members the app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/** A bottom dialog with Cancel and Confirm above a row of wheels; Confirm reports the choice. */
public class BasePickerView {
    private final Dialog dialog;
    private final LinearLayout wheels;

    public BasePickerView(Context context) {
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            onConfirm();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(new LinearLayout(context), new LinearLayout.LayoutParams(0, 1, 1));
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
