/*
 * Main screen hosting four tab fragments: shelf (0), recommend (1), category (2) and mine (3).
 * tabIndex holds the selected tab. switchFragment hides every existing fragment, then adds or
 * shows the one for tabIndex. The show*Tab methods only repaint the bottom bar and log a click.
 * The screen also handles push extras in its intents and bus events for tab switches, shelf edit
 * mode, login, logout and activity awards. It runs two timers: an RxTimerUtil interval whose
 * doNext counts daily reading time, and, for signed-out users, a 30-minute Timer that posts
 * TIME_OVER.
 */
package com.selnovik.xuetang.ui.tab;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.api.WebUrls;
import com.selnovik.xuetang.bean.ActivityBean;
import com.selnovik.xuetang.bean.AppVersionBean;
import com.selnovik.xuetang.bean.PushBean;
import com.selnovik.xuetang.bean.RegisterAwardBean;
import com.tortalor.baselayer.base.SerializableMap;
import com.selnovik.xuetang.binding.MainTabBinding;
import com.selnovik.xuetang.cache.CacheStore;
import com.selnovik.xuetang.dialog.ActivityPopup;
import com.selnovik.xuetang.dialog.AwardDialog;
import com.selnovik.xuetang.dialog.LoginDialog;
import com.selnovik.xuetang.dialog.UpdateDialog;
import com.selnovik.xuetang.navigation.Navigator;
import com.selnovik.xuetang.ui.category.CategoryFragment;
import com.selnovik.xuetang.ui.mine.MineFragment;
import com.selnovik.xuetang.ui.recommend.RecommendFragment2;
import com.selnovik.xuetang.ui.bookshelf.BookShelfFragment;
import com.selnovik.xuetang.utils.RxTimerUtil;
import com.selnovik.xuetang.utils.TextFormat;
import com.selnovik.xuetang.utils.log.LogControlManager;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.constant.Global;
import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.net.RetryDelay;
import com.iyoo.framework.rxbus.RxBus;
import com.iyoo.framework.toast.ToastBuilder;
import com.iyoo.framework.utils.AppUtils;
import com.iyoo.framework.utils.DoubleClickExitUtils;
import com.iyoo.framework.utils.FileConstant;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页
 */
public class TabUI extends BaseUI implements TabContract.View2, RxTimerUtil.IRxNext {

    private MainTabBinding binding;

    private TabPresenter presenter;

    private BookShelfFragment shelfFragment;
    private RecommendFragment2 recommendFragment;
    private MineFragment mineFragment;
    private CategoryFragment categoryFragment;

    /**
     * Selected tab: 0 shelf, 1 recommend, 2 category, 3 mine. Any other value makes switchFragment
     * only hide the existing fragments.
     */
    private int tabIndex = 0;

    /**
     * This holds the activity whose popup was last tapped, and it is null until a tap. The
     * ISACTIVITY handler and the award callbacks read it to pick the activity id and success
     * image.
     */
    private ActivityBean activityBean;
    /**
     * startRefreshTimer replaces this with a new Timer. stopRefreshTimer cancels it but keeps the
     * reference.
     */
    private Timer refreshTimer;

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void initListener() {
        /**
         * 倒计时
         */
        RxTimerUtil.interval(60, this);

        // Push type 1 opens a book at the pushed chapter, and type 0 opens a web page; other types
        // are ignored. onNewIntent repeats this for a push that arrives while this screen already
        // exists.
        if (getIntent().getSerializableExtra("push") != null) {
            PushBean pushBean = (PushBean) getIntent().getSerializableExtra("push");

            if (pushBean.pushType == 1) {
                Navigator.getInstance().openBook(this, pushBean.bookId, pushBean.chapterId, pushBean.categoryId, pushBean
                        .bookName, pushBean.authorId);

            } else if (pushBean.pushType == 0) {
                Navigator.getInstance().openWeb(this, pushBean.linkedUrl, new SerializableMap(), pushBean.linkedName);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent.getSerializableExtra("push") != null) {
            PushBean pushBean = (PushBean) intent.getSerializableExtra("push");

            if (pushBean.pushType == 1) {
                Navigator.getInstance().openBook(this, pushBean.bookId, pushBean.chapterId, pushBean.categoryId, pushBean
                        .bookName, pushBean.authorId);

            } else if (pushBean.pushType == 0) {

                Navigator.getInstance().openWeb(this, pushBean.linkedUrl, new SerializableMap(), pushBean.linkedName);
            }
        }
    }

    @Override
    protected void initData() {

        // The presenter must exist before the steps below, since checkAppVersion, registerPush and
        // several bus handlers call it.
        presenter = new TabPresenter(getActivity());
        presenter.setView(this);

        com.lanvenor.ghosty.Ghosty.getInstance(this).run();

        /**
         * 判断tab
         */
        tabIndex = getIntent().getIntExtra("TAB", 0);
        // Only TAB values 0 and 1 highlight a tab here. For 2 or 3, switchFragment still shows
        // that fragment, but the bottom bar stays without a highlight.
        if (tabIndex == 0) {
            showShelfTab();
        } else if (tabIndex == 1) {
            showRecommendTab();
        }

        /**
         * 页面跳转
         */
        onPageTurnEnd();
        /**
         * 切换fragment
         */
        switchFragment();
        /**
         * 事件监听
         */
        registerEventListeners();

        // Signed-out users get the 30-minute TIME_OVER timer. The LOGIN event stops it, and
        // LOGIN_OUT starts it again.
        if (!UserLogin.hasLogin()) {
            startRefreshTimer();
        }

        /**
         * 判断更新
         */
        presenter.checkAppVersion();
        /**
         * 测试
         */
        String cid = AppUtils.getInstance().getChannel(Global.getInstance().getContext());

        // Only this channel id sets a push alias. The alias callback ignores both success and
        // failure.
        if ("1015".equals(cid)) {
            //设置别名
            PushAgent.getInstance(getActivity()).addAlias("测试", cid, (isSuccess, message) -> {

            });
        }

        /**
         * 注册推送token
         */
        String deviceToken = CacheStore.getInstance().getDeviceToken();
        presenter.registerPush(deviceToken);
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tab);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Fragments restored by the fragment manager pass through here. The fields then point at
        // those instances, so switchFragment shows them instead of adding a second copy. The null
        // checks keep the first instance of each type.
        if (shelfFragment == null && fragment instanceof BookShelfFragment) {
            shelfFragment = (BookShelfFragment) fragment;
        }
        if (recommendFragment == null && fragment instanceof RecommendFragment2) {
            recommendFragment = (RecommendFragment2) fragment;
        }
        if (mineFragment == null && fragment instanceof MineFragment) {
            mineFragment = (MineFragment) fragment;
        }
        if (categoryFragment == null && fragment instanceof CategoryFragment) {
            categoryFragment = (CategoryFragment) fragment;
        }
    }

    /**
     * 页面跳转
     */
    private void onPageTurnEnd() {

        // Every tab click repaints the bar and logs a click first, even when the tab is already
        // selected. Only after that does the index check skip the fragment switch.
        binding.rlTabShelf.setOnClickListener(view -> {
            showShelfTab();
            // 如果当前已经在此tab了，则不处理
            if (tabIndex == 0) {
                return;
            }
            tabIndex = 0;
            switchFragment();
        });
        binding.rlTabRecommend.setOnClickListener(view -> {
            showRecommendTab();
            // Tapping recommend while it is already selected posts SCROLL_TOP instead of
            // switching.
            if (tabIndex == 1) {
                rxManager.post("SCROLL_TOP", "");
                return;
            }
            tabIndex = 1;
            switchFragment();

        });
        binding.rlTabMine.setOnClickListener(view -> {
            showMineTab();
            // 如果当前已经在此tab了，则不处理
            if (tabIndex == 3) {
                return;
            }
            tabIndex = 3;
            switchFragment();
        });
        binding.rlTabCategory.setOnClickListener(view -> {
            showCategoryTab();
            // 如果当前已经在此tab了，则不处理
            if (tabIndex == 2) {
                return;
            }
            tabIndex = 2;
            switchFragment();
        });
        // Leaving shelf edit mode swaps the menu bar back to the tab bar and tells listeners that
        // the long-press mode was cancelled.
        binding.tvCancle.setOnClickListener(v -> {
            showViews(new View[]{binding.llTab});
            hideViews(binding.llMenu);
            RxBus.getInstance().post("BOOK_SHELF_LONG_CLICK_CANCLE", "");
        });

        // Remove only posts the event. The bars are swapped back later, when
        // BOOK_SHEKF_REMOVE_SUCCESS arrives.
        binding.tvRemove.setOnClickListener(v -> RxBus.getInstance().post("BOOK_SHELF_LONG_CLICK_REMOVE", ""));
    }

    private void showShelfTab() {
        // All four tabs are reset first, so that exactly one icon and label end up selected.
        resetTabIcons();
        binding.ivTabShelf.setImageResource(R.drawable.vc_shelf_true);
        binding.tvTabShelf.setSelected(true);

        LogControlManager.getInstance().insertOrUpdateAppShelfClick();
    }

    private void showRecommendTab() {
        resetTabIcons();
        binding.ivTabRecommend.setImageResource(R.drawable.vc_recommend_true);
        binding.tvTabRecommend.setSelected(true);

        LogControlManager.getInstance().insertOrUpdateAppMallClick();
    }

    private void showMineTab() {
        resetTabIcons();
        binding.ivTabMine.setImageResource(R.drawable.vc_mine_true);
        binding.tvTabMine.setSelected(true);

        LogControlManager.getInstance().insertOrUpdateAppUserClick();
    }

    private void showCategoryTab() {
        resetTabIcons();
        binding.ivTabCategory.setImageResource(R.drawable.vc_category_true);
        binding.tvTabCategory.setSelected(true);

        LogControlManager.getInstance().insertOrUpdateAppCategoryClick();
    }

    private void resetTabIcons() {
        binding.ivTabMine.setImageResource(R.drawable.vc_mine);
        binding.ivTabShelf.setImageResource(R.drawable.vc_shelf);
        binding.ivTabRecommend.setImageResource(R.drawable.vc_recommend);
        binding.ivTabCategory.setImageResource(R.drawable.vc_category);

        binding.tvTabMine.setSelected(false);
        binding.tvTabRecommend.setSelected(false);
        binding.tvTabShelf.setSelected(false);
        binding.tvTabCategory.setSelected(false);
    }

    /**
     * hideAllFragments commits its own transaction before this one adds the chosen fragment on
     * first use or shows the existing one. Both use commitAllowingStateLoss, so a switch after the
     * state has been saved does not throw.
     */
    private void switchFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments();
        switch (tabIndex) {
            case 0:
                if (shelfFragment == null) {
                    shelfFragment = new BookShelfFragment();
                    transaction.add(R.id.fl_contain, shelfFragment);
                } else {
                    transaction.show(shelfFragment);
                }
                break;
            case 1:
                if (recommendFragment == null) {
                    recommendFragment = new RecommendFragment2();
                    transaction.add(R.id.fl_contain, recommendFragment);
                } else {
                    transaction.show(recommendFragment);
                }


                // Only the recommend tab checks the cached app activities, and each switch to it
                // shows at most one popup.
                List<ActivityBean> activityBeanList = CacheStore.getInstance().getAppActivities();

                // This is the clock offset saved by the start screen, network time minus local
                // time. It is 0 if it was never saved.
                final long differ = MMKV.defaultMMKV().decodeLong(RetryDelay.getTimeDiffKey(), 0);

                for (ActivityBean thisBean : activityBeanList) {

                    //过滤掉24小时内记录过的书籍
                    boolean isInBooShelfAndLiveIn24Hours = (System.currentTimeMillis() - CacheStore.getInstance().getActivityShowTime(thisBean.bookId)) < 24 * 3600 * 1000 ? true : false;

                    // An activity qualifies if its linkType is 4, no popup for the same bookId was
                    // shown in the last 86,400,000 ms (24 hours), and its end time is further
                    // ahead of local time than the offset. For example, with an offset of 500, an
                    // end time of now+400 is skipped and now+600 passes.
                    if (thisBean.linkType == 4 && !isInBooShelfAndLiveIn24Hours && (thisBean.endTime - System.currentTimeMillis() > differ)) {
                        // The show time is saved before the popup appears, so the 24-hour window
                        // starts whether or not the user taps it.
                        CacheStore.getInstance().saveActivityShowTime(thisBean.bookId, System.currentTimeMillis());
                        ActivityPopup.show(getActivity(), thisBean.image, v -> {
                            // Remembering the tapped bean lets the later ISACTIVITY event request
                            // the award for this activity.
                            activityBean = thisBean;
                            String activityID = thisBean.activityId;
                            MobclickAgent.onEvent(getActivity(), "click_activity_recom" + activityID);
                            Navigator.getInstance().openReadFromActivity(getActivity(), thisBean, thisBean.bookChapterSort, "TabUI");
                        });
                        // The loop stops at the first qualifying activity, so later ones wait for
                        // another switch to recommend.
                        break;
                    }
                }
                break;

            case 2:
                if (categoryFragment == null) {
                    categoryFragment = new CategoryFragment();
                    transaction.add(R.id.fl_contain, categoryFragment);
                } else {
                    transaction.show(categoryFragment);
                }
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.fl_contain, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    private void hideAllFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shelfFragment != null) {
            transaction.hide(shelfFragment);
        }
        if (recommendFragment != null) {
            transaction.hide(recommendFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (categoryFragment != null) {
            transaction.hide(categoryFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    private void registerEventListeners() {

        // Long-pressing on the shelf enters edit mode, which replaces the tab bar with the
        // remove/cancel menu.
        rxManager.on("BOOK_SHELF_LONG_CLICK", message -> {
            showViews(new View[]{binding.llMenu});
            hideViews(binding.llTab);
        });

        /**
         * 长按删除成功
         */
        rxManager.on("BOOK_SHEKF_REMOVE_SUCCESS", message -> {
            hideViews(binding.llMenu);
            showViews(new View[]{binding.llTab});
        });

        /**
         * 切换到推荐页
         */
        rxManager.on("TAB_RECOMMEND", s -> {
            // Bus-driven switches set the index and fragment before repainting the bar. Unlike the
            // click handlers, they do not skip the switch when that tab is already selected.
            tabIndex = 1;
            switchFragment();
            showRecommendTab();
        });

        /**
         * 切换到书架
         */
        rxManager.on("TAB_SHELF", s -> {
            tabIndex = 0;
            switchFragment();
            showShelfTab();
        });

        rxManager.on("TAB_CATEGORY", s -> {
            tabIndex = 2;
            switchFragment();
            showCategoryTab();
        });

        /**
         * 切换到我的
         */
        rxManager.on("TAB_MINE", s -> {
            tabIndex = 3;
            switchFragment();
            showMineTab();
        });
        //跳转声明页面
        rxManager.on("PROTOCOL", s -> {
            Navigator.getInstance().openWeb(getActivity(), WebUrls.getAgreementUrl(), new SerializableMap(), getString(R
                    .string.protocol));
        });

        //登录
        rxManager.on("LOGIN", s -> {
            FileConstant.getInstance().reset();

            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(getActivity());

            // After a login, the presenter refreshes the status and the 30-minute login-prompt
            // timer is stopped.
            presenter.updateLoginStatus();
            stopRefreshTimer();
        });

        //退出登录
        rxManager.on("LOGIN_OUT", s -> {
            FileConstant.getInstance().reset();
            //清空标签
            PushAgent.getInstance(this).getTagManager().getTags((isSuccess, result) -> {
                for (String tag : result) {
                    PushAgent.getInstance(this).getTagManager().deleteTags((isDeleted, deleteResult) -> {

                    }, tag);
                }
                startRefreshTimer();
            });
        });

        rxManager.on("ISACTIVITY", s -> {
            if (activityBean != null) {
                // linkType 1 requests the registration award, and any other type requests a draw.
                // Nothing happens if no popup has been tapped yet.
                if (activityBean.linkType == 1) {
                    presenter.requestRegisterAward(activityBean.activityId);
                } else {
                    presenter.requestDrawActivity(activityBean.activityId);
                }
            }
        });

        // The login dialog is raised only while paused is false and an activity is available. The
        // refresh timer posts this event every 30 minutes.
        rxManager.on("TIME_OVER", message -> {
            if (!paused) {
                if (getActivity() != null) {
                    LoginDialog.createDialog(getActivity());
                }
            }
        });
    }

    /**
     * 处理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes to DoubleClickExitUtils, whose return value decides whether the
            // key is consumed. Other keys keep the default handling.
            return DoubleClickExitUtils.tryExit(this);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onVersionChecked(AppVersionBean appVersionBean) {
        // An update dialog appears only for status 200 and a server version code above the
        // installed one. Its last argument is true only when updateType is 2.
        if (appVersionBean.status == 200) {
            if (AppUtils.getInstance().getVersionCode(getActivity()) < appVersionBean.currentVersion) {
                UpdateDialog.createDialog(getActivity(), appVersionBean.des, appVersionBean.name, appVersionBean
                        .downloadUrl, appVersionBean.updateType == 2);
            }
        }
    }

    @Override
    public void onRegisterAwardResult(RegisterAwardBean registerAwardBean) {
        // On status 200, the new-customer flag is cleared whether or not an award was given. An
        // award of "0" shows an already-claimed toast. Otherwise the success dialog appears,
        // provided an activity was tapped. Other statuses show the server message.
        if (registerAwardBean.status == 200) {

            CacheStore.getInstance().saveNewCustom(false);

            if ("0".equals(registerAwardBean.award)) {
                new ToastBuilder(getActivity()).setText("您已领过该活动了").show();
            } else {
                if (activityBean != null) {
                    // Tapping the award dialog switches to the mine tab.
                    AwardDialog.show(getActivity(), activityBean.successImage, v -> {
                        tabIndex = 3;
                        switchFragment();
                        showMineTab();
                    });
                }
            }
        } else {
            new ToastBuilder(getActivity()).setText(registerAwardBean.message).show();
        }
    }

    @Override
    public void onAwardClaimed(BaseBean baseBean) {
        // Only status 200 is handled. Without a success image, a plain toast replaces the dialog.
        if (baseBean.status == 200) {

            if (TextUtils.isEmpty(activityBean.successImage)) {
                new ToastBuilder(getActivity()).setText("您已领取").show();
            } else {
                AwardDialog.showDialog(this, activityBean.successImage, v -> {

                });
            }

        }
    }

    @Override
    public void onNoticeLoaded(BaseBean baseBean) {

    }

    @Override
    public void onDataLoaded(BaseBean baseBean) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void hideError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void doNext(long number) {
        // 同一天内累加阅读时长，跨天后重新计时
        String oldDate = CacheStore.getInstance().getReadDate();
        String currentDate = TextFormat.getYYYYMMdd(System.currentTimeMillis());
        // Each tick on the stored date adds 1 to the read time. The very first tick only records
        // the date. On a date change, the interval is cancelled and restarted, and the total is
        // reset to 0 without counting that tick. For example, 5 on the old date becomes 0 with the
        // new date, and the next tick makes it 1.
        if (TextUtils.isEmpty(oldDate)) {
            CacheStore.getInstance().saveReadDate(currentDate);
        } else {
            if (oldDate.equals(currentDate)) {
                long readTime = CacheStore.getInstance().getReadTime();
                CacheStore.getInstance().saveReadTime(readTime + 1);
            } else {
                RxTimerUtil.cancel();

                CacheStore.getInstance().saveReadTime(0);
                CacheStore.getInstance().saveReadDate(currentDate);

                RxTimerUtil.interval(60, this);
            }
        }
    }

    @Override
    protected int getImmersionViewId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        // Both timers are stopped here. Without this, the Timer thread would keep posting
        // TIME_OVER after the screen is gone.
        super.onDestroy();

        /**
         * 倒计时取消
         */
        RxTimerUtil.cancel();
        stopRefreshTimer();
    }

    private void startRefreshTimer() {
        // Each call creates a new Timer, because a cancelled Timer cannot be scheduled again. The
        // task runs on the Timer's own thread, first after 1,800,000 ms (30 minutes) and then
        // every 30 minutes, and it only posts TIME_OVER, leaving the bus handlers to decide what
        // to show.
        refreshTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                if (rxManager != null) {
                    rxManager.post("TIME_OVER", "");
                }
            }
        };
        refreshTimer.schedule(task, 1800000, 1800000);
    }

    private void stopRefreshTimer() {
        // Cancelling discards any scheduled runs of the task. The call does nothing if no timer
        // was ever started.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }
}
