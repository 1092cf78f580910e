/*
 * Lets the user sign in through Wechat, QQ or SinaWeibo via ShareSDK, then trades that identity
 * for an account on the app's server. A click handler gets the platform, drops any stored
 * authorization, sets a listener and starts authorization. Each listener callback only posts a
 * message code to the handler. The handler then runs loginWeixin, loginQq or loginWeibo, which
 * send an encrypted request with OkGo and RxJava. A success response is parsed with Gson, profile
 * values and login flags go into SpUtil preferences, BindEvent and NickNameEvent are posted on
 * EventBus, and the activity finishes.
 */
package com.selnovik.aiyou.activity;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.lzy.okgo.convert.StringConvert;
import com.orhanobut.logger.Logger;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.selnovik.aiyou.bean.OtherLogin;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.event.BindEvent;
import com.selnovik.aiyou.event.NickNameEvent;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.xuetang.R;
import com.google.gson.Gson;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Description:社交软件登录继续登录获取用户信息
 */

public class BindActivity extends BaseActivity  implements Handler.Callback{

    /**
     * Holds the activity itself; the "rj", "nickname" and "islogin" preferences are written
     * through it, while the other keys go through AppContext.getContext().
     */
    private Context context;

    @Bind(R.id.tvWeixin)
    TextView tvWeiXin;
    @Bind(R.id.tvQq)
    TextView tvQq;
    @Bind(R.id.tvWeibo)
    TextView tvWeiBo;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.ll_phone_login)
    RelativeLayout phoneLogin;
    /**
     * Each platform field is set only in its click handler and read later in the matching login
     * method, so a login method needs that click to have run first.
     */
    private Platform wechatPlatform;
    private Platform qqPlatform;
    private Platform weiboPlatform;

    /**
     * Set only in the Wechat onComplete callback from the "unionid" entry of the returned map; it
     * stays null if that entry is missing.
     */
    private String unionId;
    /**
     * Read in initData from the "channel" preference, with "" when none is stored, and sent with
     * every login request.
     */
    private String channel;
    private Gson gson;

    /**
     * Both are overwritten by each successful server response and hold the most recent account
     * data.
     */
    private OtherLogin.Result loginResult;
    private OtherLogin.Result.Data loginData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any click handler calls ShareSDK.getPlatform.
        ShareSDK.initSDK(this);
        context = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind;
    }



    @Override
    protected void initData() {
        channel = SpUtil.getString(AppContext.getContext(), "channel", "");
        gson = new Gson();
    }


    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
    //微博第三方登录
    private void loginWeibo() {
        String userName = weiboPlatform.getDb().getUserName();     //获取用户昵称
        String userId = weiboPlatform.getDb().getUserId();
        String userIcon = weiboPlatform.getDb().getUserIcon();
        Logger.e(ParamBuilder.weiboLoginParams(userId, channel));
        // The "data" field holds the encrypted parameter string, and the reply comes back as a
        // plain String. doOnSubscribe shows the authorizing message once the call is subscribed.
        // observeOn moves both handlers to the main thread so they can update the UI and finish
        // the activity.
        addSubscription(OkGo.post("https://api.example/client/user/wbLogin?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.weiboLoginParams(userId, channel)))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showMessage(getResources().getString(R.string.authorization));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleLoginResult((String) o);
                    }

                    /**
                     * 处理登录返回响应信息
                     */
                    public void handleLoginResult(String o) {
                        // When the response is not a success, nothing happens: no message is shown
                        // and the activity stays open.
                        if (isResponseSuccess(o)){
                            showMessage(getResources().getString(R.string.login_success));
                            String result = getResponseData(o);
                            // The body is unwrapped in two levels, getResult and then getData,
                            // before any fields are read.
                            loginResult = gson.fromJson(result, OtherLogin.class).getResult();
                            loginData = loginResult.getData();
                            //用户ID
                            String userId = loginData.getId();
                            SpUtil.putString(AppContext.getContext(), "user_id", userId);
                            //获取用户绑定的手机号
                            String phone = loginData.getCellphone();
                            BindEvent bindEvent = new BindEvent();
                            bindEvent.setCellphone(phone);
                            EventBus.getDefault().post(bindEvent);
                            //用户等级
                            String levelName = loginData.getInfo_user_level().getName();
                            SpUtil.putString(AppContext.getContext(), "level_name", levelName);
                            //用户积分
                            String pointNum = loginData.getInfo_user_point().getPoint_num();
                            SpUtil.putString(AppContext.getContext(), "point_num", pointNum);
                            //用户币数
                            String K_coins = loginData.getInfo_account().getCoin();
                            SpUtil.putString(AppContext.getContext(), "coin", K_coins);
                            // "rj" is raised only from 1 to 2. An absent key reads as 1 and
                            // becomes 2, a stored 2 stays 2, and any other value is left
                            // unchanged.
                            if (SpUtil.getInt(context, "rj", 1) == 1) {
                                SpUtil.putInt(context, "rj", 2);
                            }
                            // The key is built from the user_id just stored above, so that line
                            // must come first. For user id "123" this sets the flag "123wb" to
                            // true.
                            SpUtil.putBoolean(AppContext.getContext(), SpUtil.getString(AppContext.getContext(), "user_id", "") + "wb", true);
                            // The icon is saved only when it is not empty; with an empty icon the
                            // nickname and login flag are still saved.
                            if (userIcon.length() > 0){
                                saveUserIcon(userIcon);
                            }
                            SpUtil.putString(context, "nickname", userName);
                            NickNameEvent nickNameEvent = new NickNameEvent();      //通知更改昵称信息
                            nickNameEvent.setNickname(userName);
                            EventBus.getDefault().post(nickNameEvent);
                            // "islogin" is set only after every profile value and event has been
                            // written, and then the activity closes.
                            SpUtil.putBoolean(context, "islogin", true);
                            finish();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleLoginError((Throwable) o);
                    }

                    // Failures are only printed. No message is shown and the activity stays open,
                    // so the user can tap again.
                    public void handleLoginError(Throwable error) {
                        error.printStackTrace();
                    }
                }));
    }

    //微信第三方登录
    private void loginWeixin() {
        String userName = wechatPlatform.getDb().getUserName();     //获取用户昵称
        String userIcon = wechatPlatform.getDb().getUserIcon();
        Logger.e(ParamBuilder.wechatLoginParams(unionId,channel));
        addSubscription(OkGo.post("https://api.example/client/user/wxLogin?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.wechatLoginParams(unionId,channel)))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showMessage(getResources().getString(R.string.authorization));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleLoginResult((String) o);
                    }

                    /**
                     * 处理登录返回响应信息
                     */
                    public void handleLoginResult(String o) {
                        if (isResponseSuccess(o)){
                            showMessage(getResources().getString(R.string.login_success));
                            String result = getResponseData(o);
                            loginResult = gson.fromJson(result, OtherLogin.class).getResult();
                            loginData = loginResult.getData();
                            //用户ID
                            String userId = loginData.getId();
                            SpUtil.putString(AppContext.getContext(), "user_id", userId);
                            //获取用户绑定的手机号
                            String phone = loginData.getCellphone();
                            BindEvent bindEvent = new BindEvent();
                            bindEvent.setCellphone(phone);
                            EventBus.getDefault().post(bindEvent);
                            //用户等级
                            String levelName = loginData.getInfo_user_level().getName();
                            SpUtil.putString(AppContext.getContext(), "level_name", levelName);
                            //用户积分
                            String pointNum = loginData.getInfo_user_point().getPoint_num();
                            SpUtil.putString(AppContext.getContext(), "point_num", pointNum);
                            //用户币数
                            String K_coins = loginData.getInfo_account().getCoin();
                            SpUtil.putString(AppContext.getContext(), "coin", K_coins);
                            if (SpUtil.getInt(context, "rj", 1) == 1) {
                                SpUtil.putInt(context, "rj", 2);
                            }
                            SpUtil.putBoolean(AppContext.getContext(), SpUtil.getString(AppContext.getContext(), "user_id", "") + "wx", true);
                            if (userIcon.length() > 0){
                                saveUserIcon(userIcon);
                            }
                            SpUtil.putString(context, "nickname", userName);
                            NickNameEvent nickNameEvent = new NickNameEvent();      //通知更改昵称信息
                            nickNameEvent.setNickname(userName);
                            EventBus.getDefault().post(nickNameEvent);
                            SpUtil.putBoolean(context, "islogin", true);
                            finish();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleLoginError((Throwable) o);
                    }

                    public void handleLoginError(Throwable error) {
                        error.printStackTrace();
                    }
                }));
    }

    /**
     * Same flow as loginWeibo, but it sends the QQ user id from the platform store and marks the
     * account with the "qq" suffix, for example "123qq".
     */
    private void loginQq() {
        String userName = qqPlatform.getDb().getUserName();     //获取用户昵称
        String userId = qqPlatform.getDb().getUserId();
        String userIcon = qqPlatform.getDb().getUserIcon();
        Logger.e(ParamBuilder.qqLoginParams(userId,channel));
        addSubscription(OkGo.post("https://api.example/client/user/qqLogin?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.qqLoginParams(userId,channel)))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showMessage(getResources().getString(R.string.authorization));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleLoginResult((String) o);
                    }

                    /**
                     * 处理登录返回响应信息
                     */
                    public void handleLoginResult(String o) {
                        if (isResponseSuccess(o)){
                            showMessage(getResources().getString(R.string.login_success));
                            String result = getResponseData(o);
                            loginResult = gson.fromJson(result, OtherLogin.class).getResult();
                            loginData = loginResult.getData();
                            //用户ID
                            String userId = loginData.getId();
                            SpUtil.putString(AppContext.getContext(), "user_id", userId);
                            //获取用户绑定的手机号
                            String phone = loginData.getCellphone();
                            BindEvent bindEvent = new BindEvent();
                            bindEvent.setCellphone(phone);
                            EventBus.getDefault().post(bindEvent);
                            //用户等级
                            String levelName = loginData.getInfo_user_level().getName();
                            SpUtil.putString(AppContext.getContext(), "level_name", levelName);
                            //用户积分
                            String pointNum = loginData.getInfo_user_point().getPoint_num();
                            SpUtil.putString(AppContext.getContext(), "point_num", pointNum);
                            //用户币数
                            String K_coins = loginData.getInfo_account().getCoin();
                            SpUtil.putString(AppContext.getContext(), "coin", K_coins);
                            if (SpUtil.getInt(context, "rj", 1) == 1) {
                                SpUtil.putInt(context, "rj", 2);
                            }
                            SpUtil.putBoolean(AppContext.getContext(), SpUtil.getString(AppContext.getContext(), "user_id", "") + "qq", true);
                            if (userIcon.length() > 0){
                                saveUserIcon(userIcon);
                            }
                            SpUtil.putString(context, "nickname", userName);
                            NickNameEvent nickNameEvent = new NickNameEvent();      //通知更改昵称信息
                            nickNameEvent.setNickname(userName);
                            EventBus.getDefault().post(nickNameEvent);
                            SpUtil.putBoolean(context, "islogin", true);
                            finish();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleLoginError((Throwable) o);
                    }

                    public void handleLoginError(Throwable error) {
                        error.printStackTrace();
                    }
                }));
    }
    /**
     * Closes the screen without starting any login.
     */
    @OnClick(R.id.img_back)
    public void onImgBack(){
        finish();
    }
    @OnClick(R.id.ll_phone_login)
    public void onPhoneLogin(){
        startActivity(new Intent(this,UserLoginActivity.class));
        finish();
    }


    @OnClick(R.id.tvWeixin)
    public void onWeiXinLogin() {
        // If a stored authorization exists, removeAccount(true) discards it, so each tap asks the
        // user to authorize again.
        wechatPlatform = ShareSDK.getPlatform(BindActivity.this, Wechat.NAME);
        if (wechatPlatform.isValid()) {
            wechatPlatform.removeAccount(true);
        }
        // Each callback only posts a message code. The actual server login runs from the handler:
        // 6 on success, 4 on error, 3 on cancel.
        wechatPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // unionId is stored before code 6 is posted, so loginWeixin reads the value from
                // this callback.
                unionId = (String) hashMap.get("unionid");
                Log.w("gllk", unionId + "12345566787");
                Log.w("wlk", hashMap.toString());
                handler.sendEmptyMessage(6);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                handler.sendEmptyMessage(4);
                Log.w("glk", throwable.toString());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                handler.sendEmptyMessage(3);
            }
        });
        wechatPlatform.SSOSetting(false);
        // showUser(null) returns the user's profile map to onComplete, and that map is where
        // unionid comes from. QQ and SinaWeibo instead call authorize() and read the user id from
        // the platform store.
        wechatPlatform.showUser(null);
    }

    @OnClick(R.id.tvQq)
    public void onQqLogin() {
        // Follows the same pattern as the Wechat handler, but posts code 5 on success and ignores
        // the returned map.
        qqPlatform = ShareSDK.getPlatform(BindActivity.this, QQ.NAME);
        if (qqPlatform.isValid()) {
            qqPlatform.removeAccount(true);
        }
        qqPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                handler.sendEmptyMessage(5);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                handler.sendEmptyMessage(3);
            }
        });
        qqPlatform.SSOSetting(false);
        qqPlatform.authorize();
    }

    @OnClick(R.id.tvWeibo)
    public void onClick() {
        // Same pattern again for SinaWeibo, posting code 7 on success.
        weiboPlatform = ShareSDK.getPlatform(BindActivity.this, SinaWeibo.NAME);
        if (weiboPlatform.isValid()) {
            weiboPlatform.removeAccount(true);
        }
        weiboPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                handler.sendEmptyMessage(7);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                handler.sendEmptyMessage(3);
            }
        });
        weiboPlatform.SSOSetting(false);
        weiboPlatform.authorize();
    }

    /**
     * Created with the no-argument constructor during field initialization, so it runs messages on
     * the thread that built the activity; the ShareSDK callbacks hand their results over through
     * it. The codes are 3 for cancel, 4 for failure, and 5, 6 and 7 for the QQ, Wechat and
     * SinaWeibo logins.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

                case 3:
                    //取消登陆
                    showMessage(getResources().getString(R.string.authorization_cancel));
                    break;
                case 4:
                    // 授权失败
                    showMessage(getResources().getString(R.string.authorization_failed));
                    break;
                case 5:
                    //qq登录
                    loginQq();
                    break;
                case 6:
                    //微信登录
                    loginWeixin();
                    break;
                case 7:
                    //微博登录
                    loginWeibo();
                    break;
                default:
                    break;

            }
            super.handleMessage(msg);

        }
    };
}
