/*
 * Binds each record to one list row: the four counts become text, the creation time is formatted
 * to seconds, and each count's group is hidden when that count is zero. Every group gets an
 * explicit visibility on each bind because rows are recycled and would otherwise keep the state
 * from a previous record.
 */
package com.selnovik.xuetang.signRecord;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.tortalor.baselayer.utils.DateUtils;

import java.util.List;

public class UserSignLogAdapter extends BaseQuickAdapter<SignRecord, BaseViewHolder> {
    /**
     * A null list is accepted, and the activity passes null and fills the adapter later.
     */
    public UserSignLogAdapter(@Nullable List<SignRecord> data) {
        super(R.layout.item_sign_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignRecord item) {
        // Delegates to convertRecord, so a subclass can change the row binding by overriding that
        // method.
        convertRecord(helper, item);
    }

    protected void convertRecord(BaseViewHolder helper, SignRecord item) {
        // The four groups are fetched once per bind to toggle visibility below.
        LinearLayout layoutCoin = (LinearLayout) helper.getView(R.id.layoutCoin);
        LinearLayout layoutRecommend = (LinearLayout) helper.getView(R.id.layoutRecommend);
        LinearLayout layoutTicket = (LinearLayout) helper.getView(R.id.layoutTicket);
        LinearLayout layoutReadTicket = (LinearLayout) helper.getView(R.id.layoutReadTicket);
        // The counts are shown even for groups about to be hidden.
        helper.setText(R.id.coin, item.coin + "")
                .setText(R.id.recommend, item.dayTicket + "")
                .setText(R.id.ticket, item.monthTicket + "")
                .setText(R.id.read_ticket, item.readTicket + "")
                .setText(R.id.createTime, DateUtils.getInstance().formatTime(item.createAt, DateUtils.dateTimeSecondFormat));

        // Both branches are needed: a row that showed coin 0 and is reused for coin 5 must be made
        // visible again.
        if (item.coin == 0){
            layoutCoin.setVisibility(View.GONE);
        } else {
            layoutCoin.setVisibility(View.VISIBLE);
        }
        // Same show-or-hide rule for the dayTicket group.
        if (item.dayTicket == 0){
            layoutRecommend.setVisibility(View.GONE);
        } else {
            layoutRecommend.setVisibility(View.VISIBLE);
        }
        // Same show-or-hide rule for the monthTicket group.
        if (item.monthTicket == 0){
            layoutTicket.setVisibility(View.GONE);
        } else {
            layoutTicket.setVisibility(View.VISIBLE);
        }
        // Same show-or-hide rule for the readTicket group, so a record with all four counts zero
        // shows only its time.
        if (item.readTicket == 0){
            layoutReadTicket.setVisibility(View.GONE);
        } else {
            layoutReadTicket.setVisibility(View.VISIBLE);
        }

    }
}
