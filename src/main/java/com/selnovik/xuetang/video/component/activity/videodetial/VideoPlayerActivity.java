/*
 * Plays one news video and builds its detail page around it. The video comes in the intent as
 * JSON; the page sets up the player and its StandardVideoController, then asks
 * VideoDetailPresenter for recommended videos and comments, whose callbacks fill two non-scrolling
 * lists. While a logged-in user is playing, two 50 ms RxJava intervals advance a read-progress bar
 * and send a read-news report each time the bar fills; the count is parked in an in-memory cache
 * when tracking stops. The time between onResume and onPause goes to WatchRecordPresenter, and
 * behaviour events are uploaded through SlsLogManager once credentials are fetched. Recommend rows
 * reserve placeholder slots for server adverts and for views from AdvertLoader, and closing the
 * video reloads the page in place with the first recommended video.
 */
package com.selnovik.xuetang.video.component.activity.videodetial;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.selnovik.advertlibrary.AdvertControlManager;
import com.selnovik.advertlibrary.model.AdvertModel;
import com.selnovik.xuetang.video.component.R;
import com.selnovik.xuetang.video.component.activity.behavior.BehaviorLogContract;
import com.selnovik.xuetang.video.component.activity.behavior.BehaviorLogPresenter;
import com.selnovik.xuetang.video.component.activity.model.CommentModel;
import com.selnovik.xuetang.video.component.activity.model.ReadModel;
import com.selnovik.xuetang.video.component.activity.model.ShareModel;
import com.selnovik.xuetang.video.component.activity.model.VideoModel;
import com.selnovik.xuetang.video.component.activity.model.VideoRecommendMapModel;
import com.selnovik.xuetang.video.component.activity.model.VideoRecommendModel;
import com.selnovik.xuetang.video.component.databinding.ComponentVideoActivityNewsVideoBinding;
import com.selnovik.xuetang.video.component.record.WatchRecordContract;
import com.selnovik.xuetang.video.component.record.WatchRecordPresenter;
import com.selnovik.xuetang.video.component.router.VideoRouter;
import com.iyoo.player.PlayerConfig;
import com.iyoo.player.utils.PlayerConstants;
import com.tortalor.baselayer.advert.AdvertContract;
import com.tortalor.baselayer.advert.AdvertLoader;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.base.SerializableMap;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.manager.SlsLog;
import com.tortalor.baselayer.manager.SlsLogManager;
import com.tortalor.baselayer.prefs.ReadPrefs;
import com.tortalor.baselayer.rxbus.VideoEvent;
import com.tortalor.baselayer.share.ShareContent;
import com.tortalor.baselayer.share.ShareDialog;
import com.tortalor.baselayer.utils.DeviceIdUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.LoginChecker;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.PermissionRequester;
import com.tortalor.baselayer.utils.SoftInputUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class VideoPlayerActivity extends BaseAppActivity implements BehaviorLogContract.LogView,
        StandardVideoController.MenuClickListener, VideoDetailContract.DetailView, WatchRecordContract.RecordView,
        AdvertContract.AdvertListener {
    private static final String TAG = LogUtils.getInstance().getTag(VideoPlayerActivity.class);

    ComponentVideoActivityNewsVideoBinding binding;
    VideoDetailPresenter presenter;
    WatchRecordPresenter behaviorPresenter;
    /**
     * Built anew on each share tap in onNewsCommentShareBottom; showShare uses it when the share
     * response arrives, so it is set only after the dialog has been opened.
     */
    ShareDialog shareManager;

    /**
     * A new badge is made by each showComments call that finds comments; reloadWithRecommend hides
     * only the one made last.
     */
    private QBadgeView commentBadge;
    /**
     * Outer 50 ms poll that restarts the progress check while the player is playing; it runs from
     * onResume to onPause.
     */
    private Subscription progressSubscription;
    /**
     * Inner 50 ms counter that adds to playProgress; null or unsubscribed means idle, which is
     * what isProgressCheckIdle tests.
     */
    private Subscription checkSubscription;
    private BehaviorLogPresenter statsLogger;

    private SlsLog slsLog;
    private StandardVideoController videoController;

    private VideoRecommendModel recommendModel;
    private VideoModel videoModel;

    /**
     * Last network type seen; onNetWorkChange acts only when a new type differs from it, and
     * playVideo sets it to WIFI or OTHER.
     */
    private NetWorkType networkType;
    private NetWorkStateReceiver networkReceiver;

    /**
     * Paging values sent with every recommend and comment request. pageNum is never changed in
     * this class, so each request asks for page 1: 7 recommendations and 3 comments.
     */
    private int pageNum = 1;
    private int commentPageSize = 3;
    private int pageSize = 7;
    private String orderType = "1";

    private String newsId;
    private String collection;
    private String title;
    private String source;
    private String coverImage;
    private String createTime;
    private String channelId;
    private String entryFrom;

    private VideoRecommendAdapter recommendAdapter;
    private VideoCommentAdapter commentAdapter;
    private CommentModel.Comment selectedComment;
    private String shareChannel;
    /**
     * Assigned from the adapter's data in showRecommendVideos; the middle and last ad callbacks
     * check their slot positions against it.
     */
    private List<VideoRecommendModel> recommendList = new ArrayList<>();

    /**
     * Maps each loaded ad view to the row model that wraps it, so onAdClose can find that row from
     * the view alone.
     */
    private HashMap<View, VideoRecommendModel> adViewModels = new HashMap<>();

    private String videoUrl = "";
    // Watched milliseconds; a read-news report is sent each time maxProgress is reached
    private int playProgress = 0;
    /**
     * At 50 ms per tick, 35000 ms takes 700 ticks of playing before one read-news report is sent.
     */
    private int maxProgress = 35000;
    private long watchEndTime = 0L;
    /**
     * Set in startTracking and sent with watchEndTime by reportWatchDuration, which then resets
     * both to 0.
     */
    private long watchStartTime = 0L;

    /**
     * Start of the current progress check; shouldStopTiming lets counting go on for 6000 ms after
     * it even when the player is not playing.
     */
    private long startTime;
    private boolean adShown = false;

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.component_video_activity_news_video);
    }

    @Override
    protected void initData() {
        // Each presenter takes this activity as its view; releasePresenters detaches all three in
        // onDestroy.
        presenter = new VideoDetailPresenter(this);
        presenter.attachView(this);

        behaviorPresenter = new WatchRecordPresenter(this);
        behaviorPresenter.attachView(this);

        statsLogger = new BehaviorLogPresenter(this);
        statsLogger.attachView(this);

        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerNetworkReceiver();

        // The news extra is a VideoModel as JSON. The JSON must carry a thumbArr array, and its
        // first entry becomes the cover image.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("news"))) {
            videoModel = JSONObject.parseObject(getIntent().getStringExtra("news"), VideoModel.class);
            newsId = videoModel.newsId;
            collection = videoModel.collection;
            title = videoModel.title;
            source = videoModel.from;
            videoUrl = videoModel.videoUrl;
            createTime = videoModel.createTime;
            if (videoModel.thumbArr.size() > 0) {
                coverImage = videoModel.thumbArr.get(0);
            }
            channelId = videoModel.channelId;
        }

        // Parsed after the news extra, so if both extras are present these values win, while
        // videoModel stays set as well.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("newsRecommend"))) {
            recommendModel = JSONObject.parseObject(getIntent().getStringExtra("newsRecommend"), VideoRecommendModel.class);
            newsId = recommendModel.newsId;
            collection = recommendModel.collection;
            title = recommendModel.title;
            source = recommendModel.from;
            videoUrl = recommendModel.videoUrl;
            createTime = recommendModel.createTime;
            if (recommendModel.thumbArr.size() > 0) {
                coverImage = recommendModel.thumbArr.get(0);
            }
            channelId = recommendModel.channelId;
        }

        // entryFrom is later compared with "notification" in onKeyDown to decide what back does.
        if (getIntent().getStringExtra("from") != null) {
            entryFrom = (String) getIntent().getSerializableExtra("from");
        }

        // The bar's max is maxProgress, so its fill follows the same millisecond count that
        // startPlayTimeCheck adds to.
        binding.readProgressBar.setProgress(playProgress);
        binding.readProgressBar.setMax(maxProgress);

        // Logged-in users are identified by user id and others by device id.
        String uid = UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : DeviceIdUtils.getInstance().getDeviceId();
        behaviorPresenter.getVideoState(uid, newsId);
    }

    @Override
    protected void initView() {
        // The adapters must exist before loadVideoDetail requests data, and initPlayer must run
        // before loadVideoDetail and playVideo, which both call videoController.
        initRecommendList();
        subscribeEvents();
        initCommentList();
        setupCommentInput();
        setupTouchListener();
        updateCollectionState();
        initPlayer();
        loadVideoDetail();
        playVideo(false);
    }


    // ==================== Lifecycle ====================
    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop. Both subscribers are sticky, so a VideoEvent
        // or NetWorkType posted while the activity is stopped is delivered on the next start.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the watch time span and the progress poll; stopTracking in onPause undoes both.
        startTracking();
        ReadPrefs.getInstance().isPlayOnMobileNetwork();
        binding.videoPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // stopTracking reports the time since onResume before the timers stop, and caches
        // playProgress so onResume can continue from it.
        stopTracking();
        binding.videoPlayer.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered and the presenters detached before the player and
        // controller are released; AdvertLoader is destroyed last.
        super.onDestroy();
        unregisterNetworkReceiver();
        releasePresenters();
        releaseResources();
        AdvertLoader.getInstance(this).destroy();
    }

    private void startTracking() {
        // The start time is taken first so the reported span covers the whole visible period;
        // restoreProgress may then start the play-time check at once.
        watchStartTime = System.currentTimeMillis();
        startProgressBar();
        restoreProgress();
    }

    private void stopTracking() {
        reportWatchDuration();
        cancelProgressBar();
        stopPlayTimeCheck();
    }

    private void releaseResources() {
        // videoController is set to null here, and the null checks in the network and menu
        // callbacks depend on that.
        binding.videoPlayer.release();
        if (videoController != null) {
            videoController.release();
            videoController = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The player decides first whether it handles back; the activity closes only when the
        // player returns false.
        if (!binding.videoPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    // ==================== Watch Timing ====================
    private void reportWatchDuration() {
        watchEndTime = System.currentTimeMillis();
        // Exactly one of user id and device id is filled, depending on login, and both times are
        // sent as strings of epoch milliseconds.
        behaviorPresenter.reportWatchRecord(
                UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "",
                newsId,
                !UserLogin.hasLogin() ? DeviceIdUtils.getInstance().getDeviceId() : "",
                "", String.valueOf(1),
                String.valueOf(watchStartTime),
                String.valueOf(watchEndTime)
        );
        watchStartTime = 0;
        watchEndTime = 0;
    }

    private void restoreProgress() {
        String lastShownTime = ReadPrefs.getInstance().getReadNewsLimitTime();
        // After the server answers 206, showReadNews stores the current time; for the rest of that
        // day the bar stays hidden and no check starts.
        if (!TextUtils.isEmpty(lastShownTime) && TimeUtils.isToday(Long.valueOf(lastShownTime))) {
            hideViews(new View[]{binding.readProgressBar});
            return;
        }

        if (UserLogin.hasLogin()) {
            showViews(binding.readProgressBar);
            // Only an idle check is restarted, so calls from the poll and from touches never stack
            // counters. Counting resumes from the cached value stopPlayTimeCheck saved, e.g. 12000
            // of 35000 survives an onPause and onResume.
            if (isProgressCheckIdle()) {
                if (CacheMemoryUtils.getInstance().get("current_progress") == null) {
                    playProgress = 0;
                } else {
                    playProgress = (int) CacheMemoryUtils.getInstance().get("current_progress");
                }
                // Opens the 6000 ms window that shouldStopTiming measures from.
                startTime = System.currentTimeMillis();
                binding.readProgressBar.setProgress(playProgress);
                startPlayTimeCheck();
            }
        } else {
            // A logged-out user gets no bar, and any running check is stopped, which also caches
            // the count.
            hideViews(new View[]{binding.readProgressBar});
            stopPlayTimeCheck();
        }
    }

    private boolean isProgressCheckIdle() {
        return checkSubscription == null || checkSubscription.isUnsubscribed();
    }

    private void cancelProgressBar() {
        if (progressSubscription == null) return;
        if (!progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
    }

    public void startProgressBar() {
        // Polls every 50 ms on the main thread. When a logged-in user's player is playing and no
        // check runs, it calls restoreProgress to restart one; dropped ticks do no harm because
        // each tick only reads state.
        progressSubscription = Observable.interval(50, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (!UserLogin.hasLogin()) return;
                    if (binding != null && binding.videoPlayer != null) {
                        if (!binding.videoPlayer.isPlaying()) return;
                        if (isProgressCheckIdle()) {
                            restoreProgress();
                        }
                    }
                }, throwable -> LogUtils.getInstance().error(TAG, "onSubscribeProgressBar: " + throwable.getMessage()));
    }

    private void stopPlayTimeCheck() {
        // With no check ever started this returns before caching; otherwise playProgress is stored
        // under current_progress, the key restoreProgress reads back.
        if (checkSubscription == null) return;
        if (!checkSubscription.isUnsubscribed()) {
            checkSubscription.unsubscribe();
        }
        CacheMemoryUtils.getInstance().put("current_progress", playProgress);
    }

    public void startPlayTimeCheck() {
        // Each tick adds 50 ms; after 700 ticks the count reaches 35000, wraps to 0 and one
        // read-news report is sent. Logging out or shouldStopTiming ends the check and caches the
        // count.
        checkSubscription = Observable.interval(50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe(aLong -> {
                    if (!UserLogin.hasLogin()) {
                        stopPlayTimeCheck();
                        return;
                    }
                    if (shouldStopTiming()) {
                        stopPlayTimeCheck();
                        return;
                    }
                    playProgress = playProgress + 50;
                    binding.readProgressBar.setProgress(playProgress);
                    if (playProgress >= binding.readProgressBar.getMax()) {
                        playProgress = 0;
                        presenter.reportReadNews(UserLogin.getUserLogin().getUserId(), DeviceIdUtils.getInstance().getDeviceId());
                    }
                }, throwable -> LogUtils.getInstance().error(TAG, "onSubscribeCheck35Seconds: " + throwable.getMessage()));
    }

    private boolean shouldStopTiming() {
        // Stops only when the player is missing or not playing and at least 6000 ms have passed
        // since startTime. E.g. a pause 2 s into a check keeps counting until the 6 s mark, while
        // a pause at 10 s stops on the next tick.
        return (binding == null || binding.videoPlayer == null
                || binding.videoPlayer != null && !binding.videoPlayer.isPlaying())
                && System.currentTimeMillis() - startTime >= 6000;
    }

    private void releasePresenters() {
        if (presenter != null) presenter.detachView();
        if (behaviorPresenter != null) behaviorPresenter.detachView();
        if (statsLogger != null) statsLogger.detachView();
    }

    // ==================== Initialization ====================
    private void loadVideoDetail() {
        // Both requests use the user id when logged in and the device id otherwise; the results
        // come back in showRecommendVideos and showComments.
        if (UserLogin.hasLogin()) {
            presenter.getRecommendVideos(UserLogin.getUserLogin().getUserId(), newsId, String.valueOf(pageNum), String.valueOf(pageSize));
            presenter.getComments(UserLogin.getUserLogin().getUserId(), newsId, orderType, String.valueOf(pageNum), String.valueOf(commentPageSize));
        } else {
            presenter.getRecommendVideos(DeviceIdUtils.getInstance().getDeviceId(), newsId, String.valueOf(pageNum), String.valueOf(pageSize));
            presenter.getComments(DeviceIdUtils.getInstance().getDeviceId(), newsId, orderType, String.valueOf(pageNum), String.valueOf(commentPageSize));
        }

        if (!TextUtils.isEmpty(title)) binding.titleText.setText(title);
        if (!TextUtils.isEmpty(source)) binding.sourceText.setText(source);
        if (!TextUtils.isEmpty(coverImage)) {
            binding.sourceText.setText(source);
            // The cover goes to the controller only when one exists, which is why initPlayer has
            // to run before this method.
            videoController.setCoverImg(coverImage);
        }
    }

    private void showAdvertIfEnabled() {
        // Adverts load only when both permissions are granted and the stored recommend advert's
        // control is 1. adShown records that they were requested.
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
        if (PermissionRequester.getInstance().hasPermissions(this, perms)) {
            AdvertModel advertModel = ReadPrefs.getInstance().getAdvertModel();
            if (advertModel == null || advertModel.getBody() == null) return;
            if (1 == advertModel.getBody().getControl()) {
                // The activity is passed as the listener, so the loaded views come back through
                // onFirstAdLoaded, onMiddleAdLoaded and onLastAdLoaded.
                AdvertLoader.getInstance(this).loadAdverts(1, this,
                        advertModel.getBody().getRecommend().getStyle());
                adShown = true;
            }
        }
    }

    // ==================== Player ====================
    private void playVideo(boolean retry) {
        // A stored allow-mobile setting plays on any network. retry is true only when called from
        // reloadWithRecommend, where the player was stopped for a new URL.
        if (ReadPrefs.getInstance().isPlayOnMobileNetwork()) {
            if (retry) binding.videoPlayer.retry();
            else binding.videoPlayer.start();
            videoController.hideStartPlayButton();
            return;
        }

        // Without that setting only Wi-Fi plays. On any other network the controller shows its
        // network error and the detail layout is shown so the page is not left empty.
        if (NetworkUtils2.getInstance().isWifiConnected(this)) {
            networkType = NetWorkType.WIFI;
            if (retry) binding.videoPlayer.retry();
            else binding.videoPlayer.start();
            videoController.hideStartPlayButton();
        } else {
            networkType = NetWorkType.OTHER;
            if (videoController != null) {
                videoController.showNetWorkError();
                if (binding.detailLayout.getVisibility() == View.GONE) {
                    binding.detailLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void initPlayer() {
        if (binding == null || binding.videoPlayer == null) return;
        PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK = true;
        // The controller sends its menu events back through this activity's MenuClickListener
        // methods.
        videoController = new StandardVideoController(this);
        videoController.setMenuClick(this);
        binding.videoPlayer.setPlayerConfig(new PlayerConfig.Builder().build());
        binding.videoPlayer.setUrl(videoUrl);
        binding.videoPlayer.setTitle(title);
        binding.videoPlayer.setVideoController(videoController);
    }

    // ==================== Comments UI ====================
    private void setupCommentInput() {
        // commentHint only triggers the input. When it gains focus, a logged-in user gets the real
        // input panel and keyboard, and the hint drops focus so that it can trigger again. Others
        // are sent through VideoRouter target 13 without the panel.
        binding.commentHint.setOnFocusChangeListener((v, hasFocus) -> {
            if (!v.hasFocus()) return;
            if (UserLogin.hasLogin()) {
                showViews(binding.commentInputLayout);
                hideViews(new View[]{binding.bottomLayout});
                binding.commentInput.requestFocus();
                binding.commentHint.clearFocus();
                SoftInputUtils.getInstance().showSoftInput(this, binding.commentInput);
            } else {
                binding.commentHint.clearFocus();
                VideoRouter.getInstance().navigate(this, 13, null);
            }
        });
    }

    private void initCommentList() {
        // The list starts empty; showComments replaces its data with each page received.
        commentAdapter = new VideoCommentAdapter(null);
        binding.commentRecycler.setAdapter(commentAdapter);
        binding.commentRecycler.setItemAnimator(new DefaultItemAnimator());

        // Vertical scrolling is turned off so the enclosing scrollView does the scrolling.
        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.commentRecycler.setLayoutManager(commentLayoutManager);

        // Reporting and liking need login. For a like, the row is kept in selectedComment so that
        // showThumbUpResult can update it once the server accepts.
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.report) {
                if (UserLogin.hasLogin()) {
                    presenter.reportComment(UserLogin.getUserLogin().getUserId(),
                            commentAdapter.getData().get(position).pid,
                            CommentModel.Comment.Type.VIDEO_COMMENT.getValue());
                } else {
                    VideoRouter.getInstance().navigate(this, 13, null);
                }
            } else if (viewId == R.id.bookPraiseNum) {
                selectedComment = commentAdapter.getData().get(position);
                if (UserLogin.hasLogin()) {
                    presenter.thumbUpComment(UserLogin.getUserLogin().getUserId(),
                            selectedComment.userId, selectedComment.pid);
                } else {
                    VideoRouter.getInstance().navigate(this, 13, null);
                }
            }
        });
    }

    private void initRecommendList() {
        recommendAdapter = new VideoRecommendAdapter(null);
        binding.recommendRecycler.setAdapter(recommendAdapter);
        binding.recommendRecycler.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager recommendLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.recommendRecycler.setLayoutManager(recommendLayoutManager);

        // Type 5 rows are server adverts placed by placeAdvert; other rows are treated as videos.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoRecommendModel model = recommendAdapter.getData().get(position);
            if (model.getItemType() == 5) {
                // Open method "2" sends model.from to a browser. Otherwise a web page opens with
                // model.type as handler_url, and for logged-out users the URL and handler go
                // through target 10 instead. The click is counted in both cases.
                if ("2".equals(model.advertOpenMethod)) {
                    VideoRouter.getInstance().openBrowser(this, model.from);
                } else {
                    if (UserLogin.hasLogin()) {
                        Map<String, Object> map = new HashMap<>(2);
                        map.put("handler_url", model.type);
                        VideoRouter.getInstance().openWebPage("", model.from, map);
                    } else {
                        Map<String, Object> map = new HashMap<>(4);
                        map.put("url", model.from);
                        map.put("handler_url", model.type);
                        SerializableMap serializableMap = new SerializableMap();
                        serializableMap.setObjectMap(map);
                        VideoRouter.getInstance().navigateWithExtras(this, 10, serializableMap);
                    }
                }
                AdvertControlManager.getInstance().statisticsClick(model.advertId, model.advertPositionId);
            } else {
                // Logs behaviour type 3, then opens the chosen video's detail and finishes this
                // page so they do not pile up.
                reportVideoBehavior(model.newsId, model.channelId, "3");
                VideoRouter.getInstance().openVideoDetail(this, model);
                finish();
            }
        });
    }

    private void subscribeEvents() {
        // A thumb_up event reloads the first comment page so new counts show.
        rxManager.on("thumb_up", event ->
                presenter.getComments(UserLogin.getUserLogin().getUserId(), newsId,
                        orderType, String.valueOf(pageNum), String.valueOf(commentPageSize)));

        // Each exposure event logs behaviour type 1 for the recommended item it carries.
        rxManager.on("video_detail_recommend_item_exposure", event -> {
            VideoRecommendModel model = (VideoRecommendModel) event;
            reportVideoBehavior(model.newsId, model.channelId, "1");
        });
    }

    @Override
    public void showNoWifiTip() {
        if (!NetworkUtils2.getInstance().isWifi(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListener() {
        // A touch restarts the check when it is idle and opens a new 6000 ms window, which counts
        // even while the player is paused. Returning false lets the scroll go on.
        binding.scrollView.setOnTouchListener((v, event) -> {
            restoreProgress();
            return false;
        });
    }

    // ==================== Callbacks from presenter ====================
    @Override
    public void showEntryView() {
        showViews(binding.entryLayout);
    }

    @Override
    public void showReadNews(ReadModel model) {
        // On 200 the text shows current of total for 2 seconds. Both fields are parsed as ints:
        // "3" and "5" is shown, while "6" and "5" returns without showing anything.
        if (model.status == 200) {
            if (Integer.parseInt(model.current) > Integer.parseInt(model.total)) {
                return;
            }
            binding.readNewsText.setText(String.format(getResources().getString(R.string.read_news_num),
                    model.current, model.total));
            showViews(binding.readNewsLayout);
            Subscription timerTask = Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(sub -> hideViews(new View[]{binding.readNewsLayout}));
            rxManager.add(timerTask);
        } else if (model.status == 206) {
            LogUtils.getInstance().info(TAG, "showReadNews STATUS_206");
            hideViews(new View[]{binding.readProgressBar});
            ReadPrefs.getInstance().setReadNewsLimitTime(String.valueOf(System.currentTimeMillis()));
        } else {
            new MessageDialog(this).setMessage(model.message).show();
        }
    }

    @Override
    public void showRecommendVideos(VideoRecommendMapModel model) {
        // Trace for 7 videos at indices 0 to 6: a placeholder at 0 makes 8 items, one at 4 makes
        // 9, and one appended makes 10, so the slots are 0, 4 and 9.
        ArrayList<VideoRecommendModel> videos = model.getVideoList();
        ArrayList<VideoRecommendModel> ads = model.getAdvertList();

        if (videos.size() > 0) {
            for (VideoRecommendModel r : videos) r.setItemType(1);
            // Reserve ad slots at the top, at index 4 and at the end
            insertPlaceholder(videos, 0);
            insertPlaceholder(videos, 4);
            appendPlaceholder(videos);
            // Adverts with position id 27, 28 or 29 replace the top, middle or last slot; if
            // several adverts share an id, the last one stays. With 2 videos, index 4 is outside
            // the 3-item list, so no middle slot is made.
            for (VideoRecommendModel r : ads) {
                placeAdvert(videos, "27", r, 0);
                placeAdvert(videos, "28", r, 4);
                placeAdvert(videos, "29", r, videos.size() - 1);
            }
            // addData appends, which is why reloadWithRecommend clears the adapter first.
            recommendAdapter.addData(videos);
            recommendList = recommendAdapter.getData();
            showViews(binding.recommendRecycler);
            // Adverts are requested only after the slots exist, because the ad callbacks fill only
            // rows that are still -2.
            showAdvertIfEnabled();
        }
    }

    @Override
    public void showCommentResult(BaseBean response) {
        // On success the input panel closes, the bottom bar comes back and comments reload;
        // showComments then clears the input text.
        if (200 == response.status) {
            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.book_review_reply_success)).show();
            SoftInputUtils.getInstance().hideSoftInput(this, binding.commentInput);
            hideViews(new View[]{binding.commentInputLayout});
            showViews(binding.bottomLayout);
            presenter.getComments(UserLogin.getUserLogin().getUserId(), newsId,
                    orderType, String.valueOf(pageNum), String.valueOf(commentPageSize));
        } else {
            new MessageDialog(this).setMessage(response.message).show();
        }
    }

    @Override
    public void showCollectionResult(BaseBean response) {
        // collection flips between "1" and "2", with the button selected for "2", as in
        // updateCollectionState. Any other value leaves both unchanged.
        if (200 == response.status) {
            if ("1".equals(collection)) {
                binding.collectionButton.setSelected(true);
                collection = "2";
            } else if ("2".equals(collection)) {
                binding.collectionButton.setSelected(false);
                collection = "1";
            }
            // The new value is written to videoModel if it exists, otherwise to recommendModel, so
            // pages opened with that model see it.
            if (videoModel != null) {
                videoModel.setCollection(collection);
            } else if (recommendModel != null) {
                recommendModel.setCollection(collection);
            }
        } else {
            new MessageDialog(this).setMessage(response.message).show();
        }
    }

    @Override
    public void showComments(CommentModel commentModel) {
        // A total of zero hides the whole comment section.
        if (commentModel.total > 0) {
            showViews(binding.commentLayout);
            commentAdapter.setNewData(commentModel.list);
            // Each call makes a new badge on commentIcon that shows the full total, not just the
            // rows listed.
            commentBadge = new QBadgeView(this);
            showViews(commentBadge);
            commentBadge.bindTarget(binding.commentIcon)
                    .setBadgeTextSize(9f, true)
                    .setBadgePadding(5f, true)
                    .setBadgeBackgroundColor(ContextCompat.getColor(this, R.color.color_ff4f21))
                    .setBadgeNumber(commentModel.total)
                    .stroke(-1, 1f, true)
                    .setShowShadow(false);

            // 3 equals commentPageSize, so "more" appears only when rows were left out, e.g. a
            // total of 5 with 3 listed.
            if (commentModel.total > 3) {
                showViews(binding.moreCommentLayout);
            } else {
                hideViews(new View[]{binding.moreCommentLayout});
            }
            binding.commentInput.setText("");
            // The total is copied into the models so that the comment pages opened by
            // onMoreComment get it.
            if (videoModel != null) {
                videoModel.setCommentNum(String.valueOf(commentModel.total));
            }
            if (recommendModel != null) {
                recommendModel.setCommentNum(String.valueOf(commentModel.total));
            }
        } else {
            hideViews(new View[]{binding.commentLayout});
        }
    }

    @Override
    public void showShare(ShareModel response) {
        if (200 == response.status) {
            // An empty share URL ends the flow without a message.
            if (TextUtils.isEmpty(response.shareUrl)) return;
            ShareContent shareContent = new ShareContent(this);
            shareContent.setImage(response.image);
            shareContent.setContent(response.content);
            shareContent.setDescription(response.desc);
            shareContent.setUrl(response.shareUrl);
            shareContent.build();
            shareManager.setContent(shareContent);
            // shareChannel was set by the dialog listener in onNewsCommentShareBottom when the
            // user picked a channel.
            shareManager.shareTo(shareChannel);
        } else {
            new MessageDialog(this).setMessage(response.message).show();
        }
    }

    public void onMoreComment(View view) {
        // One comment page opens for each model that is present, so when both intent extras were
        // given both pages open.
        if (recommendModel != null) {
            VideoRouter.getInstance().openRecommendComments(this, recommendModel,
                    VideoPlayerActivity.class.getSimpleName());
        }
        if (videoModel != null) {
            VideoRouter.getInstance().openVideoComments(this, videoModel,
                    VideoPlayerActivity.class.getSimpleName());
        }
    }

    public void onMoreCommentLayout(View view) {
        onMoreComment(view);
    }

    public void onNewsCommentBottomSend(View view) {
        // Empty or whitespace-only input is refused first, then length, and the login check comes
        // last.
        if (TextUtils.isEmpty(binding.commentInput.getText().toString().trim())) {
            new MessageDialog(this).setMessage(R.string.submit_can_not_null).show();
            return;
        }
        if (!isCommentLengthValid()) {
            new MessageDialog(this).setMessage(getString(R.string.news_comment_num_error)).show();
            return;
        }
        if (LoginChecker.checkLogin(this)) {
            presenter.sendComment(UserLogin.getUserLogin().getUserId(), newsId,
                    binding.commentInput.getText().toString().trim());
        }
    }

    public boolean isCommentLengthValid() {
        // Less than 101 means at most 100 characters after trimming; 100 passes and 101 fails.
        return binding.commentInput.getText().toString().trim().length() < 101;
    }

    public void onNewsCommentCollection(View view) {
        if (!UserLogin.hasLogin()) {
            VideoRouter.getInstance().navigate(this, 13, null);
            return;
        }
        // Sends the opposite state: "1" asks for "2" and "2" asks for "1". Any other value sends
        // nothing.
        if ("1".equals(collection)) {
            presenter.collectNews(UserLogin.getUserLogin().getUserId(), newsId, "2", createTime);
        } else if ("2".equals(collection)) {
            presenter.collectNews(UserLogin.getUserLogin().getUserId(), newsId, "1", createTime);
        }
    }

    private void updateCollectionState() {
        // The button is selected for "2"; any other value leaves it unchanged.
        if ("1".equals(collection)) {
            binding.collectionButton.setSelected(false);
        } else if ("2".equals(collection)) {
            binding.collectionButton.setSelected(true);
        }
    }

    // ==================== Behavior logging ====================
    @Override
    public void onSlsLogLoaded(SlsLog slsLog, String type) {
        // Credentials with status 200 upload an event with empty news and channel ids and are
        // cached on success; any other status asks for credentials again.
        if (slsLog.status == 200) {
            reportBehavior(true, slsLog, "", "", type);
        } else {
            statsLogger.requestSlsLog(type);
        }
    }

    /**
     * save is true only for credentials just fetched; cached ones pass false so they are not
     * stored again.
     */
    private void reportBehavior(boolean save, SlsLog log, String newsId, String channelId, String type) {
        if (log == null) return;
        Map<String, String> map = new HashMap<>(4);
        map.put("news_id", TextUtils.isEmpty(newsId) ? "" : newsId);
        map.put("type", TextUtils.isEmpty(type) ? "" : type);
        map.put("category", TextUtils.isEmpty(channelId) ? "" : channelId);
        map.put("user_id", UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "");
        // Empty or null fields go as empty strings. A failed upload requests new credentials,
        // which return through onSlsLogLoaded.
        SlsLogManager.getInstance().setToken(log.AccessKeyId, log.AccessKeySecret, log.SecurityToken)
                .upload("video_behavior_log", map, new SlsLogManager.UploadCallback() {
                    @Override
                    public void onSuccess() {
                        // Keep freshly fetched credentials for later uploads
                        if (save) {
                            CacheMemoryUtils.getInstance().put("video_behavior_log", JSON.toJSONString(log));
                        }
                    }

                    @Override
                    public void onFailure() {
                        statsLogger.requestSlsLog(type);
                    }
                });
    }

    /**
     * Types here are 1 for an exposed recommendation, 2 for a share tap and 3 for opening a
     * recommendation. With a cached token the event is uploaded at once; otherwise only the type
     * goes with the credential request, so the upload after it carries empty ids.
     */
    private synchronized void reportVideoBehavior(String newsId, String channelId, String type) {
        if (SlsLogManager.getInstance().hasToken("video_behavior_log")) {
            slsLog = SlsLogManager.getInstance().getToken("video_behavior_log");
            if (slsLog == null) {
                statsLogger.requestSlsLog(type);
                return;
            }
            reportBehavior(false, slsLog, newsId, channelId, type);
        } else {
            statsLogger.requestSlsLog(type);
        }
    }

    public void onNewsCommentShareBottom(View view) {
        // A new dialog is built on each tap; the share itself is logged before the dialog opens.
        reportVideoBehavior(newsId, channelId, "2");
        shareManager = new ShareDialog(this);
        shareManager.setListener(channel -> {
            if (UserLogin.hasLogin()) {
                presenter.shareNews(UserLogin.getUserLogin().getUserId(), newsId, channel, createTime);
            } else {
                presenter.shareNews(DeviceIdUtils.getInstance().getDeviceId(), newsId, channel, createTime);
            }
            // Kept so that showShare knows which channel to share to when the response arrives.
            shareChannel = channel;
        });
        shareManager.show();
    }

    public void hiddenClick(View view) {
        hideViews(new View[]{binding.promptLayout});
    }

    @Override
    public void showReportResult(BaseBean response) {
        if (response.status == 200) {
            new MessageDialog(this).setMessage(getString(R.string.news_report_success)).show();
        } else {
            new MessageDialog(this).setMessage(response.message).show();
        }
    }

    @Override
    public void showThumbUpResult(BaseBean response) {
        // Only success changes anything: the stored comment is marked "true" and its count goes up
        // by one, e.g. "7" to "8", and the list redraws. Failures show nothing.
        if (response.status == 200) {
            new MessageDialog(this).setMessage(R.string.thumb_sup).show();
            selectedComment.setIsThumbUp(String.valueOf(true));
            selectedComment.setThumbUpNum(String.valueOf(Integer.parseInt(selectedComment.thumbUpNum) + 1));
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open comment panel and is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && isVisible(binding.commentInputLayout)) {
            binding.commentInput.clearFocus();
            SoftInputUtils.getInstance().hideSoftInput(this, binding.commentInput);
            hideViews(new View[]{binding.commentInputLayout});
            showViews(binding.bottomLayout);
            return true;
        }
        // From a notification entry, back opens the main page with 1 and finishes, and the key is
        // still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && "notification".equals(entryFrom)) {
            VideoRouter.getInstance().openMainPage(1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    // ==================== Reload page with a recommended video ====================
    private void reloadWithRecommend() {
        // Update model data from recommendModel
        newsId = recommendModel.newsId;
        collection = recommendModel.collection;
        title = recommendModel.title;
        source = recommendModel.from;
        videoUrl = recommendModel.videoUrl;
        createTime = recommendModel.createTime;
        // An empty or missing thumbArr clears the cover, so the old video's image does not stay.
        if (recommendModel.thumbArr != null && recommendModel.thumbArr.size() > 0) {
            coverImage = recommendModel.thumbArr.get(0);
        } else {
            coverImage = "";
        }

        // Hide comment badge and detail sections
        hideViews(new View[]{commentBadge});
        // The sections come back as data arrives: showComments shows comments, and onPlaying or
        // onPlayError shows the details.
        binding.moreCommentLayout.setVisibility(View.GONE);
        binding.detailLayout.setVisibility(View.GONE);
        binding.commentLayout.setVisibility(View.GONE);

        // Reload recommendations and comments
        loadVideoDetail();

        // Clear old adapter lists
        recommendAdapter.getData().clear();
        // Emptying the lists lets the next showRecommendVideos and showComments fill them from
        // scratch, since addData appends to what is there.
        recommendAdapter.notifyDataSetChanged();
        commentAdapter.getData().clear();
        commentAdapter.notifyDataSetChanged();

        // Re-initialize UI listeners
        setupCommentInput();
        setupTouchListener();
        updateCollectionState();

        // Re-configure player with new URL
        binding.videoPlayer.stopPlayback();
        binding.videoPlayer.setUrl(videoUrl);
        binding.videoPlayer.setTitle(title);
        videoController.setCoverImg(coverImage);

        // Play the new video
        playVideo(true);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent event) {
        // Because the subscriber is sticky, an event posted before registration still arrives
        // here.
        if (event == VideoEvent.AUTO_PLAY_VIDEO_NO_WIFI) {
            videoController.hideNetWorkError();
            playVideo(false);
            // The sticky copy is removed so that the next onStart does not replay it.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNetWorkChange(NetWorkType type) {
        // Applies only without the mobile-play setting. A switch to WIFI from another type hides
        // the error and starts playback; a switch to any other type shows the error and pauses.
        // The same type twice, e.g. WIFI then WIFI, does nothing.
        if (!ReadPrefs.getInstance().isPlayOnMobileNetwork()) {
            if (type == NetWorkType.WIFI && networkType != type) {
                if (binding != null && binding.videoPlayer != null && videoController != null) {
                    videoController.hideNetWorkError();
                    binding.videoPlayer.start();
                }
            } else {
                if (networkType != type) {
                    if (binding != null && binding.videoPlayer != null && videoController != null) {
                        videoController.showNetWorkError();
                        binding.videoPlayer.pause();
                    }
                }
            }
        }
        // This runs on every path, and the sticky event is removed so it is not delivered again.
        networkType = type;
        EventBus.getDefault().removeStickyEvent(type);
    }

    private void registerNetworkReceiver() {
        // The receiver listens for Wi-Fi state, Wi-Fi network state and connectivity change
        // broadcasts.
        networkReceiver = new NetWorkStateReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);
    }

    private void unregisterNetworkReceiver() {
        // Undoes the registration made in initData; it is called from onDestroy.
        unregisterReceiver(networkReceiver);
    }

    // ==================== StandardVideoController.MenuClickListener ====================
    @Override
    public void onErrorRetry() {
        // Sends logged-in users to the menu page and others through target 13; playback is not
        // retried here.
        if (UserLogin.hasLogin()) {
            VideoRouter.getInstance().openMenuPage();
        } else {
            VideoRouter.getInstance().navigate(this, 13, null);
        }
    }

    @Override
    public void onShareClick() {
        // Hides the network error and starts playback. networkType is not changed, so later change
        // events still compare against the old type.
        if (binding == null || binding.videoPlayer == null || videoController == null) return;
        videoController.hideNetWorkError();
        binding.videoPlayer.start();
        videoController.hideStartPlayButton();
    }

    @Override
    public void onPlayCompleted() {
        // Clearing keep-screen-on lets the screen time out once the video has ended.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlaying() {
        // The detail layout hidden by reloadWithRecommend comes back once playback starts.
        if (binding != null && binding.detailLayout == null) return;
        if (binding.detailLayout.getVisibility() == View.GONE) {
            binding.detailLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayError() {
        if (binding != null && binding.detailLayout == null) return;
        if (binding.detailLayout.getVisibility() == View.GONE) {
            binding.detailLayout.setVisibility(View.VISIBLE);
        }
    }

    // Reloads the page with the next recommended video
    @Override
    public void onVideoClose() {
        List<VideoRecommendModel> games = recommendAdapter.getData();
        int first = firstVideoIndex(games);
        // firstVideoIndex returns -1 when no plain video is listed, and then the page stays as it
        // is.
        if (first >= 0) {
            // Ad slots and server adverts are skipped; the first item of type 1 is the first video.
            recommendModel = games.get(first);
            videoModel = null;
            reloadWithRecommend();
            if (videoController != null) {
                videoController.hideErrorStatus();
            }
        }
    }

    @Override
    public void updatePromptVisibility(String show) {
        // Only "1" shows the prompt; any other value, null included, hides it.
        boolean repay = "1".equals(show);
        binding.promptLayout.setVisibility(repay ? View.VISIBLE : View.GONE);
    }

    // ==================== Ad placeholders ====================
    private int firstVideoIndex(List<VideoRecommendModel> models) {
        // A linear scan for the first row with item type 1, which marks a plain video.
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getItemType() == 1) return i;
        }
        return -1;
    }

    private void appendPlaceholder(ArrayList<VideoRecommendModel> models) {
        // Called only for non-empty lists, so each filled list gets an end slot. It is marked by
        // item type -2 and type "-1".
        VideoRecommendModel placeholder = new VideoRecommendModel();
        placeholder.setItemType(-2);
        placeholder.type = "-1";
        models.add(placeholder);
    }

    private void insertPlaceholder(ArrayList<VideoRecommendModel> models, int postion) {
        // Skipped unless the index is inside the list, e.g. index 4 in a 3-item list. An index
        // equal to the size is skipped too, even though add would accept it.
        if (postion < models.size()) {
            VideoRecommendModel placeholder = new VideoRecommendModel();
            placeholder.setItemType(-2);
            placeholder.type = "-1";
            models.add(postion, placeholder);
        }
    }

    private void placeAdvert(ArrayList<VideoRecommendModel> models, String vertLoc,
                             VideoRecommendModel recommendModel, int postion) {
        // The advert model itself becomes a type 5 row and overwrites whatever is at that index,
        // placeholder or not.
        if (vertLoc.equals(recommendModel.advertPositionId) && postion < models.size()) {
            recommendModel.setItemType(5);
            models.set(postion, recommendModel);
        }
    }

    /**
     * Fills the top slot only while it is still a -2 placeholder, so a type 5 server advert placed
     * there is kept. The view's row is recorded for onAdClose.
     */
    @Override
    public void onFirstAdLoaded(List<? extends View> listViews) {
        if (recommendAdapter != null && listViews.size() > 0) {
            if (recommendAdapter.getData().get(0).getItemType() == -2) {
                // Only the first view given is used. Its wrapper gets item type 0 and is stored in
                // adViewModels under that view.
                VideoRecommendModel aDModel = new VideoRecommendModel();
                aDModel.setADView(listViews.get(0));
                aDModel.setItemType(0);
                adViewModels.put(listViews.get(0), aDModel);
                recommendAdapter.getData().set(0, aDModel);
                recommendAdapter.notifyItemChanged(0, 0);
            }
        }
    }

    @Override
    public void onMiddleAdLoaded(List<? extends View> listViews) {
        // Needs more than 4 rows in recommendList, so a short list without a middle slot is
        // skipped; the -2 test keeps any type 5 advert at index 4.
        if (recommendAdapter != null && listViews.size() > 0 && 4 < recommendList.size()) {
            if (recommendAdapter.getData().get(4).getItemType() == -2) {
                VideoRecommendModel aDModel = new VideoRecommendModel();
                aDModel.setADView(listViews.get(0));
                aDModel.setItemType(0);
                adViewModels.put(listViews.get(0), aDModel);
                recommendAdapter.getData().set(4, aDModel);
                recommendAdapter.notifyItemChanged(4, 0);
            }
        }
    }

    @Override
    public void onLastAdLoaded(List<? extends View> listViews) {
        if (recommendAdapter != null) {
            // The end slot is recommendList's last index, and it is filled only while that row is
            // still a -2 placeholder.
            int index = recommendList.size() - 1;
            if (listViews.size() > 0 && recommendList.get(index).getItemType() == -2) {
                VideoRecommendModel aDModel = new VideoRecommendModel();
                aDModel.setADView(listViews.get(0));
                aDModel.setItemType(0);
                adViewModels.put(listViews.get(0), aDModel);
                recommendAdapter.getData().set(index, aDModel);
                recommendAdapter.notifyItemChanged(index, 0);
            }
        }
    }

    @Override
    public void onAdClose(View adView) {
        if (recommendAdapter != null) {
            // Removes the row that holds this ad view, at its current index, if it is still listed.
            VideoRecommendModel adModel = adViewModels.get(adView);
            // indexOf finds the row by its model, so the removal still hits the right row after
            // earlier rows have moved.
            int index = adModel == null ? -1 : recommendAdapter.getData().indexOf(adModel);
            if (index >= 0) recommendAdapter.remove(index);
        }
    }
}
