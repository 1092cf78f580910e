/*
 * Shows a remote page in an X5 web view inside a pull-to-refresh layout, and turns JSON messages
 * the page posts through a JavaScript bridge into native navigation. initData builds the page
 * address and the WebPageHelper (bridge); initListeners posts message 1, and FeaturedHandler then
 * calls setupWebView, which dereferences bridge and so relies on initData having run first.
 * setupWebView ends by calling autoRefresh, whose first refresh loads the page through the bridge;
 * later refreshes reload it. The web view, bridge and handler are all released in onDestroy.
 */
package com.selnovik.xuetang.book.component.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.bookspecial.BookSpecialDetailActivity;
import com.selnovik.xuetang.book.component.activity.model.WebViewItemModel;
import com.selnovik.xuetang.book.component.activity.model.WebViewModel;
import com.selnovik.xuetang.book.component.databinding.FeaturedBinding;
import com.selnovik.xuetang.book.component.router.BookRouter;
import com.tortalor.baselayer.base.BaseFragment;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.config.ReadPrefs;
import com.tortalor.baselayer.constants.AppSettings;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.JsonHelper;
import com.tortalor.baselayer.utils.ChannelHelper;
import com.tortalor.baselayer.utils.DeviceIdUtils;
import com.tortalor.baselayer.utils.ContextHolder;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.web.BaseJsInterface;
import com.tortalor.baselayer.web.JsCallback;
import com.tortalor.baselayer.web.WebPageHelper;
import com.tortalor.baselayer.x5.X5WebView;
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

public class FeaturedFragment extends BaseFragment {
    private static final String TAG = LogUtils.getInstance().getTag(FeaturedFragment.class);
    /**
     * Static handler holding only a weak reference, so queued messages do not keep the fragment
     * alive; onDestroy nulls this field, which makes handleMessage ignore late messages.
     */
    private FeaturedHandler handler = new FeaturedHandler(this);
    FeaturedBinding binding;
    /**
     * Last payload the page posted under "swiperRect"; written from the bridge in postMessage.
     */
    private WebViewItemModel swiperRect;
    /**
     * Besides being the base of the page address, its host decides which links stay inside the web
     * view in shouldOverrideUrlLoading.
     */
    private String baseUrl = AppSettings.getFeaturedUrl();
    private String url;
    private WebPageHelper bridge;
    /**
     * True until the first refresh, which calls bridge.load instead of reload so the helper
     * performs the initial load.
     */
    private boolean firstLoad = true;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Dropping pending messages keeps setupWebView or refreshSwiperRect from touching a
            // destroyed web view.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // The web view is cleared and destroyed before the bridge is released, because the page
        // can still call into the bridge until then.
        if (binding.webView != null) {
            clearWebView(binding.webView);
            binding.webView.destroy();
        }
        if (bridge != null) {
            bridge.release();
            bridge = null;
        }
    }

    @Override
    public View onCreateView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.component_book_fragment_featured, null);
        binding = (FeaturedBinding) DataBindingUtil.bind(rootView);
        return rootView;
    }

    @Override
    protected void initListeners() {
        // A zero delay still defers setupWebView to a later turn of the main looper, after the
        // current setup finishes.
        handler.sendEmptyMessageDelayed(1, 0);
        binding.refreshLayout.setHeaderHeight(50.0F);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // The first refresh loads the page through the helper, later ones just reload
            if (firstLoad && bridge != null) {
                firstLoad = false;
                if (bridge != null) {
                    bridge.load(binding.webView);
                }
            } else {
                if (binding.webView != null) {
                    binding.webView.reload();
                }
            }
        });

        // The tag mirrors the enabled state of the refresh layout so that setEnabled is called
        // only when the top-of-page state changes, not on every scroll event; it starts as true
        // (enabled).
        binding.refreshLayout.setTag(true);
        binding.webView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            // Pull-to-refresh is only enabled while the page is scrolled to the top
            if (X5WebView.isScrolledToTop(binding.webView)) {
                // The tag holds a Boolean, so it is turned into a string and parsed back to
                // compare.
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
    }

    public void setupWebView() {
        NetworkUtils.NetworkType currentNetworkType = NetworkUtils.getNetworkType();
        if (currentNetworkType == NetworkUtils.NetworkType.NETWORK_NO || currentNetworkType == NetworkUtils.NetworkType.NETWORK_2G) {
            binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Newer request callbacks are forwarded to the string overload so both paths go
                // through bridge.interceptRequest; a null result lets the web view load the
                // resource itself.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (bridge != null) {
                    return bridge.interceptRequest(view, url);
                }
                return null;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Ends the refresh animation, resets the progress bar, lets the bridge react to
                // the loaded page and hides the loading view.
                super.onPageFinished(webView, s);
                if (binding.refreshLayout != null) {
                    binding.refreshLayout.finishRefresh(0, true);
                }
                if (binding.progressBar != null) {
                    binding.progressBar.setProgress(0);
                }
                if (bridge != null) {
                    bridge.onPageFinished(webView, s);
                }
                hideView(binding.loadingView);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Links whose host matches the host of baseUrl, ignoring case, stay in the web
                // view (false). For example, with baseUrl at a.example, a link to A.EXAMPLE/y
                // loads in place, while a link to b.example or one with no host goes to an
                // ACTION_VIEW intent.
                String host = Uri.parse(url).getHost();
                if (host != null && host.equalsIgnoreCase(Uri.parse(baseUrl).getHost())) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // Returns true even when no app handles the intent, so the web view never loads an
                // outside link itself.
                return true;
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (binding.progressBar != null) {
                    // Mirrors load progress (0 to 100) on the bar; onPageFinished sets it back to
                    // 0.
                    binding.progressBar.setProgress(newProgress);
                }
            }
        });
        com.tencent.smtt.sdk.WebSettings settings = binding.webView.getSettings();
        // The cookie manager is created for this activity and synced before the page loads.
        CookieSyncManager.createInstance(activity);
        CookieSyncManager.getInstance().sync();
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents is turned on only when the app is built with the
            // debuggable flag.
            X5WebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure sub-resources instead of
            // blocking all of them.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        binding.webView.requestFocus();
        // Exposes the Android object to page scripts as "android"; this throws if bridge is still
        // null.
        binding.webView.addJavascriptInterface(new Android(bridge.getJsCallback()), "android");
        // Offline shows the no-network view and loads nothing; online hides it after 500 ms and
        // starts autoRefresh, whose listener performs the first load.
        if (!NetworkUtils2.getInstance().isAvailable(activity)) {
            showView(binding.layoutNoNetwork.noNetworkView);
        } else {
            new Handler().postDelayed(() ->
                    hideView(binding.layoutNoNetwork.noNetworkView), 500);
            binding.refreshLayout.autoRefresh(0);
        }
    }

    /**
     * Appends a single data parameter holding URL-encoded JSON of client state to baseUrl, or
     * returns an empty string when baseUrl is empty or encoding fails.
     */
    private String buildUrl() {
        String debugUrl = baseUrl;
        if (JsonHelper.getInstance().isEmpty(debugUrl)) {
            return "";
        }
        Map<String, Object> data = new HashMap<>(16);
        data.put("version", ChannelHelper.getInstance().getVersionName(ContextHolder.getInstance().getContext()));
        data.put("guid", DeviceIdUtils.getInstance().getGuid());
        data.put("sex", String.valueOf(ReadPrefs.getInstance().getSex()));
        // Logged-out users are sent with userId "0" and an empty session.
        data.put("userId", UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
        // The debug value is "true" only when the stored API host equals the test host string
        // exactly.
        data.put("debug", String.valueOf(ReadPrefs.getInstance().getApiHost().equals("https://api-test.example")));
        data.put("session", UserLogin.hasLogin() ? UserLogin.getUserLogin().getSession() : "");
        try {
            // For example, an entry sex "1" is serialized as {"sex":"1"} and encoded to
            // %7B%22sex%22%3A%221%22%7D, giving baseUrl?data=%7B...%7D.
            String query = URLEncoder.encode(JSON.toJSONString(data), "UTF-8");
            query = "?data=" + query;
            return debugUrl + query;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void refreshSwiperRect() {
        // Runs the page's getSwiperRect function inside the web view; the result is stored only if
        // the page posts a "swiperRect" message back through postMessage.
        binding.webView.loadUrl("javascript:getSwiperRect()");
    }

    /**
     * Bridge object reached from page scripts; postMessage is the single entry point, and the page
     * picks the action by name.
     */
    final class Android extends BaseJsInterface {
        public Android(JsCallback listener) {
            super(listener);
        }

        @JavascriptInterface
        public void postMessage(String json) {
            LogUtils.getInstance().log(TAG, json);
            // The fun field selects the action and data carries its arguments; names that match no
            // branch are ignored.
            WebViewModel model = JSON.parseObject(json, WebViewModel.class);
            WebViewItemModel item = model.data;
            if ("bookDetail".equals(model.fun)) {
                if (!JsonHelper.getInstance().isEmpty(item.bookId)) {
                    // bookId arrives as a string and is converted to an int before opening the
                    // detail screen.
                    BookRouter.getInstance().openBookDetail(activity, Integer.parseInt(item.bookId));
                }
            } else if ("newWebview".equals(model.fun)) {
                if (!JsonHelper.getInstance().isEmpty(item.url)) {
                    BookRouter.getInstance().openWebView(activity, item.title, item.url, item.data);
                }
            } else if ("login".equals(model.fun)) {
                //登录
                BookRouter.getInstance().toLogin(activity, 3, null);
            } else if ("bookSpecialDetail".equals(model.fun)) {
                // Opens the special-topic screen only when a sid is present, passing the image,
                // title and description as extras.
                if (!JsonHelper.getInstance().isEmpty(item.sid)) {
                    startActivity(new Intent(activity, BookSpecialDetailActivity.class)
                            .putExtra("sid", item.sid)
                            .putExtra("imgUrl", item.imgUrl)
                            .putExtra("title", item.title)
                            .putExtra("des", item.des));
                }
            } else if ("swiperRect".equals(model.fun)) {
                swiperRect = model.data;
            } else if ("toAppSearch".equals(model.fun)) {
                BookRouter.getInstance().openSearch(activity);
            } else if ("toAppCharge".equals(model.fun)) {
                // Recharging needs a logged-in user; otherwise the login screen is opened instead.
                if (UserLogin.hasLogin()) {
                    BookRouter.getInstance().openRecharge(activity);
                } else {
                    BookRouter.getInstance().toLogin(activity, 7, null);
                }
            }
        }
    }

    @Override
    protected void initData() {
        // The helper is built with the finished address, so buildUrl must run before it; an empty
        // baseUrl yields an empty address.
        url = buildUrl();
        bridge = new WebPageHelper(url);
    }

    @Override
    protected void onLazyLoad() {
    }

    private static class FeaturedHandler extends Handler {

        private final WeakReference<FeaturedFragment> fragmentRef;

        public FeaturedHandler(FeaturedFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            FeaturedFragment fragment = fragmentRef.get();
            if (fragment != null && fragment.handler != null) {
                // Message 1 runs the one-time web view setup; message 101 asks the page for its
                // swiper rectangle.
                if (msg.what == 1) {
                    fragment.setupWebView();
                } else if (msg.what == 101) {
                    fragment.refreshSwiperRect();
                }
            }
        }
    }
}
