/*
 * Shows a popup with a title and a wake-up button, and passes taps on the button to an optional
 * listener. The title must be set after initViews has found its view. The popup never dismisses
 * itself, so closing it is up to the listener or the caller.
 */
package com.selnovik.xuetang.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.tortalor.baselayer.widget.popupWindow.BasePopupWindow;

public class WakeUpRulePopup extends BasePopupWindow {

    private TextView titleView;
    private TextView wakeUpView;
    private String title;
    private OnWakeUpListener wakeUpListener;

    public WakeUpRulePopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_wake_up_rule_pop;
    }

    @Override
    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected void initViews() {
        titleView = (TextView) rootView.findViewById(R.id.title);
        wakeUpView = (TextView) rootView.findViewById(R.id.wake_up);
    }

    @Override
    protected void initEvents() {
        wakeUpView.setOnClickListener(this);
    }

    public void setTitle(String title) {
        // Empty or null titles are ignored and the layout's text stays.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        this.title = title;
        titleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // With no listener set, the tap does nothing; the popup stays open either way.
            case R.id.wake_up:
                if (this.wakeUpListener != null) {
                    wakeUpListener.onWakeUp();
                }
                break;
        }
    }

    public void setWakeUpListener(OnWakeUpListener wakeUpListener) {
        this.wakeUpListener = wakeUpListener;
    }

    public interface OnWakeUpListener {
        void onWakeUp();
    }
}
