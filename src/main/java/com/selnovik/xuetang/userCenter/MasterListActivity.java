/*
 * Shows two ranking pages, for disciples and for their offspring, under tabs, and opens on the
 * page named by the launching intent. loadData reads the "position" and "goldMedalMaster" extras.
 * initView relies on those values: it hands the same Bundle to both fragments, builds the tabs and
 * the pager, and then selects currentIndex.
 */
package com.selnovik.xuetang.userCenter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.Bind;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.income.IncomePagerAdapter;
import com.selnovik.xuetang.manager.IndicatorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MasterListActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    private IncomePagerAdapter pagerAdapter;
    /**
     * Page to show: 0 by default, replaced by the parsed position extra, and then updated whenever
     * a tab is selected.
     */
    private int currentIndex = 0;
    private String position;
    /**
     * Stays null when the intent carries no goldMedalMaster extra; in that case both fragments
     * receive no arguments.
     */
    private Bundle arguments;
    private GoldMedalMaster goldMedalMaster;

    @Override
    protected void loadData() {
        setupToolbar(toolbar, true, getString(R.string.master_income));
        position = getIntent().getStringExtra("position");
        if (getIntent().getSerializableExtra("goldMedalMaster") != null){
            goldMedalMaster = (GoldMedalMaster) getIntent().getSerializableExtra("goldMedalMaster");
            arguments = new Bundle();
            arguments.putSerializable("goldMedalMaster",goldMedalMaster);
        }
        parsePosition();
    }

    private void parsePosition() {
        // An empty or missing position keeps index 0, and "1" selects the second page; text that
        // is not a number makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(position)){
            currentIndex = Integer.parseInt(position);
        }
    }

    @Override
    protected void initView() {
        //徒弟排行
        DiscipleFragment discipleFragment = new DiscipleFragment();
        discipleFragment.setArguments(arguments);
        fragments.add(discipleFragment);
        //徒弟后代排行
        OffspringFragment offspringFragment = new OffspringFragment();
        offspringFragment.setArguments(arguments);
        fragments.add(offspringFragment);

        // Tab titles come from the master_income string array and are copied in array order.
        List<String> tabTitles = Arrays.asList(getResources().getStringArray(R.array.master_income));

        for (int i = 0; i < tabTitles.size(); i++) {
            titles.add(tabTitles.get(i));
        }

        for (int i = 0; i < titles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(i)));
        }
        // Posted so that the indicator adjustment runs after this method returns and the tab
        // layout has been set up.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                IndicatorManager.getInstance().setIndicator(mTabLayout,50,50);
            }
        });
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        for (int i = 0; i < titles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
        }
        pagerAdapter = new IncomePagerAdapter(getSupportFragmentManager());
        pagerAdapter.setData(fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles and keeps the
        // selected tab and the shown page in sync.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);//充满
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // currentIndex follows the tapped tab, so it records the last page the user
                // selected.
                mViewPager.setCurrentItem(tab.getPosition());
                currentIndex = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The starting index is applied last, after the adapter and tabs are wired; for example,
        // position "1" opens the offspring page, the second fragment added.
        mViewPager.setCurrentItem(currentIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_master_list;
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {

    }
}
