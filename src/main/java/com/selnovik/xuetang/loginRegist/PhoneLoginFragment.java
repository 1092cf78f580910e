/*
 * Phone-and-password and third-party login page hosted inside LoginRegisterActivity. A login
 * button tap validates the two fields and sends them to an injected LoginRegisterPresenter. Weibo,
 * WeChat and QQ buttons fetch the profile through UMShareAPI and pass its id, avatar, name and
 * gender to the presenter. The presenter answers through the view callbacks. showUserLogin handles
 * the successful case: it stores the user, broadcasts the login, closes the host, and may open the
 * activity named in the host's targetClassName. The presenter must be injected by initPresenter
 * and attached in loadData before any button or callback runs.
 */
package com.selnovik.xuetang.loginRegist;

import android.content.Intent;
import android.text.TextUtils;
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
import com.selnovik.xuetang.login.QQLogin;
import com.selnovik.xuetang.login.SinaLogin;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.login.UserState;
import com.selnovik.xuetang.login.WechatLogin;
import com.selnovik.xuetang.main.JPushRegister;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.rx.CacheStore;
import com.selnovik.xuetang.webView.WebUrls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.PhoneUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.baseButton.BaseButton;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements the LoginRegisterView contract, but only showContent and showUserLogin do any work.
 */
public class PhoneLoginFragment extends BaseFragment implements LoginRegisterContract.LoginRegisterView {

    private static final String TAG = LogUtils.getInstance().getTag(PhoneLoginFragment.class);

    @Bind(R.id.edt_phoneNumber)
    EditText edtPhoneNumber;

    @Bind(R.id.edt_password)
    EditText edtPassword;

    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;

    @Bind(R.id.tv_login)
    BaseButton tvLogin;

    @Bind(R.id.tv_user_deal)
    TextView tvUserDeal;

    /**
     * Filled by initPresenter through the Dagger component. It stays null until that runs.
     */
    @Inject
    LoginRegisterPresenter presenter;

    /**
     * Each field holds the last profile parsed from that platform's UMShareAPI result. It is
     * rewritten on every successful authorization.
     */
    WechatLogin wechatLogin;
    QQLogin qqLogin;
    SinaLogin sinaLogin;

    /**
     * The null check covers a fragment detached before injection happened.
     */
    @Override public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Builds a component on top of the app component and injects the presenter into this fragment.
     */
    @Override protected void initPresenter(AppComponent appComponent) {
        DaggerLoginRegisterComponent
                .builder()
                .setBaseComponent(appComponent)
                .build()
                .injectPhoneLoginFragment(this);
    }

    /**
     * Attaching makes this fragment the target of the presenter's callbacks.
     */
    @Override protected void loadData() {
        presenter.attachView(this);
    }

    @Override protected void initView() {
        tvLogin.setEnableTrue(R.drawable.app_btn_login_selector);
        tvLogin.setEnable(true);
        tvLogin.setText(R.string.login);
    }

    /**
     * Both fields are trimmed before each check, so an input of "  " counts as empty and shows
     * phone_can_not_null. Each failed check shows one dialog and returns without sending anything.
     */
    @OnClick(R.id.tv_login)
    public void onTvLogin() {
        if (TextUtils.isEmpty(edtPhoneNumber.getText().toString().trim())) {
            new MessageDialog(context)
                    .setMessage(R.string.phone_can_not_null)
                    .show();
            return;
        }
        if (!PhoneUtils.getInstance().isPhoneNumber(edtPhoneNumber.getText().toString().trim())) {
            new MessageDialog(context)
                    .setMessage(R.string.illegal_phoneNum)
                    .show();
            return;
        }
        if (TextUtils.isEmpty(edtPassword.getText().toString().trim())) {
            new MessageDialog(context)
                    .setMessage(getString(R.string.pwd_can_not_null))
                    .show();
            return;
        }
        // The button stays in its loading state until showContent or showUserLogin clears it.
        tvLogin.setLoading(true);
        presenter.loginWithPassword(edtPhoneNumber.getText().toString().trim()
                , edtPassword.getText().toString().trim());
        MobclickAgent.onEvent(context, "newshoujihaodl");
    }

    @OnClick(R.id.tv_user_deal)
    public void onTvUserDeal() {
        ActivityNavigator.getInstance().openWebView(context, getString(R.string.app_login_user_deal), WebUrls.getAgreementUrl(), null);
    }

    @OnClick(R.id.tv_forget_password)
    public void onTvForgetPassword() {
        // Forgot-password opens ForgetPasswordActivity and leaves this screen open underneath.
        context.startActivity(new Intent(context, ForgetPasswordActivity.class));
    }

    /**
     * Weibo login fetches the platform profile. On completion it round-trips the result map
     * through Gson, so each map key fills the SinaLogin field of the same name. Weibo sends
     * sinaLogin.id as the account id, while WeChat and QQ send unionid.
     */
    @OnClick(R.id.weibo_login)
    public void onWeiboLogin() {
        MobclickAgent.onEvent(context, "weibo");
        UMShareAPI.get(context).getPlatformInfo(activity, SHARE_MEDIA.SINA, new UMAuthListener() {
            @Override public void onStart(SHARE_MEDIA share_media) {

            }

            @Override public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.getInstance().debug("login", "微博:" + map.toString());
                Type type = new TypeToken<SinaLogin>() {
                }.getType();
                Gson gson = new Gson();
                sinaLogin = gson.fromJson(gson.toJson(map), type);
                LogUtils.getInstance().debug("login", "微博:" + sinaLogin.toString());
                presenter.loginWithThirdParty("SINA"
                        , sinaLogin.id
                        , sinaLogin.profile_image_url
                        , sinaLogin.screen_name
                        , convertGender(sinaLogin.gender));
                // Once the login request is issued, the stored Weibo authorization is removed. The
                // "oauthback" event fires only if that removal is cancelled.
                UMShareAPI.get(context).deleteOauth(activity, SHARE_MEDIA.SINA, new UMAuthListener() {
                    @Override public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    }

                    @Override public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    }

                    @Override public void onCancel(SHARE_MEDIA share_media, int i) {
                        MobclickAgent.onEvent(context, "oauthback");
                    }
                });
            }

            @Override public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * Same flow as Weibo with the WEIXIN platform and the unionid as account id. Cancelling the
     * authorization itself records "oauthback".
     */
    @OnClick(R.id.wechat_login)
    public void onWechatLogin() {
        MobclickAgent.onEvent(context, "wechat");
        UMShareAPI.get(context).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override public void onStart(SHARE_MEDIA share_media) {

            }

            @Override public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.getInstance().debug(TAG, "微信:" + map.toString());
                Type type = new TypeToken<WechatLogin>() {
                }.getType();
                Gson gson = new Gson();
                wechatLogin = gson.fromJson(gson.toJson(map), type);
                LogUtils.getInstance().debug(TAG, "微信:" + wechatLogin.toString());
                presenter.loginWithThirdParty("WECHAT"
                        , wechatLogin.unionid
                        , wechatLogin.profile_image_url
                        , wechatLogin.screen_name
                        , convertGender(wechatLogin.gender));
                UMShareAPI.get(context).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    }

                    @Override public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    }

                    @Override public void onCancel(SHARE_MEDIA share_media, int i) {
                    }
                });
            }

            @Override public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override public void onCancel(SHARE_MEDIA share_media, int i) {
                MobclickAgent.onEvent(context, "oauthback");
            }
        });
    }

    @Override public void showContent() {
        // Leaves the loading state and reports only a missing network.
        tvLogin.setLoading(false);
        if (!NetworkUtils2.getInstance().isNetworkAvailable(context)) {
            new MessageDialog(context)
                    .setMessage(getResources().getString(R.string.no_wifi))
                    .show();
        }
    }

    /**
     * Always clears the loading state first. Status 200 is success; any other status shows the
     * server's message. On success the sex steers the book store: "MALE" stores 0 and "FEMALE"
     * stores 1, each followed by a posted switch event, while any other value changes nothing.
     * getSex() must not return null, because switching on a null String throws.
     */
    @Override public void showUserLogin(UserLogin userLogin) {
        tvLogin.setLoading(false);
        if (userLogin.status == 200) {
            userLogin.saveUserLogin(userLogin);
            switch (userLogin.getSex()) {
                case "MALE":
                    AppSettingsStore.setUserChooseSex(0);
                    EventBus.getDefault().post(BookStoreSwitchSex.MALE);
                    break;
                case "FEMALE":
                    AppSettingsStore.setUserChooseSex(1);
                    EventBus.getDefault().post(BookStoreSwitchSex.FEMALE);
                    break;
                default:
                    break;
            }
            new MessageDialog(context)
                    .setMessage(R.string.login_success)
                    .show();
            MobclickAgent.onProfileSignIn(userLogin.getUserId());
            // The user was just saved, so hasLogin normally supplies the real user id here. "0" is
            // sent only when no login is recorded.
            presenter.registerJPush(AppSettingsStore.getInstance().getJPushRegistrationId(), UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
            EventBus.getDefault().post(UserState.LOGIN);
            CacheStore.getInstance().put("login_or_logout", true);
            // The host is finished before the optional next activity is started.
            activity.finish();
            try {
                // The context must be a LoginRegisterActivity, since the cast is not guarded. The
                // three checks all reduce to a non-empty class name.
                if (((LoginRegisterActivity) context).targetClassName != null &&
                        !"".equals(((LoginRegisterActivity) context).targetClassName) &&
                        ((LoginRegisterActivity) context).targetClassName.length() > 0) {
                    // For example, a targetClassName naming an existing activity opens it with the
                    // saved parameter map. CLEAR_TOP plus SINGLE_TOP reuse an existing instance of
                    // that activity on the back stack instead of stacking a new one. An unknown
                    // name throws ClassNotFoundException, which is only printed, so no activity
                    // opens.
                    Class<?> clazz = Class.forName(((LoginRegisterActivity) context).targetClassName);
                    Intent intent = new Intent(context, clazz);
                    intent.putExtra("parameter", (Serializable) ((LoginRegisterActivity) context).parameters);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            new MessageDialog(context)
                    .setMessage(userLogin.message)
                    .show();
        }
    }

    /**
     * Maps a platform gender string to the server's values. Null or empty gives "UNKNOWN", "男"
     * gives "MALE", and anything else, such as "女" or "m", gives "FEMALE".
     */
    private String convertGender(String sex) {
        if (sex == null || "".equals(sex) || sex.length() == 0) {
            return "UNKNOWN";
        }
        if ("男".equals(sex)) {
            return "MALE";
        } else {
            return "FEMALE";
        }
    }

    /**
     * These contract callbacks are left empty. This page ignores register checks, generic results,
     * the empty state, onLoginSuccess and JPush replies.
     */
    @Override public void showRegisterCheck(LoginRegister loginRegister) {

    }

    @Override public void showResult(BaseBean result) {

    }

    @Override public void showEmpty() {

    }

    @Override public void onLoginSuccess(UserLogin userLogin) {

    }

    @Override public void showJPushResult(JPushRegister register) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_login;
    }

    /**
     * Same flow as WeChat with the QQ platform, sending qqLogin.unionid as the account id. Each
     * authorization and removal callback writes a debug log line.
     */
    @OnClick(R.id.qq_login)
    public void onQqLogin() {
        MobclickAgent.onEvent(context, "qq");
        UMShareAPI.get(context).getPlatformInfo(activity, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override public void onStart(SHARE_MEDIA share_media) {
                LogUtils.getInstance().debug(TAG, "onStart---");
            }

            @Override public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.getInstance().debug(TAG, "QQ:" + map.toString());
                Type type = new TypeToken<QQLogin>() {
                }.getType();
                Gson gson = new Gson();
                qqLogin = gson.fromJson(gson.toJson(map), type);
                LogUtils.getInstance().debug(TAG, "QQ:" + qqLogin.toString());
                presenter.loginWithThirdParty("QQ"
                        , qqLogin.unionid
                        , qqLogin.profile_image_url
                        , qqLogin.screen_name
                        , convertGender(qqLogin.gender));
                UMShareAPI.get(context).deleteOauth(activity, SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.getInstance().debug(TAG, "onStart");
                    }

                    @Override public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        LogUtils.getInstance().debug(TAG, "onComplete");
                    }

                    @Override public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        LogUtils.getInstance().debug(TAG, "onError");
                    }

                    @Override public void onCancel(SHARE_MEDIA share_media, int i) {
                        MobclickAgent.onEvent(context, "oauthback");
                        LogUtils.getInstance().debug(TAG, "onCancel");
                    }
                });
            }

            @Override public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LogUtils.getInstance().debug(TAG, "onError---");
            }

            @Override public void onCancel(SHARE_MEDIA share_media, int i) {
                LogUtils.getInstance().debug(TAG, "onCancel---");
            }
        });
    }
}
