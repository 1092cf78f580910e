/*
 * Runs the app's main screen: three tab fragments switched by a RadioGroup, plus a left
 * SlidingMenu that shows the user's nickname, points, level, coin balance, avatar and links to
 * account, payment, history, feedback and phone binding. onCreate does the setup in order: it
 * computes a device hash, sends a one-time activation report, opens the local tb_user database,
 * stores the screen size, creates the user-id handler, fetches encrypted user info from the
 * server, builds the menu and selects a starting tab. Menu values come from SharedPreferences, the
 * tb_user table, HTTP calls and sticky EventBus events that rewrite the same views. JPush tags and
 * aliases go through jpushHandler, whose callbacks re-post the request after a delay. Many fields
 * and methods are static, so isLoggedIn, loadLoginUser and collectDeviceInfo only work after
 * onCreate has set appContext, deviceId, database and the menu views.
 */
package com.selnovik.aiyou.activity;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.lzy.okgo.convert.StringConvert;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.selnovik.aiyou.bean.InfoBean;
import com.selnovik.aiyou.bean.XueTang_Me_User;
import com.selnovik.xuetang.bookShelf.BookReadShelf;
import com.selnovik.aiyou.db.DatabaseHelper;
import com.selnovik.aiyou.event.AvatarEvent;
import com.selnovik.aiyou.event.BindEvent;
import com.selnovik.aiyou.event.CoinEvent;
import com.selnovik.aiyou.event.EntryEvent;
import com.selnovik.aiyou.event.LoginEvent;
import com.selnovik.aiyou.event.NickNameEvent;
import com.selnovik.aiyou.event.PointEvent;
import com.selnovik.aiyou.forum.sms.SimulationActivity;
import com.selnovik.aiyou.fragment.ClassListFragment;
import com.selnovik.aiyou.fragment.Fragment_Find_Main;
import com.selnovik.aiyou.fragment.Fragment_Test;
import com.selnovik.aiyou.jpush.JPushHelper;
import com.selnovik.aiyou.pay.PayActivity;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.Constants;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.DialogUtil;
import com.selnovik.xuetang.util.Util;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.xuetang.view.CircleImageView;
import com.selnovik.aiyou.webview.NewsPaperActivity;
import com.selnovik.xuetang.R;
import com.orhanobut.logger.Logger;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 主页面
 */
public class Ac_class_main extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Menu rows and the view fields below are null until bindMenuViews looks them up in the
     * sliding menu layout.
     */
    private LinearLayout settingLayout;
    private RelativeLayout aboutLayout;
    private LinearLayout orderLayout;
    private String pointValue;
    /** 左侧slidingMenu的布局 */
    private SlidingMenu slidingMenu; 
    /**
     * Holds the activity itself so the static helpers can reach preferences and system services;
     * it is set at the start of onCreate.
     */
    private static Context appContext;
    private String nickname;
    /**
     * Lower-cased hex device hash from deviceHash, shared with Constants and used as an id in the
     * activation report and the device-login request.
     */
    private static String deviceId;
    private int screenWidth;
    private int screenHeight;
    /**
     * Static so getTabGroup can hand the tab bar to other screens; it is assigned in
     * bindMenuViews, so it is null before the menu is built.
     */
    private static RadioGroup tabGroup;
    private RadioButton findRadio;
    private RadioButton bookRadio;
    private RadioButton classRadio;
    private TextView pointText;
    private TextView nicknameText;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Fragment_Find_Main findFragment;
    private Fragment_Test bookFragment;
    private ClassListFragment classFragment;
    private TextView levelText;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always count as the first of a pair.
     */
    private long lastBackTime = 0;
    private SharedPreferences prefs;
    private static SQLiteDatabase database;
    /**
     * Handles two message codes: 0 stores a user id taken from the message bundle, and 1 shows the
     * update badge in the menu.
     */
    private static Handler userIdHandler;
    private static HttpUtils httpClient;
    /**
     * Current user id, read from preferences in onCreate and replaced when userIdHandler gets
     * message 0; isLoggedIn and loadLoginUser query tb_user with it.
     */
    public static String userId = "";
    private static  String imei = null;
    private static String model = null;
    private static String phoneBrand = null;
    private DatabaseHelper dbHelper = null;
    static TextView usernameText;
    static TextView fastText;
    static CircleImageView headImage;
    static TextView coinText;
    private TextView vipText;
    /**
     * Filled by loadLoginUser, from the device-login response when online or from tb_user when
     * offline.
     */
    static XueTang_Me_User currentUser;
    /**
     * Created again each time loadLoginUser takes the online branch; its message 1 writes
     * currentUser back into tb_user.
     */
    static Handler userDataHandler;
    private LinearLayout proLayout;
    private LinearLayout bindPhoneLayout;
    private String encryptedUserId;
    private LinearLayout newsLayout;
    private LinearLayout yesterdayLayout;
    private LinearLayout balanceLayout;
    private Uri avatarUri = null;
    private boolean flag = false;
    private String userIdValue;
    
    /**
     * Applies JPush settings on the main thread: what 1001 sets msg.obj as the alias, and what
     * 1002 sets msg.obj as the tag set, cast unchecked to Set<String>. Each call passes null for
     * the other value and registers the matching callback, which can queue the same message again.
     */
    private final Handler jpushHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1001:
                    Logger.d("===========Set alias in handler===========." + msg.obj);
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null,
                            aliasCallback);
                    break;

                case 1002:
                    Logger.d("==========Set tags in handler.==========" + msg.obj);
                    JPushInterface.setAliasAndTags(AppContext.getContext(), null, (Set<String>) msg.obj,
                            tagCallback);
                    break;

                default:
                    Logger.d("Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Result of the alias call: code 0 is success, and code 6002 is a timeout, which queues
     * message 1001 again with the same alias after 1000 * 60 = 60000 ms, but only while
     * JPushHelper reports a connection. Any other code is only logged.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0: // 成功
                    Logger.d("");
                    break;
                case 6002: // 超时
                    Logger.e("Failed to set alias and tags due t timeout. Try again after 60s");
                    // 延迟 60 秒来调用 Handler 设置别名
                    if (JPushHelper.isConnected(getApplicationContext())) {
                        jpushHandler.sendMessageDelayed(
                                jpushHandler.obtainMessage(1001, alias),
                                1000 * 60);
                    } else {
                        Logger.d("No network");
                    }
                    break;

                default:
                    Logger.e("Failed with errorCode = " + code);
            }
        }
    };

    /**
     * Same retry rule for tags: on 6002 with a connection, message 1002 is re-sent with the
     * returned tag set 60 seconds later; success and other codes have no further effect.
     */
    private final TagAliasCallback tagCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0: // 成功
                    Logger.d("");
                    break;
                case 6002: // 超时
                    Logger.d("");
                    if (JPushHelper.isConnected(AppContext.getContext())) {
                        jpushHandler.sendMessageDelayed(
                                jpushHandler.obtainMessage(1002, tags),
                                1000 * 60);
                    } else {
                        Logger.d(""
                                + code);
                    }
                    break;
                default:
            }
        }
    };

    /**
     * 对话框确认按钮关闭页面
     */
    DialogInterface.OnClickListener exitDialogListener = new DialogInterface.OnClickListener() {
        // Closes the activity only for the positive button; every other button just dismisses the
        // dialog.
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // EventBus is registered first. Because the subscribers below are sticky, the last event
        // of each type posted before this point is delivered again on registration.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        
        appContext = this;
        // deviceId must be set here, before reportActivation, because the activation URL embeds
        // it.
        deviceId = deviceHash(appContext).toLowerCase();
        Constants.deviceId = deviceId;
        String phoneBrand = Util.getPhoneBrand();
       
        SpUtil.putString(appContext, "brand", phoneBrand);
        // The stored value starts at its default of 1, so the activation report runs on first
        // launch. Writing 2 right after the request is queued, and not when it succeeds, means the
        // report is not sent again on later launches even if it failed.
        int getFlag = SpUtil.getInt(appContext, "", 1);
        if (getFlag == 1) {
            reportActivation();
            SpUtil.putInt(appContext, "", 2);
        } 
        
        // The layout must be set before setupSlidingMenu, which calls findViewById for the tab
        // buttons.
        setContentView(R.layout.activity_ac_class_main);
        FeedbackAPI.init(getApplication(), ""); // 意见反馈
        dbHelper = new DatabaseHelper(this);
        // Static and shared: isLoggedIn, loadLoginUser and insertUserIfAbsent all use this single
        // writable connection.
        database = dbHelper.getWritableDatabase();
        userIdValue=SpUtil.getString(appContext, "user_id", "");
        // 辅助状态栏 and 状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setTintColor(Color.parseColor(""));
            tintManager.setStatusBarTintResource(R.drawable.back_title_background);
        }
        prefs = getSharedPreferences("", Context.MODE_PRIVATE);
        
        
        userId = prefs.getString("user_id", "");
        if (userId == "") {
        }
        
        // Must run before setupSlidingMenu, because the menu width is derived from screenWidth.
        saveScreenSize();
        // Created before setupSlidingMenu because bindMenuViews calls checkAppUpdate, whose
        // success path sends message 1 to this handler.
        userIdHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        Bundle bundle = msg.getData();
                        // Message 0 carries the new id in its data bundle under "user_id". A
                        // non-empty id is committed to preferences, read back, and given a tb_user
                        // row if none exists.
                        userId = bundle.getString("user_id");
                        if (!TextUtils.isEmpty(userId)) {
                            // 用SharedPreferences保存user_id
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("user_id", userId);
                            editor.commit();
                            userId = prefs.getString("user_id", "");
                            insertUserIfAbsent(userId);
                        } else {
                            if (Util.is_Intent(appContext)) {
                            }
                        }
                        Log.i("User_id", userId);
                        break;
                    case 1:
                        // Message 1 reveals the update indicator in the menu; it is sent only by
                        // checkAppUpdate when the server reports a different version with an APK
                        // URL.
                        ImageView img_update_state = (ImageView) slidingMenu
                                .findViewById(R.id.img_update_state);
                        img_update_state.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        };
        // 获取登录用户信息
        loadUserInfo();
        setupSlidingMenu();
        // The listener is attached only now because tabGroup is assigned inside setupSlidingMenu.
        // Checking a button below then runs onCheckedChanged and adds that tab's fragment.
        tabGroup.setOnCheckedChangeListener(this);
        // With no "type" extra the book tab is selected; "4" or "6" selects the class tab; any
        // other type value leaves no tab checked and no fragment shown.
        if (getIntent().getStringExtra("type") != null) {
            if (getIntent().getStringExtra("type").equals("4")
                    || getIntent().getStringExtra("type").equals("6")) {
                classRadio.setChecked(true);
                Logger.d("");
            }
        } else {
            bookRadio.setChecked(true);
            Logger.d("");
        }
        // The bind-phone row is hidden when a cellphone is already stored. BindEvent from
        // loadUserInfo can change this later through onLoginEvent.
        String prefs_number = SpUtil.getString(AppContext.getContext(), "cellphone", "");
        if (!prefs_number.equals("")) {
            bindPhoneLayout.setVisibility(View.GONE);
        } else {
            bindPhoneLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 在onResume中加载用户的金币余额（包括初始启动级其他界面返回时）
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The coin view is bound again on each resume so that the balance PayActivity loads is
        // written into this activity's coinText, including after returning from another screen.
        PayActivity.bindMessageHandler(coinText);
        PayActivity.loadCoinBalance();
        JPushInterface.onResume(this);
    }
    
    @Override
    protected void onPause() {
        // JPushInterface.onPause is paired with the onResume call above and runs before the
        // superclass pause.
        JPushInterface.onPause(this);
        super.onPause();
    }
    
    /**
     * 注销EventBus
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate; without it, posted events would keep reaching
        // the destroyed activity's views.
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * 静态方法：返回RadioGroup按钮组，用于切换首页碎片的RadioButton
     */
    public static RadioGroup getTabGroup() {
        // Returns null until bindMenuViews has run in onCreate.
        return tabGroup;
    }

    private void reportActivation() {
        // Sends the activation count as a GET whose query holds the stored channel id and
        // deviceId. Both callbacks are empty, so the outcome is never inspected.
        HttpUtils httpClient = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("nickname", deviceId);
        params.addBodyParameter("device_id", deviceId);
        String url = "https://open.reader-app.example/client/util/countChannel?app_key=YOUR_APP_KEY&company=1&platform=61&channel_id="+ SpUtil.getString(appContext, "channel", "") +"&type=activate&device_id=" + deviceId;
        Log.e("", url);
        httpClient.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> response) {

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                
            }
        });
    }

    /**
     * 上传设备信息
     */
    public static void collectDeviceInfo() {
        // Runs only when Util.is_Intent returns true. If the IMEI, model or brand is empty,
        // nothing is uploaded; a null IMEI is replaced by deviceHash only so it can be logged.
        if (Util.is_Intent(appContext)) {
            imei = Util.getIMEI(appContext);
            model = Util.getPhoneType();
            phoneBrand = Util.getPhoneBrand();
            if (TextUtils.isEmpty(imei) || TextUtils.isEmpty(model) || TextUtils.isEmpty(phoneBrand)) {
                if (imei == null) {
                    imei = deviceHash(appContext);
                }
                Log.i("IMEI", imei);
            } else {
                // The xUtils send is already asynchronous. This thread only builds the client,
                // stored in the static httpClient field and replaced on each call, and queues the
                // GET with all three values.
                new Thread() {
                    @Override
                    public void run() {
                        httpClient = new HttpUtils();
                        // 站点统计
                        String url = "https://m.stats-site.example/statistic.shtml?IMEI=" + imei + "&Model=" + model + "&phoneBrand=" + phoneBrand;
                        httpClient.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> response) {
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {

                            }
                        });
                    }
                }.start();
            }
        }
    }

    /**
     * 获取设备唯一标识符
     */
    public static String deviceHash(Context context) {
        String macSerial = null;
        // Prefixing with "" turns a null ANDROID_ID into the text "null", so the concatenation
        // below never fails on null.
        String androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice = "";
        // The telephony device id is optional. When the platform refuses it with
        // SecurityException, tmDevice stays empty and the hash relies on the other parts.
        try {
            tmDevice = "" + telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            // Android 10 and later deny the device id to ordinary apps.
        }

        // Builds a 15-character pseudo id: "35" followed by one digit per Build field, each being
        // that field's length mod 10. For example, a BRAND of "samsung" (7 letters) adds 7, and a
        // 12-character MODEL adds 2.
        StringBuilder idShort = new StringBuilder();
        idShort.append("35");
        idShort.append(Build.BOARD.length() % 10).append(Build.BRAND.length() % 10)
                .append(Build.CPU_ABI.length() % 10).append(Build.DEVICE.length() % 10)
                .append(Build.DISPLAY.length() % 10).append(Build.HOST.length() % 10)
                .append(Build.ID.length() % 10).append(Build.MANUFACTURER.length() % 10)
                .append(Build.MODEL.length() % 10).append(Build.PRODUCT.length() % 10)
                .append(Build.TAGS.length() % 10).append(Build.TYPE.length() % 10)
                .append(Build.USER.length() % 10);

        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo winInfo =wm.getConnectionInfo();
        // The Wi-Fi MAC and Bluetooth address may be null; string concatenation then adds the word
        // "null", so the input stays stable on the same device.
        macSerial = winInfo.getMacAddress();
        
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        String btadress = bt == null ? null : bt.getAddress();
        // The digest input joins, in fixed order, the telephony id, the Build digits, ANDROID_ID,
        // the MAC and the Bluetooth address; changing the order or any part changes every device's
        // hash.
        String uuid = tmDevice + idShort + androidId + macSerial + btadress;
        MessageDigest complete = null;
        try {
            complete = MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        complete.update(uuid.getBytes(), 0, uuid.length());
        byte[] hash = complete.digest();
        String hashUuid = new String();
        int hashRealLength = hash.length;
        // Hex-encodes each digest byte as exactly two characters. Byte 0x0a gives bt2 = 10, which
        // is at most 0xf, so "0" is added and then "a", giving "0a"; 0xff gives "ff" with no
        // padding. The result has twice as many characters as the digest has bytes.
        for (int i = 0; i < hashRealLength; i++) {
            int bt2 = hash[i] & 0xff;
            if (bt2 <= 0xf) // 小于16前面补零
                hashUuid += 0;
            hashUuid += Integer.toHexString(bt2);
        }
        // Upper-cased here; onCreate lower-cases the value again before storing it as deviceId.
        hashUuid = hashUuid.toUpperCase(); // 转换成大写
        return hashUuid;
    }
    
    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        // Does nothing when no user_id is stored. Otherwise the id is wrapped by ParamBuilder and
        // encrypted: directly when the text is at most 100 characters, or through encryptBySegment
        // with 100 as the segment size when it is longer, such as 150 characters.
        String userIdValue = SpUtil.getString(appContext, "user_id", "");
        if (TextUtils.isEmpty(userIdValue)) {
            Logger.d("");
        }else {
            //用ParamBuilder作拼接
            String param = ParamBuilder.buildUserIdParam(userIdValue);
            if (param.length() <= 100) {
                encryptedUserId = CryptoUtil.encrypt(param);
                
            } else {
                encryptedUserId = CryptoUtil.encryptBySegment(param, 100);
            }
            // 使用网络
            String url2="https://open.reader-app.example/client/user/userInfoByUserId?app_key=YOUR_APP_KEY&company=1";
                // The encrypted data is posted as the "data" form field. observeOn(mainThread)
                // makes applyUserInfo run on the UI thread, which the Glide load and the
                // view-driven EventBus post need.
                OkGo.post(url2).tag(this).params("data", encryptedUserId)
                        .getCall(StringConvert.create(), RxAdapter.<String>create()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                applyUserInfo(s);

                            }

                            public void applyUserInfo(String s) {
                                try {
                                    // The response body is a JSON array that CryptoUtil.decrypt
                                    // turns back into the JSON text. The user fields are read only
                                    // when result.status.msg equals "succ"; other statuses are
                                    // silently ignored.
                                    String resultString = CryptoUtil.decrypt(new JSONArray(s));
                                    JSONObject object = new JSONObject(resultString);
                                    String status_msg = object.getJSONObject("result").getJSONObject("status")
                                            .getString("msg");
                                    if (status_msg.equals("succ")) {
                                        InfoBean infoBean = new Gson().fromJson(resultString, InfoBean.class);
                                        InfoBean.ResultBean.DataBean data = infoBean.getResult().getData();
                                        String headUrl = data.getAvatar();
                                        String nickName = data.getNickname();
                                        String cellHonePhone = data.getCellphone();
                                        String sex = (String) data.getSex();
                                        Logger.d(""
                                                + sex);
                                        Logger.d("侧滑栏刷新头像:" + headUrl);
                                        // Loads the server avatar into the menu's head image. The
                                        // BindEvent posted next reaches onLoginEvent, which shows
                                        // or hides the bind-phone row based on the returned
                                        // cellphone.
                                        Glide.with(AppContext.getContext()).load(headUrl).into(headImage);
                                            BindEvent bindEvent=new BindEvent();
                                            bindEvent.setCellphone(cellHonePhone);
                                            EventBus.getDefault().post(bindEvent);
                                        
                                        // 性别和JPush标签Tag
                                        Set<String> tagSet = new LinkedHashSet<String>();
                                        // Only the two exact nicknames checked here become JPush
                                        // tags. An invalid tag returns early, which also skips the
                                        // sex tag and the alias below.
                                        if(nickName.equals("nickname01")){
                                            if (TextUtils.isEmpty(nickName)) {
                                                Logger.d("===========TAG-nickname01-为空==============");
                                                return;
                                            }
                                            if (!JPushHelper.isValidTagAndAlias(nickName)) {
                                                return;
                                            }
                                            tagSet.add(nickName);
                                        }
                                       
                                        if(nickName.equals("nickname02")){
                                            if (TextUtils.isEmpty(nickName)) {
                                                Logger.d("===========TAG-nickname02-为空==============");
                                                return;
                                            }
                                            if (!JPushHelper.isValidTagAndAlias(nickName)) {
                                                return;
                                            }
                                            tagSet.add(nickName);
                                        }
                                        // The sex value is mapped to a tag. The tag set and the
                                        // alias are sent only when sexTag is non-empty and passes
                                        // isValidTagAndAlias; otherwise neither message is sent.
                                        String sexTag = sex;
                                        if(sex.equals("0")){
                                            sexTag="";
                                        }else if(sex.equals("1")){
                                            sexTag="";
                                        }
                                        Logger.d("=========JPush标签========" + sexTag);
                                        if (TextUtils.isEmpty(sexTag)) {
                                            Logger.d("");
                                        } else if (!JPushHelper.isValidTagAndAlias(sexTag)) {
                                            Logger.d("");
                                        }else{
                                        tagSet.add(sexTag);
                                    
                                        Logger.d(tagSet.toString());
                                        // What 1002 sets the collected tags through jpushHandler.
                                        // The same sexTag is then checked again and sent as the
                                        // alias with what 1001.
                                        jpushHandler.sendMessage(jpushHandler.obtainMessage(1002, tagSet));
                                        Logger.d("=========调用JPush API设置Tag=============" + tagSet);
                                        
                                        if (TextUtils.isEmpty(sexTag)) {
                                            Logger.d("");
                                        } else if (!JPushHelper.isValidTagAndAlias(sexTag)) {
                                            Logger.d("");
                                        } else {
                                            jpushHandler.sendMessage(jpushHandler.obtainMessage(1001, sexTag));
                                            Logger.d("=========调用JPush API设置别名=============" + sexTag);
                                        }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                // Network or conversion errors from the request only print a stack
                                // trace; the menu keeps what bindMenuViews loaded from
                                // preferences.
                                printError(e);

                            }

                            public void printError(Throwable e) {
                                e.printStackTrace();
                            }
                        });
        }

    }

    /**
     * 点击RadioButton切换事件
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each change runs one transaction: every existing fragment is hidden, and the chosen one
        // is either created and added to layout_main_replace on first use or shown again.
        // Fragments are therefore created at most once and keep their state between tab switches.
        fragmentManager = getSupportFragmentManager();
        
        // 开启一个Fragment事务
        fragmentTransaction = fragmentManager.beginTransaction();
        
        // 隐藏所有的Fragment
        hideFragments(fragmentTransaction);
        
        switch (checkedId) {
            case R.id.rdbtn_main_class:
                if (classFragment == null) {
                    classFragment = new ClassListFragment();
                    fragmentTransaction.add(R.id.layout_main_replace, classFragment);
                } else {
                    fragmentTransaction.show(classFragment);
                }
                break;
            case R.id.rdbtn_main_book:
                if (bookFragment == null) {
                    bookFragment = new Fragment_Test();
                    fragmentTransaction.add(R.id.layout_main_replace, bookFragment);
                } else {
                    fragmentTransaction.show(bookFragment);
                }
                break;
            case R.id.rdbtn_main_find:
                if (findFragment == null) {
                    findFragment = new Fragment_Find_Main();
                    fragmentTransaction.add(R.id.layout_main_replace, findFragment);
                } else {
                    fragmentTransaction.show(findFragment);
                }
                break;
            default:
                break;
        }
        // commit schedules the transaction asynchronously, so the hide and show take effect after
        // this method returns.
        fragmentTransaction.commit();
    }

    /**
     * 隐藏所有的Fragment
     * 
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Fragments not yet created are null and skipped, so this is safe to call before any tab
        // has been opened.
        if (classFragment != null) {
            transaction.hide(classFragment);
        }
        if (bookFragment != null) {
            transaction.hide(bookFragment);
        }
        if (findFragment != null) {
            transaction.hide(findFragment);
        }
    }

    /**
     * 初始化SlidingMenu
     */
    private void setupSlidingMenu() {
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setFadeDegree(0.35f);
        // Touch mode 0 is SlidingMenu's margin mode, so the menu is dragged open only from the
        // screen edge.
        slidingMenu.setTouchModeAbove(0);
        // The menu takes 80% of the screen width; with screenWidth 1080 the behind width is
        // (int)(1080 * 0.8) = 864 pixels.
        int behindOffsetWidth = (int) (screenWidth * 0.8);
        slidingMenu.setBehindWidth(behindOffsetWidth);
        slidingMenu.setShadowDrawable(R.drawable.shadow_left);
        slidingMenu.setShadowWidth(50);
        // SLIDING_WINDOW attaches the menu to the whole window, so the title area slides with the
        // content.
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
        slidingMenu.setMenu(R.layout.slidingmenu_left);
        // After showContent, toggle and showMenu, the last call leaves the menu open, so the
        // activity starts with the sliding menu visible. bindMenuViews must follow setMenu because
        // it looks up the menu's views.
        slidingMenu.showContent();
        slidingMenu.toggle();
        slidingMenu.showMenu();
        bindMenuViews();
    }

    /**
     * 绑定菜单项的View
     */
    private void bindMenuViews() {

        // The tab buttons and tabGroup come from the activity layout; the other lookups below use
        // slidingMenu.findViewById because those views live in the menu layout.
        findRadio = (RadioButton) findViewById(R.id.rdbtn_main_find);
        bookRadio = (RadioButton) findViewById(R.id.rdbtn_main_book);
        classRadio = (RadioButton) findViewById(R.id.rdbtn_main_class);
        tabGroup = (RadioGroup) findViewById(R.id.rg_main_tab);

        LinearLayout loing_earth = (LinearLayout) slidingMenu.findViewById(R.id.ll_earth);
        loing_earth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads user_id at click time: a stored id opens the account screen, otherwise the
                // login screen.
                String userIdValue = SpUtil.getString(appContext, "user_id", "");
                if (userIdValue.length() != 0) {
                    Intent intent = new Intent(Ac_class_main.this, AccountAct.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(appContext, UserLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        
        nicknameText = (TextView) slidingMenu.findViewById(R.id.songli);
        pointText = (TextView) slidingMenu.findViewById(R.id.tv_sliding_point);
        String String_point;
        String_point = SpUtil.getString(appContext, "point_num", "0");
        pointText.setText(String_point + "");
        levelText = (TextView) slidingMenu.findViewById(R.id.tv_sliding_level_name);
        String levelValue = SpUtil.getString(appContext, "level_name", "");
        levelText.setText(levelValue + ":");
        usernameText = (TextView) slidingMenu.findViewById(R.id.tv_right_username);
        nickname = SpUtil.getString(appContext, "nickname", "");
        // loginId is captured when the views are bound, so the nickname click checks the login
        // state as of the last bind. The open listener below re-binds each time the menu opens,
        // which refreshes it.
        String loginId = SpUtil.getString(appContext, "user_id", "");
        
        nicknameText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                if(loginId.length()==0){
                	Intent intent = new Intent(Ac_class_main.this, BindActivity.class);
        	        startActivity(intent);
        	        Ac_class_main.this.slidingMenu.showContent(true);
                }
            }
        });
        
        if (loginId.length() == 0) {
            usernameText.setText("");
        } else {
            nicknameText.setText(nickname);
        }
        headImage = (CircleImageView) slidingMenu.findViewById(R.id.img_right_head);
        vipText = (TextView) slidingMenu.findViewById(R.id.vip_chaohaokan);
        balanceLayout = (LinearLayout) slidingMenu.findViewById(R.id.tv_right_balance);
        // Overwrites whatever the login branch above put in usernameText with the device id,
        // whatever the login state.
        usernameText.setText(deviceId);
        newsLayout = (LinearLayout) slidingMenu.findViewById(R.id.news_noc);
        yesterdayLayout = (LinearLayout) slidingMenu.findViewById(R.id.zuotian);
        proLayout = (LinearLayout) slidingMenu.findViewById(R.id.pro);
        bindPhoneLayout = (LinearLayout) slidingMenu.findViewById(R.id.bindphone);
        fastText = (TextView) slidingMenu.findViewById(R.id.fast);
        settingLayout = (LinearLayout) slidingMenu.findViewById(R.id.linear_right_setting);
        aboutLayout = (RelativeLayout) slidingMenu.findViewById(R.id.linear_right_about);
        orderLayout = (LinearLayout) slidingMenu.findViewById(R.id.linear_order);
        coinText = (TextView) slidingMenu.findViewById(R.id.tv_sliding_coin);
        // Runs the version check on every bind, including each time the menu opens. It needs
        // userIdHandler, which onCreate has already created.
        checkAppUpdate(appContext);
        vipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AppContext.getContext(), AllMonth.class);
                startActivity(intent);
            }
        });
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(appContext, User_Setting_Activity.class);
                startActivity(intent);
            }
        });

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This check uses the "islogin" boolean preference, unlike the other menu rows,
                // which test whether user_id is empty.
                if(!SpUtil.getBoolean(appContext, "islogin", false)) {
                	Intent intent = new Intent(Ac_class_main.this, BindActivity.class);
        	        startActivity(intent);
        	        Ac_class_main.this.slidingMenu.showContent(true);
                }else {
            	    Intent intent = new Intent(AppContext.getContext(), User_Account.class);
                    startActivity(intent);
                }
            }
        });
        
        // Fills the avatar and username from the server, tb_user or preferences; see loadLoginUser
        // for the three cases.
        loadLoginUser();
        
        // Each opening re-runs bindMenuViews, which looks up the views again, re-attaches every
        // listener including this one, and repeats checkAppUpdate and loadLoginUser.
        slidingMenu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
            @Override
            public void onOpen() {
                bindMenuViews();
                PayActivity.bindMessageHandler(coinText);
                String userId = SpUtil.getString(appContext, "user_id", "");
                String coin;
                coin = SpUtil.getString(AppContext.getContext(), "coin", "0");
                // Without a user id, the cached "coin" preference is shown; otherwise PayActivity
                // fetches the balance and writes it to the coinText just bound.
                if (userId.length() == 0) {
                    coinText.setText(coin + "");
                } else {
                    PayActivity.loadCoinBalance();
                }
                
            }
        });
    }

    public static boolean isLoggedIn() {
        // True only when tb_user has a row for the static userId whose islogin column is 1. It
        // needs database and userId from onCreate, and an unknown id returns false.
        Cursor cursor = database.rawQuery("select islogin from tb_user where user_id = ?", new String[]{userId});
        if (cursor.moveToNext()) {
           if (cursor.getInt(cursor.getColumnIndex("islogin")) == 1) {
               return true;
           }
        }
        return false; 
    }

    /**
     * 加载登录的用户信息
     */
    public static void loadLoginUser() { 
        // 如果用户登录过，从服务器获取信息，否则从sharedpreferences获取信息
        if (isLoggedIn()) {
            // 有网络时从服务器获取最新数据
            if (Util.is_Intent(appContext)) {
                // Handles message 1 by copying the currentUser fields into tb_user. rawQuery runs
                // an UPDATE statement only when the cursor is stepped, which is why moveToNext is
                // called before close.
                userDataHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 1:
                                Cursor cursor = database
                                        .rawQuery(
                                                "update tb_user set user_id=?,user_nickname=?,icon_head_server=?,icon_head_local=?,islogin=?,signature=?",
                                                new String[]{userId, currentUser.getUser_nickname(),
                                                        currentUser.getIcon_head_server(),
                                                        currentUser.getIcon_head_local(),
                                                        currentUser.getIslogin(),
                                                        currentUser.getSignature()});
                                cursor.moveToNext();
                                cursor.close();
                                usernameText.setText(deviceId);
                                break;
                        }
                    }
                };
                // The xUtils client gets a 10000 ms connection timeout and a 1-second cache expiry
                // for GET, so repeat calls soon after reuse the cached reply for at most one
                // second.
                HttpUtils httpClient = new HttpUtils(10000);
                httpClient.configCurrentHttpCacheExpiry(1000L);

                httpClient.send(HttpRequest.HttpMethod.GET, "https://open.stats-site.example/account/user/devicelogin?app_key=YOUR_APP_KEY&device_id=" + deviceId , new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        // The response is parsed here, and the first element of result.data is
                        // copied into currentUser on a separate thread. A failed request or bad
                        // JSON leaves currentUser with empty fields.
                        String msg = response.result;
                        currentUser = new XueTang_Me_User();
                        try {
                            JSONObject ret = new JSONObject(msg);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject detail = ret.getJSONObject("result")
                                                .getJSONArray("data").getJSONObject(0);
                                        currentUser.setUser_id(detail.getString(""));
                                        currentUser.setUser_nickname(detail.getString("nickname"));
                                        currentUser.setIslogin("1");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                
            
            // 没有网络时从数据库获取数据
            } else {
                // Offline path: the profile is read from the tb_user row for userId. With no row,
                // currentUser stays empty and the views are left as they are.
                currentUser = new XueTang_Me_User();
                Cursor cursor = database.rawQuery("select * from tb_user where user_id = ?", new String[]{userId});
                if (cursor.moveToNext()) {
                    currentUser.setUser_nickname(cursor.getString(cursor.getColumnIndex("user_nickname")));
                    currentUser.setIcon_head_server(cursor.getString(cursor.getColumnIndex("icon_head_server")));
                    currentUser.setIcon_head_local(cursor.getString(cursor.getColumnIndex("icon_head_local")));
                    currentUser.setIslogin(String.valueOf(cursor.getInt(cursor.getColumnIndex("islogin"))));
                    currentUser.setMoods(cursor.getString(cursor.getColumnIndex("moods")));
                    currentUser.setAttention(cursor.getString(cursor.getColumnIndex("attention")));
                    currentUser.setMessage(cursor.getString(cursor.getColumnIndex("message")));
                    currentUser.setSignature(cursor.getString(cursor.getColumnIndex("signature")));
                }
                // The avatar file and username are applied only when both a local icon path and a
                // nickname are stored; decodeFile reads the saved image from that path.
                if (currentUser.getIcon_head_local() != null && currentUser.getUser_nickname() != null) {
                    headImage.setImageBitmap(BitmapFactory.decodeFile(currentUser.getIcon_head_local()));
                    usernameText.setText(deviceId);
                }
            }
            
        } else {
            // 用户没有登录获取本地存储信息
            String path = SpUtil.getString(appContext, "imagepath", null);
            // When logged out, the avatar comes from the "imagepath" preference, which holds a
            // Base64-encoded image and not a file path; with no value, the default head picture is
            // shown.
            if (path == null) {
                headImage.setImageResource(R.drawable.img_default_head_pic);
            } else {
                byte[] imageByte = Base64.decode(path, Base64.DEFAULT);
                Bitmap imageBitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);
                headImage.setImageBitmap(imageBitmap);
            }
            usernameText.setText(SpUtil.getString(appContext, "nickname", ""));
            // Set but hidden, so a logged-out menu shows no username line.
            usernameText.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * 保存屏幕尺寸
     */
    private void saveScreenSize() {
        // The width and height are kept in fields for setupSlidingMenu and also committed to a
        // private preferences file for other code to read.
        screenWidth = (int) Util.getScreen(this).get("screenWidth");
        screenHeight = (int) Util.getScreen(this).get("screenHeight");
        SharedPreferences.Editor editor = getSharedPreferences("", MODE_PRIVATE)
                .edit();
        editor.putInt("screenWidth", screenWidth);
        editor.putInt("screenHeight", screenHeight);
        editor.commit();
    }

    /**
     * 按钮点击事件
     */
    public void clickButton(View view) {
        // Dispatches clicks by view id. Most menu rows open the login screen when user_id is empty
        // and their feature screen otherwise; search, shelf and pay slide in from the right.
        switch (view.getId()) {
            case R.id.img_sliding_menu:
                slidingMenu.toggle();
                break;
            case R.id.img_search:
                startActivity(new Intent(this, SearchActivity.class));
                overridePendingTransition(R.anim.base_slide_right_in, android.R.anim.slide_out_right);
                break;
            case R.id.img_shelf:
                startActivity(new Intent(this, BookReadShelf.class));
                overridePendingTransition(R.anim.base_slide_right_in, android.R.anim.slide_out_right);
                break;
            case R.id.earth:
                String userIdValue=SpUtil.getString(appContext, "user_id", "");
                if (userIdValue.length()!=0) {
                    startActivity(new Intent(this, AccountAct.class));
                } else  {
                    startActivity(new Intent(appContext, UserLoginActivity.class));
                }
                break;
            case R.id.fast:
                String isLogin=SpUtil.getString(appContext, "user_id", "");
                if (isLogin.length() == 0) {
                    startActivity(new Intent(appContext, UserLoginActivity.class));
                } else {
                    startActivity(new Intent(this, PayWaysActivity.class));
                }
                overridePendingTransition(R.anim.base_slide_right_in, android.R.anim.slide_out_right);
                break;
            case R.id.news_noc:
                if(SpUtil.getString(appContext, "user_id", "").length()==0){
                    startActivity(new Intent(appContext, UserLoginActivity.class));
                }else{
                startActivity(new Intent(this, JumpActivity.class));
                }
                break;
            case R.id.zuotian:
                if(SpUtil.getString(appContext, "user_id", "").length() == 0){
                    startActivity(new Intent(appContext, UserLoginActivity.class));
                }else{
                    Intent intent = new Intent(AppContext.getContext(), ReadHistoryActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.pro:
                // The feedback SDK is initialised again right before its screen is opened.
                FeedbackAPI.init(getApplication(), ""); // 意见反馈
                FeedbackAPI.openFeedbackActivity();
                break;
            case R.id.bindphone:
                // Without a user id, the phone row opens SimulationActivity, otherwise BindPhone;
                // both branches slide the menu closed so the content is visible on return.
                if (SpUtil.getString(appContext, "user_id", "").length() == 0) {
                    startActivity(new Intent(this, SimulationActivity.class));
                    slidingMenu.showContent(true);
                } else {
                    startActivity(new Intent(this, BindPhone.class));
                    slidingMenu.showContent(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 按返回键，提示用户再按一次退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. An open DialogUtil dialog gets message 5 instead;
        // otherwise a press more than 2000 ms after the last counted press shows the toast, and a
        // press within 2000 ms closes the activity. For example, presses at 10000 and 11500 ms
        // exit, while a second press at 12500 ms only shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (DialogUtil.dialog != null && DialogUtil.dialog.isShowing()) { // 如果Dialog正在显示，按了返回键，交给DialogUtil的Handler处理
                DialogUtil.dialogHandler.sendEmptyMessage(5);
            } else if (System.currentTimeMillis() - lastBackTime > 2000) {
                NewsPaperActivity.showToast(appContext, "再按一次退出程序");
                if (classFragment != null) {
                    // When the class tab exists, the back key is also passed to
                    // ClassListFragment's static handler on the first press of a pair.
                    ClassListFragment.handleKeyDown(keyCode, event);
                }
                lastBackTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检测应用版本
     */
    public void checkAppUpdate(final Context context) {
        HttpUtils httpClient = new HttpUtils();
        // Asks the version service for platform "3". On result "success", the local versionName is
        // compared with platformInfo.version as plain strings, so any difference counts, for
        // example "2.1" against "2.0", and the badge is shown only if apk_url is non-empty too.
        httpClient.send(HttpRequest.HttpMethod.GET, Constants.versionCheckUrl + "3", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                String jsonStr = response.result;
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String result = jsonObject.getString("result");
                        if (result.equals("success")) {
                            JSONObject platformInfo = jsonObject.getJSONObject("platformInfo");
                            String currentVersion = getVersionName(context);
                            String updateVersion = platformInfo.getString("version");
                            
                            if (!currentVersion.equals(updateVersion)
                                    && !TextUtils.isEmpty(platformInfo.getString("apk_url"))) {
                                userIdHandler.sendEmptyMessage(1);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                
            }
        });
    }

    /**
     * 返回当前程序版本名
     */
    private static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        // Reads versionName from the installed package's own PackageInfo with flags 0.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        String versionName = packageInfo.versionName;
        return versionName;
    }

    
    /**
     * On a background thread, adds a tb_user row for the id with islogin "0" and null profile
     * columns, but only if no row with that user_id exists, so repeat calls do not duplicate it.
     */
    private void insertUserIfAbsent(final String newUserId) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Cursor cursor = database.rawQuery("select * from tb_user where user_id = ?", new String[]{newUserId});
                if (!cursor.moveToNext()) {
                    database.execSQL("insert into tb_user (user_id,user_nickname,icon_head_server,icon_head_local,islogin,moods,attention,message,signature) values (?,?,?,?,?,?,?,?,?)",
                    new String[]{newUserId, null, null, null, "0",null, null, null, null});
                }
                cursor.close();
            }
        };
        new Thread(runnable).start();
    }
    
    /**
     * 该函数在主线程中执行，接收并刷新昵称
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNickNameEvent(NickNameEvent event) {
        // Sticky subscribers like this one run on the main thread and also receive the last
        // NickNameEvent posted before registration; they write straight into views set by
        // bindMenuViews.
        nickname = event.getNickname();
        nicknameText.setText(nickname);
        Logger.d(getLocalClassName() + "-刷新昵称成功:" + nickname);
    }
    
    /**
     * 该函数在主线程中执行，接收并刷新星星数
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPointEvent(PointEvent event) {
        // Keeps the latest point value in pointValue as well as showing it in the menu.
        pointValue = event.getPoint();
        pointText.setText(pointValue);
    }
    
    /**
     * 该函数在主线程中执行，接收并刷新等级名称
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRankEvent(EntryEvent event) {
        // Shows the rank text exactly as received, without the ":" suffix that bindMenuViews adds
        // to the stored level name.
        String rankText = event.getRank();
        levelText.setText(rankText);
    }
    
    /**
     * 该函数在主线程中执行，接收并刷新金币余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCoinEvent(CoinEvent event) {
        // Writes the pushed coin balance into the same coinText that PayActivity updates through
        // bindMessageHandler.
        String coin = event.getCoin();
        coinText.setText(coin);
        Logger.d(getLocalClassName() + "-刷新金币余额成功:" + coin);
    }
    
    /**
     * 该函数在主线程中执行，接收并刷新用户头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAvatarEvent(AvatarEvent event) {
        // A null or empty value resets the avatar to the default picture; otherwise the string is
        // Base64-decoded into a bitmap, as loadLoginUser does with the "imagepath" preference.
        String loginAvatar = event.getImage();
        Logger.d("ac_class_接受_user_account头像本地路径");
        if (loginAvatar == null || loginAvatar.equals("")) {
            headImage.setImageResource(R.drawable.img_default_head_pic);
        } else {
            byte[] iconByte = Base64.decode(loginAvatar, Base64.DEFAULT);
            Bitmap Bitmap = BitmapFactory.decodeByteArray(iconByte, 0, iconByte.length);
            headImage.setImageBitmap(Bitmap);
        }
    }

    /**
     * 当用户点击"退出登陆"事件---刷新MainActivity中的控件状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginStatusEvent(LoginEvent event) {
        // After logout, the username line is hidden and the nickname view is shown with the
        // nickname from the event.
        String nickName = event.getNickname();
        usernameText.setVisibility(View.INVISIBLE);
        nicknameText.setVisibility(View.VISIBLE);
        nicknameText.setText(nickName);
        Logger.e(getLocalClassName() + "-刷新退出登陆状态-传递事件");
    }

    /**
     * 当用户登陆手机号时--对于无手机用户显示绑定手机按钮--有手机号隐藏绑定手机按钮
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginEvent(BindEvent event) {
        // Any non-empty cellphone hides the bind-phone row; null or an empty string shows it.
        // Events come from loadUserInfo and from other screens.
        String cellPhone = event.getCellphone();
        if (cellPhone != null && cellPhone.length() > 0) {
            bindPhoneLayout.setVisibility(View.GONE);
        } else {
            bindPhoneLayout.setVisibility(View.VISIBLE);
        }
        Logger.d("===========onLoginEvent=============" + cellPhone);
    }
  
    
}
