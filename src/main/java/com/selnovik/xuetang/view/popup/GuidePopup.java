/*
 * Shows a small wrap-content bubble of text under an anchor view, and the bubble closes when
 * tapped. The layout is a RoundFrameLayout holding a TextView. Callers set the text and bubble
 * colour, then call showAnchored. Showing is always posted to the anchor. On API 24 the position
 * is computed from the anchor's screen location instead of through showAsDropDown.
 */
package com.selnovik.xuetang.view.popup;

import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.flyco.roundview.RoundFrameLayout;
import com.tortalor.baselayer.widget.popupWindow.BasePopupWindow;

public class GuidePopup extends BasePopupWindow {

    private TextView content;

    private RoundFrameLayout background;

    public GuidePopup(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Set after super.init returns, so the popup sizes itself to its content.
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_guide;
    }

    @Override
    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected void initViews() {
        background = (RoundFrameLayout) rootView.findViewById(R.id.fl_bg);
        content = (TextView) rootView.findViewById(R.id.tv_content);
    }

    @Override
    protected void initEvents() {
        background.setOnClickListener(this);
    }

    /**
     * Exposes the TextView for callers that need more than setContent, such as styling it.
     */
    public TextView getContent() {
        return content;
    }

    public void setContent(CharSequence value) {
        content.setText(value);
    }

    public void setBackgroundColor(@ColorInt int color) {
        // The colour goes to the RoundFrameLayout's delegate rather than to
        // View.setBackgroundColor.
        background.getDelegate().setBackgroundColor(color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_bg:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void showAnchored(final View anchor, final int xOffset, int yOffset) {

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {

            // On API 24, place the popup below the anchor using its screen location
            final int[] location = new int[2];

            // Posting defers the show to a later turn of the anchor's message queue, so the
            // location and height are read then rather than during this call. Example: an anchor
            // at screen (40, 300) with height 50 and offsets (10, 8) places the popup at (50,
            // 358).
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    anchor.getLocationOnScreen(location);
                    showAtLocation(anchor, Gravity.NO_GRAVITY,
                            location[0] + xOffset, location[1] + anchor.getHeight() + yOffset);
                }
            });
        } else {

            anchor.post(new Runnable() {
                @Override
                public void run() {
                    showAsDropDown(anchor, xOffset, yOffset);
                }
            });
        }
    }
}
