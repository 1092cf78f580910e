/*
 * Hosts the book-store screen: a tab bar and a pager holding five page fragments, plus a toolbar
 * with a search button. initView builds the pages, binds the tabs to the pager and tells the host
 * activity, through BookStoreCallback, which page is selected; each tab change also stores the
 * male or female choice, reports an analytics event and posts EXCHANGE_TAB. Toolbar hide and show
 * requests and paging locks arrive as sticky EventBus events while the fragment is started, and
 * each animated hide or show is finished by a delayed handler message that toggles the toolbar's
 * visibility.
 */
package com.selnovik.xuetang.bookStore;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CustomViewPager;
import com.tortalor.baselayer.utils.DensityUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书城
 */

public class BookStoreFragment extends BaseFragment {
    private static final String TAG = LogUtils.getInstance().getTag(BookStoreFragment.class);

    /**
     * Static handler holding the fragment weakly; message 100 toggles the toolbar, and nothing
     * runs if the fragment is gone or mHandler is null.
     */
    private static class BookStoreFragmentHandler extends Handler {
        private final WeakReference<BookStoreFragment> mFragmentRef;

        private BookStoreFragmentHandler(BookStoreFragment fragment) {
            mFragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BookStoreFragment fragment = mFragmentRef.get();
            if (null == fragment) return;
            if (null == fragment.mHandler) return;

            if (msg.what == 100) {
                fragment.toggleToolbar();
            }
        }
    }

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    CustomViewPager mViewPager;
    @Bind(R.id.toolbar)
    LinearLayout mToolbar;

    private BookStoreFragmentHandler mHandler = new BookStoreFragmentHandler(this);

    private BookStorePagerAdapter mPagerAdapter;

    private List<String> mTitles = new ArrayList<>();
    private List<BaseFragment> mFragments = new ArrayList<>();

    private BookStoreCallback mActivityCallback;
    /**
     * Index of the selected page, starting at the first one.
     */
    private int mCurrentTab = 0;

    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_store;
    }

    @Override
    protected void initView() {
        // The host activity must implement BookStoreCallback, otherwise this cast throws
        // ClassCastException.
        mActivityCallback = (BookStoreCallback) getActivity();

        // Page order matters: reportTabEvent matches positions 0 to 4, and GO_CHAT selects
        // position 4, the ChatFragment.
        mFragments.add(new FeaturedFragment());
        mFragments.add(new ShortFragment());
        mFragments.add(new BookStoreMaleFragment());
        mFragments.add(new BookStoreFemaleFragment());
        mFragments.add(new ChatFragment());

        // Tab titles come from a string array resource and are paired with the pages by index.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.title_book_store));
        for (int i = 0; i < titles.size(); i++) {
            mTitles.add(titles.get(i));
        }

        for (int i = 0; i < mTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
        }

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        mPagerAdapter = new BookStorePagerAdapter(getChildFragmentManager());
        mPagerAdapter.setData(mFragments, mTitles);
        mViewPager.setAdapter(mPagerAdapter);

        // 布局完成后再绑定ViewPager
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                mTabLayout.setupWithViewPager(mViewPager);
            }
        });

        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                mCurrentTab = tab.getPosition();

                mActivityCallback.onBookSelected(mFragments.get(tab.getPosition()));

                showContent();

                updateSexSetting(tab.getPosition());

                reportTabEvent(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // A limit of 4 with five pages keeps every page alive, since from any position all the
        // others are within four pages.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(mCurrentTab);

        // The starting page is reported to the activity and EXCHANGE_TAB posted here, as the tab
        // listener does for later selections.
        mActivityCallback.onBookSelected(mFragments.get(mCurrentTab));
        showContent();
    }

    /**
     * Maps positions 0 to 4 to analytics event names; any other position reports nothing.
     */
    private void reportTabEvent(int currentPosition) {
        if (currentPosition == 0) {
            MobclickAgent.onEvent(getActivity(), "choice");
        } else if (1 == currentPosition) {
            MobclickAgent.onEvent(getActivity(), "short");
        } else if (2 == currentPosition) {
            MobclickAgent.onEvent(getActivity(), "forman");
        } else if (3 == currentPosition) {
            MobclickAgent.onEvent(getActivity(), "forweman");
        } else if (4 == currentPosition) {
            MobclickAgent.onEvent(getActivity(), "chat");
        }
    }

    private void showContent() {
        EventBus.getDefault().post(ToolbarAction.EXCHANGE_TAB);
    }

    /**
     * Only the male and female pages change the stored choice: female stores 1 and posts FEMALE,
     * male stores 0 and posts MALE, and other pages leave it as it is.
     */
    private void updateSexSetting(int position) {
        if (mFragments.get(position) instanceof BookStoreFemaleFragment) {
            AppSettingsStore.setUserChooseSex(1);
            EventBus.getDefault().post(BookStoreSwitchSex.FEMALE);
        } else if (mFragments.get(position) instanceof BookStoreMaleFragment){
            AppSettingsStore.setUserChooseSex(0);
            EventBus.getDefault().post(BookStoreSwitchSex.MALE);
        }

        LogUtils.getInstance().debug(TAG, "---sex--->" + AppSettingsStore.getInstance().getUserChooseSex());
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {

    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.search)
    public void onViewClicked() {
        ActivityNavigator.getInstance().openSearch(getActivity());
        MobclickAgent.onEvent(getActivity(), "searchbook");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onToolbarAction(ToolbarAction action) {
        if (ToolbarAction.HIDE == action) {
            // Slides the toolbar up by 100 dp over 200 ms; the handler message sent 200 ms later
            // then toggles its real visibility, since the animation alone does not move the view.
            Animation anim = new TranslateAnimation(0, 0, 0, DensityUtils.getInstance().dp2px(getActivity(), -100F));
            anim.setDuration(200);
            mToolbar.startAnimation(anim);

            mHandler.sendEmptyMessageDelayed(100, 200);
        } else if (ToolbarAction.SHOW == action) {
            // SHOW slides from 100 dp above back into place and toggles the same way; because
            // toggleToolbar flips rather than sets, each HIDE or SHOW flips visibility once.
            Animation anim = new TranslateAnimation(0, 0, DensityUtils.getInstance().dp2px(getActivity(), -100F), 0);
            anim.setDuration(200);
            mToolbar.startAnimation(anim);

            mHandler.sendEmptyMessageDelayed(100, 200);
        } else if (ToolbarAction.GO_CHAT == action) {
            mViewPager.setCurrentItem(4);// 置聊天Tab
        }

        // Removing the sticky event after handling stops it from being delivered again when a
        // subscriber registers in onStart.
        EventBus.getDefault().removeStickyEvent(action);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWebViewCanScroll(WebViewCanScroll canScroll) {
        if (WebViewCanScroll.FALSE == canScroll) {
            mViewPager.setPagingEnabled(false);
        } else if (WebViewCanScroll.TRUE == canScroll){
            mViewPager.setPagingEnabled(true);
        }

        EventBus.getDefault().removeStickyEvent(canScroll);
    }

    /**
     * Flips the toolbar between shown and hidden based on its current visibility.
     */
    private void toggleToolbar() {
        if (isVisible(mToolbar)) hideViews(mToolbar);
        else showViews(mToolbar);
    }

}
