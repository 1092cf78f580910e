/*
 * Shows the male book-store page in an X5 web view inside a pull-to-refresh layout, and turns
 * messages from the page into app navigation and EventBus posts. initView configures the refresh
 * layout and queues message 100. Its handler calls showContent, which sets up the web view and
 * either loads the store URL built from login and settings data or shows the no-network layout.
 * The page calls postMessage on the "android" JavaScript object with JSON whose fun field picks
 * the action. The fragment listens on EventBus between onStart and onStop, and onDestroy drops
 * pending handler messages and tears down the web view.
 */
package com.selnovik.xuetang.bookStore;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.bookSpecial.BookSpecialDetailActivity;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.webView.WebUrls;
import com.selnovik.xuetang.webView.WebViewBean;
import com.selnovik.xuetang.webView.WebViewItemBean;
import com.selnovik.xuetang.x5.X5WebView;
import com.tortalor.baselayer.utils.ClassNameUtils;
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

public class BookStoreMaleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private final static String logTag = LogUtils.getInstance().getTag(BookStoreMaleFragment.class);

    /**
     * Filled in by the generated view binder during bind and set back to null on unbind.
     */
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.layoutNoWifi)
    LinearLayout layoutNoWifi;
    @Bind(R.id.webView)
    X5WebView x5WebView;

    /**
     * Posts work back to the main thread; it is set to null in onDestroy, and handleMessage checks
     * that to drop messages that arrive after teardown.
     */
    private FragmentHandler handler = new FragmentHandler(this);
    /**
     * Read once when the fragment instance is created; it is used both to build the load URL and
     * to decide which links stay inside the web view.
     */
    private String baseUrl = WebUrls.getBaseUrl();
    /**
     * Last URL built by showContent; it is empty when buildUrl could not build one.
     */
    private String currentUrl;
    /**
     * Data from the page's most recent "swiperRect" message; each new message overwrites it.
     */
    private WebViewItemBean swiperRectData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_store_male;
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering also delivers any sticky ToolbarAction already posted, because
        // onToolbarAction subscribes with sticky = true.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Toolbar events posted while the fragment is stopped are not handled here; a sticky one
        // is delivered again on the next onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing callbacks drops a pending message 100 or 101, and the null field makes any
        // message already being dispatched return early.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (x5WebView != null) {
            // The view is hidden and its history and cache are cleared before destroy; the field
            // is then nulled, so handleBackPressed sees no web view.
            hideViews(x5WebView);
            x5WebView.clearHistory();
            x5WebView.clearCache(true);
            x5WebView.destroy();
            x5WebView = null;
        }

    }

    @Override
    public void onRefresh() {
        // Reloads the current page; onPageFinished turns the spinner off again.
        x5WebView.reload();
    }

    @Override
    protected void initView() {
        // A zero delay still defers showContent to a later turn of the main loop, after the
        // refresh layout and scroll listener below are configured.
        handler.sendEmptyMessageDelayed(100, 0);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), android.R.color.holo_purple),
                ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright),
                ContextCompat.getColor(getActivity(), android.R.color.holo_orange_light),
                ContextCompat.getColor(getActivity(), android.R.color.holo_red_light));
        refreshLayout.setDistanceToTriggerSync(320); // 设置手指在屏幕下拉多少距离会触发下拉刷新
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE); // 设定下拉圆圈的背景
        refreshLayout.setOnRefreshListener(this);
        // The spinner shows from the start and stops in onPageFinished of the first load.
        refreshLayout.setRefreshing(true);
        // The tag records whether refresh is enabled, so the scroll listener calls setEnabled only
        // when that changes; it must be set before any scroll, because the listener calls toString
        // on it.
        refreshLayout.setTag(true);

        x5WebView.setScrollViewListener(new X5WebView.ScrollViewListener() {
            @Override
            public void onScrollChanged(WebView scrollView, int x, int y, int oldX, int oldY) {
                // pull-to-refresh is only enabled while the page is scrolled to the top
                if (X5WebView.isScrolledToTop(x5WebView)) {
                    // Example: scrolling back to the top while the tag is false enables refresh
                    // and sets the tag to true; further scrolls at the top do nothing until the
                    // page leaves the top.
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
        });

    }

    @Override
    protected void loadData() {

    }

    public void showContent() {
        // Runs from message 100 and from the retry button, so each call installs a fresh client
        // and adds the "android" interface again before loading.
        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView web, WebResourceRequest webView) {
                x5WebView.webViewClient.shouldInterceptRequest(web, webView);
                return super.shouldInterceptRequest(web, webView);
            }

            @Override
            public void onPageStarted(WebView web, String url, Bitmap bitmap) {
                super.onPageStarted(web, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Stops the spinner started in initView or by a pull-to-refresh once the page has
                // loaded.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets the web view load links on the store's own host itself.
                if (isStoreUrl(s)) {
                    return false;
                }
                try {
                    // Any other host is handed to the system as a view intent; true is returned
                    // even when no app handles it, so the web view never loads that link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

        });
        x5WebView.setWebChromeClient(new WebChromeClient());
        WebSettings mWebSettings = x5WebView.getSettings();
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().sync();
        x5WebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is turned on only when the app is built debuggable.
            X5WebView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, compatibility mode lets a secure page load some plain HTTP
            // content.
            mWebSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        x5WebView.requestFocus();
        // Pages reach the Android inner class as window.android and call postMessage with a JSON
        // string.
        x5WebView.addJavascriptInterface(new Android(), "android");

        // With no network, only the no-network layout is shown and nothing is loaded; the retry
        // button calls this method again.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(getActivity())) {
            showViews(layoutNoWifi);
        } else {
            // When online, the no-network layout is hidden after half a second while the built URL
            // loads right away.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideViews(layoutNoWifi);
                }
            }, 500);

            currentUrl = buildUrl();

            // buildUrl returns an empty string when the base URL is empty or encoding fails, and
            // then nothing is loaded.
            if (!TextUtils.isEmpty(currentUrl) && currentUrl.length() > 0) {
                x5WebView.loadUrl(currentUrl);
                LogUtils.getInstance().error(logTag, baseUrl);
            }

        }
    }

    /**
     * Compares hosts without regard to case, so the base URL's host in capitals still counts as a
     * store link; an empty link or base URL, or a link with no host, never counts.
     */
    private boolean isStoreUrl(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(baseUrl)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(baseUrl).getHost());
    }

    /**
     * Appends a single data query parameter holding URL-encoded JSON with the keys sex, userId,
     * debug and session. sex is always "0"; when logged out, userId is "0" and session is empty;
     * debug is "true" only when the saved debug URL equals the test endpoint string. URLEncoder
     * turns { into %7B and " into %22.
     */
    private String buildUrl() {
        String baseUrl = this.baseUrl;
        String url;
        if (!StringUtils2.getInstance().isEmpty(baseUrl)) {
            Map<String, String> param = new HashMap<>(16);
            param.put("sex", String.valueOf(0));
            param.put("userId", UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
            param.put("debug", String.valueOf(AppSettingsStore.getInstance().getDebugUrl().equals("https://api-test.example")));
            param.put("session", UserLogin.hasLogin() ? UserLogin.getUserLogin().getSession() : "");

            String json = null;
            try {
                json = JSON.toJSONString(param);
                url = baseUrl + "?data=" + URLEncoder.encode(json, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                url = "";
                e.printStackTrace();
            }

        } else {
            url = "";
        }
        return url;
    }

    @OnClick(R.id.refreshNet)
    public void clickRefreshNet() {
        // Retrying after a network failure reruns the full setup and load.
        showContent();
    }

    /**
     * Returns true after stepping back in the web view's history; false, which is also the result
     * after onDestroy, leaves the back press to the caller.
     */
    public boolean handleBackPressed() {
        if (x5WebView != null && x5WebView.canGoBack()) {
            x5WebView.goBack();
            return true;
        }
        return false;
    }

    /*
     * Receives JSON messages from the page, e.g.
     * {"fun": "beginReader", "data": {"bookId": "13756"}}
     */
    final class Android {

        /**
         * Unknown fun values are ignored, and each branch that needs an id or URL does nothing
         * when that value is empty.
         */
        @JavascriptInterface
        public void postMessage(String json) {
            LogUtils.getInstance().debug(logTag, json);
            WebViewBean webViewBean = JSON.parseObject(json, WebViewBean.class);
            WebViewItemBean data = webViewBean.data;
            if ("bookDetail".equals(webViewBean.fun)) {
                // 跳转书籍详情
                if (!StringUtils2.getInstance().isEmpty(data.bookId)) {
                    // bookId is parsed as an int here, so a non-numeric id throws
                    // NumberFormatException out of this call; beginReader passes the string
                    // through instead.
                    ActivityNavigator.getInstance().openBookDetail(getActivity(), Integer.parseInt(data.bookId));
                }
            } else if ("newWebview".equals(webViewBean.fun)) {
                if (!StringUtils2.getInstance().isEmpty(data.url)) {
                    ActivityNavigator.getInstance().openWebPage(getActivity(), data.title, data.url, data.data);
                }
            } else if ("login".equals(webViewBean.fun)) {
                // 跳转登录
                ActivityNavigator.getInstance().toLogin(getActivity(), ClassNameUtils.getInstance().getClassName(MainActivityNew.class), null);

            } else if ("bookSpecialDetail".equals(webViewBean.fun)) {
                //跳转专题详情
                if (!StringUtils2.getInstance().isEmpty(data.sid)) {
                    // Only sid is checked; the image URL, title and description are passed as
                    // extras as they arrive.
                    startActivity(new Intent(getActivity(), BookSpecialDetailActivity.class)
                            .putExtra("sid", data.sid)
                            .putExtra("imgUrl", data.imgUrl)
                            .putExtra("title", data.title)
                            .putExtra("des", data.des));
                }

            } else if ("hideTabBar".equals(webViewBean.fun)) {
                // Hiding the tab bar is paired with telling subscribers that the web view can't
                // scroll, and showTabBar reverses both.
                EventBus.getDefault().post(ToolbarAction.HIDE);
                EventBus.getDefault().post(WebViewCanScroll.FALSE);
            } else if ("showTabBar".equals(webViewBean.fun)) {
                EventBus.getDefault().post(ToolbarAction.SHOW);
                EventBus.getDefault().post(WebViewCanScroll.TRUE);
            } else if ("toDialogue".equals(webViewBean.fun)) {

                if (!TextUtils.isEmpty(webViewBean.data.categoryId)) {
                    // The category id decides whether to post, but it is not sent with the event.
                    EventBus.getDefault().post(ToolbarAction.GO_CHAT);
                }

            } else if ("beginReader".equals(webViewBean.fun)) {
                if (!TextUtils.isEmpty(webViewBean.data.bookId)) {
                    String bookId = webViewBean.data.bookId;
                    ActivityNavigator.getInstance().openReader(getActivity(), bookId);
                }
            } else if ("swiperRect".equals(webViewBean.fun)) {
                // Stores the rectangle data the page sends, replacing any earlier value.
                swiperRectData = webViewBean.data;
            } else if ("routerIndex".equals(webViewBean.fun)) {
                if (!TextUtils.isEmpty(webViewBean.data.index)) {
                    String title = webViewBean.data.index;
                    // The index string is posted as the title of a new BookStoreItem.
                    BookStoreItem bookStoreItem = new BookStoreItem();
                    bookStoreItem.setTitle(title);
                    EventBus.getDefault().post(bookStoreItem);
                }
            }
        }
    }


    /**
     * Holds the fragment weakly so queued messages don't keep it alive; message 100 shows content
     * and 101 calls requestSwiperRect.
     */
    private static class FragmentHandler extends Handler {
        private final WeakReference<BookStoreMaleFragment> ref;

        public FragmentHandler(BookStoreMaleFragment fragment) {
            ref = new WeakReference<BookStoreMaleFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            BookStoreMaleFragment fragment = ref.get();
            // A null handler field means onDestroy has already run.
            if (fragment == null || fragment.handler == null) {
                return;
            }

            if (msg.what == 100) {
                fragment.showContent();
            } else if (msg.what == 101) {
                fragment.requestSwiperRect();
            }

        }
    }

    private void requestSwiperRect() {
        // Loading a javascript: URL runs getSwiperRect in the current page instead of navigating
        // away.
        x5WebView.loadUrl("javascript:getSwiperRect()");
    }

    /**
     * Sticky delivery means an EXCHANGE_TAB posted before onStart is still handled, on the main
     * thread, once the fragment registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onToolbarAction(ToolbarAction toolBarAction) {
        if (ToolbarAction.EXCHANGE_TAB == toolBarAction) {
            requestSwiperRect();
        }
    }

}
