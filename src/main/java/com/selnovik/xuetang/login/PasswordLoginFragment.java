/*
 * Password step of the login screen: the phone number comes from the hosting LoginActivity, the
 * user types a password, and the injected presenter makes the request. The login button turns on
 * once the password passes five characters, and a tap shows loading until onUserLogin or
 * showContent answers. On success the user is saved, the reading sex and login state are
 * broadcast, push registration is sent, the activity closes, and the caller's target class opens
 * directly or after phone binding. The fragment must be hosted by LoginActivity, because several
 * methods cast activity to that type.
 */
package com.selnovik.xuetang.login;

import android.content.Intent;
import android.text.Editable;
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
import com.selnovik.xuetang.forgetPassword.ForgetPasswordActivity;
import com.selnovik.xuetang.main.JPushRegister;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.rx.CacheStore;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.baseButton.BaseButton;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

import javax.inject.Inject;

public class PasswordLoginFragment extends BaseFragment implements PasswordLoginContract.PasswordLoginView {

    @Bind(R.id.txt_phone)
    TextView mTxtPhone;
    @Bind(R.id.edt_password)
    EditText mEdtPassword;
    @Bind(R.id.tv_login)
    BaseButton mTvLogin;
    @Inject
    PasswordLoginPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_password_login;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // presenter is only set once initPresenter has injected it; the check skips detaching when
        // injection never happened.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {
        LoginComponentImpl.builder().baseComponent(appComponent).build().injectPasswordLoginFragment(this);
    }

    @Override
    protected void loadData() {
        // Attaching here lets presenter results reach this fragment's callbacks.
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        mTxtPhone.setText(((LoginActivity) activity).phone);
        mTvLogin.setEnableTrue(R.drawable.base_btn_radius_ture_selector);
        mTvLogin.setEnable(false);
        mTvLogin.setText(R.string.login);
        mEdtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Untrimmed length above five: "12345" keeps the button off, "123456" turns it on.
                boolean length = s.toString().length() > 5;
                if (length) {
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
    public void onUserLogin(UserLogin userLogin) {
        mTvLogin.setLoading(false);
        // Only status 200 counts as success; any other status shows the server's message in a
        // dialog.
        if (userLogin.status == 200) {
            userLogin.saveUserLogin(userLogin);

            // MALE stores 0 and FEMALE stores 1; any other sex leaves the stored choice and the
            // bookstore unchanged.
            switch (userLogin.getSex()) {
                case "MALE":
                    AppSettingsStore.setUserChooseSex(0);
                    EventBus.getDefault().post(BookStoreSwitchSex.MALE);
                    break;
                case "FEMALE":
                    AppSettingsStore.setUserChooseSex(1);
                    EventBus.getDefault().post(BookStoreSwitchSex.FEMALE);
                    break;
            }
            new MessageDialog(getActivity()).setMessage(R.string.login_success).show();
            MobclickAgent.onProfileSignIn(userLogin.getUserId());
            // Registers this device's JPush id under the logged-in user's id, or "0" when no login
            // is stored.
            presenter.registerJPush(AppSettingsStore.getInstance().getJPushRegistrationId(), UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
            EventBus.getDefault().post(UserState.LOGIN);
            CacheStore.getInstance().put("login_or_logout", true);
            // finish only schedules the close, so the code below still runs and can start the next
            // screen.
            activity.finish();
            try {
                // A null or empty className means the caller named no target, so nothing more is
                // opened.
                if (((LoginActivity) activity).className != null && !"".equals(((LoginActivity) activity).className) && ((LoginActivity) activity).className.length() > 0) {
                    if (UserLogin.bindPhone()) {
                        // With a phone already bound, the target class is loaded by name and
                        // started with the original parameters; CLEAR_TOP plus SINGLE_TOP brings
                        // an existing instance of it forward instead of stacking a new one.
                        Class clazz = Class.forName(((LoginActivity) activity).className);
                        Intent intent1 = new Intent(getActivity(), clazz);
                        intent1.putExtra("parameter", (Serializable) ((LoginActivity) activity).parameter);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent1);
                    } else {
                        // Without a bound phone, the target name and parameters go to the
                        // bind-phone screen instead.
                        ActivityNavigator.getInstance().openBindPhoneNumber(getActivity(), ((LoginActivity) activity).className, ((LoginActivity) activity).parameter);
                    }
                }
            } catch (ClassNotFoundException e) {
                // A className that names no loadable class is only logged; the login has already
                // been saved.
                e.printStackTrace();
            }
        } else {
            new MessageDialog(getActivity()).setMessage(userLogin.message).show();
        }
    }

    @Override
    public void onPushRegistered(JPushRegister jPushRegister) {

    }

    @Override
    public void onResult(BaseBean baseBean) {
        // Status 200 needs no action; other statuses show the server message.
        if(baseBean.status == 200) {
        } else {
            new MessageDialog(getActivity()).setMessage(baseBean.message).show();
        }
    }

    @Override
    public void showContent() {
        // Called when a request fails. A dialog appears only when no network is available.
        mTvLogin.setLoading(false);
        if (!NetworkUtils2.getInstance().isNetworkAvailable(activity)) {
            new MessageDialog(activity).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {

    }


    @OnClick(R.id.tv_login)
    public void clickLogin() {
        // Loading lasts until onUserLogin or showContent clears it.
        mTvLogin.setLoading(true);
        // The password is trimmed before sending, while the enable check counts untrimmed length,
        // so six spaces enable the button yet send an empty password.
        presenter.loginWithPassword(((LoginActivity) activity).phone, mEdtPassword.getText().toString().trim());
    }

    @OnClick(R.id.tv_forget_password)
    public void clickForgetPassword() {
        startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
    }
}
