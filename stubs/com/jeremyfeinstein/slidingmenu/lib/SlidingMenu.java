// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib), not served: members the app calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's window content and keeps a menu behind it on the left. Showing the menu
 * slides the content right by the menu width; a touch on the slid content slides it back.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_WINDOW = 0;

    public interface OnOpenListener {
        void onOpen();
    }

    private View above;
    private View menu;
    private int behindWidth;
    private boolean open;
    private OnOpenListener onOpenListener;

    public SlidingMenu(Activity activity) {
        super(activity);
        behindWidth = getResources().getDisplayMetrics().widthPixels * 4 / 5;
    }

    /** Only the left menu exists in this stand-in. */
    public void setMode(int mode) {
    }

    /** The content does not fade or cast a shadow in this stand-in; these only keep the calls. */
    public void setFadeDegree(float degree) {
    }

    public void setShadowDrawable(int resId) {
    }

    public void setShadowWidth(int width) {
    }

    /** The menu opens through {@link #showMenu()}; there is no drag to open. */
    public void setTouchModeAbove(int mode) {
    }

    public void setBehindWidth(int width) {
        behindWidth = width;
        if (menu != null) menu.getLayoutParams().width = width;
    }

    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        above = decor.getChildAt(0);
        decor.removeView(above);
        addView(above);
        decor.addView(this, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        if (menu != null) removeView(menu);
        menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        menu.setVisibility(INVISIBLE);
        addView(menu, 0, new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT, Gravity.START));
    }

    public void setOnOpenListener(OnOpenListener listener) {
        onOpenListener = listener;
    }

    public void showMenu() {
        if (open || menu == null) return;
        open = true;
        menu.setVisibility(VISIBLE);
        if (above != null) above.animate().translationX(behindWidth).start();
        if (onOpenListener != null) onOpenListener.onOpen();
    }

    public void showContent() {
        if (!open) return;
        open = false;
        if (above != null) above.animate().translationX(0).withEndAction(() -> menu.setVisibility(INVISIBLE)).start();
    }

    /** The content slides back at once here; animate is kept for the call. */
    public void showContent(boolean animate) {
        showContent();
    }

    public void toggle() {
        if (open) showContent();
        else showMenu();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return open && ev.getX() >= behindWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (open && ev.getActionMasked() == MotionEvent.ACTION_UP) showContent();
        return open;
    }
}
