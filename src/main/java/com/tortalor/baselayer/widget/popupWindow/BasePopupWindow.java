package com.tortalor.baselayer.widget.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-screen popup built from getLayoutId(). It wraps a PopupWindow (whose own
 * getAnimationStyle is public, while subclasses name their style in a protected method). The
 * constructor calls init, which inflates the layout into rootView, then initViews and initEvents.
 * Subclasses that pass this as a click listener override onClick.
 */
public abstract class BasePopupWindow implements View.OnClickListener {

    protected Context baseContext;
    protected View rootView;
    protected PopupWindow popupWindow;

    public BasePopupWindow(Context context) {
        init(context);
    }

    protected void init(Context context) {
        baseContext = context;
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        if (getAnimationStyle() != 0) popupWindow.setAnimationStyle(getAnimationStyle());
        initViews();
        initEvents();
    }

    protected abstract int getLayoutId();

    /**
     * Window animation style, 0 for none.
     */
    protected abstract int getAnimationStyle();

    protected void initViews() {
    }

    protected void initEvents() {
    }

    @Override
    public void onClick(View v) {
    }

    public View getContentView() {
        return rootView;
    }

    public void setWidth(int width) {
        popupWindow.setWidth(width);
    }

    public void setHeight(int height) {
        popupWindow.setHeight(height);
    }

    public void setFocusable(boolean focusable) {
        popupWindow.setFocusable(focusable);
    }

    public void setSoftInputMode(int mode) {
        popupWindow.setSoftInputMode(mode);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDown(View anchor, int xOffset, int yOffset) {
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
