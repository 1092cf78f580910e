/*
 * Hosts a web page inside an X5 WebView and connects it to native login binding, sharing, reward
 * dialogs and APK downloads. readIntentParams collects the target URL, menu options and action
 * string from the intent. It then builds the parameterised page URL and the WebResourceInterceptor
 * kept in webHelper. initData attaches two presenters and sets up the toolbar, and initListeners
 * calls loadWebView, which installs the clients and the "android" JavaScript bridge and starts the
 * first refresh. Page calls arrive through the WebJsCallback methods, which start presenter
 * requests whose answers come back through the view callbacks. The action string decides whether
 * back steps through web history or uses the two-press exit.
 */
package com.selnovik.xuetang.web.component.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.selnovik.advertlibrary.AdvertControlManager;
import com.selnovik.xuetang.mtk.MTKController;
import com.selnovik.xuetang.web.component.R;
import com.selnovik.xuetang.web.component.activity.makemoney.MakeMoneyCallback;
import com.selnovik.xuetang.web.component.activity.makemoney.MakeMoneyPresenter;
import com.selnovik.xuetang.web.component.activity.js.AndroidJSInterface;
import com.selnovik.xuetang.web.component.activity.model.AcceptShareModel;
import com.selnovik.xuetang.web.component.activity.model.AcceptShareModels;
import com.selnovik.xuetang.web.component.activity.model.BindThirdModel;
import com.selnovik.xuetang.web.component.activity.model.BindWechatModel;
import com.selnovik.xuetang.web.component.activity.model.PackageModel;
import com.selnovik.xuetang.web.component.activity.model.ShareAgainModel;
import com.selnovik.xuetang.web.component.activity.model.WebViewModel;
import com.selnovik.xuetang.web.component.router.AppRouter;
import com.selnovik.xuetang.web.component.databinding.WebTaskHallBinding;
import com.selnovik.xuetang.web.component.share.ShareManager;
import com.tortalor.baselayer.base.Ads;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.base.SerializableMap;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.config.AppSettings;
import com.tortalor.baselayer.config.ServerHelper;
import com.tortalor.baselayer.prefs.ReadPrefs;
import com.tortalor.baselayer.rxbus.RxBus;
import com.tortalor.baselayer.utils.ApkInstaller;
import com.tortalor.baselayer.utils.ChannelHelper;
import com.tortalor.baselayer.utils.DeviceIdUtils;
import com.tortalor.baselayer.utils.DownloadUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NotificationEnabledUtils;
import com.tortalor.baselayer.utils.PermissionRequester;
import com.tortalor.baselayer.utils.SignUtils;
import com.tortalor.baselayer.utils.ToolbarHelper;
import com.tortalor.baselayer.utils.WebStateHolder;
import com.tortalor.baselayer.webcache.WebResourceInterceptor;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.view.ShareTarget;
import com.tortalor.baselayer.widget.view.dialog.TaskRewardDialog;
import com.tortalor.baselayer.x5.X5WebView;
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

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * Serves as the view for both presenters and as the callback target of the JavaScript bridge, so
 * results from all three arrive as methods on this one instance.
 */
public class WebViewActivity extends BaseAppActivity implements MakeMoneyCallback.ShareCallback, MoneyTaskContract.WelfareCenterView, AndroidJSInterface.WebJsCallback {

    private static final String logTag = LogUtils.getInstance().getTag(WebViewActivity.class);

    /**
     * Base page address taken from the intent. onTaskIndex later replaces it with a full
     * parameterised URL.
     */
    private String url;
    /**
     * Created in readIntentParams from currentUrl. It answers intercepted requests, performs the
     * first load on refresh and supplies the cache handed to the bridge. It is released and nulled
     * in onDestroy.
     */
    private WebResourceInterceptor webHelper;
    /**
     * The URL built by buildUrl. isExternalPage treats its host as same-site, and it is rebuilt on
     * the "login_or_logout" event.
     */
    private String currentUrl;
    /**
     * Filled in onBindWechat's onComplete and read in onBindThirdResult for its unionid, so a
     * successful bind result depends on that earlier callback.
     */
    private BindWechatModel wechatInfo;
    /**
     * Read from the "isRefresh" extra (default true) and reapplied to the refresh layout after
     * every page finishes.
     */
    private boolean refreshEnabled;
    private Map<String, Object> params;
    private String menuTitle;
    /**
     * Only "action_web_web" and "action_web_task" are compared. Any other value, or null, takes
     * the non-web branches.
     */
    private String action;
    /**
     * Set from setTabBarVisible and cleared when the welfare center is opened. onRestart reports
     * notification enabling only while it is true.
     */
    private boolean notificationPending = false;
    /**
     * Message code 100 re-runs loadWebView through this handler.
     */
    private ActivityHandler mHandler = new ActivityHandler(this);
    /**
     * Always set to "WECHATTIMELINE" just before use in the share callbacks.
     */
    private String shareChannel;
    private AcceptShareModels shareModels;
    private ShareTarget shareDialog;
    /**
     * Empty until the bind flow sets it to "WECHAT"; onBindThirdResult only stores the id when it
     * matches.
     */
    private String loginType = "";
    private TextView titleView;
    /**
     * Shared between the code that shows the reward dialog (onTaskFinished, onBindThirdResult) and
     * onPackageResult, which dereferences it. A package result therefore needs a dialog created
     * first.
     */
    private TaskRewardDialog taskDialog;

    MoneyTaskPresenter loginPresenter;
    private MakeMoneyPresenter taskPresenter;

    /**
     * On returning to the screen, the enable request is sent only when both conditions hold:
     * system notifications are now enabled, and the page earlier flagged that it was waiting for
     * this.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.getInstance().info(logTag, "onRestart: ");
        if (NotificationEnabledUtils.isNotificationEnabled(this) && notificationPending) {
            loginPresenter.enableNotification(UserLogin.getUserLogin().getUserId(), DeviceIdUtils.getInstance().getGuid());
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * alive. Messages that arrive after it has been collected are dropped.
     */
    private static class ActivityHandler extends Handler {

        private final WeakReference<WebViewActivity> activityRef;

        public ActivityHandler(WebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WebViewActivity activity = activityRef.get();
            if (activity != null && activity.mHandler != null) {
                switch (msg.what) {
                    case 100:
                        activity.loadWebView();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * showMenu defaults to true. backPressed true means the next back press is the first of a
     * pair; the two times measure the gap between the two presses.
     */
    private boolean showMenu = true;
    private String title = "";
    private boolean backPressed = true;
    private long lastBackTime;
    private long firstBackTime;
    /**
     * The first pull-to-refresh loads through webHelper; every later one simply reloads the
     * WebView.
     */
    private boolean firstReload = true;

    /**
     * Registering here and unregistering in onStop limits EventBus delivery to the visible period.
     * Sticky PackageModel events posted meanwhile are delivered on the next registration.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Detaches both presenters so late results do not reach a destroyed view. It then tears down
     * the WebView and interceptor, and resets the global in-web-view flag and CPU boost set in
     * initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginPresenter != null) {
            loginPresenter.detachView();
        }
        if (taskPresenter != null) {
            taskPresenter.detachView();
        }
        if (binding.webView != null) {
            destroyViews(new View[]{binding.webView});
            binding.webView.destroy();
        }
        if (webHelper != null) {
            webHelper.release();
            webHelper = null;
        }
        AdvertControlManager.getInstance().clearWillDownDate();
        WebStateHolder.getInstance().setInWebView(false);
        MTKController.getInstance().restoreCPU();
    }

    private WebTaskHallBinding binding;

    /**
     * The binding is assigned here, and every later method reads views through it.
     */
    @Override
    protected void setupWindow() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        binding = DataBindingUtil.setContentView(this, R.layout.component_web_activity_task_hall);
    }

    /**
     * Boosts the CPU (undone in onDestroy), attaches both presenters to this view, and marks the
     * app as inside a web view.
     */
    @Override
    protected void initData() {
        MTKController.getInstance().boostCPU();
        loginPresenter = new MoneyTaskPresenter(this);
        loginPresenter.attachView(this);
        taskPresenter = new MakeMoneyPresenter(this);
        taskPresenter.attachView(this);
        // Share models are only requested for a logged-in user. For guests shareModels stays null
        // and the share callbacks return early.
        if (UserLogin.hasLogin()) {
            taskPresenter.requestShareModels(UserLogin.getUserLogin().getUserId());
        }
        // A non-empty "title" extra wins. Otherwise only the task action gets the default
        // task-hall title, and every other case keeps the empty string.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
        } else {
            if ("action_web_task".equals(action)) {
                title = getString(R.string.task_hall);
            }
        }
        WebStateHolder.getInstance().setInWebView(true);
        initToolbar();
    }

    /**
     * Titles longer than 8 characters are cut to their first 8 plus "...". For example, a
     * 10-character title "ABCDEFGHIJ" shows as "ABCDEFGH...".
     */
    private void initToolbar() {
        setupToolbar(binding.toolbar, true, getString(R.string.close));
        binding.toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleTextSize);
        titleView = new TextView(this);
        if (!TextUtils.isEmpty(title) && title.length() > 8) {
            title = title.substring(0, 8) + "...";
        }
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        ToolbarHelper.addMiddleTitle(titleView, binding.toolbar);
    }

    /**
     * Chooses the cash-exchange menu when menuTitle is "exchangeCash" and the task-hall menu
     * otherwise. When showMenu is false nothing is inflated, so the menu stays empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (showMenu) {
            if ("exchangeCash".equals(menuTitle)) {
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(R.menu.menu_exchange_cash, menu);
                return true;
            } else {
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(R.menu.menu_tash_hall, menu);
                return true;
            }
        }
        return true;
    }

    public boolean canGoBack() {
        return binding.webView != null && binding.webView.canGoBack();
    }

    /**
     * The welfare entry clears notificationPending before opening the welfare center. The
     * exchange-list entry opens another WebViewActivity with the exchange URL.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.welfare_center) {
            notificationPending = false;
            AppRouter.getInstance().openWelfareCenter(this);
        } else if (itemId == R.id.exchange_cash_list) {
            AppRouter.getInstance().openWebView(this, getString(R.string.exchange_cash_list),
                    ServerHelper.getExchangeCashListUrl(), String.valueOf(false), null);
        } else if (itemId == android.R.id.home) {
            if (!"action_web_web".equals(action)) {
                handleBackPress();
                return true;
            } else {
                if (canGoBack()) {
                    binding.webView.goBack();
                    return true;
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each press first asks the page to return to its task index, then tracks presses in pairs.
     * For example, a first press at 10000 ms and a second at 11500 ms gives 1500 ≤ 2000, so the
     * screen finishes. A second press at 12500 ms only resets the flag, so the next press starts a
     * new pair.
     */
    private void handleBackPress() {
        reloadTaskIndex();
        if (backPressed) {
            backPressed = false;
            firstBackTime = System.currentTimeMillis();
        } else {
            backPressed = true;//执行完点击事件后重置标志位！
            lastBackTime = System.currentTimeMillis();
            if (lastBackTime - firstBackTime <= 2000) {
                finish();
            }
        }
    }

    /**
     * Mirrors the toolbar home handling for the hardware back key. Unhandled cases return the
     * superclass result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!"action_web_web".equals(action)) {
                handleBackPress();
                return true;
            } else {
                if (canGoBack()) {
                    binding.webView.goBack();
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the WebView setup first, then wires the navigation, refresh, scroll and event
     * listeners that rely on it.
     */
    @Override
    protected void initListeners() {
        loadWebView();
        // Unlike the home menu item, a web action here finishes the screen once there is no
        // history left.
        binding.toolbar.setNavigationOnClickListener(v -> {
            if ("action_web_web".equals(action)) {
                if (canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();
                }
            } else {
                handleBackPress();
            }
        });
        binding.refreshLayout.setHeaderHeight(50.0F);
        // The first refresh is the one started by autoRefresh in loadWebView, so the first page
        // load goes through webHelper.load.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (firstReload && webHelper != null) {
                firstReload = false;
                webHelper.load(binding.webView);
            } else {
                if (binding != null && binding.webView != null) {
                    binding.webView.reload();
                }
            }
        });
        // The tag caches the refresh layout's enabled state, so setEnabled is only called when
        // that state actually changes. It is stored as a Boolean and read back through toString.
        binding.refreshLayout.setTag(true);
        // Pull-to-refresh is enabled only while the page is scrolled to the top, so scrolling up
        // inside the page does not trigger a refresh.
        binding.webView.setScrollViewListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (X5WebView.isScrollTop(binding.webView)) {
                if (!Boolean.valueOf(binding.refreshLayout.getTag().toString())) {
                    binding.refreshLayout.setEnabled(true);
                    binding.refreshLayout.setTag(true);
                }
            } else {
                if (Boolean.valueOf(binding.refreshLayout.getTag().toString())) {
                    binding.refreshLayout.setEnabled(false);
                    binding.refreshLayout.setTag(false);
                }
            }
        });
        TextView centerTitle = ToolbarHelper.getToolbarTitle(binding.toolbar);
        if (centerTitle != null) {
            centerTitle.setOnClickListener(v -> finish());
        }
        // Picks up whatever share models the presenter already holds; these may still be null if
        // the request in initData has not finished.
        if (UserLogin.hasLogin()) {
            shareModels = taskPresenter.getShareModels();
        }
        // Prebuilds a share target of type "3". The share callbacks reuse it when a model's type
        // is "3".
        if (shareModels != null && shareModels.WECHATTIMELINE != null && !TextUtils.isEmpty(shareModels.WECHATTIMELINE.shareUrl)) {
            shareDialog = ShareManager.getInstance().createShareTarget(this, "3", shareModels.WECHATTIMELINE.shareUrl);
        }
        rxManager.on("reload_task_hall", event -> binding.webView.reload());
        // Rebuilds the URL with the new user id and session. The history is cleared so back cannot
        // return to pages from the previous session.
        rxManager.on("login_or_logout", event -> {
            currentUrl = null;
            currentUrl = buildUrl();
            if (!TextUtils.isEmpty(currentUrl)) {
                binding.webView.clearHistory();
                binding.webView.loadUrl(currentUrl);
            }
        });
    }

    /**
     * Does nothing if the WebView is missing. It reads webHelper, so readIntentParams must have
     * run first.
     */
    public void loadWebView() {
        if (binding.webView != null) {
            // Without a network, or on 2G, cached content is preferred over the network; otherwise
            // normal caching applies.
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            if (networkType == NetworkUtils.NetworkType.NETWORK_NO || networkType == NetworkUtils.NetworkType.NETWORK_2G) {
                binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            } else {
                binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            }
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    return shouldInterceptRequest(view, request.getUrl().toString());
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    // Returning null lets the WebView fetch the resource itself.
                    if (webHelper != null) {
                        return webHelper.interceptRequest(view, url);
                    }
                    return null;
                }

                // Always returns true, so the WebView never navigates on its own. Links containing
                // ".apk" anywhere, including in the query, are downloaded; external hosts go to
                // the system browser; everything else is loaded here explicitly.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.contains(".apk")) {
                        new MessageDialog(WebViewActivity.this).setMessage(getString(R.string.start_down)).show();
                        // The file is named after the current time in milliseconds plus ".apk",
                        // and installation starts only in onSuccess. Progress and errors are not
                        // reported to the user.
                        DownloadUtils.getInstance().download(url, AppSettings.getInstance().getDownloadDir(),
                                System.currentTimeMillis() + ".apk", new DownloadUtils.DownloadListener() {
                                    @Override
                                    public void onSuccess(File file) {
                                        ApkInstaller.getInstance().install(file, WebViewActivity.this);
                                    }

                                    @Override
                                    public void onProgress(int progress) {

                                    }

                                    @Override
                                    public void onError(Exception e) {

                                    }
                                });
                        // Counts the download when it starts, not when it finishes.
                        AdvertControlManager.getInstance().statisticsDown();
                    } else if (isExternalPage(url)) {
                        onBrowser(url);
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                }

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript("window.localStorage.setItem('taskScrollTop','0');", null);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    String title = view.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        LogUtils.getInstance().debug(logTag, title);
                    }
                    if (binding != null) {
                        binding.refreshLayout.finishRefresh(0, true);
                        binding.refreshLayout.setEnableRefresh(refreshEnabled);
                        if (binding.progressBar != null) {
                            binding.progressBar.setProgress(0);
                        }
                    }
                    if (webHelper != null) {
                        webHelper.onPageFinished(view, url);
                    }
                }
            });
            binding.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView webView, String receivedTitle) {
                    super.onReceivedTitle(webView, receivedTitle);
                    if (!TextUtils.isEmpty(receivedTitle)) {
                        if (receivedTitle.length() > 8) {
                            receivedTitle = receivedTitle.substring(0, 8) + "...";
                        }
                        titleView.setText(receivedTitle);
                    }
                    LogUtils.getInstance().debug(logTag, receivedTitle);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (binding.progressBar != null) {
                        binding.progressBar.setProgress(newProgress);
                    }
                }
            });

            WebSettings settings = binding.webView.getSettings();
            // The cookie manager instance is created and synced before the bridge is added and the
            // first load is triggered.
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().sync();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                // Remote debugging of web contents is on only when the app is built debuggable.
                X5WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // mixed content compatibility mode
                settings.setMixedContentMode(2);
            }
            binding.webView.requestFocus();
            // Exposes the bridge to page scripts as window.android; its calls come back to this
            // activity's WebJsCallback methods. The bridge is given webHelper's cache, so
            // webHelper must not be null here.
            binding.webView.addJavascriptInterface(new AndroidJSInterface(webHelper.getCache(), this, this), "android");
            // Fires the refresh listener straight away; with firstReload still true, this performs
            // the initial load through webHelper.
            binding.refreshLayout.autoRefresh(0);
        }
    }

    /**
     * Builds the address the WebView starts with. For a web action, a handler_url matching
     * AD_THIRD returns url unchanged, and one matching AD_THIRD_OF_YOULE returns the signed URL
     * from buildHandlerUrl. Any other value falls through to the general form. An empty url yields
     * "".
     */
    private String buildUrl() {
        if (params != null && "action_web_web".equals(action)) {
            String handlerUrl = (String) params.get("handler_url");
            if (!TextUtils.isEmpty(handlerUrl)) {
                //底部列表页、悬浮按钮
                if (TextUtils.equals(Ads.AdType.AD_THIRD.getValue(), handlerUrl)) {
                    return url;
                } else if (TextUtils.equals(Ads.AdType.AD_THIRD_OF_YOULE.getValue(), handlerUrl)) {
                    return buildHandlerUrl(url);
                }
            }
        }
        String u = "";
        if (!TextUtils.isEmpty(url)) {
            // Collects user, device and build details into one map that is later sent as a single
            // JSON query value.
            Map<String, Object> map = new HashMap<>(16);
            map.put("userId", UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
            // Set to "true" only when the stored API host equals the fixed host string in this
            // comparison, and to "false" otherwise.
            map.put("debug", ReadPrefs.getInstance().getApiHost().equals("https://api.example") + "");
            map.put("session", UserLogin.hasLogin() ? UserLogin.getUserLogin().getSession() : "");
            map.put("version", ChannelHelper.getInstance().getVersionName(this));
            map.put("guid", DeviceIdUtils.getInstance().getGuid());
            map.put("sex", ReadPrefs.getInstance().getSex() + "");
            map.put("channel", ChannelHelper.getInstance().getChannel(this));
            // Intent parameters are added after the base keys, so a parameter such as "userId"
            // replaces the computed value. Every other entry, including "url", is also copied in.
            if ("action_web_web".equals(action) && params != null && params.size() > 0) {
                Set<String> keys = params.keySet();
                for (String key : keys) {
                    map.put(key, params.get(key));
                }
            }
            // The JSON text is URL-encoded into one "data" parameter. For example,
            // {"userId":"0",...} becomes url?data=%7B%22userId%22%3A%220%22... If encoding fails,
            // u stays "".
            try {
                u = url + "?data=" + URLEncoder.encode(JSON.toJSONString(map), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return u;
    }

    /**
     * Chooses the channel id by comparing the stored API host. It adds a keycode from
     * SignUtils.sign over channelId + user_code + the key string, and sends the user id, or the
     * device guid when logged out, as app_user_id.
     */
    private String buildHandlerUrl(String url) {
        LogUtils.getInstance().debug(logTag, "url = " + url);
        String channelId;
        if ("https://api.example".equals(ReadPrefs.getInstance().getApiHost())) {
            channelId = "YOUR_API_HOST_CHANNEL_ID";
        } else {
            channelId = "YOUR_DEFAULT_CHANNEL_ID";
        }
        String user_code = DeviceIdUtils.getInstance().getUserCode();
        String url_1 = url + "?channel_id=" + channelId + "&user_code="
                + user_code + "&post_type=" + "3&keycode=" + SignUtils.sign(channelId + user_code + "YOUR_SIGN_KEY") + "&app_user_id="
                + (UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : DeviceIdUtils.getInstance().getGuid());
        LogUtils.getInstance().debug(logTag, "handlerUrl = " + url_1);
        return url_1;
    }


    /**
     * Same data encoding as buildUrl but without the channel and the intent parameters. It is used
     * when the page asks to open a task index path.
     */
    private String buildParamUrl(String url) {
        String u = "";
        if (!TextUtils.isEmpty(url)) {
            Map<String, Object> map = new HashMap<>(16);
            map.put("userId", UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
            map.put("debug", ReadPrefs.getInstance().getApiHost().equals("https://api.example") + "");
            map.put("session", UserLogin.hasLogin() ? UserLogin.getUserLogin().getSession() : "");
            map.put("version", ChannelHelper.getInstance().getVersionName(this));
            map.put("guid", DeviceIdUtils.getInstance().getGuid());
            map.put("sex", ReadPrefs.getInstance().getSex() + "");
            try {
                u = url + "?data=" + URLEncoder.encode(JSON.toJSONString(map), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return u;
    }

    /**
     * Only status 200 shows the success message and reloads the page so it reflects the new state;
     * any other status is ignored.
     */
    @Override
    public void onEnableResult(BaseBean result) {
        if (result.status == 200) {
            new MessageDialog(this).setMessage(getString(R.string.enable_success)).show();
            binding.webView.reload();
        }
    }

    /**
     * On success, the link is copied first. The app is launched one second later on the main
     * thread, after the copy message has been shown. Failures show the server message.
     */
    @Override
    public void onShareAgainResult(ShareAgainModel model) {
        if (model.status == 200) {
            copyShareLink(model);
            Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(tick -> openWeChat());
        } else {
            new MessageDialog(this).setMessage(model.message).show();
        }
    }

    /**
     * Status 200 stores the union id only for the "WECHAT" login type, then saves the login. If
     * the result carries a taskType, it shows a reward dialog whose receive action calls
     * receivePackage, which leads to onPackageResult. Status 405 shows the message; other statuses
     * are silent.
     */
    @Override
    public void onBindThirdResult(BindThirdModel model) {
        if (model.status == 200) {
            UserLogin userLogin = UserLogin.getUserLogin();
            if ("WECHAT".equals(loginType)) {
                userLogin.setWxId(wechatInfo.unionid);
            }
            userLogin.saveUserLogin(userLogin);
            if (!TextUtils.isEmpty(model.taskType)) {
                runOnUiThread(() -> {
                    taskDialog = new TaskRewardDialog(WebViewActivity.this);
                    taskDialog.setOnReceiveListener(() -> loginPresenter.receivePackage(UserLogin.getUserLogin().getUserId(), model.taskType))
                            .show();
                });
            }
        } else if (model.status == 405) {
            new MessageDialog(this).setMessage(model.message).show();
        }
    }


    @Override
    public void setShareModels(AcceptShareModels models) {
        shareModels = models;
    }

    /**
     * Only http and https links can be external, and a link is external only when its host matches
     * neither the web base host nor currentUrl's host. For example, "tel:123" gives false. With
     * currentUrl null, the empty string has no host, so only the base host is excluded.
     */
    private boolean isExternalPage(String target) {
        Uri uri = Uri.parse(target);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String host = uri.getHost();
        return host != null && !host.equalsIgnoreCase(Uri.parse(ServerHelper.getWebBaseUrl()).getHost())
                && !host.equalsIgnoreCase(Uri.parse(currentUrl == null ? "" : currentUrl).getHost());
    }

    /**
     * Starts with "&" and is appended directly to the share URL, for example
     * "&channel=<channel>&platform=WECHATTIMELINE".
     */
    private String buildChannelParam(String platform) {
        return "&channel=" + ChannelHelper.getInstance().getChannel(this) + "&platform=" + platform;
    }

    /**
     * On success, the reward details are shown on the dialog after one second and the dialog
     * closes after three. Otherwise it closes at once and the server message is shown.
     */
    @Override
    public void onPackageResult(PackageModel model) {
        if (model.status == 200) {
            Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(tick -> taskDialog.setTaskName(model.taskName).setNum(model.num).setName(model.name).showReward());
            Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(tick -> taskDialog.dismiss());
        } else {
            taskDialog.dismiss();
            new MessageDialog(this).setMessage(model.message).show();
        }
    }

    /**
     * Copies the share text and URL on separate lines (joined by "\r\n") with no clip label. The
     * confirmation dialog is posted to the UI thread.
     */
    protected void copyShareLink(ShareAgainModel result) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboard != null) {
            //创建ClipData对象
            ClipData clipData = ClipData.newPlainText(null, result.content + "\r\n" + result.shareUrl);
            //添加ClipData对象到剪切板中
            clipboard.setPrimaryClip(clipData);
        }
        runOnUiThread(() -> {
            new MessageDialog(WebViewActivity.this).setMessage("已成功复制分享链接到剪切板").show();
        });
    }

    /**
     * Starts the launcher activity of the com.tencent.mm package as a new task. If that activity
     * is not present, ActivityNotFoundException is caught and a message is shown instead.
     */
    protected void openWeChat() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            runOnUiThread(() -> new MessageDialog(WebViewActivity.this).setMessage(getString(R.string.check_your_phone_does_not_nstall_weChat)).show());
        }
    }

    /**
     * Reloads the page and removes the sticky event, so it is not delivered again at the next
     * onStart registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNewbiePackage(PackageModel model) {
        binding.webView.reload();
        EventBus.getDefault().removeStickyEvent(model);
    }

    /**
     * Runs the page-defined function iyooToTaskIndex through a javascript: URL.
     */
    private void reloadTaskIndex() {
        binding.webView.loadUrl("javascript:iyooToTaskIndex()");
    }

    /**
     * Values from the "parameter" map are read first; non-empty plain extras with the same names
     * then override them. The action comes only from extras. The URL and interceptor are built
     * last because buildUrl depends on action and params.
     */
    @Override
    protected void readIntentParams() {
        final SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("parameter");
        if (serializableMap != null && serializableMap.getObjectMap() != null) {
            params = serializableMap.getObjectMap();
            // The values for these keys must be Strings; the casts throw otherwise.
            if (params.containsKey("url") && !TextUtils.isEmpty(((String) params.get("url")))) {
                url = (String) params.get("url");
            }
            if (params.containsKey("isNeedOptionsMenu") && !TextUtils.isEmpty(((String) params.get("isNeedOptionsMenu")))) {
                showMenu = Boolean.valueOf((String) params.get("isNeedOptionsMenu"));
            }
            if (params.containsKey("optionsMenuName") && !TextUtils.isEmpty(((String) params.get("optionsMenuName")))) {
                menuTitle = (String) params.get("optionsMenuName");
            }
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            url = getIntent().getStringExtra("url");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("isNeedOptionsMenu"))) {
            showMenu = Boolean.valueOf(getIntent().getStringExtra("isNeedOptionsMenu"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("optionsMenuName"))) {
            menuTitle = getIntent().getStringExtra("optionsMenuName");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("action"))) {
            action = getIntent().getStringExtra("action");
        }
        // Defaults to true when the extra is absent.
        refreshEnabled = getIntent().getBooleanExtra("isRefresh", true);
        currentUrl = buildUrl();
        webHelper = new WebResourceInterceptor(currentUrl);
    }

    /**
     * Stores the page's flag into notificationPending for onRestart to check.
     */
    @Override
    public void setTabBarVisible(boolean visible) {
        notificationPending = visible;
    }

    /**
     * Asks UMShareAPI for the user's WEIXIN profile. On completion, the returned map is turned
     * into a BindWechatModel by a JSON round trip and its unionid is sent to bindThird, whose
     * answer arrives in onBindThirdResult. Errors and cancellation are ignored.
     */
    @Override
    public void onBindWechat() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                loginType = "WECHAT";
                LogUtils.getInstance().debug("login", "微信:" + data.keySet());
                wechatInfo = JSON.parseObject(JSON.toJSONString(data), BindWechatModel.class);
                loginPresenter.bindThird(UserLogin.getUserLogin().getUserId(), wechatInfo.unionid, loginType);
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
     * Needs write-storage permission. On grant, the WECHATTIMELINE model's shareUrl gets the
     * channel suffix appended in place on the cached model, and it is shared directly for type
     * "0". Type "3" reuses the prebuilt target; other types get a new target. A fresh set of
     * models is then requested.
     */
    @Override
    public void onShare(WebViewModel model) {
        PermissionRequester.getInstance().request(this, new PermissionRequester.Callback() {
            @Override
            public void onGranted(List<String> list) {
                // Guests never receive share models, so nothing is shared for them.
                if (shareModels == null) {
                    return;
                }
                shareChannel = "WECHATTIMELINE";
                AcceptShareModel shareModel = shareModels.WECHATTIMELINE;
                if (shareChannel.equals("WECHATTIMELINE")) {
                    shareModel.shareUrl = shareModel.shareUrl + buildChannelParam(shareChannel);
                    if ("0".equals(shareModel.type)) {
                        ShareManager.getInstance().shareDirect(WebViewActivity.this, shareModel);
                    } else {
                        if (!"3".equals(shareModel.type)) {
                            shareDialog = ShareManager.getInstance().createShareTarget(WebViewActivity.this, shareModel.type, shareModel.shareUrl);
                        }
                        ShareManager.getInstance().shareWithTarget(WebViewActivity.this, shareDialog, shareModel);
                    }
                    taskPresenter.requestShareModels(UserLogin.getUserLogin().getUserId());
                }
            }

            @Override
            public void onDenied(List<String> list) {
                new MessageDialog(WebViewActivity.this).setMessage(getString(R.string.component_my_get_permission_write)).show();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Follows the same permission and share path as onShare.
     */
    @Override
    public void onShareWechatCircle(WebViewModel model) {
        PermissionRequester.getInstance().request(this, new PermissionRequester.Callback() {
            @Override
            public void onGranted(List<String> list) {
                if (shareModels == null) {
                    return;
                }
                shareChannel = "WECHATTIMELINE";
                AcceptShareModel shareModel = shareModels.WECHATTIMELINE;
                if (shareChannel.equals("WECHATTIMELINE")) {
                    shareModel.shareUrl = shareModel.shareUrl + buildChannelParam(shareChannel);
                    if ("0".equals(shareModel.type)) {
                        ShareManager.getInstance().shareDirect(WebViewActivity.this, shareModel);
                    } else {
                        if (!"3".equals(shareModel.type)) {
                            shareDialog = ShareManager.getInstance().createShareTarget(WebViewActivity.this, shareModel.type, shareModel.shareUrl);
                        }
                        ShareManager.getInstance().shareWithTarget(WebViewActivity.this, shareDialog, shareModel);
                    }
                    taskPresenter.requestShareModels(UserLogin.getUserLogin().getUserId());
                }
            }

            @Override
            public void onDenied(List<String> list) {
                new MessageDialog(WebViewActivity.this).setMessage(getString(R.string.component_my_get_permission_write)).show();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Asks the server for a share link; the answer arrives in onShareAgainResult.
     */
    @Override
    public void onShareLink(WebViewModel model) {
        loginPresenter.shareAgain(UserLogin.getUserLogin().getUserId());
    }

    @Override
    public void onPageEvent() {

    }

    @Override
    public void onPageDismissed() {

    }

    /**
     * The dialog work is posted to the UI thread because bridge calls may arrive off the main
     * thread. The dialog's receive action leads to onPackageResult, and a "relation_ship" event is
     * posted on RxBus.
     */
    @Override
    public void onTaskFinished(String taskType) {
        runOnUiThread(() -> {
            taskDialog = new TaskRewardDialog(this);
            taskDialog.setOnReceiveListener(() -> loginPresenter.receivePackage(UserLogin.getUserLogin().getUserId(), taskType))
                    .show();
            RxBus.getInstance().post("relation_ship", "");
            LogUtils.getInstance().debug(logTag, "1231");
        });
    }

    @Override
    public void onTaskIndex(String url) {
        runOnUiThread(() -> {
            this.url = buildParamUrl(ServerHelper.getWebBaseUrl() + url);
            binding.webView.loadUrl(this.url);
        });
    }

    /**
     * Follows the same share path as onShare, then reports the share award. The report is skipped
     * when no share models are held, because of the early return.
     */
    @Override
    public void onFriendShareAwards() {
        PermissionRequester.getInstance().request(this, new PermissionRequester.Callback() {
            @Override
            public void onGranted(List<String> list) {
                if (shareModels == null) {
                    return;
                }
                shareChannel = "WECHATTIMELINE";
                AcceptShareModel shareModel = shareModels.WECHATTIMELINE;
                if (shareChannel.equals("WECHATTIMELINE")) {
                    shareModel.shareUrl = shareModel.shareUrl + buildChannelParam(shareChannel);
                    if ("0".equals(shareModel.type)) {
                        ShareManager.getInstance().shareDirect(WebViewActivity.this, shareModel);
                    } else {
                        if (!"3".equals(shareModel.type)) {
                            shareDialog = ShareManager.getInstance().createShareTarget(WebViewActivity.this, shareModel.type, shareModel.shareUrl);
                        }
                        ShareManager.getInstance().shareWithTarget(WebViewActivity.this, shareDialog, shareModel);
                    }
                    taskPresenter.requestShareModels(UserLogin.getUserLogin().getUserId());
                }
                loginPresenter.reportShareAward(UserLogin.getUserLogin().getUserId());
            }

            @Override
            public void onDenied(List<String> list) {
                new MessageDialog(WebViewActivity.this).setMessage(getString(R.string.component_my_get_permission_write)).show();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Hands the URL to the system as a VIEW intent so another app can open it outside this
     * WebView.
     */
    @Override
    public void onBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(intent);
    }
}
