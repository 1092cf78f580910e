/*
 * Renders each chapter-level charge as a row with chapter name, update time, and either the coin
 * or the read-ticket amount.
 */
package com.selnovik.xuetang.consumeRecord;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.tortalor.baselayer.utils.DateUtils;

import java.util.List;

public class ConsumeRecordDetailAdapter extends BaseQuickAdapter<ConsumeRecordDetail, BaseViewHolder> {

    public ConsumeRecordDetailAdapter(@Nullable List<ConsumeRecordDetail> data) {
        super(R.layout.item_consume_deteil_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumeRecordDetail item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, ConsumeRecordDetail item) {
        // updateTime is a long, so formatTime is used here rather than the string-based formatter
        // of the record list.
        helper.setText(R.id.chapterName, item.bookChapterName)
                .setText(R.id.createTime, DateUtils.getInstance().formatTime(item.updateTime, DateUtils.dateTimeMinuteFormat));

        // The coin and ticket branches each hide the other block. When both amounts are above
        // zero, the ticket branch runs last and wins. When both are zero, no visibility is changed
        // in this bind.
        if (item.chapterCoin > 0) {
            helper.setText(R.id.chapterCoin, String.valueOf(item.chapterCoin));
            helper.getView(R.id.consume_readTicketLayout).setVisibility(View.GONE);
            helper.getView(R.id.consume_coinLayout).setVisibility(View.VISIBLE);
        }
        if (item.chapterReadTicket > 0) {
            helper.setText(R.id.chapterReadTicket, String.valueOf(item.chapterReadTicket));
            helper.getView(R.id.consume_readTicketLayout).setVisibility(View.VISIBLE);
            helper.getView(R.id.consume_coinLayout).setVisibility(View.GONE);

        }
    }

}
