/*
 * Top-up screen with two 3-column grids of options. The first grid holds exchange items paid from
 * the balance; the second holds recharge items paid through an external pay way. A single
 * selection across both grids is tracked by selectedPayType plus selectedPosition. The deposit
 * button either opens a confirm dialog (exchange) or asks the presenter to create an order for the
 * chosen pay way. Order parameters come back through show*Parameter and go to PayManager; its
 * results arrive as sticky EventBus states, and after a one-second delay the order is queried. A
 * verified payment shows a dialog, posts a sticky PayVerifyState and closes the screen.
 */
package com.selnovik.xuetang.deposit;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.bookShelf.UserSignInfo;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.rx.CacheStore;
import com.selnovik.xuetang.view.dialog.ExchangeCoinDialog;
import com.selnovik.xuetang.view.popup.PayWayPopup;
import com.selnovik.xuetang.welfarecenter.WelfareCenter;
import com.selnovik.xuetang.welfarecenter.WelfareCenterContract;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;
import com.selnovik.xuetang.welfarecenter.WelfareStatus;
import com.tortalor.baselayer.pay.PayAliParameter;
import com.tortalor.baselayer.pay.PayAliState;
import com.tortalor.baselayer.pay.PayAliVerifyBean;
import com.tortalor.baselayer.pay.PayManager;
import com.tortalor.baselayer.pay.PayQQWalletParameter;
import com.tortalor.baselayer.pay.PayQQWalletState;
import com.tortalor.baselayer.pay.PayQQWalletVerifyBean;
import com.tortalor.baselayer.pay.PayVerifyState;
import com.tortalor.baselayer.pay.PayWeChatParameter;
import com.tortalor.baselayer.pay.PayWeChatState;
import com.tortalor.baselayer.pay.PayWeChatVerifyBean;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both contracts so the deposit presenter and the welfare presenter can call back into
 * this screen.
 */
public class DepositActivity extends BaseActivity implements DepositContract.DepositView, WelfareCenterContract.View2 {

    private static final String TAG = LogUtils.getInstance().getTag(DepositActivity.class);
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerView1)
    RecyclerView mRecyclerView1;
    @Bind(R.id.recyclerView2)
    RecyclerView mRecyclerView2;
    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    @Bind(R.id.tv_pay_way)
    TextView mTvPayWay;
    @Bind(R.id.iv_pay_way)
    ImageView mIvPayWay;
    @Bind(R.id.tv_deposit)
    TextView mTvDeposit;
    @Bind(R.id.rl_root)
    RelativeLayout mRoot;
    @Inject
    DepositPresenter presenter;
    @Inject WelfareCenterPresenter welfareCenterPresenter;
    /**
     * exchangeAdapter feeds mRecyclerView1 and rechargeAdapter feeds mRecyclerView2.
     */
    private DepositAdapter exchangeAdapter, rechargeAdapter;
    /**
     * For exchange items this holds deposit.taskId, for recharge items deposit.id; it is what the
     * order-creation calls send.
     */
    private String selectedTaskId;
    /**
     * This index points into whichever list selectedPayType names, so the two must always change
     * together.
     */
    private int selectedPosition;
    /**
     * Starts at 0, so a recharge uses the first pay way until the popup reports another choice.
     */
    private int payWayIndex;
    private PayWayPopup payWayDialog;
    /**
     * Set only when an order was created successfully. It lets handleWeChatState tell a result for
     * this screen's order apart from an unrelated sticky state; the same holds for
     * qqWalletParameter and aliParameter.
     */
    private PayWeChatParameter wechatParameter;
    // "exchange" or "deposit", tells which list holds the current selection
    private String selectedPayType;
    private PayQQWalletParameter qqWalletParameter;
    private ExchangeCoinDialog confirmDialog;
    private PayAliParameter aliParameter;

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop. Sticky pay states posted while the
        // screen is stopped are still delivered when it registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_deposit;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Must run before initData, because presenter and welfareCenterPresenter stay null until
        // inject fills them.
        DaggerDepositComponent.builder().activityComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initData() {
        presenter.attachView(this);
        presenter.fetchDepositInfo(UserLogin.getUserLogin().getUserId());
    }

    @Override
    protected void initView() {
        setupToolbar(mToolbar, true, R.string.recharge);
        setupRecyclerViews();
    }

    private void setupRecyclerViews() {
        // Both adapters start without data. The lists arrive later through setNewData in
        // showDepositInfo.
        exchangeAdapter = new DepositAdapter(null);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3);
        mRecyclerView1.setLayoutManager(gridLayoutManager1);
        mRecyclerView1.setAdapter(exchangeAdapter);
        rechargeAdapter = new DepositAdapter(null);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
        mRecyclerView2.setLayoutManager(gridLayoutManager2);
        mRecyclerView2.setAdapter(rechargeAdapter);
        exchangeAdapter.setOnItemClickListener(this::onExchangeItemClick);
        rechargeAdapter.setOnItemClickListener(this::onRechargeItemClick);
    }

    /**
     * If the current selection is in the recharge list (or there is none yet), the recharge item
     * at selectedPosition is cleared before the tapped exchange item is selected. If the selection
     * is already in this list, it moves only when a different cell is tapped; re-tapping the
     * selected cell does nothing. Example: recharge item 1 preselected, tap exchange item 2 →
     * recharge[1] off, exchange[2] on, selectedPosition = 2.
     */
    private void onExchangeItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!"exchange".equals(selectedPayType)) {
            List<Deposit> data = rechargeAdapter.getData();
            // Needs the recharge list to have an item at selectedPosition.
            data.get(selectedPosition).setSelected(false);
            rechargeAdapter.notifyItemChanged(selectedPosition);
            data = exchangeAdapter.getData();
            Deposit deposit = data.get(position);
            deposit.setSelected(true);
            mTvDeposit.setText(String.format(getString(R.string.exchange_1_s_yuan), deposit.amount));
            selectedTaskId = deposit.taskId;
            selectedPayType = "exchange";
            selectedPosition = position;
            exchangeAdapter.notifyItemChanged(position);
            // Exchange items spend the balance, so the button state depends on whether the balance
            // covers the amount.
            updateDepositButton(deposit);
        } else if (selectedPosition != position) {
            List<Deposit> data = exchangeAdapter.getData();
            data.get(selectedPosition).setSelected(false);
            exchangeAdapter.notifyItemChanged(selectedPosition);
            Deposit deposit = data.get(position);
            deposit.setSelected(true);
            selectedTaskId = deposit.taskId;
            selectedPayType = "exchange";
            selectedPosition = position;
            exchangeAdapter.notifyItemChanged(position);
            updateDepositButton(deposit);
        }
    }

    /**
     * Mirrors onExchangeItemClick for the recharge list. A recharge is paid externally, so there
     * is no balance check: the button is simply made blue and clickable again, which undoes any
     * disabling left by an exchange selection.
     */
    private void onRechargeItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!"deposit".equals(selectedPayType)) {
            List<Deposit> data = exchangeAdapter.getData();
            data.get(selectedPosition).setSelected(false);
            exchangeAdapter.notifyItemChanged(selectedPosition);
            data = rechargeAdapter.getData();
            Deposit deposit = data.get(position);
            deposit.setSelected(true);
            mTvDeposit.setText(String.format(getString(R.string.recharge_1_s_yuan), deposit.amount));
            // Recharge orders are keyed by the item's id, not its taskId.
            selectedTaskId = deposit.id;
            selectedPayType = "deposit";
            selectedPosition = position;
            rechargeAdapter.notifyItemChanged(position);
            int color = ContextCompat.getColor(this, R.color.commonBlue);
            mTvDeposit.setBackgroundColor(color);
            mTvDeposit.setClickable(true);
        } else if (selectedPosition != position) {
            List<Deposit> data = rechargeAdapter.getData();
            data.get(selectedPosition).setSelected(false);
            rechargeAdapter.notifyItemChanged(selectedPosition);
            Deposit deposit = data.get(position);
            deposit.setSelected(true);
            mTvDeposit.setText(String.format(getString(R.string.recharge_1_s_yuan), deposit.amount));
            selectedTaskId = deposit.id;
            selectedPayType = "deposit";
            selectedPosition = position;
            rechargeAdapter.notifyItemChanged(position);
        }
    }

    private void updateDepositButton(Deposit deposit) {
        // The balance is read back from the label that showDepositInfo filled from getCash. The
        // text must be a plain decimal such as "12.50"; anything else makes the BigDecimal
        // constructor throw NumberFormatException.
        Float balance = new BigDecimal(mTvBalance.getText().toString()).floatValue();
        Float price = new BigDecimal(deposit.amount).floatValue();
        int color;
        // Example: balance 12.50 and amount "10" gives 12.5 >= 10, so the button is blue and
        // clickable; amount "20" gives a grey, unclickable button with the not_sufficient_funds
        // text.
        if (balance >= price) {
            color = ContextCompat.getColor(this, R.color.commonBlue);
            mTvDeposit.setClickable(true);
            mTvDeposit.setText(String.format(getString(R.string.exchange_1_s_yuan), deposit.amount));
        } else {
            color = ContextCompat.getColor(this, R.color.color_dddddd);
            mTvDeposit.setClickable(false);
            mTvDeposit.setText(getString(R.string.not_sufficient_funds));
        }
        mTvDeposit.setBackgroundColor(color);
    }

    @OnClick(R.id.ll_pay_way)
    public void clickPayWay() {
        // The popup is created once and reused; the isShowing check keeps a second tap from
        // showing it again while it is open.
        if (payWayDialog == null) {
            payWayDialog = new PayWayPopup(this);
        }
        if (payWayDialog.isShowing()) {
            return;
        }
        payWayDialog.showAtLocation(mRoot, Gravity.NO_GRAVITY, 0, 0);
        // setPayWay receives the index the user picks in the popup.
        payWayDialog.setListener(this::setPayWay);
    }

    private void setPayWay(int payWay) {
        payWayIndex = payWay;
        int icon;
        String payWayStr;
        // Indexes 0, 1 and 2 each get their own icon and label. Any other value shows the same
        // icon and label as 0.
        switch (payWay) {
            case 0:
                icon = R.drawable.icon_deposit_wx;
                payWayStr = getString(R.string.wechat_pay);
                break;
            case 1:
                icon = R.drawable.icon_deposit_ali;
                payWayStr = getString(R.string.ali_pay);
                break;
            case 2:
                icon = R.drawable.icon_deposit_qq;
                payWayStr = getString(R.string.qq_wallet_pay);
                break;
            default:
                icon = R.drawable.icon_deposit_wx;
                payWayStr = getString(R.string.wechat_pay);
                break;
        }
        Glide.with(this).load(icon).into(mIvPayWay);
        mTvPayWay.setText(payWayStr);
    }

    @OnClick(R.id.tv_deposit)
    public void payOrderOrExchange() {
        // The else branch covers "deposit" and also null, so with no selection a payment order is
        // attempted using the current selectedTaskId.
        if ("exchange".equals(selectedPayType)) {
            Deposit deposit = exchangeAdapter.getData().get(selectedPosition);
            // The lambda captures this deposit, so confirming sends the item that was selected
            // when the button was tapped.
            confirmDialog = new ExchangeCoinDialog(this, deposit.amount, deposit.coin, v -> confirmExchange(deposit, v));
            confirmDialog.show();
        } else {
            switch (payWayIndex) {
                case 0:
                    // The same channel string is passed again in handleWeChatState when querying
                    // this order; the Ali and QQ cases pair their strings the same way.
                    presenter.createWeChatPayment("wxPayApp", selectedTaskId, UserLogin.getUserLogin().getUserId());
                    break;
                case 1:
                    presenter.createAliPayment("aliPayApp", selectedTaskId, UserLogin.getUserLogin().getUserId());
                    break;
                case 2:
                    presenter.createQQWalletPayment("qqPayApp", selectedTaskId, UserLogin.getUserLogin().getUserId());
                    break;
            }
        }
    }

    private void confirmExchange(Deposit deposit, View v) {
        // The dialog closes before the request goes out; the outcome comes back through
        // showMessage.
        confirmDialog.dismiss();
        presenter.exchangeCoin(UserLogin.getUserLogin().getUserId(), deposit.taskId, deposit.amount, deposit.coin);
    }

    @Override
    public void showContent() {
        // Does something only when there is no network, in which case it shows the no_wifi
        // message.
        if (!NetworkUtils.isConnected()) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showPayWeChatParameter(PayWeChatParameter parameter) {
        // Status 200 means the order was created. Only then is the parameter stored and passed to
        // PayManager; any other status shows the server message and leaves wechatParameter
        // unchanged.
        if (parameter.status == 200) {
            wechatParameter = parameter;
            PayManager.getInstance().payWeChat(this, parameter);
        } else {
            MessageDialog alertDialog = new MessageDialog(this);
            alertDialog.setMessage(parameter.message).show();
        }
    }

    @Override
    public void showPayWeChatVerifyBean(PayWeChatVerifyBean bean) {
        if (bean.status == 200) {
            MessageDialog alertDialog = new MessageDialog(this);
            alertDialog.setMessage("支付成功").show();
            //支付成功后的动作
            PayVerifyState state = new PayVerifyState();
            // Posted as sticky so a subscriber that registers after this screen closes still gets
            // the state. finish() follows at once, without waiting for the dialog or the welfare
            // request.
            EventBus.getDefault().postSticky(state);
            welfareCenterPresenter.loadWelfareTask(UserLogin.getUserLogin().getUserId(), "10");
            finish();
        } else {
            MessageDialog alertDialog = new MessageDialog(this);
            alertDialog.setMessage(bean.message).show();
        }
    }

    @Override
    public void showWelfareCenter(WelfareCenter welfareCenter) {
        // FIRST_RECHARGE is posted, not sticky, only when both status is 200 and state is 100;
        // every other response is ignored.
        if (200 == welfareCenter.status) {
            LogUtils.getInstance().debug(TAG, welfareCenter.toString());
            if (100 == welfareCenter.state) {
                EventBus.getDefault().post(WelfareStatus.FIRST_RECHARGE);
            }
        }
    }

    @Override
    public void showWelfareCenterList(List<WelfareCenter> welfareCenters) {

    }

    @Override
    public void showPayQQWalletParameter(PayQQWalletParameter parameter) {
        // Same flow as showPayWeChatParameter, for the QQ wallet order.
        if (parameter.status == 200) {
            qqWalletParameter = parameter;
            PayManager.getInstance().payQQWallet(this, parameter);
        } else {
            MessageDialog alertDialog = new MessageDialog(this);
            alertDialog.setMessage(parameter.message).show();
        }
    }

    @Override
    public void showPayQQWalletVerifyBean(PayQQWalletVerifyBean bean) {
        // Same success and failure handling as showPayWeChatVerifyBean.
        if (bean.status == 200) {
            MessageDialog alertDialog = new MessageDialog(this);
            alertDialog.setMessage("支付成功").show();
            //支付成功后的动作
            PayVerifyState state = new PayVerifyState();
            EventBus.getDefault().postSticky(state);
            welfareCenterPresenter.loadWelfareTask(UserLogin.getUserLogin().getUserId(), "10");
            finish();
        } else {
            MessageDialog alertDialog = new MessageDialog(this);
            alertDialog.setMessage(bean.message).show();
        }
    }

    @Override
    public void showPayAliParameter(PayAliParameter parameter) {
        // Same flow as showPayWeChatParameter, for the Ali order.
        if (parameter.status == 200) {
            aliParameter = parameter;
            PayManager.getInstance().payAli(this, parameter);
        } else {
            MessageDialog alertDialog = new MessageDialog(this);
            alertDialog.setMessage(parameter.message).show();
        }
    }

    @Override
    public void showPayAliVerifyBean(PayAliVerifyBean bean) {
        // Same success and failure handling as showPayWeChatVerifyBean.
        if (bean.status == 200) {
            MessageDialog alertDialog = new MessageDialog(this);
            alertDialog.setMessage("支付成功").show();
            //支付成功后的动作
            PayVerifyState state = new PayVerifyState();
            EventBus.getDefault().postSticky(state);
            welfareCenterPresenter.loadWelfareTask(UserLogin.getUserLogin().getUserId(), "10");
            finish();
        } else {
            MessageDialog alertDialog = new MessageDialog(this);
            alertDialog.setMessage(bean.message).show();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayWeChatState(PayWeChatState state) {
        // Because the subscription is sticky, the last PayWeChatState is also delivered on every
        // register, not only when a new one is posted. The Handler is created on the main thread
        // (MAIN mode), so the check runs there one second later.
        new Handler().postDelayed(() -> handleWeChatState(state), 1000);
    }

    private void handleWeChatState(PayWeChatState state) {
        // Results are ignored unless this screen created a WeChat order (the parameter is set) and
        // the state is SUCCEED. The order is queried; the screen closes once it is verified.
        if (wechatParameter != null && state == PayWeChatState.SUCCEED) {
            presenter.queryWeChatOrder("wxPayApp", wechatParameter.getOrderId());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayQQWalletState(PayQQWalletState state) {
        // Same delayed, sticky handling as onPayWeChatState; handleQQWalletState only queries when
        // this screen created a QQ wallet order and the state is SUCCEED.
        new Handler().postDelayed(() -> handleQQWalletState(state), 1000);
    }

    private void handleQQWalletState(PayQQWalletState state) {
        if (qqWalletParameter != null && state == PayQQWalletState.SUCCEED) {
            presenter.queryQQWalletOrder("qqPayApp", qqWalletParameter.getOrderId());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayAliState(PayAliState state) {
        // Same delayed, sticky handling as onPayWeChatState; handleAliState only queries when this
        // screen created an Ali order and the state is SUCCEED.
        new Handler().postDelayed(() -> handleAliState(state), 1000);
    }

    private void handleAliState(PayAliState state) {
        if (aliParameter != null && state == PayAliState.SUCCEED) {
            presenter.queryAliOrder("aliPayApp", aliParameter.getOrderId());
        }
    }

    @Override
    public void showDepositInfo(DepositInfo depositInfo) {
        // Exchange items are shown as they arrive, with nothing preselected.
        List<Deposit> exchange = depositInfo.getExchange();
        exchangeAdapter.setNewData(exchange);
        List<Deposit> recharge = depositInfo.getRecharge();
        // Preselect the second recharge option
        if (recharge.size() > 1) {
            Deposit deposit = recharge.get(1);
            deposit.setSelected(true);
            mTvDeposit.setText(String.format(getString(R.string.recharge_1_s_yuan), deposit.amount));
            selectedTaskId = deposit.id;
            selectedPayType = "deposit";
            selectedPosition = 1;
        }
        rechargeAdapter.setNewData(recharge);
        // updateDepositButton later parses this text, so cash must be a decimal string.
        mTvBalance.setText(depositInfo.getCash());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detaching, the presenter no longer calls back into this destroyed screen.
        presenter.detachView();
        // A popup or dialog still open when the activity is destroyed is dismissed and its
        // reference dropped.
        if (payWayDialog != null && payWayDialog.isShowing()) {
            payWayDialog.dismiss();
            payWayDialog = null;
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    @Override
    public void showUserSignInfo(UserSignInfo userSignInfo) {

    }

    @Override
    public void showMessage(String message) {
        // Only the exact message "success" opens the withdraw record list, stores the
        // refresh_user_wallet key in CacheStore and closes the screen. Any other text is shown in
        // a dialog.
        if ("success".equals(message)) {
            ActivityNavigator.getInstance().openWithdrawRecordListDefault(this);
            CacheStore.getInstance().put("refresh_user_wallet", "");
            finish();
        } else {
            new MessageDialog(this).setMessage(message).show();
        }
    }

    @Override
    public void showEmpty() {

    }
}
