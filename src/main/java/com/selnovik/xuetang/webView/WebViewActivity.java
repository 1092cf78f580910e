/*
 * Shows a web page in an X5 WebView whose address comes from the launching intent. The address
 * gets a URL-encoded JSON "data" query built from the intent parameters and from device and user
 * info. The page's scripts drive the app through the object registered as "android", whose
 * postMessage dispatches on the message's fun field. injectComponent fills both presenters,
 * initData attaches them and reads the intent, and initView schedules setupWebView through the
 * handler and sets up pull-to-refresh. A "pay" message sets payChannel and asks payPresenter for
 * an order. The show...Parameter callbacks keep the order and launch the payment, and the sticky
 * pay-state events later verify the order and close the screen.
 */
package com.selnovik.xuetang.webView;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.bookShelf.UserSignInfo;
import com.selnovik.xuetang.bookSpecial.BookSpecialDetailActivity;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.login.UserState;
import com.selnovik.xuetang.ranking.RankType;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.welfarecenter.DaggerWelfareCenterComponent;
import com.selnovik.xuetang.welfarecenter.WelfareCenter;
import com.selnovik.xuetang.welfarecenter.WelfareCenterContract;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;
import com.selnovik.xuetang.welfarecenter.WelfareStatus;
import com.selnovik.xuetang.x5.X5WebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.pay.PayAliParameter;
import com.tortalor.baselayer.pay.PayAliState;
import com.tortalor.baselayer.pay.PayAliVerifyBean;
import com.tortalor.baselayer.pay.PayManager;
import com.tortalor.baselayer.pay.PayQQWalletParameter;
import com.tortalor.baselayer.pay.PayQQWalletState;
import com.tortalor.baselayer.pay.PayQQWalletVerifyBean;
import com.tortalor.baselayer.pay.PayVerifyState;
import com.tortalor.baselayer.pay.PayWeChatParameter;
import com.tortalor.baselayer.pay.PayWeChatState;
import com.tortalor.baselayer.pay.PayWeChatVerifyBean;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.DeviceUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.StringUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseActivity implements
        WebViewContract.View2, WelfareCenterContract.View2 {

    private static final String logTag = LogUtils.getInstance().getTag(WebViewActivity.class);

    /**
     * The user's chosen sex as text, read in initData; buildUrl puts it into the data map unless
     * the intent parameters already carry a "sex" key.
     */
    private String sex;

    String url;
    String title;
    /**
     * Unchecked cast from the "Parameter" extra; null when the extra is absent, which buildUrl
     * accepts.
     */
    Map<String, String> parameters;
    /**
     * Set only by a script "pay" message; each pay-state handler needs it non-null before it
     * verifies an order.
     */
    String payChannel;
    /**
     * The last URL built by buildUrl, rebuilt in setupWebView and again on every UserState event.
     */
    private String currentUrl;

    @Inject
    PaymentPresenter payPresenter;
    /**
     * Kept only when the server answered status 200; handleWeChatPayState reads its order id, and
     * the same holds for the QQ Wallet and Alipay fields below.
     */
    PayWeChatParameter weChatParameter;
    PayQQWalletParameter qqWalletParameter;
    PayAliParameter aliParameter;

    @Inject
    WelfareCenterPresenter welfarePresenter;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.webView)
    X5WebView x5WebView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;


    /**
     * Holds the activity through a WeakReference, so a delayed message still in the queue does not
     * keep a strong reference to it. Message 1 is the only one it acts on, and it calls
     * setupWebView on the main thread.
     */
    private static class ActivityHandler extends Handler {

        private final WeakReference<WebViewActivity> activityRef;

        public ActivityHandler(WebViewActivity activity) {

            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            WebViewActivity activity = activityRef.get();
            // The message is dropped once the activity has been collected.
            if (activity != null && activity.handler != null) {
                if (msg.what == 1) {
                    activity.setupWebView();
                }
            }
        }
    }

    private ActivityHandler handler = new ActivityHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void onStart() {

        super.onStart();
        // Events reach this screen only between onStart and onStop. Sticky events (user state, pay
        // states) posted in between are delivered again when the next register call is made.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {

        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        releaseResources();
    }

    /**
     * The web view is removed from its parent before destroy, and the field is set to null so that
     * hasWebHistory returns false afterwards. Detaching the presenters stops them from calling
     * back into a destroyed view.
     */
    protected void releaseResources() {

        if (x5WebView != null) {
            removeViews(new View[]{x5WebView});
            x5WebView.destroy();
            x5WebView = null;
        }
        if (payPresenter != null) {
            payPresenter.detachView();
        }
        if (welfarePresenter != null) {
            welfarePresenter.detachView();
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

        WebViewComponentImpl.builder()
                .setBaseComponent(appComponent)
                .build()
                .injectWebViewActivity(this);
        DaggerWelfareCenterComponent.builder()
                .baseComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {

        payPresenter.attachView(this);
        welfarePresenter.attachView(this);

        title = getIntent().getStringExtra("Title");
        url = getIntent().getStringExtra("Url");
        parameters = (Map<String, String>) getIntent().getSerializableExtra("Parameter");

        // A null or empty "Title" extra falls back to app_name; onReceivedTitle later replaces the
        // title with the page's own title when that is non-empty.
        if (title == null || "".equals(title) || title.length() <= 0) {
            initToolbar(toolbar, true, getResources().getString(R.string.app_name));
        } else {
            initToolbar(toolbar, true, title);
        }

        sex = String.valueOf(AppSettingsStore.getInstance().getUserChooseSex());

        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    /**
     * The toolbar arrow first walks back through web history and closes the screen only when there
     * is none; onKeyDown and onOptionsItemSelected follow the same rule.
     */
    void onNavigationClick(View v) {

        if (hasWebHistory()) {
            x5WebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void initView() {

        //设置延迟
        handler.sendEmptyMessageDelayed(1, 10L);

        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light)
        );
        // The pull distance is given in pixels; a shorter drag springs back without reloading.
        refreshLayout.setDistanceToTriggerSync(320);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setOnRefreshListener(this::reloadPage);

        //是否可以下拉
        refreshLayout.setTag(true);

        // 监听 WebView 的滑动事件
        x5WebView.setScrollViewListener(this::onScrollChanged);
    }

    final void reloadPage() {

        x5WebView.reload();
    }

    /**
     * Pull-to-refresh works only while the page is at its top. Example: the tag is true, the user
     * scrolls down, isScrolledToTop turns false, so refresh is disabled and the tag becomes false.
     * Further scrolling changes nothing until the page is back at the top, which enables it once
     * again.
     */
    void onScrollChanged(WebView webView, int l, int t, int oldl, int oldt) {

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
     * 初始化WebView
     */
    public void setupWebView() {

        //开始加载
        refreshLayout.setRefreshing(true);

        // The spinner started just above is stopped only in onPageFinished, so it keeps running
        // until a page has finished loading.
        x5WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // This client replaces whatever client X5WebView sets itself. shouldInterceptRequest still
        // calls x5WebView.webViewClient first and discards its result, then returns the default
        // response.
        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {

                x5WebView.webViewClient.shouldInterceptRequest(view, webResourceRequest);
                return super.shouldInterceptRequest(view, webResourceRequest);
            }


            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {

                super.onPageStarted(view, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                //加载完毕
                refreshLayout.setRefreshing(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning true keeps the web view from loading the link itself; openOtherSite
                // decides this and gets the original intent url as a second argument.
                return ActivityNavigator.getInstance().openOtherSite(WebViewActivity.this, s, url);
            }
        });
        x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (!TextUtils.isEmpty(s)) {
                    initToolbar(toolbar, true, s);
                }

                // Every received title is logged, including empty ones that leave the toolbar
                // unchanged.
                LogUtils.getInstance().debug(logTag,s);
            }
        });

        WebSettings settings = x5WebView.getSettings();

        CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
        CookieSyncManager.getInstance().sync();
        x5WebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents is on only when the app's ApplicationInfo has
            // FLAG_DEBUGGABLE set.
            x5WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 兼容模式
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        x5WebView.requestFocus();
        //    Android对象的方法就是暴露给js调用的。
        //       所有被暴露的方法要加上@JavascriptInterface ， 4.2以前无需加，但加了也不会出错。4.2后无此注解不对外暴露

        x5WebView.addJavascriptInterface(new Android(), "android");

        // buildUrl returns an empty string when no "Url" extra was given; then nothing is loaded
        // and the spinner set above is never cleared.
        currentUrl = buildUrl();
        if (!TextUtils.isEmpty(currentUrl) && currentUrl.length() > 0) {
            x5WebView.loadUrl(currentUrl);
        }
    }

    @Override
    public void showPayWeChatParameter(PayWeChatParameter parameter) {

        // Status 200 means success. Only then is the parameter kept and the payment launched;
        // otherwise the server's message is shown.
        if (parameter.status == 200) {
            weChatParameter = parameter;
            PayManager.getInstance().payWeChat(this, parameter);
        } else {
            new MessageDialog(this).setMessage(parameter.message).show();
        }
    }

    @Override
    public void showPayWeChatVerify(PayWeChatVerifyBean bean) {

        // After a verified payment, PayVerifyState is posted to other subscribers, and for a
        // logged-in user welfare task "10" is requested from welfarePresenter.
        if (bean.status == 200) {
            new MessageDialog(this).setMessage("支付成功").show();
            //发送消息
            EventBus.getDefault().post(new PayVerifyState());
            if (UserLogin.hasLogin()) {
                welfarePresenter.loadWelfareTask(UserLogin.getUserLogin().getUserId(), "10");
            }
        } else {
            new MessageDialog(this).setMessage(bean.message).show();
        }
    }

    @Override
    public void showPayQQWalletParameter(PayQQWalletParameter parameter) {

        // Same flow as the WeChat parameter, but through the QQ Wallet payment.
        if (parameter.status == 200) {
            qqWalletParameter = parameter;
            PayManager.getInstance().payQQWallet(this, parameter);
        } else {
            new MessageDialog(this).setMessage(parameter.message).show();
        }
    }

    @Override
    public void showPayQQWalletVerify(PayQQWalletVerifyBean bean) {

        // Same success handling as showPayWeChatVerify.
        if (bean.status == 200) {
            new MessageDialog(this).setMessage("支付成功").show();
            //发送消息
            EventBus.getDefault().post(new PayVerifyState());
            if (UserLogin.hasLogin()) {
                welfarePresenter.loadWelfareTask(UserLogin.getUserLogin().getUserId(), "10");
            }
        } else {
            new MessageDialog(this).setMessage(bean.message).show();
        }
    }

    @Override
    public void showPayAliParameter(PayAliParameter parameter) {

        // Same flow as the WeChat parameter, but through the Alipay payment.
        if (parameter.status == 200) {
            aliParameter = parameter;
            PayManager.getInstance().payAli(this, parameter);
        } else {
            new MessageDialog(this).setMessage(parameter.message).show();
        }
    }

    @Override
    public void showPayAliVerify(PayAliVerifyBean bean) {

        // Same success handling as showPayWeChatVerify.
        if (bean.status == 200) {
            new MessageDialog(this).setMessage("支付成功").show();
            //发送消息
            EventBus.getDefault().post(new PayVerifyState());
            if (UserLogin.hasLogin()) {
                welfarePresenter.loadWelfareTask(UserLogin.getUserLogin().getUserId(), "10");
            }
        } else {
            new MessageDialog(this).setMessage(bean.message).show();
        }
    }

    /**
     * The object the page reaches as "android". Its fields come from the outer activity, so a
     * script message can start screens and payments directly.
     */
    final class Android {

        /**
         * The rank types are saved once loaded (RankingPresenter saves them too); until then they
         * are loaded here and the message is handled again.
         */
        private void loadRankTypes(String msg) {
            // The request is signed with a timestamp, the common parameters (encrypted for
            // "rankingList" when needed) and a version-1 signature over both, and sent with the
            // helper's nonce.
            String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
            String paramstr = ApiRequestHelper.getInstance().encryptIfNeeded("rankingList", new Gson().toJson(ApiRequestHelper.getInstance().buildCommonParams()));
            String signature = ApiRequestHelper.getInstance().signVersion1("rankingList", timestamp, paramstr);
            BaseApplication.getInstance().getAppComponent().getApiService()
                    .fetchRankTypes("1.0", timestamp, ApiRequestHelper.getInstance().nonce, paramstr, signature)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rankTypes -> {
                        // The types are saved before postMessage runs again, so the replayed
                        // message finds them and navigates instead of fetching once more. A null
                        // result or an error drops the message.
                        if (rankTypes != null) {
                            AppSettingsStore.getInstance().saveBookRankTypes(rankTypes);
                            postMessage(msg);
                        }
                    }, Throwable::printStackTrace);
        }

        @JavascriptInterface
        public void postMessage(String msg) {

            LogUtils.getInstance().debug("webViewMale", "data == " + msg);
            Type type = new TypeToken<WebViewBean>() {
            }.getType();
            // A message without "fun" makes the switch throw NullPointerException, and several
            // cases also dereference data without a null check.
            WebViewBean webViewBean = new Gson().fromJson(msg, type);

            WebViewItemBean data = webViewBean.data;
            String function = webViewBean.fun;

            switch (function) {

                case "newWebview":
                    //传入web地址，跳转打开web界面
                    if (!StringUtils2.getInstance().isEmpty(data.url)) {
                        // openOtherSite gets the first chance at the link; only when it returns
                        // false is the link opened through openWebView, with data.data as
                        // parameters.
                        if (!ActivityNavigator.getInstance().openOtherSite(WebViewActivity.this, data.url, url)) {
                            ActivityNavigator.getInstance().openWebView(WebViewActivity.this, data.title, data.url, data.data);
                        }
                    }
                    break;
                case "bookRanking":
                    //进入排行榜
                    if (!StringUtils2.getInstance().isEmpty(data.rankType)) {
                        // Rank types are not stored yet, so they are fetched and this same message
                        // is handled again afterwards; break ends the current call.
                        if (AppSettingsStore.getInstance().getBookRankTypes() == null) {
                            loadRankTypes(msg);
                            break;
                        }
                        List<RankType> list = AppSettingsStore.getInstance().getBookRankTypes();
                        // Each stored entry whose type matches opens a ranking screen at its list
                        // index. Example: stored types [3, 7] and rankType "7" open index 1, with
                        // mode 1 unless the entry is named 畅销榜 or 新书榜, which use mode 2.
                        for (int i = 0; i < list.size(); i++) {
                            if (data.rankType.equals("" + list.get(i).getType())) {
                                if (!"畅销榜".equals(list.get(i).getName())
                                        && !"新书榜".equals(list.get(i).getName())) {
                                    ActivityNavigator.getInstance().openBookRanking(WebViewActivity.this, i, 1);
                                    LogUtils.getInstance().debug("畅销榜,新书榜", "1");
                                } else {
                                    ActivityNavigator.getInstance().openBookRanking(WebViewActivity.this, i, 2);
                                    LogUtils.getInstance().debug("畅销榜,新书榜", "2");
                                }
                            }
                        }
                    }
                    break;
                case "bookCategory":
                    //进入分类页面
                    if (!StringUtils2.getInstance().isEmpty(data.categoryId)) {
                        ActivityNavigator.getInstance().openBookCategoryList(WebViewActivity.this, data.categoryId);
                    }
                    break;
                case "bookDetail":
                    //进入书籍详情
                    if (!StringUtils2.getInstance().isEmpty(data.bookId)) {
                        // parseInt throws NumberFormatException when bookId is not a decimal
                        // integer.
                        ActivityNavigator.getInstance().openBookDetail(WebViewActivity.this, Integer.parseInt(data.bookId));
                    }
                    break;
                case "bookSpecialDetail":
                    //专题详情
                    if (!StringUtils2.getInstance().isEmpty(data.sid)) {
                        startActivity(new Intent(WebViewActivity.this, BookSpecialDetailActivity.class)
                                .putExtra("sid", data.sid)
                                .putExtra("imgUrl", data.imgUrl)
                                .putExtra("title", data.title)
                                .putExtra("des", data.des));
                    }
                    break;
                case "pay":
                    //支付
                    if (!StringUtils2.getInstance().isEmpty(data.payChannel)) {
                        // Kept in the activity field for the later pay-state handler. The product
                        // id and the logged-in user's id go to the presenter, and a channel other
                        // than the three listed does nothing.
                        payChannel = data.payChannel;

                        if (payChannel != null && !TextUtils.isEmpty(payChannel)) {
                            switch (payChannel) {
                                case "wxPayApp":
                                    payPresenter.payWeChat(payChannel, data.productId, UserLogin.getUserLogin().getUserId(), null, null, null, null);
                                    break;
                                case "qqPayApp":
                                    payPresenter.payQQWallet(payChannel, data.productId, UserLogin.getUserLogin().getUserId(), null, null, null, null);
                                    break;
                                case "aliPayApp":
                                    payPresenter.payAlipay(payChannel, data.productId, UserLogin.getUserLogin().getUserId(), null, null, null, null);
                                    break;
                            }
                        }
                    }
                    break;
                case "toNews":
                    ActivityNavigator.getInstance().openMainTab(WebViewActivity.this, 3, "");
                    break;
                case "beMaster":
                    //跳转至徒弟列表
                    ActivityNavigator.getInstance().openInviteApprentice(WebViewActivity.this);
                    break;
                case "withdrawOne":
                    //跳转至选中提现
                    ActivityNavigator.getInstance().openWithdrawDetailByTask(WebViewActivity.this, data.taskId);
                    break;
                case "login":
                    //启动登录场景
                    ActivityNavigator.getInstance().openMultipleLogin(WebViewActivity.this, ClassNameUtils.getInstance().getClassName(WebViewActivity.class), null);
                    break;
                case "feedback":
                    //跳转到反馈QQ群
                    if ("0".equals(webViewBean.data.type)) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=100000001&card_type=group&source=qrcode")));
                    } else {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=100000002&card_type=group&source=qrcode")));
                    }
                    break;
                // Tab-bar messages and any unknown function are ignored.
                case "hideTabBar":
                case "showTabBar":
                default:
                    break;
            }
        }
    }

    //返回顶部
    @OnClick(R.id.toolbar)
    public void onToolbar() {

        scrollToTop();
    }

    private void scrollToTop() {

        // Calls the page's own indexToTop script function, so the scroll works only on pages that
        // define it.
        x5WebView.loadUrl("javascript:indexToTop()");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserState(UserState userState) {

        currentUrl = null;
        currentUrl = buildUrl();
        if (!TextUtils.isEmpty(currentUrl)) {
            x5WebView.loadUrl(currentUrl);
            x5WebView.reload();
        }
    }

    //微信支付回调
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayWeChatState(PayWeChatState payWeChatState) {

        // new Handler() binds to the calling thread, which ThreadMode.MAIN makes the main thread,
        // and handling waits 1000 ms. This applies to all three pay states.
        new Handler().postDelayed(() -> handleWeChatPayState(payWeChatState), 1000L);

    }

    void handleWeChatPayState(PayWeChatState payWeChatState) {

        // A sticky state delivered before this screen started a WeChat payment finds
        // weChatParameter or payChannel null and does nothing.
        if ((weChatParameter != null) && (payChannel != null)) {
            if (payWeChatState == PayWeChatState.SUCCEED) {
                //微信商品订单校验
                payPresenter.queryWeChatOrder(payChannel, weChatParameter.getOrderId());
                // The order is verified by its order id, and the screen closes right after the
                // request is sent.
                finish();
            }
        }
    }

    //QQ钱包回调
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayQQWalletState(PayQQWalletState payQQWalletSate) {

        new Handler().postDelayed(() -> handleQQWalletPayState(payQQWalletSate), 1000L);
    }

    void handleQQWalletPayState(PayQQWalletState payQQWalletState) {

        // Same guard as the WeChat handler, here against a QQ Wallet state from before this screen
        // paid.
        if ((qqWalletParameter != null) && (payChannel != null)) {
            if (payQQWalletState == PayQQWalletState.SUCCEED) {
                //QQ钱包商品订单校验
                payPresenter.queryQQWalletOrder(payChannel, qqWalletParameter.getOrderId());
                finish();
            }
        }
    }

    //支付宝支付回调
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayAliState(PayAliState payAliState) {

        new Handler().postDelayed(() -> handleAliPayState(payAliState), 1000L);
    }

    void handleAliPayState(PayAliState payAliState) {

        // Same guard as the WeChat handler, here against an Alipay state from before this screen
        // paid.
        if ((aliParameter != null) && (payChannel != null)) {
            if (payAliState == PayAliState.SUCCEED) {
                //支付宝商品订单校验
                payPresenter.queryAlipayOrder(payChannel, aliParameter.getOrderId());
                finish();
            }
        }
    }

    private String buildUrl() {

        String urlWithData = "";
        if (!StringUtils2.getInstance().isEmpty(url)) {

            // Intent parameters go in first, so "sex" is the only key they can keep. version,
            // guid, userId, debug and session replace any parameter of the same name.
            Map<String, Object> infoMap = new HashMap<>(16);
            if (parameters != null && parameters.size() > 0) {
                for (String key : parameters.keySet()) {
                    infoMap.put(key, parameters.get(key));
                }
            }
            if (!infoMap.containsKey("sex")) {
                infoMap.put("sex", sex);
            }
            String version = AppVersionUtils.getInstance().getVersionName(BaseApplication.getInstance());
            infoMap.put("version", version);

            String guid = DeviceUtils.getInstance().getDeviceInfo(BaseApplication.getInstance());
            infoMap.put("guid", guid);

            String userId = UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0";
            infoMap.put("userId", userId);

            // debug is "true" only when the stored debug URL equals the test API address;
            // getDebugUrl must not return null here.
            infoMap.put("debug", String.valueOf(AppSettingsStore.getInstance().getDebugUrl().equals("https://api-test.example")));
            infoMap.put("session", UserLogin.hasLogin() ? UserLogin.getUserLogin().getSession() : "");
            try {
                // UTF-8 is a required charset, so the catch should not run; if it did, "" would be
                // returned and nothing would load.
                urlWithData = url + "?data=" + URLEncoder.encode(JSON.toJSONString(infoMap), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return urlWithData;
    }


    @Override
    public void showWelfareCenter(WelfareCenter welfareCenter) {

        // Only status 200 with state 100 posts the sticky FIRST_RECHARGE status; any other answer
        // is ignored.
        if (200 == welfareCenter.status) {
            LogUtils.getInstance().debug(logTag, welfareCenter.toString());
            if (100 == welfareCenter.state) {
                EventBus.getDefault().postSticky(WelfareStatus.FIRST_RECHARGE);
            }
        }
    }

    @Override
    public void showWelfareCenterList(List<WelfareCenter> welfareCenterList) {

    }

    public boolean hasWebHistory() {

        // This is null-safe, so it returns false after releaseResources has destroyed the web
        // view.
        return x5WebView != null && x5WebView.canGoBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key goes back in web history first; without history the default handling closes
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && hasWebHistory()) {
            x5WebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow follows the same rule as the back key.
        if (item.getItemId() == android.R.id.home && hasWebHistory()) {
            x5WebView.goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This and the remaining contract callbacks are left empty, because this screen shows no
     * content, empty, sign-info or base-bean state.
     */
    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showUserSignInfo(UserSignInfo userSignInfo) {

    }

    @Override
    public void showBaseBean(BaseBean baseBean) {

    }
}
