/*
 * Runs phone registration in two steps. First the number is checked locally; then the phone
 * section hides and the password section shows. There the user requests an SMS code and submits
 * code plus password. Injection happens in initPresenter, the presenter is attached in loadData
 * and detached in onDetach. Submitting calls the presenter's SMS-code login. On status 200
 * onLoginSuccess stores the user, applies the sex preference, registers for push, posts the login
 * event and closes the host activity, then may open a target activity named by the host. Errors
 * arrive through showContent and clear the inputs and the loading state.
 */
package com.selnovik.xuetang.loginRegist;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.bookStore.BookStoreSwitchSex;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.login.UserState;
import com.selnovik.xuetang.main.JPushRegister;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.rx.CacheStore;
import com.selnovik.xuetang.webView.WebUrls;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.PhoneUtils;
import com.tortalor.baselayer.widget.timer.VerificationCodeTimer;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.baseButton.BaseButton;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

import javax.inject.Inject;

public class PhoneRegisterFragment extends BaseFragment implements LoginRegisterContract.LoginRegisterView {

    private static final String TAG = LogUtils.getInstance().getTag(PhoneRegisterFragment.class);

    @Bind(R.id.tv_user_deal)
    TextView tvUserDeal;

    @Bind(R.id.edt_phoneNumber)
    EditText edtPhoneNumber;

    @Bind(R.id.tv_next)
    BaseButton tvNext;

    @Bind(R.id.layout_input_phone)
    LinearLayout layoutInputPhone;

    @Bind(R.id.edt_verification_code)
    EditText edtVerificationCode;

    @Bind(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;

    @Bind(R.id.edt_password)
    EditText edtPassword;

    @Bind(R.id.tv_submit)
    BaseButton tvSubmit;

    @Bind(R.id.layout_input_pwd)
    LinearLayout layoutInputPwd;

    /**
     * Filled by injectPhoneRegisterFragment in initPresenter; null until then.
     */
    @Inject
    LoginRegisterPresenter loginPresenter;

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers a detach that happens before injection ran.
        if (loginPresenter != null) {
            loginPresenter.detachView();
        }
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {
        // A new component is built on each call, so this fragment's presenter comes from its own
        // component.
        DaggerLoginRegisterComponent.builder()
                .setBaseComponent(appComponent)
                .build()
                .injectPhoneRegisterFragment(this);
    }

    @Override
    protected void loadData() {
        // attachView sets the view the presenter's callbacks check, so requests made before it get
        // no callbacks here.
        loginPresenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_register;
    }

    @Override
    protected void initView() {
        // Next starts enabled; checks run on click instead of disabling the button.
        tvNext.setEnableTrue(R.drawable.app_btn_login_selector);
        tvNext.setEnable(true);
        tvNext.setText(R.string.next);
    }

    @OnClick(R.id.tv_user_deal)
    public void onTvUserDeal() {
        ActivityNavigator.getInstance().openWebView(getActivity(), getString(R.string.app_login_user_deal),
                WebUrls.getAgreementUrl(), null);
    }

    @OnClick(R.id.tv_next)
    public void onTvNext() {
        // An empty or whitespace-only number shows a dialog and keeps the user on the phone step.
        if (TextUtils.isEmpty(edtPhoneNumber.getText().toString().trim())) {
            new MessageDialog(getActivity()).setMessage(R.string.phone_can_not_null).show();
            return;
        }
        if (!PhoneUtils.getInstance().isPhoneNumber(edtPhoneNumber.getText().toString().trim())) {
            new MessageDialog(getActivity()).setMessage(R.string.illegal_phoneNum).show();
            return;
        }
        // The submit button is set up only now, when the password section becomes visible.
        hideViews(layoutInputPhone);
        showViews(layoutInputPwd);
        tvSubmit.setEnableTrue(R.drawable.app_btn_login_selector);
        tvSubmit.setEnable(true);
        tvSubmit.setText(getString(R.string.app_register_for_envelope));
        MobclickAgent.onEvent(getActivity(), "newzhucexyb");
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmit() {
        // The code is checked before the password, so only the first missing field's dialog
        // appears.
        if (TextUtils.isEmpty(edtVerificationCode.getText().toString().trim())) {
            new MessageDialog(getActivity()).setMessage(getString(R.string.code_can_not_null)).show();
            return;
        }
        if (TextUtils.isEmpty(edtPassword.getText().toString().trim())) {
            new MessageDialog(getActivity()).setMessage(getString(R.string.pwd_can_not_null)).show();
            return;
        }
        // Loading is cleared in showContent on request error and in onLoginSuccess on any status.
        tvSubmit.setLoading(true);
        // The phone is read from the hidden first-step field, which still holds the number entered
        // there.
        loginPresenter.loginWithSmsCode(edtPhoneNumber.getText().toString().trim(),
                edtVerificationCode.getText().toString().trim(),
                edtPassword.getText().toString().trim());
        MobclickAgent.onEvent(getActivity(), "newzhucelhb");
    }

    @OnClick(R.id.tv_get_verification_code)
    public void onTvGetVerificationCode() {
        // The countdown starts before the request is sent, and unlike onTvNext no format check
        // runs on the number here.
        VerificationCodeTimer verificationCodeTimer = new VerificationCodeTimer(getActivity(), 60000, 1000);
        verificationCodeTimer.setTextView(tvGetVerificationCode);
        verificationCodeTimer.start();

        loginPresenter.sendSmsCode(edtPhoneNumber.getText().toString().trim());
        MobclickAgent.onEvent(getActivity(), "newhuoquyzm");
    }

    @Override
    public void showContent() {
        // Any failed request reaches this method, including sending the code; each failure clears
        // both inputs and shows the code-failure message, plus a second dialog when no network is
        // available.
        tvSubmit.setLoading(false);
        edtVerificationCode.setText("");
        edtPassword.setText("");
        new MessageDialog(getActivity()).setMessage(getActivity().getResources()
                .getString(R.string.get_verification_code_fail)).show();
        if (!NetworkUtils2.getInstance().isNetworkAvailable(getActivity())) {
            new MessageDialog(getActivity()).setMessage(getResources()
                    .getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showResult(BaseBean data) {
        // Status 200 is silent; any other status shows the server's message.
        if(data.status!= 200){
            new MessageDialog(getActivity()).setMessage(data.message).show();
        }
    }

    @Override
    public void onLoginSuccess(UserLogin userLogin) {
        // 200 is the only success status; for example a reply with status 400 goes to the else
        // branch and shows its message.
        if (200 == userLogin.status) {
            tvSubmit.setLoading(false);
            // The login is stored before anything reads it back through UserLogin below.
            userLogin.saveUserLogin(userLogin);
            // A sex other than MALE or FEMALE, or none, leaves the stored choice unchanged.
            switch (userLogin.getSex() == null ? "" : userLogin.getSex()) {
                case "MALE":
                    AppSettingsStore.setUserChooseSex(0);
                    org.greenrobot.eventbus.EventBus.getDefault().post(BookStoreSwitchSex.MALE);
                    break;
                case "FEMALE":
                    AppSettingsStore.setUserChooseSex(1);
                    org.greenrobot.eventbus.EventBus.getDefault().post(BookStoreSwitchSex.FEMALE);
                    break;
                default:
                    break;
            }
            new MessageDialog(getActivity()).setMessage(R.string.login_success).show();
            MobclickAgent.onProfileSignIn(userLogin.getUserId());
            // When no login is stored, "0" is sent as the user id.
            loginPresenter.registerJPush(AppSettingsStore.getInstance().getJPushRegistrationId(),
                    UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");

            // Other screens learn of the login through this event and the "login_or_logout" cache
            // flag.
            org.greenrobot.eventbus.EventBus.getDefault().post(UserState.LOGIN);
            CacheStore.getInstance().put("login_or_logout", true);
            // finish only schedules the close, so getActivity still returns the host for the
            // redirect below.
            getActivity().finish();
            try {
                // The host is cast to LoginRegisterActivity; a null or empty targetClassName means
                // no redirect, and the host just closes.
                if (((LoginRegisterActivity) getActivity()).targetClassName != null
                        && !"".equals(((LoginRegisterActivity) getActivity()).targetClassName)
                        && ((LoginRegisterActivity) getActivity()).targetClassName.length() > 0) {

                    Class<?> clazz = Class.forName(((LoginRegisterActivity) getActivity()).targetClassName);

                    Intent intent = new Intent(getActivity(), clazz);
                    // The host's parameters go along under the "parameter" key, cast to
                    // Serializable.
                    intent.putExtra("parameter", (Serializable) ((LoginRegisterActivity) getActivity()).parameters);
                    // CLEAR_TOP with SINGLE_TOP brings back an existing instance of the target in
                    // the task instead of stacking a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            } catch (ClassNotFoundException e) {
                // An unknown class name only prints the stack trace; the host still closes and
                // nothing else opens.
                e.printStackTrace();
            }

        } else {
            tvSubmit.setLoading(false);
            new MessageDialog(getActivity()).setMessage(userLogin.message).show();
        }
    }

    /**
     * This screen never calls password or third-party login, so nothing arrives here from it.
     */
    @Override
    public void showUserLogin(UserLogin result) {

    }

    @Override
    public void showRegisterCheck(LoginRegister result) {

    }

    /**
     * Push registration replies from onLoginSuccess are ignored.
     */
    @Override
    public void showJPushResult(JPushRegister result) {

    }

    /**
     * Every completed request lands here and changes nothing on screen.
     */
    @Override
    public void showEmpty() {

    }
}
