/*
 * Binds one payment product. formatAmount turns its integer amount into a decimal string divided
 * by 100, and the row layout's selected state follows the model.
 */
package com.selnovik.xuetang.book.component.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.PayProductModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * @Desc 打赏金额选择列表数据适配器
 */
 public class DonateMoneyAdapter extends BaseQuickAdapter {

    /**
     * Accepts an optional leading minus followed by one or more digits and nothing else; "12.5"
     * and "" both fail.
     */
    public final String amountPattern = "\\-?[0-9]+";

    public DonateMoneyAdapter(@Nullable List data) {
        super(R.layout.component_book_item_money_donate, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindMoneyItem(holder,(PayProductModel)item);
    }

    protected void bindMoneyItem(BaseViewHolder holder, PayProductModel entity) {
        TextView moneyDonateNum = (TextView) holder.getView(R.id.moneyDonateNum);
        LinearLayout moneyDonate_layout = (LinearLayout) holder.getView(R.id.moneyDonate_layout);
        moneyDonate_layout.setSelected(entity.isSelected());
        // A bad amount only prints the stack trace, and the text view is then not set for this
        // bind.
        try {
            moneyDonateNum.setText(formatAmount(entity.getAmount() + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 分转换为元
    public String formatAmount(String amount) throws Exception {
        if (!amount.matches(amountPattern)) {
            throw new Exception("金额格式有误");
        }
        // Digit strings beyond the long range still pass the pattern but make Long.valueOf throw a
        // NumberFormatException.
        BigDecimal bigDecimal = BigDecimal.valueOf(Long.valueOf(amount));
        // Dividing by 100 always terminates, so divide cannot throw here. For example, "1050"
        // gives "10.5", "100" gives "1" and "-250" gives "-2.5".
        return bigDecimal.divide(new BigDecimal(100)).toString();
    }

}
