/*
 * Shows a web task page in an X5 web view inside a pull-to-refresh layout. A JavaScript bridge
 * turns messages from the page into native actions: binding an account, sharing, opening other
 * screens and showing reward envelopes. initViews reads the title, URL and menu settings from
 * intent extras, and a serializable "parameter" map can override them. bindListeners starts the
 * first refresh, which runs initWebView to install the clients, settings and the "android"
 * interface and to load a URL built from user, device and version data. The four injected
 * presenters are attached in initViews, detached in onDestroy, and report back through the view
 * callbacks here. The taskDialog field is shared by the bridge, onBindResult and
 * showNewbiePackage.
 */
package com.selnovik.xuetang.taskhall;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.accountSecurity.AccountSecurityContract;
import com.selnovik.xuetang.accountSecurity.BindThirdPlatformPresenter;
import com.selnovik.xuetang.accountSecurity.DaggerAccountSecurityComponent;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.login.WechatLogin;
import com.selnovik.xuetang.sign.SignEvent;
import com.selnovik.xuetang.userCenter.UserBindThirdPlatform;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.tortalor.baselayer.utils.NotificationEnabledUtils;
import com.selnovik.xuetang.util.ShareUtils;
import com.selnovik.xuetang.util.ToolbarHelper;
import com.selnovik.xuetang.view.dialog.EnvelopeDialog;
import com.selnovik.xuetang.view.dialog.ExampleDialog;
import com.selnovik.xuetang.webView.WebUrls;
import com.selnovik.xuetang.webView.WebViewBean;
import com.selnovik.xuetang.x5.X5WebView;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.utils.DeviceUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TaskHallActivity extends BaseActivity
        implements AccountSecurityContract.View2,
        AcceptShareContract.AcceptShareView,
        RouseApprenticeContract.RouseApprenticeView,
        NewbiePackageContract.NewbiePackageView {
    private static final String TAG = LogUtils.getInstance().getTag(TaskHallActivity.class);
    /**
     * Receives sendAlarmTask from onRestart, loadAgainShare from toShareLink and
     * claimFriendShareAwards from friendShareAwards.
     */
    @Inject
    RouseApprenticePresenter awardPresenter;
    /**
     * Used by the bindWechat flow to bind the third-party union id to the current user id.
     */
    @Inject
    BindThirdPlatformPresenter bindPresenter;
    /**
     * Asked for share content by every share action of the bridge. Each of those actions first
     * sets sharePlatform, which showShareBeans reads.
     */
    @Inject
    InviteApprenticePresenter sharePresenter;
    /**
     * Asked for a reward only after the user opens an envelope, with the user id and a task type.
     * Its answer is shown by showNewbiePackage.
     */
    @Inject
    NewbiePackagePresenter taskFinishPresenter;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.x5WebView)
    X5WebView mX5WebView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Full URL with its query data, as last built by initWebView from pageUrl.
     */
    private String loadedUrl;
    /**
     * Base address from the intent or the parameter map, and later the full URL set by
     * toTaskIndex. It is also passed to openOtherSite as the current page.
     */
    private String pageUrl;
    private TextView titleView;
    private String pageTitle;
    /**
     * The first refresh configures and loads the web view. Every later refresh only reloads it.
     */
    private boolean firstRefresh = true;
    /**
     * "exchangeCash" selects the exchange-cash menu. Any other value, including null, selects the
     * task hall menu.
     */
    private String optionsMenuName;
    /**
     * Message 100 re-runs initWebView. The activity is held weakly, so queued messages do not keep
     * it alive.
     */
    private WeakActivityHandler handler = new WeakActivityHandler(this);
    /**
     * The one envelope dialog shared by taskFinished, onBindResult, showNewbiePackage and
     * showContent. A new envelope replaces the reference to the previous one.
     */
    private EnvelopeDialog taskDialog;
    private WechatLogin wechatLogin;
    /**
     * Set to "WECHAT" when authorization completes, so that onBindResult knows to store the union
     * id.
     */
    private String loginPlatform = "";
    /**
     * Parsed with Boolean.valueOf, so when the value is present only "true" in any case keeps the
     * menu. For example, "yes" or "1" gives false.
     */
    private boolean needOptionsMenu = true;
    /**
     * Values under the known keys are cast to String, so a non-string value under one of them
     * throws ClassCastException.
     */
    private Map<String, Object> pageParameters;
    /**
     * Set to "WECHATTIMELINE" by each share action before the presenter is asked for content.
     * showShareBeans reads it once that content arrives.
     */
    private String sharePlatform;
    /**
     * Only openMessage sets this to true, just before it asks for notification permission. Every
     * other navigating action sets it to false, so onRestart sends the alarm task only when
     * returning from that permission request.
     */
    private boolean needRefreshOnRestart = false;
    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.getInstance().info(TAG, "onRestart: ");
        // Both conditions must hold: the user came back from the permission request, and
        // notifications are now enabled. If the user declined, nothing is sent.
        if (NotificationEnabledUtils.isNotificationEnabled(this) && needRefreshOnRestart) {
            String userId = UserLogin.getUserLogin().getUserId();
            String deviceInfo = DeviceUtils.getInstance().getDeviceInfo(this);
            awardPresenter.sendAlarmTask(userId, deviceInfo);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because registration happens in onStart, a sticky NewbiePackage event posted while the
        // activity was stopped is delivered as soon as the page becomes visible again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * State for the double-press exit in handleBack. When backPressed is true, the next press
     * counts as the first of a pair.
     */
    private long firstBackTime;
    private long backPressTime;
    private boolean backPressed = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter is detached only if injection set it.
        if (awardPresenter != null) awardPresenter.detachView();
        if (bindPresenter != null) bindPresenter.detachView();
        if (sharePresenter != null) sharePresenter.detachView();
        if (taskFinishPresenter != null) taskFinishPresenter.detachView();
        // The web view is passed to removeViews before it is destroyed, then set to null so that
        // canWebGoBack and initWebView skip it afterwards.
        if (mX5WebView != null) {
            removeViews(new View[]{mX5WebView});
            mX5WebView.destroy();
            mX5WebView = null;
        }
    }

    @Override
    protected int getLayoutId() {
        // Runs as part of fetching the layout id, so the window's translucent pixel format is set
        // before the layout is used.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        return R.layout.activity_task_hall;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Each component injects part of the fields. All four presenters must be non-null before
        // initViews calls attachView on them.
        WakeUpComponentImpl.builder().setAppComponent(appComponent).build().injectTaskHall(this);
        DaggerAccountSecurityComponent.builder().appComponent(appComponent).build().inject(this);
        TaskHallComponentImpl.builder().setAppComponent(appComponent).build().injectTaskHall(this);
        UserCenterComponentImpl.builder().setAppComponent(appComponent).build().injectTaskHall(this);
    }

    @Override
    protected void initViews() {
        awardPresenter.attachView(this);
        bindPresenter.attachView(this);
        sharePresenter.attachView(this);
        taskFinishPresenter.attachView(this);
        // Extras are read first, and a non-empty value in the parameter map then overrides each
        // one. The title is the exception: once a map is present, its title or the task_hall
        // string wins. Example: extra title "A" plus a map with no title gives the task_hall
        // string.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            pageTitle = getIntent().getStringExtra("title");
        } else {
            pageTitle = getString(R.string.task_hall);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            pageUrl = getIntent().getStringExtra("url");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("isNeedOptionsMenu"))) {
            needOptionsMenu = Boolean.valueOf(getIntent().getStringExtra("isNeedOptionsMenu"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("optionsMenuName"))) {
            optionsMenuName = getIntent().getStringExtra("optionsMenuName");
        }
        // Null when no "parameter" extra was sent, in which case only the extras apply.
        pageParameters = (Map<String, Object>) getIntent().getSerializableExtra("parameter");
        if (pageParameters != null) {
            if (!TextUtils.isEmpty((String) pageParameters.get("url"))) {
                pageUrl = (String) pageParameters.get("url");
            }
            if (!TextUtils.isEmpty((String) pageParameters.get("title"))) {
                pageTitle = (String) pageParameters.get("title");
            } else {
                pageTitle = getString(R.string.task_hall);
            }
            if (!TextUtils.isEmpty((String) pageParameters.get("isNeedOptionsMenu"))) {
                needOptionsMenu = Boolean.valueOf((String) pageParameters.get("isNeedOptionsMenu"));
            }
            if (!TextUtils.isEmpty((String) pageParameters.get("optionsMenuName"))) {
                optionsMenuName = (String) pageParameters.get("optionsMenuName");
            }
        }
        // A black 20sp TextView is added as the middle title so that onReceivedTitle can later
        // replace its text with the page title.
        setupToolbar(mToolbar, true, getString(R.string.close));
        mToolbar.setTitleTextAppearance(this, R.style.ToolbarTitleTextSize);
        titleView = new TextView(this);
        titleView.setText(pageTitle);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        ToolbarHelper.addMiddleTitle(titleView, mToolbar);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // When needOptionsMenu is false nothing is inflated and the toolbar shows no menu items.
        // Both paths report the menu as handled.
        if (needOptionsMenu) {
            if ("exchangeCash".equals(optionsMenuName)) {
                getMenuInflater().inflate(R.menu.menu_exchange_cash, menu);
            } else {
                getMenuInflater().inflate(R.menu.menu_tash_hall, menu);
            }
            return true;
        }
        return true;
    }

    public boolean canWebGoBack() {
        return mX5WebView != null && mX5WebView.canGoBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through handleBack and returns at once. The two menu items open their screens
        // and then fall through to the superclass result.
        switch (item.getItemId()) {
            case android.R.id.home:
                handleBack();
                return true;
            case R.id.welfare_center:
                needRefreshOnRestart = false;
                ActivityNavigator.getInstance().openWelfareCenter(this);
                break;
            case R.id.exchange_cash_list:
                // The withdraw-record page opens without an options menu, because the string
                // "false" is passed for that flag.
                ActivityNavigator.getInstance()
                        .openWebPage(this,
                                getString(R.string.exchange_cash_list),
                                WebUrls.getWithdrawRecordUrl(),
                                String.valueOf(false),
                                null);
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Every press first runs the page's task index function, then counts presses in pairs.
     * Example: presses at 0 ms and 1500 ms finish the activity. Presses at 0 ms and 2500 ms do
     * not, and a third press starts a new pair from its own time.
     */
    private void handleBack() {
        reloadTaskIndex();
        if (backPressed) {
            backPressed = false;
            firstBackTime = System.currentTimeMillis();
        } else {
            backPressed = true;
            backPressTime = System.currentTimeMillis();
            // 两秒内按两次退出
            boolean isBack = backPressTime - firstBackTime <= 2000;
            if (isBack) {
                finish();
            }
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is always consumed here and never steps back through web history.
        // Only the toolbar navigation icon calls goBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void bindListeners() {
        // Steps back through web history first, and finishes only when no history remains.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canWebGoBack()) {
                    mX5WebView.goBack();
                } else {
                    finish();
                }
            }
        });
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // The web view is configured and first loaded only through the refresh layout.
                // onPageFinished ends the spinner for both the first load and later reloads.
                if (firstRefresh) {
                    initWebView();
                    firstRefresh = false;
                } else {
                    mX5WebView.reload();
                }
            }
        });
        // The tag records whether refresh is currently enabled, so setEnabled is called only when
        // the scroll position crosses the top, not on every scroll event.
        mRefreshLayout.setTag(Boolean.valueOf(true));
        mX5WebView.setScrollViewListener(new X5WebView.ScrollViewListener() {
            @Override
            public void onScrollChanged(WebView webView, int x, int y, int oldX, int oldY) {
                // Pull-to-refresh is allowed only while the page is at its top, so a downward drag
                // inside a scrolled page scrolls the page instead of refreshing.
                if (X5WebView.isScrolledToTop(mX5WebView)) {
                    // The tag is read back through toString and Boolean.valueOf, which matches the
                    // Boolean stored in the tag.
                    if (!Boolean.valueOf(mRefreshLayout.getTag().toString())) {
                        mRefreshLayout.setEnabled(true);
                        mRefreshLayout.setTag(Boolean.valueOf(true));
                    }
                } else {
                    if (Boolean.valueOf(mRefreshLayout.getTag().toString())) {
                        mRefreshLayout.setEnabled(false);
                        mRefreshLayout.setTag(Boolean.valueOf(false));
                    }
                }
            }
        });
        // ToolbarHelper may find no title view. In that case tapping the title has no listener.
        TextView targetTitle = ToolbarHelper.getToolbarTitle(mToolbar);
        if (null != targetTitle) targetTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Does nothing once onDestroy has nulled the web view. Callers are the first refresh and
     * handler message 100. An empty built URL leaves the view configured but unloaded.
     */
    public void initWebView() {
        if (mX5WebView != null) {
            mX5WebView.setWebViewClient(new WebViewClient() {

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    // The X5WebView's own client also sees each request, but its result is
                    // discarded and the default response is returned.
                    mX5WebView.webViewClient.shouldInterceptRequest(view, request);
                    return super.shouldInterceptRequest(view, request);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // evaluateJavascript needs API 19, so on older devices the stored scroll
                    // position is not reset.
                    super.onPageStarted(view, url, favicon);
                    // 每次加载页面时重置任务页保存的滚动位置
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) view.evaluateJavascript("window.localStorage.setItem('taskScrollTop','0');", null);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    String title = view.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        LogUtils.getInstance().debug(TaskHallActivity.TAG, title);
                    }
                    // Stops the spinner started by autoRefresh or by a user pull.
                    mRefreshLayout.finishRefresh();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // ActivityNavigator decides, from the URL and the current pageUrl, whether the
                    // load is handled outside this web view.
                    return ActivityNavigator.getInstance().openOtherSite(TaskHallActivity.this, url, pageUrl);
                }
            });
            mX5WebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // Empty titles keep the title taken from the intent or the parameter map.
                    if (!TextUtils.isEmpty(title)) {
                        titleView.setText(title);
                    }
                    LogUtils.getInstance().debug(TaskHallActivity.TAG, title);
                }
            });
            WebSettings mWebSetting = mX5WebView.getSettings();
            // The sync manager is created before getInstance is called, because getInstance is
            // only usable after creation.
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().sync();
            mX5WebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Remote debugging of web content is switched on only when the app's debuggable
                // flag is set.
                X5WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // MIXED_CONTENT_COMPATIBILITY_MODE 兼容http https
                mWebSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            mX5WebView.requestFocus();
            // Page scripts call postMessage on the object named "android".
            mX5WebView.addJavascriptInterface(new Android(), "android");
            // An empty result, from a missing pageUrl or an encoding failure, skips loadUrl.
            loadedUrl = buildPageUrl();
            if (!TextUtils.isEmpty(loadedUrl)) {
                mX5WebView.loadUrl(loadedUrl);
                LogUtils.getInstance().debug(TaskHallActivity.TAG, pageUrl);
            }
        }
    }

    /**
     * Builds one of two forms. A withdraw-record page gets plain userId and debug parameters. Any
     * other page gets a single data parameter holding URL-encoded JSON of user, session, version,
     * device, sex and channel. debug is "true" only when the stored debug URL equals the fixed
     * test address.
     */
    private String buildPageUrl() {
        if (!TextUtils.isEmpty(pageUrl)) {
            // The check uses contains, so any pageUrl that includes the withdraw-record address
            // takes this branch. Example: logged out with the normal setting, the result is
            // pageUrl + "?userId=0&debug=false".
            if (pageUrl.contains(WebUrls.getWithdrawRecordUrl())) {
                try {
                    String currentUrl = pageUrl + "?"
                            + "userId" + "="
                            + (UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0")
                            + "&" + "debug" + "="
                            + String.valueOf(AppSettingsStore.getInstance().getDebugUrl()
                            .equals("https://api-test.example"));
                    return currentUrl;

                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
            // The keys come from a HashMap, so their order in the JSON is not fixed.
            Map<String, Object> map = new HashMap<>(16);
            // A logged-out user sends userId "0" and an empty session.
            map.put("userId", UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
            map.put("debug", String.valueOf(AppSettingsStore.getInstance().getDebugUrl().equals("https://api-test.example")));
            map.put("session", UserLogin.hasLogin() ? UserLogin.getUserLogin().getSession() : "");
            map.put("version", AppVersionUtils.getInstance().getVersionName(BaseApplication.getInstance()));
            map.put("guid", DeviceUtils.getInstance().getDeviceInfo(BaseApplication.getInstance()));
            map.put("sex", String.valueOf(AppSettingsStore.getInstance().getUserChooseSex()));
            map.put("channel", AppVersionUtils.getInstance().getChannel(this));
            try {
                // Encoding the whole JSON as UTF-8 keeps its braces, quotes and commas from
                // breaking the query string.
                return pageUrl + "?data=" + URLEncoder.encode(JSON.toJSONString(map), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }
    /**
     * Builds the same data payload as buildPageUrl, but without the channel key and without the
     * withdraw-record form. It is used only by the toTaskIndex message.
     */
    private String buildUrlForPage(String url) {
        if (!TextUtils.isEmpty(url)) {
            Map<String, Object> map = new HashMap<>(16);
            map.put("userId", UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
            map.put("debug", String.valueOf(AppSettingsStore.getInstance().getDebugUrl().equals("https://api-test.example")));
            map.put("session", UserLogin.hasLogin() ? UserLogin.getUserLogin().getSession() : "");
            map.put("version", AppVersionUtils.getInstance().getVersionName(BaseApplication.getInstance()));
            map.put("guid", DeviceUtils.getInstance().getDeviceInfo(BaseApplication.getInstance()));
            map.put("sex", String.valueOf(AppSettingsStore.getInstance().getUserChooseSex()));

            try {
                return url + "?data=" + URLEncoder.encode(JSON.toJSONString(map), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Bridge object for page scripts. postMessage may run off the main thread, which is why its
     * dialogs and page loads are posted with runOnUiThread.
     */
    final class Android {
        @JavascriptInterface
        public void postMessage(String jsonString) {
            LogUtils.getInstance().debug(TAG, jsonString);
            // The message is JSON with a fun name and an optional data object. A fun value not
            // listed below matches no case and does nothing.
            final WebViewBean webViewBean = JSON.parseObject(jsonString, WebViewBean.class);
            if (webViewBean.fun == null) {
                return;
            }
            switch (webViewBean.fun) {
                case "openMessage": {
                    // Marks the return from the permission request, so onRestart checks
                    // notification status when the user comes back.
                    needRefreshOnRestart = true;
                    NotificationEnabledUtils.requestPermission(TaskHallActivity.this);
                    break;
                }
                case "bindWechat": {
                    needRefreshOnRestart = false;
                    // Asks for the platform profile. On completion, the response map is serialized
                    // and parsed again into WechatLogin, and its unionid is sent with the user id
                    // to bindPresenter. The error and cancel callbacks do nothing.
                    UMShareAPI.get(TaskHallActivity.this).getPlatformInfo(TaskHallActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                        }

                        @Override
                        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                            loginPlatform = "WECHAT";
                            LogUtils.getInstance().debug("login", "\u5fae\u4fe1:"+ data.keySet());
                            wechatLogin = JSON.parseObject(JSON.toJSONString(data), WechatLogin.class);
                            String userId = UserLogin.getUserLogin().getUserId();
                            bindPresenter.bindThirdPlatform(userId, wechatLogin.unionid, loginPlatform);
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform, int action) {

                        }
                    });
                    break;
                }
                case "beMaster": {
                    needRefreshOnRestart = false;
                    ActivityNavigator.getInstance().openBeMaster(TaskHallActivity.this);
                    break;
                }
                case "toShare": {
                    needRefreshOnRestart = false;
                    sharePlatform = "WECHATTIMELINE";
                    // Only the share target is chosen here. The share itself starts in
                    // showShareBeans when the presenter delivers its content.
                    sharePresenter.loadAcceptShare(UserLogin.getUserLogin().getUserId());
                    break;
                }
                case "wakeUp": {
                    needRefreshOnRestart = false;
                    ActivityNavigator.getInstance().openWakeUp(TaskHallActivity.this);
                    break;
                }
                case "toNews": {
                    needRefreshOnRestart = false;
                    ActivityNavigator.getInstance().openMain(TaskHallActivity.this, 3, "");
                    break;
                }
                case "viewExample": {
                    needRefreshOnRestart = false;
                    // The dialog is built on the main thread. Touching outside it does not close
                    // it, and its know listener does nothing.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ExampleDialog dialog = new ExampleDialog(TaskHallActivity.this, R.layout.layout_pop_read_pushmsg);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setKnowListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            dialog.show4();
                        }
                    });
                    break;
                }
                case "shareToWechatCircle": {
                    needRefreshOnRestart = false;
                    sharePlatform = "WECHATTIMELINE";
                    sharePresenter.loadAcceptShare(UserLogin.getUserLogin().getUserId());
                    break;
                }
                case "inviteSuccess": {
                    finish();
                    break;
                }
                case "signStatus": {
                    // A true status posts a sticky success event, so subscribers that register
                    // later still receive it. A false status posts nothing.
                    if (webViewBean.data.signStatus) {
                        EventBus.getDefault().postSticky(SignEvent.SUCCEED);
                    }
                    break;
                }
                case "toShareLink": {
                    // The analytics event is recorded before the login check, so taps from
                    // logged-out users are counted too.
                    MobclickAgent.onEvent(TaskHallActivity.this,"chongxinfx");
                    if (UserLogin.hasLogin()) {
                        awardPresenter.loadAgainShare(UserLogin.getUserLogin().getUserId());
                    }
                    break;
                }
                case "completeInfo": {
                    ActivityNavigator.getInstance().openCompleteInfo(TaskHallActivity.this, null);
                    break;
                }
                case "bindPhone": {
                    ActivityNavigator.getInstance().openBindPhone(TaskHallActivity.this, null, null);
                    break;
                }
                case "taskFinished": {
                    // 处理js发送过来的taskType，弹出奖励红包
                    final String taskId = webViewBean.data.taskType;
                    // The envelope is shown first, and the reward is requested only when the user
                    // opens it. showNewbiePackage then fills or dismisses this same taskDialog.
                    if (!TextUtils.isEmpty(taskId)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                taskDialog = new EnvelopeDialog(TaskHallActivity.this);
                                taskDialog.setOpenListener(new EnvelopeDialog.OpenListener() {
                                    @Override
                                    public void onOpen() {
                                        taskFinishPresenter.loadNewbiePackage(UserLogin.getUserLogin().getUserId(), taskId);
                                    }
                                }).show();

                            }
                        });

                    }
                    break;
                }
                case "toTaskIndex": { //加载指定的任务页面
                    final String targetPageName = webViewBean.data.pageName;
                    if (!TextUtils.isEmpty(targetPageName)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // pageUrl is replaced, so from now on shouldOverrideUrlLoading is
                                // given the new page as the current one.
                                pageUrl = buildUrlForPage(WebUrls.getBaseUrl()+targetPageName);
                                mX5WebView.loadUrl(pageUrl);
                            }
                        });
                    }
                    break;
                }
                case "friendShareAwards": { //好友分享奖励
                    needRefreshOnRestart = false;
                    sharePlatform = "WECHATTIMELINE";
                    sharePresenter.loadAcceptShare(UserLogin.getUserLogin().getUserId());
                    // The share and the award claim are requested one after the other, and neither
                    // waits for the other's result.
                    awardPresenter.claimFriendShareAwards(UserLogin.getUserLogin().getUserId());
                    break;
                }
                case "withdrawOne": {
                    final String taskIdOne = webViewBean.data.taskId;
                    // An empty task id is ignored. withdrawTwo below behaves the same way, opening
                    // the withdraw screen with its own task id.
                    if(!TextUtils.isEmpty(taskIdOne)){
                        ActivityNavigator.getInstance().openWithdraw(TaskHallActivity.this,taskIdOne);
                    }
                    break;
                }
                case "withdrawTwo": {
                    final String taskIdTwo = webViewBean.data.taskId;
                    if(!TextUtils.isEmpty(taskIdTwo)){
                        ActivityNavigator.getInstance().openWithdraw(TaskHallActivity.this,taskIdTwo);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void showBaseBean(BaseBean baseBean) {
        // Only status 200 gives feedback: a success dialog and a page reload so the page shows the
        // new state. Other statuses show nothing.
        if (baseBean.status == 200) {
            new MessageDialog(this)
                    .setMessage(getString(R.string.enable_success))
                    .show();
            mX5WebView.reload();
        }
    }

    @Override
    public void showAgainShare(final AgainShare bean) {
        // On success the text and link are copied to the clipboard, then a 1000 ms timer on the
        // main thread opens the chat app. Otherwise the server message is shown.
        if (bean.status == 200) {
            copyShareText(bean);
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            openWeChat();
                        }
                    });
        } else {
            new MessageDialog(this)
                    .setMessage(bean.message)
                    .show();
        }
    }

    @Override
    public void onBindResult(final UserBindThirdPlatform result) {
        // Only status 200 updates the local login. The union id is stored when the bind came from
        // WECHAT, and then the login is saved. 405 shows the server message. Any other status does
        // nothing.
        if (result.status == 200) {
            UserLogin loginResult = UserLogin.getUserLogin();
            if ("WECHAT".equals(loginPlatform)) {
                loginResult.setWxId(wechatLogin.unionid);
            }
            loginResult.saveUserLogin(loginResult);
            // A non-empty taskType opens a reward envelope just as the taskFinished message does.
            if (!TextUtils.isEmpty(result.taskType)) { // 绑定成功，给用户发红包
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        taskDialog = new EnvelopeDialog(TaskHallActivity.this);
                        taskDialog.setOpenListener(new EnvelopeDialog.OpenListener() {
                            @Override
                            public void onOpen() {
                                taskFinishPresenter.loadNewbiePackage(UserLogin.getUserLogin().getUserId(), result.taskType);
                            }
                        }).show();
                    }
                });
            }
        } else if (result.status == 405) {
            new MessageDialog(this)
                    .setMessage(result.message)
                    .show();
        }
    }
    @Override
    public void showApprenticeShare(ApprenticeShare apprenticeShare) {

    }

    @Override
    public void showRouseApprentices(List<RouseApprentice> result) {

    }

    @Override
    public void showApprenticeTitle(ApprenticeTitle apprenticeTitle) {

    }

    @Override
    public void showShareBeans(AcceptShareBeans bean) {
        // Only WECHATTIMELINE is handled. The suffix starts with "&", so the share URL is expected
        // to already carry a query, e.g. "s?id=1" becomes
        // "s?id=1&channel=X&platform=WECHATTIMELINE".
        AcceptShareBean wechatMomentsBean = bean.WECHATTIMELINE;
        switch (sharePlatform) {
            case "WECHATTIMELINE" : {
                ShareUtils.getInstance().share(this, wechatMomentsBean.content, wechatMomentsBean.shareUrl + buildShareSuffix(sharePlatform));
                break;
            }
        }
    }
    private String buildShareSuffix(String sharePlatform) {
        return "&" + "channel" + "=" + AppVersionUtils.getInstance().getChannel(this)
        + "&platform=" + sharePlatform;
    }
    /**
     * 显示新手任务红包
     */
    @Override
    public void showNewbiePackage(final NewbiePackage newbiePackage) {
        // Uses two main-thread timers. At 1000 ms the envelope is filled from taskName, num and
        // name; at 3000 ms it is dismissed, so the result stays visible for about two seconds. On
        // failure the envelope closes and the server message is shown. taskDialog must already
        // have been created by taskFinished or onBindResult.
        if (newbiePackage.status == 200) {
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    taskDialog.setEnvelopeType(newbiePackage.taskName)
                                    .setContent(newbiePackage.num)
                                    .setEnvelopeNumType(newbiePackage.name).showEnvelopeDefault();
                                }
                            });
                        }
                    });
            Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    taskDialog.dismiss();
                                }
                            });
                        }
                    });
        } else {
            taskDialog.dismiss();
            new MessageDialog(this)
                    .setMessage(newbiePackage.message)
                    .show();
        }
    }

    @Override
    public void showContent() {
        // Called on request errors: an opened envelope stops spinning and closes.
        if (taskDialog != null) taskDialog.dismiss();
        // After closing any envelope, this tells the user when no network connection is available.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {

    }
    /***
     * 将文字复制到剪切板
     *
     * @param bean 分享需要的文字
     */
    protected void copyShareText(final AgainShare bean) {
        // The content and the share URL are joined by CRLF. If the clipboard service is null the
        // copy is skipped, but the confirmation dialog is still shown.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个新的文本clip对象
        if (clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText(null, bean.content + "\r\n" + bean.shareUrl);
            // 把数据集设置（复制）到剪贴板
            clipboardManager.setPrimaryClip(clipData);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new MessageDialog(TaskHallActivity.this)
                        .setMessage("\u5df2\u6210\u529f\u590d\u5236\u5206\u4eab\u94fe\u63a5\u5230\u526a\u5207\u677f")
                        .show();
            }
        });
    }
    /***
     * 打开微信
     */
    protected void openWeChat() {
        // Starts the launcher activity of a fixed external package in a new task. If that package
        // is not installed, ActivityNotFoundException leads to a prompt dialog instead.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new MessageDialog(TaskHallActivity.this)
                            .setMessage(getString(R.string.check_your_phone_does_not_nstall_weChat))
                            .show();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNewbiePackage(NewbiePackage np) {
        // Sticky delivery means an event posted while the activity was stopped arrives when
        // onStart registers. Removing it afterwards stops it from being delivered again at the
        // next registration.
        mX5WebView.reload();
        EventBus.getDefault().removeStickyEvent(np);
    }

    private void reloadTaskIndex() {
        // Runs a function defined by the page through a javascript: URL, so the page decides what
        // its task index is.
        mX5WebView.loadUrl("javascript:iyooToTaskIndex()");
    }

    /**
     * Holds the activity through a WeakReference. Once the activity has been collected, messages
     * are ignored.
     */
    private static class WeakActivityHandler extends Handler {
        private final WeakReference<TaskHallActivity> activityRef;

        public WeakActivityHandler(TaskHallActivity selection) {
            activityRef = new WeakReference<>(selection);
        }

        @Override
        public void handleMessage(Message msg) {
            TaskHallActivity activity = activityRef.get();
            // Message 100 re-runs initWebView. Any other code is ignored.
            if (activity != null && activity.handler != null) {
                switch (msg.what) {
                    case 100: { // 重新加载url
                        activity.initWebView();
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
