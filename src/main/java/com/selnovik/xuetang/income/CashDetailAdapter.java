/*
 * Turns CashDetail records into rows of the item_income_cash layout, one row per record. The
 * untyped convert hook casts each item to CashDetail, so any other element type fails with a
 * ClassCastException. It then hands the record to convertCashDetail, which fills in the task name,
 * the formatted creation time and the amount placed into the _1_s_money_num string resource.
 */
package com.selnovik.xuetang.income;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.tortalor.baselayer.utils.DateUtils;

import java.util.List;

public class CashDetailAdapter extends BaseQuickAdapter {

    public CashDetailAdapter( @Nullable List data ) {
        super(R.layout.item_income_cash, data);
    }

    @Override
    protected void convert( BaseViewHolder holder, Object item ) {
        convertCashDetail(holder, (CashDetail) item);
    }

    protected void convertCashDetail( BaseViewHolder holder, CashDetail item ) {
        holder.setText(R.id.task_ame, item.taskName)
                .setText(R.id.create_time, DateUtils.getInstance().formatTimestamp(item.createTime, DateUtils.dateTimeSecondFormat))
                .setText(R.id.cash, String.format(mContext.getString(R.string._1_s_money_num), item.cash));
    }
}
