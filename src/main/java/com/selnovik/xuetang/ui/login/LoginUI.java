/*
 * Login entry screen offering QQ, WeChat and phone sign-in. The QQ and WeChat buttons show a
 * loading dialog and obtain the user's profile through UMShareAPI. fastjson converts that profile
 * into QQLogin or WechatLogin, which is passed with locally saved preferences to
 * LoginPresenter.thirdLogin; the phone option opens the phone login screen instead. The
 * presenter's answer arrives in onLoginSuccess, which saves the login, finishes the screen and
 * posts the LOGIN event. Request errors and failed or cancelled authorizations dismiss the dialog,
 * and activity results are forwarded to UMShareAPI so authorizations can return.
 */
package com.selnovik.xuetang.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.third.QQLogin;
import com.selnovik.xuetang.bean.third.WechatLogin;
import com.selnovik.xuetang.binding.LoginOptionsBinding;
import com.selnovik.xuetang.dialog.LoadingDialogUtils;
import com.selnovik.xuetang.navigation.Navigator;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.constant.Global;
import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.rxbus.RxBus;
import com.iyoo.framework.toast.ToastBuilder;
import com.iyoo.framework.utils.AppUtils;
import com.iyoo.framework.utils.LogUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
  * 登录
  */

public class LoginUI extends BaseUI implements LoginContract.View {

    /**
     * Created on the first QQ or WeChat tap and reused afterwards; dismissed on authorization
     * error or cancel, on request error, or on a status 200 login.
     */
    Dialog loadingDialog;
    private LoginOptionsBinding binding;
    private LoginPresenter presenter;
    /**
     * Read from the "isActivity" extra; handed on to the phone login screen and, after a
     * successful login here, adds the ISACTIVITY event.
     */
    private boolean fromActivity;

    @Override
    protected void initListener() {
        fromActivity = getIntent().getBooleanExtra("isActivity",false);
        bindClickListeners();
    }

    @Override
    protected void initData() {
        presenter = new LoginPresenter(getActivity());
        presenter.setView(this);
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

    private void bindClickListeners() {
        // The dialog is shown before authorization starts and stays up until one of the callbacks
        // dismisses it.
        binding.ivLoginQq.setOnClickListener(v -> {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity());
            } else {
                LoadingDialogUtils.showDialog(loadingDialog);
            }
            loginWithQQ();
        });
        binding.ivLoginWechat.setOnClickListener(v -> {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity());
            } else {
                LoadingDialogUtils.showDialog(loadingDialog);
            }
            loginWithWechat();
        });
        binding.ivLoginClose.setOnClickListener(v -> finish());
        // The flag is read when tapped and carried into the phone flow, which passes it on to the
        // code screen.
        binding.tvLoginPhone.setOnClickListener(v -> Navigator.getInstance().openPhoneLogin(getActivity(),fromActivity));
    }

    private void loginWithWechat() {
        // Only WeChat is checked for installation; without the client the dialog is dismissed and
        // no authorization starts.
        if (!isWeChatInstalled(getActivity())) {
            new ToastBuilder(getActivity()).setMessage("请安装微信客户端").show();
            LoadingDialogUtils.dismissDialog(loadingDialog);
            return;
        }
        UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {}

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The key names of the returned profile are logged first, then the parsed object.
                LogUtils.getInstance().log("login","微信:"+data.keySet());
                // Round-tripping the map through a JSON string lets fastjson fill the WechatLogin
                // fields from matching map keys.
                WechatLogin wechatLogin = JSONObject.parseObject(JSONObject.toJSONString(data), WechatLogin.class);
                LogUtils.getInstance().log("login","微信:"+wechatLogin.toString());
                // The request joins the profile with saved preferences: the saved sex becomes a
                // string ("2" when none was saved), category ids default to "", and the address is
                // always empty.
                MobclickAgent.onEvent(getActivity(), "click_wechat_login");
                //微信登录
                presenter.thirdLogin("WECHAT",
                        wechatLogin.openid,
                        wechatLogin.unionid,
                        wechatLogin.profile_image_url,
                        wechatLogin.screen_name,
                        genderToCode(wechatLogin.gender),
                        String.valueOf(getSavedSex()),
                        getSavedCategoryIds(),
                        "",
                        wechatLogin.city
                        );

                //返回数据删除授权
                UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    // The outcome of removing the authorization is ignored, since all four
                    // callbacks are empty.
                    @Override public void onStart(SHARE_MEDIA share_media) {}

                    @Override public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {}

                    @Override public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {}

                    @Override public void onCancel(SHARE_MEDIA share_media, int i) {}
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // A failed or cancelled authorization sends no request, so closing the dialog is
                // all that is left to do.
                LoadingDialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                LoadingDialogUtils.dismissDialog(loadingDialog);
            }
        });
    }

    private void loginWithQQ() {
        // QQ follows the WeChat flow with "QQ" as the type and QQLogin fields, but has no
        // installation check before authorizing.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {}

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LogUtils.getInstance().log("login","QQ:"+data.keySet());
                QQLogin qqLogin = JSONObject.parseObject(JSONObject.toJSONString(data), QQLogin.class);
                LogUtils.getInstance().log("login","QQ:"+qqLogin.toString());
                MobclickAgent.onEvent(getActivity(), "click_QQ_login");
                //qq登录
                presenter.thirdLogin("QQ",
                        qqLogin.openid,
                        qqLogin.unionid,
                        qqLogin.profile_image_url,
                        qqLogin.screen_name,
                        genderToCode(qqLogin.gender),
                        String.valueOf(getSavedSex()),
                        getSavedCategoryIds(),
                        "",
                        qqLogin.city
                );

                //返回数据删除授权
                UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override public void onStart(SHARE_MEDIA share_media) {}

                    @Override public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {}

                    @Override public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {}

                    @Override public void onCancel(SHARE_MEDIA share_media, int i) {}
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                LoadingDialogUtils.dismissDialog(loadingDialog);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                LoadingDialogUtils.dismissDialog(loadingDialog);
            }
        });
    }

    /**
     * Scans every installed package for the WeChat package name "com.tencent.mm"; a null list or
     * no match returns false.
     */
    public boolean isWeChatInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 asks for basic package info only, which is enough to read packageName.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps a platform gender label to the code sent to the server: "男" gives "0"; null, empty or
     * any other label gives "1", e.g. "女" gives "1".
     */
    private String genderToCode(String gender) {
        String sex = "1";
        if (TextUtils.isEmpty(gender)) {
            return sex;
        }
        if ("男".equals(gender)) {
            sex = "0";
        } else {
            sex = "1";
        }
        return sex;
    }

    @Override
    public void onLoginSuccess(UserLogin userLogin) {
        // Any status other than 200 only shows the server message, and the screen stays open for
        // another try.
        if (userLogin.status == 200) {
            UserLogin.saveUserLogin(userLogin);
            LoadingDialogUtils.dismissDialog(loadingDialog);
            // Unlike the SMS flow, no other activities are closed here; only this screen finishes.
            finish();
            RxBus.getInstance().post("LOGIN", "");
            if(fromActivity){
                RxBus.getInstance().post("ISACTIVITY","");
            }
            // The "__login" event with the user id is sent only for the "activity" channel, while
            // onProfileSignIn is recorded for every successful login.
            if("activity".equals(String.valueOf(AppUtils.getInstance().getChannel(Global.getInstance().getContext())))) {
                //登录事件统计
                Map<String, String> params = new HashMap<>();
                params.put("userid", userLogin.getUserId());
                MobclickAgent.onEvent(getActivity(), "__login", params);
            }
            MobclickAgent.onProfileSignIn(userLogin.getUserId());
        } else {
            new ToastBuilder(this).setMessage(userLogin.message).show();
        }
    }

    @Override
    public void onSendCodeSuccess(BaseBean bean) {

    }

    @Override
    public void onBindSuccess(BaseBean bean) {

    }

    @Override
    public void onRequestError() {
        // The presenter calls showError and then onRequestError on a failed third-party login;
        // both dismiss the dialog.
        LoadingDialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void showError() {
        LoadingDialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void hideError() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    private int getSavedSex() {
        // Reads the default MMKV instance; returns 2 when no value was stored under "-keySex".
        return MMKV.defaultMMKV().decodeInt(sexKey(), 2);
    }

    public String getSavedCategoryIds() {
        // Returns "" when no category ids were stored.
        return MMKV.defaultMMKV().decodeString(categoryIdsKey(), "");
    }

    @Override protected int getImmersionViewId() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI completes QQ and WeChat authorizations from activity results, so every result
        // is forwarded after the normal handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The value read depends on this exact key string being the one used when the value is stored.
     */
    private String sexKey() {
        return "-keySex";
    }
    private String categoryIdsKey() {
        return "-keyCategoryIds";
    }

    @Override
    public void onPageTurnEnd() {}

    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}
}
