/*
 * First step of phone sign-in or binding: the user types a mobile number, which is checked and
 * sent to LoginPresenter.sendSmsCode. A status 200 reply records the number and time and opens the
 * code-entry screen, passing the isActivity flag on; other replies show the server message. The
 * same number cannot be sent again within 60 seconds of a successful send. The presenter calls
 * hideError to close the loading dialog when the request completes.
 */
package com.selnovik.xuetang.ui.login;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.api.WebUrls;
import com.tortalor.baselayer.base.SerializableMap;
import com.selnovik.xuetang.binding.PhoneLoginBinding;
import com.selnovik.xuetang.dialog.LoadingDialogUtils;
import com.selnovik.xuetang.navigation.Navigator;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.toast.ToastBuilder;

import java.util.Timer;
import java.util.TimerTask;

public class PhoneLoginUI extends BaseUI implements LoginContract.View {
    private PhoneLoginBinding binding;
    private LoginPresenter presenter;
    private Dialog loadingDialog;
    /**
     * Together with lastSendTime, set only after a status 200 reply, it blocks resending to the
     * same number within 60 seconds.
     */
    private String lastPhone;
    private long lastSendTime;
    private boolean fromActivity;
    /**
     * True only while the field holds exactly 11 characters; the send button ignores taps
     * otherwise.
     */
    private boolean phoneValid = false;

    @Override
    protected void initListener() {
        bindListeners();
    }

    @Override
    protected void initData() {
        fromActivity = getIntent().getBooleanExtra("isActivity", false);
        presenter = new LoginPresenter(getActivity());
        presenter.setView(this);
        setupToolbar(binding.toolbar, true, "");
        showKeyboard(binding.etPhoneLoginPhone);
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phone_login);
        // The title follows the same logged-in check that InputCodeUI uses to choose between
        // binding and login.
        if (UserLogin.hasLogin()) {
            binding.title.setText("请输入绑定的电话号");
        } else {
            binding.title.setText("使用手机号登录");
        }
    }

    private void bindListeners() {

        binding.etPhoneLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The length counts every character typed, including spaces; the exact mobile
                // format is checked only when the button is tapped.
                if (charSequence.length() == 11) {
                    phoneValid = true;
                    binding.ivPhoneLogin.setImageResource(R.drawable.vc_login_light);
                } else {
                    phoneValid = false;
                    binding.ivPhoneLogin.setImageResource(R.drawable.vc_login_dark);
                }
                // The clear button is visible whenever there is any text.
                if (charSequence.length() > 0) {
                    showViews(binding.ivPhoneLoginClear);
                } else {
                    hideViews(binding.ivPhoneLoginClear);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        binding.llPhoneLoginInput.setOnClickListener(v -> showKeyboard(binding.etPhoneLoginPhone));

        binding.ivPhoneLoginClear.setOnClickListener(v -> binding.etPhoneLoginPhone.setText(""));

        binding.ivPhoneLogin.setOnClickListener(v -> {
            if (phoneValid) {
                // The trimmed number is compared with the last one sent: if it was sent at time t,
                // the same number at t+30 s is rejected and at t+61 s allowed, while a different
                // number is allowed at once.
                String str = binding.etPhoneLoginPhone.getText().toString().trim();
                //防止多次发送
                if (str.equals(lastPhone) && (System.currentTimeMillis() - lastSendTime <= 60 * 1000)) {
                    new ToastBuilder(getActivity()).setMessage("操作太频繁").show();
                    return;
                }
                // RegexUtils.isMobileExact is the real format check; 11 characters alone is not
                // enough.
                if (!RegexUtils.isMobileExact(str)) {
                    new ToastBuilder(getActivity()).setMessage("手机号不规范").show();
                    return;
                }
                //隐藏键盘
                KeyboardUtils.hideSoftInput(getActivity());
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity());
                } else {
                    LoadingDialogUtils.showDialog(loadingDialog);
                }
                // The dialog stays up until the presenter calls hideError on completion.
                presenter.sendSmsCode(str);
            }
        });

        binding.toolbar.setNavigationOnClickListener(v -> {
            // The keyboard is hidden before finishing so it is not left open over the previous
            // screen.
            KeyboardUtils.hideSoftInput(getActivity());
            finish();
        });
        binding.tvPhoneLoginProtocol.setOnClickListener(v -> {
            Navigator.getInstance().openWeb(getActivity(),
                    WebUrls.getAgreementUrl(),
                    new SerializableMap(),
                    getString(R.string.protocol));
        });
        binding.tvPhoneLoginPrivacy.setOnClickListener(v -> {
            Navigator.getInstance().openWeb(getActivity(),
                    WebUrls.getPrivacyPolicyUrl(),
                    new SerializableMap(),
                    "隐私政策");
        });

    }

    /**
     * Focus is requested at once, but the keyboard is shown 200 ms later from a Timer thread,
     * posted back to the UI thread.
     */
    public void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        new Timer().schedule(new TimerTask() {
            public void run() {
                runOnUiThread(() -> KeyboardUtils.showSoftInput(editText));
            }
        }, 200);
    }

    @Override
    public void onSendCodeSuccess(BaseBean bean) {
        // The number and time are recorded only on status 200, so a rejected request does not
        // start the 60-second block.
        if (bean.status == 200) {
            //记录上一次发送验证码的手机号
            lastPhone = binding.etPhoneLoginPhone.getText().toString().trim();
            lastSendTime = System.currentTimeMillis();
            // The recorded number and the isActivity flag travel to the code-entry screen.
            Navigator.getInstance().openInputCode(getActivity(), lastPhone, fromActivity);
        } else {
            new ToastBuilder(this).setMessage(bean.message).show();
        }
    }

    @Override
    public void onLoginSuccess(UserLogin userLogin) {

    }

    @Override
    public void onRequestError() {

    }

    @Override
    public void onBindSuccess(BaseBean bean) {

    }

    @Override
    public void hideError() {
        // The presenter calls this from onCompleted, which follows a successful reply.
        LoadingDialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected int getImmersionViewId() {
        return R.id.toolbar;
    }

    @Override
    public void onPageTurnEnd() {}

    @Override
    public void showError() {}

    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}
}
