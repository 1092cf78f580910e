/*
 * Binds each recharge record to one row showing the coin amount, the read-ticket amount, the
 * formatted creation time and the pay type. An amount of zero hides that amount's whole layout, so
 * a row shows only the kinds of credit that record holds.
 */
package com.selnovik.xuetang.book.component.activity.rechargerecord;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.RechargeRecordModel;
import com.tortalor.baselayer.utils.TimeUtils2;

import java.util.List;

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordModel, BaseViewHolder> {

    public RechargeRecordAdapter(@Nullable List<RechargeRecordModel> data) {
        super(R.layout.component_book_item_recharge_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordModel item) {
        bindRecord(helper, item);
    }

    protected void bindRecord(BaseViewHolder helper, RechargeRecordModel model) {
        LinearLayout coin, readTicket;
        coin = helper.getView(R.id.recharge_layoutCoin);
        readTicket = helper.getView(R.id.recharge_layoutReadTicket);
        // Appending an empty string turns the numbers into text, so setText shows the value
        // instead of treating an int as a string resource id.
        helper.setText(R.id.coinNum, model.getCoin() + "")
                .setText(R.id.recharge_read_ticket, model.getReadTicket() + "");
        // Both branches set visibility because rows are recycled; without the VISIBLE branch, a
        // layout hidden for an earlier zero record would stay hidden.
        if (model.getCoin() == 0) {
            coin.setVisibility(View.GONE);
        } else {
            coin.setVisibility(View.VISIBLE);
        }
        if (model.getReadTicket() == 0) {
            readTicket.setVisibility(View.GONE);
        } else {
            readTicket.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.createTime, TimeUtils2.getInstance().formatTime(model.getCreateTime(), TimeUtils2.DEFAULT_PATTERN));
        helper.setText(R.id.payType, model.getPayType());

    }

}
