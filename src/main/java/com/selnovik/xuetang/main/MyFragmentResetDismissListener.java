/*
 * Wraps a MyFragment as a PopupWindow dismiss listener. Whenever the popup it is attached to
 * closes, onDismiss calls the fragment's showWithdrawGuideOnUi. Instances come only from create.
 */
package com.selnovik.xuetang.main;

import android.widget.PopupWindow;

final class MyFragmentResetDismissListener implements PopupWindow.OnDismissListener {

    private final MyFragment fragment;

    private MyFragmentResetDismissListener(MyFragment fragmentParam) {
        this.fragment = fragmentParam;
    }

    public static PopupWindow.OnDismissListener create(MyFragment fragmentParam) {
        return new MyFragmentResetDismissListener(fragmentParam);
    }

    @Override
    public void onDismiss() {
        fragment.showWithdrawGuideOnUi();
    }

}
