/*
 * Binds each task model to one list row. It picks an icon by task type, fills the title,
 * description and ticket text, and chooses which claim view is visible from the state. It also
 * registers the unclaimed view for child clicks, so the activity's item-child listener receives
 * those taps.
 */
package com.selnovik.xuetang.book.component.activity.center;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.WelfareCenterModel;

import java.util.List;

public class WelfareCenterAdapter extends BaseQuickAdapter<WelfareCenterModel, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WelfareCenterModel model) {
        bindItem(baseViewHolder, model);
    }

    /**
     * Passing null starts the adapter with an empty list, as the activity does.
     */
    public WelfareCenterAdapter(@Nullable List<WelfareCenterModel> data) {
        super(R.layout.component_book_item_welfare_center, data);
    }

    protected void bindItem(BaseViewHolder helper, WelfareCenterModel model) {

        String taskType = model.taskType;

        // A task type in none of these groups loads no icon, so the image view keeps whatever it
        // showed before.
        if ("3".equals(taskType) || "8".equals(taskType) || "9".equals(taskType) || "10".equals(taskType)) {
            Glide.with(mContext.getApplicationContext())
                    .load(R.drawable.ic_new_user)
                    .centerCrop().crossFade()
                    .into((ImageView) helper.getView(R.id.image));
        } else if ("5".equals(taskType) || "6".equals(taskType)) {
            Glide.with(mContext.getApplicationContext())
                    .load(R.drawable.ic_daily)
                    .centerCrop().crossFade()
                    .into((ImageView) helper.getView(R.id.image));
        } else if ("7".equals(taskType)) {
            Glide.with(mContext.getApplicationContext())
                    .load(R.drawable.ic_activity)
                    .centerCrop().crossFade()
                    .into((ImageView) helper.getView(R.id.image));
        }

        helper.setText(R.id.title, model.title);
        helper.setText(R.id.subtitle, model.desc);
        // Formats model.readTicket into the row's ticket string resource.
        helper.setText(R.id.read_ticket_num, String.format(mContext.getResources().getString(R.string.welfare_center_ticket_num_give), model.readTicket));

        int state = model.state;
        TextView received_not = (TextView) helper.getView(R.id.received_not);
        TextView received_already = (TextView) helper.getView(R.id.received_already);
        // Only 200 and 400 show a claim view. Other states hide both.
        if (200 == state) {
            received_not.setVisibility(View.VISIBLE);
            received_already.setVisibility(View.GONE);
        } else if (400 == state) {
            received_not.setVisibility(View.GONE);
            received_already.setVisibility(View.VISIBLE);
        } else {
            received_not.setVisibility(View.GONE);
            received_already.setVisibility(View.GONE);
        }
        // Registers taps on the unclaimed view for the item-child listener. This runs for every
        // row, but a tap can only arrive where that view is visible, which is state 200.
        helper.addOnClickListener(R.id.received_not);
    }
}
