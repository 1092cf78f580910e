/*
 * Shows one news article in an embedded web view together with a recommendation list, a short
 * comment list, like, collect and share actions, and a read-progress bar that fills while the user
 * keeps interacting. initData takes the article from intent extras, prepares the web view and asks
 * the presenters for recommendations and comments; the answers come back through the view
 * callbacks such as showRecommend, showComments and showNewsDetails. The article is either loaded
 * from a built URL or rendered locally from a NewsDetail, with CSS and script kept in a memory
 * cache. Reading time is counted in 50 ms ticks, and progress is kept in the memory cache under
 * "current_progress" so it carries over between pauses.
 */
package com.selnovik.xuetang.news.component.newsdetail;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.selnovik.advertlibrary.AdvertControlManager;
import com.selnovik.advertlibrary.model.AdvertModel;
import com.selnovik.advertlibrary.model.Style;
import com.selnovik.xuetang.mtk.MTKController;
import com.selnovik.xuetang.news.component.R;
import com.selnovik.xuetang.news.component.behavior.BehaviorLogPresenter;
import com.selnovik.xuetang.news.component.behavior.CommentContract;
import com.selnovik.xuetang.news.component.databinding.NewsDetailBinding;
import com.selnovik.xuetang.news.component.readlog.NewsDetailContract;
import com.selnovik.xuetang.news.component.readlog.ReadLogPresenter;
import com.selnovik.xuetang.news.component.router.NewsRouter;
import com.tortalor.baselayer.advert.AdvertDisplay;
import com.tortalor.baselayer.advert.AdvertHelper;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.base.SerializableMap;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.config.AppSettings;
import com.tortalor.baselayer.config.ConfigManager;
import com.tortalor.baselayer.manager.SlsLog;
import com.tortalor.baselayer.manager.SlsLogManager;
import com.tortalor.baselayer.prefs.ReadPrefs;
import com.tortalor.baselayer.share.ShareContent;
import com.tortalor.baselayer.share.ShareDialog;
import com.tortalor.baselayer.share.ShareManager;
import com.tortalor.baselayer.utils.AssetUtils;
import com.tortalor.baselayer.utils.SharedPreferencesUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.PermissionRequester;
import com.tortalor.baselayer.utils.DelayUtils;
import com.tortalor.baselayer.utils.JsonHelper;
import com.tortalor.baselayer.utils.KeyboardUtils;
import com.tortalor.baselayer.utils.TimeUtils2;
import com.tortalor.baselayer.utils.ConnectivityUtils;
import com.tortalor.baselayer.utils.DeviceIdUtils;
import com.tortalor.baselayer.utils.FileCacheUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.view.HighLightGuideView;
import com.tortalor.baselayer.x5.X5WebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.QBadgeView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class NewsDetailActivity extends BaseAppActivity implements NewsDetailContract.View, CommentContract.View, NewsContract.View, AdvertDisplay.Listener {

    private static final String logTag = LogUtils.getInstance().getTag(NewsDetailActivity.class);
    protected String newsId;
    protected String newsType;
    ShareDialog shareDialog;
    private News news;
    private String newsFrom;
    private String channelId;
    /**
     * Like state as the server sees it: "1" liked and "2" unliked, with "0" before anything is
     * known. The click handlers set it before the request is sent, and onLikeChanged reads it to
     * decide which way to update the count.
     */
    private String likeState = "0";
    /**
     * defaultState ("1") means not collected and "2" means collected. Any other value, including
     * null, leaves the collection button untouched in updateCollectionState.
     */
    private String collectionState;
    private String likeNum;
    /**
     * Channel picked in the share dialog, kept so showShare knows where to send the content once
     * the presenter answers.
     */
    private String shareChannel;
    public final String defaultState = "1";
    /**
     * Comment whose thumb-up button was tapped, remembered so onCommentThumbUp can update that
     * item when the request succeeds.
     */
    private NewsComment.Comment selectedComment;
    private String newsUrl;
    private String newsBaseUrl = AppSettings.getNewsDetailUrl();
    private NewsDetail newsDetail;
    /**
     * Details prefetched for the recommended items (loadNewsDetails with isCurrentNews false).
     * They are handed to the next detail screen and used as the content of behavior logs.
     */
    private List<NewsDetail> newsDetailList;
    private NewsPresenter newsPresenter;
    private String fromSource;
    /**
     * Lets the first refreshReadState call return early while no detail exists yet; the
     * page-finished callback calls it again later.
     */
    private boolean isFirst = true;
    private NewsRecommend recommendEntry;
    /**
     * Comments and recommendations both request page 1; comments ask for 3 items and
     * recommendations for 7.
     */
    private int pageNum = 1;
    private int pageSize = 3;
    private int recommendPageSize = 7;
    private String redPacket;
    private String commentSort = "1";
    private boolean isFirstClick;
    private NewsDetailRecommendAdapter recommendAdapter;
    private NewsCommentAdapter commentAdapter;
    private NewsDetailBinding binding;
    private ShareManager shareHelper;
    private String cssContent, jsContent;
    /**
     * Read progress in milliseconds, because each tick adds 50. A max of 35000 means 700 counted
     * ticks, or 35 seconds of counted reading, fill the bar.
     */
    private int readProgress = 0;
    private int readProgressMax = 35000;
    private Subscription progressSubscription;
    private ReadLogPresenter readLogPresenter;
    /**
     * Start and end of the visible period sent as a read log in onPause; both are reset to 0 after
     * upload.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Start of the current counting window; isReadTimeout stops the timer 6000 ms after this
     * moment.
     */
    private long progressStartTime;
    private boolean firstReadNews = true;
    private BehaviorLogPresenter behaviorLogPresenter;
    private SlsLog videoBehaviorLog;
    private LinearLayout.LayoutParams webViewParams;
    /**
     * Maps each SDK advert view to its slot: 0 for first, 1 for middle, 2 for last.
     */
    private HashMap<View, Integer> adViewPositions = new HashMap<>();
    @Override
    protected void setContentLayout() {
        // Keeps the keyboard hidden on entry so the comment field does not open it by itself.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        binding = DataBindingUtil.setContentView(this, R.layout.component_news_activity_news_detail);
    }

    @Override
    protected void initData() {
        // Paired with restoreCPU in onDestroy.
        MTKController.getInstance().boostCPU();
        newsPresenter = new NewsPresenter(this);
        newsPresenter.attachView(this);
        readLogPresenter = new ReadLogPresenter(this);
        readLogPresenter.attachView(this);
        behaviorLogPresenter = new BehaviorLogPresenter(this);
        behaviorLogPresenter.attachView(this);
        initToolbar(binding.toolbar,true,"");
        // A News extra fills the identifiers first. A "newsRecommend" JSON extra, when present as
        // well, overwrites them. Only a News supplies redPacket.
        if (getIntent().getSerializableExtra("news") != null) {
            news = (News) getIntent().getSerializableExtra("news");
            newsId = news.newsId;
            newsType = news.type;
            likeState = news.like;
            likeNum = news.likeNum;
            collectionState = news.collection;
            redPacket = news.redPacket;
            newsFrom = news.from;
            channelId = news.channelId;
        }
        isFirstClick = getIntent().getBooleanExtra("isFirstClick", false);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("newsRecommend"))) {
            // The recommendation arrives as a fastjson string, not as a Serializable, so it is
            // parsed here.
            recommendEntry = com.alibaba.fastjson.JSONObject.parseObject(getIntent().getStringExtra("newsRecommend"), NewsRecommend.class);
            newsId = recommendEntry.newsId;
            newsType = recommendEntry.type;
            likeState = recommendEntry.like;
            likeNum = recommendEntry.likeNum;
            collectionState = recommendEntry.collection;
            newsFrom = recommendEntry.from;
            channelId = recommendEntry.channelId;
        }
        // A prefetched detail can be passed in so the page can render without another request. Its
        // source is replaced by newsFrom when that is set.
        if (getIntent().getSerializableExtra("newsDetail") != null) {
            newsDetail = (NewsDetail) getIntent().getSerializableExtra("newsDetail");
            if (!TextUtils.isEmpty(newsFrom)) {
                newsDetail.setFrom(newsFrom);
            }
        }
        if (getIntent().getStringExtra("from") != null) {
            // Presence is checked as a string extra, and the value is read back as a Serializable
            // cast to String.
            fromSource = (String) getIntent().getSerializableExtra("from");
        }
        // initWebView runs before loadNewsData because it builds newsUrl and may start rendering
        // the article straight away.
        initWebView();
        loadNewsData();
        binding.readProgressBar.setProgress(readProgress);
        binding.readProgressBar.setMax(readProgressMax);
    }

    /**
     * Logged-in users are identified by user id and guests by device id. The red packet is claimed
     * only for a logged-in user when redPacket is "1" and the screen was opened with isFirstClick.
     */
    protected void loadNewsData() {
        if (UserLogin.hasLogin()) {
            newsPresenter.loadRecommend(UserLogin.getUserLogin().getUserId(), newsId, channelId, String.valueOf(pageNum), String.valueOf(recommendPageSize));
            newsPresenter.loadComments(UserLogin.getUserLogin().getUserId(), newsId, commentSort, String.valueOf(pageNum), String.valueOf(pageSize));
            if ("1".equals(redPacket) && isFirstClick) {
                newsPresenter.receiveRedPacket(UserLogin.getUserLogin().getUserId());
            }
        } else {
            newsPresenter.loadRecommend(DeviceIdUtils.getInstance().getDeviceId(), newsId, channelId, String.valueOf(pageNum), String.valueOf(recommendPageSize));
            newsPresenter.loadComments(DeviceIdUtils.getInstance().getDeviceId(), newsId, commentSort, String.valueOf(pageNum), String.valueOf(pageSize));
        }
    }

    /**
     * SDK adverts load only when both permissions are granted and the stored advert model has
     * control 1. Results arrive through onFirstAdvertLoaded, onMiddleAdvertLoaded and
     * onLastAdvertLoaded.
     */
    private void showAdvert() {
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
        if (PermissionRequester.getInstance().hasPermissions(this, permissions)) {
            AdvertModel advertModel = ReadPrefs.getInstance().getAdvertModel();
            if (advertModel != null) {
                if (advertModel.getBody() != null) {
                    if (1 == advertModel.getBody().getControl()) {
                        AdvertHelper.with(this).loadAdverts(1, this, advertModel.getBody().getRecommend().getStyle());
                    }
                }
            }
        }
    }

    /**
     * Replaces the placeholder at index 0 with an entry that wraps the first SDK view. It only
     * acts when that slot is still a placeholder (item type -2), so a server advert that
     * placeAdvert put there (type 5) is not overwritten.
     */
    @Override
    public void onFirstAdvertLoaded(List<? extends View> views) {
        if (recommendAdapter != null) {
            if (views.size() > 0) {
                NewsRecommend recommend0 = recommendAdapter.getData().get(0);
                // The check keeps the slot from being replaced twice and skips slots already
                // filled by a server advert.
                if (recommend0.getItemType() == -2) {
                    adViewPositions.put(views.get(0), 0);
                    NewsRecommend recommend = new NewsRecommend();
                    recommend.setADView(views.get(0));
                    recommend.setItemType(0);
                    recommendAdapter.getData().set(0, recommend);
                    // The change is notified for that single position, with payload 0, so only
                    // this row is rebound.
                    recommendAdapter.notifyItemChanged(0, 0);
                }
            }
        }
    }

    /**
     * Fills the middle placeholder at index 4. The size guard skips lists too short to have that
     * index.
     */
    @Override
    public void onMiddleAdvertLoaded(List<? extends View> views) {
        if (recommendAdapter != null) {
            if (views.size() > 0) {
                if (recommendAdapter.getData().size() > 4) {
                    // Index 4 matches insertPlaceholder(datas, 4) in showRecommend, which runs
                    // after the first placeholder has been inserted at 0.
                    NewsRecommend recommend0 = recommendAdapter.getData().get(4);
                    if (recommend0.getItemType() == -2) {
                        adViewPositions.put(views.get(0), 1);
                        NewsRecommend recommend = new NewsRecommend();
                        recommend.setADView(views.get(0));
                        recommend.setItemType(0);
                        recommendAdapter.getData().set(4, recommend);
                        recommendAdapter.notifyItemChanged(4, 0);
                    }
                }
            }
        }
    }

    /**
     * Fills the placeholder that appendPlaceholder always adds as the last item.
     */
    @Override
    public void onLastAdvertLoaded(List<? extends View> views) {
        if (recommendAdapter != null) {
            int index = recommendAdapter.getData().size() - 1;
            if (views.size() > 0) {
                NewsRecommend recommend0 = recommendAdapter.getData().get(index);
                if (recommend0.getItemType() == -2) {
                    adViewPositions.put(views.get(0), 2);
                    NewsRecommend recommend = new NewsRecommend();
                    recommend.setADView(views.get(0));
                    recommend.setItemType(0);
                    recommendAdapter.getData().set(index, recommend);
                    recommendAdapter.notifyItemChanged(index, 0);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens a new read-log period; recordReadTime closes it in onPause.
        startTime = System.currentTimeMillis();
        refreshReadState();
    }

    /**
     * Called from onResume, from every touch on the scroll view and from onPageFinished. It
     * decides whether the progress bar shows and starts counting when no timer is running.
     */
    private void refreshReadState() {
        // On the first resume with no detail yet the call is skipped; onPageFinished calls this
        // method again once the page is shown.
        if (newsDetail == null && isFirst) {
            isFirst = false;
            return;
        }
        // A failed page never counts reading time.
        if (binding.loadFailedLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        // Holds the time of the server's 206 answer in showReadNews. If that time is today, the
        // bar stays hidden and no timer starts for the rest of the day.
        String key = ReadPrefs.getInstance().getReadLimitTime();
        if (!TextUtils.isEmpty(key) && TimeUtils.isToday(Long.valueOf(key))) {
            hideViews(new View[]{binding.readProgressBar});
        } else {
            if (UserLogin.hasLogin()) {
                showViews(binding.readProgressBar);
                // The guide is tried once per screen instance; showFirstEnterGuide also limits it
                // across launches.
                if (firstReadNews) {
                    firstReadNews = false;
                    showFirstEnterGuide();
                }
            } else {
                hideViews(new View[]{binding.readProgressBar});
            }
            // A running timer is left alone, so touches do not extend its window. Once the
            // 6-second window closes, the next touch starts a new one. For example, a touch at t=0
            // counts about 120 ticks (6000 ms) and then stops until the user touches again.
            if (isTimerIdle()) {
                // Continues from the progress stopReadTimer saved, so partial progress carries
                // over to later pages.
                if (CacheMemoryUtils.getInstance().get("current_progress") == null) {
                    readProgress = 0;
                } else {
                    readProgress = (int) CacheMemoryUtils.getInstance().get("current_progress");
                }
                progressStartTime = System.currentTimeMillis();
                binding.readProgressBar.setProgress(readProgress);
                startReadTimer();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The read log is sent before stopping the timer; stopReadTimer saves progress for the
        // next resume.
        recordReadTime();
        stopReadTimer();
    }

    private void recordReadTime() {
        endTime = System.currentTimeMillis();
        LogUtils.getInstance().debug(logTag, "---" + startTime + "---" + endTime);
        // The user id is sent only when logged in and the device id only when not. The fixed "2"
        // and the two timestamps are sent as strings of milliseconds.
        readLogPresenter.uploadReadLog(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "",
                newsId,
                UserLogin.hasLogin() ? "" : DeviceIdUtils.getInstance().getDeviceId(),
                "",
                String.valueOf(2),
                String.valueOf(startTime),
                String.valueOf(endTime));
        startTime = 0;
        endTime = 0;
    }

    private void setupTouchListener() {
        // Returning false lets the scroll view handle the touch as usual; the listener only
        // restarts counting.
        binding.scrollView.setOnTouchListener((v, event) -> {
            refreshReadState();
            return false;
        });
    }

    public void startReadTimer() {
        if (binding.loadFailedLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        // Ticks every 50 ms on the main thread. onBackpressureDrop discards ticks the main thread
        // cannot keep up with, so dropped ticks add no progress.
        progressSubscription = Observable
                .interval(50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe(aLong -> {
                    // Guests let the interval keep running but never advance progress.
                    if (!UserLogin.hasLogin()) {
                        return;
                    }
                    if (isReadTimeout()) {
                        stopReadTimer();
                        return;
                    }
                    // Each tick adds 50, so readProgress roughly equals counted milliseconds.
                    readProgress += 50;
                    binding.readProgressBar.setProgress(readProgress);
                    // When the bar is full, progress restarts at 0 and one completed read is
                    // reported. The server's answer comes back through showReadNews.
                    if (readProgress >= binding.readProgressBar.getMax()) {
                        readProgress = 0;
                        newsPresenter.reportReadProgress(UserLogin.getUserLogin().getUserId(), DeviceIdUtils.getInstance().getDeviceId());
                    }
                }, throwable -> {
                    LogUtils.getInstance().error(logTag, "onSubscribeCheck35Seconds: " + throwable.getMessage());
                });
    }

    private boolean isReadTimeout() {
        // Measured from progressStartTime, which refreshReadState sets each time it starts the
        // timer.
        return System.currentTimeMillis() - progressStartTime >= 6000;
    }

    private void stopReadTimer() {
        // Null before the first start, for example when the page failed or never finished loading.
        if (progressSubscription == null) {
            return;
        }
        if (!progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
        // Saved even if the subscription had already ended, so the value read by refreshReadState
        // is always the latest.
        CacheMemoryUtils.getInstance().put("current_progress", readProgress);
    }

    /**
     * Idle means never started or already unsubscribed; only then may refreshReadState start a new
     * timer.
     */
    private boolean isTimerIdle() {
        if (progressSubscription == null) {
            return true;
        }
        if (!progressSubscription.isUnsubscribed()) {
            return false;
        }
        return true;
    }

    @Override
    public void showReadNews(ReadNews readNews) {
        // 200 shows the "current of total" tip for 2 seconds when current does not exceed total.
        // Both values are parsed with Integer.parseInt, so non-numeric strings throw.
        if (readNews.status == 200) {
            if (Integer.parseInt(readNews.current) <= Integer.parseInt(readNews.total)) {
                binding.readNewsNumText.setText(String.format(getResources().getString(R.string.read_news_num), readNews.current, readNews.total));
                showViews(binding.readNewsTip);
                Subscription subscription = Observable
                        .timer(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            hideViews(new View[]{binding.readNewsTip});
                        });
                // Handing the timer to rxManager ties it to the screen's other managed
                // subscriptions.
                rxManager.add(subscription);
            }
        } else if (readNews.status == 206) {
            LogUtils.getInstance().info(logTag, "showReadNews STATUS_206");
            hideViews(new View[]{binding.readProgressBar});
            ReadPrefs.getInstance().setReadLimitTime(String.valueOf(System.currentTimeMillis()));
        } else {
            new MessageDialog(this).setMessage(readNews.message).show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showReward(BaseBean test) {
        // Only a 200 answer shows the reward tip, which hides itself after 2 seconds.
        if (200 == test.status) {
            showViews(binding.rewardTip);
            Subscription subscription = Observable
                    .timer(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        hideViews(new View[]{binding.rewardTip});
                    });
            rxManager.add(subscription);
        }
    }

    @Override
    protected void initListener() {
        initRecommendList();
        initCommentList();
        shareHelper = new ShareManager(this);
        // Captured once so onShowWebView can resize the web view to its content height.
        webViewParams = (LinearLayout.LayoutParams) binding.newsWebView.getLayoutParams();
        // Tapping the toolbar scrolls the article back to the top.
        binding.toolbar.setOnClickListener(view -> binding.scrollView.smoothScrollTo(0, 0));
        updateLikeState();
        updateCollectionState();
        initCommentFocus();
        setupTouchListener();
        // Comment list is reloaded with the logged-in user id when this event is posted.
        rxManager.on("refresh_news_comment_thumb_up", o -> newsPresenter.loadComments(UserLogin.getUserLogin().getUserId(), newsId, commentSort, String.valueOf(pageNum), String.valueOf(pageSize)));
        // An exposure of a recommended item is logged with behavior type "1".
        rxManager.on("news_detail_recommend_item_exposure", o -> logBehavior((NewsRecommend) o, null, "1"));
    }

    /**
     * Each presenter is detached only if it was created, because initData may not have run.
     */
    private void releasePresenters() {
        if (newsPresenter != null) {
            newsPresenter.detachView();
        }
        if (readLogPresenter != null) {
            readLogPresenter.detachView();
        }
        if (behaviorLogPresenter != null) {
            behaviorLogPresenter.detachView();
        }
    }

    /**
     * commentEntry only acts as a trigger. On focus it swaps the bottom bar for the input layout,
     * moves focus to the real input and opens the keyboard. Clearing its focus lets the next tap
     * fire again. Guests are sent to login with request code 11.
     */
    private void initCommentFocus() {
        binding.commentEntry.setOnFocusChangeListener((view, hasFucus) -> {
            if (view.hasFocus()) {
                if (UserLogin.hasLogin()) {
                    showViews(binding.commentInputLayout);
                    hideViews(new View[]{binding.bottomBar});
                    binding.commentInput.requestFocus();
                    binding.commentEntry.clearFocus();
                    KeyboardUtils.getInstance().showKeyboard(this, binding.commentInput);
                } else {
                    binding.commentEntry.clearFocus();
                    NewsRouter.getInstance().toLogin(this, 11);
                }
            }
        });

    }

    private void initCommentList() {
        commentAdapter = new NewsCommentAdapter(null);
        binding.commentList.setAdapter(commentAdapter);
        binding.commentList.setItemAnimator(new DefaultItemAnimator());
        // Vertical scrolling is disabled so the list scrolls with the outer scroll view instead of
        // by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.commentList.setLayoutManager(linearLayoutManager);
        // Reporting and thumbing up need a login. The thumbed comment is stored before the request
        // so the success callback can update it.
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.report) {
                if (UserLogin.hasLogin()) {
                    newsPresenter.reportComment(UserLogin.getUserLogin().getUserId(), commentAdapter.getData().get(position).pid, NewsComment.Comment.Type.NEWS_COMMENT.getValue());
                } else {
                    NewsRouter.getInstance().toLogin(this, 11);
                }
            } else if (view.getId() == R.id.bookPraiseNum) {
                selectedComment = commentAdapter.getData().get(position);
                if (UserLogin.hasLogin()) {
                    newsPresenter.thumbUpComment(UserLogin.getUserLogin().getUserId(), selectedComment.pid, selectedComment.userId);
                } else {
                    NewsRouter.getInstance().toLogin(this, 11);
                }
            }
        });
    }

    private void initRecommendList() {
        recommendAdapter = new NewsDetailRecommendAdapter(null);
        binding.recommendList.setAdapter(recommendAdapter);
        binding.recommendList.setItemAnimator(new DefaultItemAnimator());
        // Same non-scrolling layout as the comment list, so every item is laid out inside the
        // scroll view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.recommendList.setLayoutManager(linearLayoutManager);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsRecommend newsRecommend = recommendAdapter.getData().get(position);
            // Items of type "3" or "5" with advertOpenMethod "2" open "from" as a plain web page.
            // Otherwise an advert page is opened, and a guest must log in first with request code
            // 10. The url and handler go along as extras so the page can open after login. The
            // click is counted in every advert case.
            if ("3".equals(newsRecommend.type) || "5".equals(newsRecommend.type)) {//广告
                if ("2".equals(newsRecommend.advertOpenMethod)) {
                    NewsRouter.getInstance().openWebPage(this, newsRecommend.from);
                } else {
                    if (UserLogin.hasLogin()) {
                        Map<String, Object> maps = new HashMap<>(2);
                        maps.put("handler_url", newsRecommend.type);
                        NewsRouter.getInstance().openAdvertPage("", newsRecommend.from, maps);
                    } else {
                        Map<String, Object> maps = new HashMap<>(4);
                        maps.put("url", newsRecommend.from);
                        maps.put("handler_url", newsRecommend.type);
                        SerializableMap serializableMaps = new SerializableMap();
                        serializableMaps.setObjectMap(maps);
                        NewsRouter.getInstance().toLoginWithExtras(this, 10, serializableMaps);
                    }
                }
                AdvertControlManager.getInstance().statisticsClick(newsRecommend.advertId, newsRecommend.advertPositionId);
            } else {
                // The SDK view reference is cleared before the item is passed to the next screen.
                newsRecommend.setADView(null);
                NewsDetail newsDetail = null;
                // Looks up the prefetched detail by newsId. If none is found, null is passed and
                // the next screen fetches the detail itself.
                if (newsDetailList != null) {
                    for (NewsDetail detail : newsDetailList) {
                        if (detail.newsId.equals(newsRecommend.newsId)) {
                            newsDetail = detail;
                            break;
                        }
                    }
                }
                NewsRouter.getInstance().openNewsDetail(this, newsRecommend, newsDetail);
                // An opened recommendation is logged with behavior type "3".
                logBehavior(newsRecommend, null, "3");
            }
        });

    }

    private void updateCollectionState() {
        if (defaultState.equals(collectionState)) {
            binding.collectionButton.setSelected(false);
        } else if ("2".equals(collectionState)) {
            binding.collectionButton.setSelected(true);
        }
    }

    /**
     * "0" and "2" show the button unselected and "1" selected; the count text is formatted from
     * likeNum whatever the state.
     */
    private void updateLikeState() {
        if ("0".equals(likeState)) {
            binding.likeButton.setSelected(false);
        } else if ("1".equals(likeState)) {
            binding.likeButton.setSelected(true);
        } else if ("2".equals(likeState)) {
            binding.likeButton.setSelected(false);
        }
        binding.likeButton.setText(String.format(getString(R.string.news_detail_comment_like), likeNum));
    }

    @Override
    public void showNetworkError() {
        // Only a lost connection shows a dialog; other request failures stay silent here.
        if (!NetworkUtils2.getInstance().isConnected(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showNewsDetails(List<NewsDetail> details, boolean isCurrentNews) {
        if (isCurrentNews) {
            if (details.size() == 1) {
                newsDetail = details.get(0);
                if (newsDetail != null) {
                    if (!TextUtils.isEmpty(newsDetail.content)) {
                        loadNewsHtml();
                    } else {
                        showLoadFailed();
                    }
                } else {
                    binding.newsWebView.loadUrl(newsUrl);
                }
            } else {
                binding.newsWebView.loadUrl(newsUrl);
            }
        } else {
            newsDetailList = details;
        }
    }

    /**
     * Builds the recommendation list with three ad slots. For example, 7 news items become [P, n1,
     * n2, n3, P, n4, n5, n6, n7, P] with 10 entries. With only 3 items, the list is [P, n1, n2,
     * n3] when the middle insert runs, so that insert is skipped and the appended last placeholder
     * sits at index 4.
     */
    @Override
    public void showRecommend(NewsRecommendMap newsRecommendMap) {
        ArrayList<NewsRecommend> datas = newsRecommendMap.getNewsList();
        ArrayList<NewsRecommend> recommendADs = newsRecommendMap.getAdvertList();
        List<String> newsIds = new ArrayList<>();
        if (datas.size() > 0) {
            for (NewsRecommend data : datas) {
                // Type 1 marks a news row, as against -2 for a placeholder, 0 for an SDK advert
                // and 5 for a server advert.
                data.setItemType(1);
                newsIds.add(data.newsId);
            }
            insertPlaceholder(datas, 0);
            insertPlaceholder(datas, 4);
            appendPlaceholder(datas);
            // Server adverts with position ids "27", "28" and "29" take the first, middle and last
            // slots. Setting type 5 keeps the SDK callbacks, which only replace type -2, from
            // overwriting them.
            for (NewsRecommend recommendAD : recommendADs) {
                placeAdvert(datas, "27", recommendAD, 0);
                placeAdvert(datas, "28", recommendAD, 4);
                placeAdvert(datas, "29", recommendAD, datas.size() - 1);
            }
            LogUtils.getInstance().debug(logTag, JSON.toJSONString(newsIds));
            String json = JsonHelper.getInstance().join(newsIds);
            // Prefetches details of all recommended items; the answer is stored in newsDetailList.
            newsPresenter.loadNewsDetails(json, false);
            recommendAdapter.addData(datas);
            showViews(binding.recommendList);
            // SDK adverts are requested only after the placeholders exist in the adapter. An empty
            // news list shows nothing and ignores the server adverts.
            showAdvert();
        }
    }

    @Override
    public void showNewsList(List<News> news) {
    }

    @Override
    public void showComments(NewsComment newsComment) {
        // Only the first pageSize (3) comments are listed, so the more button shows when the total
        // is above 3.
        if (newsComment.total > 0) {
            showViews(binding.commentLayout);
            commentAdapter.setNewData(newsComment.list);
            new QBadgeView(this).bindTarget(binding.commentCountView).setBadgeTextSize(9, true).setBadgePadding(5, true).setBadgeBackgroundColor(ContextCompat.getColor(this, R.color.color_ff4f21)).setBadgeNumber(newsComment.total).stroke(-1, 1, true).setShowShadow(false);
            if (newsComment.total > 3) {
                showViews(binding.moreCommentButton);
            } else {
                hideViews(new View[]{binding.moreCommentButton});
            }
            // Clears the input here as well, since a successful send reloads comments through this
            // method.
            binding.commentInput.setText("");
            // The count is written back into the extras objects passed in, so the screen that sent
            // them can read the new count.
            if (news != null)
                news.setCommentNum(String.valueOf(newsComment.total));
            if (recommendEntry != null) {
                recommendEntry.setCommentNum(String.valueOf(newsComment.total));
            }
        } else {
            hideViews(new View[]{binding.commentLayout});
        }
    }

    @Override
    public void onCommentSent(BaseBean test) {
        if (200 == test.status) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.book_review_reply_success)).show();
            KeyboardUtils.getInstance().hideKeyboard(this, binding.commentInput);
            hideViews(new View[]{binding.commentInputLayout});
            showViews(binding.bottomBar);
            newsPresenter.loadComments(UserLogin.getUserLogin().getUserId(), newsId, commentSort, String.valueOf(pageNum), String.valueOf(pageSize));
        } else {
            new MessageDialog(this).setMessage(test.message).show();
        }
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onRequestResult(BaseBean bean) {

    }

    @Override
    public void onCommentThumbUp(BaseBean test) {
        if (test.status == 200) {
            new MessageDialog(this).setMessageRes(R.string.thumb_sup).show();
            // Marks the stored comment as thumbed and adds one to its count (for example "4"
            // becomes "5"), then redraws the whole list.
            selectedComment.setIsThumbUp(String.valueOf(true));
            selectedComment.setThumbUpNum(String.valueOf(Integer.parseInt(selectedComment.thumbUpNum) + 1));
            commentAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showShare(NewsShare newsShare) {
        // Shares to the channel stored when the user picked it; shareDialog was created in
        // onNewsCommentShareBottom before the request was sent.
        if (200 == newsShare.status) {
            ShareContent content = new ShareContent(this);
            content.setImage(newsShare.image);
            content.setContent(newsShare.content);
            content.setDescription(newsShare.desc);
            content.setUrl(newsShare.shareUrl);
            content.build();
            shareDialog.setShareContent(content);
            shareDialog.share(shareChannel);
        } else {
            new MessageDialog(this).setMessage(newsShare.message).show();
        }
    }

    @Override
    public void onCollectionChanged(BaseBean test) {
        // collectionState still holds the value from before the request, so success flips it: "1"
        // becomes "2" and selected, "2" becomes "1" and unselected. Only one of news or
        // recommendEntry is updated, with news preferred.
        if (200 == test.status) {
            if (defaultState.equals(collectionState)) {
                binding.collectionButton.setSelected(true);
                collectionState = "2";
            } else if ("2".equals(collectionState)) {
                binding.collectionButton.setSelected(false);
                collectionState = defaultState;
            }
            if (news != null)
                news.setCollection(collectionState);
            else if (recommendEntry != null) {
                recommendEntry.setCollection(collectionState);
            }
        } else {
            new MessageDialog(this).setMessage(test.message).show();
        }
    }

    @Override
    public void onLikeChanged(BaseBean test) {
        // likeState already holds the requested value. "1" adds one to the count. "2" subtracts
        // one only if the button was shown selected, so unliking an article not shown as liked
        // leaves the count as is; for example, a count of 10 shown selected becomes 9. For a
        // recommendation only the like flag is written back, not the count.
        if (200 == test.status) {
            if ("1".equals(likeState)) {
                binding.likeButton.setSelected(true);
                likeNum = String.valueOf(Integer.parseInt(likeNum) + 1);
                binding.likeButton.setText(String.format(getString(R.string.news_detail_comment_like), likeNum));
                if (news != null) {
                    news.setLikeNum(likeNum);
                    news.setLike("1");
                } else if (recommendEntry != null) {
                    recommendEntry.setLike("1");
                }
            } else if ("2".equals(likeState)) {
                if (binding.likeButton.isSelected()) {
                    likeNum = String.valueOf(Integer.parseInt(likeNum) - 1);
                }
                binding.likeButton.setSelected(false);
                binding.likeButton.setText(String.format(getString(R.string.news_detail_comment_like), likeNum));
                if (news != null) {
                    news.setLikeNum(likeNum);
                    news.setLike("2");
                } else if (recommendEntry != null) {
                    recommendEntry.setLike("2");
                }
            }
        } else {
            new MessageDialog(this).setMessage(test.message).show();
        }
    }

    public void initWebView() {
        binding.newsWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images stay blocked until onPageFinished so the text appears first.
        binding.newsWebView.getSettings().setBlockNetworkImage(true);
        CacheMemoryUtils instance = CacheMemoryUtils.getInstance();
        binding.newsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
                // The detail is stored in the page's localStorage under "news" plus the id,
                // escaped to fit inside a single-quoted script string. Each write adds one to a
                // counter in preferences, and onDestroy clears localStorage once that counter
                // passes 50.
                if (newsDetail != null) {
                    // hand the already loaded detail to the page script through localStorage
                    String newsDetailJson = JSONObject.toJSONString(newsDetail);
                    String hello = JsonHelper.escape(newsDetailJson, true);
                    String key = "news" + newsDetail.newsId;
                    String js = "window.localStorage.setItem('" + key + "','" + hello + "');";
                    view.evaluateJavascript(js, null);
                    int localStorageSize = (int) SharedPreferencesUtils.getInstance().get("key_local_storage_size", 0);
                    localStorageSize++;
                    SharedPreferencesUtils.getInstance().put("key_local_storage_size", localStorageSize);
                    LogUtils.getInstance().info(logTag, "key = " + key);
                    LogUtils.getInstance().info(logTag, "newsDetailJson = " + hello);
                    LogUtils.getInstance().info(logTag, "js = " + js);
                }

            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
                LogUtils.getInstance().debug(logTag, "" + binding.newsWebView.getContentHeight() * newScale);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Swaps the loading layout for the content and lets read counting start now that
                // the page is visible.
                hideViews(new View[]{binding.loadingLayout});
                showViews(binding.contentLayout);
                refreshReadState();
                binding.newsWebView.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true keeps the web view from following links inside the article.
                return true;
            }
        });

        binding.newsWebView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = binding.newsWebView.getSettings();
        binding.newsWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        binding.newsWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is enabled only when the app is built as
            // debuggable.
            X5WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(2);
        }
        binding.newsWebView.requestFocus();
        // Empty when no base URL is configured; then nothing is loaded here.
        newsUrl = buildNewsUrl();
        if (!TextUtils.isEmpty(newsUrl)) {
            // "isParse" in the memory cache picks the loading path. With no value the URL is
            // loaded. A value other than "true" renders a passed detail, or requests one if none
            // was passed. "true" always requests the detail, whose answer arrives in
            // showNewsDetails.
            String isParse = (String) instance.get("isParse");
            if (TextUtils.isEmpty(isParse)) {
                binding.newsWebView.loadUrl(newsUrl);
            } else {
                if (!Boolean.valueOf(isParse)) {
                    if (newsDetail != null) {
                        if (!TextUtils.isEmpty(newsDetail.content)) {
                            loadNewsHtml();
                        } else {
                            showLoadFailed();
                        }
                    } else {
                        requestNewsDetail();
                    }
                } else {
                    requestNewsDetail();
                }
            }
        }
    }

    /**
     * The advert web view is set up only when control is 1 and the first content style has state
     * 4. Links inside it are opened through the router instead of in the view.
     */
    private void loadAdWebView() {
        AdvertModel advertModel = ReadPrefs.getInstance().getAdvertModel();
        if (advertModel != null) {
            if (advertModel.getBody() != null) {
                if (1 == advertModel.getBody().getControl()) {
                    if (4 == ((Style) advertModel.getBody().getContent().getStyle().get(0)).getState()) {
                        binding.advertWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        WebSettings settings2 = binding.advertWebView.getSettings();
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            settings2.setMixedContentMode(0);
                        }
                        binding.advertWebView.setWebViewClient(new WebViewClient() {

                            @Override
                            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                                sslErrorHandler.cancel();
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                NewsRouter.getInstance().openUrl(url);
                                return true;
                            }
                        });
                        binding.advertWebView.loadUrl(AppSettings.getAdvertUrl());
                        showViews(binding.advertWebView);
                    }
                }
            }

        }
    }

    private void loadNewsHtml() {
        // Title and source are HTML-encoded, while content is inserted unchanged. The subtitle is
        // the source, a non-breaking space and the creation time in the default pattern.
        String content = "<div class=\"news\" id=\"news\">\n" +
                "    <div class=\"news-main\" id=\"newsMain\">\n" +
                "        <p class=\"title\">%s</p>\n" +
                "        <p class=\"small-title\">%s</p>\n" +
                "        <div class=\"news-content\">\n" +
                "%s" +
                "</div>\n" +
                "    </div>\n" +
                "</div>";
        content = String.format(content, htmlText(newsDetail.title), htmlText(newsDetail.from) + "&nbsp" + htmlText(TimeUtils2.getInstance().format(newsDetail.createTime, TimeUtils2.DEFAULT_PATTERN)), newsDetail.content);
        CacheMemoryUtils instance = CacheMemoryUtils.getInstance();
        // CSS comes from the memory cache, otherwise from the first file in the CSS directory,
        // otherwise from the bundled news.css. Whichever is read is cached, so later articles skip
        // file access.
        if (TextUtils.isEmpty((String) instance.get("css"))) {
            List<File> list = FileCacheUtils.getInstance().listFiles(ConfigManager.getInstance().getCssDir());
            if (list.size() > 0) {
                File file = list.get(0);
                cssContent = FileCacheUtils.getInstance().readFile(file.toString());
                instance.put("css", cssContent);
            } else {
                cssContent = AssetUtils.readAsset(this, "news.css");
                instance.put("css", cssContent);
            }
        } else {
            cssContent = (String) instance.get("css");
        }
        String css = "<style type=\"text/css\">%s</style>";
        css = String.format(css, cssContent);
        // The script always comes from the bundled news.js and is then cached.
        if (TextUtils.isEmpty((String) instance.get("js"))) {
            jsContent = AssetUtils.readAsset(this, "news.js");
            instance.put("js", jsContent);
        } else {
            jsContent = (String) instance.get("js");
        }
        String js = "<script>%s</script>";
        js = String.format(js, jsContent);
        content = String.format("<!DOCTYPE html>\n" +
                "<html> \n" +
                "<head> \n" +
                "</p></p><title>%s</title> \n" +
                "<meta name=\"viewport\" content=\"width=device-width, user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0\"/> \n" +
                "%s\n" +
                "</head> \n" +
                "<body>%s</body> \n" +
                "%s \n" +
                "</html>", "资讯详情", css, content, js);
        // With a null base URL the generated document is loaded as UTF-8 HTML.
        binding.newsWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }


    private static String htmlText(String text) {
        // Null stays null, and String.format in loadNewsHtml then prints it as the text "null".
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Asks for a single detail with isCurrentNews true, so showNewsDetails renders it or falls
     * back to the URL.
     */
    public void requestNewsDetail() {
        List<String> newsIds = new ArrayList<>();
        newsIds.add(newsId);
        LogUtils.getInstance().debug(logTag, JSON.toJSONString(newsIds));
        String json = JsonHelper.getInstance().join(newsIds);
        newsPresenter.loadNewsDetails(json, true);
    }

    /**
     * Packs sex, user id ("0" for guests), a debug flag, the session (empty for guests) and newsId
     * into one JSON object. It is URL-encoded as the single "data" parameter. Returns "" when the
     * base URL is empty or encoding fails.
     */
    private String buildNewsUrl() {
        if (!JsonHelper.getInstance().isEmpty(newsBaseUrl)) {
            Map<String, String> data = new HashMap<String, String>(16);
            data.put("sex", String.valueOf(ReadPrefs.getInstance().getSex()));
            data.put("userId", UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
            data.put("debug", String.valueOf(ReadPrefs.getInstance().getBaseUrl().equals("https://api.newsapp.example")));
            data.put("session", UserLogin.hasLogin() ? UserLogin.getUserLogin().getSession() : "");
            data.put("newsId", newsId);
            try {
                String url = newsBaseUrl + "?data=" + URLEncoder.encode(JSON.toJSONString(data), "UTF-8");
                return url;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * likeState must be set before the request because onLikeChanged reads it. Guests can unlike,
     * identified by device id.
     */
    public void onNewsCommentUnlike(View v) {
        likeState = "2";
        if (UserLogin.hasLogin()) {
            newsPresenter.likeNews(UserLogin.getUserLogin().getUserId(), newsId, likeState);
        } else {
            newsPresenter.likeNews(DeviceIdUtils.getInstance().getDeviceId(), newsId, likeState);
        }
    }

    /**
     * Grows the web view to its full content height, which is content height times scale. For
     * example, 2000 at a scale of 1.5 gives 3000 pixels.
     */
    public void onShowWebView(View v) {
        hideViews(new View[]{binding.showMoreLayout});
        showViews(binding.expandedHeader,binding.expandedFooter);
        webViewParams.height = (int) (binding.newsWebView.getContentHeight() * binding.newsWebView.getScale());
        binding.newsWebView.setLayoutParams(webViewParams);
        LogUtils.getInstance().info(logTag, "" + binding.newsWebView.getContentWidth());
        binding.contentContainer.invalidate();
        // Measured again after 1000 ms because content height can change after images load; layout
        // is redone only when the height differs.
        DelayUtils.schedule(1000, v1 -> {
            if (binding.newsWebView != null) {
                int height = (int) (binding.newsWebView.getContentHeight() * binding.newsWebView.getScale());
                if (webViewParams.height != height) {
                    webViewParams.height = height;
                    binding.newsWebView.setLayoutParams(webViewParams);
                    LogUtils.getInstance().info(logTag, "" + binding.newsWebView.getContentWidth());
                    binding.contentContainer.invalidate();
                }
            }
        });
        loadAdWebView();
    }

    /**
     * Requires login, and asks for the opposite of the current state; onCollectionChanged updates
     * the state on success.
     */
    public void onNewsCommentCollection(View v) {
        if (!UserLogin.hasLogin()) {
            NewsRouter.getInstance().toLogin(this, 11);
            return;
        }
        if (defaultState.equals(collectionState)) {
            newsPresenter.collectNews(UserLogin.getUserLogin().getUserId(), newsId, "2");
        } else if ("2".equals(collectionState)) {
            newsPresenter.collectNews(UserLogin.getUserLogin().getUserId(), newsId, defaultState);
        }
    }

    public void onNewsCommentLike(View v) {
        likeState = "1";
        if (UserLogin.hasLogin()) {
            newsPresenter.likeNews(UserLogin.getUserLogin().getUserId(), newsId, likeState);
        } else {
            newsPresenter.likeNews(DeviceIdUtils.getInstance().getDeviceId(), newsId, likeState);
        }

    }

    /**
     * Opens the full comment list for whichever source object exists, News first.
     */
    public void onNewsCommentNum(View v) {
        if (news != null) {
            NewsRouter.getInstance().openNewsComments(this, news);
        } else if (recommendEntry != null) {
            NewsRouter.getInstance().openRecommendComments(this, recommendEntry);
        }
    }

    @Override
    public void showBehaviorLogToken(SlsLog videoBehaviorLog, String videoType) {
        if (videoBehaviorLog.status == 200) {
            sendBehaviorLog(true, videoBehaviorLog, null, null, videoType);
        } else {
            behaviorLogPresenter.requestLogToken("2");
        }
    }

    /**
     * Sends right away when a token named "video_behavior_log" is cached. Otherwise only a token
     * request is made, and this event is not sent from here.
     */
    private synchronized void logBehavior(NewsRecommend recommend, News news, String type) {
        if (SlsLogManager.getInstance().hasToken("video_behavior_log")) {
            videoBehaviorLog = SlsLogManager.getInstance().getToken("video_behavior_log");
            if (videoBehaviorLog == null) {
                behaviorLogPresenter.requestLogToken(type);
            } else {
                sendBehaviorLog(false, videoBehaviorLog, recommend, news, type);
            }
        } else {
            behaviorLogPresenter.requestLogToken(type);
        }

    }

    /**
     * Fields that are null or empty become "". Title, author, pubdate, tags and content are added
     * only for type "3" or "2". Content comes from the prefetched list for a recommendation, or
     * from the current detail for a news.
     */
    private void sendBehaviorLog(boolean needRemove, SlsLog log, NewsRecommend recommend, News news, String type) {
        if (log == null) {
            return;
        }
        Map<String, String> params = new HashMap<>(9);
        if (recommend != null) {
            params.put("news_id", TextUtils.isEmpty(recommend.newsId) ? "" : recommend.newsId);
            params.put("type", TextUtils.isEmpty(type) ? "" : type);
            params.put("category", TextUtils.isEmpty(recommend.channelId) ? "" : recommend.channelId);
            params.put("user_id", UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "");
            if (TextUtils.equals("3", type) || TextUtils.equals("2", type)) {
                params.put("title", TextUtils.isEmpty(recommend.title) ? "" : recommend.title);
                params.put("author", TextUtils.isEmpty(recommend.from) ? "" : recommend.from);
                params.put("pubdate", TextUtils.isEmpty(recommend.createTime) ? "" : recommend.createTime);
                params.put("tags", TextUtils.isEmpty(recommend.tags) ? "" : recommend.tags);
                if (newsDetailList != null && newsDetailList.size() > 0) {
                    for (NewsDetail next : newsDetailList) {
                        if (TextUtils.equals(recommend.newsId, next.newsId)) {
                            params.put("content", TextUtils.isEmpty(next.content) ? "" : next.content);
                            break;
                        }
                    }
                }
            }
        } else if (news != null) {
            params.put("news_id", TextUtils.isEmpty(news.newsId) ? "" : news.newsId);
            params.put("type", TextUtils.isEmpty(type) ? "" : type);
            params.put("category", TextUtils.isEmpty(news.channelId) ? "" : news.channelId);
            params.put("user_id", UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "");
            if (TextUtils.equals("3", type) || TextUtils.equals("2", type)) {
                params.put("title", TextUtils.isEmpty(news.title) ? "" : news.title);
                params.put("author", TextUtils.isEmpty(news.from) ? "" : news.from);
                params.put("pubdate", TextUtils.isEmpty(news.createTime) ? "" : news.createTime);
                params.put("tags", TextUtils.isEmpty(news.tags) ? "" : news.tags);
                if (newsDetail != null) {
                    params.put("content", TextUtils.isEmpty(newsDetail.content) ? "" : newsDetail.content);
                }
            }
        }
        // Uploads to "news_behavior_log" with the token's credentials. On success, when needRemove
        // is set, the token is stored as JSON in the memory cache. On failure a new token is
        // requested with the same type.
        SlsLogManager.getInstance().init(log.AccessKeyId, log.AccessKeySecret, log.SecurityToken)
                .upload("news_behavior_log", params, new SlsLogManager.Callback() {
                    @Override
                    public void onSuccess() {
                        if (needRemove) {
                            CacheMemoryUtils.getInstance().put("news_behavior_log", JSON.toJSONString(log));
                        }
                    }

                    @Override
                    public void onFailure() {
                        behaviorLogPresenter.requestLogToken(type);
                    }
                });
    }

    public void onNewsCommentShareBottom(View v) {
        // Logged as a share with behavior type "2". When the screen was opened from a
        // recommendation, news is null and the log carries no article fields.
        logBehavior(null, news, "2");
        shareDialog = new ShareDialog(this, true);
        shareDialog.setOnChannelSelectedListener(type -> {
            // The apprentice channel needs login and opens that page instead of sharing. Every
            // other channel requests share content, which comes back through showShare.
            if ("APPRENTICE".equals(type)) {
                if (UserLogin.hasLogin()) {
                    NewsRouter.getInstance().openApprentice("from_share", newsId, "3");
                    MobclickAgent.onEvent(this, "fxtudi");
                } else {
                    NewsRouter.getInstance().toLogin(this, 11);
                }
            } else {
                if (UserLogin.hasLogin()) {
                    newsPresenter.shareNews(UserLogin.getUserLogin().getUserId(), newsId, type);
                } else {
                    newsPresenter.shareNews(DeviceIdUtils.getInstance().getDeviceId(), newsId, type);
                }
            }
            shareChannel = type;
        });
        shareDialog.show();
        MobclickAgent.onEvent(this, "xinwenfx");
    }

    public void onMoreComment(View v) {
        onNewsCommentNum(v);
    }

    public void onNewsCommentBottomSend(View v) {
        // Rejects blank input, then more than 100 trimmed characters. When no network is available
        // nothing is sent and no message is shown.
        if (TextUtils.isEmpty(binding.commentInput.getText().toString().trim())) {
            new MessageDialog(this).setMessageRes(R.string.submit_can_not_null).show();
            return;
        }
        if (!isCommentLengthValid()) {
            new MessageDialog(this).setMessage(getString(R.string.news_comment_num_error)).show();
            return;
        }
        if (ConnectivityUtils.isAvailable(this)) {
            // Uses the user id directly; the input is only reachable after login through
            // initCommentFocus.
            newsPresenter.sendComment(UserLogin.getUserLogin().getUserId(), newsId, binding.commentInput.getText().toString().trim());
        }
    }

    public boolean isCommentLengthValid() {
        // Fewer than 101 trimmed characters, so at most 100.
        return binding.commentInput.getText().toString().trim().length() < 101;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open comment input and consumes the key, so the screen stays open.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && isViewShown(binding.commentInputLayout)) {
            binding.commentInput.clearFocus();
            KeyboardUtils.getInstance().hideKeyboard(this, binding.commentInput);
            hideViews(new View[]{binding.commentInputLayout});
            showViews(binding.bottomBar);
            return true;
        }
        // When opened from a notification, back opens the main screen before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK && "notification".equals(fromSource)) {
            NewsRouter.getInstance().openMain(0);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so it can finish share and login flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdvertHelper.with(this);
        hideViews(new View[]{binding.newsWebView});
        binding.newsWebView.destroy();
        DelayUtils.cancel();
        // Once more than 50 details have been stored, localStorage is cleared and the counter
        // restarts at 1.
        int localStorageSize = (int) SharedPreferencesUtils.getInstance().get("key_local_storage_size", 0);
        if (localStorageSize > 50 && binding.newsWebView != null) {
            binding.newsWebView.evaluateJavascript("window.localStorage.clear();", null);
            SharedPreferencesUtils.getInstance().put("key_local_storage_size", 1);
        }
        MTKController.getInstance().restoreCPU();
        releasePresenters();
    }

    @Override
    public void onCommentReported(BaseBean bean) {
        if (bean.status == 200) {
            new MessageDialog(this).setMessage(getString(R.string.news_report_success)).show();
        } else {
            new MessageDialog(this).setMessage(bean.message).show();
        }
    }

    private void showFirstEnterGuide() {
        // The preference defaults to true and is cleared only when the guide is dismissed, so it
        // appears again until the user dismisses it.
        boolean isFirst = (boolean) SharedPreferencesUtils.getInstance().get("first_enter_news_detail", true);
        if (isFirst) {
            HighLightGuideView.builder(this).addHighLight(binding.readProgressBar, R.drawable.bg_guide_news_detail_step2)
                    .setShape(1)
                    .setOnDismissListener(() -> {
                        SharedPreferencesUtils.getInstance().put("first_enter_news_detail", false);
                    })
                    .show();
        }
    }

    @Override
    public void onAdClose(View v) {

    }

    /**
     * Inserts only when the position already exists, so short lists get no middle slot. The "-1"
     * type keeps placeholders out of the advert and news click paths.
     */
    private void insertPlaceholder(ArrayList<NewsRecommend> datas, int position) {
        if (position < datas.size()) {
            NewsRecommend model = new NewsRecommend();
            model.setItemType(-2);
            model.type = "-1";
            datas.add(position, model);
        }
    }

    /**
     * The last slot is always added, even when insertPlaceholder skipped others.
     */
    private void appendPlaceholder(ArrayList<NewsRecommend> datas) {
        NewsRecommend model = new NewsRecommend();
        model.setItemType(-2);
        model.type = "-1";
        datas.add(model);
    }

    /**
     * Replaces the slot only when the advert's position id matches and the index exists. Every
     * advert is tried against all three slots in showRecommend.
     */
    private void placeAdvert(ArrayList<NewsRecommend> data, String position, NewsRecommend recommendAD, int index) {
        if (position.equals(recommendAD.advertPositionId) && index < data.size()) {
            recommendAD.setItemType(5);
            data.set(index, recommendAD);
        }
    }

    /**
     * A visible loadFailedLayout makes both refreshReadState and startReadTimer return early, so
     * no reading is counted for a failed page.
     */
    private void showLoadFailed() {
        hideViews(new View[]{binding.contentLayout});
        hideViews(new View[]{binding.loadingLayout});
        hideViews(new View[]{binding.readProgressBar});
        showViews(binding.loadFailedLayout);
    }
}
