/*
 * Hosts a web page in an X5 WebView under a pull-to-refresh layout, and turns JavaScript messages
 * from that page into native actions: opening other screens, sharing, binding a third-party
 * account and finishing tasks. initData builds the page address with a URL-encoded JSON data
 * parameter. initView sets up the toolbar and the web view, and its autoRefresh fires onRefresh,
 * which does the first load through webHelper. The page calls the inner Android bridge's
 * postMessage; each case either navigates directly or calls one of the two presenters, whose
 * replies return through the view callbacks below. Fields carry state between these steps:
 * messageEnabled links openMessage to onResume, loginType and weChatLogin link bindWechat to
 * onBindThird, and taskDialog is shared by the task flow.
 */
package com.selnovik.xuetang.web.component.activity.makemoney;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.selnovik.xuetang.mtk.MTKController;
import com.selnovik.xuetang.web.component.R;
import com.selnovik.xuetang.web.component.activity.MoneyTaskPresenter;
import com.selnovik.xuetang.web.component.activity.contract.MoneyTaskView;
import com.selnovik.xuetang.taskhall.AcceptShareBean;
import com.selnovik.xuetang.taskhall.AcceptShareBeans;
import com.selnovik.xuetang.userCenter.UserBindThirdPlatform;
import com.selnovik.xuetang.taskhall.NewbiePackage;
import com.selnovik.xuetang.taskhall.AgainShare;
import com.selnovik.xuetang.login.WechatLogin;
import com.selnovik.xuetang.book.component.activity.model.WebViewModel;
import com.selnovik.xuetang.web.component.activity.presenter.MakeMoneyCallback;
import com.selnovik.xuetang.web.component.activity.presenter.MakeMoneyPresenter;
import com.selnovik.xuetang.web.component.databinding.FragmentMakeMoneyBinding;
import com.selnovik.xuetang.web.component.router.AppRouter;
import com.selnovik.xuetang.web.component.share.ShareManager;
import com.tortalor.baselayer.base.Ads;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.base.BaseFragment;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.config.AppSettings;
import com.tortalor.baselayer.jsbridge.JsBridge;
import com.tortalor.baselayer.jsbridge.JsBridgeListener;
import com.tortalor.baselayer.jsbridge.WebPageHelper;
import com.tortalor.baselayer.prefs.ReadPrefs;
import com.tortalor.baselayer.rxbus.RxBus;
import com.tortalor.baselayer.utils.ChannelHelper;
import com.tortalor.baselayer.utils.DeviceIdUtils;
import com.tortalor.baselayer.utils.JsonHelper;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NotificationEnabledUtils;
import com.tortalor.baselayer.utils.OSHelper;
import com.tortalor.baselayer.utils.PermissionRequester;
import com.tortalor.baselayer.utils.ToolbarHelper;
import com.tortalor.baselayer.widget.message.MessageDialog;
import com.tortalor.baselayer.widget.view.ShareTarget;
import com.tortalor.baselayer.widget.view.dialog.LayoutDialog;
import com.tortalor.baselayer.widget.view.dialog.TaskDialog;
import com.tortalor.baselayer.x5.X5WebView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 赚钱中心
 */

public class MakeMoneyFragment extends BaseFragment implements MakeMoneyCallback.ShareCallback, MoneyTaskView, OnRefreshListener {
    private static final String logTag = "MakeMoneyFragment";
    /**
     * Page address including its data query. It is rebuilt on login events, and
     * shouldOverrideUrlLoading reads it to decide which hosts stay inside the web view.
     */
    private String url;
    /**
     * Built from the page address in initData and used for request interception, page-finish
     * handling and the bridge listener. onDestroy sets it to null, which is why the web view
     * client checks it before each use.
     */
    private WebPageHelper webHelper;
    /**
     * Stays true until the first refresh. Only that first onRefresh goes through
     * webHelper.loadUrl; every later refresh calls reload on the web view.
     */
    private boolean firstLoad = true;
    private MakeMoneyPresenter makeMoneyPresenter;
    private MoneyTaskPresenter taskPresenter;
    private FragmentMakeMoneyBinding binding;
    /**
     * Set to "WECHAT" only in bindWechat's onComplete. onBindThird compares it to decide whether
     * to store the union id on the user.
     */
    private String loginType = "";
    /**
     * Set by the page's openMessage just before the notification settings are requested. onResume
     * checks it on return and clears it once enableMessage is sent, so the call goes out at most
     * once per request. Most other bridge cases clear it as well.
     */
    private boolean messageEnabled;
    /**
     * Parsed from the third-party auth result. onBindThird reads its unionid after the bind reply
     * arrives.
     */
    private WechatLogin weChatLogin;
    /**
     * Created by either onBindThird or the taskFinished bridge case. onTaskFinished fills and
     * dismisses whichever instance was assigned last.
     */
    private TaskDialog taskDialog;
    // 分享平台
    private String shareChannel;
    /**
     * Taken from acceptShareModels each time a share is granted. Its shareUrl is extended in
     * place, so the change lands on the cached bean itself.
     */
    private AcceptShareBean acceptShareModel;// 分享文案的实体类
    /**
     * Replaced only when the share type is not "3". For type "3", share receives whatever target
     * the previous share left here, which may still be null.
     */
    private ShareTarget shareHelper;
    /**
     * Filled by onShareModels after loadShareModels replies. While it is null, the share cases
     * skip sharing entirely.
     */
    private AcceptShareBeans acceptShareModels;

    /**
     * Inflates without a parent and binds the view. binding must be set here, because every later
     * step reaches the toolbar, refresh layout and web view through it.
     */
    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.component_web_fragment_make_money, null);
        binding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserLogin.hasLogin() && NotificationEnabledUtils.isNotificationEnabled(context) && messageEnabled) {
            taskPresenter.enableMessage(UserLogin.getUserLogin().getUserId(), DeviceIdUtils.getInstance().getGuid());
            messageEnabled = false;
        }
    }

    @Override
    protected void initData() {
        // 请求在线地址
        url = AppSettings.getMakeMoneyUrl();
        url = buildWebUrl();
        // The helper keeps the address as built at this moment. Later rebuilds in the login
        // handlers load the new url straight into the web view instead.
        webHelper = new WebPageHelper(url);

        // On a "login" event the address is rebuilt, so the userId and session inside the data
        // query match the new login, and the web view loads it at once.
        rxManager.on("login_event", event -> {
            if ("login".equals(event)) {
                url = AppSettings.getMakeMoneyUrl();
                url = buildWebUrl();

                binding.webView.loadUrl(url);
            }
        });

        // Same rebuild and load on "sign_success", but only when the event payload is the string
        // "login".
        rxManager.on("sign_success", event -> {
            if ("login".equals(event)) {
                url = AppSettings.getMakeMoneyUrl();
                url = buildWebUrl();

                binding.webView.loadUrl(url);
            }
        });
    }

    @Override
    protected void initPresenter() {
        makeMoneyPresenter = new MakeMoneyPresenter(activity);
        makeMoneyPresenter.attachView(this);
        // Share models are requested only when a user object exists. Until onShareModels answers,
        // the share cases in the bridge do nothing.
        if (UserLogin.getUserLogin() != null) {
            makeMoneyPresenter.loadShareModels(UserLogin.getUserLogin().getUserId());

        }
        taskPresenter = new MoneyTaskPresenter(activity);
        taskPresenter.attachView(this);

        // boostCPU here is paired with restoreCPU in onDestroy, so the change lasts for the
        // fragment's lifetime.
        MTKController.getInstance().boostCPU();
    }

    @Override
    protected void initView() {
        initToolbar(binding.toolbar, false, "");
        TextView tv = new TextView(context);
        tv.setText("赚钱中心");
        tv.setTextColor(ContextCompat.getColor(context, R.color.color_4a4a4a));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        ToolbarHelper.addMiddleTitle(tv, binding.toolbar);

        // Header height of the refresh layout, in dp, for the pull-to-refresh indicator.
        binding.refreshLayout.setHeaderHeight(50f);

        binding.refreshLayout.setOnRefreshListener(this);

        // Called last, because initWebView ends with autoRefresh, and the resulting onRefresh
        // needs the refresh listener set above.
        initWebView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (firstLoad && webHelper != null) {
            firstLoad = false;
            webHelper.loadUrl(binding.webView);
        } else {
            binding.webView.reload();
        }
    }

    private String buildWebUrl() {
        if (!JsonHelper.getInstance().isEmpty(url)) {
            Map map = new HashMap(16);

            map.put("version", ChannelHelper.getInstance().getVersionName(activity));
            map.put("guid", DeviceIdUtils.getInstance().getGuid());

            // A logged-out user is sent as userId "0" with an empty session, so the page always
            // receives both keys.
            String userId = UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0";
            map.put("userId", userId);
            // The value is the string "true" only when the configured API host equals this exact
            // address; any other host gives "false".
            map.put("debug", String.valueOf(ReadPrefs.getInstance().getApiHost().equals("https://api.example")));
            String session = UserLogin.hasLogin() ? UserLogin.getUserLogin().getSession() : "";
            map.put("session", session);
            // 返回当前的渠道值
            map.put("channel", ChannelHelper.getInstance().getChannel(context));
            // URLEncoder.encode declares this checked exception, but UTF-8 is a charset every Java
            // platform must support.
            try {
                String encodeString = URLEncoder.encode(JSON.toJSONString(map), "UTF-8");
                return url + "?data=" + encodeString;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Reached when the base address is empty, or if encoding ever throws, so callers then get
        // "" as the page address.
        return "";
    }

    private void initWebView() {
        // Picks the cache mode once, when the view is set up; a later change in network type does
        // not update it.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_NO || networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            // use the cache when the network is poor.
            binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // huawei 手机有问题，禁用硬件加速
        if (!("HUAWEI,HONOR".contains(DeviceIdUtils.getInstance().getManufacturer()) || OSHelper.isEMUI())) {
            // The hardware layer is set only when the ROM is not EMUI and the manufacturer is not
            // found in the joined string. contains is a substring test, so "HONOR" matches, as
            // does any part of the list.
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Forwards the request-object form to the string overload, so both callback paths
                // share one interception route.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Returning null lets the web view load the resource itself; that is what happens
                // once onDestroy has cleared webHelper.
                if (webHelper != null) {
                    return webHelper.interceptRequest(view, url);
                }
                return null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // A page of another site opens in the browser, away from the page's bridge.
                String host = Uri.parse(s).getHost();
                if (!s.startsWith("http") || host == null || host.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    return false;
                }
                try {
                    // If no app handles the link, the error is only logged. The method still
                    // returns true, so the web view does not load it either.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                } catch (ActivityNotFoundException e) {
                    LogUtils.getInstance().error(logTag, "openBrowser: " + e.getMessage());
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Closes the refresh header with no delay, marked as successful, and resets the
                // progress bar, whichever page just finished.
                binding.refreshLayout.finishRefresh(0, true);
                binding.progressBar.setProgress(0);
                if (webHelper != null) {
                    webHelper.onPageFinished(webView, s);
                }
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webview, int i) {
                super.onProgressChanged(webview, i);
                // The progress bar follows the page's loading percentage, from 0 to 100, until
                // onPageFinished sets it back to 0.
                binding.progressBar.setProgress(i);
            }
        });
        WebSettings settings = binding.webView.getSettings();
        // createInstance has to run before getInstance, so this pair must stay in this order.
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().sync();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote content debugging follows the FLAG_DEBUGGABLE bit of the app, so it is on
            // only for debuggable builds.
            X5WebView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        //适配5.0不允许http和https混合使用情况
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        binding.webView.requestFocus();
        // Exposes the bridge to the page as the script object named "android". It uses webHelper's
        // listener, so webHelper must exist before this line runs.
        binding.webView.addJavascriptInterface(new Android(webHelper.getBridgeListener()), "android");

        // Starts a refresh with no delay. This fires onRefresh, which performs the first page
        // load.
        binding.refreshLayout.autoRefresh(0);
    }


    @Override
    public void onEnableMessage(BaseBean model) {

        if (model.status == 200) {
            new MessageDialog(context).setMessage(getString(R.string.enable_success)).show();
            binding.webView.reload();
        }
    }

    @Override
    public void onShareLink(AgainShare model) {
        // On success, the text is copied and the messaging app is launched 1000 ms later on the
        // main thread, after the copy confirmation has been shown. On failure, the server message
        // is shown instead.
        if (model.status == 200) {
            copyShareLink(model);
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick ->
                            openWeChat());
            return;
        }

        new MessageDialog(context).setMessage(model.message).show();
    }

    @Override
    public void onBindThird(UserBindThirdPlatform model) {
        // Status 200 updates and saves the stored user. Status 405 shows the server message, and
        // any other status is ignored.
        if (model.status == 200) {
            UserLogin user = UserLogin.getUserLogin();
            if ("WECHAT".equals(loginType)) {
                // weChatLogin was assigned in bindWechat's onComplete during the same flow that
                // set loginType.
                user.setWxId(weChatLogin.unionid);
            }
            user.saveUserLogin(user);

            // A non-empty task type opens a TaskDialog. Opening it calls finishTask, whose reply
            // comes back in onTaskFinished.
            if (!TextUtils.isEmpty(model.taskType)) {
                taskDialog = new TaskDialog(context);
                taskDialog.setOnOpenListener(() ->
                        taskPresenter.finishTask(UserLogin.getUserLogin().getUserId(), model.taskType)
                ).showDialog();
            }
        } else if (model.status == 405) {
            new MessageDialog(context).setMessage(model.message).show();
        }
    }

    @Override
    public void onTaskFinished(NewbiePackage model) {
        // On success, two timers run on the main thread: at 1000 ms the dialog shows the reward
        // name and amount, and at 3000 ms it is dismissed. Both need taskDialog to have been
        // created by the flow that started the task.
        if (model.status == 200) {
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick ->
                            taskDialog.setTaskName(model.taskName)
                                    .setNum(model.num)
                                    .setName(model.name).showReward());
            Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick ->
                            taskDialog.dismissDialog()
                    );
        } else {
            taskDialog.dismissDialog();
            new MessageDialog(context).setMessage(model.message).show();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Bridge object registered with the web view. The page's postMessage calls land here, and the
     * base JsBridge receives webHelper's listener.
     */
    final class Android extends JsBridge {

        public Android(JsBridgeListener listener) {
            super(listener);
        }

        @JavascriptInterface
        public void postMessage(String message) {
            // The message is JSON. fun selects the action, and data carries that action's
            // arguments, such as taskType, url, type, openMethod or taskId.
            WebViewModel model = JSON.parseObject(message, WebViewModel.class);
            switch (model.fun) {
                case "toMoneyLesson": // 去赚钱课程
                    AppRouter.getInstance().openWebView(context, "", AppSettings.getMoneyLessonUrl(), (Map) null);
                    break;
                case "toTask": // 去任务
                    AppRouter.getInstance().openWebView(context, null, AppSettings.getTaskUrl(), String.valueOf(true), null);
                    break;
                case "openMessage": // 开启推送权限
                    // Returns without navigating. The flag is read in onResume when the user comes
                    // back from the permission screen.
                    messageEnabled = true;
                    NotificationEnabledUtils.requestPermission(context);
                    return;
                case "toShare": // 分享流程
                    // 需要处理权限请求
                    PermissionRequester.getInstance().request(activity, new PermissionRequester.PermissionCallback() {
                        @Override
                        public void onGranted(List<String> granted) {
                            messageEnabled = false;
                            shareChannel = "WECHATTIMELINE";
                            acceptShareModel = acceptShareModels != null ? acceptShareModels.WECHATTIMELINE : null;
                            if (acceptShareModel != null && shareChannel.equals("WECHATTIMELINE")) {
                                // += changes the cached bean. Fetching the models again afterwards
                                // replaces acceptShareModels once the reply arrives, so the next
                                // share starts from a fresh address.
                                acceptShareModel.shareUrl += buildChannelParams(shareChannel);
                                if ("0".equals(acceptShareModel.type)) {
                                    ShareManager.getInstance().share(context, acceptShareModel);
                                } else {
                                    if (!"3".equals(acceptShareModel.type)) {
                                        shareHelper = ShareManager.getInstance().createShareTarget(context, acceptShareModel.type, acceptShareModel.shareUrl);
                                    }
                                    ShareManager.getInstance().share(context, shareHelper, acceptShareModel);
                                }
                                makeMoneyPresenter.loadShareModels(UserLogin.getUserLogin().getUserId());
                            }
                        }

                        @Override
                        public void onDenied(List<String> denied) {
                            new MessageDialog(activity).setMessage(activity.getString(R.string.component_my_get_permission_write)).show();
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                // Runs the same permission and share steps as toShare, without any extra request
                // afterwards.
                case "shareToWechatCircle": // 微信朋友圈分享

                    // 需要处理权限请求
                    PermissionRequester.getInstance().request(activity, new PermissionRequester.PermissionCallback() {
                        @Override
                        public void onGranted(List<String> granted) {
                            messageEnabled = false;
                            shareChannel = "WECHATTIMELINE";
                            acceptShareModel = acceptShareModels != null ? acceptShareModels.WECHATTIMELINE : null;
                            if (acceptShareModel != null && shareChannel.equals("WECHATTIMELINE")) {
                                acceptShareModel.shareUrl += buildChannelParams(shareChannel);
                                if ("0".equals(acceptShareModel.type)) {
                                    ShareManager.getInstance().share(context, acceptShareModel);
                                } else {
                                    if (!"3".equals(acceptShareModel.type)) {
                                        shareHelper = ShareManager.getInstance().createShareTarget(context, acceptShareModel.type, acceptShareModel.shareUrl);
                                    }
                                    ShareManager.getInstance().share(context, shareHelper, acceptShareModel);
                                }
                                makeMoneyPresenter.loadShareModels(UserLogin.getUserLogin().getUserId());
                            }
                        }

                        @Override
                        public void onDenied(List<String> denied) {
                            new MessageDialog(activity).setMessage(activity.getString(R.string.component_my_get_permission_write)).show();
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case "bindWechat": // 绑定微信
                    messageEnabled = false;
                    // Asks UMShareAPI for the user's WEIXIN profile. Only onComplete acts; the
                    // start, error and cancel callbacks are empty, so a failed authorisation
                    // leaves no trace.
                    UMShareAPI.get(context).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                            loginType = "WECHAT";
                            // Converts the result map to JSON and back, so the map's keys fill the
                            // matching fields of WechatLogin, including unionid.
                            weChatLogin = JSON.parseObject(JSON.toJSONString(data), WechatLogin.class);
                            taskPresenter.bindThird(UserLogin.getUserLogin().getUserId(), weChatLogin.unionid, loginType);
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform, int action) {

                        }
                    });
                    break;
                case "beMaster":
                    messageEnabled = false;
                    AppRouter.getInstance().openBeMaster(activity);
                    break;
                case "toShareLink": // 复制链接和消息
                    // The reply arrives in onShareLink, which copies the link and then opens the
                    // messaging app.
                    taskPresenter.getShareLink(UserLogin.getUserLogin().getUserId());
                    break;
                case "viewExample": // 查看提醒推送的示例
                    messageEnabled = false;
                    // The dialog is built on the UI thread by posting to the web view. Its button
                    // listener is empty, so the button only closes it.
                    binding.webView.post(() -> {
                        LayoutDialog dialog = new LayoutDialog(context, R.layout.layout_pop_read_pushmsg);
                        dialog.setOutsideCancelable(false);
                        dialog.setOnButtonClickListener((dialog1, which) -> {
                        });
                        dialog.showDialog();
                    });
                    break;
                case "inviteSuccess": // 查看邀请的好友
                    AppRouter.getInstance().openWebView((Context) activity, "", AppSettings.getInviteUrl(), (Map) null);
                    break;
                case "wakeUp": // 维护唤醒配置
                    messageEnabled = false;
                    AppRouter.getInstance().openWakeUp(activity);
                    break;
                case "toNews":
                    messageEnabled = false;
                    AppRouter.getInstance().openNewsList(context, 0);
                    break;
                case "completeInfo": // 补全资料
                    AppRouter.getInstance().openCompleteInfo();
                    break;
                case "taskFinished":
                    String taskType = model.data.taskType;
                    if (!TextUtils.isEmpty(taskType)) {
                        // The dialog is posted to the UI thread, but the relation_ship event goes
                        // out immediately, before the task is finished on the server.
                        binding.webView.post(() -> {
                            taskDialog = new TaskDialog(activity);
                            taskDialog.setOnOpenListener(() ->
                                    taskPresenter.finishTask(UserLogin.getUserLogin().getUserId(), taskType)
                            ).showDialog();
                        });

                        RxBus.getInstance().post("relation_ship", "");
                    }
                    break;
                case "bindPhone": // 绑定手机号页面
                    AppRouter.getInstance().openBindPhone((Context) activity, (String) null, (Map) null);
                    break;
                case "signStatus": // 签到情况
                    boolean statu = model.data.signStatus;
                    break;
                case "friendShareAwards": // 拿到友情推荐花红申请
                    // 需要处理权限请求
                    PermissionRequester.getInstance().request(activity, new PermissionRequester.PermissionCallback() {
                        @Override
                        public void onGranted(List<String> granted) {
                            messageEnabled = false;
                            shareChannel = "WECHATTIMELINE";
                            acceptShareModel = acceptShareModels != null ? acceptShareModels.WECHATTIMELINE : null;
                            if (acceptShareModel != null && shareChannel.equals("WECHATTIMELINE")) {
                                acceptShareModel.shareUrl += buildChannelParams(shareChannel);
                                if ("0".equals(acceptShareModel.type)) {
                                    ShareManager.getInstance().share(context, acceptShareModel);
                                } else {
                                    if (!"3".equals(acceptShareModel.type)) {
                                        shareHelper = ShareManager.getInstance().createShareTarget(context, acceptShareModel.type, acceptShareModel.shareUrl);
                                    }
                                    ShareManager.getInstance().share(context, shareHelper, acceptShareModel);
                                }
                                makeMoneyPresenter.loadShareModels(UserLogin.getUserLogin().getUserId());
                            }
                            // Runs after the share call on every grant, outside the null check on
                            // the share bean.
                            taskPresenter.getFriendShareAward(UserLogin.getUserLogin().getUserId());
                        }

                        @Override
                        public void onDenied(List<String> denied) {
                            new MessageDialog(activity).setMessage(activity.getString(R.string.component_my_get_permission_write)).show();
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case "openTaskDetail":
                    // This local url hides the url field. Only the task address from the message,
                    // with parameters appended, is opened here, tagged with AD_THIRD's value as
                    // handler_url.
                    String url = AppSettings.appendParams(model.data.url);// 拼参数
                    Map<String, Object> params = new HashMap<>(2);
                    params.put("handler_url", Ads.AdType.AD_THIRD.getValue());
                    AppRouter.getInstance().openWebView(context, "", url, params);
                    break;
                case "withdrawOne":// 第一次参加 提现页面
                    String firstTaskId = model.data.taskId;
                    // An empty or missing task id opens nothing. Both withdraw cases share this
                    // guard.
                    if (!TextUtils.isEmpty(firstTaskId)) {
                        AppRouter.getInstance().openWithdraw(context, firstTaskId);
                    }
                    break;
                case "withdrawTwo":// 第二次参加 提现页面
                    String secondTaskId = model.data.taskId;
                    if (!TextUtils.isEmpty(secondTaskId)) {
                        AppRouter.getInstance().openWithdraw(activity, secondTaskId);
                    }
                    break;
                case "toActivity":// 打开内嵌还是外链
                    final String targetUrl = model.data.url;
                    final Map activityParams = new HashMap<>(2);
                    activityParams.put("handler_url", model.data.type);

                    // Only the AD_THIRD_OF_YOULE type needs the phone-state permission before the
                    // in-app page opens. For the other types, openMethod "2" opens the address
                    // externally and any other value opens it in-app. In every case the page's
                    // type is passed on as handler_url.
                    if (Ads.AdType.AD_THIRD_OF_YOULE.getValue().equals(model.data.type)) {

                        PermissionRequester.getInstance().request(activity, new PermissionRequester.PermissionCallback() {
                            @Override
                            public void onGranted(List<String> granted) {
                                AppRouter.getInstance().openWebView(context, "", targetUrl, activityParams);
                            }

                            @Override
                            public void onDenied(List<String> denied) {
                                new MessageDialog(activity).setMessage(activity.getString(R.string.component_my_get_permission_phone_state)).show();
                                LogUtils.getInstance().debug(logTag, "requestPermission onDenied");
                            }
                        }, Manifest.permission.READ_PHONE_STATE);
                    } else {
                        // 不需要权限请求
                        if ("2".equals(model.data.openMethod)) {
                            AppRouter.getInstance().openExternalUrl(context, targetUrl);
                        } else {
                            AppRouter.getInstance().openWebView(context, "", targetUrl, activityParams);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private String buildChannelParams(String channel) {
        // Starts with "&", so it extends a query that already exists. For example, channel c1 with
        // "WECHATTIMELINE" gives "&channel=c1&platform=WECHATTIMELINE".
        return "&channel=" + ChannelHelper.getInstance().getChannel(context) + "&platform=" + channel;
    }

    /**
     * 拷贝分享链接和文案
     */
    private void copyShareLink(AgainShare model) {
        // Puts the share text and the link on the clipboard as one plain-text item, separated by
        // CRLF. If the clipboard service is null, nothing is copied, but the success dialog is
        // still shown.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            cmb.setPrimaryClip(ClipData.newPlainText(null, model.content + "\r\n" + model.shareUrl));
        }
        new MessageDialog(context)
                .setMessage("已成功复制分享链接到剪切板")
                .show();
    }

    private void openWeChat() {
        // Starts the launcher activity of package com.tencent.mm by explicit component in a new
        // task. If that component is missing, a not-installed dialog is shown and the error is
        // logged.
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (
                ActivityNotFoundException e) {
            new MessageDialog(context).setMessage(getString(R.string.check_your_phone_does_not_nstall_weChat)).show();
            LogUtils.getInstance().error(logTag, "intentToWeChat: " + e.getMessage());
        }
    }

    @Override
    public void onShareModels(AcceptShareBeans model) {
        // Caches the latest share models for the share cases. Each share asks for a new set after
        // it uses the current one.
        acceptShareModels = model;
    }

    @Override
    public void onDestroy() {
        // The presenters are detached first, so replies that arrive late do not call back into a
        // destroyed view. The web view is then released, and webHelper is cleared so the client
        // callbacks skip it.
        super.onDestroy();
        if (makeMoneyPresenter != null) {
            makeMoneyPresenter.detachView();
        }

        if (taskPresenter != null) {
            taskPresenter.detachView();
        }

        destroyWebView(binding.webView);

        binding.webView.destroy();
        if (webHelper != null) {
            webHelper.destroy();
            webHelper = null;
        }

        // Pairs with boostCPU in initPresenter.
        MTKController.getInstance().restoreCPU();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only prints the hidden flag and the current time to standard output; nothing else reacts
        // to visibility changes.
        System.out.println(">>>>>>>>>>>>>>>>+   MAKEMONEY onHiddenChanged   hidden: " + hidden + "time:" + System.currentTimeMillis());
    }
}
