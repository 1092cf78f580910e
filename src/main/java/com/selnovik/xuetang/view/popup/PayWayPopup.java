/*
 * Shows a full-screen chooser among three payment rows, wx, ali and qq, each with a CheckBox, plus
 * a background view that closes it. selectedWay holds the chosen row as 0, 1 or 2 and starts at 0,
 * which matches the wx box being checked in initEvents. Choosing a different row moves the check
 * mark, reports the new value to PayWayListener and closes the popup.
 */
package com.selnovik.xuetang.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.selnovik.xuetang.R;
import com.tortalor.baselayer.widget.popupWindow.BasePopupWindow;

public class PayWayPopup extends BasePopupWindow {

    private CheckBox wxBox;
    private CheckBox aliBox;
    private CheckBox qqBox;

    /**
     * The values are 0 for wx, 1 for ali and 2 for qq. The int default of 0 lines up with wxBox
     * being checked at start.
     */
    private int selectedWay;

    private PayWayListener listener;

    public PayWayPopup(Context context) {
        super(context);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Adjust-resize lets the window be resized when a soft keyboard is shown.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_select_pay_way;
    }

    @Override
    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected void initViews() {
        // The row layouts carry the click listeners, not the check boxes. The boxes only mirror
        // selectedWay.
        rootView.findViewById(R.id.ll_wx).setOnClickListener(this);
        rootView.findViewById(R.id.ll_ali).setOnClickListener(this);
        rootView.findViewById(R.id.ll_qq).setOnClickListener(this);

        wxBox = (CheckBox) rootView.findViewById(R.id.cb_wx);
        aliBox = (CheckBox) rootView.findViewById(R.id.cb_ali);
        qqBox = (CheckBox) rootView.findViewById(R.id.cb_qq);

        // The background view is the only way shown here to close the popup without picking a new
        // row.
        rootView.findViewById(R.id.view_bg).setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        wxBox.setChecked(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_bg:
                dismiss();
                break;
            case R.id.ll_wx:
                // Re-tapping the current row does nothing: there is no callback and the popup
                // stays open. Example: with selectedWay at 0, tapping ali sets it to 1, checks
                // only aliBox, calls onPayWaySelected(1) and dismisses.
                if (selectedWay != 0) {
                    selectedWay = 0;
                    wxBox.setChecked(true);
                    aliBox.setChecked(false);
                    qqBox.setChecked(false);
                    if (null != listener) {
                        listener.onPayWaySelected(selectedWay);
                    }
                    dismiss();
                }
                break;
            case R.id.ll_ali:
                if (selectedWay != 1) {
                    selectedWay = 1;
                    aliBox.setChecked(true);
                    wxBox.setChecked(false);
                    qqBox.setChecked(false);
                    if (null != listener) {
                        listener.onPayWaySelected(selectedWay);
                    }
                    dismiss();
                }
                break;
            case R.id.ll_qq:
                if (selectedWay != 2) {
                    selectedWay = 2;
                    qqBox.setChecked(true);
                    aliBox.setChecked(false);
                    wxBox.setChecked(false);
                    if (null != listener) {
                        listener.onPayWaySelected(selectedWay);
                    }
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    public void setListener(PayWayListener listener) {
        this.listener = listener;
    }

    public interface PayWayListener {

        void onPayWaySelected(int way);
    }
}
