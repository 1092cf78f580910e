/*
 * Binds one recharge option. The coin text, the price and the bonus coins are formatted from
 * string resources, and the bonus line is hidden when there is no bonus. The selected state is
 * copied to the background and to both coin texts.
 */
package com.selnovik.xuetang.book.component.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.DepositModel;

import java.util.List;

public class DepositAdapter extends BaseQuickAdapter {


    public DepositAdapter(List data) {
        super(R.layout.component_book_item_deposit, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindDepositItem(holder, (DepositModel) item);
    }

    protected void bindDepositItem(BaseViewHolder holder, DepositModel entity) {
        // isExchange picks the sign_info_day_read_ticket format for coin; otherwise donate_sum is
        // used.
        holder.setText(R.id.tv_coin,
                String.format(mContext.getString(entity.isExchange ? R.string.sign_info_day_read_ticket :
                        R.string.donate_sum), entity.coin))
                .setText(R.id.tv_amount,
                        String.format(mContext.getString(R.string._1_s_yuan), entity.amount))
                .setText(R.id.tv_give_coin,
                        String.format(mContext.getString(R.string.recharge_num_add), entity.giveCoin));

        // The bonus text is hidden when giveCoin is null, empty or "0". For example, "0" hides it
        // and "50" shows it.
        holder.getView(R.id.tv_give_coin).setVisibility(
                TextUtils.isEmpty(entity.giveCoin) || "0".equals(entity.giveCoin) ? View.GONE : View.VISIBLE);
        holder.getView(R.id.iv_bg).setSelected(entity.isSelected());
        holder.getView(R.id.tv_coin).setSelected(entity.isSelected());
        holder.getView(R.id.tv_give_coin).setSelected(entity.isSelected());
    }

}
