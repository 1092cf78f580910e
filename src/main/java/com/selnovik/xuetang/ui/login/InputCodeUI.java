/*
 * Second step of phone sign-in and phone binding: the user types the SMS code that the previous
 * screen requested, and a complete code goes through LoginPresenter. If a user is already logged
 * in, the code binds the phone number; otherwise it logs in with it. Replies come back through the
 * LoginContract.View callbacks, and hideError closes the shared loading dialog when a request
 * completes. The resend button stays locked while a 60-second countdown runs, and unlocks when the
 * countdown ends or when a resend is rejected or fails. On success the saved login is updated,
 * other screens are closed and this screen finishes.
 */
package com.selnovik.xuetang.ui.login;

import android.app.Dialog;
import android.databinding.DataBindingUtil;

import com.blankj.utilcode.util.KeyboardUtils;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.binding.VerifyCodeBinding;
import com.selnovik.xuetang.dialog.LoadingDialogUtils;
import com.selnovik.xuetang.ui.account.AccountSecurityUI;
import com.selnovik.xuetang.ui.read.ReadUI;
import com.selnovik.xuetang.ui.tab.TabUI;
import com.selnovik.xuetang.weight.VerificationCodeEditText;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.constant.Global;
import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.rxbus.RxBus;
import com.iyoo.framework.toast.ToastBuilder;
import com.iyoo.framework.utils.ActivityUtils;
import com.iyoo.framework.utils.AppUtils;
import com.iyoo.framework.utils.CountdownUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class InputCodeUI extends BaseUI implements LoginContract.View{
    private VerifyCodeBinding binding;
    private LoginPresenter presenter;
    /**
     * Created by the first action that needs it and reused afterwards; code entry and resend share
     * it.
     */
    private Dialog loadingDialog;
    /**
     * Read from the "isActivity" extra; when true, a successful login also posts the "ISACTIVITY"
     * event.
     */
    private boolean fromActivity;
    /**
     * Number taken from the "PHONE" extra; it is used for resend, login and binding, and is
     * written into the saved login after binding.
     */
    private String phone;
    @Override
    protected void initListener() {
                        // Reaching this screen means a code was just sent, so the button is locked
                        // at once and the same countdown as a successful resend starts.
                        binding.tvInputRetry.setClickable(false); //倒计时结束前按钮不可点击
                        new ToastBuilder(this).setMessage("验证码已发送").show();
                        // 60 * 1000 ms in total with 1000 ms steps gives 60 one-second ticks on
                        // the retry text.
                        CountdownUtil countdownUtil = new CountdownUtil(getActivity(), 60 * 1000, 1000);
                        countdownUtil.setNormalBackground(android.R.color.transparent);
                        countdownUtil.setCountingBackground(android.R.color.transparent);
                        countdownUtil.setTextView(binding.tvInputRetry);
                        countdownUtil.setNormalTextColor(R.color.gray_bbbbbb);
                        countdownUtil.setCountingTextColor(R.color.gray_bbbbbb);
                        countdownUtil.start();
                        // Only this listener unlocks the button after the countdown, once the 60
                        // seconds have passed.
                        countdownUtil.setOnFinishListener(() -> binding.tvInputRetry.setClickable(true));
    }

    @Override
    protected void initData() {
        setupToolbar(binding.toolbar, true, "");
        fromActivity = getIntent().getBooleanExtra("isActivity",false);
        phone = getIntent().getStringExtra("PHONE");

        showKeyboardDelayed();
        presenter = new LoginPresenter(getActivity());
        // The view must be set before any request so the presenter's callbacks reach this screen.
        presenter.setView(this);
        binding.etVCode.setOnContentChangeListener(new VerificationCodeEditText.OnContentChangeListener() {
                    @Override
                    public void onChange(String text) {

                    }

                    @Override
                    public void onFinished(String text) {
                        if (loadingDialog == null) {
                            loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity());
                        } else {
                            LoadingDialogUtils.showDialog(loadingDialog);
                        }
                        // The phone screen uses the same logged-in check to choose its title: a
                        // logged-in user binds the number, anyone else logs in with it.
                        if (UserLogin.hasLogin()) {
                            presenter.bindPhone(phone, text);
                        } else {
                            presenter.smsLogin(phone, text);
                        }
                    }
                    @Override
                    public void onNull() {}
        });

        // Manual resend locks the button before the request so repeated taps cannot send twice;
        // onSendCodeSuccess or onPageTurnEnd unlocks it again.
        binding.tvInputRetry.setOnClickListener(v -> {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity());
            } else {
                LoadingDialogUtils.showDialog(loadingDialog);
            }
            binding.tvInputRetry.setClickable(false);
            presenter.sendSmsCode(phone);
        });
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_input_code);
    }
    /**
     * The Timer runs its task on a background thread after 200 ms, so the keyboard call is posted
     * back to the UI thread.
     */
    public void showKeyboardDelayed() {
        new Timer().schedule(new TimerTask() {
            public void run() {
                runOnUiThread(() -> KeyboardUtils.showSoftInput(getActivity()));
            }
        }, 200);
    }

    /**
     * Called for every non-null resend response, whatever its status. On status 200 the countdown
     * restarts and the button stays locked until it ends; otherwise the server message is shown
     * and the button unlocks.
     */
    @Override
    public void onSendCodeSuccess(BaseBean bean) {
        if (bean.status != 200) {
            new ToastBuilder(this).setMessage(bean.message).show();
            binding.tvInputRetry.setClickable(true);
            return;
        }
        new ToastBuilder(this).setMessage("验证码已发送").show();
        CountdownUtil countdownUtil = new CountdownUtil(getActivity(), 60 * 1000, 1000);
        countdownUtil.setNormalBackground(android.R.color.transparent);
        countdownUtil.setCountingBackground(android.R.color.transparent);
        countdownUtil.setTextView(binding.tvInputRetry);
        countdownUtil.setNormalTextColor(R.color.gray_bbbbbb);
        countdownUtil.setCountingTextColor(R.color.gray_bbbbbb);
        countdownUtil.start();
        countdownUtil.setOnFinishListener(() -> binding.tvInputRetry.setClickable(true));
    }

    @Override
    public void onRequestError() {

    }

    @Override
    public void onPageTurnEnd() {
        // The presenter calls this when a resend request fails, so the user can retry without
        // waiting for a countdown.
        binding.tvInputRetry.setClickable(true);
    }

    @Override
    public void onLoginSuccess(UserLogin userLogin) {
        // Replies with a status other than 200 also arrive here; in that case only the server
        // message is shown and the screen stays open.
        if (userLogin.status == 200) {
            runOnUiThread(() -> KeyboardUtils.hideSoftInputByToggle(getActivity()));
            UserLogin.saveUserLogin(userLogin);
            // Other activities are finished along with this one; TabUI and ReadUI are the classes
            // passed as the ones to keep.
            ActivityUtils.finishAllExcept(TabUI.class, ReadUI.class);
            finish();
            // LOGIN is posted on RxBus for every successful login; ISACTIVITY follows only when
            // this flow was opened with the activity flag.
            RxBus.getInstance().post("LOGIN", "");
            if(fromActivity){
                RxBus.getInstance().post("ISACTIVITY","");
            }
            // The "__login" analytics event with the user id is sent only when the app channel
            // reads "activity"; the profile sign-in below is recorded for every successful login.
            if("activity".equals(String.valueOf(AppUtils.getInstance().getChannel(Global.getInstance().getContext())))) {
                //登录事件统计
                Map<String, String> params = new HashMap<>();
                params.put("userid", userLogin.getUserId());
                MobclickAgent.onEvent(getActivity(), "__login", params);
            }
            MobclickAgent.onProfileSignIn(userLogin.getUserId());
        } else {
            new ToastBuilder(this).setMessage(userLogin.message).show();
        }
    }

    @Override
    public void onBindSuccess(BaseBean bean) {
        if (bean.status == 200) {
            // A bind reply carries only a status, so the stored login is reloaded, given the new
            // number and saved again.
            UserLogin userLogin = UserLogin.getUserLogin();
            userLogin.setPhone(phone);
            UserLogin.saveUserLogin(userLogin);
            // Unlike login, binding keeps AccountSecurityUI instead of ReadUI.
            ActivityUtils.finishAllExcept(TabUI.class, AccountSecurityUI.class);
            finish();
        } else {
            new ToastBuilder(this).setMessage(bean.message).show();
        }
    }

    @Override
    public void hideError() {
        // The presenter calls this from onCompleted, which RxJava reaches only after a successful
        // stream.
        LoadingDialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because presenter is only set once initData has run.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected int getImmersionViewId() {
        return R.id.toolbar;
    }

    @Override
    public void showError() {}

    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}

}
