/*
 * Shows which sign-in methods are linked to the current account and lets the user link more. Each
 * row's label and clickability come from the static UserLogin checks in updateBindState, which
 * runs at startup and again on every UserState event or successful bind. Tapping a third-party row
 * asks UMShareAPI for that platform's profile, copies the returned map into a login object through
 * Gson, and sends an id to BindThirdPlatformPresenter; bindPlatform and that login object carry
 * the context until onBindResult arrives. A WECHAT bind that returns a task type opens an envelope
 * dialog, and opening it asks NewbiePackagePresenter for the reward handled in showNewbiePackage.
 */
package com.selnovik.xuetang.accountSecurity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.bindPhoneNumber.BindPhoneNumberActivity;
import com.selnovik.xuetang.changePassword.ChangePasswordActivity;
import com.selnovik.xuetang.login.QQLogin;
import com.selnovik.xuetang.login.SinaLogin;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.login.UserState;
import com.selnovik.xuetang.login.WechatLogin;
import com.selnovik.xuetang.taskhall.NewbiePackage;
import com.selnovik.xuetang.taskhall.NewbiePackageContract;
import com.selnovik.xuetang.taskhall.NewbiePackagePresenter;
import com.selnovik.xuetang.taskhall.UserCenterComponentImpl;
import com.selnovik.xuetang.userCenter.UserBindThirdPlatform;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.dialog.EnvelopeDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.PhoneUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as the view for both BindThirdPlatformPresenter and NewbiePackagePresenter; both are
 * attached in attachViews and detached in onDestroy.
 */
public class AccountSecurityActivity extends BaseActivity implements AccountSecurityContract.View2,NewbiePackageContract.NewbiePackageView {



    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.account_layout_change_password)
    RelativeLayout mLayoutChangePassword;
    @Bind(R.id.account_layout_phone)
    RelativeLayout mLayoutPhone;
    @Bind(R.id.phone_bind)
    TextView mPhoneBind;
    @Bind(R.id.account_layout_wechat)
    RelativeLayout mLayoutWechat;
    @Bind(R.id.weChat_bind)
    TextView mWeChatBind;
    @Bind(R.id.account_layout_qq)
    RelativeLayout mLayoutQq;
    @Bind(R.id.qq_bind)
    TextView mQqBind;
    @Bind(R.id.account_layout_sina)
    RelativeLayout mLayoutSina;
    @Bind(R.id.sina_bind)
    TextView mSinaBind;
    @Inject
    BindThirdPlatformPresenter presenter;
    /**
     * Filled from the profile map in the matching click callback and read again in onBindResult to
     * store the platform id; each stays null until that platform's authorization completes.
     */
    QQLogin qqLogin;
    WechatLogin wechatLogin;
    SinaLogin sinaLogin;
    /**
     * Tag of the last platform whose authorization completed, one of WECHAT, QQ or SINA;
     * onBindResult branches on it, so a result is matched to whichever platform completed last.
     */
    private String bindPlatform;
    @Inject
    NewbiePackagePresenter taskPresenter;
    /**
     * Created by showBindTaskDialog and used again by the reward and dismiss steps, which expect
     * it to exist already.
     */
    private EnvelopeDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    /**
     * Registering here and unregistering in onPause limits UserState events to the time the screen
     * is in the foreground; because the subscriber is sticky, the last posted UserState is
     * delivered right after each registration, so the labels refresh on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The null checks keep teardown from failing if injection never set the presenters.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if(taskPresenter!=null){
            taskPresenter.detachView();
        }
    }

    /**
     * Runs two injectors in order, the AccountSecurityComponent built on appComponent and then the
     * UserCenterComponentImpl entry point; attachViews needs both presenter fields set.
     */
    @Override
    protected void injectDependencies(AppComponent appComponent) {
        DaggerAccountSecurityComponent.builder().appComponent(appComponent).build().inject(this);
        UserCenterComponentImpl.builder().setAppComponent(appComponent).build().injectAccountSecurity(this);
    }

    @Override
    protected void attachViews() {
        presenter.attachView(this);
        taskPresenter.attachView(this);
    }

    @Override
    protected void initViews() {
        initToolbar(mToolbar, true, getResources().getString(R.string.accountSecurity));
        updateBindState();

    }

    /**
     * For each of the four bindings, a bound row is made unclickable and its label shows the
     * masked phone number or the bound text in accountColor, while an unbound row stays clickable
     * with the prompt text in editTextColor. Both branches set every property because the method
     * runs again on the same views after a bind or a UserState event.
     */
    private void updateBindState() {
        if (UserLogin.bindPhone()) {
            mLayoutPhone.setClickable(false);
            mPhoneBind.setText(PhoneUtils.getInstance().maskPhone(UserLogin.getUserLogin().getPhone()));
            mPhoneBind.setTextColor(ContextCompat.getColor(this,R.color.accountColor));
        }else{
            mLayoutPhone.setClickable(true);
            mPhoneBind.setText("去绑定");
            mPhoneBind.setTextColor(ContextCompat.getColor(this,R.color.editTextColor));

        }
        if (UserLogin.bindWechat()) {
            mLayoutWechat.setClickable(false);
            mWeChatBind.setText("已绑定");
            mWeChatBind.setTextColor(ContextCompat.getColor(this,R.color.accountColor));
        }else{
            mLayoutWechat.setClickable(true);
            mWeChatBind.setText("去绑定");
            mWeChatBind.setTextColor(ContextCompat.getColor(this,R.color.editTextColor));
        }
        if (UserLogin.bindQQ()) {
            mLayoutQq.setClickable(false);
            mQqBind.setText("已绑定");
            mQqBind.setTextColor(ContextCompat.getColor(this,R.color.accountColor));
        }else{
            mLayoutQq.setClickable(true);
            mQqBind.setText("去绑定");
            mQqBind.setTextColor(ContextCompat.getColor(this,R.color.editTextColor));
        }
        if (UserLogin.bindSina()) {
            mLayoutSina.setClickable(false);
            mSinaBind.setText("已绑定");
            mSinaBind.setTextColor(ContextCompat.getColor(this,R.color.accountColor));
        }else{
            mLayoutSina.setClickable(true);
            mSinaBind.setText("去绑定");
            mSinaBind.setTextColor(ContextCompat.getColor(this,R.color.editTextColor));
        }
    }

    /**
     * Opens the phone binding screen and records a phonenum analytics event; the row is clickable
     * only while no phone is bound.
     */
    @OnClick(R.id.account_layout_phone)
    public void onClickPhone() {
        ActivityNavigator.getInstance().openBindPhoneNumber(this, ClassNameUtils.getInstance().getClassName(BindPhoneNumberActivity.class),null);
        MobclickAgent.onEvent(AccountSecurityActivity.this,"phonenum");
    }

    /**
     * Changing the password needs a bound phone; otherwise only a must_bind_phone message is
     * shown.
     */
    @OnClick(R.id.account_layout_change_password)
    public void onClickLayoutChangePassword() {
        if (UserLogin.bindPhone()) {
            startActivity(new Intent(this,ChangePasswordActivity.class));
        } else {
            new MessageDialog(this).setMessage(getResources().getString(R.string.must_bind_phone)).show();
        }
    }

    /**
     * Only onComplete acts, so an error or a cancel from the WeChat authorization leaves the
     * screen unchanged and shows no message.
     */
    @OnClick(R.id.account_layout_wechat)
    public void clickLayoutWechat(){
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Set before the request so onBindResult knows which login object holds the id to
                // store.
                bindPlatform = "WECHAT";
                Type type = new TypeToken<WechatLogin>() {}.getType();
                Gson gson = new Gson();
                // Round-trips the profile map through JSON so Gson fills the WechatLogin fields
                // whose names match the map keys.
                wechatLogin = gson.fromJson(gson.toJson(map), type);
                presenter.bindThirdPlatform(UserLogin.getUserLogin().getUserId(), wechatLogin.unionid,bindPlatform);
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
     * Same flow as clickLayoutWechat, with the QQ tag and a QQLogin object.
     */
    @OnClick(R.id.account_layout_qq)
    public void clickLayoutQq() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                bindPlatform = "QQ";
                Type type = new TypeToken<QQLogin>() {}.getType();
                Gson gson = new Gson();
                qqLogin = gson.fromJson(gson.toJson(map), type);
                // The request sends unionid, while onBindResult stores openid as the QQ id.
                presenter.bindThirdPlatform(UserLogin.getUserLogin().getUserId(), qqLogin.unionid,bindPlatform);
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
     * Same flow again for SINA, using a SinaLogin object.
     */
    @OnClick(R.id.account_layout_sina)
    public void clickLayoutSina() {

        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                bindPlatform = "SINA";
                Type type = new TypeToken<SinaLogin>() {}.getType();
                Gson gson = new Gson();
                sinaLogin = gson.fromJson(gson.toJson(map), type);
                // Sina binds by the profile's id field, which onBindResult also stores.
                presenter.bindThirdPlatform(UserLogin.getUserLogin().getUserId(), sinaLogin.id,bindPlatform);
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
     * Only checks connectivity and shows no_wifi when offline; the rows are not redrawn here.
     */
    @Override
    public void showContent() {
        if (!NetworkUtils2.getInstance().isNetworkConnected(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {

    }

    /**
     * A status of 200 records the new id in UserLogin, saves it and redraws the rows; any other
     * status shows the server message and changes nothing. QQ and SINA show bind_success, while
     * WECHAT shows no dialog unless the result carries a non-empty taskType, in which case the
     * envelope dialog is posted through runOnUiThread.
     */
    @Override
    public void onBindResult(final UserBindThirdPlatform result) {
        if(result.status==200){
            UserLogin userLogin = UserLogin.getUserLogin();
            if("WECHAT".equals(bindPlatform)){
                userLogin.setWxId(wechatLogin.unionid);
                if(!TextUtils.isEmpty(result.taskType)){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showBindTaskDialog(result);
                        }
                    });
                }
            }else if("QQ".equals(bindPlatform)){
                new MessageDialog(this).setMessage(R.string.bind_success).show();
                userLogin.setQqId(qqLogin.openid);
            }else if("SINA".equals(bindPlatform)){
                new MessageDialog(this).setMessage(R.string.bind_success).show();
                userLogin.setSinaId(sinaLogin.id);
            }
            // Runs for every status-200 result, so a bindPlatform matching none of the three tags
            // saves the unchanged login again.
            userLogin.saveUserLogin(userLogin);
            updateBindState();
        }else{
            new MessageDialog(this).setMessage(result.message).show();
        }
    }

    /**
     * Opening the envelope is what triggers the reward request.
     */
    private void showBindTaskDialog(final UserBindThirdPlatform result) {
        dialog = new EnvelopeDialog(this);
        dialog.setOpenListener(new EnvelopeDialog.OpenListener() {
            @Override
            public void onOpen() {
                requestBindTask(result);
            }
        }).show();
    }

    /**
     * Sends the task type from the bind result with the current user id; the reply arrives in
     * showNewbiePackage.
     */
    private void requestBindTask(UserBindThirdPlatform result) {
        taskPresenter.loadNewbiePackage(UserLogin.getUserLogin().getUserId(),result.taskType);
    }

    /**
     * Forwards every activity result to UMShareAPI so results from the screens it launched reach
     * it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread because it touches views; any UserState post just re-reads the
     * bindings.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserState(UserState userState) {
        updateBindState();
    }

    @Override
    public void showNewbiePackage(final NewbiePackage np) {
        // Status 200 schedules two steps on the Android main scheduler: filling in the reward
        // after 1000 ms and closing the dialog after 3000 ms. Both subscriptions go into
        // rxBus. Any other status closes the envelope and shows the server message.
        if(np.status==200){
            Subscription showSubscription = Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    showNewbieDelayed(np,aLong);
                }
            });
            rxBus.add(showSubscription);

            Subscription dismissSubscription = Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    dismissAfterDelay(aLong);
                }
            });
            rxBus.add(dismissSubscription);
        }else{
            dialog.dismiss();
            new MessageDialog(this).setMessage(np.message).show();
        }
    }

    /**
     * The timer is already observed on the main scheduler, so runOnUiThread here runs the update
     * at once; the tick value aLong is not used.
     */
    private void showNewbieDelayed(final NewbiePackage np, Long aLong) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showNewbieDialog(np);
            }
        });
    }

    /**
     * Fills the envelope with the task name, amount and amount type from the package, then calls
     * showEnvelopeDefault.
     */
    private void showNewbieDialog(NewbiePackage np) {
        dialog.setEnvelopeType(np.taskName).setContent(np.num).setEnvelopeNumType(np.name).showEnvelopeDefault();
    }

    private void dismissAfterDelay(Long aLong) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        });
    }

    /**
     * Called by the 3000 ms timer, two seconds after the reward is filled in at 1000 ms.
     */
    final void dismissDialog(){
        dialog.dismiss();
    }

}
