/*
 * Builds an offscreen share card from the layout_down_load layout and renders it to a Bitmap. The
 * constructor inflates the card with no parent and fills the download line once. setInviteCode and
 * setShareMoney then update two text views. createBitmap measures and lays out the card, then
 * captures its drawing cache. The view is never attached to a window, so the setters must run
 * before createBitmap for their text to appear in the bitmap.
 */
package com.selnovik.xuetang.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.tortalor.baselayer.utils.HighlightUtils;

public class InviteShareCard {

    private Context context;
    private View cardView;
    private final TextView shareMoneyView;
    private final TextView userIdView;
    private String inviteCode;
    private String shareMoney;

    public InviteShareCard(Context context) {

        this.context = context;
        cardView = LayoutInflater.from(context).inflate(R.layout.layout_down_load, null);

        shareMoneyView = (TextView) cardView.findViewById(R.id.share_money);
        userIdView = (TextView) cardView.findViewById(R.id.user_id);

        TextView downLoad = (TextView) cardView.findViewById(R.id.down_load);
        String first = context.getResources().getString(R.string._2_download);
        String  second = context.getResources().getString(R.string.app_name_with);
        // The app-name string goes to HighlightUtils along with the full download line and
        // color_ff4f21, and the returned span replaces the whole text of down_load.
        SpannableString ss = HighlightUtils.getInstance().highlight(first,second,ContextCompat.getColor(context,R.color.color_ff4f21));
        downLoad.setText(ss);
    }

    public void setInviteCode(String userId) {

        // TextUtils.isEmpty is true for both null and an empty string, so either one leaves
        // inviteCode and the shown text as they were.
        if (TextUtils.isEmpty(userId)) return;

        inviteCode = userId;

        StringBuffer result = new StringBuffer();
        result.append(context.getResources().getString(R.string.login_with_invite_code)).append(inviteCode).append
                (context.getResources().getString(R.string.get_red_envelope));

        // The suffix is read a second time so it can be passed to highlight as the part to colour.
        // Only this suffix, not the code or the prefix, is handed over as the highlighted part.
        String second = context.getResources().getString(R.string.get_red_envelope);
        SpannableString ss = HighlightUtils.getInstance().highlight(result.toString(),second,ContextCompat.getColor(context,R.color.color_ff4f21));
        userIdView.setText(ss);

    }

    public void setShareMoney(String money) {

        if (TextUtils.isEmpty(money)) return;

        shareMoney = money;
        shareMoneyView.setText(shareMoney);
    }

    public Bitmap createBitmap() {

        // Measure once unconstrained to get the natural height, then lay out at screen width
        cardView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));

        cardView.setDrawingCacheEnabled(true);

        // This second pass forces the width to the display width and keeps the height from the
        // unconstrained pass. For example, on a 1080 px wide display with a natural height of 900
        // px, the card is laid out at 1080 by 900.
        cardView.measure(
                View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels, View
                        .MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(cardView.getMeasuredHeight(),
                        View.MeasureSpec.EXACTLY));

        cardView.layout(0, 0, cardView.getMeasuredWidth(), cardView.getMeasuredHeight());
        cardView.buildDrawingCache();

        // The bitmap is the view's drawing cache built just above, after layout, so it shows the
        // text exactly as the setters left it at this moment.
        return cardView.getDrawingCache();
    }
}
