/*
 * Screen for resetting a forgotten password with a phone number, an SMS code and a new password.
 * setupComponent injects the presenter, and attachView hands this activity to it. Taps are
 * validated locally before calling presenter.sendSmsCode or presenter.resetPassword, and the
 * answers come back through onResult and onPasswordResetResult. A successful SMS request starts a
 * one-second interval that counts down 60 seconds on the code view. onDestroy detaches the
 * presenter and cancels that interval.
 */
package com.selnovik.xuetang.login;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.main.JPushRegister;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.PhoneUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ResetPwdActivity extends BaseActivity implements VerificationLoginContract.VerificationLoginView {
    private static final String TAG = LogUtils.getInstance().getTag(ResetPwdActivity.class);

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @Bind(R.id.et_v_code)
    EditText mEtVCode;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;

    @Inject
    VerificationLoginPresenter presenter;
    /**
     * Holds the running countdown so cancelCountdown can stop it when it reaches 60 or when the
     * activity is destroyed; it stays null until the first successful SMS request.
     */
    private Subscription subscription;// 计时订阅

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        ActivityLoginComponentImpl.newBuilder()
                .appComponent(appComponent)
                .build().injectResetPwdActivity(this);
    }

    @Override
    protected void attachView() {
        presenter.attachView(this);
    }


    @Override
    protected void initViews() {
        initToolbar(mToolbar, true, getString(R.string.forget_password));
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Logs an analytics event whenever the phone field holds exactly 11 characters; no
                // validation happens here.
                boolean reusltBoolean = s.length() == 11;
                if (reusltBoolean) {
                    MobclickAgent.onEvent(ResetPwdActivity.this, "erwangjizhengquesrsjh");
                }
            }
        });
        mEtVCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same idea for the code field: the event fires only at exactly 6 characters.
                boolean reusltBoolean = s.length() == 6;
                if (reusltBoolean) {
                    MobclickAgent.onEvent(ResetPwdActivity.this, "erwangjizhengquesryzm");
                }
            }
        });
    }


    @OnClick(R.id.tv_submit)
    public void submit() {
        hideSoftKeyboard();
        String phone = mEtPhoneNum.getText().toString().trim();
        String vCode = mEtVCode.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        // Checks run in this order and only the first failure shows a dialog: empty phone, empty
        // code, empty password, invalid phone, then a code whose length is not 6. For example, a
        // blank code is reported even when the phone is also invalid.
        if (TextUtils.isEmpty(phone)) {
            new MessageDialog(this).setMessage(R.string.please_input_the_phone_number).show();
        } else if (TextUtils.isEmpty(vCode)) {
            new MessageDialog(this).setMessage(R.string.please_input_the_verification_code).show();
        } else if (TextUtils.isEmpty(pwd)) {
            new MessageDialog(this).setMessage(R.string.please_input_the_password).show();
        } else if (!PhoneUtils.getInstance().isPhoneNumber(phone)) {
            new MessageDialog(this).setMessage(R.string.illegal_phoneNum).show();
        } else if (!(vCode.length() == 6)) {
            new MessageDialog(this).setMessage(R.string.illegal_verification_code).show();
        } else {
            // The result arrives later in onPasswordResetResult; the analytics event is logged
            // only once the request has been sent.
            presenter.resetPassword(phone, vCode, pwd);
            MobclickAgent.onEvent(this, "ertijiao");
        }
    }

    @OnClick(R.id.tv_time)
    public void getVerificationCode() {
        hideSoftKeyboard();
        final String phone = mEtPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            new MessageDialog(this).setMessage(R.string.please_input_the_phone_number).show();
        } else if (!PhoneUtils.getInstance().isPhoneNumber(phone)) {
            new MessageDialog(this).setMessage(R.string.illegal_phoneNum).show();
        } else {
            presenter.sendSmsCode(phone);
            // Disables the code view at once so it cannot be tapped again while the request is
            // pending; onResult either re-enables it or starts the countdown.
            mTvTime.setEnabled(false);

            MobclickAgent.onEvent(this, "erwangjihqyzm");
        }
    }

    private void startCountdown() {
        // The first tick is 0 and comes at once, then one tick follows each second. observeOn
        // moves updateCountdown onto the main thread because it changes views.
        subscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateCountdown, ResetPwdActivity::logError);
    }

    /**
     * 每一秒更新的动作
     */
    void updateCountdown(Long aLong) {
        LogUtils.getInstance().info(TAG, "aLong = " + aLong);
        // Ticks 0 through 59 show the remaining seconds, e.g. tick 0 shows "60s" and tick 15 shows
        // "45s". Tick 60 stops the interval and re-enables the view with the regain text.
        if (aLong >= 60) {
            cancelCountdown();
            mTvTime.setEnabled(true);
            mTvTime.setText(getString(R.string.regain));
        } else {
            mTvTime.setEnabled(false);
            mTvTime.setText(String.valueOf((60 - aLong) + "s"));
        }
    }

    /**
     * 发生错误的动作
     */
    static void logError(Throwable throwable) {
        // Only logs the message; an error ends the interval, so no further ticks update the view.
        LogUtils.getInstance().error(TAG, "interval: " + throwable.getMessage());
    }

    @Override
    public void onUserLogin(UserLogin userLogin) {

    }

    @Override
    public void onResult(BaseBean baseBean) {
        // Status 200 means the SMS was requested and the countdown begins; any other status shows
        // the server message and re-enables the view disabled in getVerificationCode.
        if (baseBean.status == 200) {
            startCountdown();
        } else {
            new MessageDialog(this).setMessage(baseBean.message).show();
            mTvTime.setEnabled(true);
        }
    }

    @Override
    public void onPasswordResetResult(BaseBean baseBean) {
        // On status 200 the screen closes after showing the success message; otherwise it stays
        // open with the server message so the user can correct the input.
        if (baseBean.status == 200) {
            new MessageDialog(this)
                    .setMessage(R.string.submit_success)
                    .show();
            finish();
        } else {
            new MessageDialog(this)
                    .setMessage(baseBean.message)
                    .show();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {
        // Only warns when no network is available; it changes no view.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Stops any running countdown so ticks no longer update the views of a destroyed activity.
        cancelCountdown();
    }

    private void cancelCountdown() {
        // This guard lets cancelCountdown be called before any countdown has started or after it
        // has already ended.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onPushRegistered(JPushRegister jPushRegister) {

    }
}
