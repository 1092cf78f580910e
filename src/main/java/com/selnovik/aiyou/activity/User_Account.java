/*
 * Runs the signed-in user's account screen: it loads the profile, edits sex and birthday,
 * captures, crops and uploads an avatar, and links QQ, WeChat and Weibo logins through ShareSDK.
 * initData calls initListeners before loadUserInfo, because the request needs the userId that
 * initListeners reads from SpUtil. Each Rx request observes on the main thread and is registered
 * with addSubscription so onDestroy can clear it, while the avatar upload is tagged with the
 * activity for cancelTag. Authorization callbacks send codes to handler, which runs the matching
 * bind request, and results are mirrored into SpUtil keys and EventBus events.
 */
package com.selnovik.aiyou.activity;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.lzy.okgo.convert.StringConvert;
import com.orhanobut.logger.Logger;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bigkoo.pickerview.TimePickerView;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.bean.Base;
import com.selnovik.aiyou.bean.InfoBean;
import com.selnovik.aiyou.dialog.OptionDialog;
import com.selnovik.aiyou.event.AvatarEvent;
import com.selnovik.aiyou.event.BindEvent;
import com.selnovik.aiyou.event.BirthEvent;
import com.selnovik.aiyou.event.NickNameEvent;
import com.selnovik.xuetang.imageloader.ClipImageActivity;
import com.selnovik.xuetang.imageloader.ClipViewLayout;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.xuetang.view.CircleImageView;
import com.selnovik.xuetang.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.google.gson.Gson;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class User_Account extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.title_ID)
    TextView titleTv;
    @Bind(R.id.rl_icon)
    CircleImageView rlIcon;
    @Bind(R.id.rl_name)
    TextView rlName;
    @Bind(R.id.rl_change_name)
    RelativeLayout rlChangeName;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.rl_container_sex)
    RelativeLayout rl_Container_sex;
    @Bind(R.id.iv_right)
    ImageView ivRight;

    @Bind(R.id.rl_bind_phone)
    RelativeLayout rlBindPhone;
    @Bind(R.id.rl_update_pwd)
    RelativeLayout rlUpdatePwd;
    @Bind(R.id.ll_container_update_pwd)
    LinearLayout llContainerUpdatePwd;
    @Bind(R.id.toggleBtn_wechat)
    ToggleButton toggleBtnWeChat;
    @Bind(R.id.toggleBtn_qq)
    ToggleButton toggleBtnQq;
    @Bind(R.id.rl_lanch)
    RelativeLayout rl_lanch;
    @Bind(R.id.toggleBtn_weibo)
    ToggleButton toggleBtnWeiBo;
    @Bind(R.id.tv_setting_phone)
    TextView tvSettingPhone;
    @Bind(R.id.tv_dialog)
    TextView tvDialog;
    @Bind(R.id.rl_container_birthday)
    RelativeLayout rl_container_birthday;
    @Bind(R.id.pb_loading)
    ProgressBar pb_loading;
    @Bind(R.id.ll_bind)
    LinearLayout ll_bind;
    @Bind(R.id.ll_container)
    LinearLayout ll_container;
    @Bind(R.id.fl_loading)
    LinearLayout loading;

    private Context context;
    /**
     * Last values loaded from the server or edited on this screen; sex holds "0", "1" or "" while
     * a sex choice is pending.
     */
    private String nickname;
    private String cellphone;
    private String sex;
    private String birth;
    private String userId;
    /**
     * Set in the WeChat onComplete callback from the "unionid" entry, then sent by
     * bindWeChatAccount; it stays null until WeChat authorization has completed at least once.
     */
    private String unionId;
    /**
     * Written from the avatar upload response status code.
     */
    private int statusCode;
    private InfoBean.ResultBean.DataBean userInfo;
    private Gson gson;
    private OptionDialog sexDialog;
    /**
     * Kept as a field so onKeyDown can tell whether the picker is showing; showBirthPicker
     * replaces it on every call.
     */
    private TimePickerView datePicker;

    /**
     * Kept so the bind methods can read the authorized account from each platform's db after
     * handler has switched to the main thread.
     */
    private Platform wechatPlatform;
    private Platform qqPlatform;
    private Platform weiboPlatform;
    /**
     * The file the camera writes its photo into. It is saved and restored across recreation,
     * because the result for request 100 reads it after the camera returns.
     */
    private File tempFile;

    /**
     * Created on the main thread, so handleMessage runs there even when ShareSDK calls its
     * listener on another thread. The error and cancel callbacks send 4 and 3, which match no case
     * and do nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 5: QQ authorized, 6: WeChat authorized, 7: Weibo authorized
            switch (msg.what) {
                case 5:
                    bindQqAccount();
                    break;
                case 6:
                    bindWeChatAccount();
                    break;
                case 7:
                    bindWeiboAccount();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initTempFile runs first, so a restored camera path is in place before any result can
        // arrive.
        super.onCreate(savedInstanceState);
        initTempFile(savedInstanceState);
        context = this;
        // Views are bound before EventBus registration, because registering delivers any stored
        // sticky NickNameEvent or BirthEvent at once, and those handlers write to rlName and
        // tvDialog.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Tears down in this order: unregister from EventBus so no more events arrive, cancel OkGo
        // requests tagged with this activity (the avatar upload), unbind the views, then clear the
        // Rx subscriptions collected through addSubscription.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
        clearSubscriptions();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_account;
    }

    @Override
    protected void initData() {
        // initListeners must run before loadUserInfo, because it sets userId, which loadUserInfo
        // encrypts into its request.
        initListeners();
        gson = new Gson();
        loadUserInfo();

        // Each platform has a local flag keyed by user id plus a suffix; for user_id "42" the QQ
        // key is "42qq". A set flag shows the toggle checked, unclickable and disabled before the
        // server reply arrives.
        if (SpUtil.getBoolean(AppContext.getContext(), SpUtil.getString(AppContext.getContext(), "user_id", "") + "qq", false)) {
            toggleBtnQq.setChecked(true);
            toggleBtnQq.setClickable(false);
            toggleBtnQq.setEnabled(false);
        } else {
            toggleBtnQq.setChecked(false);
            toggleBtnQq.setClickable(true);
        }

        // The same flag check for WeChat, using the suffix "wx".
        if (SpUtil.getBoolean(AppContext.getContext(), SpUtil.getString(AppContext.getContext(), "user_id", "") + "wx", false)) {
            toggleBtnWeChat.setChecked(true);
            toggleBtnWeChat.setClickable(false);
            toggleBtnWeChat.setEnabled(false);
        } else {
            toggleBtnWeChat.setChecked(false);
            toggleBtnWeChat.setClickable(true);
        }

        // The same flag check for Weibo, using the suffix "wb".
        if (SpUtil.getBoolean(AppContext.getContext(), SpUtil.getString(AppContext.getContext(), "user_id", "") + "wb", false)) {
            toggleBtnWeiBo.setChecked(true);
            toggleBtnWeiBo.setClickable(false);
            toggleBtnWeiBo.setEnabled(false);
        } else {
            toggleBtnWeiBo.setChecked(false);
            toggleBtnWeiBo.setClickable(true);
        }

    }

    //加载网络获取的用户信息
    private void loadUserInfo() {
        // The request body is a single "data" parameter holding the encrypted user-info parameters
        // for the current userId.
        PostRequest request = OkGo.post("https://api.service.example/client/user/userInfoByUserId?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.buildUserInfoParams(userId)));

        // doOnSubscribe shows the loading view and hides the content when the request starts.
        // Results and errors are handled on the main thread, where both paths swap the views back.
        Subscription subscription =
                request.getCall(StringConvert.create(), RxAdapter.<String>create())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                showLoadingView(loading);
                                hideViews(new View[]{ll_container});
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object result) {
                                // The body is parsed as a JSON array, which CryptoUtil.decrypt
                                // turns back into JSON text for Gson; a parse failure is caught,
                                // logged, and leaves the fields unchanged.
                                String data = (String) result;
                                loading.setVisibility(View.GONE);
                                ll_container.setVisibility(View.VISIBLE);
                                try {
                                    JSONArray jsonArray = new JSONArray(data);
                                    String jsonData = CryptoUtil.decrypt(jsonArray);
                                    Logger.d(jsonData);
                                    userInfo = gson.fromJson(jsonData, InfoBean.class).getResult().getData();
                                    nickname = userInfo.getNickname();
                                    sex = (String) userInfo.getSex();
                                    cellphone = userInfo.getCellphone();
                                    birth = (String) userInfo.getBirth();
                                    userInfo.getAvatar();

                                    // A non-empty id from the server marks that platform as
                                    // linked: the toggle gets the on background and can no longer
                                    // be clicked. This applies even where the local SpUtil flag
                                    // was never set.
                                    if (!userInfo.getQq_openid().equals("")) {
                                        toggleBtnQq.setBackgroundResource(R.drawable.btn_togglebtn_on);
                                        toggleBtnQq.setClickable(false);
                                    }

                                    if (!userInfo.getWx_unionid().equals("")) {
                                        toggleBtnWeChat.setBackgroundResource(R.drawable.btn_togglebtn_on);
                                        toggleBtnWeChat.setClickable(false);
                                    }

                                    if (!userInfo.getWeibo_id().equals("")) {
                                        toggleBtnWeiBo.setBackgroundResource(R.drawable.btn_togglebtn_on);
                                        toggleBtnWeiBo.setClickable(false);
                                    }

                                    // sex and cellphone are cached in SpUtil. updateSex later
                                    // overwrites "sex" after a successful edit.
                                    SpUtil.putString(AppContext.getContext(), "sex", sex);
                                    SpUtil.putString(AppContext.getContext(), "cellphone", cellphone);


                                    if (userInfo != null) {
                                        rlName.setText(nickname);
                                        // "0" shows 女 and "1" shows 男. Any other non-empty value
                                        // leaves the label as it was, and null or "" clears it.
                                        if (sex != null && sex.length() > 0) {
                                            if (sex.equals("0")) {
                                                tv_sex.setText("女");
                                            } else if (sex.equals("1")) {
                                                tv_sex.setText("男");
                                            }
                                        } else {
                                            tv_sex.setText("");
                                        }
                                        // The avatar comes from the Base64 image that a successful
                                        // upload stored under "imagepath"; without it the default
                                        // head picture is shown.
                                        String imgString = SpUtil.getString(User_Account.this, "imagepath", null);
                                        if (imgString == null) {
                                            rlIcon.setImageResource(R.drawable.img_default_head_pic);
                                        } else {
                                            byte[] bytes = Base64.decode(imgString, Base64.DEFAULT);
                                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                            rlIcon.setImageBitmap(bitmap);
                                        }

                                        // A stored number is masked by keeping characters 0–2 and
                                        // 8–10: "13812345678" becomes "138*****678". The password
                                        // row appears only when a phone number is bound.
                                        if (cellphone != null && cellphone.length() > 0) {
                                            String resultPhone = cellphone.substring(0, 3) + "*****" + cellphone.substring(8, 11);
                                            tvSettingPhone.setText(resultPhone);
                                            tvSettingPhone.setTextColor(Color.parseColor("#999999"));
                                            llContainerUpdatePwd.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_bind.setVisibility(View.GONE);
                                            tvSettingPhone.setText("绑定手机号");
                                            tvSettingPhone.setTextColor(Color.parseColor("#FE744F"));
                                            llContainerUpdatePwd.setVisibility(View.GONE);
                                        }

                                        // The birthday is shown as the server returned it; null or
                                        // empty clears the label.
                                        if (birth!=null&&birth.length()>0) {
                                            tvDialog.setText(birth);
                                        } else {
                                            tvDialog.setText("");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Action1() {
                            @Override
                            public void call(Object throwable) {
                                ((Throwable) throwable).printStackTrace();
                                loading.setVisibility(View.GONE);
                                ll_container.setVisibility(View.VISIBLE);
                                showToast("加载失败");
                            }
                        });
        addSubscription(subscription);
    }

    public void initListeners() {
        // Fills the userId field that every request in this class sends; when no user_id is stored
        // it stays "" and the title keeps its layout text.
        userId = SpUtil.getString(AppContext.getContext(), "user_id", "");
        if (!userId.equals("")) {
            titleTv.setText("ID: " + userId);
        }

        rl_lanch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAvatarPopup();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        rlChangeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChangeName();

            }
        });
        rlBindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBindPhone();

            }
        });
        rlUpdatePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChangePassword();

            }
        });

        // Each toggle click starts that platform's authorization; the bind request only follows
        // after the platform reports completion through handler.
        toggleBtnWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authWeChat();
            }
        });

        toggleBtnQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authQq();
            }
        });

        toggleBtnWeiBo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authWeibo();
            }
        });

        rl_Container_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexDialog();
            }


        });


        rl_container_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showBirthPicker();
            }
        });

    }

    /**
     * Runs after Weibo authorization completes (handler code 7) and sends the authorized Weibo
     * user id together with this account's userId.
     */
    private void bindWeiboAccount() {
        showToast(getResources().getString(R.string.binding));
        String uId = weiboPlatform.getDb().getUserId();

        PostRequest request = OkGo.post("https://api.service.example/client/user/bind?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.buildBindWeiboParams(uId, userId)));

        Subscription subscription = request.getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        String data = (String) result;
                        Logger.d(data);
                        try {
                            // The reply is expected to nest its outcome as result.status.msg and
                            // result.status.code. A missing key throws, and the catch below only
                            // logs it.
                            JSONObject resultObject = new JSONObject(data).getJSONObject("result");
                            JSONObject statusObject = resultObject.getJSONObject("status");
                            String msg = statusObject.getString("msg");
                            int code = statusObject.getInt("code");

                            // Code 11091 gives the Weibo-specific toast and unchecks the toggle.
                            // The check is separate from the msg check that follows.
                            if (code == 11091) {
                                showToast(getResources().getString(R.string.user_exist_login_wb));
                                toggleBtnWeiBo.setChecked(false);
                            }

                            // Only a msg of "succ" counts as success. It posts a BindEvent of type
                            // "bind_weiBo", locks the toggle on, and stores the "wb" flag that
                            // initData reads on the next visit.
                            if (msg.equals("succ")) {
                                BindEvent bindEvent = new BindEvent();
                                bindEvent.setType("bind_weiBo");
                                EventBus.getDefault().post(bindEvent);
                                showToast(getResources().getString(R.string.bind_wb_success));
                                toggleBtnWeiBo.setBackgroundResource(R.drawable.btn_togglebtn_on);
                                toggleBtnWeiBo.setClickable(false);

                                SpUtil.putBoolean(AppContext.getContext(), SpUtil.getString(AppContext.getContext(), "user_id", "") + "wb", true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        ((Throwable) throwable).printStackTrace();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Returns true only when WeChat is installed and supports this SDK's API; the app id is
     * registered first, on every call.
     */
    private boolean isWeChatInstalled() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        if (api.isWXAppInstalled()) {
            boolean isWechatInstalled = api.isWXAppSupportAPI();
            return isWechatInstalled;
        } else {
            return false;
        }
    }

    /**
     * Runs after WeChat authorization completes (handler code 6). Unlike the other bind methods,
     * it sends the unionId captured in the authorization callback, not an id read from the
     * platform db.
     */
    private void bindWeChatAccount() {
        showToast(getResources().getString(R.string.binding));
        wechatPlatform.getDb().getUserId();

        PostRequest request = OkGo.post("https://api.service.example/client/user/bind?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.buildBindWeChatParams(unionId, userId)));

        Subscription subscription = request.getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        String data = (String) result;
                        Logger.d(data);
                        try {
                            JSONObject resultObject = new JSONObject(data).getJSONObject("result");
                            JSONObject statusObject = resultObject.getJSONObject("status");
                            String msg = statusObject.getString("msg");
                            int code = statusObject.getInt("code");

                            // Same 11091 and "succ" handling as the Weibo bind, with the WeChat
                            // toasts, event type "bind_wx" and flag suffix "wx".
                            if (code == 11091) {
                                showToast(getResources().getString(R.string.user_exist_login_wx));
                                toggleBtnWeChat.setChecked(false);
                            }
                            if (msg.equals("succ")) {
                                BindEvent bindEvent = new BindEvent();
                                bindEvent.setType("bind_wx");
                                EventBus.getDefault().post(bindEvent);
                                showToast(getResources().getString(R.string.bind_wx_success));
                                toggleBtnWeChat.setBackgroundResource(R.drawable.btn_togglebtn_on);
                                toggleBtnWeChat.setClickable(false);
                                SpUtil.putBoolean(AppContext.getContext(), SpUtil.getString(AppContext.getContext(), "user_id", "") + "wx", true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        ((Throwable) throwable).printStackTrace();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Runs after QQ authorization completes (handler code 5) and sends the QQ user id from the
     * platform db with this account's userId.
     */
    private void bindQqAccount() {
        showToast(getResources().getString(R.string.binding));
        qqPlatform.getDb().getUserName();
        String uId = qqPlatform.getDb().getUserId();

        PostRequest request = OkGo.post("https://api.service.example/client/user/bind?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.buildBindQqParams(uId, userId)));

        Subscription subscription = request.getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        String data = (String) result;
                        Logger.d(data);
                        try {

                            JSONObject resultObject = new JSONObject(data).getJSONObject("result");
                            JSONObject statusObject = resultObject.getJSONObject("status");
                            String msg = statusObject.getString("msg");
                            int code = statusObject.getInt("code");

                            // Same 11091 and "succ" handling as the Weibo bind, with the QQ
                            // toasts, event type "bind_qq" and flag suffix "qq".
                            if (code == 11091) {
                                showToast(getResources().getString(R.string.user_exist_login_qq));
                                toggleBtnQq.setChecked(false);
                            }
                            if (msg.equals("succ")) {
                                BindEvent bindEvent = new BindEvent();
                                bindEvent.setType("bind_qq");
                                EventBus.getDefault().post(bindEvent);
                                showToast(getResources().getString(R.string.bind_qq_success));
                                toggleBtnQq.setBackgroundResource(R.drawable.btn_togglebtn_on);
                                toggleBtnQq.setClickable(false);
                                SpUtil.putBoolean(AppContext.getContext(), SpUtil.getString(AppContext.getContext(), "user_id", "") + "qq", true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        ((Throwable) throwable).printStackTrace();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Sends the current sex field, so callers must set it to "0" or "1" first. The SpUtil copy is
     * only updated when isSuccess accepts the reply; the label was already changed before the
     * request.
     */
    private void updateSex() {
        PostRequest request = OkGo.post("https://api.service.example/client/user/personInfo?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.buildSexParams(sex, userId)));

        Subscription subscription = request.getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        String data = (String) result;
                        if (isSuccess(data)) {
                            showToast(getResources().getString(R.string.update_sex_success));
                            SpUtil.putString(AppContext.getContext(), "sex", sex);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        ((Throwable) throwable).printStackTrace();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Shows a bottom popup with camera, gallery and cancel choices. The window is dimmed to half
     * opacity while the popup is open, and the dismiss listener restores full opacity however the
     * popup closes.
     */
    private void showAvatarPopup() {


        View contentView = LayoutInflater.from(User_Account.this).inflate(R.layout.layout_popupwindow, null);
        TextView btn_camera = (TextView) contentView.findViewById(R.id.btn_camera);
        TextView btn_photo = (TextView) contentView.findViewById(R.id.btn_photo);
        TextView btn_cancel = (TextView) contentView.findViewById(R.id.btn_cancel);
        final PopupWindow window = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        window.setOutsideTouchable(true);

        View rootview = getWindow().getDecorView();
        window.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        btn_camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The camera writes straight into tempFile; request code 100 then reads that file
                // back in onActivityResult.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                startActivityForResult(intent, 100);
                window.dismiss();
            }
        });
        btn_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Picks from the shared image store through a chooser; request code 101 receives
                // the chosen image's Uri.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(intent, "请选择图片"), 101);
                window.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }


    /**
     * Reuses the saved file after recreation; otherwise it names a new file after the current time
     * in milliseconds, such as ".../image/1700000000000.jpg" under external storage.
     */
    private void initTempFile(Bundle savedInstanceState) {
        if (null != savedInstanceState && savedInstanceState.containsKey("tempFile")) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        } else {
            tempFile = new File(ensureDirectory(Environment.getExternalStorageDirectory().getPath()
                    + "/image/"), System.currentTimeMillis() + ".jpg");
        }
    }

    /**
     * Creates the directory and any missing parents when it does not exist, then returns the same
     * path. An empty or null path returns "" without touching the file system.
     */
    private static String ensureDirectory(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return "";
        } else {
            File rootFile = new File(dir);
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
            return dir;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with initTempFile, so a camera result that arrives after the activity was
        // recreated still finds the same file.
        outState.putSerializable("tempFile", tempFile);
    }


    /**
     * Sticky, so a NickNameEvent posted while this screen is not registered is still delivered
     * when onCreate registers. The name it carries replaces whatever the server sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNickNameEvent(NickNameEvent event) {
        nickname = event.getNickname();
        rlName.setText(nickname);
        Logger.d(getLocalClassName() + "-刷新昵称成功:" + nickname);
    }

    /**
     * This activity also receives the BirthEvent it posts itself after a successful birthday
     * change, which sets the same text again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBirthEvent(BirthEvent event) {
        birth = event.getBirth();
        tvDialog.setText(birth);
        Logger.d(getLocalClassName() + "-刷新生日成功:" + birth);
    }


    private void openChangeName() {
        startActivity(new Intent(AppContext.getContext(), ChangeNameActivity.class));
    }

    /**
     * Formats as year-month-day in the default locale, e.g. 7 March 2000 becomes "2000-03-07".
     */
    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * A new picker is built and shown on each call, limited to the years 1916–2016 and starting at
     * the current date. Selecting a date sends it to the server at once.
     */
    private void showBirthPicker() {
        datePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        datePicker.show();

        datePicker.setRange(1916, 2016);
        datePicker.setTime(new Date());
        datePicker.setCyclic(true);
        datePicker.setCancelable(true);

        datePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // birth is overwritten before the request; if the request fails, the field keeps
                // the new date while the label keeps the old one.
                birth = formatDate(date);

                PostRequest request = OkGo.post("https://api.service.example/client/user/personInfo?app_key=YOUR_APP_KEY&company=1")
                        .params("data", CryptoUtil.encrypt(ParamBuilder.buildBirthParams(birth, userId)));

                Subscription subscription = request
                        .getCall(StringConvert.create(), RxAdapter.<String>create())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object result) {
                                String data = (String) result;
                                // On success the picker closes, the label updates, a BirthEvent is
                                // posted, and the date is stored in SpUtil under "birth".
                                if (isSuccess(data)) {
                                    datePicker.dismiss();
                                    tvDialog.setText(birth);
                                    showToast("修改成功: " + birth);
                                    BirthEvent birthEvent = new BirthEvent();
                                    birthEvent.setBirth(birth);
                                    EventBus.getDefault().post(birthEvent);
                                    SpUtil.putString(User_Account.this, "birth", birth);

                                }

                            }
                        }, new Action1() {
                            @Override
                            public void call(Object throwable) {
                                ((Throwable) throwable).printStackTrace();
                            }
                        });
                addSubscription(subscription);
            }
        });
    }

    /**
     * Clears sex before showing the dialog, so closing it without a choice leaves sex as ""
     * without sending anything. Each option sets "0" or "1", updates the label, then calls
     * updateSex.
     */
    private void showSexDialog() {
        sexDialog = OptionDialog.create(User_Account.this);
        sex = "";

        sexDialog.setFirstOption(getResources().getString(R.string.female), new OptionDialog.OnFirstOptionClickListener() {
            @Override
            public void onClick() {
                sex = "0";
                tv_sex.setText(getResources().getString(R.string.female));
                updateSex();
                sexDialog.dismiss();
            }
        });
        sexDialog.setSecondOption(getResources().getString(R.string.male), new OptionDialog.OnSecondOptionClickListener() {
            @Override
            public void onClick() {
                sex = "1";
                tv_sex.setText(getResources().getString(R.string.male));
                updateSex();
                sexDialog.dismiss();
            }
        });
        sexDialog.show();
    }


    /**
     * Removes any stored Weibo authorization first, so authorize always starts a fresh login.
     * Completion sends code 7 to handler, which runs bindWeiboAccount on the main thread.
     */
    private void authWeibo() {
        weiboPlatform = ShareSDK.getPlatform(User_Account.this, SinaWeibo.NAME);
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
     * Same flow as the Weibo version: clear any existing authorization, authorize again, and send
     * code 5 on completion so handler runs bindQqAccount.
     */
    private void authQq() {
        qqPlatform = ShareSDK.getPlatform(this, QQ.NAME);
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

    /**
     * When WeChat is missing or unsupported, the toggle is shown as on and locked, and a toast is
     * shown. Otherwise a fresh showUser request runs, and its result map supplies the unionid used
     * for binding.
     */
    private void authWeChat() {
        if (!isWeChatInstalled()) {
            toggleBtnWeChat.setBackgroundResource(R.drawable.btn_togglebtn_on);
            toggleBtnWeChat.setClickable(false);
            showToast(getResources().getString(R.string.not_install_wechat));
        } else if (isWeChatInstalled()) {
            wechatPlatform = ShareSDK.getPlatform(this, Wechat.NAME);
            if (wechatPlatform.isValid()) {
                wechatPlatform.removeAccount(true);
            }
            wechatPlatform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // unionId is read from the user-info map before code 6 is sent, so
                    // bindWeChatAccount sees it once the handler runs.
                    unionId = (String) hashMap.get("unionid");
                    handler.sendEmptyMessage(6);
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

            wechatPlatform.SSOSetting(false);

            wechatPlatform.showUser(null);
        }
    }

    private void openChangePassword() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    /**
     * With a phone number on record, this only redraws the masked number. Without one, it opens
     * BindPhone and finishes this screen, so a fresh instance reloads the profile later.
     */
    private void openBindPhone() {
        if (cellphone != null && cellphone.length() > 0) {
            String resultPhone = cellphone.substring(0, 3) + "*****" + cellphone.substring(8, 11);
            tvSettingPhone.setText(resultPhone);
            tvSettingPhone.setTextColor(Color.parseColor("#999999"));
            llContainerUpdatePwd.setVisibility(View.VISIBLE);
        } else {
            tvSettingPhone.setText(getResources().getString(R.string.bind_phone));
            tvSettingPhone.setTextColor(Color.parseColor("#FE744F"));
            llContainerUpdatePwd.setVisibility(View.GONE);
            ll_bind.setVisibility(View.GONE);
            startActivity(new Intent(this, BindPhone.class));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 100 is the camera photo in tempFile, 101 is the gallery pick, and both go to the
        // cropper; 102 is the cropped image, which is shown and uploaded. A cancelled result does
        // nothing.
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    openImageClip(Uri.fromFile(tempFile));
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    openImageClip(intent.getData());
                }
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        // The cropped Uri is resolved to a file path. The bitmap is shown at once
                        // as a preview, and a Base64 copy is kept for storage and the AvatarEvent.
                        final String path = ClipViewLayout.getRealFilePathFromUri(User_Account.this, uri);

                        final Bitmap bitmap = BitmapFactory.decodeFile(path);
                        final String imgString = AppContext.encodeImage(uri);
                        rlIcon.setImageBitmap(bitmap);
                        Logger.d("裁切之后的真实图片路径:" + path);
                        // The upload is tagged with this activity, so onDestroy's cancelTag stops
                        // it. Its callbacks drive pb_loading instead of the Rx subscription list.
                        PostRequest request = OkGo.post(ParamBuilder.buildAvatarUploadUrl(userId)).tag(this)
                                .params("file", new File(path));

                        request.execute(new StringCallback() {
                            @Override
                            public void onBefore(BaseRequest baseRequest) {
                                super.onBefore(baseRequest);
                                pb_loading.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception exception) {
                                super.onError(call, response, exception);
                                pb_loading.setVisibility(View.GONE);
                                showToast(getResources().getString(R.string.cover_upload_error));
                            }

                            @Override
                            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                                super.upProgress(currentSize, totalSize, progress, networkSpeed);
                                pb_loading.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onSuccess(String body, Call call, Response response) {
                                Gson gson = new Gson();
                                Base base = gson.fromJson(body, Base.class);
                                String msg = base.getResult().getStatus().getMsg();
                                statusCode = base.getResult().getStatus().getCode();
                                // Only a "succ" message hides the progress bar and stores the
                                // Base64 image under "imagepath", where loadUserInfo reads it. It
                                // also posts an AvatarEvent; other messages leave the progress bar
                                // showing.
                                if (msg.equals("succ")) {
                                    pb_loading.setVisibility(View.GONE);
                                    showToast(getResources().getString(R.string.cover_upload_success));
                                    if (path.length() != 0) {
                                        SpUtil.putString(User_Account.this, "imagepath", imgString);
                                    }
                                    AvatarEvent avatarEvent = new AvatarEvent();
                                    avatarEvent.setImage(imgString);
                                    EventBus.getDefault().post(avatarEvent);
                                }
                            }
                        });
                        // Leaves the switch after starting the upload; the outer break is reached
                        // only when the cropper returned no Uri.
                        break;
                    }
                }
                break;
        }
    }

    /**
     * A null Uri, such as a gallery result with no data, is ignored. Otherwise the cropper is
     * opened with request code 102.
     */
    private void openImageClip(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", android.R.attr.type);
        intent.setData(uri);
        startActivityForResult(intent, 102);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the date picker exists and it is showing, Back dismisses it and
        // is consumed, so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && datePicker != null && datePicker.isShowing()) {
            datePicker.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
