/*
 * Shows one video news item. The video plays in a portrait view that can move into a full-screen
 * landscape container, and the screen lists related videos and the first page of comments. The
 * user can comment, like comments, collect and share. Requests go through the injected presenter,
 * and its NewsContractView callbacks update the views and shared state such as collectionState,
 * selectedComment and shareChannel. A 100 ms progress timer fills a read ring while the video
 * plays, after a short grace period, and reports a read to the presenter each time the ring fills.
 * A second 100 ms timer restarts the ring after a stall, and onPause stops both timers and keeps
 * the partial count in the application's data map. Express ads from two slots can be inserted into
 * the related list, and adPositions tracks their rows so that a closed ad's row can be removed.
 */
package com.selnovik.xuetang.news;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.advertlibrary.model.AdvertModel;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.community.News;
import com.selnovik.xuetang.community.ReadNewsIndex;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CustomScrollView;
import com.selnovik.xuetang.view.DrawableCenterTextView;
import com.selnovik.xuetang.view.player.MediaController;
import com.selnovik.xuetang.view.player.MediaControllerLandscape;
import com.selnovik.xuetang.view.player.PlayConfigView;
import com.selnovik.xuetang.view.readview.CircleProgressBar;
import com.selnovik.xuetang.visitorLogin.VisitorLogin;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.share.ShareDialog;
import com.tortalor.baselayer.share.ShareDispatcher;
import com.tortalor.baselayer.share.WebShare;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.DeviceUtils;
import com.tortalor.baselayer.utils.KeyboardUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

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

/**
 * Several callbacks act on results other than their names suggest, judging by their bodies.
 * showError handles the reply to sending a comment, showFailure the thumbs-up reply, and
 * showLoading the collection reply. Each callback that checks a status treats 200 as success.
 */
public class NewsVideoActivity extends BaseActivity implements NewsContract.NewsContractView {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.source)
    TextView source;
    @Bind(R.id.recyclerViewRecommend)
    RecyclerView mRecyclerViewRecommend;
    @Bind(R.id.recyclerViewComment)
    RecyclerView mRecyclerViewComment;
    @Bind(R.id.more_comment)
    TextView moreComment;
    @Bind(R.id.layout_hot_comment)
    LinearLayout layoutHotComment;
    @Bind(R.id.layout_content_native)
    LinearLayout layoutContentNative;
    @Bind(R.id.scrollView)
    CustomScrollView mScrollView;
    @Bind(R.id.write_news_comment)
    EditText writeNewsComment;
    @Bind(R.id.news_comment_num)
    DrawableCenterTextView newsCommentNum;
    @Bind(R.id.news_comment_collection)
    DrawableCenterTextView mNewsCommentCollection;
    @Bind(R.id.news_comment_share_bottom)
    DrawableCenterTextView newsCommentShareBottom;
    @Bind(R.id.bottom_toolbar)
    RelativeLayout bottomToolbar;
    @Bind(R.id.write_news_comment_content)
    EditText writeNewsCommentContent;
    @Bind(R.id.news_comment_bottom_send)
    TextView newsCommentBottomSend;
    @Bind(R.id.bottom_toolbar_write_comment)
    RelativeLayout bottomToolbarWriteComment;
    @Bind(R.id.content)
    LinearLayout content;
    @Bind(R.id.news_read_num)
    TextView newsReadNum;
    @Bind(R.id.content_news_gold)
    FrameLayout contentNewsGold;
    @Bind(R.id.video_texture_view)
    PLVideoTextureView mPortraitVideoView;
    @Bind(R.id.controller_stop_play)
    ImageButton controllerStopPlay;
    @Bind(R.id.controller_current_time)
    TextView controllerCurrentTime;
    @Bind(R.id.controller_progress_bar)
    SeekBar controllerProgressBar;
    @Bind(R.id.controller_end_time)
    TextView controllerEndTime;
    @Bind(R.id.full_screen_image)
    ImageButton mFullScreenImage;
    @Bind(R.id.media_controller)
    MediaController mPortraitMediaController;
    @Bind(R.id.cover_image)
    ImageView mCoverImage;
    @Bind(R.id.cover_stop_play)
    ImageButton mCoverStopPlay;
    @Bind(R.id.loading_view)
    LinearLayout loadingView;
    @Bind(R.id.full_screen_group)
    FrameLayout mFullScreenGroup;
    @Bind(R.id.back_image_btn_landscape)
    ImageButton backImageBtnLandscape;
    @Bind(R.id.more_image_btn_landscape)
    ImageButton moreImageBtnLandscape;
    @Bind(R.id.screen_short_image_landscape)
    ImageButton screenShortImageLandscape;
    @Bind(R.id.controller_stop_play_landscape)
    ImageButton controllerStopPlayLandscape;
    @Bind(R.id.controller_current_time_landscape)
    TextView controllerCurrentTimeLandscape;
    @Bind(R.id.controller_progress_bar_landscape)
    SeekBar controllerProgressBarLandscape;
    @Bind(R.id.controller_end_time_landscape)
    TextView controllerEndTimeLandscape;
    @Bind(R.id.media_controller_landscape)
    MediaControllerLandscape mMediaControllerLandscape;
    @Bind(R.id.play_config_view)
    PlayConfigView mPlayConfigView;
    @Bind(R.id.layout_landscape)
    FrameLayout mLayoutLandscape;
    @Bind(R.id.layout_video)
    FrameLayout layoutVideo;
    @Bind(R.id.progressBar)
    CircleProgressBar progressBar;
    /**
     * Tag for the debug output of both ad listeners and for the 206 read-limit log line.
     */
    private static final String LOG_TAG = LogUtils.getInstance()
            .getTag(NewsVideoActivity.class);
    @Bind(R.id.go_setting)
    TextView goSetting;
    @Bind(R.id.go_playing)
    TextView goPlaying;
    @Bind(R.id.layout_play_no_wifi)
    LinearLayout layoutPlayNoWifi;
    /**
     * Filled by injectComponent. It is attached to this view in initData and detached in onDestroy
     * through releasePresenter.
     */
    @Inject
    NewsPresenter presenter;
    /**
     * initData fills newsId, the title, the video URL and the other copied fields from whichever
     * of these two objects the intent carries. Comment and collection counts are written back into
     * these objects later.
     */
    private News news;
    private NewsRecommend newsRecommend;
    private String newsId;
    private NewsVideoRecommendAdapter recommendAdapter;
    private NewsCommentAdapter commentAdapter;
    /**
     * pageNum stays 1, so every comment load asks for the first page of pageSize 3 items.
     * showComment shows the more link only when the total exceeds those 3.
     */
    private int pageNum = 1;
    private int pageSize = 3;
    /**
     * Sent only as the last argument of loadVideoRelatedRecommend.
     */
    private int commentListType = 4;
    private ShareDialog shareDialog;
    /**
     * Passed unchanged to every loadVideoComments call.
     */
    private String commentType = "1";
    /**
     * Option most recently chosen in the share dialog by shareNews. showShare sends the built
     * share content to this channel.
     */
    private String shareChannel;
    /**
     * '1' shows the collect button unselected and '2' selected. Any other value leaves the button
     * as it is and makes onNewsCommentCollection send nothing.
     */
    private String collectionState;
    private String newsTitle;
    private String newsSource;
    /**
     * Stays empty when the intent carries neither news object. startVideoPlayback then passes an
     * empty path to the player.
     */
    private String videoUrl = "";
    /**
     * Starts empty and is replaced with the adapter's data in showRecommendList. The bottom ad
     * compares its insert row against this list's size.
     */
    private List<NewsRecommend> recommendList = new ArrayList<>();
    private String createTime;
    /**
     * Reset each time refreshProgress starts the ring timer. isPlaybackStalled measures its 6000
     * ms grace period from here.
     */
    private long playStartTime;
    private String fromSource;
    /**
     * Overwritten by whichever ad load returned most recently, top or bottom.
     */
    private List<NativeExpressADView> adList;
    /**
     * This maps each inserted ad view to its current row index, so onADClosed can remove that
     * row.
     */
    private HashMap<NativeExpressADView, Integer> adPositions = new HashMap<>();
    /**
     * Set by pauseIfPlaying when the video was playing at pause time. onResume restarts playback
     * and clears it. A video that was not playing is stopped instead, and its cover comes back.
     */
    private boolean resumeOnShow;
    private ShareDispatcher shareHelper;
    /**
     * progressSubscription drives the ring. tickSubscription only watches for playback coming back
     * and then restarts the ring. Both are created fresh on each start and ended in onPause.
     */
    private Subscription progressSubscription;
    private Subscription tickSubscription;
    /**
     * Counted play time in the current ring cycle, in steps of 100 ms. stopProgressTimer saves it
     * under current_progress in the application data map, and refreshProgress reads it back, so a
     * partial cycle survives a pause.
     */
    private int playProgress = 0;
    /**
     * Applied as the ring's maximum in initData. onProgressTick compares against
     * progressBar.getMax(), not against this field.
     */
    private int maxProgress = 35000;
    /**
     * The only assignments set it to mPortraitVideoView, in initVideoView and
     * onFullScreenImageClicked. It is null only before initVideoView, which is what the lifecycle
     * null checks guard against.
     */
    private PLVideoTextureView videoView;
    private String coverUrl;
    /**
     * Comment whose praise button was tapped last. showFailure marks it as liked and raises its
     * count when the server answers 200.
     */
    private NewsComment.Comment selectedComment;
    /**
     * This is the container the video was taken from when switching to landscape. switchToPortrait
     * adds the video back into it, so it must have gone through switchToLandscape first. While it
     * is null, isBackstagePlaying returns false.
     */
    private ViewGroup fullScreenParent;
    /**
     * Becomes true only in onVideoInfo, when audio rendering starts, and is never cleared. Until
     * then the back key is swallowed, and the first tap in the click-guarded handlers does not
     * navigate.
     */
    private boolean isLandscape = false;
    /**
     * clickGuard flips on every tap in onRecommendItemClick and onNewsCommentNum (onMoreComment
     * reaches it too). The handlers share it and lastClickTime, so a tap in one changes what the
     * next tap in another does.
     */
    private long lastClickTime;
    private boolean clickGuard = true;

    /**
     * Registering here and unregistering in onStop means sticky CommentEvent and VideoEvent posts
     * are delivered each time the screen starts, including ones posted while it was stopped.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Restarts a video that pauseIfPlaying paused, then starts the tick watcher. refreshProgress
     * restarts the ring timer that onPause stopped, reloading the saved count.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null && resumeOnShow) {
            resumePlayback();
            resumeOnShow = false;
        }
        startTickTimer();
        refreshProgress();
    }

    /**
     * Ends both timers. stopProgressTimer stores the partial ring count so that the next
     * refreshProgress can continue from it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pauseIfPlaying();
        stopTickTimer();
        stopProgressTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stops the player before detaching the presenter. The null check covers a screen whose
     * initVideoView never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            stopPlayback();
        }
        releasePresenter();
    }

    /**
     * Leaves the video running while isBackstagePlaying holds. Otherwise a playing video is paused
     * and remembered in resumeOnShow. A video that was not playing is stopped outright, which
     * resets the view and shows the cover.
     */
    private void pauseIfPlaying() {
        if (videoView != null && !isBackstagePlaying()) {
            resumeOnShow = isVideoPlaying();
            if (resumeOnShow) {
                pausePlayback();
            } else {
                stopPlayback();
            }
        }
    }

    /**
     * Decides whether the read ring is shown and restarts its timer when needed. If a read limit
     * time was stored today, by the 206 branch of showReadProgress, the ring is hidden and nothing
     * else happens. Otherwise the ring is visible only for a logged-in user. If no ring timer is
     * running, the saved count is reloaded, the grace period restarts and the timer starts again.
     * Calling this while the timer runs changes only visibility.
     */
    private void refreshProgress() {
        String time = AppSettingsStore
                .getInstance().getReadLimitTime();
        // Long.valueOf throws NumberFormatException if the stored text is not a decimal number.
        // The only writer shown stores System.currentTimeMillis() as a string.
        if (!TextUtils.isEmpty(time) && TimeUtils
                .isToday(Long.valueOf(time))) {
            gone(progressBar);
            return;
        }
        if (UserLogin.hasLogin()) {
            visible(progressBar);
        } else {
            gone(progressBar);
        }
        // The timer starts here even for a logged-out user whose ring is hidden.
        if (isTimerStopped()) {
            Map<String, Object> map = BaseApplication
                    .getInstance().getDataMap();
            // A missing key means no earlier cycle was saved. The cast expects an Integer, which
            // stopProgressTimer stores by autoboxing playProgress.
            if (map.get("current_progress") == null) {
                playProgress = 0;
            } else {
                playProgress = (int) map.get("current_progress");
            }
            playStartTime = System.currentTimeMillis();
            progressBar.setProgress(playProgress);
            startProgressTimer();
        }
    }

    /**
     * A timer never started and one already unsubscribed both count as stopped, so refreshProgress
     * and onTimerTick restart the ring in either case.
     */
    private boolean isTimerStopped() {
        if (progressSubscription == null) {
            return true;
        }
        if (!progressSubscription.isUnsubscribed()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The null check covers an onPause that arrives before startTickTimer has ever run.
     */
    private void stopTickTimer() {
        if (tickSubscription == null) {
            return;
        }
        if (!tickSubscription.isUnsubscribed()) {
            tickSubscription.unsubscribe();
        }
    }

    /**
     * onTimerTick runs on the main thread, like onProgressTick.
     */
    public void startTickTimer() {
        tickSubscription = Observable
                .interval(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick);
    }

    /**
     * Only re-arms the ring. For a logged-in user whose video is playing while the ring timer has
     * stopped after a stall, it calls refreshProgress, so counting resumes within about 100 ms of
     * playback coming back.
     */
    void onTimerTick(Long time) {
        if (!UserLogin.hasLogin()) {
            return;
        }
        if (videoView != null && videoView.isPlaying()) {
            if (isTimerStopped()) {
                refreshProgress();
            }
        }
    }

    /**
     * Writes playProgress to the data map even when the subscription had already ended. A stall
     * stop followed by onPause therefore stores the same value twice.
     */
    private void stopProgressTimer() {
        if (progressSubscription == null) {
            return;
        }
        if (!progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
        BaseApplication.getInstance().getDataMap()
                .put("current_progress", playProgress);
    }

    /**
     * Replaces the field without ending an earlier subscription, so callers check isTimerStopped
     * first, as refreshProgress does.
     */
    public void startProgressTimer() {
        progressSubscription = Observable
                .interval(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProgressTick);
    }

    /**
     * Runs on the main thread every 100 ms. It returns before counting once playback has stalled,
     * so stalled time never fills the ring. Example: with the maximum at 35000, 350 playing ticks
     * fill the ring. playProgress then resets to 0 and loadReadNews is reported once for that
     * cycle.
     */
    void onProgressTick(Long time) {
        if (isPlaybackStalled()) {
            stopProgressTimer();
            return;
        }
        // Each tick adds 100, matching the 100 ms interval, so playProgress follows counted time.
        playProgress += 100;
        progressBar.setProgress(playProgress);
        if (playProgress >= progressBar.getMax()) {
            playProgress = 0; // 读满一周期, 重置
            // One read is reported per full ring, using the logged-in user's id and the device
            // info string.
            presenter.loadReadNews(UserLogin
                            .getUserLogin().getUserId(),
                    DeviceUtils.getInstance()
                            .getDeviceInfo(this));
        }
    }

    /**
     * A playing video never counts as stalled. A non-playing one gets 6000 ms from playStartTime,
     * during which ticks still count. Example: the timer starts at t=0 while the video is still
     * buffering. Ticks at about 100 to 5900 ms add 5900 to playProgress, and the first tick at or
     * after 6000 ms stops the timer.
     */
    private boolean isPlaybackStalled() {
        if (videoView != null && videoView
                .isPlaying()) {
            return false;
        } else if (System.currentTimeMillis() -
                playStartTime < 6000) {
            return false;
        }
        return true;
    }

    /**
     * After detachView the presenter no longer holds this view. The null check covers a presenter
     * that was never injected.
     */
    private void releasePresenter() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Needs both a completed switchToLandscape and videoView tagged "backstage_play". Only then
     * does pauseIfPlaying leave playback running.
     */
    public boolean isBackstagePlaying() {
        return fullScreenParent != null && "backstage_play"
                .equals(videoView.getTag());
    }

    public boolean isVideoPlaying() {
        return videoView != null && videoView
                .isPlaying();
    }

    /**
     * Also hides the small stop overlay on the cover.
     */
    public void resumePlayback() {
        if (videoView != null) {
            videoView.start();
            gone(mCoverStopPlay);
        }
    }

    /**
     * Also hides the loading view, so a paused player shows no buffering indicator.
     */
    public void pausePlayback() {
        if (videoView != null) {
            videoView.pause();
            gone(loadingView);
        }
    }

    /**
     * Builds the news component on top of the app component and injects presenter. Until this
     * runs, presenter is null.
     */
    @Override
    protected void injectComponent(AppComponent appComponent) {
        NewsComponentImpl.builder()
                .setAppComponent(appComponent)
                .build()
                .injectNewsVideo(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_video;
    }

    /**
     * Reads the news item from the intent, starts loading its data and sets up the ring. setMax
     * runs after loadNewsData, and from then on the ring's maximum is 35000.
     */
    @Override
    protected void initData() {
        presenter.attachView(this);
        if (getIntent()
                .getSerializableExtra("news") != null) {
            news = (News) getIntent()
                    .getSerializableExtra("news");
            newsId = news.newsId;
            collectionState = news.collection;
            newsTitle = news.title;
            newsSource = news.from;
            videoUrl = news.videoUrl;
            createTime = news.createTime;
            // Only the first thumbnail becomes the cover. With an empty list, coverUrl stays null
            // and loadNewsData skips the cover image load.
            if (news.thumbArr.size() > 0) {
                coverUrl = news.thumbArr.get(0);
            }
        }
        // Read after news. When both extras are present, these values replace the ones just taken
        // from news, while news itself is still kept.
        if (getIntent().getSerializableExtra(
                "newsRecommend") != null) {
            newsRecommend = (NewsRecommend) getIntent()
                    .getSerializableExtra("newsRecommend");
            newsId = newsRecommend.newsId;
            collectionState = newsRecommend.collection;
            newsTitle = newsRecommend.title;
            newsSource = newsRecommend.from;
            videoUrl = newsRecommend.videoUrl;
            createTime = newsRecommend.createTime;
            if (newsRecommend.thumbArr.size() > 0) {
                coverUrl = newsRecommend.thumbArr.get(0);
            }
        }
        // Presence is tested with getStringExtra, but the value is read with getSerializableExtra
        // and cast to String. onKeyDown compares it with "notification".
        if (getIntent().getStringExtra(
                "from") != null) {
            fromSource = (String) getIntent()
                    .getSerializableExtra("from");
        }
        loadNewsData();
        progressBar.setProgress(playProgress);
        progressBar.setMax(maxProgress);
    }

    /**
     * Starts the ad load and both presenter requests, then fills the title, source and cover. A
     * logged-in user is identified by user id. Otherwise the visitor id is used if a visitor is
     * logged in, or else the device info string.
     */
    private void loadNewsData() {
        loadAdvertIfNeeded();
        if (UserLogin.hasLogin()) {
            presenter.loadVideoRelatedRecommend(UserLogin
                            .getUserLogin().getUserId(),
                    newsId,
                    String.valueOf(pageNum),
                    String.valueOf(commentListType));
            presenter.loadVideoComments(UserLogin
                            .getUserLogin().getUserId(),
                    newsId,
                    commentType,
                    String.valueOf(pageNum),
                    String.valueOf(
                            pageSize));
        } else {
            presenter.loadVideoRelatedRecommend(
                    VisitorLogin.hasLogin() ? VisitorLogin
                            .getVisitorLogin().getUserId
                                    () :
                            DeviceUtils.getInstance()
                                    .getDeviceInfo(
                                            this),
                    newsId,
                    String.valueOf(pageNum),
                    String.valueOf(
                            commentListType));
            presenter.loadVideoComments(
                    VisitorLogin.hasLogin() ? VisitorLogin
                            .getVisitorLogin().getUserId
                                    () :
                            DeviceUtils.getInstance()
                                    .getDeviceInfo(
                                            this),
                    newsId,
                    commentType,
                    String.valueOf(pageNum),
                    String.valueOf(
                            pageSize));
        }
        if (!TextUtils.isEmpty(newsTitle)) {
            title.setText(newsTitle);
        }
        if (!TextUtils.isEmpty(newsSource)) {
            source.setText(newsSource);
        }
        // Glide shows the placeholder while loading and also on error, crops the image to fill
        // mCoverImage and keeps the downloaded source data in its disk cache.
        if (!TextUtils.isEmpty(coverUrl)) {
            source.setText(newsSource);
            com.bumptech.glide.Glide.with(this)
                    .load(coverUrl)
                    .placeholder(R.drawable
                            .app_video_placeholder)
                    .error(R.drawable
                            .app_video_placeholder)
                    .centerCrop()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mCoverImage);
        }
    }

    /**
     * Ads load only when a stored advert model exists and its body reports "1" for other adverts.
     */
    private void loadAdvertIfNeeded() {
        AdvertModel advertModel =
                AppSettingsStore.getInstance().getAdvertModel();
        if (advertModel != null && "1".equals(advertModel
                        .getBody().getOtherAdvert())) {
            loadTopAd();
        }
    }

    /**
     * Requests an express ad for the top slot. Its exposure callback calls loadBottomAd, so the
     * bottom slot is requested only after a top ad has been shown.
     */
    private void loadTopAd() {
        NativeExpressAD expressAD = new NativeExpressAD(this,
                new ADSize(-1, -2), "YOUR_GDT_APP_ID", "YOUR_GDT_TOP_POS_ID",
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError error) {
                        LogUtils.getInstance().debug(LOG_TAG, String.format(Locale.getDefault(),
                                "onNoAD, error code: %d, error msg: %s",
                                error.getErrorCode(), error.getErrorMsg()));
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        LogUtils.getInstance().debug(LOG_TAG, "onADLoaded: " + adList.size());
                        NewsVideoActivity.this.adList = adList;
                        // Every ad returned here goes to row 0 and is recorded at 0. The size
                        // check always passes, because a list size is never negative.
                        for (int i = 0; i < NewsVideoActivity.this.adList.size(); i++) {
                            int position = 0;
                            LogUtils.getInstance().debug(LOG_TAG, "position: " + position);
                            if (recommendList.size() >= position) {
                                // Recording the row lets removeAdRow find and delete it when the
                                // ad is closed.
                                adPositions.put(NewsVideoActivity.this.adList.get(
                                        i), position);
                                NewsRecommend newsRecommend = new NewsRecommend();
                                newsRecommend.setADView(NewsVideoActivity.this.adList.get(i));
                                // Ad rows use item type 0 and carry their ad view inside an
                                // otherwise empty NewsRecommend.
                                newsRecommend.setItemType(0);
                                recommendAdapter.addData(position, newsRecommend);
                            }
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView adView) {
                        LogUtils.getInstance().debug(LOG_TAG, "onRenderFail: " + adView.toString());
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView adView) {
                        LogUtils.getInstance().debug(LOG_TAG, "onRenderSuccess: " + adView.toString());
                    }

                    @Override
                    public void onADExposure(NativeExpressADView adView) {
                        // Showing a top ad is what triggers the bottom ad request.
                        loadBottomAd();
                        LogUtils.getInstance().debug(LOG_TAG, "onADExposure: " + adView.toString());
                    }

                    @Override
                    public void onADClicked(NativeExpressADView adView) {
                        LogUtils.getInstance().debug(LOG_TAG, "onADClicked: " + adView.toString());
                    }

                    @Override
                    public void onADClosed(NativeExpressADView adView) {
                        // This removes the row currently recorded for this ad.
                        LogUtils.getInstance().debug(LOG_TAG, "onADClosed: " + adView.toString());
                        if (null != recommendAdapter) {
                            removeAdRow(adView);
                        }
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView adView) {
                        LogUtils.getInstance().debug(LOG_TAG, "onADLeftApplication: " + adView.toString());
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView adView) {
                        LogUtils.getInstance().debug(LOG_TAG, "onADOpenOverlay: " + adView.toString());
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView adView) {
                        LogUtils.getInstance().debug(LOG_TAG, "onADCloseOverlay");
                    }

                });
        expressAD.loadAD(1);
    }

    /**
     * Requests an express ad for the recommend slot and inserts each returned ad at row 5 when the
     * list is long enough.
     */
    private void loadBottomAd() {
        NativeExpressAD expressAD = new NativeExpressAD(this,
                new ADSize(-1, -2), "YOUR_GDT_APP_ID", "YOUR_GDT_RECOMMEND_POS_ID",
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError error) {
                        LogUtils.getInstance().debug(LOG_TAG, String.format(Locale.getDefault(),
                                "onNoAD, error code: %d, error msg: %s",
                                error.getErrorCode(), error.getErrorMsg()));
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        LogUtils.getInstance().debug(LOG_TAG, "onADLoaded: " + adList.size());
                        NewsVideoActivity.this.adList = adList;
                        for (int i = 0; i < NewsVideoActivity.this.adList.size(); i++) {
                            int position = 5;
                            LogUtils.getInstance().debug(LOG_TAG, "position: " + position);
                            // Example: with 5 entries in recommendList, the ad is inserted at
                            // index 5, after them. With 4 entries, the ad is neither inserted nor
                            // recorded.
                            if (position <= recommendList.size()) {
                                adPositions.put(NewsVideoActivity.this.adList.get(
                                        i), position);
                                NewsRecommend newsRecommend = new NewsRecommend();
                                newsRecommend.setADView(NewsVideoActivity.this.adList.get(i));
                                newsRecommend.setItemType(0);
                                recommendAdapter.addData(position, newsRecommend);
                            }
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView adView) {
                        LogUtils.getInstance().debug(LOG_TAG, "onRenderFail: " + adView.toString());
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView adView) {
                        LogUtils.getInstance().debug(LOG_TAG, "onRenderSuccess: " + adView.toString());
                    }

                    @Override
                    public void onADExposure(NativeExpressADView adView) {
                        // When a bottom ad is shown, the first comment row is redrawn.
                        commentAdapter.notifyItemChanged(0);
                        LogUtils.getInstance().debug(LOG_TAG, "onADExposure: " + adView.toString());
                    }

                    @Override
                    public void onADClicked(NativeExpressADView adView) {
                        LogUtils.getInstance().debug(LOG_TAG, "onADClicked: " + adView.toString());
                    }

                    @Override
                    public void onADClosed(NativeExpressADView adView) {
                        LogUtils.getInstance().debug(LOG_TAG, "onADClosed: " + adView.toString());
                        if (null != recommendAdapter) {
                            removeAdRow(adView);
                        }
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView adView) {
                        LogUtils.getInstance().debug(LOG_TAG, "onADLeftApplication: " + adView.toString());
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView adView) {
                        LogUtils.getInstance().debug(LOG_TAG, "onADOpenOverlay: " + adView.toString());
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView adView) {
                        LogUtils.getInstance().debug(LOG_TAG, "onADCloseOverlay");
                    }

                });
        expressAD.loadAD(1);
        // Runs right after the request goes out, before any ad has arrived, and redraws row 5 of
        // the related list.
        recommendAdapter.notifyItemChanged(5);
    }

    /**
     * Removes the closed ad's row and moves the recorded rows of ads below it up by one, keeping
     * adPositions in step with the adapter. Example: ads are recorded at 0 and 5; closing the one
     * at 0 removes row 0, and the other is now recorded at 4. The ad view must have an entry,
     * because a null from remove fails when it is unboxed into the int.
     */
    private void removeAdRow(NativeExpressADView adView) {
        int removed = adPositions.remove(adView);
        recommendAdapter.remove(removed);
        for (Map.Entry<NativeExpressADView, Integer> entry : adPositions.entrySet()) {
            if (entry.getValue() > removed) {
                entry.setValue(entry.getValue() - 1);
            }
        }
    }

    /**
     * initVideoView has to run before autoPlayIfWifi, which may start playback on videoView
     * straight away.
     */
    @Override
    protected void initViews() {
        initRecommendList();
        initCommentList();
        shareHelper = new ShareDispatcher(this);
        initCommentInput();
        initScrollListener();
        updateCollectionState();
        initVideoView();
        autoPlayIfWifi();
    }

    /**
     * Plays at once when mobile playback is enabled in settings or the device is on Wi-Fi.
     * Otherwise it shows the no-Wi-Fi prompt, whose buttons lead to settings or to onViewClicked.
     * onVideoEvent calls it again when a sticky AUTO_PLAY_VIDEO_NO_WIFI event arrives.
     */
    private void autoPlayIfWifi() {
        if (AppSettingsStore.getInstance().isMobilePlayEnabled()) {
            onCoverImageClicked();
            gone(layoutPlayNoWifi);
        } else if (NetworkUtils2.getInstance()
                .isWifi(this)) {
            onCoverImageClicked();
            gone(layoutPlayNoWifi);
        } else {
            visible(layoutPlayNoWifi);
        }
    }

    /**
     * Sets up the portrait player with the landscape layout hidden, loadingView as its buffering
     * indicator, the portrait controller, and onVideoInfo for render events. switchToPortrait,
     * switchToLandscape and resetVideoView apply the same display aspect ratio again.
     */
    private void initVideoView() {
        gone(mLayoutLandscape);
        videoView = mPortraitVideoView;
        videoView.setAVOptions(createAvOptions());
        videoView.setBufferingIndicator(loadingView);
        videoView.setMediaController(mPortraitMediaController);
        videoView.setDisplayAspectRatio(3);
        videoView.setOnInfoListener(this::onVideoInfo);
    }

    void onVideoInfo(int what, int extra) {
        // 3: video rendering started, 10002: audio rendering started
        if (what == 3) {
            // Once frames render, the cover and its overlay are hidden, the controller is hidden,
            // and refreshProgress starts the ring counting.
            gone(mCoverImage, mCoverStopPlay);
            mPortraitMediaController.hide();
            refreshProgress();
        } else if (what == 10002) {
            // The only place where isLandscape becomes true.
            this.isLandscape = true;
        }
    }

    /**
     * Orientation requests from the full-screen, back and landscape back controls arrive here.
     * Every orientation other than portrait takes the landscape path.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            switchToPortrait();
        } else {
            switchToLandscape();
        }
    }

    /**
     * Reverses switchToLandscape. It empties the full-screen group, shows the page content again,
     * clears FLAG_FULLSCREEN and puts the video back into the container saved in fullScreenParent.
     * The ring is made visible before the null check, whatever the login state, until
     * refreshProgress runs again.
     */
    private void switchToPortrait() {
        visible(progressBar);
        if (videoView == null) {
            return;
        }
        gone(mLayoutLandscape, mFullScreenGroup);
        // The video has to leave mFullScreenGroup before the addView below, because a view can
        // have only one parent and adding an attached view throws IllegalStateException.
        mFullScreenGroup.removeAllViews();
        visible(content);
        clearKeepScreenOn();
        videoView.setDisplayAspectRatio(3);
        // Index -1 appends the video as the last child of its old container.
        fullScreenParent.addView(videoView, -1);
        videoView.setMediaController(mPortraitMediaController);
        mPortraitMediaController.setAnchorView(videoView);
    }

    /**
     * Moves the video into mFullScreenGroup, centred at full height. It hides the page content and
     * the ring, sets FLAG_FULLSCREEN and gives the player the landscape controller.
     * fullScreenParent remembers the container so that switchToPortrait can return the video.
     */
    private void switchToLandscape() {
        gone(progressBar);
        if (videoView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup)
                videoView.getParent();
        // The video must be detached before mFullScreenGroup can take it. removeAllViews empties
        // the whole container, and switchToPortrait puts back only the video.
        parent.removeAllViews();
        gone(content);
        fullScreenParent = parent;
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mFullScreenGroup.addView(videoView, params);
        visible(mLayoutLandscape, mFullScreenGroup);
        keepScreenOn();
        videoView.setDisplayAspectRatio(3);
        videoView.setMediaController(mMediaControllerLandscape);
        // Whenever the landscape controller appears, showPlayConfig hides the play config panel if
        // it is open.
        mMediaControllerLandscape.setOnShownListener(this::showPlayConfig);
    }

    /**
     * Never shows the panel. It only hides it when visible.
     */
    final void showPlayConfig() {
        if (isVisible(mPlayConfigView)) {
            gone(mPlayConfigView);
        }
    }

    private void initCommentInput() {
        writeNewsComment.setOnFocusChangeListener(this::onCommentFocusChanged);
    }

    /**
     * Checks the view's current focus rather than the hasFocus argument. A logged-in user gets the
     * editing toolbar, with focus and keyboard moved to the content field. The placeholder field
     * gives up focus either way, so the next tap on it fires this listener again. A logged-out
     * user is sent to login with this activity's class name.
     */
    void onCommentFocusChanged(View view,
                                       boolean hasFocus) {
        if (view.hasFocus()) {
            if (UserLogin.hasLogin()) {
                visible(bottomToolbarWriteComment);
                gone(bottomToolbar);
                writeNewsCommentContent.requestFocus();
                writeNewsComment.clearFocus();
                KeyboardUtils.getInstance().showKeyboard(this,
                        writeNewsCommentContent);
            } else {
                writeNewsComment.clearFocus();
                ActivityNavigator.getInstance().toLogin(this,
                        ClassNameUtils.getInstance()
                                .getClassName(NewsVideoActivity.class),
                        null);
            }
        }
    }

    private void initCommentList() {
        commentAdapter = new NewsCommentAdapter(null);
        mRecyclerViewComment.setAdapter(commentAdapter);
        mRecyclerViewComment.setItemAnimator(new DefaultItemAnimator());
        // The comment list refuses vertical scrolling of its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerViewComment.setLayoutManager(layoutManager);
        commentAdapter.setOnItemChildClickListener(this::onCommentChildClick);
    }

    /**
     * A praise tap stores the comment in selectedComment before the request, so showFailure can
     * update that same item. A logged-out user goes to login with NewsDetailActivity's class name.
     * A report tap only shows the success message and sends nothing.
     */
    void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.bookPraiseNum:
                selectedComment =
                        commentAdapter.getData().get(position);
                if (UserLogin.hasLogin()) {
                    presenter.thumbsUpVideoComment(UserLogin
                            .getUserLogin().getUserId
                                    (), selectedComment
                            .pid);
                } else {
                    ActivityNavigator.getInstance().toLogin(this, ClassNameUtils
                            .getInstance().getClassName
                                    (NewsDetailActivity.class), null);
                }
                break;
            case R.id.report:
                new MessageDialog(this)
                        .setMessage(getString(R
                                .string
                                .news_report_success))
                        .show();
                break;
        }
    }

    private void initRecommendList() {
        recommendAdapter =
                new NewsVideoRecommendAdapter(null);
        mRecyclerViewRecommend
                .setAdapter(recommendAdapter);
        mRecyclerViewRecommend
                .setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerViewRecommend
                .setLayoutManager(layoutManager);
        recommendAdapter.setOnItemClickListener(this::onRecommendItemClick);
    }

    /**
     * Taps alternate between arming and firing. The first tap clears clickGuard and records the
     * time, and navigates only once isLandscape is true. The next tap re-arms the guard and
     * navigates only if more than 2000 ms have passed since the first. Example with isLandscape
     * false: a tap at 0 ms does nothing and a tap at 2500 ms opens the item. A second tap at 1500
     * ms would also do nothing, and the following tap counts as a first tap again.
     */
    void onRecommendItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (clickGuard) {
            clickGuard = false;
            lastClickTime = System.currentTimeMillis();
            if(isLandscape) {
                NewsRecommend recommend =
                        (NewsRecommend) recommendAdapter
                                .getData().get(position);
                // The ad view is cleared on the item before it is handed to the next video screen.
                recommend.setADView(null);
                ActivityNavigator.getInstance().toNewsVideo(NewsVideoActivity.this, recommend);
            }
        } else {
            clickGuard = true;
            if (System.currentTimeMillis() - lastClickTime > 2000) {
                NewsRecommend recommend =
                        (NewsRecommend) recommendAdapter
                                .getData().get(position);
                recommend.setADView(null);
                ActivityNavigator.getInstance().toNewsVideo(NewsVideoActivity.this, recommend);
            }
        }
    }

    /**
     * Only warns when the device has no connection. Otherwise it does nothing.
     */
    @Override
    public void showContent() {
        if (!NetworkUtils2.getInstance()
                .isConnected(this)) {
            new MessageDialog(this)
                    .setMessage(getResources().getString(R
                            .string.no_wifi))
                    .show();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initScrollListener() {
        mScrollView.setOnTouchListener(this::onScrollTouch);
    }

    /**
     * Every touch on the scroll view calls refreshProgress, which restarts a stopped ring timer
     * with a new grace period. Returning false lets the scroll view handle the touch as usual.
     */
    boolean onScrollTouch(View view, MotionEvent event) {
        refreshProgress();
        return false;
    }

    @Override
    public void showLikeResult(BaseBean cancelPraiseResult) {
    }

    @Override
    public void showResult(BaseBean readAccruedResult) {
    }

    @Override
    public void showEmpty() {
        visible(content);
    }

    @Override
    public void appendRecommendList(List<NewsRecommend> objectList) {
    }

    /**
     * On status 200 with current not above total, it posts ReadNewsIndex, fills the read count
     * text from current and total and shows the gold overlay. On 206 it hides the ring and stores
     * now as the read limit time, so refreshProgress keeps the ring hidden for the rest of that
     * day. Other statuses show the server message. current and total must be decimal integers, or
     * parseInt throws.
     */
    @Override
    public void showReadProgress(ReadNews showReadNews) {
        if (showReadNews.status ==
                200) {
            if (Integer.parseInt(showReadNews
                    .current) <= Integer
                    .parseInt(showReadNews.total)) {
                EventBus.getDefault().post(new ReadNewsIndex
                        ());
                newsReadNum.setText(String.format
                        (getResources()
                                        .getString(R
                                                .string
                                                .read_news_num),
                                showReadNews.current,
                                showReadNews.total));
                visible(contentNewsGold);
                // A one-shot two-second timer hides the gold overlay again through onAdTimerTick.
                Subscription subscription = Observable
                        .timer(2L, TimeUnit
                                .SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onAdTimerTick);
                rxBus.add(subscription);
            }
        } else if (showReadNews.status ==
                206) {
            LogUtils.getInstance()
                    .info(LOG_TAG,
                            "showReadNews STATUS_206");
            gone(progressBar);
            AppSettingsStore.getInstance()
                    .setReadLimitTime(String
                            .valueOf(System
                                    .currentTimeMillis
                                            ()));
        } else {
            new MessageDialog(this)
                    .setMessage(showReadNews.message)
                    .show();
        }
    }

    void onAdTimerTick(Long time) {
        gone(contentNewsGold);
    }

    /**
     * An empty result changes nothing. recommendList is taken from the adapter before the new
     * items are appended, and the bottom ad's size check uses it.
     */
    @Override
    public void showRecommendList(List<NewsRecommend>
                          objectList) {
        if (objectList.size() > 0) {
            recommendList = recommendAdapter
                    .getData();
            recommendAdapter.addData(objectList);
            visible(mRecyclerViewRecommend);
        }
    }

    /**
     * On 200, this confirms the reply, hides the keyboard and the editing toolbar, and reloads the
     * first comment page so the new comment can show. Any other status shows the server message
     * and leaves the editor open.
     */
    @Override
    public void showError(BaseBean commentResult) {
        if (200 == commentResult.status) {
            new MessageDialog(this)
                    .setMessage(getResources().getString(R
                            .string
                            .book_review_reply_success))
                    .show();
            KeyboardUtils.getInstance().hideKeyboard(this,
                    writeNewsCommentContent);
            gone(bottomToolbarWriteComment);
            visible(bottomToolbar);
            // Uses the logged-in user's id. onCommentFocusChanged opens the editor only for a
            // logged-in user.
            presenter.loadVideoComments(UserLogin
                            .getUserLogin().getUserId(),
                    newsId,
                    commentType,
                    String.valueOf(pageNum),
                    String.valueOf(
                            pageSize));
        } else {
            new MessageDialog(this)
                    .setMessage(commentResult.message)
                    .show();
        }
    }

    /**
     * On 200, selectedComment is marked as liked and its count is raised locally, then the whole
     * list is redrawn. Example: thumbUpNum "7" becomes "8". Other statuses change nothing.
     */
    @Override
    public void showFailure(BaseBean readCoinsResult) {
        if (readCoinsResult.status ==
                200) {
            new MessageDialog(this).setMessage(R.string.thumb_sup)
                    .show();
            selectedComment.setIsThumbUp(String
                    .valueOf(true));
            selectedComment.setThumbUpNum(String
                    .valueOf(Integer.parseInt
                            (selectedComment
                                    .thumbUpNum) + 1));
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On 200, collectionState flips between '1' and '2' and the button's selected state flips with
     * it. The new state is then copied into news, or into newsRecommend when news is null. Any
     * other status shows the server message.
     */
    @Override
    public void showLoading(BaseBean collectionResult) {
        if (200 ==
                collectionResult.status) {
            if ("1".equals(collectionState)) {
                mNewsCommentCollection.setSelected(true);
                collectionState = "2";
            } else if ("2".equals(collectionState)) {
                mNewsCommentCollection.setSelected(false);
                collectionState = "1";
            }
            if (news != null) {
                news.setCollection
                        (collectionState);
            } else if (newsRecommend != null) {
                newsRecommend.setCollection
                        (collectionState);
            }
        } else {
            new MessageDialog(this)
                    .setMessage(collectionResult.message)
                    .show();
        }
    }

    /**
     * With at least one comment, it shows the section, replaces the list with this page and badges
     * the comment-count button with the total. The more link shows only when the total exceeds the
     * page size of 3, the editor is cleared, and the total is stored in both news objects. With
     * zero comments, the section is hidden and the stored counts stay as they were.
     */
    @Override
    public void showComment(NewsComment newsComment) {
        if (newsComment.total > 0) {
            visible(layoutHotComment);
            commentAdapter.setNewData
                    (newsComment.list);
            QBadgeView badgeView = new
                    QBadgeView(this);
            badgeView.bindTarget(newsCommentNum)
                    .setBadgeTextSize(9.0F, true)
                    .setBadgePadding(5.0F, true)
                    .setBadgeBackgroundColor(ContextCompat.getColor
                            (this, R
                                    .color
                                    .color_ff4f21))
                    .setBadgeNumber(newsComment.total)
                    .stroke(-1, 1.0F, true)
                    .setShowShadow(false);
            if (newsComment.total > 3) {
                visible(moreComment);
            } else {
                gone(moreComment);
            }
            writeNewsCommentContent.setText("");
            if (news != null) {
                news.setCommentNum(String
                        .valueOf(newsComment.total));
            }
            if (newsRecommend != null) {
                newsRecommend.setCommentNum(String
                        .valueOf(newsComment.total));
            }
        } else {
            gone(layoutHotComment);
        }
    }

    @Override
    public void showEmpty(BaseBean augmentBrowsingResult) {
    }

    @Override
    public void showNewsList(List<News>
                          accessBrowsingHistoryResult) {
    }

    @Override
    public void updateComment(NewsComment response) {
    }

    /**
     * On 200, builds web share content from the response and sends it through the dialog to
     * shareChannel. shareDialog exists only after onNewsCommentShareBottom has run.
     */
    @Override
    public void showShare(NewsShare newsShare) {
        if (200 == newsShare.status) {
            WebShare web = new WebShare(this);
            web.setThumbUrl(newsShare.image);
            web.setTitle(newsShare.content);
            web.setDescription(newsShare.desc);
            web.setUrl(newsShare.shareUrl);
            web.share();
            shareDialog.setContent(web);
            shareDialog.shareTo(shareChannel);
        } else {
            new MessageDialog(this).setMessage(
                    newsShare.message)
                    .show();
        }
    }

    @Override
    public void updateShare(NewsShare newsShare) {
    }

    @Override
    public void shareNews(NewsShare newsShare) {
    }

    @Override
    public void hideLoading(BaseBean result) {
    }

    @Override
    public void showNetworkError(BaseBean result) {
    }

    /**
     * Delegates to onNewsCommentNum, so both buttons share the same alternating click guard.
     */
    @OnClick(R.id.more_comment)
    public void onMoreComment() {
        onNewsCommentNum();
    }

    /**
     * Uses the same alternating guard as onRecommendItemClick and shares its fields. When it
     * fires, it opens the comment screen for news, or for newsRecommend when news is null, passing
     * this class's simple name.
     */
    @OnClick(R.id.news_comment_num)
    public void onNewsCommentNum() {
        if (clickGuard) {
            clickGuard = false;
            lastClickTime = System.currentTimeMillis();
            if(isLandscape) {
                if (news != null) {
                    ActivityNavigator.getInstance().toNewsComment
                            (this, news,
                                    NewsVideoActivity.class.getSimpleName());
                } else if (newsRecommend != null) {
                    ActivityNavigator.getInstance().toRecommendComment
                            (this, newsRecommend,
                                    NewsVideoActivity.class.getSimpleName());
                }
            }
        } else {
            clickGuard = true;
            if (System.currentTimeMillis() - lastClickTime > 2000) {
                if (news != null) {
                    ActivityNavigator.getInstance().toNewsComment
                            (this, news,
                                    NewsVideoActivity.class.getSimpleName());
                } else if (newsRecommend != null) {
                    ActivityNavigator.getInstance().toRecommendComment
                            (this, newsRecommend,
                                    NewsVideoActivity.class.getSimpleName());
                }
            }
        }
    }

    /**
     * Empty or whitespace-only text shows the submit_can_not_null message. Text that fails the
     * length check shows news_comment_num_error. Only text that passes both is posted, trimmed.
     */
    @OnClick(R.id.news_comment_bottom_send)
    public void onNewsCommentBottomSend() {
        if (TextUtils.isEmpty(
                writeNewsCommentContent.getText()
                        .toString().trim())) {
            new MessageDialog(this).setMessage(R.string
                    .submit_can_not_null)
                    .show();
            return;
        }
        if (isCommentLengthValid()) {
            presenter.postVideoComment(UserLogin
                            .getUserLogin().getUserId(),
                    newsId,
                    writeNewsCommentContent.getText()
                            .toString().trim());
        } else {
            new MessageDialog(this).setMessage(
                    getString(R.string
                            .news_comment_num_error))
                    .show();
        }
    }

    /**
     * Accepts 5 to 50 characters after trimming. "hello" (5) passes, "four" (4) fails, and so does
     * any 51-character text.
     */
    public boolean isCommentLengthValid() {
        return writeNewsCommentContent.getText()
                .toString().trim()
                .length() > 4 &&
                writeNewsCommentContent.getText()
                        .toString().trim()
                        .length() < 51;
    }

    /**
     * Sends the state it wants: '2' when the current state is '1', and '1' when it is '2'.
     * showLoading flips collectionState only after a 200 reply, and any other state sends nothing.
     */
    @OnClick(R.id.news_comment_collection)
    public void onNewsCommentCollection() {
        if (!UserLogin.hasLogin()) {
            ActivityNavigator.getInstance().toLogin(this,
                    ClassNameUtils.getInstance()
                            .getClassName(NewsVideoActivity.class),
                    null);
            return;
        }
        if ("1".equals(collectionState)) {
            presenter.collectVideo(UserLogin
                            .getUserLogin().getUserId(),
                    newsId, "2", createTime);
        } else if ("2".equals(collectionState)) {
            presenter.collectVideo(UserLogin
                            .getUserLogin().getUserId(),
                    newsId, "1", createTime);
        }
    }

    /**
     * Sets the button's look from the collectionState that initData copied from the intent, using
     * the same mapping as showLoading.
     */
    private void updateCollectionState() {
        if ("1".equals(collectionState)) {
            mNewsCommentCollection.setSelected(false);
        } else if ("2".equals(collectionState)) {
            mNewsCommentCollection.setSelected(true);
        }
    }

    /**
     * A new dialog is built on every tap. Its listener passes the chosen option to shareNews.
     */
    @OnClick(R.id.news_comment_share_bottom)
    public void onNewsCommentShareBottom() {
        shareDialog = new ShareDialog(this);
        shareDialog.setListener(this::shareNews);
        shareDialog.show();
    }

    /**
     * Sends the share request with the same id fallback as loadNewsData, then records option so
     * that showShare can deliver the content to that channel.
     */
    private void shareNews(String option) {
        if (UserLogin.hasLogin()) {
            presenter.shareVideo(UserLogin
                            .getUserLogin().getUserId(),
                    newsId, option,
                    createTime);
        } else {
            presenter.shareVideo(
                    VisitorLogin.hasLogin() ? VisitorLogin
                            .getVisitorLogin().getUserId
                                    () :
                            DeviceUtils.getInstance()
                                    .getDeviceInfo(
                                            this),
                    newsId, option,
                    createTime);
        }
        this.shareChannel = option;
    }

    /**
     * The back key is handled in order. In full screen it requests portrait, and switchToPortrait
     * follows from onConfigurationChanged. If the editor is open, it closes the editor. While
     * isLandscape is false, back is simply swallowed. Past those checks, news is posted on
     * EventBus for any key, and back from a notification opens the main screen with 3 and
     * finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFullScreenGroup.getVisibility() ==
                    View.VISIBLE) {
                setRequestedOrientation
                        (ActivityInfo
                                .SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else if (isVisible
                    (bottomToolbarWriteComment)) {
                writeNewsCommentContent
                        .clearFocus();
                KeyboardUtils.getInstance().hideKeyboard(this,
                        writeNewsCommentContent);
                gone(bottomToolbarWriteComment);
                visible(bottomToolbar);
                return true;
            } else if(!isLandscape) {
                return true;
            }
        }
        if (news != null) {
            EventBus.getDefault().post(news);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && "notification"
                .equals(fromSource)) {
            ActivityNavigator.getInstance().toMain(this,
                    3,
                    null);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Player options, applied once in initVideoView before any video path is set.
     */
    private AVOptions createAvOptions() {
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10000);
        options.setInteger("live-streaming", 0);
        options.setInteger("mediacodec", 0);
        options.setInteger("prefer-format", 2);
        options.setInteger("log-level", 0);
        return options;
    }

    /**
     * A logged-in user goes to settings. Anyone else goes to login with this activity's class
     * name.
     */
    @OnClick(R.id.go_setting)
    public void onGoSettingClicked() {
        if (UserLogin.hasLogin()) {
            ActivityNavigator.getInstance().toSetting(this);
        } else {
            ActivityNavigator.getInstance().toLogin(this,
                    ClassNameUtils.getInstance()
                            .getClassName(NewsVideoActivity.class),
                    null);
        }
    }

    /**
     * Plays even without Wi-Fi, because the user chose it from the prompt.
     */
    @OnClick(R.id.go_playing)
    public void onViewClicked() {
        gone(layoutPlayNoWifi);
        onCoverImageClicked();
    }

    /**
     * Always stops first, so a repeated tap restarts the video from the beginning with the view
     * reset. Needs videoView from initVideoView.
     */
    @OnClick(R.id.cover_image)
    public void onCoverImageClicked() {
        stopPlayback();
        startVideoPlayback();
    }

    /**
     * The cover stays until onVideoInfo reports rendering, and loadingView shows in the meantime.
     */
    private void startVideoPlayback() {
        videoView.setVideoPath(videoUrl);
        videoView.start();
        visible(loadingView);
        gone(mCoverStopPlay);
    }

    /**
     * Resets rotation, mirroring and aspect ratio before stopping, so those settings do not carry
     * into the next play.
     */
    private void stopPlayback() {
        resetVideoView();
        videoView.stopPlayback();
        gone(loadingView);
        visible(mCoverImage, mCoverStopPlay);
    }

    private void resetVideoView() {
        videoView.setRotation(0);
        videoView.setMirror(false);
        videoView.setDisplayAspectRatio(3);
    }

    /**
     * Does not move the view itself. It hands videoView to the play config panel and requests
     * landscape or portrait depending on whether the full-screen group is showing, and
     * onConfigurationChanged does the rest.
     */
    @OnClick(R.id.full_screen_image)
    public void onFullScreenImageClicked() {
        if (videoView == null) {
            return;
        }
        videoView = mPortraitVideoView;
        mPlayConfigView.setVideoView(videoView);
        if (mFullScreenGroup.getVisibility() !=
                View.VISIBLE) {
            setRequestedOrientation
                    (ActivityInfo
                            .SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation
                    (ActivityInfo
                            .SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @OnClick(R.id.back_image_btn_landscape)
    public void onBackImageBtnLandscapeClicked() {
        setRequestedOrientation(ActivityInfo
                .SCREEN_ORIENTATION_PORTRAIT);
    }

    @OnClick(R.id.layout_video)
    public void onLayoutVideoClicked() {
        if (!isVisible(mPortraitMediaController)) {
            visible(mPortraitMediaController);
        }
    }

    @OnClick(R.id.layout_landscape)
    public void onLayoutLandscapeClicked() {
        if (!isVisible(mMediaControllerLandscape)) {
            visible(mMediaControllerLandscape);
        }
    }

    /**
     * The sticky THUMB_UP event is not removed here, so EventBus delivers it again at each onStart
     * registration and the comments reload each time. The reload uses the logged-in user's id.
     */
    @Subscribe(sticky = true, threadMode =
            ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent
                                       event) {
        if (event == CommentEvent.THUMB_UP) {
            presenter.loadVideoComments(UserLogin
                            .getUserLogin().getUserId(),
                    newsId,
                    commentType,
                    String.valueOf(pageNum),
                    String.valueOf(
                            pageSize));
        }
    }

    /**
     * Unlike onCommentEvent, this removes the sticky event after acting on it, so autoPlayIfWifi
     * runs once per post.
     */
    @Subscribe(sticky = true, threadMode =
            ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent event) {
        if (event == VideoEvent
                .AUTO_PLAY_VIDEO_NO_WIFI) {
            autoPlayIfWifi();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Adds FLAG_FULLSCREEN to the window so that landscape playback hides the status bar.
     * clearKeepScreenOn removes the same flag when switchToPortrait runs.
     */
    protected void keepScreenOn() {
        WindowManager.LayoutParams params = getWindow()
                .getAttributes();
        params.flags |= WindowManager.LayoutParams
                .FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
    }

    protected void clearKeepScreenOn() {
        WindowManager.LayoutParams params = getWindow()
                .getAttributes();
        params.flags &=
                ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
    }

}
