/*
 * A screen that confirms a withdrawal. It collects a verification code and a name and submits them
 * with the amount passed in the "cashNum" intent extra. The submit button is enabled only when
 * both inputs are present, and its colors track that state through canSubmit. On a "success"
 * result it stores a "finish_withdraw" entry and opens the withdraw record list, passing whether
 * the amount was one yuan. Any other result is shown as a message. It also closes itself when a
 * "finish_withdraw" event arrives on the bus.
 */
package com.selnovik.xuetang.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.rx.CacheStore;
import com.dalimao.corelibrary.VerificationCodeInput;
import com.flyco.roundview.RoundTextView;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

public class WithdrawConfirmActivity extends BaseActivity implements WithdrawContract.View2 {

  private static final String logTag = LogUtils.getInstance().getTag(WithdrawConfirmActivity.class);

  @Bind(R.id.toolbar)
  Toolbar mToolbar;
  @Bind(R.id.vcode)
  VerificationCodeInput mVCode;
  @Bind(R.id.et_name)
  EditText mEtName;
  @Bind(R.id.tv_withdraw)
  RoundTextView mTvWithdraw;

  /**
   * Set only by the code input's complete listener, so it stays null until all digits are entered.
   */
  private String verifyCode;
  private String cashNum;
  private String inputName;
  private boolean isYuanOne;
  /**
   * Tracks the button's current enabled look, and withdraw reads it to decide whether to submit.
   */
  private boolean canSubmit;

  @Inject
  WithdrawPresenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Close this screen once the withdraw flow has finished
    rxBus.register("finish_withdraw", action -> finishOnEvent(action));
  }

  void finishOnEvent(Object action) {
    finish();
  }

  @Override
  protected void injectComponent(AppComponent appComponent) {
    DaggerWithdrawComponent
        .builder()
        .setAppComponent(appComponent)
        .build()
        .injectWithdrawConfirmActivity(this);
  }

  @Override
  protected void initPresenter() {
    presenter.attachView(this);

    Intent intent = getIntent();
    // The starting screen must supply "cashNum". If it is missing, the BigDecimal call below
    // throws on a null value.
    cashNum = intent.getStringExtra("cashNum");

    // intValue truncates, so "1" and "1.5" both count as one yuan here, while "0.9" and "2" do
    // not.
    isYuanOne = new BigDecimal(cashNum).intValue() == 1;
  }

  @Override
  protected void initViews() {
    initToolbar(mToolbar, true, R.string.order_confirm);

    mVCode.setOnCompleteListener(content -> setVerifyCode(content));

    TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The button is enabled only when the name is non-empty and a full code has already been
        // entered. inputName is updated after this check, and the check uses s directly.
        if (s.length() > 0 && !TextUtils.isEmpty(s.toString()) && verifyCode != null) {
          setSubmitEnabled(true);
        } else {
          setSubmitEnabled(false);
        }
        inputName = s.toString();
      }
    };
    mEtName.addTextChangedListener(textWatcher);
  }

  void setVerifyCode(String code) {
    verifyCode = code;
    // Entering the code can only turn the button on. A name typed before the code is completed
    // enables submit here instead of in the text watcher.
    if(!TextUtils.isEmpty(inputName)){
      setSubmitEnabled(true);
    }
  }

  private void setSubmitEnabled(boolean enabled) {
    // Returning early when the state is unchanged avoids recoloring the button on every keystroke.
    if (canSubmit == enabled) return;

    canSubmit = enabled;

    int textColor;
    int bgColor;

    if (enabled) {
      textColor = ContextCompat.getColor(this, R.color.white);
      bgColor = ContextCompat.getColor(this, R.color.color_ff4f21);

    } else {
      textColor = ContextCompat.getColor(this, R.color.black);
      bgColor = ContextCompat.getColor(this, R.color.color_dddddd);
    }

    mTvWithdraw.setTextColor(textColor);
    mTvWithdraw.getDelegate().setBackgroundColor(bgColor);
  }

  @OnClick(R.id.tv_withdraw)
  public void withdraw() {
    // The tap listener always fires, so this flag is what blocks submission with incomplete input.
    if(canSubmit){
      presenter.submitWithdraw(UserLogin.getUserLogin().getUserId(), cashNum, verifyCode, inputName);
    }
  }

  @Override
  public void showContent() {
    if (!NetworkUtils.isConnected()) {
      new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
    }
  }

  @Override
  public void showBalance(Balance balance) {

  }

  @Override
  public void showEmpty() {

  }

  @Override
  public void showWithdraw(Withdraw withdraw) {

  }

  @Override
  public void showWithdrawList(List<Withdraw> list) {

  }

  @Override
  public void showSubmitMessage(String checkMessage) {
    // Only the exact string "success" counts as success. Any other text, including an empty one,
    // is shown to the user as an error message.
    if ("success".equals(checkMessage)) {
      CacheStore.getInstance().put("finish_withdraw", "");
      ActivityNavigator.getInstance().openWithdrawRecordList(this, isYuanOne);
    } else {
      new MessageDialog(this).setMessage(checkMessage).show();
    }
  }

  @Override
  public void showExchangeMessage(String message) {

  }

  @Override
  public void showFirstRecords(List<WithdrawRecord> list) {

  }

  @Override
  public void showMoreRecords(List<WithdrawRecord> list) {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Detaching after super.onDestroy stops the presenter from calling back into this finished
    // activity.
    presenter.detachView();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_withdraw_confirm;
  }
}
