/*
 * Hosts the featured book-store page in an X5 web view. initView styles the pull-to-refresh layout
 * and queues message 1; handling that message runs setupWebView, which configures the view,
 * installs the JavaScript bridge and loads baseUrl with a JSON-encoded data query. A Boolean tag
 * on the refresh layout mirrors whether pull-to-refresh is enabled, and scroll callbacks flip it
 * so a pull refreshes only at the top of the page. Page scripts call Android.postMessage, which
 * dispatches on the fun field to other screens or to EventBus posts. While started, the fragment
 * also listens for EXCHANGE_TAB, which asks the page for its carousel rectangle.
 */
package com.selnovik.xuetang.bookStore;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.bookSpecial.BookSpecialDetailActivity;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.webView.WebViewBean;
import com.selnovik.xuetang.webView.WebViewItemBean;
import com.selnovik.xuetang.webView.WebUrls;
import com.selnovik.xuetang.x5.X5WebView;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.DeviceUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.StringUtils2;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeaturedFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = LogUtils.getInstance().getTag(FeaturedFragment.class);
    @Bind(R.id.layoutNoWifi)
    LinearLayout layoutNoWifi;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.webView)
    X5WebView x5WebView;
    /**
     * Holds the fragment only weakly. onDestroy nulls this field, and handleMessage checks it, so
     * messages that arrive after destruction do nothing.
     */
    private FragmentHandler handler = new FragmentHandler(this);
    /**
     * 精选 链接
     */
    private String baseUrl = WebUrls.getChoicenessUrl();
    /**
     * URL last built by buildUrl inside setupWebView; it is the empty string when baseUrl is
     * empty.
     */
    private String url;
    /**
     * Carousel position last reported by the page through postMessage with fun 'swiperRect'; it
     * stays null until the page answers.
     */
    private WebViewItemBean swiperRectData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_featured;
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscriber is sticky, so on register EventBus hands it the latest ToolbarAction
        // posted with postSticky, if there is one. A tab switch made while the fragment was
        // stopped is therefore still handled.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register call in onStart, so no ToolbarAction reaches this fragment while
        // it is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Queued messages are dropped first so a pending setupWebView cannot run against the
            // web view destroyed below.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (x5WebView != null) {
            // The view is hidden, its history cleared and then destroyed. Nulling the field
            // afterwards makes showContent return false.
            hideViews(x5WebView);
            x5WebView.clearHistory();
            x5WebView.destroy();
            x5WebView = null;
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRefresh() {
        // Reloads the current page. The spinner started by the swipe is stopped in onPageFinished
        // once the reload completes.
        x5WebView.reload();
    }

    /**
     * 在 WebView 滑动监控 中调用
     */
    void onScrollChanged(WebView view, int l, int t, int oldl, int oldt) {
        // The tag caches the last enabled state, so setEnabled runs only on a transition. Example:
        // scrolling down from the top finds the tag true, so refresh is disabled and the tag set
        // false. Further downward scrolls skip both calls, and returning to the top re-enables
        // refresh.
        if (X5WebView.isScrolledToTop(x5WebView)) {
            if (!Boolean.valueOf(refreshLayout.getTag().toString())) {
                refreshLayout.setEnabled(true);
                refreshLayout.setTag(true);
            }
        } else {
            if (Boolean.valueOf(refreshLayout.getTag().toString())) {
                refreshLayout.setEnabled(false);
                refreshLayout.setTag(false);
            }
        }
    }

    /**
     * Message 1 is only queued, not run here, so setupWebView executes after this method has
     * finished configuring the refresh layout and the scroll listener.
     */
    @Override
    protected void initView() {
        // 延迟 0 毫秒
        handler.sendEmptyMessageDelayed(1, 0);

        /**
         下拉刷新 控件
         指定下拉刷新圆圈的颜色变换
         1. 设置自定义的颜色
         2. 设置圆圈的样式
         */
        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, android.R.color.holo_purple),
                ContextCompat.getColor(context, android.R.color.holo_blue_bright),
                ContextCompat.getColor(context, android.R.color.holo_orange_light),
                ContextCompat.getColor(context, android.R.color.holo_red_light));
        // 设置可以显示下拉刷新圆圈的距离
        refreshLayout.setDistanceToTriggerSync(320);
        // 设置圆圈背景色
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        // 设置监听
        refreshLayout.setOnRefreshListener(this);
        // 刚进入 setRefreshing(true)
        refreshLayout.setRefreshing(true);
        // An initial tag of true matches the enabled layout. onScrollChanged calls toString on the
        // tag, so it must be set before any scroll callback fires.
        refreshLayout.setTag(true);
        x5WebView.setScrollViewListener(this::onScrollChanged);
    }

    /**
     * 返回上一个网页
     */
    public boolean showContent() {
        // Returns true when it stepped back in the page history. Returns false when there is no
        // history or the view has already been destroyed.
        if (x5WebView != null && x5WebView.canGoBack()) {
            x5WebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * 显示 WebView
     */
    public void setupWebView() {
        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                // Each request is passed to the X5WebView's own webViewClient field and its return
                // value ignored. The response actually used is the default one.
                x5WebView.webViewClient.shouldInterceptRequest(webView, webResourceRequest);
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Ends the spinner that initView turned on or that a pull started.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from loading the URL itself. Whether that
                // happens is decided by openOtherSite from the URL and baseUrl.
                return ActivityNavigator.getInstance().openOtherSite(view.getContext(), url, baseUrl);
            }
        });
        x5WebView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = x5WebView.getSettings();
        // createInstance must run before getInstance can be used for the sync on the next line.
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().sync();
        // 使用默认缓存模式
        x5WebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= 19) {
            // android4.4之后才有此函数，需要SDK版本>=19 才允许支持 chrome 在 PC 端调试
            x5WebView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // Android 5.0 之后 允许 WebView 使用 MIXED_CONTENT（2: 兼容模式）
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(2);
        }
        x5WebView.requestFocus();
        // 注册本地方法，与 js文件中的 android 相对应（window.android...）
        x5WebView.addJavascriptInterface(new Android(), "android");

        // With no network, only the no-wifi layout is shown and nothing loads. Its refreshNet
        // button reruns this whole method through clickRefreshNet.
        if (!NetworkUtils2.getInstance().isNetworkConnected(getActivity())) {
            showViews(layoutNoWifi);
        } else {
            Handler mHandler = new Handler();
            // The no-wifi layout is hidden 500 ms later, using a new Handler bound to the calling
            // thread's looper.
            mHandler.postDelayed(this::hideNoWifi, 500L);
            // 正常联网
            url = buildUrl();
            // Loads only when buildUrl produced a URL, which requires a non-empty baseUrl and
            // successful encoding.
            if (!TextUtils.isEmpty(url) && url.length() > 0) {
                x5WebView.loadUrl(url);
                LogUtils.getInstance().error(TAG, url);
            }
        }
    }

    final void hideNoWifi() {
        hideViews(layoutNoWifi);
    }

    /**
     * 配置 url
     */
    private String buildUrl() {
        // An empty baseUrl short-circuits to the empty string, which setupWebView treats as
        // nothing to load.
        if (StringUtils2.getInstance().isEmpty(this.baseUrl)) {
            return "";
        }
        // All parameters go into one map, which is serialized as JSON and URL-encoded into a
        // single data query parameter. A logged-out user gives something like
        // baseUrl?data=%7B%22userId%22%3A%220%22...%7D. Because this is a HashMap, the key order
        // in the JSON is not fixed.
        Map<String, String> map = new HashMap<>(16);
        map.put("version", AppVersionUtils.getInstance().getVersionName(BaseApplication.getContext()));
        // 设备id
        map.put("guid", DeviceUtils.getInstance().getDeviceInfo(BaseApplication.getContext()));
        // 性别
        map.put("sex", String.valueOf(AppSettingsStore.getInstance().getUserChooseSex()));
        // 用户id
        map.put("userId", UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
        // debug becomes the string "true" only when the stored debug URL equals this literal
        // exactly; otherwise it is "false".
        map.put("debug", String.valueOf(AppSettingsStore.getInstance().getDebugUrl().equals("https://api.example")));
        // A logged-out user sends an empty session, together with userId "0".
        map.put("session", UserLogin.hasLogin() ? UserLogin.getUserLogin().getSession() : "");
        String param = "";
        String result = "";
        try {
            param = JSON.toJSONString(map);
            param = "data=" + URLEncoder.encode(param, "UTF-8");
            result = this.baseUrl + "?" + param;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support. If this branch did run, result
            // would stay empty and nothing would load.
            e.printStackTrace();
        }
        return result;
    }

    @OnClick(R.id.refreshNet)
    public void clickRefreshNet() {
        // Retry reruns the full setup: the client, settings and bridge are set again before the
        // page loads.
        setupWebView();
    }

    /**
     * Delivered on the main thread, so the web view can be touched directly here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onToolbarAction(ToolbarAction action) {
        if (ToolbarAction.EXCHANGE_TAB == action) {
            // 获取轮播图位置
            requestSwiperRect();
        }
    }

    /**
     * 调用 js getSwiperRect 方法
     */
    private void requestSwiperRect() {
        // Runs the page's getSwiperRect function. Any answer comes back through postMessage with
        // fun 'swiperRect'.
        x5WebView.loadUrl("javascript:getSwiperRect()");
    }

    /**
     * 供 js 调用
     */
    final class Android {
        /**
         * Each message is JSON carrying a fun name and a data object, and unrecognised fun values
         * fall through with no action. In the bookDetail branch, a non-numeric bookId makes
         * parseInt throw.
         */
        @JavascriptInterface
        public void postMessage(String message) {
            LogUtils.getInstance().debug(TAG, message);
            WebViewBean bean = JSON.parseObject(message, WebViewBean.class);
            WebViewItemBean itemBean = bean.data;
            if ("bookDetail".equals(bean.fun)) {
                // 书籍详情
                if (!StringUtils2.getInstance().isEmpty(itemBean.bookId)) {
                    ActivityNavigator.getInstance().openBookDetail(getActivity(), Integer.parseInt(itemBean.bookId));
                }
            } else if ("newWebview".equals(bean.fun)) {
                // 二级页面
                if (!StringUtils2.getInstance().isEmpty(itemBean.url)) {
                    ActivityNavigator.getInstance().openWebView((Context) getActivity(), itemBean.title, itemBean.url, itemBean.data);
                }
            } else if ("login".equals(bean.fun)) {
                // 登录
                ActivityNavigator.getInstance().openMultipleLogin((Context) getActivity(), ClassNameUtils.getInstance().getClassName(MainActivityNew.class), (Map) null);
            } else if ("bookSpecialDetail".equals(bean.fun)) {
                // 书籍专题
                if (!StringUtils2.getInstance().isEmpty(itemBean.sid)) {
                    Intent intent = new Intent(getActivity(), BookSpecialDetailActivity.class);
                    intent.putExtra("sid", itemBean.sid);
                    intent.putExtra("imgUrl", itemBean.imgUrl);
                    intent.putExtra("title", itemBean.title);
                    intent.putExtra("des", itemBean.des);
                    startActivity(intent);
                }
            } else if ("toDialogue".equals(bean.fun)) {
                // 跳转到聊天 tab 并选中 分类 item
                if (!TextUtils.isEmpty(bean.data.categoryId)) {
                    // Only the GO_CHAT action is posted; the categoryId value itself is not passed
                    // on.
                    EventBus.getDefault().post(ToolbarAction.GO_CHAT);
                }
            } else if ("beginReader".equals(bean.fun)) {
                Object o = bean.data.data.get("bookId");
                // The bookId is read from the nested data map and cast to String. A non-string
                // value there throws ClassCastException.
                String bookId = (String) o;
                if (!TextUtils.isEmpty(bookId)) {
                    ActivityNavigator.getInstance().openChatBookCover(getActivity(), bookId);
                }
            } else if ("swiperRect".equals(bean.fun)) {
                // 由 js 获取轮播图位置信息，并返回交由 swiperRectData 接收该对象
                swiperRectData = bean.data;
            } else if ("toAppSearch".equals(bean.fun)) {
                // 去搜索页面
                ActivityNavigator.getInstance().openSearch(getActivity());
            }
        }
    }

    private static class FragmentHandler extends Handler {
        /**
         * The weak reference keeps a queued message from holding a destroyed fragment in memory.
         */
        private final WeakReference<FeaturedFragment> fragmentRef;

        public FragmentHandler(FeaturedFragment mFragment) {
            fragmentRef = new WeakReference<>(mFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            FeaturedFragment fragment = fragmentRef.get();
            if (fragment != null) {
                if (null != fragment.handler) {
                    // 正常联网 请求网络数据
                    if (msg.what == 1) {
                        fragment.setupWebView();
                    }
                    // 请求轮播图位置
                    else if (msg.what == 101) {
                        fragment.requestSwiperRect();
                    }
                }
            }
        }
    }
}
