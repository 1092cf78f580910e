/*
 * Hosts the home screen: four tab fragments (news, video, make money, my) that are fetched lazily
 * through CC component calls and switched by hiding them all and showing one. A daily-reading
 * countdown runs alongside, with red-dot updates and startup chores. The presenter is created in
 * initViews and handles version checks, startup data, red dots and bonus claims; its results come
 * back through the MainView callbacks. While a user is logged in, a Handler counts
 * remainingSeconds down by one message per second; at zero it claims the daily-read bonus unless
 * today's date is already stored, and a successful claim shows a toast and stores that date.
 * Subscriptions on rxManager refresh red dots on push events and reset the countdown on logout.
 */
package com.selnovik.xuetang.main;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.billy.cc.core.component.CC;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.databinding.ActivityMainNewBinding;
import com.selnovik.xuetang.community.InformationFragment;
import com.selnovik.xuetang.community.News;
import com.selnovik.xuetang.login.component.router.LoginRouter;
import com.selnovik.xuetang.util.RandomPicker;
import com.selnovik.xuetang.web.component.activity.makemoney.MakeMoneyFragment;
import com.lanvenor.ghosty.Ghosty;
import com.gyf.barlibrary.ImmersionBar;
import com.tortalor.baselayer.base.LastVersion;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.config.PathConfig;
import com.tortalor.baselayer.database.ChannelModel;
import com.tortalor.baselayer.database.DbHelper;
import com.tortalor.baselayer.database.DbManager;
import com.tortalor.baselayer.manager.ToastManager;
import com.tortalor.baselayer.prefs.ReadPrefs;
import com.tortalor.baselayer.rxbus.RxBus;
import com.tortalor.baselayer.update.ApkInstaller;
import com.tortalor.baselayer.update.UpdateManager;
import com.tortalor.baselayer.utils.AssetUtils;
import com.tortalor.baselayer.utils.BackKeyUtils;
import com.tortalor.baselayer.utils.CacheHelper;
import com.tortalor.baselayer.utils.ChannelHelper;
import com.tortalor.baselayer.utils.FileHelper;
import com.tortalor.baselayer.utils.MainTabState;
import com.tortalor.baselayer.utils.MemoryLeakUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.PermissionRequester;
import com.tortalor.baselayer.utils.SharedPreferencesUtils;
import com.tortalor.baselayer.utils.TimeUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.taobao.sophix.SophixManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 作用：首页
 */
public class MainActivity extends BaseActivity implements MainContract.MainView {
    private MainActivityPresenter presenter;
    /**
     * Each slot stays null until a CC call returns its fragment or onAttachFragment records an
     * attached one; null means the tab has not been created, so the next visit requests it.
     */
    private Fragment newsFragment, videoFragment, myFragment, makeMoneyFragment;

    private ActivityMainNewBinding binding;


    /**
     * 0 is news, 1 video, 2 make money and 3 my, as matched in showCurrentTab; any other value
     * shows no tab.
     */
    protected int tabPosition = 0;
    /**
     * 30 * 60 gives 1800 seconds, so the countdown lasts 30 minutes.
     */
    private int pollIntervalSeconds = 30 * 60;//每日阅读计时时长（单位秒）
    /**
     * When this equals pollIntervalSeconds the countdown has not started yet; onResume relies on
     * that so it does not restart a countdown that is already running.
     */
    private int remainingSeconds = pollIntervalSeconds;
    private MessageHandler handler = new MessageHandler(this);

    /**
     * Holds the activity weakly, so delayed messages still in the queue do not keep a finished
     * activity alive; message 100 is one countdown tick.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<MainActivity> activityRef;

        public MessageHandler(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = activityRef.get();
            // onDestroy nulls handler, so a tick delivered after destruction is dropped here
            // rather than touching the dead activity.
            if (activity == null || activity.handler == null) {
                return;
            }
            if (msg.what == 100) {
                activity.onCountdownTick();
            }
        }
    }


    /**
     * true means the next back press is the first of a pair.
     */
    private boolean backPressed = true; // 退出一次是否按下

    /**
     * Time of the first press of a pair, used for the 2000 ms double-press window in onKeyDown.
     */
    private long lastBackPressTime;

    /**
     * Kept so onActivityResult can install this version after the install permission is granted.
     */
    private LastVersion lastVersion;

    /**
     * Set to false when a video refresh is sent and back to true by a 2000 ms timer, so repeated
     * taps refresh at most once every 2 s.
     */
    private boolean videoRefreshEnabled = true;//视频刷新频率限制

    /**
     * Works like videoRefreshEnabled, with the same 2000 ms window.
     */
    private boolean newsRefreshEnabled = true; // 跳转到资讯界面刷新频率限制

    /**
     * Replaced by each parsed cache read in pushLatestNews.
     */
    private List<News> newsList = new ArrayList<>();

    private News selectedNews;

    /**
     * presenter is assigned only in initViews, so initViews must already have run by the time the
     * body after super.onCreate calls loadStartupData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ghosty.getInstance(this).run();
        //先判断是否在刷书盟
        if (CacheMemoryUtils.getInstance().get("onlyId", "") != null) {
            loadStartupData();
        } else {
            requestStartup();
        }

        // 热更新
        String channelCode = ChannelHelper.getInstance().getChannel(this);
        // Patches are queried only for a channel code that is non-empty and is not the one
        // excluded here.
        if (!TextUtils.isEmpty(channelCode) && !channelCode.equals("1006")) {
            SophixManager.getInstance().queryAndLoadNewPatch();
        }
        //第二次打开app时申请权限
        int num = (int) SharedPreferencesUtils.getInstance().get("check_ad_permissions", 0);
        if (num == 1) {
            String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
            PermissionRequester.getInstance().request(this, new PermissionRequester.PermissionCallback() {
                @Override
                public void onGranted(List<String> deniedList) {

                }

                @Override
                public void onDenied(List<String> deniedList) {
                    new MessageDialog(MainActivity.this)
                            .setMessage(MainActivity.this.getString(R.string.component_my_get_permission));
                }
            }, permission);
        }
        // Incremented on every launch, whatever the outcome of the request.
        SharedPreferencesUtils.getInstance().put("check_ad_permissions", num + 1);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (UserLogin.hasLogin()) {
            presenter.loadRedPoint(UserLogin.getUserLogin().getUserId());
            presenter.loadMessageDot(UserLogin.getUserLogin().getUserId());
        }
        //正在登录时发送延时消息
        if (UserLogin.hasLogin() && pollIntervalSeconds == remainingSeconds && !handler.hasMessages(100)) {
            handler.sendEmptyMessageDelayed(100, 1 * 1000);
        }
        // The status bar colour follows the selected tab: blue for the my tab, colorPrimary for
        // the others.
        if (binding.myTab.isSelected()) {
            applyBlueStatusBar();
        } else {
            applyPrimaryStatusBar();
        }
        // Runs on every resume, so each return to the screen may push another randomly picked
        // item.
        pushLatestNews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages and then nulling handler stops the countdown; MessageHandler
        // checks for null and ignores any late delivery.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (presenter != null) {
            presenter.detachView();
        }
        MemoryLeakUtils.fix(this);
    }


    /**
     * Records fragments that the fragment manager attaches, for example ones restored when the
     * activity is recreated, so switching tabs shows them instead of requesting new ones. A slot
     * that is already set is kept.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (videoFragment == null && fragment instanceof VideoFragment) {
            this.videoFragment = fragment;
        }
        if (myFragment == null && fragment instanceof MyFragment) {
            this.myFragment = fragment;
        }
        if (newsFragment == null && fragment instanceof InformationFragment) {
            this.newsFragment = fragment;
        }
        if (makeMoneyFragment == null && fragment instanceof MakeMoneyFragment) {
            this.makeMoneyFragment = fragment;
        }
    }

    private void requestStartup() {
        // Postpones the startup load until a request_shu_meng event arrives on rxManager.
        rxManager.on("request_shu_meng", data -> loadStartupData());
    }

    private void loadStartupData() {
        presenter.requestStartupData();
    }

    /**
     * Picks a random cached item from the second selected news channel and, if it has a thumbnail,
     * hands it as JSON to the news or video component's check_notify action. Any failure along the
     * way just ends the method.
     */
    private void pushLatestNews() {
        try {
            newsList.clear();
            List<ChannelModel> channelInfos = DbManager.getInstance().open(DbHelper.getInstance()).queryChannels("table_news_channel", ChannelModel.StateType.CHANNEL_UNMODIFIABLE.getValue(), ChannelModel.StateType.CHANNEL_SELECTED.getValue());
            // Index 1, the second channel, is the one used, so fewer than two channels leaves
            // nothing to push.
            if (channelInfos.size() < 2) {
                return;
            }
            if (channelInfos.get(1) == null) {
                return;
            }
            String channelId = channelInfos.get(1).channelId;
            if (TextUtils.isEmpty(channelId)) {
                return;
            }
            // The cache key is "newsJsonList" plus the channel ID; for example, channel "12" reads
            // the key newsJsonList12.
            String newsJsonList = CacheHelper.get(this).getString("newsJsonList" + channelId);
            if (TextUtils.isEmpty(newsJsonList)) {
                return;
            }
            // If parsing fails, newsList stays the list cleared above, and the size check below
            // rejects it.
            try {
                newsList = JSON.parseArray(newsJsonList, News.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Lists with fewer than two items are skipped, so a pick is only made among at least
            // two.
            if (newsList.size() < 2) {
                return;
            }
            int random = RandomPicker.pickIndex(newsList.size());

            selectedNews = newsList.get(random);
            // Only items with at least one thumbnail are pushed.
            if (selectedNews.thumbArr == null || selectedNews.thumbArr.size() < 1) {
                return;
            } else {
                // Type "1" goes to component_news and "4" to componentVideo; any other type pushes
                // nothing.
                if ("1".equals(selectedNews.type)) {
                    CC.obtainBuilder("component_news")
                            .setActionName("check_notify")
                            .addParam("news", JSON.toJSONString(selectedNews))
                            .build()
                            .call();
                } else if ("4".equals(selectedNews.type)) {
                    CC.obtainBuilder("componentVideo")
                            .setActionName("check_notify")
                            .addParam("news", JSON.toJSONString(selectedNews))
                            .build()
                            .call();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the inherited status is 200, the state is WELFARE_STATE_SUCCESS (100) and the
     * task type is the daily-read "5". Other welfare types are ignored here.
     */
    @Override
    public void onBonusTicket(final BonusTicket bonusTicket) {
        if (200 == bonusTicket.status && BonusTicket.WELFARE_STATE_SUCCESS == bonusTicket.state) {
            if (BonusTicket.WELFARE_TYPE_DAILY_READ.equals(bonusTicket.taskType)) {// 每日阅读
                showDailyReadTicket(bonusTicket);
            }
        }
    }

    /**
     * 展示阅读券
     */
    private void showDailyReadTicket(BonusTicket bonusTicket) {
        if (BonusTicket.WELFARE_STATE_SUCCESS == bonusTicket.state) {
            // Moves the view inflation and toast onto the main thread, whichever thread delivers
            // the result.
            runOnUiThread(() -> {
                View view = View.inflate(getApplicationContext(), R.layout.item_daily_read, null);
                ToastManager.getInstance(getApplicationContext()).makeToastSelfViewAnim(view, Gravity.TOP, R.style.daily_read);
                // 记录阅读成功日期
                String type = TimeUtils2.getInstance().getToday();
                ReadPrefs.getInstance().saveDailyReadDate(type);
            });
        }
    }

    /**
     * 倒计时更新
     */
    private void onCountdownTick() {
        remainingSeconds--;
        if (remainingSeconds > 0) {
            handler.sendEmptyMessageDelayed(100, 1 * 1000);
        } else {
            String now = TimeUtils2.getInstance().getToday();
            String lastTaskTime = ReadPrefs.getInstance().getDailyReadDate();
            // The claim is made only when no date is stored or the stored date is not today, and
            // only while online. A skipped claim is not retried, because onResume does not restart
            // a countdown at 0 until resetPollCountdown restores it.
            if (TextUtils.isEmpty(lastTaskTime) || !lastTaskTime.equals(now)) {
                if (NetworkUtils.isConnected()) {
                    presenter.receiveBonus(UserLogin.getUserLogin().getUserId(), BonusTicket.WELFARE_TYPE_DAILY_READ);
                }
            }
        }
    }


    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_new);
    }

    /**
     * Attaches the presenter before anything calls it. It reads the starting tab from the intent,
     * keeping 0 when the extra is absent, then starts the version check.
     */
    @Override
    protected void initViews() {
        presenter = new MainActivityPresenter(this);
        presenter.attachView(this);
        tabPosition = getIntent().getIntExtra("intent_main_position", tabPosition);
        presenter.checkVersion();
        //缓存CSS & JS
        loadCssAndJs();
    }

    /**
     * Puts CSS and JS text in the memory cache under the keys "css" and "js". CSS comes from the
     * first file in the CSS cache directory if there is one, else from the bundled news.css; JS
     * always comes from news.js. onKeyDown deletes that directory, so a later load falls back to
     * the asset.
     */
    private void loadCssAndJs() {
        CacheMemoryUtils memoryUtils = CacheMemoryUtils.getInstance();
        List<File> files = FileHelper.getInstance().listFiles(PathConfig.getInstance().getCssCacheDir());
        if (files.size() > 0) {
            memoryUtils.put("css", FileHelper.getInstance().readText(files.get(0).toString()));
        } else {
            String css = AssetUtils.readAsset(this, "news.css");
            memoryUtils.put("css", css);
        }
        String js = AssetUtils.readAsset(this, "news.js");
        memoryUtils.put("js", js);
    }

    /**
     * Shows the tab chosen by tabPosition, then subscribes to push and login events.
     */
    @Override
    protected void initData() {
        showCurrentTab();
        registerPushListeners();
    }


    /**
     * The transaction is begun before hideAllFragments commits its own transaction. A tab that has
     * not been created is fetched by an asynchronous CC call, and this transaction adds and
     * commits the fragment inside the callback on the main thread. An existing fragment is shown
     * and committed at once. A failed result leaves the slot null and the tab blank.
     */
    private void showCurrentTab() {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments();
        switch (tabPosition) {
            case 0:
                MainTabState.getInstance().setMyTabSelected(false);
                if (newsFragment == null) {
                    CC.obtainBuilder("component_news")
                            .setActionName("get_news_tab_fragment")
                            .build()
                            .callAsyncCallbackOnMainThread((cc, result) -> {
                                if (result.isSuccess()) {
                                    newsFragment = (Fragment) result.getDataItem("news_tab_fragment");
                                    transaction.add(R.id.frameLayout, newsFragment);
                                    transaction.commitAllowingStateLoss();
                                }
                            });
                } else {
                    transaction.show(newsFragment);
                    transaction.commitAllowingStateLoss();
                }
                applyPrimaryStatusBar();
                binding.newsTab.setSelected(true);
                binding.newsTabIcon.setSelected(true);
                break;
            case 1:
                MainTabState.getInstance().setMyTabSelected(false);
                //是否第一次进去视频模块
                if (videoFragment == null) {
                    //通过路由拿到共同组件的视频界面实例
                    CC.obtainBuilder("componentVideo")
                            .setActionName("getVideoFragment")
                            .build()
                            .callAsyncCallbackOnMainThread((cc, result) -> {
                                if (result.isSuccess()) {
                                    videoFragment = (Fragment) result.getDataItem("videoFragment");
                                    transaction.add(R.id.frameLayout, videoFragment);
                                    transaction.commitAllowingStateLoss();
                                }
                            });
                } else {
                    transaction.show(videoFragment);
                    transaction.commitAllowingStateLoss();
                }

                applyPrimaryStatusBar();
                binding.videoTab.setSelected(true);
                binding.videoTabIcon.setSelected(true);
                break;
            case 2:
                MainTabState.getInstance().setMyTabSelected(false);
                if (makeMoneyFragment == null) {
                    CC.obtainBuilder("component_web")
                            .setActionName("action_make_money_fragment")
                            .build()
                            .callAsyncCallbackOnMainThread((cc, result) -> {
                                if (result.isSuccess()) {
                                    makeMoneyFragment = (Fragment) result.getDataItem("make_money_fragment");
                                    transaction.add(R.id.frameLayout, makeMoneyFragment);
                                    transaction.commitAllowingStateLoss();
                                }
                            });
                } else {
                    transaction.show(makeMoneyFragment);
                    transaction.commitAllowingStateLoss();
                }
                applyPrimaryStatusBar();
                binding.moneyTab.setSelected(true);
                binding.moneyTabIcon.setSelected(true);
                break;
            case 3:
                // Only the my tab marks MainTabState as selected and uses the blue status bar.
                MainTabState.getInstance().setMyTabSelected(true);
                if (myFragment == null) {
                    CC.obtainBuilder("component_my")
                            .setActionName("on_my_tab_fragment")
                            .build()
                            .callAsyncCallbackOnMainThread((cc, result) -> {
                                if (result.isSuccess()) {
                                    myFragment = (Fragment) result.getDataItem("my_tab_fragment");
                                    transaction.add(R.id.frameLayout, myFragment);
                                    transaction.commitAllowingStateLoss();
                                }
                            });
                } else {
                    transaction.show(myFragment);
                    transaction.commitAllowingStateLoss();
                }
                applyBlueStatusBar();
                binding.myTab.setSelected(true);
                binding.myTabIcon.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * The first back press records its time; a second press within 2000 ms posts exit_app on
     * RxBus. Any second press closes the pair, so presses at 0 ms and 2500 ms do not exit, and a
     * press at 2600 ms starts a new pair. Every back press also deletes the CSS cache directory
     * and returns what BackKeyUtils.handleBack decides, not the default.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backPressed) {
                backPressed = false;
                lastBackPressTime = System.currentTimeMillis();
            } else {
                backPressed = true;
                if (System.currentTimeMillis() - lastBackPressTime <= 2000L) {
                    RxBus.getInstance().post("exit_app", "");
                }
            }
            FileUtils.delete(PathConfig.getInstance().getCssCacheDir());
            return BackKeyUtils.handleBack(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the no-network dialog only if a fresh connectivity check still finds no connection.
     */
    @Override
    public void onNetworkUnavailable() {
        if (NetworkUtils2.getInstance().isConnected(this)) {
            return;
        }
        new MessageDialog(this)
                .setMessage(getResources().getString(R.string.no_wifi))
                .show();
    }

    /**
     * Keeps the version so an install can follow once the permission is granted.
     */
    @Override
    public void showUpdateDialog(LastVersion lastVersion) {
        this.lastVersion = lastVersion;
        UpdateManager.getInstance().showUpdate(lastVersion, this, binding.mainLayout, false);
    }


    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }


    @Override
    public void onLoadFinished() {

    }

    /**
     * Only status 200 is acted on. The message "1" always shows the dot. "0" hides it only if all
     * four ReadPrefs flags are true for the current time, and shows it otherwise. Any other
     * message leaves the dot unchanged.
     */
    @Override
    public void updateRedPoint(RedPoint redPoint) {
        if (redPoint.status == 200) {
            boolean showComment = ReadPrefs.getInstance().isCommentRead(String.valueOf(System.currentTimeMillis()));
            boolean showPraise = ReadPrefs.getInstance().isPraiseRead(String.valueOf(System.currentTimeMillis()));
            boolean showSystem = ReadPrefs.getInstance().isSystemRead(String.valueOf(System.currentTimeMillis()));
            boolean showDay = ReadPrefs.getInstance().isDayRead(String.valueOf(System.currentTimeMillis()));
            if ("1".equals(redPoint.message)) {
                //显示小红点
                showView(binding.redPoint);
            } else if ("0".equals(redPoint.message)) {
                if (showComment && showPraise && showSystem && showDay) {
                    //隐藏小红点
                    hideViews(new View[]{binding.redPoint});
                } else {
                    //显示小红点
                    showView(binding.redPoint);
                }
            }
        }
    }

    /**
     * Switches to the video tab. If the tab was already showing, a tap also asks the video
     * component to refresh its list, at most once every 2 s.
     */
    public void onClickTabLayout(View view) {
        MainTabState.getInstance().setMyTabSelected(false);
        hideAllFragments();
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //是否第一次进去视频模块
        if (videoFragment == null) {
            //通过路由拿到共同组件的视频界面实例
            CC.obtainBuilder("componentVideo")
                    .setActionName("getVideoFragment")
                    .build()
                    .callAsyncCallbackOnMainThread((cc, result) -> {
                        if (result.isSuccess()) {
                            videoFragment = (Fragment) result.getDataItem("videoFragment");
                            transaction.add(R.id.frameLayout, videoFragment);
                            transaction.commitAllowingStateLoss();
                        }
                    });
        } else {
            transaction.show(videoFragment);
            transaction.commitAllowingStateLoss();
        }

        applyBlueStatusBar();
        binding.videoTab.setSelected(true);
        binding.videoTabIcon.setSelected(true);

        tabPosition = 1;
        MobclickAgent.onEvent(this, "video");
        if (videoFragment != null) {
            // commitAllowingStateLoss runs the transaction later, so at this point isVisible still
            // reflects whether the video fragment was showing before the tap.
            if (videoFragment.isVisible()) {
                if (videoRefreshEnabled) {
                    videoRefreshEnabled = false;
                    CC.obtainBuilder("componentVideo")
                            .setActionName("refreshVideoList")
                            .addParam("videoFragment", videoFragment)
                            .build()
                            .callAsyncCallbackOnMainThread((cc, result) -> {
                                transaction.show(videoFragment);
                            });
                    Subscription disposable = Observable.timer(2000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                videoRefreshEnabled = true;
                            });
                    rxManager.add(disposable);
                }
            }
        }
        applyPrimaryStatusBar();
    }

    /**
     * Logged-out users are sent to login with 22, and the tab does not change.
     */
    public void onClickTabMy(View view) {
        if (!UserLogin.hasLogin()) {
            LoginRouter.getInstance().toLogin(22);
            return;
        }
        MainTabState.getInstance().setMyTabSelected(true);
        hideAllFragments();
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (myFragment == null) {
            CC.obtainBuilder("component_my")
                    .setActionName("on_my_tab_fragment")
                    .build()
                    .callAsyncCallbackOnMainThread((cc, result) -> {
                        if (result.isSuccess()) {
                            myFragment = (Fragment) result.getDataItem("my_tab_fragment");
                            transaction.add(R.id.frameLayout, myFragment);
                            transaction.commitAllowingStateLoss();
                        }
                    });
        } else {
            transaction.show(myFragment);
            transaction.commitAllowingStateLoss();
        }
        binding.myTab.setSelected(true);
        binding.myTabIcon.setSelected(true);
        tabPosition = 3;
        MobclickAgent.onEvent(this, "me");
        applyBlueStatusBar();
    }

    /**
     * Switches to the news tab. A tap while the news fragment is already showing sends a
     * synchronous refresh call, debounced to once every 2 s by newsRefreshEnabled.
     */
    public void onClickTabNews(View view) {
        MainTabState.getInstance().setMyTabSelected(false);
        hideAllFragments();
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        applyPrimaryStatusBar();
        if (newsFragment == null) {
            CC.obtainBuilder("component_news")
                    .setActionName("get_news_tab_fragment")
                    .build()
                    .callAsyncCallbackOnMainThread((cc, result) -> {
                        if (result.isSuccess()) {
                            newsFragment = (Fragment) result.getDataItem("news_tab_fragment");
                            transaction.add(R.id.frameLayout, newsFragment);
                            transaction.commitAllowingStateLoss();
                        }
                    });
        } else {
            transaction.show(newsFragment);
            transaction.commitAllowingStateLoss();
        }
        binding.newsTab.setSelected(true);
        binding.newsTabIcon.setSelected(true);
        tabPosition = 0;
        if (newsFragment != null) {
            if (newsFragment.isVisible()) {
                if (newsRefreshEnabled) {
                    newsRefreshEnabled = false;

                    CC.obtainBuilder("component_news")
                            .setActionName("refresh_news_tab_fragment")
                            .addParam("news_tab_fragment", newsFragment)
                            .build()
                            .call();

                    //防抖
                    Subscription disposable = Observable.timer(2000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                newsRefreshEnabled = true;
                            });
                    rxManager.add(disposable);
                }
            }
        }
    }

    /**
     * Logged-out users are sent to login with 21, and the tab does not change.
     */
    public void onClickTabMoney(View view) {
        if (!UserLogin.hasLogin()) {
            LoginRouter.getInstance().toLogin(21);
            return;
        }
        MainTabState.getInstance().setMyTabSelected(false);
        hideAllFragments();
        applyPrimaryStatusBar();
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (makeMoneyFragment == null) {
            CC.obtainBuilder("component_web")
                    .setActionName("action_make_money_fragment")
                    .build()
                    .callAsyncCallbackOnMainThread((cc, result) -> {
                        if (result.isSuccess()) {
                            makeMoneyFragment = (Fragment) result.getDataItem("make_money_fragment");
                            transaction.add(R.id.frameLayout, makeMoneyFragment);
                            transaction.commitAllowingStateLoss();
                        }
                    });
        } else {
            transaction.show(makeMoneyFragment);
            transaction.commitAllowingStateLoss();
        }
        binding.moneyTab.setSelected(true);
        binding.moneyTabIcon.setSelected(true);
        tabPosition = 2;
    }


    /**
     * Commits its own transaction that hides every created fragment, and clears the selected state
     * of all four tab buttons and icons; callers then select a single one.
     */
    private void hideAllFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (makeMoneyFragment != null) {
            transaction.hide(makeMoneyFragment);
        }
        if (videoFragment != null) {
            transaction.hide(videoFragment);
        }
        if (newsFragment != null) {
            transaction.hide(newsFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
        transaction.commitAllowingStateLoss();
        binding.videoTab.setSelected(false);
        binding.videoTabIcon.setSelected(false);

        binding.myTab.setSelected(false);
        binding.myTabIcon.setSelected(false);

        binding.newsTab.setSelected(false);
        binding.newsTabIcon.setSelected(false);

        binding.moneyTab.setSelected(false);
        binding.moneyTabIcon.setSelected(false);
    }

    /**
     * Posted to the handler, so the reset runs after work already in its queue. It clears queued
     * ticks and restores 1800 s, which lets the next onResume start a fresh countdown.
     */
    private void resetPollCountdown() {
        handler.post(() -> {
            handler.removeCallbacksAndMessages(100);
            handler.removeMessages(100);
            pollIntervalSeconds = 30 * 60;//每日阅读计时时长（单位：秒）
            remainingSeconds = pollIntervalSeconds;
        });
    }


    //订阅消息更新小红点
    public void registerPushListeners() {
        //订阅收到用户评论
        rxManager.on("push_msg_comment_reply", data -> onCommentReplyPush());
        //订阅收到用户赞
        rxManager.on("push_msg_praise", data -> onPraisePush());
        //订阅收到用户赞
        rxManager.on("push_msg_praise", data -> onSystemPush());
        //订阅收到登录通知
        rxManager.on("login_event", data -> {
            // Only a "logout" payload acts here: the countdown is reset and the red dot is hidden.
            if (TextUtils.equals((String) data, "logout")) {
                resetPollCountdown();
                hideViews(new View[]{binding.redPoint});
            }
        });
    }

    /**
     * Reloads both the red-point and message-dot state for a logged-in user; it does nothing when
     * logged out.
     */
    public void onCommentReplyPush() {
        if (UserLogin.hasLogin()) {
            presenter.loadRedPoint(UserLogin.getUserLogin().getUserId());
            presenter.loadMessageDot(UserLogin.getUserLogin().getUserId());
        }
    }

    /**
     * Same reload as onCommentReplyPush, for praise pushes.
     */
    public void onPraisePush() {
        if (UserLogin.hasLogin()) {
            presenter.loadRedPoint(UserLogin.getUserLogin().getUserId());
            presenter.loadMessageDot(UserLogin.getUserLogin().getUserId());
        }
    }

    /**
     * Same reload as the other push handlers.
     */
    public void onSystemPush() {
        if (UserLogin.hasLogin()) {
            presenter.loadRedPoint(UserLogin.getUserLogin().getUserId());
            presenter.loadMessageDot(UserLogin.getUserLogin().getUserId());
        }
    }

    /**
     * Takes the tab from the intent extra, using 0 when it is absent, then shows that tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        tabPosition = intent.getIntExtra("intent_main_position", 0);
        //读取路由传入的参数
        Map<String, Object> map = (Map<String, Object>) intent.getSerializableExtra("parameter");
        if (map != null && map.get("intent_main_position") != null) {
            // Unboxes the map value, so a value that is not an Integer throws ClassCastException.
            tabPosition = (int) map.get("intent_main_position");
        }
        showCurrentTab();
    }


    /**
     * true shows the dot outright; false hides it only when all four ReadPrefs flags are true, and
     * shows it otherwise.
     */
    @Override
    public void updateRedDot(boolean isShowRedDot) {
        boolean showComment = ReadPrefs.getInstance().isCommentRead(String.valueOf(System.currentTimeMillis()));
        boolean showPraise = ReadPrefs.getInstance().isPraiseRead(String.valueOf(System.currentTimeMillis()));
        boolean showSystem = ReadPrefs.getInstance().isSystemRead(String.valueOf(System.currentTimeMillis()));
        boolean showDay = ReadPrefs.getInstance().isDayRead(String.valueOf(System.currentTimeMillis()));
        if (isShowRedDot) {
            showView(binding.redPoint);
        } else {
            if (showComment && showPraise && showSystem && showDay) {
                hideViews(new View[]{binding.redPoint});
            } else {
                showView(binding.redPoint);
            }
        }
    }

    /**
     * Creates immersionBar, which both status-bar helpers reuse, so this must run before either of
     * them is called; the first colour set is the blue one.
     */
    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.color_44b5ff)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    /**
     * Same settings as applyBlueStatusBar, except the colour is colorPrimary.
     */
    private void applyPrimaryStatusBar() {
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    private void applyBlueStatusBar() {
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.color_44b5ff)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    /**
     * Installs the remembered version only if the result is RESULT_OK for request code 100, the
     * app can now install packages and an update was shown earlier.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 授予权限
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (PermissionRequester.getInstance().canInstallPackages(this) && lastVersion != null) {
                ApkInstaller.install(this, lastVersion.currentVersion);
            }
        }
    }
}
