/*
 * Shows one withdraw or coin-exchange offer, reads the user's balance and lets the user start the
 * withdrawal or exchange. The offer arrives either as a serialized Withdraw extra or is fetched by
 * task id through the presenter, while the balance is always fetched. The two results may come
 * back in either order, so showBalance parks an early balance in pendingBalance and showWithdraw
 * replays it. fillWithdrawViews sets isExchange, which showBalance and onExchangeClick then read.
 * A "finish_withdraw" rxBus event closes the screen, and onDestroy detaches the presenter and
 * dismisses the tip dialog.
 */
package com.selnovik.xuetang.withdraw;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.NetworkUtils;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.SpanHelper;
import com.selnovik.xuetang.util.rx.CacheStore;
import com.selnovik.xuetang.view.dialog.CountdownDialog;
import com.selnovik.xuetang.view.dialog.ExchangeCoinDialog;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.SharedPreferencesUtils;
import com.tortalor.baselayer.utils.StringUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class WithdrawDetailActivity extends BaseActivity implements WithdrawContract.View2 {
    private static final String TAG = LogUtils.getInstance().getTag(WithdrawDetailActivity.class);

    @Inject
    WithdrawPresenter presenter;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_label)
    TextView mTvLabel;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_current_value)
    TextView mTvCurrentValue;
    @Bind(R.id.tv_original_value)
    TextView mTvOriginalValue;
    @Bind(R.id.tv_sale)
    TextView mTvSale;
    @Bind(R.id.tv_detail)
    TextView mTvDetail;
    @Bind(R.id.tv_des_title)
    TextView mTvDesTitle;
    @Bind(R.id.tv_des)
    TextView mTvDes;
    @Bind(R.id.tv_intro)
    TextView mTvIntro;
    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    @Bind(R.id.tv_state)
    TextView mTvState;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.iv_type)
    ImageView mIvType;
    @Bind(R.id.fl_label)
    FrameLayout mFlLabel;
    @Bind(R.id.tv_unit)
    TextView mTvUnit;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.ll_exchange_des)
    LinearLayout mLlExchangeDes;
    @Bind(R.id.ll_withdraw_des)
    LinearLayout mLlWithdrawDes;

    /**
     * Set from the extra or by showWithdraw; stays null until the offer is known, which is what
     * showBalance tests.
     */
    private Withdraw withdraw;
    /**
     * Holds a balance that arrived before the offer; cleared as soon as showWithdraw replays it.
     */
    private Balance pendingBalance;
    /**
     * True only when the offer's type is "3"; stays false until fillWithdrawViews runs.
     */
    private boolean isExchange;
    /**
     * Taken from the extra or from the offer, and passed to the balance request.
     */
    private String taskId;
    /**
     * Kept so onDestroy can dismiss the tip dialog if it is still showing.
     */
    private CountdownDialog tipDialog;
    /**
     * Kept in a field because the confirm listener created along with it has to dismiss it.
     */
    private ExchangeCoinDialog exchangeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any "finish_withdraw" event on rxBus closes this screen; the object passed is ignored.
        rxBus.register("finish_withdraw", this::onFinishWithdraw);
    }

    void onFinishWithdraw(Object o) {
        finish();
    }

    @Override
    protected void inject(AppComponent appComponent) {
        DaggerWithdrawComponent.builder()
                .setAppComponent(appComponent)
                .build()
                .injectWithdrawDetailActivity(this);
    }

    @Override
    protected void initData() {
        // Attaching first lets the presenter callbacks triggered below reach this view.
        presenter.attachView(this);

        withdraw = (Withdraw) getIntent().getSerializableExtra("withdraw");
        // With no Withdraw extra, the views stay unfilled until showWithdraw delivers the offer
        // for the "taskId" extra.
        if (withdraw == null) {
            taskId = getIntent().getStringExtra("taskId");
            presenter.loadWithdrawDetail(taskId);
        } else {
            taskId = withdraw.taskId;
            fillWithdrawViews(withdraw);
        }

        // Requested in both branches, so in the fetch branch the balance may return before the
        // detail.
        presenter.loadBalance(UserLogin.getUserLogin().getUserId(), taskId);
    }

    private void fillWithdrawViews(Withdraw withdraw) {
        // intValue truncates toward zero, so a cashOld of "12.80" gives 12; a value BigDecimal
        // cannot parse throws NumberFormatException.
        int cash = new BigDecimal(withdraw.cashOld).intValue();
        @ColorInt int color333 = ContextCompat.getColor(this, R.color.black);
        @ColorInt int color999 = ContextCompat.getColor(this, R.color.gray_999);
        @ColorInt int colorAC = ContextCompat.getColor(this, R.color.color_1ac910);

        SpannableStringBuilder currentPrice = SpanHelper.createBuilder(formatCash(withdraw.cashOld))
                .bold()
                .build();

        // Reads as the sold label in color333, the sales count in colorAC, then the piece label.
        SpannableStringBuilder salePrice = SpanHelper.createBuilder(getString(R.string.sold))
                .color(color333)
                .append(withdraw.sales)
                .color(colorAC)
                .append(getString(R.string.piece))
                .build();

        String type = withdraw.type;
        // Type "3" marks a coin exchange and "1" a newbie offer; any other type is a cash withdraw
        // with the task-and-goods label.
        isExchange = "3".equals(type);
        boolean isNewbie = "1".equals(type);

        CharSequence taskName;
        if (isExchange) {
            // split treats the coin_exchange text as a regular expression. For example, "A<sep>B"
            // yields ["A","B"], and the title becomes "A<sep>" in color333 followed by "B" in
            // color999. When the separator is absent, or only trails the name, split returns one
            // piece and the plain name is used.
            String[] s = withdraw.taskName.split(getString(R.string.coin_exchange));
            String tip = s[0] + getString(R.string.coin_exchange);
            taskName = s.length > 1
                    ? SpanHelper.createBuilder(tip)
                    .color(color333)
                    .append(s[1])
                    .color(color999)
                    .build()
                    : withdraw.taskName;
        } else {
            taskName = withdraw.taskName;
        }

        mIvType.setImageResource(isExchange
                ? R.drawable.bg_exchange_detail
                : R.drawable.bg_withdraw_detail);
        mFlLabel.setVisibility(isExchange ? View.GONE : View.VISIBLE);
        mTvUnit.setText(getString(isExchange ? R.string.coin : R.string.unit_yuan));
        mTvType.setText(isExchange ? getString(R.string.coin_exchange) : getString(R.string.exchange_cash));
        Drawable wechatDrawable = ContextCompat.getDrawable(this, R.drawable.icon_withdraw_wechat);
        Drawable coinDrawable = ContextCompat.getDrawable(this, R.drawable.icon_exchange_coin);
        // A compound drawable with no bounds draws nothing, so each one is sized to its minimum
        // width and height before use.
        wechatDrawable.setBounds(0, 0, wechatDrawable.getMinimumWidth(), wechatDrawable.getMinimumHeight());
        coinDrawable.setBounds(0, 0, coinDrawable.getMinimumWidth(), coinDrawable.getMinimumHeight());
        mTvType.setCompoundDrawables(isExchange ? coinDrawable : wechatDrawable,
                null, null, null);
        mLlExchangeDes.setVisibility(isExchange ? View.VISIBLE : View.GONE);
        mLlWithdrawDes.setVisibility(isExchange ? View.GONE : View.VISIBLE);

        // Exchanges show the coin amount; withdrawals show the truncated whole cash value.
        mTvNum.setText(isExchange ? withdraw.coin : String.valueOf(cash));

        mTvLabel.setText(getString(isNewbie ? R.string.newbie_exclusive : R.string.task_and_goods));
        mTvTitle.setText(taskName);
        mTvCurrentValue.setText(formatCash(withdraw.cash));
        // The original-value view shows cashOld in bold, while the current-value view above shows
        // cash.
        mTvOriginalValue.setText(currentPrice);
        mTvSale.setText(salePrice);
        // Hidden when details is null or empty.
        mTvDetail.setVisibility(TextUtils.isEmpty(withdraw.details) ? View.GONE : View.VISIBLE);
        mTvDetail.setText(withdraw.details);

        if (withdraw.copywriting != null) {
            // The pipe is escaped because split takes a regex. For example, "Rules|a|b" puts
            // "Rules" in the title and passes ["a","b"] to listToString, while a text with no pipe
            // leaves an empty list for the body.
            String[] split = withdraw.copywriting.split("\\|");
            if (split.length > 0) {
                mTvDesTitle.setText(split[0]);
                String copywriting = StringUtils2.getInstance()
                        .listToString(Arrays.asList(split).subList(1, split.length));
                mTvDes.setText(copywriting);
            }
        }
        mTvIntro.setText(String.format(getString(R.string._1_s_wechat_withdraw2), withdraw.cashOld));
    }

    /**
     * Fills the how_much_RMB format with the raw string, unchanged.
     */
    private String formatCash(String cash) {
        return String.format(getString(R.string.how_much_RMB), cash);
    }

    @Override
    protected void initToolbar() {
        // The title depends on isExchange as it stands when this runs, which is false until
        // fillWithdrawViews has set it.
        setupToolbar(mToolbar, true, isExchange ? R.string.exchange_prefecture : R.string.withdraw_prefecture);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_exchange_cash, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the record list for that menu item, and the call still falls through to super.
        if (item.getItemId() == R.id.exchange_cash_list)
            ActivityNavigator.getInstance().openWithdrawRecordListDefault(this);

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    public void showContent() {
        // Acts only when offline, showing the no_wifi message; when online it does nothing.
        if (!NetworkUtils.isConnected())
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
    }

    /**
     * Contract callbacks this screen does not use are left empty.
     */
    @Override
    public void showWithdrawList(List<Withdraw> withdrawList) {

    }

    @Override
    public void showWithdraw(Withdraw withdraw) {
        // Stored before filling, so the parked balance replayed next finds a non-null offer.
        this.withdraw = withdraw;
        fillWithdrawViews(withdraw);
        if (pendingBalance != null) {
            // Cleared before the replay so the parked balance is used only once.
            Balance pending = pendingBalance;
            pendingBalance = null;
            showBalance(pending);
        }
    }

    @Override
    public void showBalance(Balance balance) {
        // isExchange and cash are still unknown at this point, so the button state cannot be
        // decided; the balance is parked for showWithdraw.
        if (withdraw == null) {
            pendingBalance = balance;
            return;
        }
        // Gray by default; only an enabled button switches to colorFF.
        @ColorInt int color999 = ContextCompat.getColor(this, R.color.color_dddddd);
        @ColorInt int colorFF = ContextCompat.getColor(this, R.color.color_ff4f21);
        String message;
        @ColorInt int backgroundColor = color999;

        if (isExchange) {
            // The balance is compared exactly with the cost, so any shortfall counts as negative.
            int result = new BigDecimal(balance.balance)
                    .compareTo(new BigDecimal(withdraw.cash));
            // For example, a balance of "9.99" against a cost of "10" gives -1 and disables the
            // button, while "10.00" against "10" gives 0, because compareTo ignores scale.
            if (result < 0) {
                message = getString(R.string.not_sufficient_funds);
                mTvState.setEnabled(false);
            } else {
                message = getString(R.string.immediately_exchange);
                mTvState.setEnabled(true);
                backgroundColor = colorFF;
            }
        } else {
            // For withdrawals the balance type decides the button. "0" and unknown values show
            // insufficient funds, "1" shows the exchange text but leaves the button disabled, and
            // only "2" enables it.
            switch (balance.type) {
                case "0":
                    message = getString(R.string.not_sufficient_funds);
                    mTvState.setEnabled(false);
                    break;
                case "1":
                    message = getString(R.string.immediately_exchange);
                    mTvState.setEnabled(false);
                    break;
                case "2":
                    message = getString(R.string.immediately_exchange);
                    mTvState.setEnabled(true);
                    backgroundColor = colorFF;
                    break;
                default:
                    message = getString(R.string.not_sufficient_funds);
                    mTvState.setEnabled(false);
                    break;
            }
        }
        mTvBalance.setText(balance.balance);
        mTvState.setBackgroundColor(backgroundColor);
        mTvState.setText(message);
        // Set in every case; a disabled view delivers no clicks, so the listener fires only in the
        // enabled states above.
        mTvState.setOnClickListener(this::onExchangeClick);
        showViews(mLlBottom);

        // Counts per user how often the tip dialog has appeared, under the user id followed by
        // "withdrawDialogTime"; a missing entry reads as 0.
        int time = (int) SharedPreferencesUtils.getInstance()
                .get(this, UserLogin.getUserLogin().getUserId() + "withdrawDialogTime", 0);
        // Values 0, 1 and 2 pass, so the dialog appears at most three times per user. Each
        // showBalance call that shows it adds one.
        boolean canShowDialog = time < 3;
        if (!isExchange && canShowDialog) { //提现的时候，弹窗
            tipDialog = new CountdownDialog(this);
            tipDialog.show();
            SharedPreferencesUtils.getInstance()
                    .put(this,
                            UserLogin.getUserLogin().getUserId() + "withdrawDialogTime",
                            time + 1);
        }
    }

    /**
     * Exchanges go through a confirmation dialog showing cash and coin before the presenter is
     * called. Withdrawals open the confirm screen with cashOld instead.
     */
    void onExchangeClick(View view) {
        if (isExchange) {
            exchangeDialog = new ExchangeCoinDialog(this, withdraw.cash, withdraw.coin,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes before the exchange request is sent.
                            exchangeDialog.dismiss();
                            presenter.exchangeCoins(UserLogin.getUserLogin().getUserId(),
                                    withdraw.taskId,
                                    withdraw.cash,
                                    withdraw.coin);
                        }
                    });
            exchangeDialog.show();
        } else {
            ActivityNavigator.getInstance().openWithdrawConfirm(this, withdraw.cashOld);
        }
    }


    @Override
    public void showSubmitMessage(String message) {

    }

    @Override
    public void showExchangeMessage(String message) {
        // Only the exact string "success" counts as success; any other message is shown to the
        // user as it is.
        if ("success".equals(message)) {
            // Puts an entry under "finish_withdraw", the same name this activity and the list use
            // for their rxBus registrations, then opens the record list.
            CacheStore.getInstance().put("finish_withdraw", "");
            ActivityNavigator.getInstance().openWithdrawRecordListDefault(this);
        } else {
            new MessageDialog(this).setMessage(message).show();
        }
    }

    @Override
    public void showFirstRecords(List<WithdrawRecord> records) {

    }

    @Override
    public void showMoreRecords(List<WithdrawRecord> records) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached so presenter callbacks no longer reach this destroyed view.
        presenter.detachView();

        // Dismissing a still-visible dialog here keeps its window from leaking past the destroyed
        // activity.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }
}
