/*
 * Shows an invite screen that pairs a savable poster with an embedded X5 web page. initIntentData
 * reads the QR text from the intent and boosts the CPU. initView positions the banner, styles the
 * reward lines, draws the QR bitmap and configures the web view. initData builds the page URL with
 * a URL-encoded JSON query and creates the WebInterceptor that the web view client and JS bridge
 * delegate to. The poster must be saved (onDownLoadImage) before onDownLoadNext swaps the download
 * area for the web view, with imageSavable carrying that state between them. onDestroy tears down
 * the web view and interceptor and restores the CPU.
 */
package com.selnovik.xuetang.web.component.activity.inviteapprentice;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.selnovik.xuetang.mtk.MTKController;
import com.selnovik.xuetang.web.component.R;
import com.selnovik.xuetang.web.component.databinding.WebActivityBinding;
import com.selnovik.xuetang.web.component.router.AppRouter;
import com.selnovik.xuetang.util.PictureSaver;
import com.google.zxing.WriterException;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.config.AppSettings;
import com.tortalor.baselayer.prefs.ReadPrefs;
import com.tortalor.baselayer.utils.ChannelHelper;
import com.tortalor.baselayer.utils.DensityHelper;
import com.tortalor.baselayer.utils.DeviceIdUtils;
import com.tortalor.baselayer.utils.PermissionRequester;
import com.tortalor.baselayer.utils.QrCodeUtils;
import com.tortalor.baselayer.web.BaseJsInterface;
import com.tortalor.baselayer.web.WebInterceptor;
import com.tortalor.baselayer.web.WebSessionClient;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.x5.X5WebView;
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
import java.util.List;
import java.util.Map;

public class WeChatGroupSendingActivity extends BaseAppActivity {

    private WebActivityBinding binding;

    /**
     * web页面链接
     */
    private String pageUrl;

    /**
     * 公众号二维码链接
     */
    private String qrCodeUrl;

    /**
     * web拦截类
     */
    private WebInterceptor webInterceptor;

    /**
     * 是否可保存下载图片
     */
    private boolean imageSavable = true;

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.component_web_activity_wechat_group_sending);
    }

    /**
     * The CPU boost started here is paired with restoreCPU in onDestroy; qrCodeUrl stays null when
     * the intent lacks the extra, which loadQrCode checks before drawing.
     */
    @Override
    protected void initIntentData() {
        // 获取跳转intent
        Intent intent = getIntent();

        // 开启高性能模式
        MTKController.getInstance().boostCPU();

        // 公众号二维码
        qrCodeUrl = intent.getStringExtra("qrCodeStr");
    }

    @Override
    protected void initView() {
        // 设置标题栏
        initToolbar(binding.titleBar, true, getString(R.string.wechat_groupsending));

        // 调整顶部 banner 到合适位置
        adjustCoverMargins();

        // 设置奖励文字
        setupRewardText();

        // 二维码加载
        loadQrCode();

        // 初始化并设置webview
        setupWebView();
    }

    /**
     * 调整顶部banner到合适位置
     */
    private void adjustCoverMargins() {
        // The cast requires topBanner to sit inside a LinearLayout; the negative 30dp top margin
        // pulls the banner up over the view above it, and dp2px scales by screen density, so 30dp
        // becomes about 90px on a 3.0 density screen.
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) binding.topBanner.getLayoutParams();
        params.setMargins(
                0,
                -DensityHelper.getInstance().dp2px(this, 30.0F),
                0,
                DensityHelper.getInstance().dp2px(this, 7.0F)
        );
        binding.topBanner.setLayoutParams(params);
    }

    /**
     * 设置奖励文字
     */
    private void setupRewardText() {
        // SpanUtils applies each setForegroundColor to the segment appended just before it, so
        // only the amount (and in the second line only "1元") is drawn in the accent colour while
        // the surrounding words stay black.
        binding.rewardFirstText.setText(
                new SpanUtils().append("1.加入就送现金红包 ")
                .setForegroundColor(ContextCompat.getColor(this, R.color.black))
                        .append("3-8元")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_ff241f))
                        .create()
        );

        binding.rewardFourthText.setText(
                new SpanUtils().append("4.新用户 ")
                .setForegroundColor(ContextCompat.getColor(this, R.color.black))
                        .append("1元")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_ff241f))
                        .append(" 可提现")
                .setForegroundColor(ContextCompat.getColor(this, R.color.black))
                        .create()
        );
    }

    /**
     * 二维码加载
     */
    private void loadQrCode() {
        // Without QR text the image view keeps whatever its layout shows.
        if (qrCodeUrl == null) return;
        try {
            // The bitmap is a square whose side is 95dp converted to pixels for the current
            // density.
            Bitmap bitmap = QrCodeUtils.createQrCode(qrCodeUrl,
                    DensityHelper.getInstance().dp2px(this, 95.0F));
            binding.qrCodeImage.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化并设置webview
     */
    private void setupWebView() {
        // webview配置
        configureWebView();
    }

    /**
     * Wires the web view to the interceptor, title updates and the JS bridge. It reads
     * webInterceptor, which initData creates, and the bridge registration dereferences it
     * directly, so the interceptor must exist by the time this runs.
     */
    private void configureWebView() {
        NetworkUtils.NetworkType netType = NetworkUtils.getNetworkType();

        // With no network or 2G a cached copy is served when one exists, falling back to the
        // network only if nothing is cached.
        if (netType == NetworkUtils.NetworkType.NETWORK_NO ||
                netType == NetworkUtils.NetworkType.NETWORK_2G) {
            // 无网络或2G网络时优先使用缓存
            binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            // 网络正常时使用默认缓存策略
            binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        //设置链接默认内部跳转
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The newer overload forwards the URL string so both request paths share one
                // interception rule.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Returning null lets the web view fetch the resource itself, which also happens
                // once onDestroy has nulled the interceptor.
                if (webInterceptor != null)
                    return webInterceptor.interceptRequest(view, url);
                return null;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (webInterceptor != null)
                    webInterceptor.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A page of another site opens in the browser, away from the page's bridge.
                String host = Uri.parse(url).getHost();
                if (!url.startsWith("http") || host == null || host.equalsIgnoreCase(Uri.parse(pageUrl).getHost())) {
                    return false;
                }
                // If no app can handle the intent the trace is printed and true is still returned,
                // so the link is neither opened externally nor loaded here.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        //设置标题
        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // A non-empty page title replaces the toolbar title set in initView.
                if (!TextUtils.isEmpty(s)) {
                    initToolbar(binding.titleBar, true, s);
                }
            }
        });

        WebSettings settings = binding.webView.getSettings();
        // The sync manager is created before getInstance is called on it, then cookies are synced
        // before the page is bound.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is enabled only when the app is built with the
            // debuggable flag.
            X5WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 兼容模式加载混合内容
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        binding.webView.requestFocus();
        // Page JavaScript reaches the inner Android class as window.android, sharing the
        // interceptor's session client.
        binding.webView.addJavascriptInterface(new Android(webInterceptor.getSessionClient()), "android");

        // The view is handed to the interceptor only after settings, clients and the bridge are
        // all in place.
        if (webInterceptor != null) webInterceptor.bindWebView(binding.webView);
    }

    /**
     * 构建请求path
     */
    private String buildPageUrl() {
        // Builds pageUrl + "?data=" + URL-encoded JSON of six fields. A logged-out user gets
        // userId "0" and an empty session; debug is "true" only when the stored API host equals
        // the fixed host string. For a logged-out user the result looks like
        // P?data=%7B%22userId%22%3A%220%22...%7D, with key order left to HashMap. It reads
        // pageUrl, so the base URL must already be set, as initData does.
        Map<String, String> map = new HashMap<>(16);
        map.put("userId", UserLogin.hasLogin() ?
                UserLogin.getUserLogin().getUserId() : "0");
        map.put("debug", String.valueOf(ReadPrefs.getInstance().getApiHost()
                .equals("https://api.example")));
        map.put("session", UserLogin.hasLogin() ?
                UserLogin.getUserLogin().getSession() : "");
        map.put("version", ChannelHelper.getInstance().getVersionName(this));
        map.put("guid", DeviceIdUtils.getInstance().getGuid());
        map.put("sex", String.valueOf(ReadPrefs.getInstance().getSex()));

        String res;
        try {
            res = pageUrl + "?data=" +
                    URLEncoder.encode(JSON.toJSONString(map), "UTF-8");
            return res;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 下载并保存图片
     */
    public void onDownLoadImage(View view) {
        // Saving needs external storage write permission. On grant, imageSavable gates the save:
        // it flips to false before saving, stays false after success so further taps do nothing,
        // and is reset to true on failure so the user can retry. On denial only a message is shown
        // and the state is unchanged.
        PermissionRequester.getInstance().request(this, new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted(List<String> list) {
                if (imageSavable) {
                    // 只能点击一次
                    imageSavable = false;

                    // 保存图片
                    String path = PictureSaver.getInstance().saveViewAsPicture(binding.posterLayout);
                    // A null path means the poster could not be written.
                    if (path != null) {
                        MessageDialog dialog = new MessageDialog(WeChatGroupSendingActivity.this);
                        dialog.setMessage("图片已保存至" + path + "路径下").show();

                        // 调整按钮样式
                        imageSavable = false;
                        // Greys out the save button and turns the next button blue to point the
                        // user onward; imageSavable being false now also unlocks onDownLoadNext.
                        binding.saveImageButton.getDelegate()
                                .setBackgroundColor(ContextCompat.getColor(WeChatGroupSendingActivity.this,
                                        R.color.color_e6e6e6));
                        binding.saveImageButton.setTextColor(ContextCompat.getColor(WeChatGroupSendingActivity.this,
                                R.color.black));
                        binding.nextButton.getDelegate()
                                .setBackgroundColor(ContextCompat.getColor(WeChatGroupSendingActivity.this,
                                        R.color.color_0097fe));
                        binding.nextButton.setTextColor(ContextCompat.getColor(WeChatGroupSendingActivity.this,
                                R.color.white));
                    } else {
                        MessageDialog dialog = new MessageDialog(WeChatGroupSendingActivity.this);
                        dialog.setMessage("图片下载失败").show();
                        // Restoring the flag lets the next tap try again.
                        imageSavable = true;
                    }
                }
            }

            @Override
            public void onDenied(List<String> list) {
                // Denial leaves imageSavable untouched, so tapping again repeats the permission
                // request.
                MessageDialog dialog = new MessageDialog(WeChatGroupSendingActivity.this);
                dialog.setMessage(getString(R.string.component_my_get_permission_write)).show();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 下一步：隐藏下载区域并显示网页
     */
    public void onDownLoadNext(View view) {
        // imageSavable is false only after a successful save, since a failed save resets it;
        // before that, taps on next do nothing.
        if (!imageSavable) {
            hideViews(new View[]{binding.downloadLayout});
            showViews(binding.webView);
        }
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 注销webview资源
        hideViews(new View[]{binding.webView});
        binding.webView.destroy();

        // 释放拦截器
        if (webInterceptor != null) {
            webInterceptor.release();
            // Nulling the field makes the web view client callbacks, which check it, skip the
            // released interceptor.
            webInterceptor = null;
        }

        // 关闭高性能模式
        MTKController.getInstance().restoreCPU();
    }

    @Override
    protected void initData() {
        // pageUrl first holds the configured base URL, then is replaced by that URL plus the data
        // query; the interceptor receives the full URL, and the host comparison in
        // shouldOverrideUrlLoading is unaffected by the query.
        pageUrl = AppSettings.getWeChatGroupSendingUrl();
        pageUrl = buildPageUrl();
        webInterceptor = new WebInterceptor(pageUrl);
    }

    /**
     * Bridge registered as "android" for this screen; every postMessage call, whatever its param,
     * opens the invite-friend page, and the interceptor's session client is passed up to
     * BaseJsInterface.
     */
    final class Android extends BaseJsInterface {

        public Android(WebSessionClient interceptor) {
            super(interceptor);
        }

        @JavascriptInterface
        public void postMessage(String param) {
            // The param is ignored.
            AppRouter.getInstance().openInviteFriend(WeChatGroupSendingActivity.this);
        }
    }
}
