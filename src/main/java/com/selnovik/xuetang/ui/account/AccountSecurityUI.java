/*
 * Shows the signed-in user's account id, masked phone and third-party bindings, and lets the user
 * copy the id, bind or change a phone, bind QQ, WeChat or Sina, and log out. Each third-party bind
 * asks the UMeng SDK for platform info, turns the returned map into a typed bean, hands the ids to
 * the presenter and drops the SDK authorization. onBindResult then stores the id in UserLogin and
 * redraws the screen. onPageTurnEnd reads only UserLogin, so it runs again from onResume and after
 * a successful bind. A successful logout clears the stored login and returns to TabUI.
 */
package com.selnovik.xuetang.ui.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Vibrator;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.third.QQLogin;
import com.selnovik.xuetang.bean.third.SinaLogin;
import com.selnovik.xuetang.bean.third.WechatLogin;
import com.selnovik.xuetang.binding.AccountBinding;
import com.selnovik.xuetang.dialog.LoginDialog;
import com.selnovik.xuetang.navigation.Navigator;
import com.selnovik.xuetang.ui.tab.TabUI;
import com.selnovik.xuetang.utils.log.LogControlManager;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.rxbus.RxBus;
import com.iyoo.framework.toast.ToastBuilder;
import com.iyoo.framework.utils.ActivityUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class AccountSecurityUI extends BaseUI implements AccountContract.View2 {

    /**
     * Assigned in initView; initData and setListeners dereference it, so it must be set before
     * they run.
     */
    AccountBinding binding;
    /**
     * Created in initData; the click handlers read it only when a click happens.
     */
    private AccountBindPresenter presenter;

    @Override
    protected void initListener() {
        setListeners();
    }

    @Override
    protected void initData() {
        setupToolbar(binding.toolbar, true, R.string.account_security);
        presenter = new AccountBindPresenter(getActivity());
        presenter.setView(this);
        // When TIME_OVER arrives, the login dialog opens only while this screen is not paused and
        // is still attached to an activity, so a backgrounded screen shows nothing.
        rxManager.on("TIME_OVER", message -> {
            if (!paused && getActivity() != null) {
                LoginDialog.createDialog(getActivity());
            }
        });
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_security);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on every resume, so a phone bound or changed on another screen shows up on
        // return.
        onPageTurnEnd();
    }

    /**
     * Fills the screen from the stored UserLogin alone; nothing is fetched here.
     */
    private void onPageTurnEnd() {
        binding.accountNoView.setText(UserLogin.getUserLogin().getId());
        if (UserLogin.bindPhone()) {
            String phone = UserLogin.getUserLogin().getPhone();
            // Keeps the first three characters and everything from the eighth on, so 12345678901
            // becomes 123****8901; the phone needs at least seven characters for both substring
            // calls to succeed.
            String securityPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            binding.phoneBindView.setText(securityPhone);
        } else {
            binding.phoneBindView.setText(getString(R.string.no_bind));
        }
        // A bound platform shows only its own row and hides the other two. The checks run QQ, then
        // WeChat, then Sina, so when several are bound the last bound one wins: with QQ and Sina
        // bound, only the Sina row stays visible. With none bound, visibility is left as the
        // layout set it.
        if (UserLogin.bindQQ()) {
            binding.qqBindLayout.setVisibility(View.VISIBLE);
            binding.wechatBindLayout.setVisibility(View.GONE);
            binding.sinaBindLayout.setVisibility(View.GONE);
            binding.qqBindView.setText(getString(R.string.has_bind));
        } else {
            binding.qqBindView.setText(getString(R.string.no_bind));
        }
        if (UserLogin.bindWechat()) {
            binding.qqBindLayout.setVisibility(View.GONE);
            binding.wechatBindLayout.setVisibility(View.VISIBLE);
            binding.sinaBindLayout.setVisibility(View.GONE);
            binding.wechatBindView.setText(getString(R.string.has_bind));
        } else {
            binding.wechatBindView.setText(getString(R.string.no_bind));
        }
        if (UserLogin.bindSina()) {
            binding.qqBindLayout.setVisibility(View.GONE);
            binding.wechatBindLayout.setVisibility(View.GONE);
            binding.sinaBindLayout.setVisibility(View.VISIBLE);
            binding.sinaBindView.setText(getString(R.string.has_bind));
        } else {
            binding.sinaBindView.setText(getString(R.string.no_bind));
        }
    }

    private void setListeners() {
        // A bound phone leads to the change-bind flow and an unbound one to phone login with
        // false; each path logs its own click.
        binding.securityPhoneLayout.setOnClickListener(v -> {
            if (UserLogin.bindPhone()) {
                Navigator.getInstance().openChangeBind(getActivity());
                LogControlManager.getInstance().insertOrUpdateAppChangePhoneClick();
            } else {
                Navigator.getInstance().openPhoneLogin(getActivity(), false);
                LogControlManager.getInstance().insertOrUpdateAppBindPhoneClick();
            }
        });

        // A long press vibrates for 100 ms and copies the displayed account id to the clipboard.
        binding.accountNoView.setOnLongClickListener(view -> {
            Vibrator vibrator = (Vibrator) view.getContext().getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(100);
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData plainText = ClipData.newPlainText("Label", binding.accountNoView.getText().toString());
            clipboardManager.setPrimaryClip(plainText);
            new ToastBuilder(getActivity()).setText(getResources().getString(R.string.copy_success)).show();
            // Returning false leaves the long press unconsumed, so the view's own long-press
            // handling still runs.
            return false;
        });

        // Tapping a platform that is already bound does nothing.
        binding.sinaBindLayout.setOnClickListener(v -> {
            if (!UserLogin.bindSina()) {
                bindSina();
            }
        });

        binding.wechatBindLayout.setOnClickListener(v -> {
            if (!UserLogin.bindWechat()) {
                bindWechat();
            }
        });

        binding.qqBindLayout.setOnClickListener(v -> {
            if (!UserLogin.bindQQ()) {
                bindQQ();
            }
        });

        // Logout starts with presenter.unbindPush; the stored login is cleared only in
        // onLogoutResult.
        binding.logoutView.setOnClickListener(v -> {
            presenter.unbindPush();
        });
    }

    /**
     * Runs the WeChat authorization through UMShareAPI; only onComplete acts, so an error or a
     * cancel leaves the screen unchanged.
     */
    private void bindWechat() {
        UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Round-trips the SDK's string map through JSON so that fastjson can fill the
                // WechatLogin fields whose names match the map keys.
                WechatLogin wechatInfo = JSONObject.parseObject(JSONObject.toJSONString(map), WechatLogin.class);
                // The platform tag must match one of the strings onBindResult compares against, or
                // the returned id is never stored.
                presenter.bindThirdPlatform("WECHAT", wechatInfo.openid, wechatInfo.unionid);
                // Drops the SDK's stored WeChat authorization once the ids are handed over; none
                // of its callbacks act on the outcome.
                UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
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

            }
        });
    }

    /**
     * Same flow as bindWechat for Sina, with this activity as the context for getPlatformInfo.
     */
    private void bindSina() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                SinaLogin SinaInfo = JSONObject.parseObject(JSONObject.toJSONString(map), SinaLogin.class);
                // Sina supplies only an id, so the third argument is null.
                presenter.bindThirdPlatform("SINA", SinaInfo.id, null);
                UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.SINA, new UMAuthListener() {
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

            }
        });
    }

    /**
     * Same flow as bindWechat for QQ, sending openid and unionid.
     */
    private void bindQQ() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                QQLogin qqInfo = JSONObject.parseObject(JSONObject.toJSONString(map), QQLogin.class);
                presenter.bindThirdPlatform("QQ", qqInfo.openid, qqInfo.unionid);
                UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.QQ, new UMAuthListener() {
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

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the UMeng SDK so the authorization started by the bind methods
        // can reach its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showError() {

    }

    @Override
    public void hideError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * On status 200, stores openId as the id for the matching platform tag, saves the login and
     * redraws; an unknown tag saves nothing but still redraws. Any other status only shows the
     * server message.
     */
    @Override
    public void onBindResult(BaseBean bean, String platform, String openId) {
        if (bean.status == 200) {
            if ("QQ".equals(platform)) {
                UserLogin userLogin = UserLogin.getUserLogin();
                userLogin.setQqId(openId);
                UserLogin.saveUserLogin(userLogin);
            } else if ("WECHAT".equals(platform)) {
                UserLogin userLogin = UserLogin.getUserLogin();
                userLogin.setWxId(openId);
                UserLogin.saveUserLogin(userLogin);
            } else if ("SINA".equals(platform)) {
                UserLogin userLogin = UserLogin.getUserLogin();
                userLogin.setSinaId(openId);
                UserLogin.saveUserLogin(userLogin);
            }
            onPageTurnEnd();
        } else {
            new ToastBuilder(this).setText(bean.message).show();
        }
    }

    @Override
    public void onLogoutResult(BaseBean bean) {
        // Posts LOGIN_OUT before the stored login is removed, then returns to TabUI and closes
        // this screen; a status other than 200 only shows the server message.
        if (bean.status == 200) {
            RxBus.getInstance().post("LOGIN_OUT", "");
            UserLogin.removeUserLogin();
            ActivityUtils.backToActivity(TabUI.class);
            finish();
        } else {
            new ToastBuilder(getActivity()).setText(bean.message).show();
        }
    }

    @Override
    protected int getImmersionViewId() {
        return R.id.toolbar;
    }
}
