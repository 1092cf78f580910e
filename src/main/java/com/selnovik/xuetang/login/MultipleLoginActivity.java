/*
 * Login screen that takes a phone number plus either an SMS code or a password, or signs in
 * through Weibo, WeChat or QQ, and hands every attempt to the injected VerificationLoginPresenter.
 * The presenter answers through the VerificationLoginView callbacks. onResult starts a 60-second
 * resend countdown once a code has been sent. onUserLogin stores the user, syncs the chosen
 * book-store sex, posts login events, closes the screen and may open the activity named in the
 * launching intent. isSmsLogin is the shared mode flag, flipped by click2PwdLogin and
 * click2SmsLogin, which reconfigure the one secret field for each mode. initData attaches this
 * view to loginPresenter, so injection must already have filled that field, and onDestroy detaches
 * it and stops the countdown.
 */
package com.selnovik.xuetang.login;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.bookStore.BookStoreSwitchSex;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.main.JPushRegister;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.rx.CacheStore;
import com.selnovik.xuetang.view.DrawableCenterTextView;
import com.selnovik.xuetang.webView.WebUrls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.PhoneUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MultipleLoginActivity extends BaseActivity
        implements VerificationLoginContract.VerificationLoginView {
    private static final String TAG = LogUtils.getInstance().getTag(MultipleLoginActivity.class);

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @Bind(R.id.et_v_code)
    EditText mEtVCode;
    @Bind(R.id.tv_v_code)
    TextView mTvVCode;
    @Bind(R.id.fl_get_v_code)
    FrameLayout mFlVCode;
    @Bind(R.id.iv_pwd_visibility)
    ImageView mIvPwdVisibility;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_to_v_code_login)
    TextView mTvToVCodeLogin;
    @Bind(R.id.tv_forget_or_to_pwd_login)
    TextView mTvForgetOrToPwdLogin;
    @Bind(R.id.weibo_login)
    DrawableCenterTextView mTvWeiboLogin;
    @Bind(R.id.wechat_login)
    DrawableCenterTextView mTvWechatLogin;
    @Bind(R.id.qq_login)
    DrawableCenterTextView mTvQQLogin;

    /**
     * The last profile parsed from each provider's callback; each is overwritten by the next login
     * through the same provider.
     */
    WechatLogin wechatUser;
    QQLogin qqUser;
    SinaLogin sinaUser;

    @Inject
    VerificationLoginPresenter loginPresenter;

    /**
     * Holds the running resend countdown so cancelCountdown can stop it, either when it reaches 60
     * or when the activity is destroyed; it stays null until a code has been sent successfully.
     */
    private Subscription countdownSubscription;
    /**
     * true is code mode (6-digit numeric field, get-code area shown) and false is password mode.
     * It starts true, and onTvLogin and the code-field watcher branch on it.
     */
    private boolean isSmsLogin = true;

    /**
     * Optional follow-up target read from the launching intent: a fully qualified activity class
     * name, and an extra that onUserLogin passes on to it under the same "parameter" key.
     */
    private String className;
    private Serializable parameter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multiple_login;
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);

        // titleBar uses mToolbar, so the views must already be bound when this runs.
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        // Builds the login component on top of the app-wide component and fills the @Inject field
        // loginPresenter.
        ActivityLoginComponentImpl.newBuilder()
                .appComponent(appComponent)
                .build()
                .injectMultipleLoginActivity(this);
    }

    //初始化数据
    @Override
    protected void initData() {
        // Attaching lets the presenter call back into showContent, onResult and onUserLogin below;
        // onDestroy undoes this with detachView.
        loginPresenter.attachView(this);

        //接受传递值
        className = getIntent().getStringExtra("className");
        // Either extra may be absent and then stays null; onUserLogin skips the follow-up launch
        // when className is empty.
        parameter = getIntent().getSerializableExtra("parameter");
    }

    //初始化view
    @Override
    protected void initView() {
        // Empty title; the second argument is passed as true.
        initToolbar(mToolbar, true, "");

        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires an analytics event each time the length becomes exactly 11, so deleting a
                // digit and retyping it reports the event again; nothing is validated here.
                boolean isEleven = editable.length() == 11;
                if (isEleven) {
                    MobclickAgent.onEvent(MultipleLoginActivity.this, "eryzhengquesrsjh");
                }
            }
        });

        mEtVCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Password mode can also reach 6 characters, so isSmsLogin keeps a password of
                // that length from counting as an entered code.
                boolean isSixLength = editable.length() == 6;
                if (isSixLength && isSmsLogin) {
                    MobclickAgent.onEvent(MultipleLoginActivity.this, "erzhengquesryzm");
                }
            }
        });
    }

    /**
     * Checks the trimmed number, then asks the presenter to send an SMS code. For example, blank
     * input shows the please-input dialog and returns with the button still enabled. A number
     * rejected by PhoneUtils shows the illegal-number dialog instead.
     */
    @OnClick(R.id.tv_time)
    public void getVerificationCode() {
        MobclickAgent.onEvent(this, "erhuoquyzm");
        hideSoftKeyboard();
        String phoneNum = mEtPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            new MessageDialog(this).setMessage(R.string.please_input_the_phone_number).show();
            return;
        }
        if (!PhoneUtils.getInstance().isPhoneNumber(phoneNum)) {
            new MessageDialog(this).setMessage(R.string.illegal_phoneNum).show();
            return;
        }
        loginPresenter.sendSmsCode(phoneNum);
        // Disabled at once so the request can't be sent twice while it is running. onResult turns
        // it back on after a failure, showContent always turns it back on, and the countdown turns
        // it back on at 60.
        mTvTime.setEnabled(false);
    }

    private void startCountdown() {
        // interval emits 0 immediately and then one more each second on a background scheduler;
        // observeOn moves each tick to the main thread because showCountdown changes views. Errors
        // are only logged, and the countdown then stops.
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCountdown,
                        MultipleLoginActivity::logIntervalError);
    }

    /**
     * Tick n shows 60 minus n: tick 0 shows "60s" and tick 59 shows "1s". At tick 60 it
     * unsubscribes, re-enables the button and shows the regain text, so the label counts from 60
     * down to 1 over 60 seconds.
     */
    void showCountdown(Long aLong) {
        LogUtils.getInstance().info(TAG, "aLong = " + aLong);
        if (aLong >= 60) {
            cancelCountdown();
            mTvTime.setEnabled(true);
            mTvTime.setText(getString(R.string.regain));
        } else {
            mTvTime.setEnabled(false);
            // Evaluated left to right as (60 - aLong) + "s", so aLong 5 gives "55s".
            mTvTime.setText(String.valueOf(60 - aLong + "s"));
        }
    }

    static void logIntervalError(Throwable throwable) {
        LogUtils.getInstance().error(TAG, "interval: " + throwable.getMessage());
    }

    @OnClick(R.id.tv_forget_or_to_pwd_login)
    public void click2PwdLogin() {
        hideSoftKeyboard();
        if (isSmsLogin) {
            isSmsLogin = false;
            mTvVCode.setText(getString(R.string.password_space));
            // Clears the field so an SMS code already typed is not kept as the password.
            mEtVCode.setText("");
            mEtVCode.setHint(getString(R.string.please_input_the_password));
            mEtVCode.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
            //隐藏密码
            mEtVCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
            //最大长度设置为16
            mEtVCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            //隐藏验证码视图
            hideViews(new View[]{mFlVCode});
            //显示去口令登陆
            showView(mTvToVCodeLogin);
            //显示密码隐藏符
            showView(mIvPwdVisibility);
            // Relabels this view so its next tap, handled by the else branch, means password
            // recovery.
            mTvForgetOrToPwdLogin.setText(getString(R.string.forget_password));
            MobclickAgent.onEvent(this, "erdianjizhmmdl");
        } else {
            ActivityNavigator.getInstance().openResetPassword(this);
            MobclickAgent.onEvent(this, "erwangjimm");
        }
    }

    @OnClick(R.id.iv_pwd_visibility)
    public void setPwdVisibility() {
        boolean selected = mIvPwdVisibility.isSelected();
        // Changing the transformation method can move the cursor, so the current end is saved here
        // and restored after the swap.
        int selectionEnd = mEtVCode.getSelectionEnd();
        if (selected) {
            mEtVCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mEtVCode.setTransformationMethod(null);
        }
        mIvPwdVisibility.setSelected(!selected);
        mEtVCode.setSelection(selectionEnd);
    }

    @OnClick(R.id.tv_to_v_code_login)
    public void click2SmsLogin() {
        if (!isSmsLogin) {
            hideSoftKeyboard();
            isSmsLogin = true;
            mTvVCode.setText(getString(R.string.verification_code));
            mEtVCode.setText("");
            mEtVCode.setHint(getString(R.string.please_input_the_verification_code));
            mEtVCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEtVCode.setTransformationMethod(null);
            // The cap of 6 matches the exact-length check in onTvLogin, and it replaces the
            // password mode's 16-character filter.
            mEtVCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            //显示验证码视图
            showView(mFlVCode);
            //隐藏去口令登陆
            hideView(mTvToVCodeLogin);
            //隐藏密码隐藏符
            hideViews(new View[]{mIvPwdVisibility});
            mTvForgetOrToPwdLogin.setText(getString(R.string.account_and_password_login));
        }
    }

    @OnClick(R.id.tv_login)
    public void onTvLogin() {
        hideSoftKeyboard();
        String phoneNum = mEtPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            new MessageDialog(this).setMessage(R.string.please_input_the_phone_number).show();
            return;
        }
        if (!PhoneUtils.getInstance().isPhoneNumber(phoneNum)) {
            new MessageDialog(this).setMessage(R.string.illegal_phoneNum).show();
            return;
        }
        String secret = mEtVCode.getText().toString().trim();
        if (isSmsLogin) {
            if (TextUtils.isEmpty(secret)) {
                new MessageDialog(this).setMessage(R.string.please_input_the_verification_code).show();
                return;
            }
            if (secret.length() != 6) {
                new MessageDialog(this).setMessage(R.string.illegal_verification_code).show();
                return;
            }
            loginPresenter.loginWithSmsCode(phoneNum, secret);
            MobclickAgent.onEvent(this, "eryanzhengmadl");
        } else {
            if (TextUtils.isEmpty(secret)) {
                new MessageDialog(this).setMessage(R.string.please_input_the_password).show();
                return;
            }
            loginPresenter.loginWithPassword(phoneNum, secret);
            MobclickAgent.onEvent(this, "erzhanghaommdl");
        }
    }

    @OnClick(R.id.weibo_login)
    public void onWeiboLogin() {
        hideSoftKeyboard();
        MobclickAgent.onEvent(this, "weibo");
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.getInstance().debug("login", "微博:" + map.keySet());
                // The anonymous TypeToken subclass gives Gson the exact target type to build.
                Type type = new TypeToken<SinaLogin>() {
                }.getType();
                Gson gson = new Gson();
                // The map is written to JSON and read back, so only keys that match SinaLogin
                // field names are filled; the others are dropped.
                sinaUser = gson.fromJson(gson.toJson(map), type);
                LogUtils.getInstance().debug("login", "微博:" + sinaUser.toString());
                loginPresenter.loginWithThirdParty("SINA", sinaUser.id, sinaUser.profile_image_url,
                        sinaUser.screen_name, toGenderCode(sinaUser.gender));

                // Removes the local Weibo authorization right after the profile is read, so the
                // next tap asks the user again; only a cancel of this removal is reported to
                // analytics.
                UMShareAPI.get(MultipleLoginActivity.this).deleteOauth(MultipleLoginActivity.this, SHARE_MEDIA.SINA, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        MobclickAgent.onEvent(MultipleLoginActivity.this, "oauthback");
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    @OnClick(R.id.wechat_login)
    public void onWechatLogin() {
        hideSoftKeyboard();
        MobclickAgent.onEvent(this, "wechat");
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.getInstance().debug(TAG, "微信:" + map.keySet());
                Type type = new TypeToken<WechatLogin>() {
                }.getType();
                Gson gson = new Gson();
                wechatUser = gson.fromJson(gson.toJson(map), type);
                LogUtils.getInstance().debug(TAG, "微信:" + wechatUser.toString());
                // WeChat is identified by unionid rather than the id that the Weibo path sends.
                loginPresenter.loginWithThirdParty("WECHAT", wechatUser.unionid, wechatUser.profile_image_url,
                        wechatUser.screen_name, toGenderCode(wechatUser.gender));

                UMShareAPI.get(MultipleLoginActivity.this).deleteOauth(MultipleLoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                MobclickAgent.onEvent(MultipleLoginActivity.this, "oauthback");
            }
        });
    }

    @OnClick(R.id.qq_login)
    public void onQqLogin() {
        hideSoftKeyboard();
        MobclickAgent.onEvent(this, "qq");
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.getInstance().debug(TAG, "onStart---");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.getInstance().debug(TAG, "QQ:" + map.keySet());
                Type type = new TypeToken<QQLogin>() {
                }.getType();
                Gson gson = new Gson();
                qqUser = gson.fromJson(gson.toJson(map), type);
                LogUtils.getInstance().debug(TAG, "QQ:" + qqUser.toString());
                loginPresenter.loginWithThirdParty("QQ", qqUser.unionid,
                        qqUser.profile_image_url,
                        qqUser.screen_name, toGenderCode(qqUser.gender));

                UMShareAPI.get(MultipleLoginActivity.this).deleteOauth(MultipleLoginActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.getInstance().debug(TAG, "onStart");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        LogUtils.getInstance().debug(TAG, "onComplete");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        LogUtils.getInstance().debug(TAG, "onError");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        MobclickAgent.onEvent(MultipleLoginActivity.this, "oauthback");
                        LogUtils.getInstance().debug(TAG, "onCancel");
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LogUtils.getInstance().debug(TAG, "onError---");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LogUtils.getInstance().debug(TAG, "onCancel---");
            }
        });
    }

    private String toGenderCode(String gender) {
        // null or empty gives "UNKNOWN"; the other two checks match the same empty case.
        if (gender == null || "".equals(gender) || gender.length() == 0) {
            return "UNKNOWN";
        }
        // Only an exact match of "男" becomes "MALE"; any other non-empty text, such as "m",
        // becomes "FEMALE".
        return "男".equals(gender) ? "MALE" : "FEMALE";
    }

    @OnClick(R.id.tv_user_deal)
    public void onTvUserDeal() {
        // Opens the agreement page in the app's web view with a localized title; the last argument
        // is null.
        ActivityNavigator.getInstance()
                .openWebView(this,
                        getString(R.string.app_login_user_deal),
                        WebUrls.getAgreementUrl(),
                        null);
    }

    @Override
    public void showContent() {
        boolean networkAvailable = NetworkUtils2.getInstance().isNetworkAvailable(this);
        if (!networkAvailable) {
            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.no_wifi))
                    .show();
        }
        mTvTime.setEnabled(true);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onResult(BaseBean baseBean) {
        if (baseBean.status == 200) {
            startCountdown();
        } else {
            new MessageDialog(this).setMessage(baseBean.message).show();
            mTvTime.setEnabled(true);
        }
    }

    @Override
    public void onUserLogin(UserLogin userLogin) {
        if (userLogin.status == 200) {
            userLogin.saveUserLogin(userLogin);
            String sex = userLogin.getSex();
            // "MALE" stores 0 and "FEMALE" stores 1, each with a matching book-store event; any
            // other value leaves the stored choice unchanged.
            switch (sex) {
                case "MALE":
                    AppSettingsStore.setUserChooseSex(0);
                    EventBus.getDefault()
                            .post(BookStoreSwitchSex.MALE);
                    break;
                case "FEMALE":
                    AppSettingsStore.setUserChooseSex(1);
                    EventBus.getDefault()
                            .post(BookStoreSwitchSex.FEMALE);
                    break;
                default:
                    break;
            }
            new MessageDialog(this).setMessage(R.string.login_success).show();
            MobclickAgent.onProfileSignIn(userLogin.getUserId());
            // Links the stored push registration id to the user; "0" is sent when hasLogin reports
            // no user.
            loginPresenter.registerJPush(AppSettingsStore.getInstance().getJPushRegistrationId(),
                    UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
            EventBus.getDefault().post(UserState.LOGIN);
            CacheStore.getInstance().put("login_or_logout", true);
            // finish only marks the activity to close, so the code below still runs and can start
            // the next screen.
            finish();
            try {
                // className must be a fully qualified class name. CLEAR_TOP with SINGLE_TOP reuses
                // an existing instance of that activity in the back stack rather than stacking a
                // new one, and a failed lookup is only printed while the login stands.
                if (!TextUtils.isEmpty(className) && className.length() > 0) {
                    Class nextClass = Class.forName(className);
                    Intent intent = new Intent(this, nextClass);
                    intent.putExtra("parameter", parameter);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            new MessageDialog(this).setMessage(userLogin.message).show();
        }
    }

    @Override
    public void onPushRegistered(JPushRegister jPushRegister) {
    }

    @Override
    public void onPasswordResetResult(BaseBean baseBean) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // UMShareAPI has to receive activity results for the Weibo, WeChat and QQ authorization
        // flows to reach the listeners above.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Detaching stops presenter callbacks from reaching this closing screen, and cancelling
        // the countdown stops further ticks from touching its views.
        super.onDestroy();
        loginPresenter.detachView();
        cancelCountdown();
    }

    private void cancelCountdown() {
        // Null until a code has been sent. The countdown calls this at 60 and onDestroy calls it
        // again, and the unsubscribed check makes the second call do nothing.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }
}
