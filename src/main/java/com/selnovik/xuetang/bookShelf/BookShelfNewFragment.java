/*
 * Hosts two pages under a tab bar: the bookshelf list and the recently read list. initView builds
 * both fragments and their titles, hands them to a RecentlyPagerAdapter backed by the child
 * fragment manager, attaches that adapter to the view pager and links the tab layout to it, then
 * moves to currentTab. A tab listener keeps currentTab in step with the chosen tab.
 */
package com.selnovik.xuetang.bookShelf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.manager.IndicatorManager;
import com.selnovik.xuetang.recentlyRead.RecentlyPagerAdapter;
import com.tortalor.baselayer.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:书屋.我的书架(包括最近阅读)
 */

public class BookShelfNewFragment extends BaseFragment {

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewpager;

    private RecentlyPagerAdapter pagerAdapter;

    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Index into fragments and titles: 0 is the bookshelf page, 1 the recently read page.
     */
    private int currentTab = 0;

    private static final String TAG = LogUtils.getInstance().getTag(BookShelfNewFragment.class);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_shelf_new;
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {

    }


    @Override
    protected void initView() {

        // Posted so the indicator setup runs on a later pass of the main thread's queue, after the
        // tab layout has been laid out and its tabs have real sizes.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                IndicatorManager.getInstance().setIndicator(mTabLayout, 50, 50);
            }
        });

        // Cleared first so a second call to initView does not add duplicate pages or titles.
        fragments.clear();
        titles.clear();
        fragments.add(new BookShelfFragment());
        fragments.add(new RecentlyReadFragment());

        titles.add(getString(R.string._bookshelf));
        titles.add(getString(R.string.recently_read));

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < titles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
        }

        //fragment标题栏
        pagerAdapter = new RecentlyPagerAdapter(getChildFragmentManager());
        // Both lists are passed in matching order, so position i pairs fragments.get(i) with
        // titles.get(i).
        pagerAdapter.setData(fragments, titles);


        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // pager's adapter.
        mViewpager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewpager);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewpager.setCurrentItem(tab.getPosition());
                // Records the chosen index so the final setCurrentItem call and later reads see
                // the last tab picked.
                currentTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewpager.setCurrentItem(currentTab);
    }

    @Override
    protected void loadData() {

    }

}
