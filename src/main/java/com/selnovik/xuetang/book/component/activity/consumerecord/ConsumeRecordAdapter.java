/*
 * Binds each consumption record to a row showing book name, coin amount, read-ticket amount and
 * formatted creation time. Tapping a row opens the detail screen for that record's book.
 */
package com.selnovik.xuetang.book.component.activity.consumerecord;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.ConsumeRecordModel;
import com.tortalor.baselayer.utils.TimeUtils2;

import java.util.List;

public class ConsumeRecordAdapter extends BaseQuickAdapter<ConsumeRecordModel, BaseViewHolder> {
    public ConsumeRecordAdapter(@Nullable List<ConsumeRecordModel> data) {
        super(R.layout.component_book_item_consume_log, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ConsumeRecordModel model) {
        baseViewHolder.setText(R.id.bookName, model.bookName);
        baseViewHolder.setText(R.id.donateNum, String.valueOf(model.bookCoin));
        baseViewHolder.setText(R.id.ticketNum, String.valueOf(model.bookReadTicket));
        // createAt is formatted with the shared date-time pattern from TimeUtils2.
        baseViewHolder.setText(R.id.createTime, TimeUtils2.getInstance().formatTime(model.createAt, TimeUtils2.DATE_TIME_PATTERN));
        // Rows are recycled, so both branches set visibility explicitly. A zero amount hides its
        // row and any other value shows it.
        if(model.bookCoin==0){
            baseViewHolder.getView(R.id.consume_coinLayout).setVisibility(View.GONE);
        }else {
            baseViewHolder.getView(R.id.consume_coinLayout).setVisibility(View.VISIBLE);
        }
        if(model.bookReadTicket==0){
            baseViewHolder.getView(R.id.consume_readTicketLayout).setVisibility(View.GONE);
        }else {
            baseViewHolder.getView(R.id.consume_readTicketLayout).setVisibility(View.VISIBLE);
        }

        // The detail screen is opened with the application context. This works because start adds
        // FLAG_ACTIVITY_NEW_TASK, which is needed when the caller is not an activity.
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsumeRecordDetailActivity.start(mContext.getApplicationContext(),model);
            }
        });
    }
}
