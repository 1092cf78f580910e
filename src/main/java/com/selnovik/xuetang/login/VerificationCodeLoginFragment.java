/*
 * Second login step, where the user enters an SMS code for the phone number held by the hosting
 * LoginActivity. initPresenter injects a PasswordLoginPresenter, loadData attaches this fragment
 * as its view, and onDetach detaches it. The code view starts a 60-second timer and asks the
 * presenter to send a code. The login view sends the phone and code, and onUserLogin handles the
 * reply: it saves the login, syncs the chosen sex, registers for push and announces the login. It
 * then closes the activity and, when a target screen is named, opens it or the phone-binding
 * screen.
 */
package com.selnovik.xuetang.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.bookStore.BookStoreSwitchSex;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.main.JPushRegister;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.rx.CacheStore;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.timer.VerificationCodeTimer;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.baseButton.BaseButton;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

import javax.inject.Inject;

public class VerificationCodeLoginFragment extends BaseFragment implements PasswordLoginContract.PasswordLoginView {

    @Bind(R.id.txt_phone)
    TextView mTxtPhone;
    @Bind(R.id.edt_verification_code)
    EditText mEtVCode;
    @Bind(R.id.tv_get_verification_code)
    TextView mTvGetVCode;
    @Bind(R.id.tv_login)
    BaseButton mTvLogin;
    @Inject
    PasswordLoginPresenter presenter;

    @Override
    public void onDetach() {
        super.onDetach();
        // This guard covers detaching when injection never ran and presenter is still null.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initPresenter(AppComponent sAppComponent) {
        LoginComponentImpl.builder()
                .baseComponent(sAppComponent)
                .build().injectVerificationCodeLoginFragment(this);
    }

    @Override
    protected void loadData() {
        presenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_verification_code_login;
    }

    @Override
    protected void initView() {

        // The host must be a LoginActivity; the phone shown here, and later sent, comes from its
        // phone field.
        mTxtPhone.setText(((LoginActivity) activity).phone);

        mTvLogin.setEnableTrue(R.drawable.base_btn_radius_ture_selector);
        // Login starts disabled and only the watcher below enables it.
        mTvLogin.setEnable(false);
        mTvLogin.setText(R.string.login);

        mEtVCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Login is enabled once the code has more than 3 characters: 4 digits enable it,
                // and deleting back to 3 disables it again.
                boolean booleanResult = s.toString().length() > 3;
                if (booleanResult) {
                    mTvLogin.setEnable(true);
                } else {
                    mTvLogin.setEnable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {
        // Stops the loading state, clears the typed code and reports that getting the code failed;
        // a second dialog appears only when no network is available.
        mTvLogin.setLoading(false);
        mEtVCode.setText("");
        new MessageDialog(activity).setMessage(activity.getResources().getString(R.string.get_verification_code_fail)).show();

        if (!NetworkUtils2.getInstance().isNetworkAvailable(activity)) {
            new MessageDialog(activity).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }


    @Override
    public void onUserLogin(UserLogin userLogin) {
        mTvLogin.setLoading(false);
        // Only status 200 counts as success; anything else shows the server message.
        if (userLogin.status == 200) {
            userLogin.saveUserLogin(userLogin);
            // A null sex becomes an empty string so the switch cannot throw. MALE stores choice 0,
            // FEMALE stores 1, and any other value leaves the stored choice unchanged.
            switch (userLogin.getSex() == null ? "" : userLogin.getSex()) {
                case "MALE":
                    AppSettingsStore.setUserChooseSex(0);
                    EventBus.getDefault().post(BookStoreSwitchSex.MALE);
                    break;
                case "FEMALE":
                    AppSettingsStore.setUserChooseSex(1);
                    EventBus.getDefault().post(BookStoreSwitchSex.FEMALE);
                    break;
            }
            new MessageDialog(activity).setMessage(R.string.login_success).show();

            MobclickAgent.onProfileSignIn(userLogin.getUserId());

            // "0" is sent as the user id when no stored login with a non-empty userId is found.
            presenter.registerJPush(AppSettingsStore.getInstance().getJPushRegistrationId(),
                    UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
            EventBus.getDefault().post(UserState.LOGIN);
            // Records in CacheStore, under login_or_logout, that a login happened.
            CacheStore.getInstance().put("login_or_logout", true);

            // The host is finished first; its className and parameter fields are still read
            // afterward to choose the next screen.
            activity.finish();
            // 指定了目标页面时：已绑定手机号则直接打开目标页面，否则先去绑定手机号
            try {
                // The empty-string check and the length check both exclude "", so a target is used
                // only when className is a non-empty string.
                if (((LoginActivity) activity).className != null && !"".equals(((LoginActivity) activity).className) && ((LoginActivity) activity).className.length() > 0) {
                    if (UserLogin.bindPhone()) {
                        // className must be a fully qualified class name; an unknown name is
                        // caught below, its stack trace is printed and no screen opens.
                        Class cls = Class.forName(((LoginActivity) activity).className);
                        Intent intent = new Intent(activity, cls);
                        intent.putExtra("parameter", (Serializable) ((LoginActivity) activity).parameter);
                        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the
                        // target already in the task and removes the activities above it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else {
                        ActivityNavigator.getInstance().openBindPhoneNumber(activity, ((LoginActivity) activity).className, ((LoginActivity) activity).parameter);
                    }
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }


        } else {
            new MessageDialog(activity)
                    .setMessage(userLogin.message)
                    .show();
        }
    }

    @Override
    public void onPushRegistered(JPushRegister jPushRegister) {

    }

    @Override
    public void onResult(BaseBean baseBean) {
        // Only failures are shown; a successful code request shows nothing because the timer
        // already started on the tap.
        if (baseBean.status != 200) {
            new MessageDialog(activity)
                    .setMessage(baseBean.message)
                    .show();
        }
    }

    @OnClick(R.id.tv_login)
    public void clickLogin() {
        // The loading state lasts until onUserLogin or showContent clears it.
        mTvLogin.setLoading(true);
        presenter.loginWithSmsCode(((LoginActivity) activity).phone, mEtVCode.getText().toString().trim());
    }

    @OnClick(R.id.tv_get_verification_code)
    public void clickGetVerificationCode(){
        // Without a phone number no timer starts and no request is made.
        if (TextUtils.isEmpty(((LoginActivity) activity).phone)) {
            new MessageDialog(activity).setMessage(R.string.phone_can_not_null).show();
            return;
        }

        // 启动倒计时
        VerificationCodeTimer verificationCodeTimer = new VerificationCodeTimer(activity, 60000L, 1000L);
        verificationCodeTimer.setTextView(mTvGetVCode);
        verificationCodeTimer.start();
        // 发送验证码
        presenter.sendSmsCode(((LoginActivity) activity).phone);
    }
}
