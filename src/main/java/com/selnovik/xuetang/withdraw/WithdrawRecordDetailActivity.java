/*
 * Shows one withdrawal or coin-exchange record passed in the intent extra "withdrawRecord".
 * injectComponent builds a WithdrawComponent whose injector for this class does nothing. initView
 * sets the toolbar title, and initData reads the record and fills the bound views. The display
 * rules match the row binding in WithdrawRecordAdapter, and the screen adds an order number, a
 * prefixed date and a state description.
 */
package com.selnovik.xuetang.withdraw;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.util.SpanHelper;
import com.tortalor.baselayer.utils.LogUtils;

import java.math.BigDecimal;

public class WithdrawRecordDetailActivity extends BaseActivity {
    private static final String TAG = LogUtils.getInstance().getTag(WithdrawRecordDetailActivity.class);

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_num2)
    TextView mTvNum2;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.tv_order_no)
    TextView mTvOrderNo;
    @Bind(R.id.tv_state)
    TextView mTvState;
    @Bind(R.id.tv_state_des)
    TextView mTvStateDes;
    @Bind(R.id.iv_type)
    ImageView mIvType;
    @Bind(R.id.tv_unit)
    TextView mTvUnit;
    @Bind(R.id.iv_icon_type)
    ImageView mIvIconType;
    @Bind(R.id.tv_type)
    TextView mTvType;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds a new component on each call, and the inject call sets no fields because this
        // activity has no injected members.
        DaggerWithdrawComponent.builder()
                .setAppComponent(appComponent)
                .build()
                .injectWithdrawRecordDetailActivity(this);
    }

    @Override
    protected void initView() {
        initToolbar(mToolbar, true, R.string.withdraw_detail);
    }

    @Override
    protected void initData() {
        WithdrawRecord record = (WithdrawRecord) getIntent().getSerializableExtra("withdrawRecord");
        // Without the extra, nothing is filled in, and the views keep whatever the layout defines.
        if (record == null) return;
        boolean isExchange = "2".equals(record.type);
        // cash must parse as a decimal. intValue drops the fraction for mTvNum, so "12.80" shows
        // 12, while mTvNum2 formats the unparsed string.
        int cash = new BigDecimal(record.cash).intValue();
        String state;
        String stateDes;
        // The mapping matches the list row with one difference: for status "1", the description
        // depends on isExchange and uses a coin-specific text for exchanges.
        switch (record.orderStatus) {
            case "0":
                state = getString(R.string.handle_state1);
                stateDes = getString(R.string.handle_state_des1);
                break;
            case "1":
                state = getString(R.string.handle_state2);
                stateDes = getString(isExchange ? R.string.handle_state_des2_coin : R.string.handle_state_des2);
                break;
            case "2":
                state = getString(R.string.handle_state3);
                stateDes = getString(R.string.handle_state_des3);
                break;
            case "3":
            default:
                state = getString(R.string.handle_state4);
                stateDes = getString(R.string.handle_state_des4);
                break;
        }
        int x36 = getResources().getDimensionPixelSize(R.dimen.x36);
        int y30 = getResources().getDimensionPixelSize(R.dimen.y30);

        // The icon is square at y30 for exchanges and x36 by y30 for withdrawals. Its parent must
        // be a LinearLayout, or this cast fails.
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mIvIconType.getLayoutParams();
        llp.width = isExchange ? y30 : x36;
        llp.height = y30;
        mIvIconType.setLayoutParams(llp);
        int black = ContextCompat.getColor(this, R.color.black);
        int gray = ContextCompat.getColor(this, R.color.gray_999);
        CharSequence title;
        if (isExchange) {
            // "AB<label>CD" gives "AB<label>" in black, then "CD" in gray. If nothing follows the
            // label, split yields one part and the plain taskName is used.
            String[] strings = record.taskName.split(getString(R.string.coin_exchange));
            String temp = strings[0] + getString(R.string.coin_exchange);
            title = strings.length > 1 ? SpanHelper.createBuilder(temp).setColor(black).append(strings[1]).setColor(gray).build() : record.taskName;
        } else {
            title = record.taskName;
        }

        mIvType.setImageResource(isExchange ? R.drawable.bg_exchange : R.drawable.bg_withdraw);
        mTvUnit.setText(getString(isExchange ? R.string.coin : R.string.unit_yuan));
        mTvNum.setText(isExchange ? record.coin : String.valueOf(cash));
        mTvTitle.setText(title);
        mTvNum2.setText(String.format(getString(R.string.how_much_RMB), record.cash));
        // The date, order number and state each follow a label prefix from resources, and the date
        // prefix depends on whether the record is an exchange.
        mTvDate.setText(isExchange ? getString(R.string.exchange_date) + record.date : getString(R.string.withdraw_date) + record.date);
        mTvOrderNo.setText(getString(R.string.order_no) + record.tradeNo);
        mTvState.setText(getString(R.string.handle_state) + state);
        mTvStateDes.setText(stateDes);
        mIvIconType.setImageResource(isExchange ? R.drawable.icon_exchange_coin : R.drawable.icon_withdraw_wechat);
        mTvType.setText(isExchange ? getString(R.string.coin_exchange) : getString(R.string.exchange_cash));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_record_detail;
    }
}
