/*
 * Turns CashOut records into rows of the item_cash_out layout. The untyped convert hook casts each
 * item to CashOut, so any other element type fails with a ClassCastException. convertCashOut then
 * fills in the task name, the formatted creation time and the amount placed into the
 * _1_s_money_num_less string resource.
 */
package com.selnovik.xuetang.income;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.tortalor.baselayer.utils.DateUtils;

import java.util.List;

public class CashOutAdapter extends BaseQuickAdapter {

    public CashOutAdapter( @Nullable List data ) {
        super(R.layout.item_cash_out, data);
    }

    @Override
    protected void convert( BaseViewHolder holder, Object item ) {
        convertCashOut(holder, (CashOut) item);
    }

    protected void convertCashOut( BaseViewHolder holder, CashOut item ) {
        holder.setText(R.id.task_ame, item.taskName)
                .setText(R.id.create_time, DateUtils.getInstance().formatTimestamp(item.createTime, DateUtils.dateTimeSecondFormat))
                .setText(R.id.cash, String.format(mContext.getString(R.string._1_s_money_num_less), item.cash));
    }
}
