/*
 * Shows one withdrawal or exchange record on its own screen, using the record passed in the intent
 * extra "withdrawRecord". initLayout must run before initView and initData, because both use the
 * binding it creates. initData derives a status label and an explanatory tip, then icon, amount,
 * unit, title and a date prefix, and sets each on the binding. The mapping matches the list row's
 * and adds the order number, the tip and a per-type date label.
 */
package com.selnovik.xuetang.web.component.activity.withdraw;

import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.selnovik.xuetang.web.component.R;
import com.selnovik.xuetang.web.component.databinding.WithdrawRecordDetailBinding;
import com.tortalor.baselayer.base.BaseAppActivity;

import java.math.BigDecimal;

public class WithdrawRecordDetailActivity extends BaseAppActivity {

    /**
     * Created in initLayout; every later call reads views through it.
     */
    private WithdrawRecordDetailBinding detailBinding;

    @Override
    protected void initLayout() {
        detailBinding = DataBindingUtil.setContentView(this, R.layout.component_web_activity_withdraw_record_detail);
    }

    @Override
    protected void initView() {
        initToolbar(detailBinding.toolbar, true, R.string.withdraw_detail);
    }

    @Override
    protected void initData() {
        // The list screen's item click supplies this record. If it is missing, the views keep
        // their layout defaults.
        WithdrawRecord withdrawRecord = (WithdrawRecord) getIntent().getSerializableExtra("withdrawRecord");
        if (withdrawRecord == null) return;

        String type = withdrawRecord.type;
        // Same truncation as the list row: "9.99" becomes 9.
        int cash = new BigDecimal(withdrawRecord.cash).intValue();

        String orderStatus;
        String orderStatusTip;

        switch (withdrawRecord.orderStatus) {
            case "0":
                orderStatus = getString(R.string.handle_state1);
                orderStatusTip = getString(R.string.handle_state_des1);
                break;
            case "1":
                orderStatus = getString(R.string.handle_state2);
                // Only the status "1" tip depends on type; the other statuses share one tip for
                // every type.
                switch (type) {
                    case "1":
                    default:
                        orderStatusTip = getString(R.string.handle_state_des2);
                        break;
                    case "2":
                        orderStatusTip = getString(R.string.handle_state_des2_coin);
                        break;
                    case "3":
                        orderStatusTip = getString(R.string.handle_state_des2_read_ticket);
                        break;
                    case "4":
                        orderStatusTip = getString(R.string.handle_state_des2_flow);
                        break;
                }
                break;
            case "2":
                orderStatus = getString(R.string.handle_state3);
                orderStatusTip = getString(R.string.handle_state_des3);
                break;
            case "3":
            default:
                orderStatus = getString(R.string.handle_state4);
                orderStatusTip = getString(R.string.handle_state_des4);
                break;
        }

        // The defaults cover type "1" and any unknown type, including the date label for
        // withdrawals.
        int icon = R.drawable.bg_withdraw_money;
        int textSpan0Color = ContextCompat.getColor(this, R.color.black_141414);
        int textSpan1Color = ContextCompat.getColor(this, R.color.gray_999);

        CharSequence detail = withdrawRecord.taskName;
        String num = String.valueOf(cash);
        String unit = getString(R.string.unit_yuan);
        String name = getString(R.string.exchange_cash);
        // The date label differs by type: withdrawal date for cash and coin, exchange date for
        // types "3" and "4".
        String date = getString(R.string.withdraw_date) + withdrawRecord.date;

        switch (type) {
            case "1":
                break;
            case "2":
                icon = R.drawable.bg_withdraw_coin;

                // The split is regex-based, as in the adapter: the text before the separator, plus
                // the separator, is drawn dark and the rest gray. Without a second part the plain
                // taskName is shown.
                String[] spanText = withdrawRecord.taskName.split(getString(R.string.coin_exchange));
                String text0 = spanText[0] + getString(R.string.coin_exchange);
                detail = spanText.length > 1 ? new SpanUtils().append(text0).setForegroundColor(textSpan0Color)
                        .append(spanText[1]).setForegroundColor(textSpan1Color).create() : withdrawRecord.taskName;
                num = withdrawRecord.coin;
                unit = getString(R.string.coin);
                name = getString(R.string.coin_exchange);
                // Reassigns the same withdrawal-date text the default already holds.
                date = getString(R.string.withdraw_date) + withdrawRecord.date;
                break;
            case "3":
                icon = R.drawable.bg_withdraw_coin;
                name = getString(R.string.read_ticket_exchange);
                date = getString(R.string.exchange_date) + withdrawRecord.date;
                break;
            case "4":
                icon = R.drawable.bg_withdraw_flow;
                num = withdrawRecord.mobileData;
                unit = getString(R.string.unit_m);
                name = getString(R.string.recharge_flow);
                date = getString(R.string.exchange_date) + withdrawRecord.date;
                break;
            default:
                break;
        }

        detailBinding.ivType.setImageResource(icon);
        detailBinding.tvUnit.setText(unit);
        detailBinding.tvNum.setText(num);
        detailBinding.tvTitle.setText(detail);
        // The untruncated cash string is formatted into the RMB template, unlike the truncated
        // tv_num amount.
        detailBinding.tvNum2.setText(String.format(getString(R.string.how_much_RMB), withdrawRecord.cash));
        detailBinding.tvDate.setText(date);
        // Each label is joined to its value, so a null tradeNo shows as the text "null".
        detailBinding.tvOrderNo.setText(String.valueOf(getString(R.string.order_no) + withdrawRecord.tradeNo));
        detailBinding.tvState.setText(String.valueOf(getString(R.string.handle_state) + orderStatus));
        detailBinding.tvStateDes.setText(orderStatusTip);
        detailBinding.tvType.setText(name);

    }
}
