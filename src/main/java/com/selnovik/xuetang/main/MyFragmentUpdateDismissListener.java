/*
 * Wraps a MyFragment as a PopupWindow dismiss listener. Each dismissal of the popup calls the
 * fragment's showTaskHallGuideOnUi. The constructor is private, so create is the only entry point.
 */
package com.selnovik.xuetang.main;

import android.widget.PopupWindow;

final class MyFragmentUpdateDismissListener implements PopupWindow.OnDismissListener {

    private final MyFragment fragment;

    private MyFragmentUpdateDismissListener(MyFragment fragmentParam) {
        this.fragment = fragmentParam;
    }

    public static PopupWindow.OnDismissListener create(MyFragment fragmentParam) {
        return new MyFragmentUpdateDismissListener(fragmentParam);
    }

    @Override
    public void onDismiss() {
        fragment.showTaskHallGuideOnUi();
    }
}
