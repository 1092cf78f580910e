/*
 * A screen where the user types a phone number to confirm an exchange. It joins the withdraw
 * presenter through an injected WithdrawPresenter. On confirm it trims the input, rejects an empty
 * or malformed number with a message dialog, and otherwise shows a non-cancelable confirmation
 * dialog with the order text and the number. The presenter is attached in initPresenter and
 * detached in onDestroy, and of the view callbacks only showContent does anything here.
 */
package com.selnovik.xuetang.withdraw;

import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.view.dialog.EasyDialog;
import com.tortalor.baselayer.utils.KeyboardUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.PhoneUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;

import javax.inject.Inject;

public class ConfirmPhoneNumActivity extends BaseActivity implements WithdrawContract.View2 {

  private static final String logTag = LogUtils.getInstance().getTag(ConfirmPhoneNumActivity.class);

  @Bind(R.id.toolbar)
  Toolbar mToolbar;
  @Bind(R.id.et_phone_num)
  EditText mEtPhoneNum;

  @Inject
  WithdrawPresenter presenter;

  private String phoneNum;

  @Override
  protected void injectComponent(AppComponent appComponent) {
    // Dagger must inject the presenter before initPresenter runs, because that method uses the
    // field at once.
    DaggerWithdrawComponent
        .builder()
        .setAppComponent(appComponent)
        .build()
        .injectConfirmPhoneNumActivity(this);
  }

  @Override
  protected void initPresenter() {
    presenter.attachView(this);
  }

  @Override
  protected void initViews() {
    initToolbar(mToolbar, true, getString(R.string.input_phone_number));

    // Opens the soft keyboard on the phone field so the user can type without tapping it first.
    KeyboardUtils.getInstance().showKeyboard(ConfirmPhoneNumActivity.this, mEtPhoneNum);
  }

  /**
   * The checks run in order. Trimmed empty input gets the "cannot be empty" message, a non-empty
   * value that PhoneUtils rejects gets the "illegal number" message, and only a valid number
   * reaches the confirmation dialog. For example, input of only spaces trims to "" and stops at
   * the first check.
   */
  @OnClick(R.id.tv_confirm)
  public void onConfirmClick() {
    phoneNum = mEtPhoneNum.getText().toString().trim();
    if (TextUtils.isEmpty(phoneNum)) {
      new MessageDialog(this).setMessage(R.string.phone_can_not_null).show();
    } else {
      if (!PhoneUtils.getInstance().isPhoneNumber(phoneNum)) {
        new MessageDialog(this).setMessage(R.string.illegal_phoneNum).show();
      } else {
        // setCancelable(false) keeps the dialog open on back presses or outside taps, so the
        // confirm button is the only way to close it.
        new EasyDialog
            .EasyDialogBuilder(this)
            .setTitle(R.string.confirm_exchange)
            .setContents("订单信息：中国移动50M流量", "手机号码：" + phoneNum)
            .setConfirmButton(R.string.immediately_exchange, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            })
            .setCancelable(false)
            .show();
      }
    }
  }

  @Override
  public void showContent() {
    // Shows the connection hint only when the device is offline; when it is online this call has
    // no visible effect.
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
    // Detaching releases the presenter's reference to this activity, so later presenter callbacks
    // do not reach a destroyed screen.
    super.onDestroy();

    presenter.detachView();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_confirm_phone_num;
  }
}
