/*
 * Binds each WithdrawRecord to one item_withdraw_record row through BaseQuickAdapter's convert
 * hook, which delegates to convertRecord. The record's type chooses between a coin-exchange look
 * and a cash-withdrawal look for the icons, unit, amount and type label. orderStatus chooses one
 * of four state strings. Dimensions and colors are read from resources on every bind.
 */
package com.selnovik.xuetang.withdraw;

import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.util.SpanHelper;

import java.math.BigDecimal;
import java.util.List;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecord, BaseViewHolder> {
    public WithdrawRecordAdapter(List<WithdrawRecord> data) {
        super(R.layout.item_withdraw_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRecord item) {
        convertRecord(helper, item);
    }

    protected void convertRecord(BaseViewHolder helper, WithdrawRecord item) {
        // type "2" is a coin exchange, anything else a cash withdrawal
        boolean isExchange = "2".equals(item.type);
        // cash must parse as a decimal string. intValue drops the fraction, so "12.80" shows as 12
        // in tv_num, while tv_num2 formats the unparsed string.
        int cash = new BigDecimal(item.cash).intValue();
        String state;
        // A null orderStatus throws here, as any string switch does; "3" and every unknown value
        // share the fourth state.
        switch (item.orderStatus) {
            case "0":
                state = mContext.getString(R.string.handle_state1);
                break;
            case "1":
                state = mContext.getString(R.string.handle_state2);
                break;
            case "2":
                state = mContext.getString(R.string.handle_state3);
                break;
            case "3":
            default:
                state = mContext.getString(R.string.handle_state4);
                break;
        }
        int x36 = mContext.getResources().getDimensionPixelSize(R.dimen.x36);
        int y30 = mContext.getResources().getDimensionPixelSize(R.dimen.y30);

        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) helper.getView(R.id.iv_icon_type).getLayoutParams();
        // Exchange icons are square at y30 by y30, and withdrawal icons are x36 wide by y30 high.
        // The sizes are set on every bind because rows are recycled.
        llp.width = isExchange ? y30 : x36;
        llp.height = y30;
        helper.getView(R.id.iv_icon_type).setLayoutParams(llp);
        int black = ContextCompat.getColor(mContext, R.color.black);
        int gray = ContextCompat.getColor(mContext, R.color.gray_999);
        CharSequence title;
        if (isExchange) {
            // taskName is split on the coin-exchange label, which String.split treats as a regex.
            // "AB<label>CD" becomes "AB<label>" in black followed by "CD" in gray. If the label is
            // absent or only at the end, split yields one part and the plain taskName is shown.
            String[] strings = item.taskName.split(mContext.getString(R.string.coin_exchange));
            String temp = strings[0] + mContext.getString(R.string.coin_exchange);
            title = strings.length > 1 ? SpanHelper.createBuilder(temp).setColor(black).append(strings[1]).setColor(gray).build() : item.taskName;
        } else {
            title = item.taskName;
        }

        helper.setText(R.id.tv_date, item.date)
                .setImageResource(R.id.iv_type, isExchange ? R.drawable.bg_exchange : R.drawable.bg_withdraw)
                .setText(R.id.tv_state, state)
                .setText(R.id.tv_num, isExchange ? item.coin : String.valueOf(cash))
                .setText(R.id.tv_unit, isExchange ? mContext.getString(R.string.coin) : mContext.getString(R.string.unit_yuan))
                .setImageResource(R.id.iv_icon_type, isExchange ? R.drawable.icon_exchange_coin : R.drawable.icon_withdraw_wechat)
                .setText(R.id.tv_type, isExchange ? mContext.getString(R.string.coin_exchange) : mContext.getString(R.string.exchange_cash))
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_num2, String.format(mContext.getString(R.string.how_much_RMB), item.cash));
    }
}
