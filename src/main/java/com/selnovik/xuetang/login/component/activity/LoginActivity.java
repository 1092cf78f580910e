/*
 * Login screen offering phone login, either by verification code or by password, and WeChat, QQ or
 * Weibo login through UMShareAPI. The init overrides set up the data-bound layout, the presenter
 * together with the optional callId extra, and every click and text listener. isCodeLogin switches
 * the mode, with updateLoginMode restyling the views. loginType records which route started the
 * attempt so onLoginSuccess can log a matching analytics event. Code login runs on a screen
 * started with request code 211, whose result returns through onActivityResult, and social SDK
 * results arrive there too. A successful login saves the user, stores and uploads the sex, posts
 * bus events, answers any waiting component call and closes the screen.
 */
package com.selnovik.xuetang.login.component.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.selnovik.xuetang.login.component.R;
import com.selnovik.xuetang.login.component.activity.three.QQLogin;
import com.selnovik.xuetang.login.component.activity.three.SinaLogin;
import com.selnovik.xuetang.login.component.activity.three.WechatLogin;
import com.selnovik.xuetang.login.component.databinding.LoginActivityBinding;
import com.selnovik.xuetang.login.component.router.LoginRouter;
import com.gyf.barlibrary.ImmersionBar;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.config.AppSettings;
import com.tortalor.baselayer.prefs.ReadPrefs;
import com.tortalor.baselayer.rxbus.RxBus;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.PatternUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends BaseAppActivity implements LoginContract.LoginView {
    private static final String TAG = LogUtils.getInstance().getTag(LoginActivity.class);
    /**
     * Taken from the launching intent. When non-empty, a successful login sends CCResult.success
     * back to the component call with this id.
     */
    private String callId;
    LoginActivityBinding viewBinding;
    LoginPresenter presenter;
    /**
     * Resolved in initListeners and used by updateLoginMode to colour the mode-switch link.
     */
    private int hintColor;
    private int activeColor;
    /**
     * 0 for phone login, 1 for Weibo, 2 for WeChat and 3 for QQ. It is read only in
     * onLoginSuccess, to choose the analytics event.
     */
    private int loginType = 0;//0为正常登陆

    /**
     * Starts in verification-code mode; the switch link flips it.
     */
    private boolean isCodeLogin = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the attach made in initPresenter.
        presenter.detachView();
    }

    @Override
    protected void initImmersionBar() {
        // Lays the toolbar out below the status bar and gives the status bar a white background
        // with dark icons.
        immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(viewBinding.toolbar)
                .keyboardEnable(false)
                .navigationBarWithKitkatEnable(false)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .init();
    }

    @Override
    protected void initBinding() {
        // viewBinding stays null until this runs, and initImmersionBar and initListeners both read
        // it.
        viewBinding = DataBindingUtil.setContentView(this, R.layout.component_login_activity_login);
    }

    @Override
    protected void initPresenter() {
        presenter = new LoginPresenter(this);
        presenter.attachView(this);
        // callId is read here, together with presenter setup, so it is set before any login can
        // finish.
        callId = getIntent().getStringExtra("callId");
    }

    @Override
    protected void initListeners() {
        initToolbar(viewBinding.toolbar, true, "");
        // Colours are resolved here because updateLoginMode needs them whenever the mode changes.
        hintColor = ContextCompat.getColor(this, R.color.color_bbbbbb);
        activeColor = ContextCompat.getColor(this, R.color.blue_0098fe);
        viewBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //有输入显示清除按钮
                if (s.toString().trim().length() > 0) {
                    // Non-blank input shows the clear button and enlarges the text to 24 sp. Blank
                    // input hides the button and returns to 16 sp.
                    showView(viewBinding.ivClearPhone);
                    viewBinding.etPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
                    // Logs an analytics event named by the current mode after every edit that
                    // leaves a valid phone number, so repeated edits log repeatedly. The pattern
                    // is tested on the untrimmed text.
                    if (PatternUtils.getInstance().isPhoneNumber(s.toString())) {
                        if (isCodeLogin) {
                            MobclickAgent.onEvent(LoginActivity.this, "sanyzhengquesrsjh");
                        } else {
                            MobclickAgent.onEvent(LoginActivity.this, "sanmimazhengquesrsjh");
                        }
                    }
                } else {
                    hideViews(new View[]{viewBinding.ivClearPhone});
                    viewBinding.etPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                }
            }
        });
        viewBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same size switch as the phone field, based on whether the trimmed password is
                // non-blank.
                if (s.toString().trim().length() > 0) {
                    viewBinding.etPassword.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
                } else {
                    viewBinding.etPassword.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                }
            }
        });
        viewBinding.ivClearPhone.setOnClickListener(view -> {
            // Clearing the text also fires the watcher above, which hides the button and resets
            // the size.
            viewBinding.etPhone.setText("");
            hideViews(new View[]{viewBinding.ivClearPhone});
        });
        viewBinding.btnLogin.setOnClickListener(view -> {
            hideSoftKeyboard();
            // The trimmed phone number must be non-empty and match PatternUtils' phone pattern.
            // Each failure shows its own dialog and stops here.
            String phoneNumStr = viewBinding.etPhone.getText().toString().trim();
            //手机号验证
            if (TextUtils.isEmpty(phoneNumStr)) {
                new MessageDialog(LoginActivity.this)
                        .setMessage(R.string.please_input_11_digit_phone_number)
                        .show();
                return;
            }
            if (!PatternUtils.getInstance().isPhoneNumber(phoneNumStr)) {
                new MessageDialog(LoginActivity.this)
                        .setMessage(R.string.illegal_phoneNum)
                        .show();
                return;
            }
            if (isCodeLogin) {//验证码登陆
                // Verification is left to another screen started with request code 211. Its result
                // returns through onActivityResult, which hands the UserLogin extra to
                // onLoginSuccess.
                LoginRouter.getInstance().startVerifyCode(LoginActivity.this, phoneNumStr, 211);
                MobclickAgent.onEvent(LoginActivity.this, "sanjixu");
            } else {
                MobclickAgent.onEvent(LoginActivity.this, "sandainjidenglu");
                //密码验证
                String passStr = viewBinding.etPassword.getText().toString().trim();
                // Rejects a trimmed password under 6 characters. For example, "abc12" has 5 and
                // shows the dialog, while "abc123" goes to the presenter.
                boolean passTooShort = passStr.length() < 6;
                if (TextUtils.isEmpty(passStr) || passTooShort) {
                    new MessageDialog(LoginActivity.this)
                            .setMessage(R.string.please_input_6_20_digit_pwd)
                            .show();
                    return;
                }
                // Marks the attempt as a phone login, so onLoginSuccess picks the password event
                // through isCodeLogin.
                loginType = 0;
                presenter.passwordLogin(phoneNumStr, passStr);
            }
        });
        viewBinding.tvSwitchLogin.setOnClickListener(view -> {
            // Only the switch into password mode is logged to analytics. updateLoginMode then
            // shows or hides the password row to match the new mode.
            if (isCodeLogin) {//验证码登陆,点击了到密码登陆
                isCodeLogin = false;
                MobclickAgent.onEvent(LoginActivity.this, "sandianjizhmmdl");
            } else {
                isCodeLogin = true;
            }
            updateLoginMode();
        });
        viewBinding.llShowPassword.setOnClickListener(view -> {
            //切换选中
            boolean currSelectState = viewBinding.ivShowPassword.isSelected();
            //获取输入框光标位置
            int currentIndex = viewBinding.etPassword.getSelectionEnd();
            //切换密码为纯数字显示
            if (currSelectState) {
                // The icon's selected state mirrors visibility: selected means plain text, so
                // clicking while selected masks the password again.
                viewBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

            } else {
                viewBinding.etPassword.setTransformationMethod(null);
            }

            // The cursor end was read before the transformation change and is restored after it,
            // because changing the transformation moves the cursor.
            viewBinding.ivShowPassword.setSelected(!currSelectState);

            //还原光标位置
            viewBinding.etPassword.setSelection(currentIndex);
        });
        viewBinding.tvForgetPassword.setOnClickListener(view -> {
            MobclickAgent.onEvent(LoginActivity.this, "sanwangjimm");
            LoginRouter.getInstance().startForgetPassword(LoginActivity.this);
        });
        viewBinding.ivWeibo.setOnClickListener(view -> {
            hideSoftKeyboard();
            // Social login: onStart shows loading, onComplete hands the profile to the presenter,
            // and error or cancel dismiss the loading. The other two platforms repeat this
            // pattern.
            UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, new UMAuthListener() {

                @Override
                public void onStart(SHARE_MEDIA platform) {
                    LogUtils.getInstance().log(TAG, "WEIBO: onStart");
                    showLoading();
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    LogUtils.getInstance().log(TAG, "WEIBO: onComplete");
                    loginType = 1;
                    // The SDK's string map is turned into JSON and parsed into SinaLogin, so the
                    // map keys must match that class's field names. The platform tag "SINA", the
                    // id, avatar, nickname and mapped gender are sent to the presenter.
                    SinaLogin sinaLogin = JSON.parseObject(JSONObject.toJSONString(data), SinaLogin.class);
                    presenter.thirdPartyLogin("SINA", sinaLogin.id, sinaLogin.profile_image_url, sinaLogin.screen_name, mapGender(sinaLogin.gender));
                    // The SDK's stored Weibo authorization is then deleted; every callback of this
                    // call is empty.
                    UMShareAPI.get(LoginActivity.this).deleteOauth(LoginActivity.this, SHARE_MEDIA.SINA, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform, int action) {

                        }
                    });
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    LogUtils.getInstance().log(TAG, "WEIBO: onError");
                    // Loading is dismissed here and on cancel but not on completion.
                    dismissLoading();
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    LogUtils.getInstance().log(TAG, "WEIBO: onCancel");
                    // Cancellation is also logged to analytics as a back-out of authorization.
                    MobclickAgent.onEvent(LoginActivity.this, "oauthback");
                    dismissLoading();
                }
            });

        });
        viewBinding.ivWechat.setOnClickListener(view -> {
            hideSoftKeyboard();
            // Same flow as Weibo, but the account id comes from the unionid field, the tag is
            // "WECHAT" and loginType is 2.
            UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

                @Override
                public void onStart(SHARE_MEDIA platform) {
                    LogUtils.getInstance().log(TAG, "WEIXIN: onStart");
                    showLoading();
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    LogUtils.getInstance().log(TAG, "WEIXIN: onComplete");
                    loginType = 2;
                    WechatLogin sinaLogin = JSON.parseObject(JSONObject.toJSONString(data), WechatLogin.class);
                    presenter.thirdPartyLogin("WECHAT", sinaLogin.unionid, sinaLogin.profile_image_url, sinaLogin.screen_name, mapGender(sinaLogin.gender));
                    UMShareAPI.get(LoginActivity.this).deleteOauth(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform, int action) {

                        }
                    });
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    LogUtils.getInstance().log(TAG, "WEIXIN: onError");
                    dismissLoading();
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    LogUtils.getInstance().log(TAG, "WEIXIN: onCancel");
                    MobclickAgent.onEvent(LoginActivity.this, "oauthback");
                    dismissLoading();
                }
            });
        });
        viewBinding.ivQq.setOnClickListener(view -> {
            hideSoftKeyboard();
            // Same flow again, with the unionid field, the tag "QQ" and loginType 3.
            UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {

                @Override
                public void onStart(SHARE_MEDIA platform) {
                    LogUtils.getInstance().log(TAG, "QQ: onStart");
                    showLoading();
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    LogUtils.getInstance().log(TAG, "QQ: onComplete");
                    loginType = 3;
                    QQLogin qqLogin = JSON.parseObject(JSONObject.toJSONString(data), QQLogin.class);
                    presenter.thirdPartyLogin("QQ", qqLogin.unionid, qqLogin.profile_image_url, qqLogin.screen_name, mapGender(qqLogin.gender));
                    UMShareAPI.get(LoginActivity.this).deleteOauth(LoginActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform, int action) {

                        }
                    });
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    LogUtils.getInstance().log(TAG, "QQ: onError---");
                    dismissLoading();
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    LogUtils.getInstance().log(TAG, "QQ: onCancel---");
                    MobclickAgent.onEvent(LoginActivity.this, "oauthback");
                    dismissLoading();
                }
            });
        });
        viewBinding.tvUserAgreement.setOnClickListener(view -> {
            showUserAgreement();
        });
    }

    /**
     * Password mode shows the password row and paints the switch link with activeColor. Code mode
     * hides the row and uses hintColor, and the link and button texts change to match each mode.
     */
    private void updateLoginMode() {
        if (isCodeLogin) {//验证码登陆样式
            hideViews(new View[]{viewBinding.llPassword});
            viewBinding.tvSwitchLogin.setText(getString(R.string.password_login));
            viewBinding.tvSwitchLogin.setTextColor(hintColor);
            viewBinding.btnLogin.setText(getString(R.string.go_on));
        } else {//密码登陆样式
            showView(viewBinding.llPassword);
            viewBinding.tvSwitchLogin.setText(getString(R.string.fast_login));
            viewBinding.tvSwitchLogin.setTextColor(activeColor);
            viewBinding.btnLogin.setText(getString(R.string.login));
        }
    }

    /**
     * Null or empty gives "UNKNOWN", and exactly "男" gives "MALE". Any other non-empty string,
     * such as "女" or "other", gives "FEMALE".
     */
    private String mapGender(String genderStr) {
        if (genderStr == null || "".equals(genderStr) || genderStr.length() == 0) {
            return "UNKNOWN";
        } else {
            return "男".equals(genderStr) ? "MALE" : "FEMALE";
        }
    }

    public void showUserAgreement() {
        // Opens the user agreement URL from AppSettings in a web view, titled with the agreement
        // string.
        LoginRouter.getInstance().startWebView(this, getString(R.string.app_login_user_deal), AppSettings.getUserAgreementUrl(), null);
    }

    @Override
    public void showNoWifiTip() {
        // Shows the dialog only when NetworkUtils2 reports no available network; otherwise it does
        // nothing.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.no_wifi))
                    .show();
        }
    }

    @Override
    public void onRequestSuccess(BaseBean baseBean) {

    }


    @Override
    public void onRequestFailure(BaseBean baseBean) {

    }

    @Override
    public void onRequestComplete(BaseBean baseBean) {

    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public void onLoginSuccess(UserLogin obj) {
        // Only status 200 counts as success; any other status shows the server's message and keeps
        // the screen open.
        if (obj.status == 200) {
            // Picks the analytics event from loginType. Phone logins are further split by
            // isCodeLogin, so the event reflects the mode at the time of the callback.
            if (loginType == 0) {
                if (isCodeLogin) {
                    MobclickAgent.onEvent(LoginActivity.this, "eryanzhengmadl");
                } else {
                    MobclickAgent.onEvent(LoginActivity.this, "erzhanghaommdl");
                }
            } else if (loginType == 1) {
                MobclickAgent.onEvent(LoginActivity.this, "sanweibo");
            } else if (loginType == 2) {
                MobclickAgent.onEvent(LoginActivity.this, "sanweixin");
            } else if (loginType == 3) {
                MobclickAgent.onEvent(LoginActivity.this, "sanQQ");
            }
            //保存用户信息
            obj.saveUserLogin(obj);
            // A null sex is treated as an empty string, because switching on a null String throws.
            // Any value other than MALE or FEMALE leaves the stored sex unchanged.
            switch (obj.getSex() == null ? "" : obj.getSex()) {
                case "MALE":
                    ReadPrefs.setSex(0);
                    break;
                case "FEMALE":
                    ReadPrefs.setSex(1);
                    break;
                default:
                    break;
            }
            //刷新书城
            RxBus.getInstance().post("book_store_switch_sex", "");
            new MessageDialog(LoginActivity.this)
                    .setMessage(R.string.login_success)
                    .show();
            MobclickAgent.onProfileSignIn(obj.getUserId());
            // Uploads the stored sex with the saved user's id, or "0" when hasLogin reports no
            // login.
            presenter.uploadSex(ReadPrefs.getInstance().getSex(), UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
            RxBus.getInstance().post("login_or_logout", true);
            RxBus.getInstance().post("login_event", "login");
            // A result is sent only when this screen was opened by a component call that passed a
            // callId.
            if (!TextUtils.isEmpty(callId)) {
                CC.sendCCResult(callId, CCResult.success());
            }
            LoginActivity.this.finish();
        } else {
            // The server message is shown as is, and loginType and the mode stay as they were for
            // the next attempt.
            new MessageDialog(LoginActivity.this)
                    .setMessage(obj.message)
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 211 is the verification-code screen, and only RESULT_OK is acted on. Any
        // other request code is passed to the social SDK.
        if (requestCode == 211) {
            if (resultCode == Activity.RESULT_OK) {
                UserLogin userLogin = (UserLogin) data.getSerializableExtra("userLogin");
                onLoginSuccess(userLogin);
            }
        } else {
            // Loading is shown whenever the SDK returns data, and the result is then forwarded so
            // UMShareAPI can fire the listeners set up in initListeners.
            if (data != null) {
                showLoading();
            }
            //设置回调
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }
}
