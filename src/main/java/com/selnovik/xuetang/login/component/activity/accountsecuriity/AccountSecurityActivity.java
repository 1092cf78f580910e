/*
 * Shows which sign-in methods (phone, WeChat, QQ, Sina) are linked to the logged-in account and
 * lets the user link the ones still missing. Each third-party row asks the Umeng SDK for the
 * platform's user info, turns the returned map into a login model with Gson, and passes one of its
 * ids with a platform tag to the presenter. The reply arrives in onBindThirdResult, which reads
 * the loginType and model fields set just before the request. A WeChat bind that returns a task
 * type opens a reward dialog; onPackageResult later fills and closes that same dialog on timers.
 */
package com.selnovik.xuetang.login.component.activity.accountsecuriity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.selnovik.xuetang.login.component.R;
import com.selnovik.xuetang.login.component.activity.model.BindThirdModel;
import com.selnovik.xuetang.login.component.activity.model.PackageModel;
import com.selnovik.xuetang.login.component.activity.three.QQLogin;
import com.selnovik.xuetang.login.component.activity.three.SinaLogin;
import com.selnovik.xuetang.login.component.activity.three.WechatLogin;
import com.selnovik.xuetang.login.component.databinding.AccountSecurityBinding;
import com.selnovik.xuetang.login.component.router.LoginRouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.utils.BindModeHelper;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.PhoneUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.view.dialog.RewardDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AccountSecurityActivity extends BaseAppActivity implements AccountSecurityContract.AccountSecurityView {

    private AccountSecurityBinding binding;
    AccountSecurityPresenter presenter;

    /**
     * Created in onBindThirdResult for a WeChat bind that carries a task type, and reused by
     * onPackageResult; it stays null until then.
     */
    private RewardDialog bindDialog;
    /**
     * Tag of the platform whose bind request was sent last ("WECHAT", "QQ" or "SINA"). Each
     * completed authorization overwrites it, and onBindThirdResult decides which local id to store
     * from its current value.
     */
    private String loginType;
    /**
     * Parsed authorization results, one per platform, kept so onBindThirdResult can store the
     * matching id locally once the server accepts the bind.
     */
    WechatLogin wechatLogin;
    QQLogin qqLogin;
    SinaLogin sinaLogin;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is only assigned in initPresenter, so the check keeps teardown from
        // failing if it was never set.
        if (presenter != null) {
            presenter.detachView();
        }
        // Clears the process-wide flag turned on in initPresenter, so bind mode lasts only as long
        // as this screen.
        BindModeHelper.getInstance().setBindMode(false);
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.component_login_activity_account_security);
    }

    @Override
    protected void initPresenter() {
        presenter = new AccountSecurityPresenter(this);
        BindModeHelper.getInstance().setBindMode(true);
        presenter.attachView(this);
        // Re-renders every row whenever a "login_or_logout" event arrives through rxManager, so
        // changes to the stored user made elsewhere show up here.
        rxManager.on("login_or_logout", o -> refreshBindStatus());
    }

    @Override
    protected void initView() {
        initToolbar(binding.toolbar, true, getResources().getString(R.string.accountSecurity));
        refreshBindStatus();
    }

    /**
     * Rebuilds all four rows from UserLogin's stored state. A linked row becomes non-clickable and
     * is drawn in accountColor. An unlinked row stays clickable, shows the prompt label and uses
     * editTextColor. The phone row shows the number masked by PhoneUtils.hidePhone instead of a
     * fixed label.
     */
    private void refreshBindStatus() {
        if (UserLogin.bindPhone()) {
            binding.layoutPhone.setClickable(false);
            binding.tvPhone.setText(PhoneUtils.getInstance().hidePhone(UserLogin.getUserLogin().getPhone()));
            binding.tvPhone.setTextColor(ContextCompat.getColor(this, R.color.accountColor));
        } else {
            binding.layoutPhone.setClickable(true);
            binding.tvPhone.setText("去绑定");
            binding.tvPhone.setTextColor(ContextCompat.getColor(this, R.color.editTextColor));
        }

        if (UserLogin.bindWechat()) {
            binding.layoutWechat.setClickable(false);
            binding.tvWechat.setText("已绑定");
            binding.tvWechat.setTextColor(ContextCompat.getColor(this, R.color.accountColor));
        } else {
            binding.layoutWechat.setClickable(true);
            binding.tvWechat.setText("去绑定");
            binding.tvWechat.setTextColor(ContextCompat.getColor(this, R.color.editTextColor));
        }

        if (UserLogin.bindQQ()) {
            binding.layoutQq.setClickable(false);
            binding.tvQq.setText("已绑定");
            binding.tvQq.setTextColor(ContextCompat.getColor(this, R.color.accountColor));
        } else {
            binding.layoutQq.setClickable(true);
            binding.tvQq.setText("去绑定");
            binding.tvQq.setTextColor(ContextCompat.getColor(this, R.color.editTextColor));
        }

        if (UserLogin.bindSina()) {
            binding.layoutSina.setClickable(false);
            binding.tvSina.setText("已绑定");
            binding.tvSina.setTextColor(ContextCompat.getColor(this, R.color.accountColor));
        } else {
            binding.layoutSina.setClickable(true);
            binding.tvSina.setText("去绑定");
            binding.tvSina.setTextColor(ContextCompat.getColor(this, R.color.editTextColor));
        }
    }

    /**
     * 绑定手机号
     *
     * @param view
     */
    public void onClickPhone(View view) {
        // The "toBindPhone" target is the value that BindPhoneNumberActivity's back-key handling
        // treats as having no activity to return to.
        LoginRouter.getInstance().openBindPhone(this, "toBindPhone", null);
        MobclickAgent.onEvent(this, "phonenum");
    }

    /**
     * 修改密码
     *
     * @param view
     */
    public void onClickLayoutChangePassword(View view) {
        // Changing the password requires a bound phone. Without one, only a message dialog is
        // shown and no screen opens.
        if (UserLogin.bindPhone())
            LoginRouter.getInstance().openChangePassword(this);
        else
            new MessageDialog(this).setMessage(getResources().getString(R.string.must_bind_phone)).display();
    }

    /**
     * 绑定微信
     *
     * @param view
     */
    public void clickLayoutWechat(View view) {
        // Only onComplete does any work. An authorization error or a cancel leaves the screen
        // unchanged and shows no message.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Set before the request goes out so that onBindThirdResult knows which platform
                // the reply belongs to.
                loginType = "WECHAT";
                Type type = new TypeToken<WechatLogin>() {
                }.getType();
                // Serializing the SDK's string map to JSON and parsing it back copies matching
                // keys into WechatLogin's fields. Keys with no matching field are ignored by Gson.
                Gson gson = new Gson();
                String s = gson.toJson(map);
                wechatLogin = gson.fromJson(s, type);

                // WeChat is bound by its unionid, and the same value is later saved as the local
                // WeChat id.
                presenter.bindThird(UserLogin.getUserLogin().getUserId(), wechatLogin.unionid, loginType);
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
     * 绑定QQ
     *
     * @param view
     */
    public void clickLayoutQq(View view) {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                loginType = "QQ";
                Type type = new TypeToken<QQLogin>() {
                }.getType();
                Gson gson = new Gson();
                String s = gson.toJson(map);
                qqLogin = gson.fromJson(s, type);

                // QQ sends unionid to the server, but onBindThirdResult stores openid as the local
                // QQ id.
                presenter.bindThird(UserLogin.getUserLogin().getUserId(), qqLogin.unionid, loginType);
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
     * 绑定微博
     *
     * @param view
     */
    public void clickLayoutSina(View view) {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                loginType = "SINA";
                Type type = new TypeToken<SinaLogin>() {
                }.getType();
                Gson gson = new Gson();
                String s = gson.toJson(map);
                sinaLogin = gson.fromJson(s, type);

                // Sina uses the same id field both in the request and for local storage.
                presenter.bindThird(UserLogin.getUserLogin().getUserId(), sinaLogin.id, loginType);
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
    public void onRequestError() {
        // Only a missing network connection produces a dialog. Other request failures end without
        // any message.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            // 没有网络时提示
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).display();
        }
    }

    @Override
    public void onBindThirdResult(BindThirdModel bindThirdModel) {
        // Status 200 means the bind succeeded. Any other status shows the server's message and
        // changes nothing locally.
        if (bindThirdModel.status == 200) {
            UserLogin userLogin = UserLogin.getUserLogin();
            if ("WECHAT".equals(loginType)) {
                userLogin.setWxId(wechatLogin.unionid);
                // The reward flow runs only when the server returns a non-empty taskType. A WeChat
                // success shows no bind-success message, so this dialog is its only feedback.
                if (!TextUtils.isEmpty(bindThirdModel.taskType)) {
                    runOnUiThread(() -> {
                        bindDialog = new RewardDialog(this);
                        // Opening the dialog asks the presenter for the package. That reply comes
                        // back in onPackageResult, which works on this same bindDialog.
                        bindDialog.setOnOpenListener(() ->
                                presenter.getPackage(UserLogin.getUserLogin().getUserId(), bindThirdModel.taskType)
                        ).showDialog();
                    });
                }
            } else if ("QQ".equals(loginType)) {
                new MessageDialog(this).setMessageRes(R.string.bind_success).display();
                userLogin.setQqId(qqLogin.openid);
            } else if ("SINA".equals(loginType)) {
                new MessageDialog(this).setMessageRes(R.string.bind_success).display();
                userLogin.setSinaId(sinaLogin.id);
            }

            // The ids are saved before the refresh, so refreshBindStatus reads the new state and
            // the row becomes non-clickable.
            userLogin.saveUserLogin(userLogin);
            refreshBindStatus();
        } else {
            new MessageDialog(this).setMessage(bindThirdModel.message).display();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the Umeng SDK, which relies on it to deliver the
        // platform's authorization result to the listeners set up in the click handlers.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPackageResult(PackageModel packageModel) {
        // On success the reward details appear 1 s after the reply and the dialog closes 3 s after
        // it, so the reward stays visible for about 2 s. Both timer subscriptions are registered
        // with rxManager.
        if (packageModel.status == 200) {
            //1s后执行
            Subscription tickSubscription = Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> runOnUiThread(() -> {
                        bindDialog.setTaskName(packageModel.taskName).setNum(packageModel.num)
                                .setName(packageModel.name).showReward();
                    }));
            rxManager.add(tickSubscription);

            Subscription tickSubscription2 = Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> runOnUiThread(() -> {
                        bindDialog.close();
                    }));
            rxManager.add(tickSubscription2);
        } else {
            // On failure the dialog closes at once and the server's message is shown in its place.
            bindDialog.close();
            new MessageDialog(this).setMessage(packageModel.message).display();
        }
    }

    @Override
    public void onRequestComplete() {

    }
}
