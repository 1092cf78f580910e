/*
 * Shows one book news item: its HTML description in an embedded WebView, like/unlike buttons,
 * share buttons, a "continue reading" link and a short recommended list, while timing how long a
 * logged-in user reads. The presenters fetch the detail, like status and recommendations and send
 * their answers back through the listener callbacks implemented here. After the page loads, the
 * WebView's content width is polled every 100 ms through a weak-referenced Handler, and the view
 * is resized to fit its content once that width stops changing. A 50 ms Rx interval fills a
 * 35-second progress bar; each full bar is reported to the server, for up to three rounds. The
 * timer pauses whenever 6 seconds pass without a restart from a touch or resume, and its progress
 * is kept in an in-memory cache between runs.
 */
package com.selnovik.xuetang.book.component.activity.newsbook;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.BookFeedShareModel;
import com.selnovik.xuetang.book.component.activity.model.NewsModel;
import com.selnovik.xuetang.book.component.activity.model.NewsRecommendModel;
import com.selnovik.xuetang.book.component.activity.model.ReadNewsModel;
import com.selnovik.xuetang.book.component.activity.read.readtime.ReadTimePresenter;
import com.selnovik.xuetang.book.component.activity.read.readtime.ReadTimeView;
import com.selnovik.xuetang.book.component.activity.read.chapter.ChapterPresenter;
import com.selnovik.xuetang.book.component.activity.read.chapter.ChapterView;
import com.selnovik.xuetang.book.component.adapter.NewsRecommendAdapter;
import com.selnovik.xuetang.book.component.databinding.NewsBookDetailBinding;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.dataStore.BookFileStore;
import com.selnovik.xuetang.read.BookChapter;
import com.selnovik.xuetang.book.component.data.BookRouter;
import com.selnovik.xuetang.mtk.MTKController;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.prefs.ReadPrefs;
import com.tortalor.baselayer.share.ShareContent;
import com.tortalor.baselayer.share.ShareManager;
import com.tortalor.baselayer.utils.AssetUtils;
import com.tortalor.baselayer.utils.DeviceIdUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.ScreenUtils;
import com.tortalor.baselayer.utils.SharedPreferencesUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.x5.X5WebView;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 书籍资讯详情
 */

public class BookNewsDetailActivity extends BaseAppActivity implements NewsDetailView.NewsDetailListener, ReadTimeView.ReadTimeListener, ChapterView.ChapterListener {

    private static final String TAG = LogUtils.getInstance().getTag(BookNewsDetailActivity.class);
    private NewsModel newsModel;
    private NewsRecommendModel newsRecommendModel;

    private String newsId;
    /**
     * Set in initData to the logged-in user id, or to the device id otherwise; the share requests
     * use this value.
     */
    private String userId = "";
    private String like, likeNum;
    private String desc;
    private String from;
    private ShareManager shareManager;
    /**
     * Sent unchanged as the source type of every detail request.
     */
    private String sourceType = "1";

    NewsDetailPresenter newsPresenter;
    ReadTimePresenter readTimePresenter;
    private ChapterPresenter chapterPresenter;

    NewsBookDetailBinding binding;
    LinearLayout tipLayout;

    /**
     * The recommendation request always asks for the first page of three items; neither field
     * changes later.
     */
    private int pageNo = 1;
    private int pageSize = 3;
    /**
     * Progress units equal milliseconds of reading: each 50 ms tick adds 50, so a full bar takes
     * 700 ticks, about 35 seconds.
     */
    private int maxProgress = 35000;
    private long pauseTime = 0, resumeTime = 0;
    /**
     * Stays true until the first touch on the scroll view; while true, an unchanged content width
     * ends the polling and triggers the resize.
     */
    private boolean isFirstLayout = true;
    private int readProgress = 0;
    /**
     * Null until the timer first starts; isTimerIdle treats both null and unsubscribed as idle.
     */
    private Subscription progressSubscription;
    /**
     * Counts completed 35-second rounds; once it reaches 3, resumeReadTimer stops restarting the
     * timer.
     */
    private int readRounds;
    /**
     * Content width seen by the previous poll, compared with the current width to decide whether
     * layout has settled.
     */
    int lastContentWidth;
    private LinearLayout.LayoutParams webLayoutParams;
    private int screenHeight;
    private NewsRecommendAdapter recommendAdapter;
    /**
     * Set by the share button that was tapped and read later in onShareInfoLoaded, so the reply
     * goes to that channel.
     */
    private String shareChannel;
    private int screenWidth;
    private long shareTime;
    /**
     * Moment the timer was last restarted; isProgressStale measures the 6-second pause window from
     * it.
     */
    private long lastProgressTime;
    /**
     * Set to null in onDestroy; MessageHandler checks for that and drops any message that arrives
     * after teardown.
     */
    private Handler handler = new MessageHandler(this);
    private long clickTime;
    private String scriptText;

    /**
     * Static nested class holding the activity only through a WeakReference, so pending delayed
     * messages do not keep a finished activity reachable.
     */
    private static class MessageHandler extends Handler {

        private final WeakReference<BookNewsDetailActivity> activityRef;

        public MessageHandler(BookNewsDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BookNewsDetailActivity activity = activityRef.get();
            // Both a collected activity and a destroyed one (handler nulled in onDestroy) cause
            // the message to be ignored.
            if (activity != null && activity.handler != null) {
                activity.onMessageReceived(msg.what);
            }
        }
    }

    // 33: content width is stable, resize the WebView; 34: check the width again
    public void onMessageReceived(int what) {
        switch (what) {
            case 33:
                if (binding.webView != null) {
                    if (binding.loadingView != null) {
                        hideViews(binding.loadingView);
                    }
                    // Content height in CSS pixels times the scale gives the rendered height;
                    // example: screenHeight 2000, content 1000 at scale 3 gives 3000, below 6000,
                    // so the view becomes 3000 px tall.
                    boolean isExceeded = (binding.webView.getContentHeight() * binding.webView.getScale() >= 3 * screenHeight);
                    if (isExceeded) {
                        // Long pages are capped at 1.5 screens, e.g. 3000 px for a 2000 px screen;
                        // initTouchListener later sets the full height on the first touch.
                        webLayoutParams.height = (int) (screenHeight * 1.5);
                    } else {
                        webLayoutParams.height = (int) (binding
                                .webView.getContentHeight() * binding.webView.getScale());
                    }
                    binding.webView.setLayoutParams(webLayoutParams);
                    binding.contentLayout.invalidate();
                    showViews(binding.footerLayout);
                }
                break;
            // Width still changing (or first layout already over), so another 100 ms check is
            // scheduled.
            case 34:
                checkWebContentWidth();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        resumeReadTimer();
    }

    @Override
    protected void onPause() {
        // Each pause sends one reading interval and caches the bar progress, so the next resume
        // continues from it.
        super.onPause();
        reportReadTime();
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
        if (binding.webView != null) {
            hideViews(binding.webView);
            binding.webView.destroy();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // A stored counter above 50 triggers clearing the page's localStorage, and the counter is
        // reset to 1.
        int cacheSize = (int) SharedPreferencesUtils.getInstance().get("key_local_storage_size", 0);
        if (cacheSize > 50 && binding.webView != null) {
            binding.webView.evaluateJavascript("window.localStorage.clear();", null); //清除 WebView 本地存储内容
            SharedPreferencesUtils.getInstance().put("key_local_storage_size", 1);
        }

        MTKController.getInstance().restoreCPU();

        releasePresenters();
    }

    @Override
    protected void initContentView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        binding = DataBindingUtil.setContentView(this, R.layout.component_book_activity_news_book_detail);
    }

    @Override
    protected void initData() {
        // Initialization order matters: presenters are built and attached before requestNewsData
        // uses newsPresenter, and the ids taken from the intent extras must be set before that
        // request.
        MTKController.getInstance().boostCPU();

        newsPresenter = new NewsDetailPresenter(this);
        readTimePresenter = new ReadTimePresenter(this);
        chapterPresenter = new ChapterPresenter(this);

        newsPresenter.attachView(this);
        readTimePresenter.attachView(this);
        chapterPresenter.attachView(this);

        initToolbar(binding.toolbar, true, "");

        // Either extra can supply the ids; when both are present the "newsRecommend" values
        // overwrite these, and when neither is present newsId stays null.
        if (getIntent().getSerializableExtra("news") != null) {
            newsModel = (NewsModel) getIntent().getSerializableExtra("news");
            newsId = newsModel.newsId;
            like = newsModel.like;
            likeNum = newsModel.likeNum;
            from = newsModel.from;
            desc = newsModel.desc;
        }
        if (getIntent().getSerializableExtra("newsRecommend") != null) {
            newsRecommendModel = (NewsRecommendModel) getIntent().getSerializableExtra("newsRecommend");
            newsId = newsRecommendModel.newsId;
            like = newsRecommendModel.like;
            likeNum = newsRecommendModel.likeNum;
            from = newsRecommendModel.from;
            desc = newsRecommendModel.desc;
        }
        requestNewsData();
        binding.progressBar.setProgress(readProgress);
        binding.progressBar.setMax(maxProgress);

        // userId is resolved only after the requests above, which compute their own ids; the share
        // methods use this field.
        if (UserLogin.hasLogin()) {
            userId = UserLogin.getUserLogin().getUserId();
        } else {
            userId = DeviceIdUtils.getInstance().getDeviceId();
        }

        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.continueReadText.setOnClickListener(v -> onContinueReadClick());
        binding.wechatShare.setOnClickListener(v -> shareWechat());
        binding.timelineShare.setOnClickListener(v -> shareWechatTimeline());
        binding.qqShare.setOnClickListener(v -> shareQq());
        binding.qzoneShare.setOnClickListener(v -> shareQzone());
        binding.apprenticeShare.setOnClickListener(v -> shareApprentice());
        binding.newsUnlike.setOnClickListener(v -> onNewsCommentUnlike());
        binding.newsLike.setOnClickListener(v -> onNewsCommentLike());
    }

    /**
     * Logged-in users are identified by user id throughout; guests get an empty user id for the
     * detail and the device id for like status and recommendations.
     */
    protected void requestNewsData() {
        if (UserLogin.hasLogin()) {
            newsPresenter.loadNewsDetail(newsId, sourceType, UserLogin.getUserLogin().getUserId());
            newsPresenter.loadCommentStatus(UserLogin.getUserLogin().getUserId(), newsId);
            newsPresenter.loadRecommendList(UserLogin.getUserLogin().getUserId(), newsId, String.valueOf(pageNo), String.valueOf(pageSize));
        } else {
            newsPresenter.loadNewsDetail(newsId, sourceType, "");
            newsPresenter.loadCommentStatus(DeviceIdUtils.getInstance().getDeviceId(), newsId);
            newsPresenter.loadRecommendList(DeviceIdUtils.getInstance().getDeviceId(), newsId, String.valueOf(pageNo), String.valueOf(pageSize));
        }
    }

    /**
     * Sets up the WebView, then loads the description; must run after initView has stored
     * webLayoutParams and screenHeight, which the width polling relies on.
     */
    protected void initWebView() {
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onScaleChanged(WebView webView, float oldScale, float newSacle) {
                super.onScaleChanged(webView, oldScale, newSacle);
                LogUtils.getInstance().info(TAG, "" + binding.webView.getContentHeight() * newSacle);
            }

            // Returning true for every URL keeps taps on links inside the description from
            // navigating the WebView away.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            // Page loaded: the bottom bar appears and the width polling that ends in the resize
            // begins.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showViews(binding.bottomLayout);
                checkWebContentWidth();
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = binding.webView.getSettings();
        binding.webView.setLayerType(View.LAYER_TYPE_NONE, null);
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // Remote debugging of web contents is on only when the app is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            X5WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(2);
        }
        binding.webView.getSettings().setDefaultTextEncodingName("utf-8");
        binding.webView.requestFocus();
        loadNewsContent();
    }

    /**
     * The message is obtained now but its what code is chosen 100 ms later, after comparing the
     * current width with the previous poll.
     */
    private void checkWebContentWidth() {
        Message message = handler.obtainMessage();
        handler.postDelayed(() -> {
            if (binding.webView != null) {
                LogUtils.getInstance().debug(TAG, "------------->" + binding.webView.getContentWidth());
                // Example: first poll sees width 360 against the initial 0, sends 34; the next
                // poll also sees 360, so it sends 33 and the resize happens.
                if (isFirstLayout && lastContentWidth == binding.webView.getContentWidth()) {
                    message.what = 33;
                } else {
                    message.what = 34;
                }
                handler.sendMessage(message);
                // Stored after the message is sent so the next poll compares against this width.
                lastContentWidth = binding.webView.getContentWidth();
            }
        }, 100);
    }

    @Override
    protected void initView() {
        webLayoutParams = (LinearLayout.LayoutParams) binding.webView.getLayoutParams();

        screenHeight = ScreenUtils.getInstance().getScreenHeight(this);
        initRecommendList();
        initWebView();

        shareManager = new ShareManager(this);

        screenWidth = ScreenUtils.getInstance().getScreenWidth(this);
        updateLikeState();
        initTouchListener();
        initContinueReadText();
    }

    /**
     * Called on every resume and every touch; it restarts the timer only when it is idle, so
     * repeated touches do not stack intervals.
     */
    private void resumeReadTimer() {
        // After three full rounds the timer never restarts for this activity instance.
        if (readRounds >= 3) {
            return;
        }
        // A date saved today (set when the server answers 206) hides the bar for the rest of the
        // day.
        String lastReadDate = ReadPrefs.getInstance().getLastReadDate();
        if (!TextUtils.isEmpty(lastReadDate) && TimeUtils.isToday(Long.valueOf(lastReadDate))) {
            hideViews(binding.progressBar);
            return;
        }

        if (UserLogin.hasLogin()) {
            showViews(binding.progressBar);
            if (isTimerIdle()) {
                // Progress cached by stopProgressTimer is shared in memory, so the bar continues
                // where it stopped, even across detail screens; with no entry it starts at 0.
                Object cacheProgress = CacheMemoryUtils.getInstance().get("current_progress");
                if (cacheProgress == null) {
                    readProgress = 0;
                } else {
                    readProgress = (int) cacheProgress;
                }
                // Restarting sets the 6-second window; ticks stop once it runs out, so the bar
                // only advances while the user keeps touching or resuming.
                lastProgressTime = System.currentTimeMillis();
                binding.progressBar.setProgress(readProgress);
                startProgressTimer();
            }
        } else {
            hideViews(binding.progressBar);
            stopProgressTimer();
        }
    }

    /**
     * Wraps the description HTML in a fixed, non-zoomable mobile viewport page and appends the
     * script from assets; String.format writes "null" if desc is null.
     */
    private void loadNewsContent() {
        // The asset is read only once per activity and reused on later loads.
        if (scriptText == null) {
            scriptText = String.format("<script>%s</script>", AssetUtils.readAsset(this, "news.js"));
        }
        String format = String.format("<!DOCTYPE html>\n" +
                        "<html> \n" +
                        "<meta charset=\"utf-8\"><head> \n" +
                        "<title>%s</title> \n" +
                        "<meta name=\"viewport\" content=\"width=device-width, user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0\"/> \n" +
                        "</head> \n" +
                        "<body>%s%s \n" +
                        "</body> \n" +
                        "</html>",
                "书籍详情", desc, scriptText);
        // A null base URL loads the page from a string with no origin for relative links.
        binding.webView.loadDataWithBaseURL(null, format, "text/html", "utf-8", null);
    }

    public void startProgressTimer() {
        // Interval emissions are delivered on the main thread; onBackpressureDrop discards ticks
        // that pile up while the main thread is busy.
        progressSubscription = Observable.interval(50L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe(tick -> {
                    // A logout while the timer is running freezes the bar without stopping the
                    // subscription.
                    if (!UserLogin.hasLogin()) return;
                    // More than 6 seconds since the last restart: stops and caches progress,
                    // waiting for the next touch or resume.
                    if (isProgressStale()) {
                        stopProgressTimer();
                        return;
                    }

                    readProgress += 50;
                    binding.progressBar.setProgress(readProgress);
                    // Example: at 34950 one more tick reaches 35000, the max, so progress resets
                    // to 0 and one round is counted.
                    if (readProgress >= binding.progressBar.getMax()) {
                        readProgress = 0; //重新计算下一轮的进度
                        readRounds++;
                        if (readRounds >= 3) {
                            stopProgressTimer();
                            showViews(tipLayout);
                            Observable.timer(3L, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(tick2 -> hideViews(tipLayout));
                        }
                        // Sent once per completed round, including the third; the server's answer
                        // arrives in onReadNewsResult.
                        newsPresenter.reportReadProgress(UserLogin.getUserLogin().getUserId(), DeviceIdUtils.getInstance().getDeviceId()); //35秒阅读进度结束后才通知后台
                    }
                }, error -> LogUtils.getInstance().debug(TAG, "onSubscribeCheck35Seconds: " + error.getMessage()));
    }

    private boolean isProgressStale() {
        return System.currentTimeMillis() - lastProgressTime >= 6000L;
    }

    private boolean isTimerIdle() {
        if (progressSubscription == null) return true;
        return progressSubscription.isUnsubscribed();
    }

    /**
     * Safe to call repeatedly; the current progress is cached every time, even when the
     * subscription had already ended.
     */
    private void stopProgressTimer() {
        if (progressSubscription == null) return;
        if (!progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
        CacheMemoryUtils.getInstance().put("current_progress", readProgress);
    }

    /**
     * Sends the interval since the last onResume as start and end timestamps: the user id when
     * logged in, otherwise the device id; both times are then zeroed.
     */
    private void reportReadTime() {
        pauseTime = System.currentTimeMillis();
        LogUtils.getInstance().info(TAG, "---" + resumeTime + "---" + pauseTime);
        readTimePresenter.saveReadTime(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "",
                newsId,
                !UserLogin.hasLogin() ? DeviceIdUtils.getInstance().getDeviceId() : "",
                "",
                String.valueOf(3),
                String.valueOf(resumeTime),
                String.valueOf(pauseTime));
        resumeTime = 0L;
        pauseTime = 0L;
    }

    @Override
    public void onStatusResult(BaseBean bean) {
        int result = bean.status;
    }

    @Override
    public void onReadNewsResult(ReadNewsModel model) {
        if (model.status == 200) {
            // Both counts arrive as strings; a tip showing current of total is shown for 2 seconds
            // only while current does not exceed total.
            if (Integer.parseInt(model.current) <= Integer.parseInt(model.total)) {
                binding.readNewsNum.setText(String.format(getResources().getString(R.string.read_news_num), model.current, model.total));
                showViews(binding.readNewsTip);
                Subscription hideVewSubscription = Observable.timer(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> hideViews(binding.readNewsTip));

                rxManager.add(hideVewSubscription);
            }
        } else if (model.status == 206) {
            LogUtils.getInstance().error(TAG, "showReadNews STATUS_206");
            hideViews(binding.progressBar);
            ReadPrefs.getInstance().setLastReadDate(String.valueOf(System.currentTimeMillis()));
        } else {
            new MessageDialog(this).setMessage(model.message).show();
        }
    }

    @Override
    public void onCommentResult(BaseBean bean) {
        if (200 == bean.status) {
            if ("1".equals(like)) {
                binding.newsLike.setSelected(true);
                // likeNum itself stays unchanged; the text shows one more, e.g. "12" is displayed
                // as 13.
                binding.newsLike.setText(String.format(getString(R.string.news_detail_comment_like), String.valueOf(Integer.parseInt(likeNum) + 1)));

                if (newsModel != null) {
                    newsModel.setLikeNum(String.valueOf(Integer.parseInt(likeNum) + 1));
                    newsModel.setLike(like);
                }
            } else if ("2".equals(like)) {
                updateLikeState();

                if (newsModel != null) {
                    newsModel.setLikeNum(likeNum);
                    newsModel.setLike(like);
                }
            }
        } else {
            new MessageDialog(this).setMessage(bean.message).show();
        }
    }

    @Override
    public void onLoadEmpty() {

    }

    @Override
    public void onRecommendLoaded(List<NewsRecommendModel> newsRecommendModelList) {
        if (newsRecommendModelList.size() > 0) {
            for (NewsRecommendModel news : newsRecommendModelList) {
                // Each item gets type 3 before the adapter receives it.
                news.setItemType(3);
            }
            recommendAdapter.addData(newsRecommendModelList);
            showViews(binding.recommendList);
        }
    }

    @Override
    public void onBookDetailLoaded(BookDetail bookDetailModel) {
        if (bookDetailModel.status == 200) {
            // A zero-delay timer runs on the default computation scheduler in RxJava 1, so the
            // file save runs off the main thread; the subscription is tracked by rxManager.
            Subscription cacheSubscription = Observable.timer(0L, TimeUnit.SECONDS)
                    .subscribe(tick -> BookFileStore.getInstance().saveBookDetail(newsId, bookDetailModel));
            rxManager.add(cacheSubscription);
        }
    }

    @Override
    public void onChaptersLoaded(List<BookChapter> chapters) {
        if (chapters.size() > 0) {
            // Same off-main-thread save as the book detail, for a non-empty chapter list keyed by
            // newsId.
            Subscription cacheSubscription = Observable.timer(0L, TimeUnit.SECONDS)
                    .subscribe(tick -> BookFileStore.getInstance().saveChapterList(newsId, chapters));
            rxManager.add(cacheSubscription);
        }
    }

    @Override
    public void onShareInfoLoaded(BookFeedShareModel bookFeedShareModel) {
        // Reply to shareNews: the content is built from the server's fields and then sent to the
        // channel set by the button that started the request.
        if (200 == bookFeedShareModel.status) {
            ShareContent shareContent = new ShareContent(this);
            shareContent.setImage(bookFeedShareModel.image);
            shareContent.setContent(bookFeedShareModel.content);
            shareContent.setDescription(bookFeedShareModel.desc);
            shareContent.setUrl(bookFeedShareModel.shareUrl);
            shareContent.build();

            shareManager.share(shareContent);
            shareManager.share(shareChannel, "");
        } else {
            new MessageDialog(this).setMessage(bookFeedShareModel.message).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the sharing SDK so it can finish a share that returned through
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void checkWifi() {
        if (!NetworkUtils2.getInstance().isWifiConnected(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    private void releasePresenters() {
        if (newsPresenter != null) {
            newsPresenter.release();
        }

        if (readTimePresenter != null) {
            readTimePresenter.release();
        }

        if (chapterPresenter != null) {
            chapterPresenter.release();
        }
    }

    /**
     * "0" and "2" deselect the button and "1" selects it; other values leave the selection alone,
     * and the text always shows likeNum.
     */
    private void updateLikeState() {
        if ("0".equals(like)) {
            binding.newsLike.setSelected(false);
        } else if ("1".equals(like)) {
            binding.newsLike.setSelected(true);
        } else if ("2".equals(like)) {
            binding.newsLike.setSelected(false);
        }
        binding.newsLike.setText(String.format(getString(R.string.news_detail_comment_like), likeNum));
    }

    /**
     * Every touch on the scroll view resumes the read timer; the first one also gives the WebView
     * its full content height.
     */
    private void initTouchListener() {
        binding.scrollView.setOnTouchListener((v, event) -> {
            resumeReadTimer();
            // Clearing the flag also means later width polls always answer 34, so a 33 resize
            // cannot run after the first touch.
            if (isFirstLayout) {
                isFirstLayout = false;
                //再修正底部高度
                webLayoutParams.height = (int) (binding.webView.getContentHeight() * binding.webView.getScale());
                binding.webView.setLayoutParams(webLayoutParams);
                LogUtils.getInstance().error(TAG, "" + binding.webView.getContentWidth());
                binding.contentLayout.invalidate();
            }
            // Returning false lets the scroll view still handle the touch normally.
            return false;
        });
    }

    private void initContinueReadText() {
        binding.continueReadText.setText(new SpanUtils()
                .append(getString(R.string.be_click))
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_505050))
                .append(getString(R.string.continueRead))
                .setForegroundColor(ContextCompat.getColor(this, R.color.red))
                .append(getString(R.string.be_arrow))
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_505050))
                .create());
    }

    /**
     * Logged-in users have the click recorded first; the analytics event is sent for everyone.
     */
    public void onContinueReadClick() {
        clickTime = System.currentTimeMillis();
        if (UserLogin.hasLogin()) {
            shareTime = System.currentTimeMillis();
            chapterPresenter.recordChapterClick(UserLogin.getUserLogin().getUserId(), newsId, "", String.valueOf(shareTime), "", "1", "1", "", "");
        }
        MobclickAgent.onEvent(this, "dianjijixuyuedu");
        if (newsModel != null) {
            // A negative chapter is replaced with 0 before the reader is opened; the detail extra
            // is preferred over the recommendation extra.
            BookRouter.getInstance().openNews(this, newsModel, newsModel.chapter >= 0 ? newsModel.chapter : 0, "BookNewsDetailActivity");
        } else if (newsRecommendModel != null) {
            BookRouter.getInstance().openNews(this, newsRecommendModel, newsRecommendModel.chapter >= 0 ? newsRecommendModel.chapter : 0, "BookNewsDetailActivity");
        }
    }

    /**
     * Each share button stores its channel and asks the server for share content; the sharing
     * itself happens in onShareInfoLoaded.
     */
    public void shareWechat() {
        shareChannel = "WECHAT";
        MobclickAgent.onEvent(this, "tushuweixinfx");
        newsPresenter.shareNews(userId, newsId, shareChannel);
    }

    public void shareWechatTimeline() {
        shareChannel = "WECHATTIMELINE";
        MobclickAgent.onEvent(this, "tushupengyouqfx");
        newsPresenter.shareNews(userId, newsId, shareChannel);
    }

    public void shareQq() {
        shareChannel = "QQ";
        MobclickAgent.onEvent(this, "tushuQQfx");
        newsPresenter.shareNews(userId, newsId, shareChannel);
    }

    public void shareQzone() {
        shareChannel = "QZONE";
        MobclickAgent.onEvent(this, "tushuQQkjfx");
        newsPresenter.shareNews(userId, newsId, shareChannel);
    }

    /**
     * Unlike the other share buttons, this one requests no share content: logged-in users are
     * routed onward, guests go to the login page with request code 11.
     */
    public void shareApprentice() {
        shareChannel = "APPRENTICE";
        if (UserLogin.hasLogin()) {
            BookRouter.getInstance().openFromShare("from_share", newsId, "2");
            MobclickAgent.onEvent(this, "fxtudi");
        } else {
            BookRouter.getInstance().openLoginPage((Context) this, 11, (Map) null);
        }
    }

    /**
     * The like field is set before the request so onCommentResult knows which action succeeded.
     */
    public void onNewsCommentUnlike() {
        like = "2";
        if (UserLogin.hasLogin()) {
            newsPresenter.updateLike(UserLogin.getUserLogin().getUserId(), newsId, like);
        } else {
            newsPresenter.updateLike(DeviceIdUtils.getInstance().getDeviceId(), newsId, like);
        }
    }

    public void onNewsCommentLike() {
        like = "1";
        if (UserLogin.hasLogin()) {
            newsPresenter.updateLike(UserLogin.getUserLogin().getUserId(), newsId, like);
        } else {
            newsPresenter.updateLike(DeviceIdUtils.getInstance().getDeviceId(), newsId, like);
        }
    }

    /**
     * The adapter starts with no data; items are added by onRecommendLoaded.
     */
    private void initRecommendList() {
        recommendAdapter = new NewsRecommendAdapter(null);
        binding.recommendList.setAdapter(recommendAdapter);
        binding.recommendList.setItemAnimator(new DefaultItemAnimator());
        // Vertical scrolling is disabled so the list lays out at full height inside the outer
        // scroll view instead of scrolling itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.recommendList.setLayoutManager(layoutManager);
        // Tapping an item opens that recommendation through the router.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsRecommendModel newsRecommendModel = (NewsRecommendModel) recommendAdapter.getData().get(position);
            BookRouter.getInstance().openNewsRecommend(BookNewsDetailActivity.this, newsRecommendModel);
        });
    }
}
