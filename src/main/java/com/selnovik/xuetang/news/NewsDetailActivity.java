/*
 * Shows one news item: an X5 WebView page whose URL is built from the news id and the login state,
 * plus recommended news, hot comments, like, collect and share controls, native ads and a timed
 * reading-progress reward. initData takes the item and its like and collection state from Intent
 * extras, then asks NewsPresenter for related news, comments and possibly red packets. The
 * presenter answers through the NewsContractView callbacks, which update fields such as likeState,
 * likeNum and collectionState before refreshing views. A 100 ms RxJava interval adds reading
 * progress in six-second windows, each opened by a resume, a page load or a touch, and keeps the
 * running total in an application-wide map. A Handler that polls scrollY detects when scrolling
 * stops, and a one-time guide popup then points at the expand button.
 */
package com.selnovik.xuetang.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.advertlibrary.model.AdvertModel;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.community.News;
import com.selnovik.xuetang.community.NewsDetail;
import com.selnovik.xuetang.community.ReadNewsIndex;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CustomScrollView;
import com.selnovik.xuetang.view.DrawableCenterTextView;
import com.selnovik.xuetang.view.popup.GuidePopup;
import com.selnovik.xuetang.view.readview.CircleProgressBar;
import com.selnovik.xuetang.visitorLogin.VisitorLogin;
import com.selnovik.xuetang.webView.WebUrls;
import com.selnovik.xuetang.x5.X5WebView;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.share.ShareDialog;
import com.tortalor.baselayer.share.ShareDispatcher;
import com.tortalor.baselayer.share.WebShare;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.DeviceUtils;
import com.tortalor.baselayer.utils.KeyboardUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.SharedPreferencesUtils;
import com.tortalor.baselayer.utils.StringUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class NewsDetailActivity extends BaseActivity implements NewsContract.NewsContractView {

    /**
     * Tag passed to every LogUtils call in this class.
     */
    private static final String logTag = LogUtils.getInstance().getTag(NewsDetailActivity.class);
    /**
     * 分享的图标
     */
    @Bind(R.id.news_comment_share_bottom)
    DrawableCenterTextView mNewsCommentShareBottom;
    @Bind(R.id.recyclerViewRecommend)
    RecyclerView mRecyclerViewRecommend;
    @Bind(R.id.news_comment_like)
    TextView newsCommentLike;
    @Bind(R.id.news_comment_unlike)
    TextView newsCommentUnlike;
    @Bind(R.id.recyclerViewComment)
    RecyclerView mRecyclerViewComment;
    @Bind(R.id.write_news_comment)
    EditText writeNewsComment;
    @Bind(R.id.news_comment_collection)
    DrawableCenterTextView mNewsCommentCollection;
    @Bind(R.id.news_comment_num)
    DrawableCenterTextView newsCommentNum;
    @Bind(R.id.bottom_toolbar)
    RelativeLayout bottomToolbar;
    @Bind(R.id.write_news_comment_content)
    EditText writeNewsCommentContent;
    @Bind(R.id.news_comment_bottom_send)
    TextView newsCommentBottomSend;
    @Bind(R.id.bottom_toolbar_write_comment)
    RelativeLayout bottomToolbarWriteComment;
    @Bind(R.id.layout_hot_comment)
    LinearLayout layoutHotComment;
    @Bind(R.id.news_loading)
    ImageView newsLoading;
    @Bind(R.id.content)
    LinearLayout content;
    @Bind(R.id.scrollView)
    CustomScrollView scrollView;
    @Bind(R.id.more_comment)
    TextView moreComment;
    @Bind(R.id.layout_content_like)
    LinearLayout layoutContentLike;
    @Bind(R.id.layout_content_native)
    LinearLayout layoutContentNative;
    @Bind(R.id.show_web_view)
    RelativeLayout showWebView;
    @Bind(R.id.layout_content_share)
    LinearLayout layoutContentShare;
    /**
     * 阅读进度，赚屏币
     */
    @Bind(R.id.news_read_num)
    TextView newsReadNum;
    @Bind(R.id.content_news_gold)
    FrameLayout contentNewsGold;
    @Bind(R.id.idea)
    TextView idea;
    /**
     * 进度条
     */
    @Bind(R.id.progressBar)
    CircleProgressBar progressBar;
    /**
     * Holds the latest batch delivered by either ad loader; each onADLoaded overwrites it before
     * looping over it.
     */
    private List<NativeExpressADView> adList;
    /**
     * h5的链接
     */
    private String webUrl;
    /**
     * 新闻的id
     */
    protected String newsId;
    /**
     * 点赞数量
     */
    private String likeNum;
    /**
     * 收藏的状态：未收藏（1）和已收藏（2）
     */
    private String collectionState;
    /**
     * 点赞的状态：没有点击（0），喜欢（1），和反对（2）
     */
    private String likeState = "0";
    /**
     * 分享的地方
     */
    private String shareTarget;
    private ShareDispatcher shareHelper;
    public final String pageMode = "1";
    /**
     * 来自的地方
     */
    private String fromSource;
    /**
     * 新闻详情的信息封装对象
     */
    private NewsDetail newsDetail;
    /**
     * 新闻的封装对象
     */
    private NewsRecommend recommend;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * 传入的新闻对象
     */
    private News news;
    /**
     * 基础url
     */
    private String baseWebUrl = WebUrls.getNewsUrl();
    /**
     * 首次点击进来为true
     */
    private boolean firstClick;
    /**
     * 请求的页码
     */
    private int pageIndex = 1;
    /**
     * 加载的评论每页大小
     */
    private int replyPageSize = 3;
    /**
     * 加载的推荐每页大小
     */
    private int pageSize = 2;
    /**
     * 评论
     */
    private NewsComment.Comment selectedComment;
    /**
     * Created anew on each tap of the bottom share icon. updateShare reads it later, so it is set
     * before any share response arrives.
     */
    ShareDialog shareDialog;
    private List<NewsRecommend> recommendList = new ArrayList<>();
    /**
     * 广告及其在推荐列表中的位置
     */
    private HashMap<NativeExpressADView, Integer> adPositions = new HashMap<>();
    /**
     * Captured once in initViews. onShowWebView reuses it to give the web view an explicit height.
     */
    private LinearLayout.LayoutParams webViewParams;

    @Inject
    NewsPresenter presenter;
    @Bind(R.id.x5WebView)
    X5WebView x5WebView;
    /**
     * 评论的类型
     */
    private String commentType = "1";
    private NewsRecommendAdapter recommendAdapter;
    private NewsCommentAdapter commentAdapter;
    /**
     * 红包可领取
     */
    private String redPacket;
    /**
     * 学金币的订阅
     */
    private Subscription progressSubscription;
    /**
     * Start of the current six-second counting window. It is reset only when checkReadProgress
     * restarts a stopped timer.
     */
    private long startTime;

    /**
     * scrollY seen at the previous poll. The handler compares it with the current value to decide
     * whether scrolling has stopped.
     */
    private int lastScrollY = 0;
    /**
     * Used only as the what code of the scroll-poll messages; the handler ignores messages with
     * any other code.
     */
    private int scrollMessage = 0xff67a8ef;
    /**
     * Progress units gained so far, 100 per tick. stopProgressTimer copies it into the application
     * progress map so that another detail screen can continue from it.
     */
    private int readProgress = 0;
    /**
     * Threshold of 35000 units. At 100 units per 100 ms tick, that is about 350 ticks, or roughly
     * six full six-second windows.
     */
    private int maxProgress = 35 * 1000;
    /**
     * Channel of the last inline share button tapped. shareNews reads it once the presenter
     * answers.
     */
    private String shareChannel;

    /**
     * Detects the end of a scroll by polling. Each message carries the scrolled view, and when
     * scrollY matches the last reading the scroll counts as finished. For example, readings of
     * 120, 260, 300 and 300 (starting from 0) repost three times and call onScrollIdle on the
     * fourth check.
     */
    private Handler scrollHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            View v = (View) msg.obj;
            if (msg.what == scrollMessage) {
                if (lastScrollY == v.getScrollY()) {
                    onScrollIdle();
                } else {
                    // Repost first, then record the new position, so the next check compares
                    // against this reading.
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollMessage, v), 5);
                    lastScrollY = v.getScrollY();
                }
            }
            // Returning false lets Handler also run its own handleMessage, which is the default
            // no-op here.
            return false;
        }
    });
    private GuidePopup guideDialog;

    @Override
    protected void onStart() {
        super.onStart();
        // Registered from onStart to onStop only, so onCommentEvent runs while the screen is
        // visible. Because that subscriber is sticky, an event posted while stopped is delivered
        // on the next register.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens a new reading window when the screen comes back, if the timer is not running.
        checkReadProgress();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops counting while the screen is hidden and saves readProgress to the shared map.
        stopProgressTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The counter is raised by one for each localStorage write in onPageFinished; it starts at
        // 0 when nothing is stored yet.
        int webViewCacheSize = (int) SharedPreferencesUtils.getInstance().get(this, "key_local_storage_size", 0);
        // After more than 50 writes, e.g. on the 51st, localStorage is cleared through JavaScript
        // and the counter restarts at 1. This runs before destroy because the script needs a live
        // WebView.
        if (webViewCacheSize > 50 && x5WebView != null) {
            x5WebView.evaluateJavascript("window.localStorage.clear();", null);
            SharedPreferencesUtils.getInstance().put(this, "key_local_storage_size", 1);
        }
        if (x5WebView != null) {
            hideViews(x5WebView);
            x5WebView.destroy();
            x5WebView = null;
        }
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
            guideDialog = null;
        }
        if (scrollHandler != null) {
            // Drops any queued scroll check so onScrollIdle cannot run on views of a destroyed
            // screen.
            scrollHandler.removeCallbacksAndMessages(null);
        }

        releasePresenter();
    }

    /**
     * Decides whether the reading reward is still open today and, if so, restarts the progress
     * timer with the saved total. Callers are onResume, the end of page loading and every touch on
     * scrollView.
     */
    private void checkReadProgress() {
        String lastProgressTime = AppSettingsStore.getInstance().getTodayProgress();
        if (!TextUtils.isEmpty(lastProgressTime)) {
            // The stored value is a millisecond timestamp written by showReadProgress on status
            // 206. If it falls on today, the reward is finished for today and the timer is not
            // started.
            if (TimeUtils.isToday(Long.valueOf(lastProgressTime))) {
                hideViews(progressBar);
                return;
            }
        }

        // Only logged-in users see the progress ring; onProgressTick also adds nothing for guests.
        if (UserLogin.hasLogin()) {
            showViews(progressBar);
        } else {
            hideViews(progressBar);
        }

        // Restarts only a stopped timer, so frequent touches do not stack several intervals or
        // reset startTime mid-window.
        if (isProgressTimerStopped()) {
            Map<String, Object> progressMap = BaseApplication.getInstance().getProgressMap();
            // The map lives in BaseApplication, so the total carries over between detail screens.
            // It is null before any timer has been stopped.
            if (progressMap.get("current_progress") == null) {
                readProgress = 0;
            } else {
                readProgress = (int) progressMap.get("current_progress");
            }
            // Opens a fresh six-second window measured by isReadTimeout.
            startTime = System.currentTimeMillis();
            progressBar.setProgress(readProgress);
            startProgressTimer();
        }
    }

    @Override
    protected int getLayoutId() {
        // Keeps the soft keyboard hidden when the screen opens, even though a comment EditText is
        // in the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return R.layout.activity_news_detail;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the news component on top of the app component and injects presenter. This must
        // happen before initData, which calls the presenter.
        NewsComponent newsCommunityComponent = NewsComponentImpl.builder().setAppComponent(appComponent).build();
        newsCommunityComponent.injectNewsDetail(this);
    }

    @Override
    protected void initData() {
        // Attaches first, because loadComments below sends requests whose answers come back
        // through this view.
        presenter.attachView(this);
        initToolbar(toolbar, true, "");
        // Values from a News extra set the id, the like and collection state, the like count and
        // the red-packet flag. Only this extra supplies redPacket and firstClick.
        if (getIntent().getSerializableExtra("news") != null) {
            news = (News) getIntent().getSerializableExtra("news");
            firstClick = getIntent().getBooleanExtra("isFirstClick", false);
            newsId = news.newsId;
            likeState = news.like;
            likeNum = news.likeNum;
            collectionState = news.collection;
            redPacket = news.redPacket;
        }
        // This extra is read after news, so when both are present, newsId and the like and
        // collection values come from the recommendation.
        if (getIntent().getSerializableExtra("newsRecommend") != null) {
            recommend = (NewsRecommend) getIntent().getSerializableExtra("newsRecommend");
            newsId = recommend.newsId;
            likeState = recommend.like;
            likeNum = recommend.likeNum;
            collectionState = recommend.collection;
        }
        if (getIntent().getSerializableExtra("newsDetail") != null) {
            newsDetail = (NewsDetail) getIntent().getSerializableExtra("newsDetail");
        }
        if (getIntent().getStringExtra("from") != null) {
            // Checked as a string extra but read through getSerializableExtra; onKeyDown compares
            // it with "notification".
            fromSource = (String) getIntent().getSerializableExtra("from");
        }
        // Requests go out before the progress ring is sized. Progress starts at 0, with a maximum
        // of 35000.
        loadComments();
        progressBar.setProgress(readProgress);
        progressBar.setMax(maxProgress);
    }

    /**
     * 加载广告、推荐、评论列表等信息
     */
    protected void loadComments() {
        // Ads are requested first. Their insert positions depend on recommendList, which is still
        // empty until appendRecommendList runs.
        loadExpressAd();
        if (UserLogin.hasLogin()) {
            // Page 1 with 2 recommended items and page 1 with 3 comments; the same sizes are used
            // again when comments are reloaded.
            presenter.loadRelatedNews(UserLogin.getUserLogin().getUserId(), newsId, String.valueOf(pageIndex), String.valueOf(pageSize));
            presenter.loadNewsComments(UserLogin.getUserLogin().getUserId(), newsId, commentType, String.valueOf(pageIndex), String.valueOf(replyPageSize));
            // A red-packet request is made only for a logged-in user, on the first opening, of an
            // item flagged "1".
            if ("1".equals(redPacket) && firstClick) {
                presenter.loadRedPackets(UserLogin.getUserLogin().getUserId());
            }
        } else {
            // Guests are identified by the visitor id when a visitor login exists, otherwise by
            // the device info string.
            presenter.loadRelatedNews(VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : DeviceUtils.getInstance().getDeviceInfo(this), newsId, String.valueOf(pageIndex), String.valueOf(pageSize));
            presenter.loadNewsComments(VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : DeviceUtils
                    .getInstance().getDeviceInfo(this), newsId, commentType, String.valueOf(pageIndex), String.valueOf(replyPageSize));
        }
    }

    /**
     * Shows third-party ads only when a stored advert model exists and its otherAdvert flag is
     * "1".
     */
    protected void loadExpressAd() {
        AdvertModel advertModel = AppSettingsStore.getInstance().getAdvertModel();
        if (advertModel != null && "1".equals(advertModel.getBody().getOtherAdvert())) {
            loadTopAd();
        }
    }

    private void loadTopAd() {
        // Full-width, auto-height express ads. loadAD(1) asks for a single ad.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        NativeExpressAD adManager = new NativeExpressAD(this, adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_TOP_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                LogUtils.getInstance().debug(logTag, String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", error
                        .getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                LogUtils.getInstance().debug(logTag, "onADLoaded: " + adList.size());
                NewsDetailActivity.this.adList = adList;
                for (int i = 0; i < NewsDetailActivity.this.adList.size(); i++) {
                    // The top ad goes to index 0. Since 0 is never greater than
                    // recommendList.size(), the insert always happens.
                    int position = 0;
                    LogUtils.getInstance().debug(logTag, "position: " + position);
                    if (position > recommendList.size()) {
                        return;
                    } else {
                        adPositions.put(NewsDetailActivity.this.adList.get(i), position);
                    }
                    NewsRecommend adItem = new NewsRecommend();
                    adItem.setADView(NewsDetailActivity.this.adList.get(i));
                    adItem.setItemType(0);
                    recommendAdapter.addData(position, adItem);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                LogUtils.getInstance().debug(logTag, "onRenderFail: " + adView.toString());
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                LogUtils.getInstance().debug(logTag, "onRenderSuccess: " + adView.toString());
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                // The middle ad is requested only after the top ad has been shown, so the two
                // loads happen one after the other.
                loadMidAd();
                LogUtils.getInstance().debug(logTag, "onADExposure: " + adView.toString());
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                LogUtils.getInstance().debug(logTag, "onADClicked: " + adView.toString());
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                LogUtils.getInstance().debug(logTag, "onADClosed: " + adView.toString());
                // Closing an ad takes its row out of the recommendation list and moves the other
                // stored ad positions up.
                if (recommendAdapter != null) {
                    // Removes the adapter item at this ad's current index.
                    removeAdItem(adView);
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                LogUtils.getInstance().debug(logTag, "onADLeftApplication: " + adView.toString());
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                LogUtils.getInstance().debug(logTag, "onADOpenOverlay: " + adView.toString());
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                LogUtils.getInstance().debug(logTag, "onADCloseOverlay");
            }
        });
        adManager.loadAD(1);
    }

    private void loadMidAd() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        NativeExpressAD adManager = new NativeExpressAD(this, adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_MID_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                LogUtils.getInstance().debug(logTag, String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", error
                        .getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                LogUtils.getInstance().debug(logTag, "onADLoaded: " + adList.size());
                NewsDetailActivity.this.adList = adList;
                for (int i = 0; i < NewsDetailActivity.this.adList.size(); i++) {
                    // The middle ad is meant for index 3. With fewer than 3 items in
                    // recommendList, e.g. 2, the check 3 > 2 returns without inserting, and any
                    // remaining ads in the batch are skipped too.
                    int position = 3;
                    LogUtils.getInstance().debug(logTag, "position: " + position);
                    if (position > recommendList.size()) {
                        return;
                    } else {
                        adPositions.put(NewsDetailActivity.this.adList.get(i), position);
                    }
                    NewsRecommend adItem = new NewsRecommend();
                    adItem.setADView(NewsDetailActivity.this.adList.get(i));
                    adItem.setItemType(0);
                    recommendAdapter.addData(position, adItem);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                LogUtils.getInstance().debug(logTag, "onRenderFail: " + adView.toString());
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                LogUtils.getInstance().debug(logTag, "onRenderSuccess: " + adView.toString());
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                // When the middle ad is shown, the first row of the comment list is redrawn.
                commentAdapter.notifyItemChanged(0);
                LogUtils.getInstance().debug(logTag, "onADExposure: " + adView.toString());
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                LogUtils.getInstance().debug(logTag, "onADClicked: " + adView.toString());
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                LogUtils.getInstance().debug(logTag, "onADClosed: " + adView.toString());
                if (recommendAdapter != null) {
                    removeAdItem(adView);
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                LogUtils.getInstance().debug(logTag, "onADLeftApplication: " + adView.toString());
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                LogUtils.getInstance().debug(logTag, "onADOpenOverlay: " + adView.toString());
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                LogUtils.getInstance().debug(logTag, "onADCloseOverlay");
            }
        });
        adManager.loadAD(1);
        // Refreshes adapter row 3 as soon as the request is issued.
        recommendAdapter.notifyItemChanged(3);
    }

    /**
     * Emits every 100 ms and runs onProgressTick on the main thread, because the views it updates
     * must be touched there.
     */
    public void startProgressTimer() {
        progressSubscription = Observable.interval(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onProgressTick);
    }

    /**
     * Adds 100 units per tick while the window is open. A window lasts 6000 ms, so it adds about
     * 6000 units, and about six windows fill the 35000 maximum.
     */
    void onProgressTick(Long aLong) {
        if (!UserLogin.hasLogin()) {
            return;
        } else if (isReadTimeout()) {
            stopProgressTimer();
            return;
        }
        // Example: at 34900, one tick makes 35000, which reaches getMax(). The total then resets
        // to 0 and the read reward is requested once.
        readProgress += 100;
        progressBar.setProgress(readProgress);
        if (readProgress >= progressBar.getMax()) {
            readProgress = 0;
            presenter.loadReadNews(UserLogin.getUserLogin().getUserId(), DeviceUtils.getInstance().getDeviceInfo(NewsDetailActivity.this));
        }
    }

    private boolean isReadTimeout() {
        long currentTime = System.currentTimeMillis();
        // The window is measured from startTime, not from the last touch, so scrolling inside a
        // window does not extend it.
        if (currentTime - startTime >= 6 * 1000) {
            return true;
        }
        return false;
    }

    private void stopProgressTimer() {
        // With no timer ever started, nothing is saved. Otherwise the total is saved even if the
        // subscription had already ended.
        if (progressSubscription == null) {
            return;
        } else if (!progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
        BaseApplication.getInstance().getProgressMap().put("current_progress", readProgress);
    }

    /**
     * True when no timer exists or the last one was unsubscribed; checkReadProgress restarts only
     * in that case.
     */
    private boolean isProgressTimerStopped() {
        if (progressSubscription == null) {
            return true;
        } else if (!progressSubscription.isUnsubscribed()) {
            return false;
        }
        return true;
    }

    @Override
    protected void initViews() {
        initWebView();
        setupRecommendList();
        setupCommentList();
        shareHelper = new ShareDispatcher(NewsDetailActivity.this);
        // The cast needs the web view's parent in the layout to be a LinearLayout.
        webViewParams = (LinearLayout.LayoutParams) x5WebView.getLayoutParams();
        // Tapping the toolbar scrolls the page back to the top.
        toolbar.setOnClickListener(this::scrollToTop);
        updateLikeState();
        setupScrollListener();
        updateCollectionState();
        bindWriteCommentFocus();
    }

    void scrollToTop(View v) {
        scrollView.smoothScrollTo(0, 0);
    }

    private void releasePresenter() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Removes a closed ad's row and moves the positions of the other ads below it up by one.
     * Example: ads at 0 and 3; closing the one at 0 removes row 0 and changes the other entry to
     * 2.
     */
    private void removeAdItem(NativeExpressADView adView) {
        // Unboxing the removed value needs adView to have an entry in adPositions.
        int position = adPositions.remove(adView);
        recommendAdapter.remove(position);
        for (Map.Entry<NativeExpressADView, Integer> entry : adPositions.entrySet()) {
            if (entry.getValue() > position) {
                entry.setValue(entry.getValue() - 1);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupScrollListener() {
        scrollView.setOnTouchListener(this::onScrollTouch);
    }

    /**
     * Any touch may open a new reading window. On finger lift, polling starts 5 ms later to find
     * when the fling settles.
     */
    boolean onScrollTouch(View v, MotionEvent event) {
        checkReadProgress();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollMessage, v), 5);
                break;
            default:
                break;
        }
        // Returning false leaves the event to scrollView, so normal scrolling still happens.
        return false;
    }

    /**
     * isViewFullyVisible returns false only when the whole expand button is on screen, so the
     * guide is offered exactly when showWebView is fully visible after a scroll.
     */
    private void onScrollIdle() {
        if (!isViewFullyVisible(showWebView)) {
            showGuideIfNeeded();
        }
    }

    /**
     * 返回 true 表示该视图没有完整显示在屏幕上
     */
    private boolean isViewFullyVisible(View view) {
        Rect rect = new Rect();
        boolean localVisibleRect = view.getGlobalVisibleRect(rect);
        int heightVisible = rect.height();
        int widthVisible = rect.width();
        // Example: a 1080x400 view with a visible rect of 1080x250 fails the height test, so the
        // method returns true.
        if (localVisibleRect && heightVisible >= view.getMeasuredHeight() && widthVisible >= view.getMeasuredWidth()) {
            return !localVisibleRect;
        }
        return true;
    }

    @Override
    public void showReadProgress(final ReadNews readNews) {
        // 200 counts a rewarded read, 206 means today's reward is finished, and any other status
        // shows the server message.
        if (readNews.status == 200) {
            // A current count above the total is ignored without any change to the views.
            if (Integer.parseInt(readNews.current) > Integer.parseInt(readNews.total)) {
                return;
            }
            EventBus.getDefault().post(new ReadNewsIndex());
            // Example: current "3" and total "10" are passed in that order into the read_news_num
            // format.
            newsReadNum.setText(String.format(getResources().getString(R.string.read_news_num), readNews.current, readNews.total));
            showViews(contentNewsGold);
            // The gold badge hides itself after 2 seconds; the subscription is kept in rxBus.
            Subscription subscription = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::hideGoldTimer);
            rxBus.add(subscription);
        } else if (readNews.status == 206) {
            LogUtils.getInstance().info(logTag, "showReadNews STATUS_206");
            hideViews(progressBar);
            // Storing now as today's stamp makes checkReadProgress hide the ring and skip the
            // timer for the rest of the day.
            AppSettingsStore.getInstance().setTodayProgress(String.valueOf(System.currentTimeMillis()));
        } else {
            new MessageDialog(this).setMessage(readNews.message).show();
        }
    }

    void hideGoldTimer(Long aLong) {
        hideViews(contentNewsGold);
    }

    @Override
    public void showResult(BaseBean baseBean) {
        // On a successful red-packet claim, the same gold badge shows the fixed text for 2
        // seconds.
        if (200 == baseBean.status) {
            newsReadNum.setText("红包新闻");
            showViews(contentNewsGold);
            Subscription subscription = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::hideGoldDelayed);
            rxBus.add(subscription);
        }
    }

    void hideGoldDelayed(Long aLong) {
        hideViews(contentNewsGold);
    }

    private void bindWriteCommentFocus() {
        writeNewsComment.setOnFocusChangeListener(this::onWriteCommentFocus);
    }

    void onWriteCommentFocus(View v, boolean hasFocus) {
        // The top field is only a placeholder. Focus moves to the real editor in
        // bottomToolbarWriteComment, and the placeholder loses focus so the next tap fires this
        // listener again.
        if (v.hasFocus()) {
            if (UserLogin.hasLogin()) {
                showViews(bottomToolbarWriteComment);
                hideViews(bottomToolbar);
                writeNewsCommentContent.requestFocus();
                writeNewsComment.clearFocus();
                KeyboardUtils.getInstance().showKeyboard(NewsDetailActivity.this, writeNewsCommentContent);
            } else {
                // Guests are sent to login instead, and the placeholder is cleared so it does not
                // keep focus.
                writeNewsComment.clearFocus();
                ActivityNavigator.getInstance().openMultipleLogin(this, ClassNameUtils.getInstance().getClassName(NewsDetailActivity.class), null);
            }
        }
    }

    private void setupCommentList() {
        commentAdapter = new NewsCommentAdapter(null);
        mRecyclerViewComment.setAdapter(commentAdapter);
        mRecyclerViewComment.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is turned off on the list, leaving it to the outer
                // scrollView.
                return false;
            }
        };
        mRecyclerViewComment.setLayoutManager(manager);
        commentAdapter.setOnItemChildClickListener(this::onCommentChildClick);
    }

    void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.bookPraiseNum:
                // The tapped comment is kept so that showNetworkError can update its count when
                // the thumbs-up result arrives.
                selectedComment = commentAdapter.getData().get(position);
                if (UserLogin.hasLogin()) {
                    presenter.thumbsUpNewsComment(UserLogin.getUserLogin().getUserId(), selectedComment.pid);
                } else {
                    ActivityNavigator.getInstance().openMultipleLogin(NewsDetailActivity.this, ClassNameUtils.getInstance().getClassName(NewsDetailActivity.class), null);
                }
                break;
            case R.id.report:
                // Reporting only shows a success message; no request is sent.
                new MessageDialog(NewsDetailActivity.this).setMessage(getString(R.string.news_report_success)).show();
                break;
        }
    }

    private void setupRecommendList() {
        recommendAdapter = new NewsRecommendAdapter(null);
        mRecyclerViewRecommend.setAdapter(recommendAdapter);
        mRecyclerViewRecommend.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerViewRecommend.setLayoutManager(manager);
        recommendAdapter.setOnItemClickListener(this::onRecommendItemClick);
    }

    void onRecommendItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewsRecommend currentRecommend = (NewsRecommend) recommendAdapter.getData().get(position);
        // Clears any ad view reference on the item before it is handed to the next detail screen.
        currentRecommend.setADView(null);
        ActivityNavigator.getInstance().openNewsDetailRecommend(this, currentRecommend);
    }

    /**
     * 判断收藏状态，更新状态图标
     */
    private void updateCollectionState() {
        // "1" is not collected and "2" is collected. Any other value leaves the icon's selection
        // unchanged.
        if ("1".equals(collectionState)) {
            mNewsCommentCollection.setSelected(false);
        } else if ("2".equals(collectionState)) {
            mNewsCommentCollection.setSelected(true);
        }
    }

    /**
     * 点赞的状态：没有点击（0），喜欢（1），和反对（2）
     */
    private void updateLikeState() {
        // Only "1" selects the like button; "0" and "2" both clear it. Other values keep the
        // current selection, and the count text is always rewritten.
        if ("0".equals(likeState)) {
            newsCommentLike.setSelected(false);
        } else if ("1".equals(likeState)) {
            newsCommentLike.setSelected(true);
        } else if ("2".equals(likeState)) {
            newsCommentLike.setSelected(false);
        }
        newsCommentLike.setText(String.format(getString(R.string.news_detail_comment_like), likeNum));
    }

    @Override
    public void showNewsList(List<News> newsList) {

    }

    @Override
    public void showRecommendList(List<NewsRecommend> recommends) {

    }

    @Override
    public void appendRecommendList(List<NewsRecommend> recommends) {
        if (recommends.size() > 0) {
            // recommendList becomes the adapter's own data list, so the ad callbacks compare their
            // positions against the real item count.
            recommendList = recommendAdapter.getData();
            recommendAdapter.addData(recommends);
            showViews(mRecyclerViewRecommend);
        }
    }

    @Override
    public void showContent() {
        if (!NetworkUtils2.getInstance().isWifi(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void updateComment(NewsComment newsComment) {
        // With no comments, the hot comment section is hidden and the badge and more-button are
        // not touched.
        if (newsComment.total > 0) {
            showViews(layoutHotComment);
            commentAdapter.setNewData(newsComment.list);
            // The badge on the comment icon shows the server total, e.g. 12, not the 3 items
            // loaded.
            QBadgeView qBadgeView = new QBadgeView(this);
            qBadgeView.bindTarget(newsCommentNum).setBadgeTextSize(9, true).setBadgePadding(5, true)
                .setBadgeBackgroundColor(ContextCompat.getColor(this, R.color.color_ff4f21)).setBadgeNumber(newsComment.total).stroke(Color.WHITE, 1, true)
                .setShowShadow(false);
            // Only 3 comments are loaded per page, so the more-button appears when the total
            // exceeds 3, e.g. at 4.
            if (newsComment.total > 3) {
                showViews(moreComment);
            } else {
                hideViews(moreComment);
            }
            // Clearing the editor here also covers the reload after a comment is posted.
            writeNewsCommentContent.setText("");
            if (news != null) {
                // The new count is written into the object passed in, which onKeyDown later posts
                // on the event bus.
                news.setCommentNum(String.valueOf(newsComment.total));
            }
            if (recommend != null) {
                recommend.setCommentNum(String.valueOf(newsComment.total));
            }
        } else {
            hideViews(layoutHotComment);
        }
    }

    @Override
    public void showComment(NewsComment newsComment) {

    }

    @Override
    public void showEmpty(BaseBean baseBean) {
        // Result of posting a comment. On 200 the editor closes and page 1 of comments is
        // reloaded, so updateComment refreshes the list and the count.
        if (200 == baseBean.status) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.book_review_reply_success)).show();
            KeyboardUtils.getInstance().hideKeyboard(NewsDetailActivity.this, writeNewsCommentContent);
            hideViews(bottomToolbarWriteComment);
            showViews(bottomToolbar);
            presenter.loadNewsComments(UserLogin.getUserLogin().getUserId(), newsId, commentType, String.valueOf(pageIndex), String.valueOf(replyPageSize));
        } else {
            new MessageDialog(this).setMessage(baseBean.message).show();
        }
    }

    @Override
    public void showNetworkError(BaseBean baseBean) {
        // Result of thumbsUpNewsComment for selectedComment. On 200 the count is raised locally,
        // e.g. "4" becomes "5", without a reload.
        if (baseBean.status == 200) {
            new MessageDialog(this).setMessage(R.string.thumb_sup).show();
            selectedComment.setIsThumbUp(String.valueOf(true));
            selectedComment.setThumbUpNum(String.valueOf(Integer.parseInt(selectedComment.thumbUpNum) + 1));
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showShare(NewsShare newsShare) {

    }

    @Override
    public void updateShare(NewsShare newsShare) {
        // Result of the bottom share dialog. The content goes to shareDialog, which must exist
        // from onNewsCommentShareBottom, and is sent to the target kept by setShareTarget.
        if (200 == newsShare.status) {
            WebShare webShare;
            webShare = new WebShare(NewsDetailActivity.this);
            webShare.setThumbUrl(newsShare.image);
            webShare.setTitle(newsShare.content);
            webShare.setDescription(newsShare.desc);
            webShare.setUrl(newsShare.shareUrl);
            webShare.share();
            shareDialog.setContent(webShare);
            shareDialog.shareTo(shareTarget);
        } else {
            new MessageDialog(this).setMessage(newsShare.message).show();
        }
    }

    @Override
    public void shareNews(NewsShare newsShare) {
        // Result for the inline share buttons. The content is sent through shareHelper to the
        // channel the tapped button stored.
        if (200 == newsShare.status) {
            WebShare webShare;
            webShare = new WebShare(NewsDetailActivity.this);
            webShare.setThumbUrl(newsShare.image);
            webShare.setTitle(newsShare.content);
            webShare.setDescription(newsShare.desc);
            webShare.setUrl(newsShare.shareUrl);
            webShare.share();
            shareHelper.setContent(webShare);
            shareHelper.shareTo(shareChannel, "");
        } else {
            new MessageDialog(this).setMessage(newsShare.message).show();
        }
    }

    @Override
    public void showLoading(BaseBean baseBean) {

    }

    @Override
    public void hideLoading(BaseBean baseBean) {

        // Result of collectNews. On 200 the state flips, "1" to "2" or "2" to "1", together with
        // the icon. Other states are left as they are.
        if (200 == baseBean.status) {
            if ("1".equals(collectionState)) {
                mNewsCommentCollection.setSelected(true);
                collectionState = "2";
            } else if ("2".equals(collectionState)) {
                mNewsCommentCollection.setSelected(false);
                collectionState = "1";
            }
            // Only one object is updated, preferring news over recommend.
            if (news != null) {
                news.setCollection(collectionState);
            } else if (recommend != null) {
                recommend.setCollection(collectionState);
            }
        } else {
            new MessageDialog(this).setMessage(baseBean.message).show();
        }
    }

    @Override
    public void showFailure(BaseBean baseBean) {

    }

    @Override
    public void showError(BaseBean baseBean) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLikeResult(BaseBean baseBean) {
        if (200 == baseBean.status) {
            // likeState was set by the tapped button before the request, so it tells which way to
            // change the count. Example: "1" with likeNum "12" gives "13" and a selected button.
            if ("1".equals(likeState)) {
                likeNum = String.valueOf(Integer.parseInt(likeNum) + 1);
                newsCommentLike.setSelected(true);
                newsCommentLike.setText(String.format(getString(R.string.news_detail_comment_like), likeNum));
                if (news != null) {
                    news.setLikeNum(likeNum);
                    news.setLike("1");
                } else if (recommend != null) {
                    // For a recommendation, only the like flag is stored, not the count.
                    recommend.setLike("1");
                }
            } else if ("2".equals(likeState)) {
                // Unliking lowers the count only if the item was currently liked, e.g. "13" to
                // "12". Otherwise the count stays the same.
                if (newsCommentLike.isSelected()) {
                    likeNum = String.valueOf(Integer.parseInt(likeNum) - 1);
                }
                newsCommentLike.setSelected(false);
                newsCommentLike.setText(String.format(getString(R.string.news_detail_comment_like), likeNum));
                if (news != null) {
                    news.setLikeNum(likeNum);
                    news.setLike("2");
                } else if (recommend != null) {
                    recommend.setLike("2");
                }
            }
        } else {
            new MessageDialog(NewsDetailActivity.this).setMessage(baseBean.message).show();
        }
    }

    /**
     * 初始化WebView配置
     */
    public void initWebView() {
        // The client hides the loading image, writes the news detail into the page's localStorage
        // and then opens a reading window once loading is done.
        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true tells the WebView the URL is handled elsewhere. Nothing here
                // loads it, so links tapped inside the page do not navigate.
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onScaleChanged(WebView webView, float v, float v1) {
                super.onScaleChanged(webView, v, v1);
                LogUtils.getInstance().debug(logTag, x5WebView.getContentHeight() * v1 + "");
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (newsLoading != null) {
                    hideViews(newsLoading);
                }

                // When a NewsDetail extra exists, its JSON, encoded by StringUtils2, is stored
                // under "news" plus the id, e.g. "news7". Each write raises the counter checked in
                // onDestroy.
                if (newsDetail != null) {
                    String jsonString = JSONObject.toJSONString(newsDetail);
                    String encodeJson = StringUtils2.encode(jsonString, true);
                    String key = "news" + newsDetail.newsId;
                    String script = "window.localStorage.setItem('" + key + "','" + encodeJson + "');";
                    webView.evaluateJavascript(script, null);
                    int webViewCacheSize = (int) SharedPreferencesUtils.getInstance().get(NewsDetailActivity.this, "key_local_storage_size", 0);
                    webViewCacheSize = webViewCacheSize + 1;
                    SharedPreferencesUtils.getInstance().put(NewsDetailActivity.this, "key_local_storage_size", webViewCacheSize);

                    LogUtils.getInstance().info(logTag, "key = " + key);
                    LogUtils.getInstance().info(logTag, "newsDetailJson = " + encodeJson);
                    LogUtils.getInstance().info(logTag, "js = " + script);
                }

                // The native content section is shown only after the page finishes loading.
                showViews(content);
                // This is where the first reading window opens once the article is on screen.
                checkReadProgress();
            }
        });
        x5WebView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = x5WebView.getSettings();
        x5WebView.setLayerType(View.LAYER_TYPE_NONE, null);
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        x5WebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is on only for builds with the debuggable flag set.
            X5WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, compatibility mode is used for pages that mix secure and
            // plain content.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        x5WebView.requestFocus();
        // The URL is built after the settings are applied, so the first load uses them. Nothing is
        // loaded when the builder returns an empty string.
        webUrl = buildWebUrl();
        if (!TextUtils.isEmpty(webUrl) && webUrl.length() > 0) {
            x5WebView.loadUrl(webUrl);
            // 完整链接带有 session，日志里只记基础地址
            LogUtils.getInstance().error(logTag, baseWebUrl);
        }
    }

    /**
     * Packs sex, userId ("0" for guests), debug, session ("" for guests) and newsId into one JSON
     * object, URL-encoded as the single data parameter. For example {"newsId":"7"} becomes
     * ?data=%7B%22newsId%22%3A%227%22%7D. JSON key order follows HashMap iteration. Returns ""
     * when baseWebUrl is empty or encoding fails.
     */
    private String buildWebUrl() {
        if (!StringUtils2.getInstance().isEmpty(baseWebUrl)) {
            Map<String, String> urlParams = new HashMap<>(16);
            urlParams.put("sex", String.valueOf(AppSettingsStore.getInstance().getUserChooseSex()));
            urlParams.put("userId", UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
            // Gives the string "true" or "false", from comparing the stored debug URL with a fixed
            // address.
            urlParams.put("debug", String.valueOf(AppSettingsStore.getInstance().getDebugUrl().equals("https://api-debug.example")));
            urlParams.put("session", UserLogin.hasLogin() ? UserLogin.getUserLogin().getSession() : "");
            urlParams.put("newsId", newsId);
            try {
                return baseWebUrl + "?data=" + URLEncoder.encode(JSON.toJSONString(urlParams), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    @OnClick(R.id.news_comment_unlike)
    public void onNewsCommentUnlike() {
        // The state is set before the request because showLikeResult reads it to decide between +1
        // and -1.
        likeState = "2";
        if (UserLogin.hasLogin()) {
            presenter.likeNews(UserLogin.getUserLogin().getUserId(), newsId, likeState);
        } else {
            presenter.likeNews(VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : DeviceUtils.getInstance().getDeviceInfo
                (NewsDetailActivity.this), newsId, likeState);
        }
    }

    @OnClick(R.id.news_comment_like)
    public void onNewsCommentLike() {
        likeState = "1";
        if (UserLogin.hasLogin()) {
            presenter.likeNews(UserLogin.getUserLogin().getUserId(), newsId, likeState);
        } else {
            presenter.likeNews(VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : DeviceUtils.getInstance().getDeviceInfo
                (NewsDetailActivity.this), newsId, likeState);
        }
    }

    @OnClick(R.id.news_comment_collection)
    public void onNewsCommentCollection() {
        // The request asks for the opposite state: "1" sends "2" and "2" sends "1". The new state
        // is applied only in hideLoading, after the server answers.
        if (UserLogin.hasLogin()) {
            if ("1".equals(collectionState)) {
                presenter.collectNews(UserLogin.getUserLogin().getUserId(), newsId, "2");
            } else if ("2".equals(collectionState)) {
                presenter.collectNews(UserLogin.getUserLogin().getUserId(), newsId, "1");
            }
        } else {
            ActivityNavigator.getInstance().openMultipleLogin(NewsDetailActivity.this, ClassNameUtils
                .getInstance().getClassName(NewsDetailActivity.class), null);
        }
    }

    @OnClick(R.id.news_comment_share_bottom)
    public void onNewsCommentShareBottom() {
        // A new dialog is made per tap. Its callback passes the chosen target to setShareTarget.
        shareDialog = new ShareDialog(this, true);
        shareDialog.setListener(this::setShareTarget);
        shareDialog.show();
        MobclickAgent.onEvent(this, "xinwenfx");
    }

    void setShareTarget(String shareTarget) {
        if (UserLogin.hasLogin()) {
            presenter.shareNews(UserLogin.getUserLogin().getUserId(), newsId, shareTarget);
        } else {
            presenter.shareNews(VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : DeviceUtils.getInstance().getDeviceInfo
                (NewsDetailActivity.this), newsId, shareTarget);
        }
        // Kept for updateShare, which sends the content to this target once the share data
        // arrives.
        this.shareTarget = shareTarget;
    }

    @OnClick(R.id.news_comment_num)
    public void onNewsCommentNum() {
        // Opens the comment list for whichever item this screen was opened with, preferring news.
        // With neither, nothing happens.
        if (news != null) {
            ActivityNavigator.getInstance().openNewsComments(NewsDetailActivity.this, news, NewsDetailActivity.class.getSimpleName());
        } else if (recommend != null) {
            ActivityNavigator.getInstance().openNewsCommentsRecommend(NewsDetailActivity.this, recommend, NewsDetailActivity.class.getSimpleName());
        }
    }

    @OnClick(R.id.more_comment)
    public void onMoreComment() {
        onNewsCommentNum();
    }

    @OnClick(R.id.news_comment_bottom_send)
    public void onNewsCommentBottomSend() {
        // Empty or blank text is rejected first, then the trimmed length must pass
        // isCommentLengthValid.
        if (TextUtils.isEmpty(writeNewsCommentContent.getText().toString().trim())) {
            new MessageDialog(NewsDetailActivity.this).setMessage(R.string.submit_can_not_null).show();
            return;
        } else if (!isCommentLengthValid()) {
            new MessageDialog(NewsDetailActivity.this).setMessage(getString(R.string.news_comment_num_error)).show();
            return;
        }
        // getUserLogin is used without a login check because the send button sits in the editor
        // bar, which onWriteCommentFocus shows only to logged-in users.
        presenter.postNewsComment(UserLogin.getUserLogin().getUserId(), newsId, writeNewsCommentContent.getText().toString().trim());
    }

    public boolean isCommentLengthValid() {
        // Accepts trimmed lengths from 5 to 50. For example, "hello" (5) passes, while "hi" (2)
        // and a 51-character text do not.
        if (writeNewsCommentContent.getText().toString().trim().length() > 4 && writeNewsCommentContent.getText().toString().trim
            ().length() < 51) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open editor. Back with the editor closed posts news and leaves to
        // the main tab when the screen was opened from a notification.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && isViewVisible(bottomToolbarWriteComment)) {
            writeNewsCommentContent.clearFocus();
            KeyboardUtils.getInstance().hideKeyboard(NewsDetailActivity.this, writeNewsCommentContent);
            hideViews(bottomToolbarWriteComment);
            showViews(bottomToolbar);
            // Returning true consumes the key, so the screen stays open and only the editor
            // closes.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (news != null) {
                // Posting news passes on the like, collection and comment values this screen wrote
                // into it.
                EventBus.getDefault().post(news);
            }
            if ("notification".equals(fromSource)) {
                ActivityNavigator.getInstance().openMainTab(this, 3, null);
                NewsDetailActivity.this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reloads page 1 of comments on a THUMB_UP event, so counts changed elsewhere show here. It
     * relies on a logged-in user.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent commentEvent) {
        if (commentEvent == CommentEvent.THUMB_UP) {
            presenter.loadNewsComments(UserLogin.getUserLogin().getUserId(), newsId, commentType, String.valueOf(pageIndex), String.valueOf
                (replyPageSize));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the share SDK so it can finish a share that went through another
        // app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("deprecation")
    @OnClick(R.id.show_web_view)
    public void onShowWebView() {
        hideViews(showWebView);
        showViews(layoutContentLike, layoutContentShare, idea);
        // The height is the content height times the page scale, e.g. 2000 times 1.5 gives 3000
        // px, so the full article shows inside the outer scroll view.
        webViewParams.height = (int) (x5WebView.getContentHeight() * x5WebView.getScale());
        x5WebView.setLayoutParams(webViewParams);
        layoutContentNative.invalidate();
    }

    @OnClick(R.id.news_share_wx)
    public void onNewsShareWx() {
        // 发送事件统计
        shareChannel = "WECHAT";
        if (UserLogin.hasLogin()) {
            presenter.notifyNewsShare(UserLogin.getUserLogin().getUserId(), newsId, shareChannel);
        } else {
            presenter.notifyNewsShare(VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : DeviceUtils.getInstance().getDeviceInfo
                (NewsDetailActivity.this), newsId, shareChannel);
        }
        MobclickAgent.onEvent(this, "weixinxinwenfx");
    }

    @OnClick(R.id.news_share_pyq)
    public void onNewsSharePyq() {
        shareChannel = "WECHATTIMELINE";
        if (UserLogin.hasLogin()) {
            presenter.notifyNewsShare(UserLogin.getUserLogin().getUserId(), newsId, shareChannel);
        } else {
            presenter.notifyNewsShare(VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : DeviceUtils.getInstance().getDeviceInfo
                (NewsDetailActivity.this), newsId, shareChannel);
        }
        MobclickAgent.onEvent(this, "pengyouqxinwenfx");
    }

    @OnClick(R.id.news_share_qq)
    public void onNewsShareQq() {
        shareChannel = "QQ";
        if (UserLogin.hasLogin()) {
            presenter.notifyNewsShare(UserLogin.getUserLogin().getUserId(), newsId, shareChannel);
        } else {
            presenter.notifyNewsShare(VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : DeviceUtils.getInstance().getDeviceInfo
                (NewsDetailActivity.this), newsId, shareChannel);
        }
        MobclickAgent.onEvent(this, "QQxinwenfx");
    }

    @OnClick(R.id.news_share_qqkj)
    public void onNewsShareQqkj() {
        shareChannel = "QZONE";
        if (UserLogin.hasLogin()) {
            presenter.notifyNewsShare(UserLogin.getUserLogin().getUserId(), newsId, shareChannel);
        } else {
            presenter.notifyNewsShare(VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : DeviceUtils.getInstance().getDeviceInfo
                (NewsDetailActivity.this), newsId, shareChannel);
        }
        MobclickAgent.onEvent(this, "QQkjxinwenfx");
    }

    @OnClick(R.id.news_share_wb)
    public void onNewsShareWb() {
        shareChannel = "SINA";
        if (UserLogin.hasLogin()) {
            presenter.notifyNewsShare(UserLogin.getUserLogin().getUserId(), newsId, shareChannel);
        } else {
            presenter.notifyNewsShare(VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : DeviceUtils.getInstance().getDeviceInfo
                (NewsDetailActivity.this), newsId, shareChannel);
        }
    }

    private void showGuideIfNeeded() {
        // Defaults to true, so the guide shows until markGuideShown stores false.
        boolean isFirstIn = (boolean) SharedPreferencesUtils.getInstance().get(this, "first_enter_news_detail", true
        );
        // A guide that is already showing is not stacked with another.
        if ((isFirstIn && (guideDialog == null || !guideDialog.isShowing()))) {
            showGuideDialog();
        }
    }

    private void showGuideDialog() {
        guideDialog = new GuidePopup(this);
        guideDialog.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_0098fe));
        guideDialog.setContent(getString(R.string.guide_news_detail_content));
        guideDialog.getContent().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        guideDialog.setOnDismissListener(this::markGuideShown);
        // Positioning is posted to showWebView so it runs after layout, when the button's screen
        // position is known.
        showWebView.post(this::positionGuideDialog);
    }

    final void markGuideShown() {
        // Runs when the popup is dismissed, so the guide appears only once per install.
        SharedPreferencesUtils.getInstance().put(this, "first_enter_news_detail", false);
    }

    final void positionGuideDialog() {
        int[] location = new int[2];
        showWebView.getLocationOnScreen(location);

        guideDialog.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = guideDialog.getContentView().getMeasuredHeight();
        // The popup is placed above the button: its top is the button's top minus the popup height
        // and an offset. For example, a top of 1200, a height of 150 and an offset of 30 give
        // 1020.
        int offset = getResources().getDimensionPixelSize(R.dimen.y36);
        guideDialog.showAtLocation(showWebView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1] - height - offset);
    }
}
