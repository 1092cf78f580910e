/*
 * Confirms the current phone before it is changed. On start it shows the masked number and sends
 * an SMS code to the stored phone; once the code field is full, it verifies the code. A successful
 * send starts a countdown on the resend button, and a successful check opens phone login and
 * closes this screen. initData must run before initListener, which calls the presenter at once.
 */
package com.selnovik.xuetang.ui.account;

import android.databinding.DataBindingUtil;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.binding.ChangeBindPhoneBinding;
import com.selnovik.xuetang.dialog.LoginDialog;
import com.selnovik.xuetang.navigation.Navigator;
import com.selnovik.xuetang.weight.VerificationCodeEditText;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.toast.ToastBuilder;
import com.iyoo.framework.utils.CountdownUtil;

public class ChangeBindUI extends BaseUI implements AccountContract2.View2 {

    private ChangeBindPhoneBinding binding;
    /**
     * Created in initData and detached in onDestroy.
     */
    private SmsCodePresenter presenter;

    @Override
    protected void initListener() {
        com.blankj.utilcode.util.KeyboardUtils.showSoftInput(getActivity());
        String phone = UserLogin.getUserLogin().getPhone();
        // Uses the same masking as the account screen: 12345678901 shows as 123****8901, and the
        // phone needs at least seven characters.
        String securityPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        binding.tvChangeBindPhone.setText(String.format(getString(R.string.code_has_send), securityPhone));
        // The first code is requested as soon as the screen opens, without a tap.
        presenter.sendSmsCode(phone);
    }

    @Override
    protected void initData() {
        presenter = new SmsCodePresenter(getActivity());
        presenter.setView(this);
        setupToolbar(binding.toolbar, true, R.string.change_bind);
        setListeners();
        rxManager.on("TIME_OVER", message -> {
            if (!paused && getActivity() != null) {
                LoginDialog.createDialog(getActivity());
            }
        });
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_bind);
    }

    private void setListeners() {
        binding.etVCode.setOnContentChangeListener(new VerificationCodeEditText.OnContentChangeListener() {
            @Override
            public void onChange(String content) {
            }

            @Override
            public void onNull() {
            }

            // Fires once the field reports a complete code; the keyboard is hidden before
            // verification starts.
            @Override
            public void onFinished(String text) {
                hideKeyboard();
                presenter.verifySmsCode(UserLogin.getUserLogin().getPhone(), text);
            }
        });

        // Resend uses the full phone from UserLogin, not the masked text.
        binding.tvChangeBindSend.setOnClickListener(v -> {
            String phone = UserLogin.getUserLogin().getPhone();
            presenter.sendSmsCode(phone);
        });
    }

    @Override
    public void onSendCodeSuccess(BaseBean bean) {
        // Only status 200 starts the countdown on the resend button, with gray text and a
        // transparent background in both states; the keyboard then reopens on the code field.
        if (bean.status == 200) {
            CountdownUtil util = new CountdownUtil(getActivity(), 60000, 1000);
            util.setCountingBackgroundColor(android.R.color.transparent);
            util.setNormalBackgroundColor(android.R.color.transparent);
            util.setTextView(binding.tvChangeBindSend);
            util.setCountingTextColor(R.color.gray_999999);
            util.setNormalTextColor(R.color.gray_999999);
            util.setCountingText(R.string.retry_send_code);
            util.setNormalText(R.string.finish_send_code);
            util.start();
            com.blankj.utilcode.util.KeyboardUtils.showSoftInput(binding.etVCode);
        } else {
            new ToastBuilder(this).setText(bean.message).show();
        }
    }

    @Override
    public void onSendCodeError() {
        // Puts the resend text back after a failed send.
        binding.tvChangeBindSend.setText(R.string.finish_send_code);
    }

    @Override
    public void onVerifyCodeSuccess(BaseBean bean) {
        if (bean.status == 200) {
            Navigator.getInstance().openPhoneLogin(getActivity(), false);
            finish();
        } else {
            new ToastBuilder(this).setText(bean.message).show();
        }
    }

    @Override
    public void onVerifyCodeError() {
        // Clears the entered digits so a new code can be typed.
        binding.etVCode.removeAllPwd();
    }

    @Override
    public void showError() {
        // Every error reported to this view shows the no-network toast.
        new ToastBuilder(getActivity()).setText(getResources().getString(R.string.no_wifi)).show();
    }

    @Override
    public void hideError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard opened in initListener and after a send whenever the screen stops.
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null if initData never ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected int getImmersionViewId() {
        return R.id.toolbar;
    }
}
