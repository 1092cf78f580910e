/*
 * Hosts four bottom tabs as fragments in one container and switches between them by hiding all and
 * then adding or showing the chosen one; selectedTab records the choice (0 bookshelf, 1 video, 2
 * my, 3 community). MainHandler sends message 100 once a second to drive a countdown for logged-in
 * users; when it reaches zero it asks the welfare presenter for task "5", and an accepted reply
 * shows a daily-read toast. Sticky EventBus events received between onStart and onStop show or
 * hide the toolbar, reset the countdown, refresh the red point and update stackIndex. onKeyDown
 * uses stackIndex and the current book-store fragment before its own two-press back handling. Each
 * resume also posts an ongoing notification built from a cached news item.
 */
package com.selnovik.xuetang.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.ShuMengApi;
import com.selnovik.xuetang.api.ShuMengParameter;
import com.selnovik.xuetang.api.converter.JsonConverterFactory;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.base.NetworkModule;
import com.selnovik.xuetang.bookShelf.BookShelfNewFragment;
import com.selnovik.xuetang.bookShelf.UserSignInfo;
import com.selnovik.xuetang.bookStore.BookStoreCallback;
import com.selnovik.xuetang.bookStore.BookStoreFemaleFragment;
import com.selnovik.xuetang.bookStore.BookStoreItem;
import com.selnovik.xuetang.bookStore.BookStoreMaleFragment;
import com.selnovik.xuetang.bookStore.FeaturedFragment;
import com.selnovik.xuetang.bookStore.ShortFragment;
import com.selnovik.xuetang.bookStore.ToolbarAction;
import com.selnovik.xuetang.bookStore.WebViewCanScroll;
import com.selnovik.xuetang.chat.di.DaggerChatComponent;
import com.selnovik.xuetang.community.InformationFragment;
import com.selnovik.xuetang.community.News;
import com.selnovik.xuetang.community.NewsChannelList;
import com.selnovik.xuetang.community.SaveEvent;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.database.NewsChannelDatabase;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.login.UserState;
import com.tortalor.baselayer.manager.ToastManager;
import com.selnovik.xuetang.news.NewsDetailActivity;
import com.selnovik.xuetang.news.NewsVideoActivity;
import com.selnovik.xuetang.push.PushMsgType;
import com.selnovik.xuetang.start.LastVersion;
import com.selnovik.xuetang.updateApp.UpdateChecker;
import com.selnovik.xuetang.userWallet.UserWalletActivity;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.DiskCache;
import com.selnovik.xuetang.util.RandomPicker;
import com.selnovik.xuetang.view.dialog.EnvelopeDialog;
import com.selnovik.xuetang.view.dialog.ReadTicketDialog;
import com.selnovik.xuetang.welfarecenter.DaggerWelfareCenterComponent;
import com.selnovik.xuetang.welfarecenter.WelfareCenter;
import com.selnovik.xuetang.welfarecenter.WelfareCenterContract;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;
import com.selnovik.xuetang.welfarecenter.WelfareStatus;
import com.lanvenor.ghosty.Ghosty;
import com.tortalor.baselayer.utils.ActivityStack;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.utils.BackPressHelper;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.DateUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.taobao.sophix.SophixManager;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the view for MainPresenter (red point, last version) and WelfareCenterPresenter
 * (welfare task). Through BookStoreCallback it learns which book-store fragment is current.
 */
public class MainActivityNew extends BaseActivity
    implements BookStoreCallback, MainView.MainPresenterView, WelfareCenterContract.View2 {

  private static final String logTag = LogUtils.getInstance().getTag(MainActivityNew.class);

  @Bind(R.id.bottom_toolbar) LinearLayout bottomToolbar;

  @Bind(R.id.txt_tab_bookshelf) TextView mTxtTabBookshelf;
  @Bind(R.id.img_tab_bookshelf) ImageView mImgTabBookshelf;

  @Bind(R.id.txt_tab_video) TextView mTxtTabVideo;
  @Bind(R.id.img_tab_video) ImageView mImgTabVideo;

  @Bind(R.id.txt_tab_my) TextView mTxtTabMy;
  @Bind(R.id.img_tab_my) ImageView mImgTabMy;

  @Bind(R.id.txt_tab_community) TextView mTxtTabCommunity;
  @Bind(R.id.img_tab_community) ImageView mImgTabCommunity;

  @Bind(R.id.ll_root) LinearLayout rootView;
  private News newsItem;
  @Bind(R.id.redPoint) ImageView redPoint;

  @Inject MainPresenter userPresenter;
  @Inject WelfareCenterPresenter welfareCenterPresenter;

  /**
   * Defaults to the community tab. initData and onNewIntent overwrite it from the selectTab extra
   * before initFragment reads it.
   */
  protected int selectedTab = 3;
  /**
   * Set only by onBookSelected. onKeyDown gives this fragment the first chance to handle back.
   */
  private BaseFragment currentFragment;

  /**
   * These tab fragments are created once and then reused. onAttachFragment fills them after
   * recreation so initFragment shows the restored instances instead of adding duplicates.
   */
  private InformationFragment informationFragment;
  VideoFragment videoFragment;
  MyFragment myFragment;
  BookShelfNewFragment bookShelfFragment;

  /**
   * Counted in seconds, one tick per second, so 60 * 30 = 1800 ticks.
   */
  private int countdownDefault = 60 * 30;  // half an hour
  /**
   * onResume starts ticking only while this still equals countdownDefault, meaning the countdown
   * has not started yet or was reset.
   */
  private int countdown = countdownDefault;

  /**
   * Holds the activity weakly. onDestroy sets this to null, and handleMessage checks for that.
   */
  private MainHandler mHandler = new MainHandler(this);
  /**
   * The book-store depth arrives as a BookStoreItem title. onKeyDown parses it as an int and
   * compares it with 3.
   */
  private String stackIndex = "2";
  /**
   * Alternates between the first and second back press; onKeyDown flips it on every unconsumed
   * press.
   */
  private boolean backPressPending = true;
  /**
   * Cleared for 2 seconds after a community re-tap refreshes, so refreshes happen at most once per
   * 2 seconds.
   */
  private boolean communityClickEnabled = true;
  /**
   * Shared by notify and NotificationTarget so the loaded image updates the same notification.
   * Each resume also replaces the earlier one instead of adding another.
   */
  private int notificationId = 101;
  /**
   * Same 2-second refresh guard as communityClickEnabled, for the video tab.
   */
  private boolean bookStoreClickEnabled = true;
  private long lastBackPressTime;

  @Override protected int getLayoutId() {
    return R.layout.activity_main_new;
  }

  /**
   * Each field is filled only while it is still null, so the first attached instance of each type
   * is kept. This lets a recreated activity pick up fragments that the FragmentManager restored.
   */
  @Override public void onAttachFragment(Fragment fragment) {
    if (bookShelfFragment == null && fragment instanceof BookShelfNewFragment) {
      bookShelfFragment = (BookShelfNewFragment) fragment;
    }

    if (videoFragment == null && fragment instanceof VideoFragment) {
      videoFragment = (VideoFragment) fragment;
    }

    if (myFragment == null && fragment instanceof MyFragment) {
      myFragment = (MyFragment) fragment;
    }

    if (informationFragment == null && fragment instanceof InformationFragment) {
      informationFragment = (InformationFragment) fragment;
    }
  }

  /**
   * If the shared common params already contain onlyId, the device request is sent now. Otherwise
   * requestShuMeng waits for the "request_shu_meng" rxBus event, and onOnlyIdReady sends the
   * request then.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ZhugeSDK.getInstance().init(this.getApplicationContext());

    Ghosty.getInstance(this).run();

    if (BaseApplication.getInstance().getCommonParams().get("onlyId") != null) {
      requestShuMengDevice();
    } else {
      requestShuMeng();
    }

    SophixManager.getInstance().queryAndLoadNewPatch();
  }

  /**
   * Sticky subscribers below receive the latest sticky event of their type as soon as this
   * registration runs. Events posted while the activity was stopped are therefore still handled on
   * return.
   */
  @Override protected void onStart() {
    super.onStart();
    // register with EventBus
    EventBus.getDefault().register(this);
  }

  @Override protected void onResume() {
    super.onResume();
    // The red point is refreshed on every resume for a logged-in user.
    if (UserLogin.hasLogin()) {
      userPresenter.loadRedPointRemind(UserLogin.getUserLogin().getUserId());
    }
    // Example: if a countdown is running with a tick pending, nothing new is scheduled. If it
    // finished at 0 it is no longer equal to the default, so it restarts only after
    // resetCountdown.
    if (UserLogin.hasLogin() && countdownDefault == countdown && !mHandler.hasMessages(100)) {
      mHandler.sendEmptyMessageDelayed(100, 1000);
    }

    // A new random news item is posted on every resume.
    showNewsNotification();
  }

  @Override protected void onStop() {
    super.onStop();
    // unregister EventBus
    EventBus.getDefault().unregister(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    ZhugeSDK.getInstance().flush(this.getApplicationContext());
    // Removes pending ticks and nulls the handler. Any message still in flight then finds mHandler
    // null and is ignored.
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
      mHandler = null;
    }
    if (userPresenter != null) {
      userPresenter.detachView();
    }
    if (welfareCenterPresenter != null) {
      welfareCenterPresenter.detachView();
    }
    ActivityStack.remove(this);
  }

  void onOnlyIdReady(Object o) {
    requestShuMengDevice();
  }

  private void requestShuMeng() {
    rxBus.subscribe("request_shu_meng", this::onOnlyIdReady);
  }

  // shumeng
  private void requestShuMengDevice() {
    // Builds a one-off Retrofit client with the JSON converter and RxJava adapter, then runs
    // fetchParameter on the io scheduler. Failures are retried through RetryWithDelay(3, 3000),
    // and results are delivered on the main thread. The subscription is added to rxBus.
    Map<String, Object> map = BaseApplication.getInstance().getCommonParams();
    // The cast assumes onlyId is stored as a String.
    String onlyId = (String) map.get("onlyId");
    Subscription subscription =
        new Retrofit.Builder().addConverterFactory(JsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(new NetworkModule().provideOkHttpClient())
            .baseUrl("https://ddi.shuzilm.cn")
            .build()
            .create(ShuMengApi.class)
            .fetchParameter("2", onlyId, getPackageName(),
                AppVersionUtils.getInstance().getVersionName(MainActivityNew.this))
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(3, 3000))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(parameter -> saveShuMengParameter(map, parameter), MainActivityNew::logShuMengError);

    rxBus.add(subscription);
  }

  /**
   * Writes deviceType into the shared common-params map only when err is 0. The response is logged
   * either way.
   */
  static void saveShuMengParameter(Map map, ShuMengParameter shuMengParameter) {
    if (shuMengParameter.getErr() == 0) {
      map.put("deviceType", shuMengParameter.getDeviceType());
    }

    LogUtils.getInstance().info(logTag, "shumeng: " + shuMengParameter.toString());
  }

  static void logShuMengError(Throwable t) {
    LogUtils.getInstance().error(logTag, "shumeng: " + t.getMessage());
  }
  // end of shu meng

  private void showNewsNotification() {
    // Picks a random channel among the unmodifiable and selected channels and reads that channel's
    // cached news JSON from DiskCache. It then picks a random item and posts it as a notification.
    // An empty channel list, cache, news list or thumbnail list returns without posting.
    final List<NewsChannelList> channelList = BaseApplication.getInstance()
        .getNewsChannelDao(NewsChannelDatabase.getCurrentUserId())
        .queryChannelsByState(NewsChannelList.StateType.CHANNEL_UNMODIFIABLE.getValue(),
            NewsChannelList.StateType.CHANNEL_SELECTED.getValue());

    if (channelList.size() < 1) {
      return;
    }

    final String channelId = RandomPicker.pickChannelId(channelList);

    // The cache key is per channel; channel id "7" reads "newsJsonList7".
    final String newsCache = "newsJsonList" + channelId;
    final String newsJsonList = DiskCache.getInstance(this).get(newsCache);

    if (TextUtils.isEmpty(newsJsonList)) {
      return;
    }

    List<News> news = JSON.parseArray(newsJsonList, News.class);

    if (news.size() < 1) {
      return;
    }

    newsItem = news.get(RandomPicker.pickIndex(news.size()));
    // An item needs at least one thumbnail because Glide later loads thumbArr.get(0).
    if (newsItem.thumbArr.size() < 1) {
      return;
    }

    final Intent intent = new Intent();
    // Type "1" opens NewsDetailActivity and type "4" opens NewsVideoActivity.
    if ("1".equals(newsItem.type)) {
      intent.setClass(this, NewsDetailActivity.class);
    } else if ("4".equals(newsItem.type)) {
      intent.setClass(this, NewsVideoActivity.class);
    }
    intent.putExtra("from", "notification");
    intent.putExtra("news", newsItem);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

    // Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of an earlier pending intent, so
    // a tap opens the item picked most recently.
    final PendingIntent pendingIntent =
        PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    RemoteViews customView =
        new RemoteViews(this.getPackageName(), R.layout.app_include_notification);
    customView.setImageViewResource(R.id.remoteview_notification_icon, R.mipmap.ic_launcher);
    customView.setTextViewText(R.id.remoteview_notification_headline, "");
    customView.setTextViewText(R.id.remoteview_notification_short_message, newsItem.title);

    // Ongoing and not auto-cancelled, so the notification stays after a tap until it is replaced
    // under the same id.
    final Notification notification =
        new NotificationCompat.Builder(this, null).setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("")
            .setContentText("")
            .setContent(customView)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setAutoCancel(false)
            .setPriority(-2)
            .build();

    final NotificationManager manager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // Posted before the image loads so the title shows at once. NotificationTarget posts it again
    // with the bitmap when Glide finishes.
    manager.notify(notificationId, notification);

    final NotificationTarget target =
        new NotificationTarget(this, customView, R.id.remoteview_notification_icon, notification,
            notificationId);
    Glide.with(getApplicationContext())
        .load(newsItem.thumbArr.get(0))
        .asBitmap()
        .centerCrop()
        .into(target);
  }

  @Override public void showWelfareCenter(WelfareCenter center) {
    // Acts only on status 200, state 100 and task type "5", the type onCountdownTick requests.
    if (200 == center.status && 100 == center.state && "5".equals(center.taskType)) {
      runWelfareTask(center);
    }
  }

  private void runWelfareTask(WelfareCenter center) {
    if (100 == center.state) {
      // runOnUiThread lets the presenter deliver its result from any thread.
      runOnUiThread(this::showDailyReadToast);
    }
  }

  /**
   * After the toast it stores today's date so onCountdownTick skips further requests that day. It
   * also posts DAILY_READ as a sticky event for other subscribers.
   */
  final void showDailyReadToast() {
    final View layout = View.inflate(getApplicationContext(), R.layout.item_daily_read, null);
    ToastManager.getInstance(getApplicationContext())
        .makeToastSelfViewAnim(layout, Gravity.TOP, R.style.daily_read);

    final String today = DateUtils.getInstance().getCurrentDay();
    AppSettingsStore.getInstance().setDailyRead(today);
    EventBus.getDefault().postSticky(WelfareStatus.DAILY_READ);
  }

  /**
   * Called once a second by MainHandler and reschedules itself while countdown stays positive.
   * Example: starting from 1800, the 1800th tick reaches 0, stops rescheduling, and requests task
   * "5" unless today is already stored as read or the network is down. The count then stays at 0.
   */
  private void onCountdownTick() {
    countdown -= 1;
    if (countdown > 0) {
      mHandler.sendEmptyMessageDelayed(100, 1000);
    } else {
      final String today = DateUtils.getInstance().getCurrentDay();
      final String dailyRead = AppSettingsStore.getInstance().getDailyRead();

      if (dailyRead != null && !TextUtils.isEmpty(dailyRead) && dailyRead.equals(today)) {
        return;
      }

      if (!NetworkUtils2.getInstance().isConnected(MainActivityNew.this)) {
        return;
      }

      // This assumes a logged-in user, since onResume starts ticking only after
      // UserLogin.hasLogin().
      welfareCenterPresenter.loadWelfareTask(UserLogin.getUserLogin().getUserId(), "5");
    }
  }

  @Override public void onBookSelected(BaseFragment fragment) {
    this.currentFragment = fragment;
  }

  // Promotion dialog; confirming opens the user wallet
  private void showPromotionDialog() {
    // MainHandler calls this for message what 0.
    final ReadTicketDialog dialog = new ReadTicketDialog(this);
    dialog.setCancelable(true);

    dialog.setGoButton("", this::onPromotionConfirm);
    dialog.setDismissButton("", MainActivityNew::onPromotionCancel);

    dialog.show();
  }

  /**
   * Both buttons clear the first-read-ticket flag. A logged-in user goes straight to the wallet
   * with source "promotion". Otherwise the login flow is given the wallet class name and a
   * "promotion" argument.
   */
  void onPromotionConfirm(DialogInterface dialog, int which) {
    AppSettingsStore.getInstance().setFirstReadTicketDialog(false);
    if (UserLogin.hasLogin()) {
      ActivityNavigator.getInstance().openUserWallet(this, "promotion");
    } else {
      Map<String, Object> arguments = new HashMap<>(16);
      arguments.put("promotion", "promotion");
      ActivityNavigator.getInstance()
          .openMultipleLogin(this, ClassNameUtils.getInstance().getClassName(UserWalletActivity.class),
              arguments);
    }
  }

  static void onPromotionCancel(DialogInterface dialog, int which) {
    AppSettingsStore.getInstance().setFirstReadTicketDialog(false);
  }

  @Override protected void injectComponents(AppComponent appComponent) {
    // Three components inject into this activity. initData uses both presenters, so injection must
    // already have happened by then.
    DaggerMainComponent.builder().setBaseComponent(appComponent).build().injectMainActivity(this);
    DaggerChatComponent.builder().initialize(appComponent).build().inject(this);
    DaggerWelfareCenterComponent.builder().baseComponent(appComponent).build().inject(this);
  }

  @Override protected void initData() {
    userPresenter.attachView(this);
    welfareCenterPresenter.attachView(this);
    // A selectTab extra overrides the default community tab before initView builds the tabs.
    selectedTab = getIntent().getIntExtra("selectTab", selectedTab);

    // The result comes back through showLastVersion.
    userPresenter.loadLastVersion();
  }

  @Override protected void initView() {
    initFragment();

    // Waits 2 seconds and then shows the envelope on the main thread. The subscription is kept in
    // rxBus.
    Subscription subscription =
        Observable.timer(2000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onStartupDelayed);

    rxBus.add(subscription);
  }

  void onStartupDelayed(Long aLong) {
    showEnvelope();
  }

  /**
   * Hides every tab, then adds the selected fragment on first use or shows the existing one and
   * marks its text and icon selected. A selectedTab outside 0 to 3 leaves every tab hidden and
   * unselected.
   */
  private void initFragment() {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    hideAllFragments();
    LogUtils.getInstance().info(logTag, "initFragment:position = " + selectedTab);
    switch (selectedTab) {
      case 0:
        if (bookShelfFragment == null) {
          bookShelfFragment = new BookShelfNewFragment();
          ft.add(R.id.frameLayout, bookShelfFragment);
        } else {
          ft.show(bookShelfFragment);
        }
        mTxtTabBookshelf.setSelected(true);
        mImgTabBookshelf.setSelected(true);
        break;
      case 1:
        if (videoFragment == null) {
          videoFragment = new VideoFragment();
          ft.add(R.id.frameLayout, videoFragment);
        } else {
          ft.show(videoFragment);
        }
        mTxtTabVideo.setSelected(true);
        mImgTabVideo.setSelected(true);
        break;
      case 2:
        if (myFragment == null) {
          myFragment = new MyFragment();
          ft.add(R.id.frameLayout, myFragment);
        } else {
          ft.show(myFragment);
        }
        mTxtTabMy.setSelected(true);
        mImgTabMy.setSelected(true);
        break;
      case 3:
        if (informationFragment == null) {
          informationFragment = new InformationFragment();
          ft.add(R.id.frameLayout, informationFragment);
        } else {
          ft.show(informationFragment);
        }
        mTxtTabCommunity.setSelected(true);
        mImgTabCommunity.setSelected(true);
        break;
      default:
        break;
    }
    // Allowing state loss lets this run from onNewIntent after state has been saved, where a plain
    // commit would throw.
    ft.commitAllowingStateLoss();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back goes first to a visible book-store fragment. If it can step back within its own
      // content, the toolbar is shown again and the key is consumed.
      if (currentFragment != null && !currentFragment.isHidden()) {
        if (currentFragment instanceof FeaturedFragment
            && ((FeaturedFragment) currentFragment).showContent()) {
          EventBus.getDefault().post(ToolbarAction.SHOW);
          return true;
        }
        if (currentFragment instanceof ShortFragment
            && ((ShortFragment) currentFragment).goBackIfPossible()) {
          EventBus.getDefault().post(ToolbarAction.SHOW);
          return true;
        }
        if (currentFragment instanceof BookStoreMaleFragment
            && ((BookStoreMaleFragment) currentFragment).handleBackPressed()) {
          // stackIndex must hold a numeric string here; with "2" scrolling is re-enabled, with "3"
          // it is not.
          if (stackIndex != null && !TextUtils.isEmpty(stackIndex)) {
            if (Integer.parseInt(stackIndex) < 3) {  //如果返回栈小于3则滑动效果打开
              EventBus.getDefault().post(ToolbarAction.SHOW);
              EventBus.getDefault().post(WebViewCanScroll.TRUE);
            }
          }
          return true;
        }

        if (currentFragment instanceof BookStoreFemaleFragment
            && ((BookStoreFemaleFragment) currentFragment).goBackInWeb()) {
          if (stackIndex != null && !TextUtils.isEmpty(stackIndex)) {
            if (Integer.parseInt(stackIndex) < 3) {
              EventBus.getDefault().post(ToolbarAction.SHOW);
              EventBus.getDefault().post(WebViewCanScroll.TRUE);
            }
          }
          return true;
        }

        if (currentFragment instanceof BookStoreFemaleFragment
            && ((BookStoreFemaleFragment) currentFragment).goBackInWeb()) {
          if (stackIndex != null && !TextUtils.isEmpty(stackIndex)) {
            if (Integer.parseInt(stackIndex) < 3) {
              EventBus.getDefault().post(ToolbarAction.SHOW);
              EventBus.getDefault().post(WebViewCanScroll.TRUE);
            }
          }
          return true;
        }
      }
      // Any back press that no fragment consumed clears the first-read-ticket flag.
      AppSettingsStore.getInstance().setFirstReadTicketDialog(false);

      // Example: presses at t and t+1500 ms post SaveEvent.SAVE on the second press, while presses
      // at t and t+2500 ms do not. Both presses still go to BackPressHelper, and the flag resets
      // each time.
      if (backPressPending) {
        backPressPending = false;
        lastBackPressTime = System.currentTimeMillis();

        return BackPressHelper.handleBackPress(this);
      } else {
        backPressPending = true;

        final long duration = System.currentTimeMillis() - lastBackPressTime;
        if (duration <= 2000) {
          EventBus.getDefault().post(SaveEvent.SAVE);
        }

        return BackPressHelper.handleBackPress(this);
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override public void showContent() {
    // Returns quietly when connected and shows the no-wifi dialog only when offline.
    if (NetworkUtils2.getInstance().isConnected(this)) {
      return;
    }
    final MessageDialog dialog = new MessageDialog(this);
    dialog.setMessage(getResources().getString(R.string.no_wifi)).show();
  }

  @Override public void showLastVersion(LastVersion lastVersion) {
    // rootView is passed so the update checker has a view to attach its UI to.
    UpdateChecker.getInstance().checkUpdate(lastVersion, this, rootView);
  }

  /**
   * Requires login. A logged-out user is sent to login with selectTab 0 in the arguments, and
   * onNewIntent reads selectTab from a "parameter" map.
   */
  @OnClick(R.id.layout_tab_bookshelf) public void clickBookShelf() {
    if (!UserLogin.hasLogin()) {
      Map<String, Object> arguments = new HashMap<>(16);
      arguments.put("selectTab", 0);
      ActivityNavigator.getInstance()
          .openMultipleLogin(this, ClassNameUtils.getInstance().getClassName(MainActivityNew.class),
              arguments);
    } else {
      // hideAllFragments commits its own transaction first, so hiding and showing happen in two
      // transactions.
      hideAllFragments();
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      if (bookShelfFragment == null) {
        bookShelfFragment = new BookShelfNewFragment();
        ft.add(R.id.frameLayout, bookShelfFragment);
      } else {
        ft.show(bookShelfFragment);
      }
      ft.commitAllowingStateLoss();
      mTxtTabBookshelf.setSelected(true);
      mImgTabBookshelf.setSelected(true);
      selectedTab = 0;

      MobclickAgent.onEvent(this, "bookshelf");
    }
  }

  /**
   * No login needed. Because the commit runs later, isVisible still reflects the state before this
   * tap, so only a tap on the tab that is already showing refreshes the list. Further refreshes
   * are then blocked for 2 seconds until resetBookStoreClick.
   */
  @OnClick(R.id.layout_tab_video) public void clickBookStore() {
    hideAllFragments();
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    if (videoFragment == null) {
      videoFragment = new VideoFragment();
      ft.add(R.id.frameLayout, videoFragment);
    } else {
      ft.show(videoFragment);
    }
    ft.commitAllowingStateLoss();
    mTxtTabVideo.setSelected(true);
    mImgTabVideo.setSelected(true);
    selectedTab = 1;

    MobclickAgent.onEvent(this, "video");

    if (videoFragment.isVisible() && bookStoreClickEnabled) {
      bookStoreClickEnabled = false;
      videoFragment.refreshList();
      Subscription s =
          Observable.timer(2000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::resetBookStoreClick);

      rxBus.add(s);
    }
  }

  void resetBookStoreClick(Long aLong) {
    bookStoreClickEnabled = true;
  }

  /**
   * Same login gate as clickBookShelf, passing selectTab 2.
   */
  @OnClick(R.id.layout_tab_my) public void clickMy() {
    if (!UserLogin.hasLogin()) {
      Map<String, Object> arguments = new HashMap<>(16);
      arguments.put("selectTab", 2);
      ActivityNavigator.getInstance()
          .openMultipleLogin(this, ClassNameUtils.getInstance().getClassName(MainActivityNew.class),
              arguments);
    } else {
      hideAllFragments();
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      if (myFragment == null) {
        myFragment = new MyFragment();
        ft.add(R.id.frameLayout, myFragment);
      } else {
        ft.show(myFragment);
      }
      ft.commitAllowingStateLoss();
      mTxtTabMy.setSelected(true);
      mImgTabMy.setSelected(true);
      selectedTab = 2;

      MobclickAgent.onEvent(this, "me");
    }
  }

  /**
   * Same pattern as clickBookStore. Only a re-tap on the already visible community tab calls
   * refreshCurrentFragment, guarded by communityClickEnabled for 2 seconds.
   */
  @OnClick(R.id.layout_tab_community) public void clickCommunity() {
    hideAllFragments();
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    if (informationFragment == null) {
      informationFragment = new InformationFragment();
      ft.add(R.id.frameLayout, informationFragment);
    } else {
      ft.show(informationFragment);
    }
    ft.commitAllowingStateLoss();
    mTxtTabCommunity.setSelected(true);
    mImgTabCommunity.setSelected(true);
    selectedTab = 3;
    if (informationFragment.isVisible() && communityClickEnabled) {
      communityClickEnabled = false;
      informationFragment.refreshCurrentFragment();
      Subscription s =
          Observable.timer(2000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::resetCommunityClick);

      rxBus.add(s);
    }
  }

  void resetCommunityClick(Long aLong) {
    communityClickEnabled = true;
  }

  /**
   * Hides every fragment created so far and clears all eight tab selection states. Callers then
   * select exactly one tab.
   */
  private void hideAllFragments() {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    if (bookShelfFragment != null) {
      ft.hide(bookShelfFragment);
    }
    if (videoFragment != null) {
      ft.hide(videoFragment);
    }
    if (myFragment != null) {
      ft.hide(myFragment);
    }
    if (informationFragment != null) {
      ft.hide(informationFragment);
    }
    ft.commitAllowingStateLoss();
    mTxtTabBookshelf.setSelected(false);
    mImgTabBookshelf.setSelected(false);
    mTxtTabVideo.setSelected(false);
    mImgTabVideo.setSelected(false);
    mTxtTabMy.setSelected(false);
    mImgTabMy.setSelected(false);
    mTxtTabCommunity.setSelected(false);
    mImgTabCommunity.setSelected(false);
  }

  /**
   * An EXIST state resets the countdown through the handler and hides the red point.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onUserState(UserState state) {
    if (UserState.EXIST == state) {
      postResetCountdown();
      hideViews(new View[] { redPoint });
    }
  }

  private void postResetCountdown() {
    mHandler.post(this::resetCountdown);
  }

  /**
   * Clears pending ticks and restores 1800 seconds so the next onResume can start a fresh
   * countdown.
   */
  final void resetCountdown() {
    mHandler.removeCallbacksAndMessages(100);
    mHandler.removeMessages(100);
    countdownDefault = 60 * 30;
    countdown = countdownDefault;
  }

  /**
   * Every PushMsgType handler receives each push type and acts only on its own. It refreshes the
   * red point for a logged-in user, then removes the sticky event so the next registration does
   * not replay it.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onPushCommentReply(PushMsgType type) {
    if (PushMsgType.PUSH_MSG_COMMENT_REPLY == type) {
      if (UserLogin.hasLogin()) {
        userPresenter.loadRedPointRemind(UserLogin.getUserLogin().getUserId());
      }
      EventBus.getDefault().removeStickyEvent(type);
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onPushPraise(PushMsgType type) {
    if (PushMsgType.PUSH_MSG_PRAISE == type) {
      if (UserLogin.hasLogin()) {
        userPresenter.loadRedPointRemind(UserLogin.getUserLogin().getUserId());
      }
      EventBus.getDefault().removeStickyEvent(type);
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onPushSystem(PushMsgType type) {
    if (PushMsgType.PUSH_MSG_SYSTEM == type) {
      if (UserLogin.hasLogin()) {
        userPresenter.loadRedPointRemind(UserLogin.getUserLogin().getUserId());
      }
      EventBus.getDefault().removeStickyEvent(type);
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onStackIndex(BookStoreItem book) {
    if (!TextUtils.isEmpty(book.getTitle())) {
      stackIndex = book.getTitle();
      EventBus.getDefault().removeStickyEvent(book);
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The fallback here is 3 rather than the current tab. A selectTab inside a "parameter" map
    // wins; for example, parameter {selectTab=2} opens My.
    selectedTab = intent.getIntExtra("selectTab", 3);
    Map map = (Map) intent.getSerializableExtra("parameter");
    if (map != null && map.get("selectTab") != null) {
      // The value must be an Integer for this unboxing cast.
      selectedTab = (int) map.get("selectTab");
    }
    initFragment();
  }

  private void showEnvelope() {
    // Shows the envelope once. The flag is cleared right after showing, so later launches skip it.
    if (AppSettingsStore.getInstance().isFirstLaunchLoginDialog()) {
      final EnvelopeDialog dialog = new EnvelopeDialog(this, 0);

      dialog.setTitle(getString(R.string.iyoo_envelope_first))
          .setSubtitle(getString(R.string.congratulations_to_make_a_fortune_first))
          .setOpenListener(() -> dismissEnvelope(dialog))
          .show();

      AppSettingsStore.getInstance().setFirstLaunchLoginDialog(false);
    }
  }

  /**
   * Opens the envelope screen through the navigator and then closes the dialog.
   */
  void dismissEnvelope(EnvelopeDialog dialog) {
    ActivityNavigator.getInstance().openNotRegisteredSendEnvelope(this);
    dialog.dismiss();
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onToolbarAction(ToolbarAction action) {
    if (ToolbarAction.HIDE == action) {
      hideViews(new View[] { bottomToolbar });
    } else if (ToolbarAction.SHOW == action) {
      showView(bottomToolbar);
    }

    // The event is removed after handling so a stale show or hide is not replayed on the next
    // onStart.
    EventBus.getDefault().removeStickyEvent(action);
  }

  @Override public void showRedPointRemind(RedPointRemind remind) {
    // Only status 200 counts. Message "1" always shows the dot. Message "0" hides it only when
    // both the task-hall and invite checks return true for the current millisecond time, and shows
    // it otherwise. Any other message leaves it unchanged.
    if (remind.status == 200) {
      final boolean taskHallRedPoint =
          AppSettingsStore.getInstance().hasTaskHallRedPoint(String.valueOf(System.currentTimeMillis()));

      final boolean inviteRedPoint =
          AppSettingsStore.getInstance().hasInviteRedPoint(String.valueOf(System.currentTimeMillis()));

      if ("1".equals(remind.message)) {
        showView(redPoint);
      } else if ("0".equals(remind.message)) {
        if (taskHallRedPoint && inviteRedPoint) {
          hideViews(new View[] { redPoint });
        } else {
          showView(redPoint);
        }
      }
    }
  }

  /**
   * These view callbacks are required by the presenter interfaces and do nothing in this activity.
   */
  @Override public void showWelfareCenterList(List<WelfareCenter> centerList) {
  }

  @Override public void showEmpty() {
  }

  @Override public void showBanners(List<Ads> bannerList) {
  }

  @Override public void showAds(List<Ads> ads) {
  }

  @Override public void showTaskCount(TaskCount count) {
  }

  @Override public void showAchieveTask(AchieveTask task) {
  }

  @Override public void showRelationship(Relationship relationship) {
  }

  @Override public void showUserSignInfo(UserSignInfo info) {
  }

  /**
   * The weak reference keeps delayed messages from holding a finished activity. Message 0 opens
   * the promotion dialog and message 100 advances the countdown.
   */
  private static class MainHandler extends Handler {
    private final WeakReference<MainActivityNew> activityRef;

    public MainHandler(MainActivityNew activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override public void handleMessage(Message msg) {
      final MainActivityNew activity = activityRef.get();

      // The null check on mHandler drops messages that arrive after onDestroy.
      if (activity != null && activity.mHandler != null) {
        if (msg.what == 0) {
          activity.showPromotionDialog();
        } else if (msg.what == 100) {
          activity.onCountdownTick();
        }
      }
    }
  }
}
