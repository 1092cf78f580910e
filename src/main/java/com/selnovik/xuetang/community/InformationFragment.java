/*
 * Builds the news tab screen: a toolbar with a read-news index badge, scrollable tabs over a
 * ViewPager of channel pages, a one-time guide overlay, a lucky bag banner and a pop-up ad dialog.
 * Dagger injects the CommunityPresenter in initPresenter, and loadData attaches it; it then
 * reports back through showChannels, showTopAds, showBannerAds and showReadNewsIndex. showChannels
 * keeps channels of state 1 or 2, and buildFragments makes one page per kept channel, reusing
 * cached pages. SharedPreferences flags record whether the lucky bag and the guide were seen, and
 * how many times the ad dialog appeared per user per day.
 */
package com.selnovik.xuetang.community;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.bookStore.FeaturedFragment;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.login.UserState;
import com.selnovik.xuetang.main.Ads;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.dialog.ExampleDialog;
import com.selnovik.xuetang.view.dialog.RedPacketDialog;
import com.selnovik.xuetang.webView.WebUrls;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.DeviceUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * 资讯页面
 */
public class InformationFragment extends BaseFragment implements CommunityContract.View2 {

    private static final String TAG = LogUtils.getInstance().getTag(InformationFragment.class);
    @Bind(R.id.toolbar)
    RelativeLayout toolbar;
    @Bind(R.id.news_index)
    TextView newsIndex;//新闻指数
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewpager;
    @Bind(R.id.btn_tab_more)
    ImageView btnTabMore;
    @Bind(R.id.fl_guide)
    FrameLayout flGuide;

    @Bind(R.id.fl_lucky_bag)
    FrameLayout flLuckyBag;
    @Bind(R.id.iv_lucky_bag)
    ImageView ivLuckyBag;


    /**
     * Stays null until the first non-empty channel list arrives, so earlier results cannot update
     * an adapter.
     */
    private ChannelPagerAdapter pagerAdapter;
    //频道list数据
    private List<NewsChannelList> channels;
    //Fragment
    private List<BaseFragment> fragments;
    /**
     * Page titles, index-aligned with fragments; loadChannels replaces both lists with empty ones
     * before each request, and buildFragments appends to them.
     */
    private List<String> channelNames;
    private QBadgeView badgeView;
    /**
     * Set by showBannerAds; it is dismissed by onAdDialogClick, and by onDestroy if still showing.
     */
    private RedPacketDialog adDialog;

    /**
     * Tap target of the lucky bag once the first-show flag is off; it is taken from the first ad
     * in showTopAds and stays null until that runs.
     */
    private String luckyBagUrl;
    /**
     * Last index received with status 200; the news index dialog reads its current value for the
     * rule text.
     */
    private ReadNewsIndex readNewsIndex;

    @Inject
    CommunityPresenter presenter;

    /**
     * Keyed by channel id and kept across reloads, so a channel that stays in the list keeps the
     * same CommunityFragment instance; FeaturedFragment pages are never stored here.
     */
    private Map<String, BaseFragment> fragmentCache;
    /**
     * 是否第一次加载频道
     */
    private boolean firstLoad = true;
    /**
     * 是否第一次显示幸运袋
     */
    private boolean isFirstShowLuckyBag;

    public InformationFragment() {
        fragmentCache = new HashMap<String, BaseFragment>();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //是否第一次显示幸运袋
        isFirstShowLuckyBag = (boolean) SharedPreferencesUtils.getInstance().get(getActivity(), "is_first_show_lucky_bag", true);
        if (isFirstShowLuckyBag) {
            Glide.with(getActivity()).load(R.drawable.icon_lucky_bag).into(ivLuckyBag);
            showViews(flLuckyBag);
        }
        if (UserLogin.hasLogin()) {
            // Today's date is formatted with the same pattern that showBannerAds writes, so the
            // date comparison below matches stored values.
            String date = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
            String userId = UserLogin.getUserLogin().getUserId();
            // The per-user key userId + "dateAndTime" stores "date|count"; with no stored value,
            // the default is today's date with count 0.
            String dateAndTime = (String) SharedPreferencesUtils.getInstance().get
                    (getActivity(), userId + "dateAndTime", date + "|" + 0);
            String[] strings = dateAndTime.split("\\|");
            String savedDate = strings[0];
            int time = Integer.valueOf(strings[1]);
            // 同一天内弹窗广告最多展示两次
            boolean showAd;
            // Example: a stored value for today with count 1 gives 1 < 2, so the ad is shown;
            // count 2 blocks it; a value from an earlier day with any count shows it, because the
            // count only applies to its own day.
            if (date.equals(savedDate)) {
                showAd = time < 2;
            } else {
                showAd = true;
            }
            if (showAd) {
                //展示弹窗广告
                presenter.loadActivityAds(Ads.Parameter.NEWS_DIALOG.getValue());
            }
            // The result arrives in showTopAds, which replaces the bundled image with the ad image
            // and sets luckyBagUrl.
            if (!isFirstShowLuckyBag) {
                // 获取顶部幸运袋活动
                presenter.loadAds(userId);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop pairs with the sticky subscriptions below:
        // a sticky event posted while the fragment is stopped is delivered at the next onStart.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is refreshed every time the page returns; the result arrives in
        // showReadNewsIndex.
        if (UserLogin.hasLogin())
            presenter.loadReadNews(UserLogin.getUserLogin().getUserId());
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        if (presenter != null)
            presenter.detachView();
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
            adDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initPresenter(AppComponent component) {
        // Dagger fills the @Inject presenter field here; this must happen before loadData calls
        // attachView.
        DaggerCommunityComponent.builder()
                .setAppComponent(BaseApplication.getInstance().getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void loadData() {
        // attachView must come before loadChannels, because the presenter reports the channels
        // back to this view.
        presenter.attachView(this);
        // The tabs take their titles from whatever adapter the pager holds; that adapter is set
        // later, in setupViewPager.
        mTabLayout.setupWithViewPager(mViewpager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        loadChannels();
        //频道改变的广播
        helper.subscribe("channel_changed", this::onChannelChanged);
        //登录改变的广播
        helper.subscribe("login_or_logout", this::onLoginChanged);

    }

    /**
     * Both broadcasts carry a boolean, and only true triggers a channel reload; a value of another
     * type would fail the cast.
     */
    void onChannelChanged(Object object) {
        boolean b = (boolean) object;
        if (b) {
            loadChannels();
        }
    }

    void onLoginChanged(Object object) {
        boolean b = (boolean) object;
        if (b) {
            loadChannels();
        }
    }

    @Override
    protected void initView() {
        hideViews(newsIndex, badgeView);
    }

    /**
     * Fresh lists keep buildFragments, which only appends, from adding the new pages after the old
     * ones; the request uses the user id when logged in and device info otherwise.
     */
    private void loadChannels() {
        channelNames = new ArrayList<>();
        fragments = new ArrayList<>();
        if (UserLogin.hasLogin()) {
            presenter.loadChannels(UserLogin.getUserLogin().getUserId());
        } else {
            presenter.loadChannels(DeviceUtils.getInstance().getDeviceInfo(getActivity()));
        }
    }

    //获取频道list，创建Fragment和标题
    private void buildFragments(List<NewsChannelList> tempChannels) {
        // Example: a cached A, then id "53", then a new B gives fragments [cached A, new
        // FeaturedFragment, new CommunityFragment B] and titles in the same order. fragment is
        // reset to null for each channel, so only B is added to the cache.
        for (NewsChannelList channel : tempChannels) {
            //  显示和添加的Fragment和频道
            String channelId = channel.channelId;
            CommunityFragment fragment = null;
            // The switch has only a default branch, so every channel takes the same path.
            switch (channelId) {
                default:
                    if (fragmentCache.containsKey(channelId)) {
                        fragments.add(fragmentCache.get(channelId));
                    } else {
                        if ("53".equals(channelId)) {
                            fragments.add(new FeaturedFragment());
                        } else {
                            fragment = CommunityFragment.newInstance(channelId);
                            fragments.add(fragment);
                        }
                    }

                    channelNames.add(channel.channelName);
                    if (fragment != null) {
                        fragmentCache.put(channelId, fragment);
                    }
                    break;
            }
        }
    }

    @Override
    public void showChannels(List<NewsChannelList> channels) {
        this.channels = channels;
        List<NewsChannelList> temp = new ArrayList<>();
        // Example: states "1", "0", "2", "3" keep the first and third channels. An empty list
        // skips this block; an existing adapter then receives the empty input and the empty lists
        // made by loadChannels.
        if (channels.size() > 0) {
            for (int i = 0; i < channels.size(); i++) {
                String state = channels.get(i).state;
                switch (state) {
                    case "1": // 频道选中
                    case "2": // 表示此频道不可删除也不可改变顺序
                        temp.add(channels.get(i));
                        break;
                    default:
                        break;
                }
            }
            buildFragments(temp);
            this.channels = temp;
            // Only the first non-empty result creates the adapter and may show the guide; later
            // results fall through to updateData.
            if (firstLoad) {
                firstLoad = false;
                setupViewPager();
                showGuide();
                // The new adapter already holds these lists: updating it again would replace
                // the pages it has just built.
                return;
            }
        }
        // The adapter receives the shown channels, in step with fragments and channelNames.
        if (pagerAdapter != null) {
            pagerAdapter.updateData(this.channels, fragments, channelNames);
        }

    }

    private void setupViewPager() {
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), channels, fragments, channelNames);
        mViewpager.setAdapter(pagerAdapter);
        // Up to 15 pages on each side of the current one stay alive, so switching between tabs
        // does not rebuild them.
        mViewpager.setOffscreenPageLimit(15);
        // The pager opens on the second tab rather than the first.
        mViewpager.setCurrentItem(1);
    }

    @OnClick(R.id.btn_tab_more)
    public void onBtnTabMore() {
        //跳转到分类编辑页面
        ActivityNavigator.getInstance().openEditChannel(getActivity());
    }

    @OnClick(R.id.news_index)
    public void onNewsIndex() {
        ExampleDialog exampleDialog = new ExampleDialog(getActivity(), R.layout.layout_pop_red_packet);
        exampleDialog.setImageVisible(false);
        // The rule text is filled with "10" and the current index from the last successful
        // showReadNewsIndex; the dialog button leads to onNewsRuleConfirm, which opens the money
        // lesson web page.
        exampleDialog.setContentText(String.format(getString(R.string.text_redNewsRule), "10", readNewsIndex.current));
        exampleDialog.setButtonText(getString(R.string.text_btn_newsRule));
        exampleDialog.setKnowListener(this::onNewsRuleConfirm);
        exampleDialog.show4();
    }

    void onNewsRuleConfirm(DialogInterface v, int i) {
        ActivityNavigator.getInstance().openWebView(getActivity(), getString(R.string.moeny_lesson), WebUrls.getMoneyLessonUrl(), null);
    }

    @Override
    public void showReadNewsIndex(ReadNewsIndex readNewsIndex) {
        // Only status 200 updates the screen. The badge is created once and bound to newsIndex,
        // and it shows current parsed as an int: current "35" shows 35.
        if (readNewsIndex.status == 200) {
            this.readNewsIndex = readNewsIndex;
            if (badgeView == null) {
                badgeView = new QBadgeView(context);
            }
            badgeView
                    .bindTarget(newsIndex)
                    .setBadgeTextSize(7.0F, true)
                    .setBadgePadding(3.0F, true)
                    .setBadgeBackgroundColor(ContextCompat.getColor(context, R.color.color_ff4f21))
                    .setBadgeNumber(Integer.parseInt(readNewsIndex.current))
                    .stroke(-1, 1.0F, true)
                    .setShowShadow(false);
            showViews(newsIndex, badgeView);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNewsIndex(ReadNewsIndex refreshMoney) {
        // The sticky event only triggers a reload and its contents are not read; it is removed
        // only when logged in, so while logged out it stays pending for later registrations.
        if (UserLogin.hasLogin()) {
            presenter.loadReadNews(UserLogin.getUserLogin().getUserId());
            EventBus.getDefault().removeStickyEvent(refreshMoney);
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserState(UserState state) {
        //监听用户状态改变
        if (UserState.EXIST == state)
            hideViews(newsIndex, badgeView);
    }

    /**
     * 显示新功能导航
     */
    private void showGuide() {
        // "first_enter_news" defaults to true, so the guide keeps appearing on the first channel
        // load of each fragment until hideGuide stores false.
        if ((Boolean) SharedPreferencesUtils.getInstance().get(getActivity(), "first_enter_news", true)) {
            showViews(flGuide);
            flGuide.setOnClickListener(this::hideGuide);
        }
    }

    /**
     * 隐藏新功能导航
     */
    void hideGuide(View v) {
        hideViews(flGuide);
        SharedPreferencesUtils.getInstance().put(getActivity(), "first_enter_news", false);
    }

    @OnClick(R.id.iv_lucky_bag)
    public void onLuckyBagClick() {
        // The preference is read again because it may have changed since onViewCreated. The first
        // tap opens the help lesson, stores false and hides the banner; later taps open
        // luckyBagUrl.
        isFirstShowLuckyBag = (boolean) SharedPreferencesUtils.getInstance().get(getActivity(), "is_first_show_lucky_bag", true);
        if (isFirstShowLuckyBag) {
            //跳转到H5页面
            ActivityNavigator.getInstance().openWebView(getActivity(), "", WebUrls.getHelpLessonUrl(), null);
            SharedPreferencesUtils.getInstance().put(getActivity(), "is_first_show_lucky_bag", false);
            hideViews(flLuckyBag);
        } else {
            // 跳转到活动页面
            ActivityNavigator.getInstance().openWebView(getActivity(), "", luckyBagUrl, null);
        }
    }

    @OnClick(R.id.iv_lucky_bag_close)
    public void onLuckyBagClose() {
        // Closing also clears the first-show flag, so the next onViewCreated requests the top ad
        // instead of showing the bundled image.
        isFirstShowLuckyBag = (boolean) SharedPreferencesUtils.getInstance().get(getActivity(), "is_first_show_lucky_bag", true);
        if (isFirstShowLuckyBag) {
            SharedPreferencesUtils.getInstance().put(getActivity(), "is_first_show_lucky_bag", false);
        }
        hideViews(flLuckyBag);
    }

    @Override
    public void showTopAds(List<Ads> adsList) {
        // Only the first ad is used: its image replaces the banner image, and its activUrl becomes
        // the tap target.
        if (adsList.size() > 0
                ) {// 顶部广告列表不为空
            luckyBagUrl = adsList.get(0).activUrl;
            //加载顶部图片
            Glide.with(getActivity())
                    .load(adsList.get(0).imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivLuckyBag);
            showViews(flLuckyBag);
        }
    }

    @Override
    public void showBannerAds(List<Ads> adsList) {
        if (adsList.size() > 0) {
            adDialog = new RedPacketDialog(context, adsList.get(0).imageUrl
                    , v -> onAdDialogClick(adsList, v));
            adDialog.show();
            // The count is written only here, after a dialog is shown. Example: a stored "D|1"
            // with today D becomes "D|2", which blocks further dialogs today; a value from an
            // earlier day restarts at 1.
            String date = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
            String userId = UserLogin.getUserLogin().getUserId();
            String dateAndTime = (String) SharedPreferencesUtils.getInstance().get
                    (getActivity(), userId + "dateAndTime", date + "|" + 0);
            String[] strings = dateAndTime.split("\\|");
            String savedDate = strings[0];
            int time = Integer.valueOf(strings[1]);
            // 记录当天弹窗广告的展示次数
            if (date.equals(savedDate)) {
                time += 1;
            } else {
                time = 1;
            }
            SharedPreferencesUtils.getInstance().put(getActivity(), userId + "dateAndTime", date + "|" + time);
        }
    }

    void onAdDialogClick(List adsList, View v) {
        adDialog.dismiss();
        // Opens the activUrl of the first ad, the same ad whose image the dialog shows.
        ActivityNavigator.getInstance().openWebView(getActivity(), "", ((Ads) adsList.get(0)).activUrl, null);
    }

    /**
     * 刷新当前的fragment
     */
    public void refreshCurrentFragment() {
        // The pager index is used directly as an index into fragments, because the adapter
        // received this same list; a CommunityFragment reloads its list, and a FeaturedFragment
        // sets up its web view again.
        if (null != channelNames && channelNames.size() > 0 && fragments != null && fragments.size() > 0) {
            int currentItem = mViewpager.getCurrentItem();
            if (fragments.get(currentItem) instanceof CommunityFragment) {
                CommunityFragment fragment = (CommunityFragment) fragments.get(currentItem);
                fragment.refreshList();
            } else if (fragments.get(currentItem) instanceof FeaturedFragment) {
                FeaturedFragment fragment = (FeaturedFragment) fragments.get(currentItem);
                fragment.setupWebView();
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_information;
    }

    /**
     * These View2 callbacks have empty bodies in this fragment.
     */
    @Override
    public void showResult(BaseBean baseBean) {

    }

    @Override
    public void showNews(List<News> newsList) {

    }

    @Override
    public void showNewsDetails(List<NewsDetail> newsDetails) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showMoreNews(List<News> newsList) {

    }
}
