/*
 * Hosts a web story page in an X5WebView inside a pull-to-refresh container, with native buttons
 * for categories, recruiting and writing. loadData checks connectivity and rebuilds the WebView
 * through initViews. A delayed handler message then calls loadWebView, which loads the home URL
 * built by buildUrl from app, device, user and category settings. A stored category that gains a
 * cover, the refresh button and a sticky success event each rerun loadData. Pages call back
 * through the android JavaScript object, honoured only when the current page shares scheme, host
 * and port with the home URL.
 */
package com.selnovik.xuetang.bookStore;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.chat.chatBookCategory.ChatBookCategoryContract;
import com.selnovik.xuetang.chat.chatBookCategory.ChatBookCategoryEnum;
import com.selnovik.xuetang.chat.chatBookCategory.ChatBookCategoryPresenter;
import com.selnovik.xuetang.chat.chatBookCategory.ChatBookCategoryTag;
import com.selnovik.xuetang.chat.chatBookCategory.DaggerChatBookCategoryComponent;
import com.selnovik.xuetang.chat.di.ClickLogPresenter;
import com.selnovik.xuetang.chat.di.DaggerChatComponent;
import com.selnovik.xuetang.chat.myCreation.MyCreationActivity;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.ActivityLinkFind;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.visitorLogin.VisitorLogin;
import com.selnovik.xuetang.webView.WebViewBean;
import com.selnovik.xuetang.webView.WebViewItemBean;
import com.selnovik.xuetang.webView.WebUrls;
import com.selnovik.xuetang.x5.X5WebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.DeviceUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.ScreenUtils;
import com.tortalor.baselayer.utils.StringUtils2;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 撩书
 */
public class ChatFragment extends BaseFragment implements ChatBookCategoryContract.View2{
    /**
     * Holds the fragment weakly, so a pending delayed message does not keep a destroyed fragment
     * alive; message 1 triggers loadWebView.
     */
    private MessageHandler handler = new MessageHandler(this);
    private String baseUrl = WebUrls.getStoryIndexUrl();//首页地址
    private String currentUrl;//当前访问url
    /**
     * Written in onPageStarted and read by the JavaScript bridge through isPageFromBaseUrl;
     * volatile makes the latest page URL visible to whichever thread runs the bridge.
     */
    private volatile String pageUrl;//当前页面url
    @Bind(R.id.layoutNoWifi)//断网
    LinearLayout layoutNoWifi;
    @Bind(R.id.viewParent)
    FrameLayout viewParent;
    @Bind(R.id.imgCategory)
    ImageView imgCategory;
    @Bind(R.id.imgRecruit)
    ImageView imgRecruit;//招募
    @Bind(R.id.createNewBook)//写书
    ImageView createNewBook;
    @Bind(R.id.layout_base_title)
    RelativeLayout layoutBaseTitle;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Created afresh by each initViews call and destroyed in onDestroy; stays null until a load
     * happens with network available.
     */
    X5WebView webView;
    @Inject
    ChatBookCategoryPresenter presenter;
    @Inject
    ClickLogPresenter statsTracker;
    /**
     * Set only by showLinkFind for a status-200 result; clickRecruit does nothing while it is
     * null.
     */
    private ActivityLinkFind recruitActivity;//招募活动

    /**
     * 生命周期
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Registering here means a sticky ChatBookCategoryEnum posted while the fragment was
        // paused is delivered on resume; onPause unregisters to match.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        //清除webView资源
        if(webView != null){
            // The view is hidden and its history and cache are cleared before destroy. The field
            // is then nulled so scrollToTop and later checks see no view.
            hideViews(webView);
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 初始化注入框架
     *
     * @param appComponent appComponent
     */
    @Override
    protected void initPresenter(AppComponent appComponent) {
        // Two components fill the two @Inject fields, the category presenter and the click logger;
        // loadData and the click handlers assume both are set.
        DaggerChatBookCategoryComponent.builder().baseComponent(appComponent).build().injectChatFragment(ChatFragment.this);
        DaggerChatComponent.builder().initialize(appComponent).build().inject(this);
    }

    /**
     * 获取布局
     *
     * @return layout id
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void loadData() {
        // Attaches on every call, since refresh, category updates and the sticky event all
        // re-enter here.
        presenter.attachView(this);
        // Without network no WebView is created: the offline panel shows and the recruit and write
        // buttons stay hidden until a later loadData finds a connection.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(getActivity())) {
            showViews(layoutNoWifi);
            hideViews(imgRecruit, createNewBook);
            return;
        }
        // The offline panel is hidden and the buttons are shown only after 500 ms, while initViews
        // and the recruit request run at once.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                hideViews(layoutNoWifi);
                showViews(imgRecruit, createNewBook);
            }
        }, 500);// 0.5s后执行
        initViews();
        presenter.loadLinkFind("RECRUIT");
    }

    private void initViews() {
        // Any previous WebView is removed and destroyed first, so repeated loadData calls never
        // stack views in viewParent.
        if (webView != null) {
            viewParent.removeView(webView);
            webView.destroy();
        }
        webView = new X5WebView(getActivity(), null);
        viewParent.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // loadWebView runs through MessageHandler about 10 ms later, on a later turn of the main
        // message loop rather than inline.
        handler.sendEmptyMessageDelayed(1, 10);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(),android.R.color.holo_purple), ContextCompat.getColor(getActivity(),android.R.color.holo_blue_bright), ContextCompat.getColor(getActivity(),android.R.color.holo_orange_light), ContextCompat.getColor(getActivity(),android.R.color.holo_red_light));
        refreshLayout.setDistanceToTriggerSync(320);// 手指下拉320像素的时候，就触发下拉刷新
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);// 设置圆圈的背景颜色
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the current page; onPageFinished then stops the spinner.
                webView.reload();
            }
        });
        // The spinner starts before any page loads. The tag records that the layout is currently
        // enabled, which is the state the scroll listener reads.
        refreshLayout.setRefreshing(true);
        refreshLayout.setTag(true);
        webView.setScrollViewListener(new X5WebView.ScrollViewListener() {
            @Override
            public void onScrollChanged(WebView webView, int x, int y, int oldx, int oldy) {
                // Pull-to-refresh is enabled only while the page is at its top, so a downward drag
                // inside a scrolled page scrolls it instead of refreshing. The Boolean tag mirrors
                // the enabled state so setEnabled runs only on a change: scrolling from y=0 to
                // y=40 disables once, and later moves skip the call.
                if (X5WebView.isScrolledToTop(ChatFragment.this.webView)) {
                    if(!Boolean.valueOf(refreshLayout.getTag().toString())){
                        refreshLayout.setEnabled(true);
                        refreshLayout.setTag(true);
                    }
                } else {
                    if(Boolean.valueOf(refreshLayout.getTag().toString())){
                        refreshLayout.setEnabled(false);
                        refreshLayout.setTag(false);
                    }
                }
            }
        });
    }

    /**
     * 初始化webView并加载首页
     */
    public void loadWebView(){
        // Must run after initViews has created webView. It replaces the client, enables debugging
        // only for debuggable builds, exposes the bridge and then loads the URL from buildUrl.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The X5WebView's own client sees each request first, but its result is discarded
                // and the default response is returned.
                webView.webViewClient.shouldInterceptRequest(view, request);
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records the URL before the page runs, so isPageFromBaseUrl judges bridge
                // messages against the page now loading.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the URL itself; the navigator
                // decides, using baseUrl, whether the URL opens elsewhere.
                return ActivityNavigator.getInstance().openOtherSite(getActivity(), url, baseUrl);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().sync();
        //默认使用缓存
        webView.getSettings().setCacheMode(-1);
        // Remote debugging follows the FLAG_DEBUGGABLE bit of the installed app, so builds without
        // that flag keep it off.
        if (Build.VERSION.SDK_INT>=19)
            webView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        if (Build.VERSION.SDK_INT>=21){
            settings.setMixedContentMode(2);
        }
        // After focus is requested, the bridge is exposed under the name android, which page
        // scripts call as android.postMessage(json).
        webView.requestFocus();
        //js交互对象
        webView.addJavascriptInterface(new Android(),"android");
        //load url
        if (!NetworkUtils2.getInstance().isNetworkAvailable(getActivity())) {
            // Offline, the WebView stays configured but loads nothing.
            showViews(layoutNoWifi);
            return;
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                hideViews(layoutNoWifi);
            }
        }, 500);// 0.5s后执行
        currentUrl = buildUrl();
        // buildUrl returns an empty string when baseUrl is empty or encoding fails, and in that
        // case no page loads.
        if(!"".equals(currentUrl) && currentUrl.length() > 0){
            webView.loadUrl(currentUrl);
        }
    }

    /**
     * 当前页面是否与首页同源
     */
    private boolean isPageFromBaseUrl() {
        // Reads the volatile field once so every check uses the same value.
        String url = pageUrl;
        if (StringUtils2.getInstance().isEmpty(url) || StringUtils2.getInstance().isEmpty(baseUrl)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    /**
     * 写书
     */
    @OnClick(R.id.createNewBook)
    public void clickCreateNewBook(){
        // Guests are sent to login with MyCreationActivity as the target. The click log then
        // records the logged-in user's id, else the visitor's, else an empty string.
        if(UserLogin.hasLogin()){
            ActivityNavigator.getInstance().toMyCreation(getActivity());
        }else{
            ActivityNavigator.getInstance().toLogin(getActivity(), ClassNameUtils.getInstance().getClassName(MyCreationActivity.class), null);
        }
        // 点击撩书页上"写书"按钮
        statsTracker.logCreationClick(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : (VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : ""), "CREATION");
    }

    /**
     * 构建url
     */
    private String buildUrl(){
        if(!StringUtils2.getInstance().isEmpty(baseUrl)){
            // All values go into one map that Gson turns into JSON; HashMap iteration decides the
            // key order in that JSON.
            Map<String, Object> map = new HashMap<>(16);
            map.put("version", AppVersionUtils.getInstance().getVersionName(BaseApplication.getInstance()));
            map.put("guid",DeviceUtils.getInstance().getDeviceInfo(BaseApplication.getInstance()));
            map.put("sex",String.valueOf(AppSettingsStore.getInstance().getSex()));
            // Users who are not logged in are sent userId 0.
            map.put("userId",UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
            // debug is the string true only when the stored API host equals this exact literal.
            map.put("debug", String.valueOf(AppSettingsStore.getInstance().getApiHost().equals("https://api-debug.example")));
            ChatBookCategoryTag chatBookCategoryTag = AppSettingsStore.getInstance().getChatCategoryTag();
            // With a stored category id, the id is sent and its cover is shown when present.
            // Otherwise the image is hidden and categories are requested so showCategories can
            // fill in the cover.
            if(chatBookCategoryTag != null && !StringUtils2.getInstance().isEmpty(chatBookCategoryTag.id)){
                map.put("categoryId",chatBookCategoryTag.id);
                if(!StringUtils2.getInstance().isEmpty(chatBookCategoryTag.subCover)){
                    imgCategory.setVisibility(View.VISIBLE);
                    Glide.with(getAppContext()).load(chatBookCategoryTag.subCover).into(imgCategory);
                }else{
                    imgCategory.setVisibility(View.GONE);
                    presenter.loadCategories();
                }
                LogUtils.getInstance().debug("ChatFragment","categoryId = " + chatBookCategoryTag.id);
            }else{
                // With no stored category, the image is hidden and categories are requested so
                // showCategories can choose a default.
                imgCategory.setVisibility(View.GONE);
                presenter.loadCategories();
            }
            Gson gson = new Gson();
            try {
                return baseUrl + "?data=" + URLEncoder.encode(gson.toJson(map), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }else{
            return "";
        }
    }

    /**
     * 设置撩书书库分类
     *
     * @param chatBookCategories 撩书书库分类数据
     */
    @Override
    public void showCategories(List<ChatBookCategoryTag> chatBookCategories) {
        // A null or empty list changes nothing.
        if(chatBookCategories != null && chatBookCategories.size() > 0){
            for(ChatBookCategoryTag chatBookCategoryTag : chatBookCategories){
                // With a stored tag, the server tag with the same id replaces it, refreshing
                // fields such as subCover. Without one, the tag whose name equals the literal
                // below becomes the stored tag. If nothing matches, the stored tag stays as it
                // was.
                if(AppSettingsStore.getInstance().getChatCategoryTag() != null){
                    if(AppSettingsStore.getInstance().getChatCategoryTag().id.equals(chatBookCategoryTag.id)){
                        AppSettingsStore.getInstance().setChatCategoryTag(chatBookCategoryTag);
                        break;
                    }
                }else{
                    if("热门推荐".equals(chatBookCategoryTag.name)){
                        AppSettingsStore.getInstance().setChatCategoryTag(chatBookCategoryTag);
                        break;
                    }
                }
            }
            ChatBookCategoryTag storedTag = AppSettingsStore.getInstance().getChatCategoryTag();
            // Reloads only once the stored tag has a cover, and with a cover buildUrl does not
            // request categories again, so this request-and-reload path cannot repeat endlessly.
            if(storedTag != null && !StringUtils2.getInstance().isEmpty(storedTag.subCover)){
                loadData();
            }
        }
    }

    /**
     * 查看招募活动
     * @param activity 招募活动
     */
    @Override
    public void showLinkFind(ActivityLinkFind activity) {
        // Only status 200 stores the activity and shows its cover; any other result leaves the
        // earlier value of recruitActivity in place.
        if(activity.status == 200){
            recruitActivity = activity;
            Glide.with(getAppContext()).load(activity.cover).into(imgRecruit);
        }
    }

    /**
     * 内容为空
     */
    @Override
    public void showEmpty() {
        hideViews(layoutNoWifi);
    }

    /**
     * 内容加载
     */
    @Override
    public void showContent() {

    }

    /**
     * 返回首页
     */
    @OnClick(R.id.layout_base_title)
    public void onLayoutBaseTitle() {
        scrollToTop();
    }

    /**
     * 回到顶部
     */
    private void scrollToTop(){
        if (webView != null) {
            // Calls the page's own indexToTop script function; nothing happens once onDestroy has
            // nulled the view.
            webView.loadUrl("javascript:indexToTop()");
        }
    }

    /**
     * 跳转分类
     */
    @OnClick({R.id.txt_base_category, R.id.imgCategory})
    public void clickCategory(){
        // The navigator receives the activity and a screenshot of the current screen without the
        // status bar.
        ActivityNavigator.getInstance().toCategory(getActivity(), ScreenUtils.getInstance().getScreenShotWithoutStatusBar(getActivity()));
    }

    /**
     * 招募
     */
    @OnClick(R.id.imgRecruit)
    public void clickRecruit(){
        // Taps before showLinkFind has stored a status-200 activity are ignored.
        if(recruitActivity != null){
            MobclickAgent.onEvent(getActivity(), "activity");
            ActivityNavigator.getInstance().toWebView(getActivity(),recruitActivity.title,recruitActivity.url, null);
            // 点击撩书页上招募的图片，进入到招募页面
            statsTracker.logRecruitClick(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : (VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : ""));
        }
    }

    /**
     * 刷新
     */
    @OnClick(R.id.refreshNet)
    public void clickRefreshNet(){
        loadData();
    }

    /**
     * 创建分类
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChatCategorySuccess(ChatBookCategoryEnum chatBookCategoryEnum){
        // Only SUCCEED reloads, and that event is then removed so the next onResume registration
        // does not deliver it again; other values stay sticky.
        if(ChatBookCategoryEnum.SUCCEED == chatBookCategoryEnum){
            loadData();
            //移除粘性事件
            EventBus.getDefault().removeStickyEvent(chatBookCategoryEnum);
        }
    }

    /**
     * js回调
     */
    final class Android {

        @JavascriptInterface
        public void postMessage(String data) {
            LogUtils.getInstance().debug("webView", "data == " + data);
            // Messages from pages on another scheme, host or port are dropped before any parsing.
            if (!isPageFromBaseUrl()) {
                return;
            }
            // The JSON carries fun naming the action and data holding its fields; a fun value
            // matching no branch does nothing.
            Type type = new TypeToken<WebViewBean>() {}.getType();
            WebViewBean webViewBean  = new Gson().fromJson(data,type);
            WebViewItemBean dataInfo = webViewBean.data;
            if("beginReader".equals(webViewBean.fun)){//开始阅读
                if(!StringUtils2.getInstance().isEmpty(dataInfo.coverUrl)){
                    // Opening the reader requires coverUrl to be non-empty, but the book id is
                    // read from the nested data map.
                    String bookId = (String) dataInfo.data.get("bookId");
                    ActivityNavigator.getInstance().toReader(getActivity(),bookId);
                }
            }else if("dialogueNewWebView".equals(webViewBean.fun)){//打开页面
                if(!StringUtils2.getInstance().isEmpty(dataInfo.url)){
                    ActivityNavigator.getInstance().toWebView(getActivity(),dataInfo.title,dataInfo.url, null);
                }
            }else if("downloadApp".equals(webViewBean.fun)){//下载不需要确认
                if(!StringUtils2.getInstance().isEmpty(dataInfo.url)){
                    String url = dataInfo.url;
                    // WebView calls must be made on its UI thread, while bridge methods may run on
                    // another thread, so the load is posted to the view.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(url);
                        }
                    });
                }
            }else if("downloadAppUrl".equals(webViewBean.fun)){//下载需要确认
                if(!StringUtils2.getInstance().isEmpty(dataInfo.url)){
                    ActivityNavigator.getInstance().toWebView(getActivity(),dataInfo.title,dataInfo.url, null);
                }
            }else if("launchAppDetail".equals(webViewBean.fun)){//唤起应用商城评分
                if(!StringUtils2.getInstance().isEmpty(dataInfo.appName)){
                    // Only appName is checked; marketKey is passed on as received.
                    String marketKey = dataInfo.marketKey;
                    AppVersionUtils.getInstance().launchAppDetail(getActivity(),dataInfo.appName,marketKey);
                }
            }
        }
    }

    /**
     * 页面消息处理
     */
    private static class MessageHandler extends Handler {

        private final WeakReference<ChatFragment> fragmentRef;

        public MessageHandler(ChatFragment chatFragment) {
            fragmentRef = new WeakReference<>(chatFragment);
        }

        @Override
        public void handleMessage(Message message) {
            // The fragment may already be collected, and its handler field is checked before
            // dispatch.
            ChatFragment chatFragment = fragmentRef.get();
            if(chatFragment != null){
                if (chatFragment.handler != null) {
                    // Only what 1, sent by initViews, is handled; other codes are ignored.
                    switch (message.what) {
                        case 1:
                            chatFragment.loadWebView();
                            break;
                    }
                }
            }
        }
    }
}
