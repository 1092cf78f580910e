/*
 * First login step: the user types a phone number and the presenter checks whether it is
 * registered, after which the user goes to the login or registration screen with the caller's
 * target class and parameters, and this screen closes. initViews attaches the presenter, reads the
 * target class name and parameter map from the intent, and keeps Next off until more than ten
 * characters are typed. showUserLogin handles a login result by saving the user, broadcasting the
 * reading sex and login state, registering push, and opening the target, the bind-phone screen or
 * the welfare center. onDestroy detaches the presenter.
 */
package com.selnovik.xuetang.login;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.bookStore.BookStoreSwitchSex;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.loginRegist.DaggerLoginRegisterComponent;
import com.selnovik.xuetang.loginRegist.LoginRegister;
import com.selnovik.xuetang.loginRegist.LoginRegisterContract;
import com.selnovik.xuetang.loginRegist.LoginRegisterPresenter;
import com.selnovik.xuetang.main.JPushRegister;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.welfarecenter.WelfareCenterActivity;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.PhoneUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.baseButton.BaseButton;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.Map;

import javax.inject.Inject;

public class PhoneLoginActivity extends BaseActivity implements LoginRegisterContract.LoginRegisterView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_username)
    EditText mEtUsername;
    @Bind(R.id.btn_next)
    BaseButton mBtnNext;

    @Inject
    LoginRegisterPresenter presenter;
    /**
     * Target activity name carried through the login flow; null or empty means nothing is opened
     * afterwards.
     */
    private String className;
    private Map<String, Object> parameter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if injection never ran, so detaching is skipped then.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // initViews calls presenter.attachView, so the presenter must already be injected by the
        // time initViews runs.
        DaggerLoginRegisterComponent.builder().setBaseComponent(appComponent).build().injectPhoneLoginActivity(this);
    }

    @Override
    public void showRegisterCheck(LoginRegister loginRegister) {
        // Status 200 means the check succeeded: a registered number goes to the login screen and a
        // new one to registration, both with the trimmed number, target and parameters, and this
        // screen then closes.
        if (loginRegister.status == 200) {
            if (loginRegister.isRegister) {
                ActivityNavigator.getInstance().openLogin(this, className, mEtUsername.getText().toString().trim(), parameter);
            } else {
                ActivityNavigator.getInstance().openRegister(this, className, mEtUsername.getText().toString().trim(), parameter);
            }
            finish();
        } else {
            // Only a failed check clears loading here; on success the activity finishes instead.
            mBtnNext.setLoading(false);
            new MessageDialog(this).setMessage(loginRegister.message).show();
        }
    }

    @Override
    public void showUserLogin(UserLogin userLogin) {
        mBtnNext.setLoading(false);
        if (userLogin.status == 200) {
            userLogin.saveUserLogin(userLogin);
            // Comparing from the constant side means a null sex matches neither branch and changes
            // nothing.
            if ("MALE".equals(userLogin.getSex())) {
                AppSettingsStore.setUserChooseSex(0);
                EventBus.getDefault().post(BookStoreSwitchSex.MALE);
            } else if ("FEMALE".equals(userLogin.getSex())) {
                AppSettingsStore.setUserChooseSex(1);
                EventBus.getDefault().post(BookStoreSwitchSex.FEMALE);
            }
            new MessageDialog(this).setMessage(R.string.login_success).show();
            MobclickAgent.onProfileSignIn(userLogin.getUserId());
            // Registers this device's JPush id under the user id, or "0" when no login is stored.
            presenter.registerJPush(AppSettingsStore.getInstance().getJPushRegistrationId(), UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
            EventBus.getDefault().post(UserState.LOGIN);
            // finish only schedules the close, so the redirect below still runs.
            finish();
            try {
                if (className != null && !"".equals(className) && className.length() > 0) {
                    if (UserLogin.bindPhone()) {
                        // When the target is the bind-phone screen and a phone is already bound,
                        // nothing is opened; this second finish repeats the close.
                        if ("com.selnovik.xuetang.bindPhoneNumber.BindPhoneNumberActivity".equals(className)) {
                            finish();
                        } else {
                            Class clazz = Class.forName(className);
                            Intent intent1 = new Intent(this, clazz);
                            intent1.putExtra("parameter", (Serializable) parameter);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent1);
                        }
                    } else {
                        // Without a bound phone, a welfare-center target is opened through its own
                        // start method; any other target goes to the bind-phone screen with its
                        // parameters.
                        if (className.equals(ClassNameUtils.getInstance().getClassName(WelfareCenterActivity.class))) {
                            WelfareCenterActivity.start(this);
                        } else {
                            ActivityNavigator.getInstance().openBindPhoneNumber(this, className, parameter);
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                // An unknown class name is only logged; the login itself is already saved.
                e.printStackTrace();
            }
        } else {
            new MessageDialog(this).setMessage(userLogin.message).show();
        }
    }

    @Override
    public void onLoginSuccess(UserLogin userLogin) {

    }

    @Override
    public void showJPushResult(JPushRegister jPushRegister) {
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        setupToolbar(toolbar, true, getResources().getString(R.string.login));
        className = getIntent().getStringExtra("className");
        parameter = (Map<String, Object>) getIntent().getSerializableExtra("parameter");
        mBtnNext.setEnableTrue(R.drawable.base_btn_radius_ture_selector);
        mBtnNext.setEnable(false);
        mBtnNext.setText(R.string.next);
        mEtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Untrimmed length above ten: ten characters keep Next off, eleven turn it on.
                boolean length = s.toString().length() > 10 ? true : false;
                if (length) {
                    mBtnNext.setEnable(true);
                } else {
                    mBtnNext.setEnable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showResult(BaseBean bean) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {
        // This checks Wi-Fi rather than any network, so a device on mobile data alone still sees
        // the no_wifi message.
        if (!NetworkUtils2.getInstance().isWifiConnected(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @OnClick(R.id.btn_next)
    public void onClickNext() {
        // Loading starts before validation, so the invalid-number branch must turn it off before
        // returning.
        mBtnNext.setLoading(true);
        if (!PhoneUtils.getInstance().isPhoneNumber(mEtUsername.getText().toString().trim())) {
            new MessageDialog(this).setMessage(R.string.illegal_phoneNum).show();
            mBtnNext.setLoading(false);
            return;
        }
        // Sends the trimmed number, the same text that passed validation.
        presenter.checkPhoneRegistered(mEtUsername.getText().toString().trim());

        // Logged only for numbers that pass validation, since invalid ones return early.
        MobclickAgent.onEvent(this, "phonenext");
    }
}
