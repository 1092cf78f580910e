/*
 * Shows PayProduct options as item_money_donate cells. Each cell's layout is marked selected from
 * the product's flag, and its text shows the integer amount in fen converted to yuan by
 * formatAmount.
 */
package com.selnovik.xuetang.donate;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;

import java.math.BigDecimal;
import java.util.List;

public class DonateMoneyAdapter extends BaseQuickAdapter {
    /**
     * Accepts an optional minus sign followed by digits only, so "-5" passes and "12.5" fails.
     */
    public final String amountPattern = "\\-?[0-9]+";

    public DonateMoneyAdapter(@Nullable List list) {
        super(R.layout.item_money_donate, list);
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        PayProduct payProduct = (PayProduct)item;
        bindMoneyItem(helper, payProduct);
    }

    protected void bindMoneyItem(BaseViewHolder holder, PayProduct money) {
        TextView mTextView = (TextView) holder.getView(R.id.moneyDonateNum);
        LinearLayout mLinearLayout = (LinearLayout) holder.getView(R.id.moneyDonate_layout);
        mLinearLayout.setSelected(money.isSelected());
        try {
            // When the amount does not match, the exception is only printed and the TextView keeps
            // whatever text it showed before.
            mTextView.setText(formatAmount(money.getAmount() + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 格式化金额：整数分转为元
     */
    public String formatAmount(String amount) throws Exception {
        if (amount.matches(amountPattern)) {
            // Example: "1999" gives 19.99, "100" gives 1 and "50" gives 0.5. Dividing by 100
            // always ends, so divide never throws, but Long.valueOf fails on digit strings beyond
            // long range.
            BigDecimal number = BigDecimal.valueOf(Long.valueOf(amount));
            return number.divide(new BigDecimal(100)).toString();
        } else {
            throw new Exception("金额格式有误");
        }
    }

}
