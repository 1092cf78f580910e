/*
 * Renders IngotDetail items in the item_income_ingot layout. convert casts each raw item to
 * IngotDetail, and bindDetail writes the task name, the formatted creation time and the ingot
 * count into the row.
 */
package com.selnovik.xuetang.income;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.tortalor.baselayer.utils.DateUtils;

import java.util.List;

public class IngotDetailAdapter extends BaseQuickAdapter {

    public IngotDetailAdapter(@Nullable List<IngotDetail> data) {
        super(R.layout.item_income_ingot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is untyped, so any item that is not an IngotDetail throws ClassCastException
        // here.
        bindDetail(helper, (IngotDetail) item);
    }

    protected void bindDetail(BaseViewHolder helper, IngotDetail item) {
        helper.setText(R.id.task_ame, item.taskName)
                .setText(R.id.create_time, DateUtils.getInstance().formatTimestamp(item.createTime, DateUtils.dateTimeSecondFormat))
                .setText(R.id.ingot_num, String.format(mContext.getString(R.string._1_s_ingot_num), item.ingot));
    }
}
