/*
 * Shows a web page in an X5 WebView whose start URL carries the user and device details as
 * URL-encoded JSON, with a pull-to-refresh header and a progress bar. initContentView reads the
 * handler URL, title and extra parameters from the Intent and inflates the data-binding layout. It
 * then builds a WebResourceHandler from the composed URL. initView and initEvent dereference that
 * binding and handler, so they depend on it running first. configureWebView routes resource
 * requests and page-finished events through the handler, keeps same-host links in the view, sends
 * other links to an outside app and exposes the handler's JS bridge to the page.
 */
package com.selnovik.xuetang.ui.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.selnovik.xuetang.R;
import com.tortalor.baselayer.base.SerializableMap;
import com.selnovik.xuetang.binding.WebViewBinding;
import com.selnovik.xuetang.dialog.LoginDialog;
import com.selnovik.xuetang.handler.WebResourceHandler;
import com.selnovik.xuetang.js.AndroidJSInterface;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.constant.Config;
import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.utils.AppUtils;
import com.iyoo.framework.utils.DeviceUtils;
import com.iyoo.framework.x5.X5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WebUI extends BaseUI {

    /**
     * This is the base page URL from the Intent. It is used both to build the start URL and as the
     * host that links may stay on.
     */
    private String handlerUrl;

    private String title;

    /**
     * These extra key/value pairs from the Intent's parameter extra are merged into the start
     * URL's data. The field stays null when the extra is absent.
     */
    private HashMap<String, String> parameters;

    private WebViewBinding binding;

    private WebResourceHandler resourceHandler;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void initView() {
        setupToolbar(binding.toolbar, true, title);
        binding.refreshLayout.setHeaderHeight(50.0F);
        // Pull-to-refresh reloads through resourceHandler when it exists. Otherwise it falls back
        // to a plain WebView reload.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (resourceHandler != null) {
                resourceHandler.reload(binding.webView);
            } else {
                if (binding != null && binding.webView != null) {
                    binding.webView.reload();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        configureWebView();
        //接收到显示登录框的广播
        rxManager.on("TIME_OVER", o -> {
            // The dialog is created only while the screen is not paused and still has an activity,
            // so a broadcast arriving in the background is ignored.
            if (!paused && getActivity() != null) {
                LoginDialog.createDialog(getActivity());
            }
        });
    }

    @Override
    protected void initContentView() {
        handlerUrl = getIntent().getStringExtra("handlerUrl");
        title = getIntent().getStringExtra("title");
        SerializableMap serializableMap = (SerializableMap) getIntent()
                .getSerializableExtra("parameter");
        if (serializableMap != null) {
            // The map is cast to a raw HashMap. onPageTurnEnd reads its values as strings.
            parameters = (HashMap) serializableMap.getObjectMap();
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web);
        // The handler receives the fully composed start URL, so onPageTurnEnd needs handlerUrl and
        // parameters, which are set just above.
        resourceHandler = new WebResourceHandler(onPageTurnEnd());
    }

    @Override
    protected int getImmersionViewId() {
        return R.id.toolbar;
    }

    /**
     * This builds handlerUrl + "?data=" + URL-encoded JSON of the user, session, debug flag,
     * version, guid and channel, plus any Intent parameters. Logged-out users get userId "0" and
     * an empty session. For example, the map {"userId":"0"} encodes as
     * %7B%22userId%22%3A%220%22%7D. An empty handlerUrl, or an encoding failure, returns "".
     */
    private String onPageTurnEnd() {
        if (!TextUtils.isEmpty(handlerUrl)) {
            Map<String, String> requestMap = new HashMap<>(16);
            requestMap.put("userId", UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
    
            requestMap.put("debug", String.valueOf(Config.DEBUG));
            requestMap.put("session", UserLogin.hasLogin() ? UserLogin.getUserLogin().getSession() : "");

            requestMap.put("version", AppUtils.getInstance().getVersionName(this));
            requestMap.put("guid", DeviceUtils.getInstance().getGuid());
            requestMap.put("channel", AppUtils.getInstance().getChannel(this));
            // Intent parameters are put last, so a key such as userId in them overrides the
            // default value set above.
            if (parameters != null && parameters.size() > 0) {
                for (String key : parameters.keySet()) {
                    requestMap.put(key, parameters.get(key));
                }
            }
            String data;
            try {
                data = URLEncoder.encode(JSON.toJSONString(requestMap), "UTF-8");
                return handlerUrl + "?data=" + data;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private void configureWebView() {
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // With no network or only 2G, cached content is used when present. Other network types use
        // the default cache behaviour.
        if (networkType == NetworkUtils.NetworkType.NETWORK_NO
                || networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                // The request-object overload forwards to the string overload, so both routes
                // reach resourceHandler. A null return lets the WebView fetch the resource itself.
                return shouldInterceptRequest(webView, webResourceRequest.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                if (resourceHandler != null) {
                    return resourceHandler.interceptRequest(webView, url);
                }
                return null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                String host = Uri.parse(s).getHost();
                // Links on the same host as handlerUrl are loaded in this view. Any other host, or
                // a URL with no host, is sent to an outside app through ACTION_VIEW. The method
                // returns true in every case, so the WebView never navigates on its own.
                if (host != null && host.equalsIgnoreCase(Uri.parse(handlerUrl).getHost())) {
                    webView.loadUrl(s);
                    return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                //重置任务页保存的滚动位置
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("window.localStorage.setItem('taskScrollTop','0');", null);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                TextUtils.isEmpty(webView.getTitle());
                if (binding != null) {
                    // This stops the refresh header with no delay and clears the bar so it does
                    // not stay full after the load.
                    binding.refreshLayout.finishRefresh(0, true);
                    if (binding.progressBar != null) {
                        binding.progressBar.setProgress(0);
                    }
                }
                if (resourceHandler != null) {
                    resourceHandler.onPageFinished(webView, url);
                }
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (binding.progressBar != null) {
                    // Page progress, as reported by onProgressChanged, drives the bar.
                    // onPageFinished later resets it to 0.
                    binding.progressBar.setProgress(i);
                }
            }
        });
        WebSettings webSettings = binding.webView.getSettings();
        // The cookie sync manager is created and synced before the page loads.
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().sync();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Web contents debugging is enabled only when the app's ApplicationInfo has
            // FLAG_DEBUGGABLE set.
            X5WebView.setWebContentsDebuggingEnabled(
                    (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //兼容模式
            webSettings.setMixedContentMode(2);
        }
        binding.webView.requestFocus();
        // The handler's JS handler is exposed to page scripts as the "android" object. This line
        // dereferences resourceHandler, which initContentView creates.
        binding.webView.addJavascriptInterface(new AndroidJSInterface(resourceHandler.getJsHandler(), getActivity()), "android");
        // Nothing here loads a URL directly. The first load relies on this refresh, which the
        // initView listener serves by calling resourceHandler.reload.
        binding.refreshLayout.autoRefresh(0);
    }
}
