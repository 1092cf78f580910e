/*
 * Two-page screen with a fixed-mode TabLayout over a ViewPager holding
 * MessageCommentBackUnreadFragment and MessageCommentBackReadFragment. initView sets the toolbar
 * and reads the starting page from the mTargetItem extra. configViews then builds the fragments
 * and titles, sets the adapter, links the tabs to the pager, and moves to that page as its last
 * step. The indicator margins are applied through a posted Runnable so that the tab views already
 * exist when it runs.
 */
package com.selnovik.xuetang.message;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.base.TabPagerAdapter;
import com.selnovik.xuetang.manager.IndicatorManager;

import java.util.ArrayList;
import java.util.List;

public class MessageCommentBackActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    private int targetItem;
    private TabPagerAdapter pagerAdapter;
    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_comment_back;
    }

    @Override
    protected void initView() {
        initToolbar(toolbar, true, getResources().getString(R.string.message_comment_back));

        Intent intent = getIntent();
        // Defaults to 0, the first page, when the extra is missing; configViews reads it, so
        // initView has to run first.
        targetItem = intent.getIntExtra("mTargetItem", 0);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void configViews() {
        // Posting delays the reflection until the current main-thread work, including adding the
        // tabs below, has finished; called directly here, the strip would still have no tab
        // children to change.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                //后两个参数是下划线的左右边距
                IndicatorManager.getInstance().setIndicator(mTabLayout,50,50);
            }
        });
        //添加页面
        fragments.add(new MessageCommentBackUnreadFragment());
        fragments.add(new MessageCommentBackReadFragment());

        //页面标题
        titles.add(getResources().getString(R.string.message_unread));
        titles.add(getResources().getString(R.string.message_read));

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        //添加Tab选项卡
        for (int i = 0; i < titles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Both lists are filled in the same order, so index 0 pairs the unread fragment with its
        // title and index 1 the read fragment with its title.
        pagerAdapter.setData(fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);//指定Tab平分屏幕

        // Selecting a tab moves the pager to that tab's position, which with two tabs is 0 or 1.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // Applied after the adapter is set, so the pager already has its two pages; ViewPager
        // clamps an index outside 0 to 1 into that range.
        mViewPager.setCurrentItem(targetItem);
    }
}
