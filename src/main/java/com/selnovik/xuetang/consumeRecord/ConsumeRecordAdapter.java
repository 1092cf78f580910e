/*
 * Renders each consumption record as a row with book name, coin and ticket amounts and a formatted
 * time, and opens its details on tap.
 */
package com.selnovik.xuetang.consumeRecord;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.tortalor.baselayer.utils.DateUtils;

import java.util.List;

public class ConsumeRecordAdapter extends BaseQuickAdapter<ConsumeRecord, BaseViewHolder> {

    public ConsumeRecordAdapter(@Nullable List<ConsumeRecord> data) {
        super(R.layout.item_consume_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumeRecord item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, final ConsumeRecord item) {
        helper.setText(R.id.bookName, item.bookName);
        helper.setText(R.id.donateNum, String.valueOf(item.bookCoin));
        helper.setText(R.id.ticketNum, String.valueOf(item.bookReadTicket));
        helper.setText(R.id.createTime, DateUtils.getInstance().formatTimestamp(item.createAt, DateUtils.dateTimeMinuteFormat));

        // Both branches set visibility because rows are recycled. Without the VISIBLE branch, a
        // row reused from a record with 0 coins would keep its coin block hidden.
        if(item.bookCoin == 0) {
            helper.getView(R.id.consume_coinLayout).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.consume_coinLayout).setVisibility(View.VISIBLE);
        }
        if(item.bookReadTicket == 0) {
            helper.getView(R.id.consume_readTicketLayout).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.consume_readTicketLayout).setVisibility(View.VISIBLE);
        }

        //点击事件
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context is not an activity, which is why start adds
                // FLAG_ACTIVITY_NEW_TASK.
                ConsumeRecordDetailActivity.start(mContext.getApplicationContext(), item);
            }
        });
    }
}
