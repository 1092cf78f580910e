/*
 * Shows the female channel of the book store as a web page inside an X5WebView, with
 * pull-to-refresh and a no-network panel. After views are bound, initView sets up the refresh
 * layout and sends a delayed message whose handler calls showContent, which configures the web
 * view, adds the JavaScript bridge and loads a URL built from the login and debug settings. The
 * page talks back through postMessage, which opens screens or posts EventBus events for the parent
 * book-store fragment. EXCHANGE_TAB events from that parent make the page report its swiper area
 * again, and onDestroy drops the handler and tears the web view down.
 */
package com.selnovik.xuetang.bookStore;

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

/**
 * 书城女生频道
 */

public class BookStoreFemaleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = LogUtils.getInstance().getTag(BookStoreFemaleFragment.class);
    /**
     * Static handler holding the fragment weakly, so queued messages do not keep a destroyed
     * fragment alive; it also ignores messages once onDestroy has set mHandler to null.
     */
    private static class FemaleFragmentHandler extends Handler {
        private final WeakReference<BookStoreFemaleFragment> mFragmentRef;

        public FemaleFragmentHandler(BookStoreFemaleFragment fragment) {
            mFragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BookStoreFemaleFragment fragment = mFragmentRef.get();
            if (null == fragment || null == fragment.mHandler) return;

            // What 100 loads the page content and what 101 asks the page for its swiper rectangle;
            // other codes are ignored.
            if (msg.what == 100) {
                fragment.showContent();
            } else if (msg.what == 101) {
                fragment.refreshSwiperRect();
            }
        }
    }
    @Bind(R.id.layoutNoWifi)
    LinearLayout layoutNoWifi;

    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.webView)
    X5WebView x5WebView;

    private FemaleFragmentHandler mHandler = new FemaleFragmentHandler(this);

    private String mBaseUrl = WebUrls.getBaseUrl();
    /**
     * URL last passed to loadUrl by showContent, including the encoded data query.
     */
    private String mLoadedUrl;
    /**
     * Latest data object the page sent with a swiperRect message.
     */
    private WebViewItemBean mSwiperData;

    @Override
    protected void initPresenter(AppComponent appComponent) {

    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means toolbar events, sticky ones
        // included, reach this fragment only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing pending messages and nulling the handler first means a delayed showContent
        // cannot run against the destroyed web view.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (null != x5WebView) {
            // The web view is hidden, its history and cache cleared, then destroyed; it must not
            // be used after destroy, so the field is nulled.
            hideViews(x5WebView);

            x5WebView.clearHistory();
            x5WebView.clearCache(true);
            x5WebView.destroy();

            x5WebView = null;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the current page; the spinner is stopped again in
        // onPageFinished.
        x5WebView.reload();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_store_female;
    }

    @Override
    protected void initView() {
        // showContent runs about 10 ms later from the handler, after initView has returned.
        mHandler.sendEmptyMessageDelayed(100, 10);

        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), android.R.color.holo_purple),
                ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright),
                ContextCompat.getColor(getActivity(), android.R.color.holo_orange_light),
                ContextCompat.getColor(getActivity(), android.R.color.holo_red_light)
        );

        // The user must drag 320 pixels before a refresh fires.
        refreshLayout.setDistanceToTriggerSync(320);

        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);

        refreshLayout.setOnRefreshListener(this);

        // The spinner starts at once and keeps running until the first page finishes loading.
        refreshLayout.setRefreshing(true);

        // The tag holds the refresh layout's last enabled state as a Boolean, so the scroll
        // listener below calls setEnabled only when that state changes.
        refreshLayout.setTag(true);

        // 只有网页滚动到顶部时才允许下拉刷新
        x5WebView.setScrollViewListener(new X5WebView.ScrollViewListener() {
            @Override
            public void onScrollChanged(WebView v, int l, int t, int oldl, int oldt) {
                // Example: scrolling down from the top gives isTop false with tag true, so
                // refreshing is disabled and the tag set false; later scrolls change nothing until
                // the page is back at the top, which enables it again.
                boolean isTop = X5WebView.isScrolledToTop(x5WebView);
                if (isTop) {
                    boolean isTag = Boolean.valueOf(refreshLayout.getTag().toString());
                    if (!isTag) {
                        refreshLayout.setEnabled(true);
                        refreshLayout.setTag(true);
                    }
                } else {
                    boolean isTag = Boolean.valueOf(refreshLayout.getTag().toString());
                    if (isTag) {
                        refreshLayout.setEnabled(false);
                        refreshLayout.setTag(false);
                    }
                }
            }
        });
    }

    public void showContent() {
        // showContent runs again on each refresh-button click, so every call replaces the web view
        // client and chrome client and adds the bridge again.
        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                // Each request is first handed to the X5WebView's own client; its return value is
                // discarded and the response comes from the default implementation.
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
                // Stops the spinner started in initView or by a pull-to-refresh.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The navigator decides, with the base URL, whether a link is handled elsewhere;
                // returning true stops the web view from loading that URL itself.
                return ActivityNavigator.getInstance().openOtherSite(getActivity(), url, mBaseUrl);
            }
        });

        x5WebView.setWebChromeClient(new WebChromeClient());

        WebSettings webSetting = x5WebView.getSettings();
        // createInstance has to come before getInstance, which needs an existing cookie sync
        // manager.
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().sync();
        x5WebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // Remote debugging of the page is turned on only for debuggable builds on KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            x5WebView.setWebContentsDebuggingEnabled(true);
        }

        // 允许加载混合内容（兼容模式）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(2);
        }

        x5WebView.requestFocus();

        // Exposes the Android bridge to page scripts under the name android.
        x5WebView.addJavascriptInterface(new Android(), "android");

        // Without a network the no-network panel is shown and nothing is loaded; clicking the
        // refresh button runs showContent again.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(getActivity())) {
            showViews(layoutNoWifi);
            return;
        }

        // With a network the panel is hidden 500 ms later rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideViews(new View[]{ layoutNoWifi });
            }
        }, 500);

        mLoadedUrl = buildWebUrl();

        // buildWebUrl returns an empty string when the base URL is empty or encoding fails, and
        // then nothing is loaded.
        if (TextUtils.isEmpty(mLoadedUrl) || mLoadedUrl.length() <= 0) return;

        x5WebView.loadUrl(mLoadedUrl);

        LogUtils.getInstance().error(TAG, mBaseUrl);
    }

    /**
     * Builds the page URL as the base URL plus one data query parameter holding URL-encoded JSON
     * of sex, userId, debug and session. sex is always 1 for this channel; a logged-out user gets
     * userId 0 and an empty session, and debug is true only when the stored debug URL equals the
     * fixed address below. Example: logged out with another debug URL, data encodes sex 1, userId
     * 0, debug false and an empty session. Returns an empty string if the base URL is empty or
     * UTF-8 encoding fails.
     */
    private String buildWebUrl() {
        if (StringUtils2.getInstance().isEmpty(mBaseUrl)) return "";

        Map<String, String> params = new HashMap<>(16);
        params.put("sex", String.valueOf(1));
        params.put("userId", UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
        params.put("debug", String.valueOf(AppSettingsStore.getInstance().getDebugUrl().equals("https://apimt.example")));
        params.put("session", UserLogin.hasLogin() ? UserLogin.getUserLogin().getSession() : "");

        try {
            return mBaseUrl + "?data=" + URLEncoder.encode(JSON.toJSONString(params), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }

    @OnClick(R.id.refreshNet)
    public void clickRefreshNet() {
        showContent();
    }

    /**
     * For the host's back handling: returns true after stepping back in the page history, or false
     * when the web view is gone or has no history, so the caller can handle back itself.
     */
    public boolean goBackInWeb() {
        if (null != x5WebView && x5WebView.canGoBack()) {
            x5WebView.goBack();
            return true;
        }

        return false;
    }

    private void refreshSwiperRect() {
        // Calls the page's getSwiperRect function by loading a javascript: URL.
        x5WebView.loadUrl("javascript:" + "getSwiperRect()");
    }

    /**
     * Sticky delivery means an EXCHANGE_TAB posted while this fragment was stopped reaches it when
     * it next registers, unless a subscriber has already removed it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onToolbarAction(ToolbarAction action) {
        if (ToolbarAction.EXCHANGE_TAB == action) refreshSwiperRect();
    }

    /**
     * Bridge object the page calls as android.postMessage with a JSON string carrying a fun name
     * and a data object; each known fun opens a screen, stores data or posts an EventBus event,
     * and unknown names are ignored.
     */
    final class Android {

        @JavascriptInterface
        public void postMessage(String sjson) {
            LogUtils.getInstance().debug(TAG, sjson);

            WebViewBean bean = JSON.parseObject(sjson, WebViewBean.class);
            WebViewItemBean data = bean.data;

            if ("bookDetail".equals(bean.fun)) {
                if (!StringUtils2.getInstance().isEmpty(data.bookId)) {
                    // A non-numeric bookId makes Integer.parseInt throw here.
                    ActivityNavigator.getInstance().openBookDetail(getActivity(), Integer.parseInt(data.bookId));
                }
            } else if ("newWebview".equals(bean.fun)) {
                if (!StringUtils2.getInstance().isEmpty(data.url)) {
                    ActivityNavigator.getInstance().openWebView(getActivity(), data.title, data.url, data.data);
                }
            } else if ("login".equals(bean.fun)) {
                ActivityNavigator.getInstance().openMultipleLogin(getActivity(), ClassNameUtils.getInstance().getClassName(MainActivityNew.class), null);
            } else if ("bookSpecialDetail".equals(bean.fun)) {
                if (!StringUtils2.getInstance().isEmpty(data.sid)) {
                    // Opens the special detail screen only when a sid is present, passing sid,
                    // image URL, title and description as extras.
                    startActivity(new Intent(getActivity(), BookSpecialDetailActivity.class)
                            .putExtra("sid", data.sid)
                            .putExtra("imgUrl", data.imgUrl)
                            .putExtra("title", data.title)
                            .putExtra("des", data.des)
                    );
                }
            } else if ("hideTabBar".equals(bean.fun)) {
                // Hiding the tab bar also posts WebViewCanScroll.FALSE, which the parent fragment
                // uses to stop swiping between pages; showTabBar posts only SHOW.
                EventBus.getDefault().post(ToolbarAction.HIDE);
                EventBus.getDefault().post(WebViewCanScroll.FALSE);
            } else if ("showTabBar".equals(bean.fun)) {
                EventBus.getDefault().post(ToolbarAction.SHOW);
            } else if ("toDialogue".equals(bean.fun)) {
                // Only the next statement is guarded: GO_CHAT, which the parent turns into a
                // switch to the chat page, is posted only when categoryId is non-empty.
                if (!TextUtils.isEmpty(bean.data.categoryId))
                EventBus.getDefault().post(ToolbarAction.GO_CHAT);
            } else if ("beginReader".equals(bean.fun)) {
                if (!TextUtils.isEmpty(bean.data.bookId)) {
                    String bookId = bean.data.bookId;
                    ActivityNavigator.getInstance().openChatBookCover(getActivity(), bookId);
                }
            } else if ("swiperRect".equals(bean.fun)) {
                mSwiperData = bean.data;
            } else if ("routerIndex".equals(bean.fun)) {
                if (!TextUtils.isEmpty(bean.data.index)) {
                    String index = bean.data.index;

                    // The index sent by the page travels as the title of a BookStoreItem posted on
                    // EventBus.
                    BookStoreItem item = new BookStoreItem();
                    item.setTitle(index);
                    EventBus.getDefault().post(item);
                }
            }
        }
    }

}
