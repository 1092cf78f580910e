/*
 * Binds each Deposit to an item_deposit cell by filling the coin, amount and bonus-coin texts. The
 * bonus label is hidden when it has nothing to show. The item's selected flag is copied onto three
 * views, so toggling setSelected and calling notifyItemChanged in the activity is enough to redraw
 * the highlight.
 */
package com.selnovik.xuetang.deposit;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;

import java.util.List;

public class DepositAdapter extends BaseQuickAdapter<Deposit, BaseViewHolder> {

    public DepositAdapter(List<Deposit> data) {
        super(R.layout.item_deposit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Deposit item) {
        bindDeposit(helper, item);
    }

    protected void bindDeposit(BaseViewHolder helper, Deposit item) {
        helper.setText(R.id.tv_coin, String.format(mContext.getString(R.string.donate_sum), item.coin))
                .setText(R.id.tv_amount, String.format(mContext.getString(R.string._1_s_yuan), item.amount))
                .setText(R.id.tv_give_coin, String.format(mContext.getString(R.string.recharge_num_add), item.giveCoin));
        // Example: giveCoin "" or "0" hides the bonus label (GONE, so it takes no space); "5"
        // shows it.
        helper.getView(R.id.tv_give_coin).setVisibility(TextUtils.isEmpty(item.giveCoin) || "0".equals(item.giveCoin) ? View.GONE : View.VISIBLE);
        helper.getView(R.id.iv_bg).setSelected(item.isSelected());
        helper.getView(R.id.tv_coin).setSelected(item.isSelected());
        helper.getView(R.id.tv_give_coin).setSelected(item.isSelected());
    }
}
