package com.tortalor.baselayer.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The component modules' form of AlertDialogBuilder.
 */
public class CommonDialog extends AlertDialogBuilder {

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog setTitleText(String title) {
        setTitle(title);
        return this;
    }

    public CommonDialog setTitleRes(int titleRes) {
        setTitle(titleRes);
        return this;
    }

    @Override
    public CommonDialog setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    public CommonDialog setMessageGravity(int gravity) {
        setGravity(gravity);
        return this;
    }

    public CommonDialog setOutsideCancel(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public CommonDialog setCustomView(View view) {
        setView(view);
        return this;
    }

    @Override
    public CommonDialog setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textRes, listener);
        return this;
    }

    @Override
    public CommonDialog setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textRes, listener);
        return this;
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    public boolean isDialogShowing() {
        return isShowing();
    }
}
