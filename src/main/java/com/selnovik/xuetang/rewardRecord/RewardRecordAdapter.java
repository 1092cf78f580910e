/*
 * Renders each RewardRecord into item_reward_record: the book name, the creation time formatted to
 * the minute, and an amount. How the amount is written and which unit label it gets depend on the
 * record type: type 1 amounts are divided by 100, and type 0 amounts are shown as given.
 */
package com.selnovik.xuetang.rewardRecord;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.tortalor.baselayer.utils.DateUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * <p>打赏记录的Adapter</p>
 */

public class RewardRecordAdapter extends BaseQuickAdapter<RewardRecord, BaseViewHolder> {

    /**
     * An optional minus sign followed by one or more digits; matches requires the whole string to
     * fit.
     */
    public final String numberPattern = "\\-?[0-9]+";

    public RewardRecordAdapter(@Nullable List<RewardRecord> data) {
        super(R.layout.item_reward_record, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RewardRecord rewardRecord) {
        bindRecord(baseViewHolder, rewardRecord);
    }

    protected void bindRecord(BaseViewHolder holder, RewardRecord record){
        holder
                .setText(R.id.bookName, record.getBookName())
                .setText(R.id.createTime, DateUtils.getInstance().formatTimestamp(
                        record.getCreateAt(), DateUtils.dateTimeMinuteFormat)
                );

        // A type other than 0 or 1 leaves the amount and unit views unset.
        if (record.getType() == 1){
            try {
                holder.setText(R.id.donateNum, "" + formatAmount(record.getCoin() + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.setText(R.id.donateFrom, "元");
        } else if (record.getType() == 0){

            holder.setText(R.id.donateNum, record.getCoin() + "");
            holder.setText(R.id.donateFrom, "金币");
        }
    }

    /**
     * 判断是否是金额格式，如果格式对了那么就返回元
     */
    public String formatAmount(String s) throws Exception {
        // For example, "1250" passes and becomes 12.5, and "-5" becomes -0.05, while "12.5" fails
        // the pattern and throws.
        if (!s.matches(numberPattern)) {
            throw new Exception("金额格式有误");
        }

        // A digit string beyond the long range makes Long.valueOf throw, and bindRecord catches
        // that like the pattern failure.
        BigDecimal decimal = BigDecimal.valueOf(Long.valueOf(s));
        // The division is exact, since dividing by 100 always terminates: the scale grows as
        // needed, so 1250 gives 12.5 with no rounding.
        return decimal.divide(new BigDecimal(100)).toString();
    }
}
