/*
 * Renders each RechargeRecord into an item_recharge_record row of the list. The base adapter calls
 * convert for every row, and convert delegates to bindRecord. bindRecord fills in the coin and
 * read-ticket amounts, the formatted creation time and the pay type, and hides an amount's section
 * when that amount is zero.
 */
package com.selnovik.xuetang.rechargeRecord;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.tortalor.baselayer.utils.DateUtils;

import java.util.List;

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecord, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RechargeRecord rechargeRecord) {
            bindRecord(baseViewHolder,rechargeRecord);
    }

    public RechargeRecordAdapter(@Nullable List<RechargeRecord> data) {
        // The data may be null; the activity passes null and supplies records later through
        // setNewData and addData.
        super(R.layout.item_recharge_record, data);
    }
    protected void bindRecord(BaseViewHolder helper, RechargeRecord item) {
        LinearLayout layoutCoin = helper.getView(R.id.recharge_layoutCoin);
        LinearLayout layoutReadTicket = helper.getView(R.id.recharge_layoutReadTicket);
        // Concatenating with an empty string turns each number into text before it goes to
        // setText.
        helper.setText(R.id.coinNum,item.getCoin()+"");
        helper.setText(R.id.recharge_read_ticket,item.getReadTicket()+"");
        // Visibility is set in both branches because rows are recycled: a row that hid its coin
        // section for one record must show it again for the next.
        if (item.getCoin() == 0){
            layoutCoin.setVisibility(View.GONE);
        }else{
            layoutCoin.setVisibility(View.VISIBLE);
        }
        if (item.getReadTicket() == 0){
            layoutReadTicket.setVisibility(View.GONE);
        }else{
            layoutReadTicket.setVisibility(View.VISIBLE);
        }
        // createTime is passed as a long to DateUtils together with the format constant, and the
        // resulting string is displayed.
        helper.setText(R.id.createTime,DateUtils.getInstance().formatTime(
                item.getCreateTime(),DateUtils.dateTimeMinuteFormat));
        helper.setText(R.id.payType,item.getPayType());
    }
}
