/*
 * Runs a recharge screen where the user either pays for a recharge item through a chosen payment
 * channel or exchanges wallet balance for an exchange item. One selection is shared across two
 * three-column grids. On start the presenter loads the item lists and balance, and onDepositInfo
 * fills both grids and preselects the second recharge item. Paying for a recharge asks the
 * presenter for channel parameters and hands them to PayManager. A sticky EventBus payment state
 * event then triggers server verification of the stored order after one second. A verified payment
 * reports the recharge, posts a sticky PayVerifyState, completes welfare task "10" and closes,
 * while an exchange goes through a confirmation dialog and the presenter's exchange call instead.
 */
package com.selnovik.xuetang.book.component.activity.deposit;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;

import com.billy.cc.core.component.CC;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.DepositInfoModel;
import com.selnovik.xuetang.book.component.activity.model.DepositModel;
import com.selnovik.xuetang.book.component.activity.model.WelfareCenterModel;
import com.selnovik.xuetang.book.component.adapter.DepositAdapter;
import com.selnovik.xuetang.book.component.databinding.DepositBinding;
import com.selnovik.xuetang.book.component.popup.PayTypePopup;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.base.UserLogin;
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
import com.tortalor.baselayer.rxbus.RxBus;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.view.dialog.ExchangeDialog;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值
 */
public class DepositActivity extends BaseAppActivity implements DepositContract.View2 {

    private static final String TAG = LogUtils.getInstance().getTag(DepositActivity.class);
    DepositPresenter presenter;
    DepositBinding binding;
    private DepositAdapter exchangeAdapter;
    private DepositAdapter rechargeAdapter;
    private PayTypePopup payTypePopup;
    /**
     * Holds 0 for WeChat, 1 for Alipay and 2 for QQ Wallet, as picked in the popup; it stays 0
     * (WeChat) until the user picks another channel.
     */
    private int payType;// 支付方式
    /**
     * Server ID of the current selection: taskId for an exchange item and id for a recharge item;
     * pay() sends it when requesting payment parameters.
     */
    private String selectedId;
    /**
     * Each parameter field is kept from a status-200 response so the delayed state handler can
     * read its order ID; while a field is null, that channel's handler does nothing.
     */
    private PayWeChatParameter weChatParameter;
    private PayAliParameter aliParameter;
    private PayQQWalletParameter qqWalletParameter;
    /**
     * Holds "exchange" or "deposit", or null before any selection, and tells which adapter
     * selectedPosition indexes into.
     */
    private String selectedType;// 选中的项目类型
    private int selectedPosition;// 选中项目的位置
    private ExchangeDialog confirmDialog;

    private String bookId;
    /**
     * Only recharge selections set this; reportPayment sends it.
     */
    private String selectedAmount; // 选中项目的金额
    private long payStartTime = 0;
    /**
     * Millisecond timestamp of the last recharge report, sent to the server as text.
     */
    private long submitTime = 0;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter, then dismisses the popup and the dialog, but only
        // if each is still showing.
        if (presenter != null) {
            presenter.detachView();
        }
        if (payTypePopup != null && payTypePopup.isShowing()) {
            payTypePopup.dismiss();
            payTypePopup = null;
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.component_book_activity_deposit);
    }

    @Override
    protected void initData() {
        // Optional extra; when it is absent or empty, reportPayment sends nothing.
        bookId = getIntent().getStringExtra("bookId");
        presenter = new DepositPresenter(this);
        presenter.attachView(this);
        // The lists and balance come back in onDepositInfo, which fills the adapters created in
        // setupAdapters.
        presenter.getDepositInfo(UserLogin.getUserLogin().getUserId());
        setClickListeners();
    }

    @Override
    protected void initView() {
        initToolbar(binding.toolbar, true, R.string.recharge);
        setupAdapters();
    }

    /**
     * Both click handlers keep one selection across the two lists by clearing the old highlight in
     * whichever adapter selectedType names before marking the new item.
     */
    private void setupAdapters() {
        exchangeAdapter = new DepositAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.exchangeRecyclerView.setLayoutManager(gridLayoutManager);
        binding.exchangeRecyclerView.setAdapter(exchangeAdapter);
        rechargeAdapter = new DepositAdapter(null);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
        binding.rechargeRecyclerView.setLayoutManager(gridLayoutManager2);
        binding.rechargeRecyclerView.setAdapter(rechargeAdapter);
        exchangeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Coming from the recharge list, or from no selection at all: the old recharge
            // highlight is cleared using selectedPosition before that field is overwritten.
            if (!"exchange".equals(selectedType)) {
                if ("deposit".equals(selectedType)) {
                    ((DepositModel) rechargeAdapter.getData().get(selectedPosition)).setSelected(false);
                    rechargeAdapter.notifyItemChanged(selectedPosition);
                }
                DepositModel model = (DepositModel) exchangeAdapter.getData().get(position);
                model.setSelected(true);
                // This text is replaced straight away by updatePayButton, which may show the
                // insufficient-funds text instead.
                binding.payButton.setText(String.format(getString(R.string.exchange_1_s_yuan), model.amount));
                selectedId = model.taskId;
                selectedType = "exchange";
                selectedPosition = position;
                exchangeAdapter.notifyItemChanged(position);
                updatePayButton(model);
            } else {
                // Tapping the exchange item that is already selected does nothing.
                if (selectedPosition != position) {
                    ((DepositModel) exchangeAdapter.getData().get(selectedPosition)).setSelected(false);
                    exchangeAdapter.notifyItemChanged(selectedPosition);
                    DepositModel model = (DepositModel) exchangeAdapter.getData().get(position);
                    model.setSelected(true);
                    selectedId = model.taskId;
                    selectedType = "exchange";
                    selectedPosition = position;
                    exchangeAdapter.notifyItemChanged(position);
                    updatePayButton(model);
                }
            }
        });
        rechargeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Mirrors the exchange handler: coming from the exchange list clears that adapter's
            // highlight first, and a null selectedType skips the clearing.
            if (!"deposit".equals(selectedType)) {
                if ("exchange".equals(selectedType)) {
                    ((DepositModel) exchangeAdapter.getData().get(selectedPosition)).setSelected(false);
                    exchangeAdapter.notifyItemChanged(selectedPosition);
                }
                DepositModel model = (DepositModel) rechargeAdapter.getData().get(position);
                model.setSelected(true);
                selectedAmount = model.amount;
                binding.payButton.setText(String.format(getString(R.string.recharge_1_s_yuan), selectedAmount));
                selectedId = model.id;
                selectedType = "deposit";
                selectedPosition = position;
                rechargeAdapter.notifyItemChanged(position);
                // The button is re-enabled and turned blue here because a previous exchange
                // selection may have greyed it out and made it unclickable.
                int color = ContextCompat.getColor(this, R.color.commonBlue);
                binding.payButton.setBackgroundColor(color);
                binding.payButton.setClickable(true);
            } else {
                // Moving within the recharge list only updates the text and the highlight; the
                // button's colour and clickability stay as they were.
                if (selectedPosition != position) {
                    ((DepositModel) rechargeAdapter.getData().get(selectedPosition)).setSelected(false);
                    rechargeAdapter.notifyItemChanged(selectedPosition);
                    DepositModel model = (DepositModel) rechargeAdapter.getData().get(position);
                    model.setSelected(true);
                    selectedAmount = model.amount;
                    binding.payButton.setText(String.format(getString(R.string.recharge_1_s_yuan), selectedAmount));
                    selectedId = model.id;
                    selectedType = "deposit";
                    selectedPosition = position;
                    rechargeAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    // 余额足够时才允许兑换
    private void updatePayButton(DepositModel model) {
        // Both strings go through BigDecimal and then float. For example, a balance of "12.5" and
        // an amount of "10" give 12.5 >= 10, so the button turns blue and shows the exchange text,
        // while an amount of "20" greys it out. A balance text that is not a number makes the
        // BigDecimal constructor throw NumberFormatException.
        Float cashF = new BigDecimal(binding.cashText.getText().toString()).floatValue();
        Float amountF = new BigDecimal(model.amount).floatValue();
        int color = 0;
        if (cashF >= amountF) {
            color = ContextCompat.getColor(this, R.color.commonBlue);
            binding.payButton.setClickable(true);
            binding.payButton.setText(String.format(getString(R.string.exchange_1_s_yuan), model.amount));
        } else {
            color = ContextCompat.getColor(this, R.color.color_dddddd);
            binding.payButton.setClickable(false);
            binding.payButton.setText(getString(R.string.not_sufficient_funds));
        }
        binding.payButton.setBackgroundColor(color);
    }

    private void setClickListeners() {
        binding.payTypeLayout.setOnClickListener(v -> showPayTypePopup());
        binding.payButton.setOnClickListener(view -> pay());
    }

    public void showPayTypePopup() {
        // The popup is created once and reused; a call while it is already showing returns before
        // the listener is set again.
        if (payTypePopup == null) {
            payTypePopup = new PayTypePopup(this);
        }
        if (payTypePopup.isShowing()) {
            return;
        }
        payTypePopup.showAtLocation(binding.rootLayout, Gravity.NO_GRAVITY, 0, 0);
        // The listener is set again on every show; it stores the chosen type and updates the icon
        // and label. An unknown type falls back to the WeChat icon and name, but payType keeps the
        // raw value, so pay() then sends no parameter request.
        payTypePopup.setOnPayTypeSelectedListener(type -> {
            payType = type;
            int iconRes;
            String typeName;
            switch (type) {
                case 0:
                    iconRes = R.drawable.icon_deposit_wx;
                    typeName = getString(R.string.wechat_pay);
                    break;
                case 1:
                    iconRes = R.drawable.icon_deposit_ali;
                    typeName = getString(R.string.ali_pay);
                    break;
                case 2:
                    iconRes = R.drawable.icon_deposit_qq;
                    typeName = getString(R.string.qq_wallet_pay);
                    break;
                default:
                    iconRes = R.drawable.icon_deposit_wx;
                    typeName = getString(R.string.wechat_pay);
                    break;
            }
            Glide.with(this).load(iconRes).into(binding.payTypeIcon);
            binding.payTypeName.setText(typeName);
        });
    }

    public void pay() {
        // For an exchange, the request goes out only from the confirmation dialog's button, after
        // the dialog is dismissed.
        if ("exchange".equals(selectedType)) {
            DepositModel model = (DepositModel) exchangeAdapter.getData().get(selectedPosition);
            // The lambda reads the confirmDialog field, which is assigned before the dialog is
            // shown and can be clicked.
            confirmDialog = new ExchangeDialog(this, model.amount, model.coin, view -> {
                confirmDialog.dismiss();
                presenter.exchange(UserLogin.getUserLogin().getUserId(), model.taskId, model.amount, model.coin);
            });
            confirmDialog.show();
        } else {
            // For a recharge, parameters are requested for selectedId on the chosen channel, and
            // the answer arrives in the matching on...PayParameter callback.
            payStartTime = System.currentTimeMillis();
            switch (payType) {
                case 0:
                    presenter.getWeChatPayParameter("wxPayApp", selectedId, UserLogin.getUserLogin().getUserId());
                    break;
                case 1:
                    presenter.getAliPayParameter("aliPayApp", selectedId, UserLogin.getUserLogin().getUserId());
                    break;
                case 2:
                    presenter.getQQWalletPayParameter("qqPayApp", selectedId, UserLogin.getUserLogin().getUserId());
                    break;
            }
        }
    }

    @Override
    public void onRequestStart() {
        // Only shows a warning when offline; nothing here stops the request.
        if (!NetworkUtils.isConnected()) {
            new MessageDialog(this).setMessage(this.getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public void onResult(BaseBean bean) {

    }

    @Override
    public void onWeChatPayParameter(PayWeChatParameter weChatParameter) {
        // With status 200 the parameters are kept for the later state event and PayManager starts
        // the WeChat payment; any other status shows the server message.
        if (weChatParameter.status == 200) {
            this.weChatParameter = weChatParameter;
            PayManager.getInstance().payWeChat(this, weChatParameter);
        } else {
            new MessageDialog(this).setMessage(weChatParameter.message).show();
        }
    }

    @Override
    public void onWeChatPayVerified(PayWeChatVerifyBean bean) {
        // reportPayment runs before finish() while selectedAmount and bookId are still set.
        // Because PayVerifyState is posted as sticky, EventBus keeps it for subscribers that
        // register later.
        if (bean.status == 200) {
            new MessageDialog(this).setMessage("支付成功").show();
            reportPayment();
            EventBus.getDefault().postSticky(new PayVerifyState());
            presenter.completeWelfareTask(UserLogin.getUserLogin().getUserId(), "10");
            finish();
        } else {
            new MessageDialog(this).setMessage(bean.message).show();
        }
    }

    @Override
    public void onQQWalletPayParameter(PayQQWalletParameter parameter) {
        // Handled the same way as the WeChat parameters, but the parameters are kept for the QQ
        // Wallet state handler.
        if (parameter.status == 200) {
            this.qqWalletParameter = parameter;
            PayManager.getInstance().payQQWallet(this, parameter);
        } else {
            new MessageDialog(this).setMessage(parameter.message).show();
        }
    }

    @Override
    public void onQQWalletPayVerified(PayQQWalletVerifyBean bean) {
        // Same success and failure flow as onWeChatPayVerified.
        if (bean.status == 200) {
            new MessageDialog(this).setMessage("支付成功").show();
            reportPayment();
            EventBus.getDefault().postSticky(new PayVerifyState());
            presenter.completeWelfareTask(UserLogin.getUserLogin().getUserId(), "10");
            finish();
        } else {
            new MessageDialog(this).setMessage(bean.message).show();
        }
    }

    @Override
    public void onAliPayParameter(PayAliParameter aliParameter) {
        // Handled the same way as the WeChat parameters, but the parameters are kept for the
        // Alipay state handler.
        if (aliParameter.status == 200) {
            this.aliParameter = aliParameter;
            PayManager.getInstance().payAli(this, aliParameter);
        } else {
            new MessageDialog(this).setMessage(aliParameter.message).show();
        }
    }

    @Override
    public void onAliPayVerified(PayAliVerifyBean bean) {
        // Same success and failure flow as onWeChatPayVerified.
        if (bean.status == 200) {
            new MessageDialog(this).setMessage("支付成功").show();
            reportPayment();
            EventBus.getDefault().postSticky(new PayVerifyState());
            presenter.completeWelfareTask(UserLogin.getUserLogin().getUserId(), "10");
            finish();
        } else {
            new MessageDialog(this).setMessage(bean.message).show();
        }
    }

    /**
     * Verification waits 1 s after the state event arrives. Because of the null check, an event
     * only triggers verification once this instance has fetched parameters. finish() runs after a
     * successful verify result, not when the request is issued.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayWeChatState(PayWeChatState state) {
        // The event value is captured now, but the null check runs only after the delay, so it
        // sees whatever weChatParameter holds at that moment.
        new Handler().postDelayed(() -> {
            if (weChatParameter != null && state == PayWeChatState.SUCCEED) {
                presenter.verifyWeChatPay("wxPayApp", weChatParameter.getOrderId());
            }
        }, 1000);
    }

    /**
     * Same delayed, null-guarded check as the WeChat handler, verifying the QQ Wallet order.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayQQWalletState(PayQQWalletState state) {
        new Handler().postDelayed(() -> {
            if (qqWalletParameter != null && state == PayQQWalletState.SUCCEED) {
                presenter.verifyQQWalletPay("qqPayApp", qqWalletParameter.getOrderId());
            }
        }, 1000);
    }

    /**
     * Same delayed, null-guarded check as the WeChat handler, verifying the Alipay order.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayAliState(PayAliState state) {
        new Handler().postDelayed(() -> {
            if (aliParameter != null && state == PayAliState.SUCCEED) {
                presenter.verifyAliPay("aliPayApp", aliParameter.getOrderId());
            }
        }, 1000);
    }

    @Override
    public void onDepositInfo(DepositInfoModel infoModel) {
        List<DepositModel> exchangeList = infoModel.getExchange();
        // Every exchange item gets isExchange before the list reaches the adapter; recharge items
        // are left unmarked.
        for (DepositModel depositModel : exchangeList) {
            depositModel.isExchange = true;
        }
        exchangeAdapter.setNewData(exchangeList);
        List<DepositModel> rechargeList = infoModel.getRecharge();
        // With two or more recharge items, the second (index 1) is preselected, with its flag set
        // before setNewData hands the list to the adapter. With fewer items nothing is selected
        // and selectedId stays as it was, which is null on the first load.
        if (rechargeList.size() > 1) {
            DepositModel model = rechargeList.get(1);
            model.setSelected(true);
            selectedAmount = model.amount;
            binding.payButton.setText(String.format(getString(R.string.recharge_1_s_yuan), model.amount));
            selectedId = model.id;
            selectedType = "deposit";
            selectedPosition = 1;
        }
        rechargeAdapter.setNewData(rechargeList);
        // updatePayButton later parses the balance text set here.
        binding.cashText.setText(infoModel.getCash());
    }

    @Override
    public void onWelfareCenter(WelfareCenterModel model) {
        // Only status 200 together with state 100 writes an empty value under the
        // welfare_center_deposit key in the inherited preferences.
        if (200 == model.status) {
            if (100 == model.state) {
                preferences.put("welfare_center_deposit", "");
            }
        }
    }

    @Override
    public void onExchangeResult(String message) {
        // Exactly "success" opens the exchange record list through the component_web CC component,
        // posts refresh_user_wallet on RxBus and closes the screen; any other string is shown to
        // the user as the message.
        if ("success".equals(message)) {
            CC.obtainBuilder("component_web").setActionName("action_exchange_record_list").build().callAsync();
            RxBus.getInstance().post("refresh_user_wallet", "");
            finish();
        } else {
            new MessageDialog(this).setMessage(message).show();
        }
    }

    /**
     * 上报充值记录
     */
    private void reportPayment() {
        // Skipped when logged out or when no bookId was passed in; the current time in
        // milliseconds is sent as a string along with selectedAmount.
        if (UserLogin.hasLogin() && !TextUtils.isEmpty(bookId)) {
            submitTime = System.currentTimeMillis();
            presenter.uploadRechargeRecord(UserLogin.getUserLogin().getUserId(), bookId, "", String.valueOf(submitTime), "", "1", "", selectedAmount, "");
        }
    }

}
