/*
 * Turns each WithdrawRecord into one list row, working out what to show from two string codes.
 * fillRecord first maps orderStatus to a status label. It then lets type override the cash-in-yuan
 * defaults for icon, amount, unit, type label and title, and writes every value to the row's views
 * in one chained call. WithdrawRecordDetailActivity repeats the same mapping and adds more fields.
 */
package com.selnovik.xuetang.web.component.activity.withdraw;

import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.web.component.R;

import java.math.BigDecimal;
import java.util.List;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecord, BaseViewHolder> {

    public WithdrawRecordAdapter(List data) {
        super(R.layout.component_web_item_withdraw_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRecord item) {
        // All binding happens in fillRecord, so a subclass can change the row by overriding that
        // one method.
        fillRecord(helper, item);
    }

    protected void fillRecord(BaseViewHolder helper, WithdrawRecord withdrawRecord) {

        String type = withdrawRecord.type;
        // cash is a decimal string; intValue drops the fraction, so "12.80" shows as 12. A
        // non-numeric string makes the BigDecimal constructor throw NumberFormatException.
        int cash = new BigDecimal(withdrawRecord.cash).intValue();

        String orderStatus;
        // A null orderStatus throws NullPointerException in a string switch; "3" and every unknown
        // code share the fourth label.
        switch (withdrawRecord.orderStatus) {
            case "0":
                orderStatus = mContext.getString(R.string.handle_state1);
                break;
            case "1":
                orderStatus = mContext.getString(R.string.handle_state2);
                break;
            case "2":
                orderStatus = mContext.getString(R.string.handle_state3);
                break;
            case "3":
            default:
                orderStatus = mContext.getString(R.string.handle_state4);
                break;
        }

        // These defaults serve type "1" and any unknown type: money icon, truncated cash, yuan
        // unit.
        int icon = R.drawable.bg_withdraw_money;
        int textSpan0Color = ContextCompat.getColor(mContext, R.color.black_141414);
        int textSpan1Color = ContextCompat.getColor(mContext, R.color.gray_999);

        CharSequence detail = withdrawRecord.taskName;
        String num = String.valueOf(cash);
        String unit = mContext.getString(R.string.unit_yuan);
        String name = mContext.getString(R.string.exchange_cash);

        switch (type) {
            case "1":
                break;
            case "2":
                icon = R.drawable.bg_withdraw_coin;

                // split treats the coin_exchange text as a regex. For "A" + separator + "B" it
                // gives ["A","B"], so "A" plus the separator is drawn dark and "B" gray. With no
                // separator, or nothing after it, length is 1 and the plain taskName is kept.
                String[] spanText = withdrawRecord.taskName.split(mContext.getString(R.string.coin_exchange));
                String text0 = spanText[0] + mContext.getString(R.string.coin_exchange);
                detail = spanText.length > 1 ? new SpanUtils().append(text0).setForegroundColor(textSpan0Color)
                        .append(spanText[1]).setForegroundColor(textSpan1Color).create() : withdrawRecord.taskName;
                num = withdrawRecord.coin;
                unit = mContext.getString(R.string.coin);
                name = mContext.getString(R.string.coin_exchange);
                break;
            // Type "3" keeps the cash amount and yuan unit; only the icon and the label change.
            case "3":
                icon = R.drawable.bg_withdraw_coin;
                name = mContext.getString(R.string.read_ticket_exchange);
                break;
            case "4":
                icon = R.drawable.bg_withdraw_flow;
                num = withdrawRecord.mobileData;
                unit = mContext.getString(R.string.unit_m);
                name = mContext.getString(R.string.recharge_flow);
                break;
            default:
                break;
        }

        // tv_num2 gets the untruncated cash string, while tv_num holds the type-specific amount.
        helper.setImageResource(R.id.iv_type, icon)
                .setText(R.id.tv_date, withdrawRecord.date)
                .setText(R.id.tv_state, orderStatus)
                .setText(R.id.tv_num, num)
                .setText(R.id.tv_unit, unit)
                .setText(R.id.tv_type, name)
                .setText(R.id.tv_title, detail)
                .setText(R.id.tv_num2, String.format(mContext.getString(R.string.how_much_RMB), withdrawRecord.cash));
    }
}
