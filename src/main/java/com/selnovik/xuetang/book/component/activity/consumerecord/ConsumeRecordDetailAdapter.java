/*
 * Binds each chapter consumption entry to a row with the chapter name, the update time, and either
 * its coin cost or its read-ticket cost.
 */
package com.selnovik.xuetang.book.component.activity.consumerecord;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.ConsumeRecordDetailModel;
import com.tortalor.baselayer.utils.TimeUtils2;

import java.util.List;

public class ConsumeRecordDetailAdapter extends BaseQuickAdapter<ConsumeRecordDetailModel, BaseViewHolder> {
    public ConsumeRecordDetailAdapter(@Nullable List<ConsumeRecordDetailModel> data) {
        super(R.layout.component_book_item_consume_deteil_log, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ConsumeRecordDetailModel model) {
        // The row's createTime field displays the entry's updateTime.
        baseViewHolder.setText(R.id.chapterName, model.bookChapterName)
                .setText(R.id.createTime, TimeUtils2.getInstance().formatTime(model.updateTime, TimeUtils2.DATE_TIME_PATTERN));
        // A positive coin cost fills chapterCoin and shows only the coin row.
        if (model.chapterCoin > 0) {
            baseViewHolder.setText(R.id.chapterCoin, String.valueOf(model.chapterCoin));
            baseViewHolder.getView(R.id.consume_readTicketLayout).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.consume_coinLayout).setVisibility(View.VISIBLE);
        }
        // This block runs after the coin block, so when both costs are positive only the
        // read-ticket row stays visible.
        if (model.chapterReadTicket > 0) {
            baseViewHolder.setText(R.id.chapterReadTicket, String.valueOf(model.chapterReadTicket));
            baseViewHolder.getView(R.id.consume_readTicketLayout).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.consume_coinLayout).setVisibility(View.GONE);
        }
    }
}
