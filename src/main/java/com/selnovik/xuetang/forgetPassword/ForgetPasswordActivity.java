/*
 * Password reset screen: the user enters a phone number, requests an SMS code, and submits the
 * code together with a new password. Dependencies come from a per-screen Dagger component built
 * from the AppComponent, and the injected presenter is attached in initPresenter and detached in
 * onDestroy. The submit button stays disabled until all three fields pass length checks. It shows
 * a loading state while the reset request runs, which onResetResult clears on a response and
 * showContent clears on an error. Code requests report back through onResetError.
 */
package com.selnovik.xuetang.forgetPassword;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.timer.VerificationCodeTimer;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.baseButton.BaseButton;

import javax.inject.Inject;

/**
 * 类描述:找回密码界面
 */
public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordContract.ForgetPasswordView {

    /**
     * Set by the members injector during injectDependencies; initPresenter and the click handlers
     * use it.
     */
    @Inject
    ForgetPasswordPresenter presenter;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edt_phoneNumber)
    EditText edt_phoneNumber;
    @Bind(R.id.edt_verification_code)
    EditText edt_verification_code;
    @Bind(R.id.tv_get_verification_code)
    TextView tv_get_verification_code;
    @Bind(R.id.edt_password)
    EditText edt_password;
    @Bind(R.id.tv_submit)
    BaseButton tv_submit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        // A new component is built on each call, and inject assigns a fresh presenter to the
        // field.
        DaggerForgetPasswordComponent.builder()
                .baseComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching keeps the presenter's callbacks from reaching this destroyed view; the
            // presenter's handlers check view before use.
            presenter.detachView();
        }
    }

    @Override
    protected void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar, true, getResources().getString(R.string.forget_password));
        tv_submit.setEnableTrue(R.drawable.base_btn_radius_ture_selector);
        // Submit starts disabled; the three watchers below are the only code in this class that
        // enable it.
        tv_submit.setEnable(false);
        tv_submit.setText(R.string.submit);
        //手机号输入监听
        edt_phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher tests its own new text s against its threshold and reads the other
                // two fields directly, so typing in any field re-evaluates the whole rule. The
                // button is enabled when the phone has more than 10 characters, the code more than
                // 3 and the password more than 5. An 11-digit phone, a 4-digit code and a
                // 6-character password enable it, and deleting one password character disables it
                // again.
                if (s.toString().length() > 10
                        && edt_verification_code.getText().toString().length() > 3
                        && edt_password.getText().toString().length() > 5
                        ) {
                    tv_submit.setEnable(true);
                } else {
                    tv_submit.setEnable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //验证码输入监听
        edt_verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the phone watcher, with the code as the field being edited.
                if (s.toString().length() > 3
                        && edt_phoneNumber.getText().toString().length() > 10
                        && edt_password.getText().toString().length() > 5
                        ) {
                    tv_submit.setEnable(true);
                } else {
                    tv_submit.setEnable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //密码输入监听
        edt_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule again, with the password as the field being edited.
                if (s.toString().length() > 5
                        && edt_phoneNumber.getText().toString().length() > 10
                        && edt_verification_code.getText().toString().length() > 3
                        ) {
                    tv_submit.setEnable(true);
                } else {
                    tv_submit.setEnable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void showContent() {
        // Called on request errors. The button leaves its loading state; a dialog appears only
        // when no network is available.
        tv_submit.setLoading(false);
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onResetResult(ForgetPassword bean) {
        tv_submit.setLoading(false);
        // Status 200 shows the success dialog and closes the screen; any other status shows the
        // server's message and leaves the form open for another try.
        if (bean.status == 200) {
            new MessageDialog(ForgetPasswordActivity.this).setMessage(R.string.submit_success).show();
            finish();
        } else {
            new MessageDialog(ForgetPasswordActivity.this).setMessage(bean.message).show();
        }
    }

    @Override
    public void onResetError(BaseBean bean) {
        // Receives the SMS code response: a status of 200 shows nothing, and any other status
        // shows its message.
        if (bean.status != 200) {
            new MessageDialog(ForgetPasswordActivity.this).setMessage(bean.message).show();
        }
    }


    @OnClick(R.id.tv_get_verification_code)
    public void clickGetVerificationCode() {
        // Only a phone number that is non-empty after trimming goes on; an empty or all-space
        // field shows a dialog and nothing is sent.
        if ("".equals(edt_phoneNumber.getText().toString().trim()) || null == edt_phoneNumber.getText().toString().trim() || 0 == edt_phoneNumber.getText().toString().trim().length()) {
            //显示手机号码不能为空
            new MessageDialog(ForgetPasswordActivity.this).setMessage(R.string.phone_can_not_null).show();
        } else {
            // The countdown is bound to the code button's text and started before the request is
            // issued.
            VerificationCodeTimer timer = new VerificationCodeTimer(this, 60000, 1000);
            timer.setTextView(tv_get_verification_code);
            timer.start();
            presenter.sendSmsCode(edt_phoneNumber.getText().toString().trim());
        }

    }

    @OnClick(R.id.tv_submit)
    public void clickSubmit() {
        // Stays loading until onResetResult or showContent clears it.
        tv_submit.setLoading(true);
        presenter.resetPassword(edt_phoneNumber.getText().toString().trim(), edt_verification_code.getText().toString().trim(), edt_password.getText().toString().trim());
    }
}
