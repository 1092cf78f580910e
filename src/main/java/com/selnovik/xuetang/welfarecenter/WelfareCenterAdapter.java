/*
 * Binds each WelfareCenter item to one item_welfare_center row: an icon chosen from its task type,
 * title and description, the ticket count, and which of two received labels is visible. The
 * not-received label is registered as a child click target, so a tap reaches the item-child click
 * listener the adapter's owner sets.
 */
package com.selnovik.xuetang.welfarecenter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;

import java.util.List;

public class WelfareCenterAdapter extends BaseQuickAdapter<WelfareCenter, BaseViewHolder> {

    public WelfareCenterAdapter(@Nullable List<WelfareCenter> data) {
        super(R.layout.item_welfare_center, data);
    }

    /**
     * BaseQuickAdapter calls this for each row it binds; all the work is in convertWelfareCenter.
     */
    @Override
    protected void convert(BaseViewHolder helper, WelfareCenter item) {
        convertWelfareCenter(helper, item);
    }

    protected void convertWelfareCenter(BaseViewHolder helper, WelfareCenter item) {
        String taskType = item.taskType;
        // Calling equals on the constant keeps a null taskType from throwing; any type outside 3,
        // 5 to 10, such as 4 or null, issues no load, so a reused row keeps the icon it showed
        // before.
        if ("3".equals(taskType) || "8".equals(taskType) || "9".equals(taskType) || "10".equals(taskType)) {
            // Glide.with on the application context ties the request to the application, not to
            // the activity's lifecycle.
            Glide.with(mContext.getApplicationContext()).load(R.drawable.ic_new_user)
                    .centerCrop().crossFade().into((ImageView) helper.getView(R.id.image));
        } else if ("5".equals(taskType) || "6".equals(taskType)) {
            Glide.with(mContext.getApplicationContext()).load(R.drawable.ic_daily)
                    .centerCrop().crossFade().into((ImageView) helper.getView(R.id.image));
        } else if ("7".equals(taskType)) {
            Glide.with(mContext.getApplicationContext()).load(R.drawable.ic_activity)
                    .centerCrop().crossFade().into((ImageView) helper.getView(R.id.image));
        }

        helper.setText(R.id.title, item.title);
        helper.setText(R.id.subtitle, item.desc);

        int readTicketNums = item.readTicket;
        // readTicket is substituted into the welfare_center_ticket_num_give format string; with
        // readTicket 20, the row shows that text with 20 in place of its specifier.
        helper.setText(R.id.read_ticket_num,
                String.format(mContext.getResources().getString(R.string.welfare_center_ticket_num_give), readTicketNums));
        int state = item.state;

        TextView received_not = helper.getView(R.id.received_not);
        TextView received_already = helper.getView(R.id.received_already);
        // 200: not yet received, 400: already received
        if (200 == state) {
            received_not.setVisibility(View.VISIBLE);
            received_already.setVisibility(View.GONE);
        } else if (400 == state) {
            received_not.setVisibility(View.GONE);
            received_already.setVisibility(View.VISIBLE);
        }
        // Registered whatever the state; when received_not is GONE it cannot be tapped, so clicks
        // come only from rows not yet received.
        helper.addOnClickListener(R.id.received_not);
    }
}
