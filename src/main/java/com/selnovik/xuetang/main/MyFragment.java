/*
 * Runs the account screen. It shows either the logged-in profile header or a login prompt, along
 * with wallet balances, a relationship entry, banner and popup ads, task red-envelope rewards,
 * share buttons and a three-step first-visit guide. Three injected presenters load data and call
 * back into the show* methods, which update the bound views. onResume registers with EventBus and
 * reloads wallet and red-point data, and onPause unregisters. Most loads and clicks are gated on
 * UserLogin.hasLogin; logged-out taps go to openMultipleLogin with a destination class name. A
 * reward claim flows from the envelope dialog through loadAchieveTask to showAchieveTask, whose
 * timers show the result and then refresh counts and wallet.
 */
package com.selnovik.xuetang.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.login.UserState;
import com.selnovik.xuetang.message.MessageActivity;
import com.selnovik.xuetang.news.NewsCollectionListActivity;
import com.selnovik.xuetang.push.PushMsgType;
import com.selnovik.xuetang.recentlyRead.RecentlyReadActivity;
import com.selnovik.xuetang.start.LastVersion;
import com.selnovik.xuetang.systemSetting.SystemSettingActivity;
import com.selnovik.xuetang.taskhall.AcceptShareBeans;
import com.selnovik.xuetang.taskhall.AcceptShareContract;
import com.selnovik.xuetang.taskhall.InviteApprenticeActivity;
import com.selnovik.xuetang.taskhall.InviteApprenticePresenter;
import com.selnovik.xuetang.taskhall.TaskHallComponentImpl;
import com.selnovik.xuetang.userCenter.MasterActivity;
import com.selnovik.xuetang.userCenter.UserInfoStatus;
import com.selnovik.xuetang.userWallet.ChannelGive;
import com.selnovik.xuetang.userWallet.UserWallet;
import com.selnovik.xuetang.userWallet.UserWalletActivity;
import com.selnovik.xuetang.userWallet.UserWalletComponentImpl;
import com.selnovik.xuetang.userWallet.UserWalletContract;
import com.selnovik.xuetang.userWallet.UserWalletPresenter;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.ShareUtils;
import com.selnovik.xuetang.view.AutoRoll;
import com.selnovik.xuetang.view.CircleTransform;
import com.selnovik.xuetang.view.dialog.EnvelopeDialog;
import com.selnovik.xuetang.view.dialog.JoinActivityDialog;
import com.selnovik.xuetang.view.popup.GuidePopup;
import com.selnovik.xuetang.webView.WebUrls;
import com.selnovik.xuetang.webView.WebViewActivity;
import com.flyco.roundview.RoundLinearLayout;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.SharedPreferencesUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.gif.GifView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import rx.Observable;
import rx.Subscription;

/**
 * Implements three view contracts, so each presenter calls back into the matching show* methods
 * after it is attached in loadData.
 */
public class MyFragment extends BaseFragment implements MainView.MainPresenterView, AcceptShareContract.AcceptShareView, UserWalletContract.View2 {

    /**
     * Tag for the debug logs written in updateLoginViews.
     */
    private static final String TAG = LogUtils.getInstance().getTag(MyFragment.class);
    @Bind(R.id.imgUserCover)
    ImageView mImgUserCover;
    @Bind(R.id.tvUserName)
    TextView mTvUserName;
    @Bind(R.id.tvUserId)
    TextView mTvUserId;
    @Bind(R.id.item_msg)
    RelativeLayout itemNews;
    @Bind(R.id.item_read_history)
    RelativeLayout mItemReadHistory;
    @Bind(R.id.item_problem)
    RelativeLayout mItemProblem;
    @Bind(R.id.item_setting)
    RelativeLayout mItemSetting;
    @Bind(R.id.layoutLogin)
    RelativeLayout mLayoutLogin;
    @Bind(R.id.item_msg_red_point)
    ImageView mItemMsgRedPoint;
    @Bind(R.id.welfare_center)
    RelativeLayout welfareCenter;
    @Bind(R.id.ll_unLogin)
    LinearLayout llUnLogin;
    @Bind(R.id.tv_loginOrregist)
    TextView tvLoginOrregist;

    @Bind(R.id.rl_invitation)
    RelativeLayout rlInvitation;
    @Bind(R.id.atv)
    AutoRoll mAutoRoll;

    @Bind(R.id.item_collection)
    RelativeLayout itemCollection;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_money_detail)
    TextView mTvMoneyDetail;
    @Bind(R.id.tv_gold)
    TextView mTvGold;
    @Bind(R.id.ll_gold)
    LinearLayout mLlGold;
    @Bind(R.id.tv_read_ticket)
    TextView mTvReadTicket;
    @Bind(R.id.tv_ingot)
    TextView mTvIngot;
    @Bind(R.id.tv_money_bottom)
    TextView mTvMoneyBottom;
    @Bind(R.id.tv_task_hall)
    TextView mTvTaskHall;
    @Bind(R.id.tv_withdraw)
    TextView mTvWithdraw;
    /**
     * During the first guide step this layout is reshaped into a rounded, blue-backed block; its
     * background is reset when that step is dismissed.
     */
    @Bind(R.id.ll_money_bg)
    RoundLinearLayout mLlMoneyBg;
    @Bind(R.id.item_task_hall_red_point)
    ImageView mItemTaskHallRedPoint;
    /**
     * Pull-to-refresh is enabled in onResume only while a user is logged in.
     */
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.gifView)
    GifView gifView;
    @Bind(R.id.layout_relation_ship)
    LinearLayout mLayoutRelationShip;
    @Bind(R.id.red_envelope)
    TextView redEnvelope;
    @Bind(R.id.tv_relation)
    TextView mTvRelation;
    @Bind(R.id.tv_relation_des)
    TextView mTvRelationDes;
    @Bind(R.id.item_invite_red_point)
    ImageView itemInviteRedPoint;

    //首次显示时只加载一次任务数
    private boolean firstLoad = true;

    //分享的数据
    private AcceptShareBeans shareBeans;
    /**
     * Each share click overwrites this before checking for data, so it holds the last tapped
     * platform even when nothing was shared.
     */
    private String sharePlatform = "";//微信WECHAT,朋友圈WECHATTIMELINE,QQ

    /**
     * Serves banners, popup ads, relationship, task count, reward claims and message red-point
     * checks.
     */
    @Inject
    MainPresenter adsPresenter;
    @Inject
    UserWalletPresenter walletPresenter;
    @Inject
    InviteApprenticePresenter taskHallPresenter;
    /**
     * Last wallet received with status 200; it stays null until then. onIngot, onMoney and
     * onMoneyDetail do nothing while it is null.
     */
    private UserWallet userWallet;
    /**
     * The most recently opened reward dialog. Each open replaces it, and showAchieveTask and
     * refreshAfterAchieve dismiss whichever dialog is stored here at that moment.
     */
    private EnvelopeDialog taskDialog;
    /**
     * Created on the first task count of two or more and reused afterwards.
     */
    private QBadgeView redEnvelopeBadge;
    /**
     * Guide popups shown in a chain: mine, then task hall, then withdraw. Each one is opened from
     * the previous popup's dismiss listener.
     */
    private GuidePopup mineGuideDialog;
    private GuidePopup taskHallGuideDialog;
    private GuidePopup withdrawGuideDialog;
    /**
     * Kept in the same order as the image list given to mAutoRoll, so the banner's current index
     * selects the ad in onAds.
     */
    private List<Ads> adsList;
    private JoinActivityDialog adsPopupDialog;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {
        // Each component injects one of the three @Inject presenters. Presenter calls elsewhere in
        // this class depend on this injection having run.
        DaggerMainComponent.builder().setBaseComponent(appComponent).build().injectMyFragment(this);
        UserWalletComponentImpl.builder().baseComponent(appComponent).build().inject(this);
        TaskHallComponentImpl.builder().setAppComponent(appComponent).build().injectMyFragment(this);
    }

    @Override
    protected void loadData() {
        // Attaching all three views lets presenter results reach the show* callbacks. The
        // relationship is requested only for a logged-in user.
        adsPresenter.attachView(this);
        walletPresenter.attachView(this);
        taskHallPresenter.attachView(this);
        if (UserLogin.hasLogin()) {
            adsPresenter.loadRelationship(UserLogin.getUserLogin().getUserId());
        }
    }

    @Override
    protected void initView() {
        // Pull-to-refresh reloads the wallet and the task count through refreshData.
        refreshLayout.setOnRefreshListener(layout -> refreshData(layout));
    }

    /**
     * The layout argument is not used. When logged out nothing is requested; refresh is disabled
     * in that state anyway.
     */
    void refreshData(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (UserLogin.hasLogin()) {
            walletPresenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
            adsPresenter.loadTaskCount(UserLogin.getUserLogin().getUserId());
        }
    }

    /**
     * Finishes both the refresh and the load-more indicators only when isNetWorkError is false.
     * Every call inside this class passes false.
     */
    public void stopRefreshing(boolean isNetWorkError) {
        if (!isNetWorkError) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Banners load in every state. Share data and the popup ad load only when logged in. The
        // task count loads only the first time, because firstLoad is a field and stays false
        // across view recreation.
        adsPresenter.loadNews(Ads.Parameter.BANNER.getValue());
        if (UserLogin.hasLogin()) {
            taskHallPresenter.loadAcceptShare(UserLogin.getUserLogin().getUserId());
            adsPresenter.loadNews(Ads.Parameter.MINE_DIALOG.getValue());
            if (firstLoad) {
                firstLoad = false;
                adsPresenter.loadTaskCount(UserLogin.getUserLogin().getUserId());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // All subscribers below are sticky, so registering delivers the latest UserState,
        // UserInfoStatus and PushMsgType events at once. Login changes made while this screen was
        // paused therefore reach it here.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        if (UserLogin.hasLogin()) {
            refreshLayout.setEnableRefresh(true);
            walletPresenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
            adsPresenter.loadRedPointRemind(UserLogin.getUserLogin().getUserId());
        } else {
            refreshLayout.setEnableRefresh(false);
            // With no login, this shows the default balances and hides the red points.
            updateWalletViews();
        }
        // Header, guide check and red points are refreshed on every resume, after the wallet
        // request has been sent.
        updateLoginViews();
        checkFirstEnterGuide();
        refreshRedPoints();

    }

    private void refreshRedPoints() {
        if (UserLogin.hasLogin()) {
            // The current time is passed to the store. A true answer hides the dot and false shows
            // it. onTaskHall and onWelfareCenter store their click time through the matching
            // setters. When logged out, the dots are left alone here; updateWalletViews hides
            // them.
            if (AppSettingsStore.getInstance().hasTaskHallRedPoint(String.valueOf(System.currentTimeMillis()))) {
                hideViews(mItemTaskHallRedPoint);
            } else {
                showViews(mItemTaskHallRedPoint);
            }
            if (AppSettingsStore.getInstance().hasInviteRedPoint(String.valueOf(System.currentTimeMillis()))) {
                hideViews(itemInviteRedPoint);
            } else {
                showViews(itemInviteRedPoint);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register in onResume, so events posted while paused are not handled until
        // the next resume.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run before ButterKnife.unbind, which nulls mAutoRoll.
        if (mAutoRoll != null) {
            mAutoRoll.stop();
        }
        ButterKnife.unbind(this);
        if (mineGuideDialog != null && mineGuideDialog.isShowing()) {
            // The dismiss listener is cleared first so dismissing does not open the next guide
            // step on a destroyed view. first_enter_mine stays true, so the guide starts again on
            // a later visit.
            mineGuideDialog.setOnDismissListener(null);
            mineGuideDialog.dismiss();
            mineGuideDialog = null;
        }
        if (taskHallGuideDialog != null && taskHallGuideDialog.isShowing()) {
            taskHallGuideDialog.setOnDismissListener(null);
            taskHallGuideDialog.dismiss();
            taskHallGuideDialog = null;
        }
        if (withdrawGuideDialog != null && withdrawGuideDialog.isShowing()) {
            // This popup keeps its listener, so dismissing it here still runs markFirstEnterDone.
            withdrawGuideDialog.dismiss();
            withdrawGuideDialog = null;
        }
        if (adsPopupDialog != null && adsPopupDialog.isShowing()) {
            adsPopupDialog.dismiss();
            adsPopupDialog = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null checks cover a fragment whose injection never ran.
        if (adsPresenter != null) {
            adsPresenter.detachView();
        }
        if (walletPresenter != null) {
            walletPresenter.detachView();
        }
        if (taskHallPresenter != null) {
            taskHallPresenter.detachView();
        }
    }

    @OnClick(R.id.imgUserCover)
    public void onClickImgUserCover() {
        if (UserLogin.hasLogin()) {
            // Logged in but with no network available, the tap does nothing.
            if (NetworkUtils2.getInstance().isNetworkAvailable(getActivity()))
                ActivityNavigator.getInstance().openMaster(getActivity());
        } else {
            ActivityNavigator.getInstance().openMultipleLogin(getActivity(), ClassNameUtils.getInstance().getClassName(MasterActivity.class), null);
        }
    }

    @OnClick(R.id.item_redeem_cash)
    public void onClickItemWallet() {
        if (UserLogin.hasLogin()) {
            ActivityNavigator.getInstance().openWithdrawList(getActivity());
        } else {
            Map<String, Object> map = new HashMap<>(8);
            // Passed to the login flow together with MainActivityNew as the destination.
            map.put("selectTab", 2);
            ActivityNavigator.getInstance()
                    .openMultipleLogin(getActivity(), ClassNameUtils.getInstance().getClassName(MainActivityNew.class), map);
        }
    }

    @OnClick(R.id.item_task_hall)
    public void onTaskHall() {
        if (UserLogin.hasLogin()) {
            ActivityNavigator.getInstance()
                    .openTaskHall(getActivity(), null, WebUrls.getTaskUrl(), String.valueOf(true),null);
            // Stores the click time after opening the task hall; refreshRedPoints uses that stored
            // value.
            AppSettingsStore.getInstance().setTaskHallRedPoint(String.valueOf(System.currentTimeMillis()));
        } else {
            Map<String, Object> map = new HashMap<>(16);
            map.put("selectTab", 2);
            ActivityNavigator.getInstance().openMultipleLogin(getActivity(),
                    ClassNameUtils.getInstance().getClassName(MainActivityNew.class), map);
        }
        // Records the analytics event on every tap, whether or not the user is logged in.
        ZhugeSDK.getInstance().track(getAppContext(), "购买商品");
    }

    @OnClick(R.id.item_msg)
    public void onClickItemNews() {
        if (UserLogin.hasLogin()) {
            ActivityNavigator.getInstance().openMessage(getActivity());
        } else {
            ActivityNavigator.getInstance().openMultipleLogin(getActivity(), ClassNameUtils.getInstance().getClassName(MessageActivity.class), null);
        }
    }

    @OnClick(R.id.item_read_history)
    public void clickItemReadHistory() {
        if (UserLogin.hasLogin()) {
            startActivity(new Intent(getActivity(), RecentlyReadActivity.class));
            MobclickAgent.onEvent(getActivity(), "history");
        } else {
            ActivityNavigator.getInstance().openMultipleLogin(getActivity(), ClassNameUtils.getInstance().getClassName(RecentlyReadActivity.class), null);
        }
    }

    @OnClick(R.id.item_problem)
    public void clickItemProblem() {

        // Opens help with no login check.
        ActivityNavigator.getInstance().openWebView(getActivity(), getString(R.string.feekbook), WebUrls.getHelpUrl(),null);
    }

    @OnClick(R.id.item_setting)
    public void onClickItemSetting() {
        startActivity(new Intent(getActivity(), SystemSettingActivity.class));
    }

    public void setRedEnvelopeVisible(final boolean isShow) {
        // Moves the visibility change onto the UI thread, so callers may run on any thread.
        getActivity().runOnUiThread(() -> setGifVisible(isShow));
    }

    final void setGifVisible(boolean isShow) {
        // gifView is null after unbind, so late calls return without doing anything.
        if (gifView == null) {
            return;
        }
        // Visibility and playback are switched together: shown means playing, gone means paused.
        if (isShow) {
            gifView.setVisibility(View.VISIBLE);
            gifView.setPaused(false);
        } else {
            gifView.setVisibility(View.GONE);
            gifView.setPaused(true);
        }
    }

    private void updateLoginViews() {
        if (UserLogin.hasLogin()) {
            showViews(mLayoutLogin);
            hideViews(llUnLogin);
            // Spaces are stripped from the avatar URL. Disk caching is disabled, so each update
            // loads the avatar again instead of reusing a stored copy.
            com.bumptech.glide.Glide.with(getAppContext())
                    .load(UserLogin.getUserLogin().getAvatar().replace(" ", ""))
                    .placeholder(R.drawable.img_default_head_pic)
                    .error(R.drawable.img_default_head_pic)
                    .transform(new CircleTransform(getAppContext()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mImgUserCover);
            LogUtils.getInstance().debug(TAG, UserLogin.getUserLogin().toString());
            LogUtils.getInstance().debug(TAG, UserLogin.getUserLogin().getAvatar());

            mTvUserName.setText(UserLogin.getUserLogin().getNickname());
            // The invite-code string resource is formatted with the user id.
            mTvUserId.setText(String.format(getString(R.string.my_invite_code), UserLogin.getUserLogin().getUserId()));
            // The income gif is set and resumed on every logged-in update. showTaskCount can hide
            // it afterwards through setRedEnvelopeVisible.
            gifView.setMovieResource(R.drawable.ic_income);
            gifView.setPaused(false);
        } else {
            hideViews(mLayoutLogin);
            showViews(llUnLogin);
            // Logged out, the avatar shows the default head image, cropped by the same circle
            // transform.
            com.bumptech.glide.Glide.with(getAppContext())
                    .load(Integer.valueOf(R.drawable.img_default_head_pic))
                    .placeholder(R.drawable.img_default_head_pic)
                    .error(R.drawable.img_default_head_pic)
                    .transform(new CircleTransform(getAppContext()))
                    .into(mImgUserCover);
        }
    }

    private void updateWalletViews() {
        // Both a login and a received wallet are needed. For example, coin 120 shows as "120",
        // while ingot and cash are set exactly as they arrive.
        if (UserLogin.hasLogin() && userWallet != null) {
            mTvGold.setText(String.valueOf(userWallet.coin));
            mTvReadTicket.setText(String.valueOf(userWallet.readTicket));
            mTvIngot.setText(userWallet.ingot);
            mTvMoney.setText(userWallet.cash);

        } else {
            // Fallback values: gold, read tickets and ingot show 0, and money shows "1.0".
            mTvGold.setText(String.valueOf(0));
            mTvReadTicket.setText(String.valueOf(0));
            mTvIngot.setText(String.valueOf(0));
            mTvMoney.setText(String.valueOf(1.0));
            // The three red points are hidden so a logged-out screen shows no dots.
            hideViews(itemInviteRedPoint, mItemTaskHallRedPoint, mItemMsgRedPoint);
        }
    }

    @Override
    public void showLastVersion(LastVersion version) {
    }

    @Override
    public void showContent() {
        // Any content callback ends the refresh animation first.
        stopRefreshing(false);
        // The no-wifi message appears when the device reports no connection, even though content
        // was delivered.
        if (!NetworkUtils.isConnected()) {
            MessageDialog dialog = new MessageDialog(getActivity());
            dialog.setMessage(getActivity().getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
        stopRefreshing(false);
    }

    @Override
    public void showRelationship(Relationship relationship) {
        // Only a status of 200 is saved and shown. Any other status leaves the stored relationship
        // and the views unchanged.
        if (relationship.status == 200) {
            AppSettingsStore.getInstance().saveRelationship(relationship);
            updateRelationShip();
        }
    }

    @OnClick({R.id.red_envelope})
    public void onRedEnvelope() {
        // Each tap builds a new dialog and replaces taskDialog. Opening the envelope starts the
        // claim.
        taskDialog = new EnvelopeDialog(getActivity());
        taskDialog.setOpenListener(() -> claimRedEnvelope()).show();
    }

    final void claimRedEnvelope() {
        // Needs a logged-in user, since getUserLogin is read without a check.
        adsPresenter.loadAchieveTask(UserLogin.getUserLogin().getUserId());
    }

    @Override
    public void showTaskCount(TaskCount taskCount) {
        // Integer.parseInt throws on a non-numeric current. Examples: "1" shows the gif and hides
        // the text and badge; "3" shows the text with a badge of 3 and hides the gif; "0" hides
        // all three. Non-200 statuses change nothing.
        if (taskCount.status == 200) {
            if (Integer.parseInt(taskCount.current) > 0) {
                // Any count above zero opens the reward dialog automatically, before the views are
                // updated.
                onRedEnvelope();
                if (redEnvelopeBadge == null) {
                    redEnvelopeBadge = new QBadgeView(getActivity());
                }
                if (Integer.parseInt(taskCount.current) == 1) {
                    setRedEnvelopeVisible(true);
                    hideViews(redEnvelope,redEnvelopeBadge);
                } else if (Integer.parseInt(taskCount.current) > 1) {
                    showViews(redEnvelope,redEnvelopeBadge);
                    setRedEnvelopeVisible(false);
                    // The badge is drawn at the top end of redEnvelope, with small text, a white
                    // stroke and no shadow.
                    redEnvelopeBadge.bindTarget(redEnvelope)
                            .setBadgeTextSize(8.0F, true)
                            .setBadgePadding(4.0F, true)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_ff4f21))
                            .setBadgeNumber(Integer.parseInt(taskCount.current))
                            .stroke(Color.WHITE, 1.0F, true)
                            .setShowShadow(false);
                }
            } else {
                // Zero or a negative count hides the gif, the text and the badge (the badge may
                // still be null here).
                setRedEnvelopeVisible(false);
                hideViews(redEnvelope,redEnvelopeBadge);
            }
        }
    }

    @Override
    public void showAchieveTask(final AchieveTask achieveTask) {
        // On success the dialog stays open. Two timers run on the main thread: one fills in the
        // result, and one closes the dialog and reloads data.
        if (achieveTask.status == 200) {
            //1秒后显示红包结果，3秒后关闭红包并刷新数据
            Long delay = 1000L;
            Subscription subscription = Observable.timer(delay,
                    TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(time -> showAchieveTaskOnUi(achieveTask, time));
            // Registered with helper together with the second timer below.
            helper.addSubscription(subscription);

            Long delay2 = 3000L;
            // Runs after the 1-second result display, so the result stays visible for about 2
            // seconds before refreshAfterAchieve.
            Subscription subscription2 = Observable.timer(delay2,
                    TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(time -> postRefreshAfterAchieve(time));
            helper.addSubscription(subscription2);
        } else {
            // On failure the dialog is closed at once and the server message is shown instead.
            taskDialog.dismiss();
            MessageDialog dialog = new MessageDialog(getActivity());
            dialog.setMessage(achieveTask.message).show();
        }
    }

    void showAchieveTaskOnUi(AchieveTask achieveTask, Long delay) {
        // The timer already emits on the main thread, so runOnUiThread runs the lambda
        // immediately; the delay argument is not used.
        getActivity().runOnUiThread(() -> showAchieveTaskDialog(achieveTask));
    }

    void showAchieveTaskDialog(AchieveTask achieveTask) {
        // An empty or null cashNum gives the single-value layout (num and name). Otherwise cash
        // and num are shown side by side.
        if (TextUtils.isEmpty(achieveTask.cashNum)) {
            taskDialog.setEnvelopeType(achieveTask.taskName)
                    .setContent(achieveTask.num)
                    .setEnvelopeNumType(achieveTask.name)
                    .showEnvelopeDefault();
        } else {
            taskDialog.setEnvelopeType(achieveTask.taskName)
                    .setEnvelopeNum1(achieveTask.cashNum)
                    .setEnvelopeNumType1(achieveTask.cashName)
                    .setEnvelopeNum2(achieveTask.num)
                    .setEnvelopeNumType2(achieveTask.name)
                    .showEnvelope(true);
        }
    }

    void postRefreshAfterAchieve(Long delay) {
        getActivity().runOnUiThread(() -> refreshAfterAchieve());
    }

    final void refreshAfterAchieve() {
        // Closes the dialog, then reloads the task count and wallet. showTaskCount may then open a
        // new dialog if more rewards remain.
        taskDialog.dismiss();
        adsPresenter.loadTaskCount(UserLogin.getUserLogin().getUserId());
        walletPresenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
    }

    private void updateRelationShip() {
        // Nothing changes until a relationship has been saved by showRelationship. Type "0" hides
        // the entry; "1" and "2" show it with different text and icons.
        if (AppSettingsStore.getInstance().getRelationship() != null) {
            switch (AppSettingsStore.getInstance().getRelationship().type) {
                case "0":
                    hideViews(mLayoutRelationShip);
                    break;
                case "1":
                    showViews(mLayoutRelationShip);
                    mTvRelation.setText(getString(R.string._text_invitationCode));
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.app_ic_my_invite);
                    // setCompoundDrawables draws using the drawable's bounds, so they are set to
                    // its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvRelation.setCompoundDrawables(drawable, null, null, null);
                    mTvRelationDes.setText(getString(R.string.add_one_thousand_coin));
                    break;
                case "2":
                    showViews(mLayoutRelationShip);
                    mTvRelation.setText(getString(R.string.my_master));
                    Drawable drawable1 = ContextCompat.getDrawable(getActivity(), R.drawable.app_ic_my_master);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    mTvRelation.setCompoundDrawables(drawable1, null, null, null);
                    mTvRelationDes.setText(getString(R.string.get_red_packet_by_imperial));
                    break;
                // Any other type leaves the entry as it was.
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserState(UserState userState) {
        //考虑退出账号的情况
        if (userState == UserState.EXIST) {
            // The saved relationship is cleared before the views refresh, so updateRelationShip
            // finds null and leaves the entry unchanged.
            AppSettingsStore.getInstance().clearRelationship();
        } else if (userState == UserState.LOGIN) {
            // On login, wallet and relationship are requested; their callbacks update the views
            // again once results arrive.
            if (UserLogin.hasLogin()) {
                walletPresenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
                adsPresenter.loadRelationship(UserLogin.getUserLogin().getUserId());
            }
        }
        // Header, balances and relationship refresh for every state change, using whatever is
        // loaded at that moment.
        updateLoginViews();
        updateWalletViews();
        updateRelationShip();
    }

    /**
     * POSTING delivers on the poster's thread, so these view updates assume the event is posted
     * from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onUserInfoStatus(UserInfoStatus userInfoStatus) {
        updateLoginViews();
        updateWalletViews();
    }

    /**
     * Each of the three PushMsgType subscribers receives every PushMsgType event and acts only on
     * its own value. Removing the sticky event stops it from being delivered again at the next
     * register in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPushCommentReply(PushMsgType pushMsgType) {
        if (PushMsgType.PUSH_MSG_COMMENT_REPLY == pushMsgType) {
            if (UserLogin.hasLogin()) {
                adsPresenter.loadRedPointRemind(UserLogin.getUserLogin().getUserId());
            }
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(pushMsgType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPushPraise(PushMsgType pushMsgType) {
        if (PushMsgType.PUSH_MSG_PRAISE == pushMsgType) {
            if (UserLogin.hasLogin()) {
                adsPresenter.loadRedPointRemind(UserLogin.getUserLogin().getUserId());
            }
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(pushMsgType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPushSystem(PushMsgType pushMsgType) {
        if (PushMsgType.PUSH_MSG_SYSTEM == pushMsgType) {
            if (UserLogin.hasLogin()) {
                adsPresenter.loadRedPointRemind(UserLogin.getUserLogin().getUserId());
            }
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(pushMsgType);
        }
    }

    @OnClick(R.id.welfare_center)
    public void onWelfareCenter() {
        if (UserLogin.hasLogin()) {
            ActivityNavigator.getInstance().openInviteApprentice(getActivity());
            // The click time is stored so that refreshRedPoints can decide the invite dot on the
            // next resume.
            AppSettingsStore.getInstance().setInviteRedPoint(String.valueOf(System.currentTimeMillis()));
        } else {
            ActivityNavigator.getInstance().openMultipleLogin(getActivity(), ClassNameUtils.getInstance().getClassName(InviteApprenticeActivity.class), null);
        }
        // Records the analytics event on every tap.
        MobclickAgent.onEvent(getActivity(), "shouturk");
    }

    @OnClick(R.id.tv_loginOrregist)
    public void onViewClicked() {
        ActivityNavigator.getInstance().openMultipleLogin(getActivity(), ClassNameUtils.getInstance().getClassName(MainActivityNew.class), null);
    }

    @OnClick(R.id.rl_invitation)
    public void onInvitation() {
        if (UserLogin.hasLogin()) {
            // The destination is chosen by the entry's label. Only the text set for relationship
            // type "2" opens the master screen; any other label opens the invite-code page.
            String relationText = mTvRelation.getText().toString();
            if (getString(R.string.my_master).equals(relationText)) {
                ActivityNavigator.getInstance().openMyMaster(getActivity());
            } else {
                ActivityNavigator.getInstance().openTaskHall(getActivity(), getString(R.string.input_inviate), WebUrls.getInviteUrl(), String.valueOf(false),null);
            }
        } else {
            ActivityNavigator.getInstance().openMultipleLogin(getActivity(), ClassNameUtils.getInstance().getClassName(MainActivityNew.class), null);
        }
    }

    @OnClick(R.id.item_collection)
    public void onCollection() {
        if (UserLogin.hasLogin()) {
            ActivityNavigator.getInstance().openNewsCollectionList(getActivity());
        } else {
            ActivityNavigator.getInstance().openMultipleLogin(getActivity(), ClassNameUtils.getInstance().getClassName(NewsCollectionListActivity.class), null);
        }
    }

    @OnClick(R.id.ll_gold)
    public void onLlGold() {
        if (UserLogin.hasLogin()) {
            ActivityNavigator.getInstance().openUserWallet(getActivity(), null);
        } else {
            ActivityNavigator.getInstance().openMultipleLogin(getActivity(), ClassNameUtils.getInstance().getClassName(UserWalletActivity.class), null);
        }
    }

    @OnClick(R.id.ll_read_ticket)
    public void onReadTicket() {
        if (UserLogin.hasLogin()) {
            ActivityNavigator.getInstance().openUserWallet(getActivity(), null);
        } else {
            ActivityNavigator.getInstance().openMultipleLogin(getActivity(), ClassNameUtils.getInstance().getClassName(UserWalletActivity.class), null);
        }
    }

    @OnClick(R.id.ll_ingot)
    public void onIngot() {
        if (UserLogin.hasLogin()) {
            // Logged in with no wallet loaded, the tap does nothing.
            if (userWallet != null) {
                ActivityNavigator.getInstance().openIncomeDetails(getActivity(), userWallet, "0");
            }
        } else {
            ActivityNavigator.getInstance().openMultipleLogin(getActivity(), ClassNameUtils.getInstance().getClassName(MainActivityNew.class), null);
        }
    }

    @OnClick(R.id.ll_money)
    public void onMoney() {
        if (UserLogin.hasLogin()) {
            if (userWallet != null) {
                // Same screen as onIngot, but with "1" instead of "0" as the third argument.
                ActivityNavigator.getInstance().openIncomeDetails(getActivity(), userWallet, "1");
            }
        } else {
            ActivityNavigator.getInstance().openMultipleLogin(getActivity(), ClassNameUtils.getInstance().getClassName(MainActivityNew.class), null);
        }
    }

    @OnClick(R.id.tv_money_detail)
    public void onMoneyDetail() {
        // A logged-out tap does nothing; there is no login redirect here.
        if (UserLogin.hasLogin()) {
            if (userWallet != null) {
                ActivityNavigator.getInstance().openIncomeDetails(getActivity(), userWallet, "0");
            }
        }
    }

    @OnClick(R.id.gifView)
    public void onGifView() {
        // Same flow as onRedEnvelope. This dialog replaces any earlier one held in taskDialog.
        taskDialog = new EnvelopeDialog(getActivity());
        taskDialog.setOpenListener(() -> claimGifReward()).show();
    }

    final void claimGifReward() {
        adsPresenter.loadAchieveTask(UserLogin.getUserLogin().getUserId());
    }

    @Override
    public void showUserWallet(UserWallet userWallet) {
        // A successful wallet is kept both here and on the application object. onHiddenChanged
        // reads the application copy to decide whether to reload.
        if (200 == userWallet.status) {
            this.userWallet = userWallet;
            BaseApplication.getInstance().setUserWallet(userWallet);
            updateWalletViews();
        } else {
            MessageDialog dialog = new MessageDialog(getActivity());
            dialog.setMessage(userWallet.message).show();
        }
    }

    @Override
    public void showShareBeans(AcceptShareBeans acceptShareBeans) {
        // May be null until loadAcceptShare returns. The share handlers return early in that case.
        this.shareBeans = acceptShareBeans;
    }

    @OnClick(R.id.item_share_wechat)
    public void onItemShareWechatClicked() {
        MobclickAgent.onEvent(getActivity(), "woweixin");
        sharePlatform = "WECHAT";
        if (shareBeans == null || shareBeans.WECHAT == null) {
            return;
        }
        // Shares the platform's content, with the platform's URL followed by the channel and
        // platform parameters.
        ShareUtils.getInstance().share(getActivity(), sharePlatform, shareBeans.WECHAT.content, shareBeans.WECHAT.shareUrl + buildShareParams(sharePlatform));
    }

    @OnClick(R.id.item_share_timeline)
    public void onItemShareTimelineClicked() {
        MobclickAgent.onEvent(getActivity(), "wopengyouq");
        sharePlatform = "WECHATTIMELINE";
        if (shareBeans == null || shareBeans.WECHATTIMELINE == null) {
            return;
        }
        // This call uses the share overload without a platform argument, unlike the WECHAT and QQ
        // handlers.
        ShareUtils.getInstance().share(getActivity(), shareBeans.WECHATTIMELINE.content, shareBeans.WECHATTIMELINE.shareUrl + buildShareParams(sharePlatform));
    }

    @OnClick(R.id.item_share_qq)
    public void onItemShareQqClicked() {
        MobclickAgent.onEvent(getActivity(), "woQQ");
        sharePlatform = "QQ";
        if (shareBeans == null || shareBeans.QQ == null) {
            return;
        }
        ShareUtils.getInstance().share(getActivity(), sharePlatform, shareBeans.QQ.content, shareBeans.QQ.shareUrl + buildShareParams(sharePlatform));
    }

    @OnClick(R.id.item_share_face_to_face)
    public void onItemShareFaceToFaceClicked() {
        MobclickAgent.onEvent(getActivity(), "womiandm");
        ActivityNavigator.getInstance().openInviteQrCode(getActivity());
    }

    private String buildShareParams(String platform) {
        // Example: channel "abc" and platform "QQ" give "&channel=abc&platform=QQ". The result
        // starts with '&' and is appended straight to shareUrl, so it forms a valid query only
        // when shareUrl already has one.
        String channel = AppVersionUtils.getInstance().getChannel(getActivity());
        return "&channel=" + channel + "&platform=" + platform;
    }

    @OnClick(R.id.item_make_money)
    public void onItemMakeMoneyClicked() {
        ActivityNavigator.getInstance().openWebView(getActivity(), "", WebUrls.getHelpLessonUrl(),null);
    }

    @Override
    public void showBanners(List<Ads> adsList) {
        // An empty list hides the banner but still passes an empty image list to it.
        this.adsList = adsList;
        if (adsList.size() > 0) {
            showViews(mAutoRoll);
        } else {
            hideViews(mAutoRoll);
        }
        List<String> list = new ArrayList<>();
        for (Ads ads : adsList) {
            list.add(ads.imageUrl);
        }
        mAutoRoll.setData(list, null);
    }

    @OnClick(R.id.atv)
    public void onAds() {
        // The index is read before the null check, so the analytics event below fires even when no
        // ads are loaded.
        int index = mAutoRoll.getCurrentIndex();
        if (adsList != null && adsList.size() > 0) {
            String url = adsList.get(index).activUrl;
            if (UserLogin.hasLogin()) {
                ActivityNavigator.getInstance().openTaskHall(getActivity(), "", url, String.valueOf(false), null);
            } else {
                ActivityNavigator.getInstance().openMultipleLogin(getActivity(), ClassNameUtils.getInstance().getClassName(WebViewActivity.class), null);
            }
        }
        // The event name is one-based: index 0 records "banner1".
        MobclickAgent.onEvent(getActivity(), "banner" + (index + 1));
    }

    private void checkFirstEnterGuide() {
        // The preference defaults to true, so the guide runs on every resume until
        // markFirstEnterDone stores false. It is skipped only while the first popup is already
        // showing.
        Boolean firstEnterOrInit = (Boolean) SharedPreferencesUtils.getInstance().get(getActivity(), "first_enter_mine", true);
        boolean isFirstEnter = firstEnterOrInit && (mineGuideDialog == null || !mineGuideDialog.isShowing());
        if (isFirstEnter) {
            showMineGuide();
        }
    }

    private void showMineGuide() {
        mineGuideDialog = new GuidePopup(context);
        mineGuideDialog.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue_0098fe));
        mineGuideDialog.setContent(getString(R.string.guide_mine_content1));
        // Dismissing this popup starts the task-hall step.
        mineGuideDialog.setOnDismissListener(() -> showTaskHallGuideOnUi());
        // Posting to the view's queue delays showMineGuideOnUi until the queued work ahead of it
        // has run, so the positions it reads come from the laid-out view.
        mTvMoneyBottom.post(() -> showMineGuideOnUi());
    }

    final void showTaskHallGuideOnUi() {
        showTaskHallGuide();
        // Resets the money block background that showMineGuideOnUi coloured blue.
        mLlMoneyBg.getDelegate().setBackgroundColor(0);
    }

    final void showMineGuideOnUi() {
        int[] location = new int[2];
        mTvMoneyBottom.getLocationOnScreen(location);
        // The popup is placed one dimension step below the bottom of mTvMoneyBottom, at its right
        // edge.
        int offset = getResources().getDimensionPixelSize(R.dimen.y10);
        mineGuideDialog.showAtLocation(mTvMoneyBottom, Gravity.END | Gravity.TOP, mTvMoneyBottom.getRight(), location[1]
                + mTvMoneyBottom.getHeight() + offset);
        int height = mLlMoneyBg.getHeight();
        int width = mLlMoneyBg.getWidth();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLlMoneyBg.getLayoutParams();
        // The width is never smaller than the height, and the corner radius equals the height. For
        // example, 300x80 keeps width 300 with radius 80, while 60x80 becomes 80 wide.
        lp.width = width < height ? mLlMoneyBg.getHeight() : width;
        lp.height = height;
        mLlMoneyBg.setLayoutParams(lp);
        mLlMoneyBg.getDelegate().setCornerRadius(height);
        mLlMoneyBg.getDelegate().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue_0098fe));
    }

    private void showTaskHallGuide() {
        taskHallGuideDialog = new GuidePopup(context);
        taskHallGuideDialog.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue_0098fe));
        taskHallGuideDialog.setContent(getString(R.string.guide_mine_content2));
        taskHallGuideDialog.setOnDismissListener(() -> showWithdrawGuideOnUi());
        // Anchored to mTvTaskHall with no offset.
        taskHallGuideDialog.showAnchored(mTvTaskHall, 0, 0);
    }

    final void showWithdrawGuideOnUi() {
        showWithdrawGuide();
    }

    private void showWithdrawGuide() {
        withdrawGuideDialog = new GuidePopup(context);
        withdrawGuideDialog.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue_0098fe));
        withdrawGuideDialog.setContent(getString(R.string.guide_mine_content3));
        // The last step. Only when this popup is dismissed does the first-visit flag become false.
        withdrawGuideDialog.setOnDismissListener(() -> markFirstEnterDone());
        withdrawGuideDialog.showAnchored(mTvWithdraw, 0, 0);
    }

    final void markFirstEnterDone() {
        SharedPreferencesUtils.getInstance().put(getActivity(), "first_enter_mine", false);
    }

    @Override
    public void showAds(List<Ads> list) {
        // Only the first ad is used, and an empty list shows nothing.
        if (list.size() > 0) {
            adsPopupDialog = new JoinActivityDialog(context, list.get(0).imageUrl, view -> openAdsPopupUrl(list, view));
            adsPopupDialog.show();
        }
    }

    void openAdsPopupUrl(List list, View view) {
        adsPopupDialog.dismiss();
        // Closes the popup before opening the first ad's URL in a web view.
        ActivityNavigator.getInstance().openWebView(getActivity(), "", ((Ads) list.get(0)).activUrl,null);
    }

    @Override
    public void showChannelGive(ChannelGive channelGive) {
    }

    @Override
    public void showRedPointRemind(RedPointRemind redPointRemind) {
        // Message "1" shows the message dot and "0" hides it. Any other message, or a non-200
        // status, leaves it unchanged.
        if (redPointRemind.status == 200) {
            if ("1".equals(redPointRemind.message)) {
                showViews(mItemMsgRedPoint);
            } else if ("0".equals(redPointRemind.message)) {
                hideViews(mItemMsgRedPoint);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the screen becomes visible while logged in, it reloads the task count and share
        // data. The wallet is reloaded only if the application has none cached.
        if (!hidden && UserLogin.hasLogin()) {
            adsPresenter.loadTaskCount(UserLogin.getUserLogin().getUserId());
            if (BaseApplication.getInstance().getUserWallet() == null) {
                walletPresenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
            }
            taskHallPresenter.loadAcceptShare(UserLogin.getUserLogin().getUserId());
        }
    }
}
