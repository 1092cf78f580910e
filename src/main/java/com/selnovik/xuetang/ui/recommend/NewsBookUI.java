/*
 * Hosts two new-book tabs, male and female, in a ViewPager fed by RecommendPagerAdapter2 and
 * linked to an XTabLayout. initView binds the layout. initListener builds the tabs, and initData
 * sets the toolbar and the TIME_OVER handler. That handler opens the login dialog while the screen
 * is not paused. Selecting a tab logs a male or female click and moves the pager to that tab's
 * position.
 */
package com.selnovik.xuetang.ui.recommend;

import android.databinding.DataBindingUtil;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.RecommendPagerAdapter2;
import com.selnovik.xuetang.binding.TabPagerBinding;
import com.selnovik.xuetang.dialog.LoginDialog;
import com.selnovik.xuetang.utils.log.LogControlManager;
import com.selnovik.xuetang.weight.tablayout.XTabLayout;
import com.iyoo.framework.BaseUI;

import java.util.ArrayList;
import java.util.List;

public class NewsBookUI extends BaseUI {

    private TabPagerBinding binding;

    @Override
    protected void initListener() {
        onPageTurnEnd();
    }

    @Override
    protected void initData() {
        setupToolbar(binding.toolbar, true, R.string.top_rank);
        rxManager.on("TIME_OVER", message -> {
            if (!paused && getActivity() != null) {
                LoginDialog.createDialog(getActivity());
            }
        });
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_book);
    }

    // 初始化男生/女生新书标签页
    private void onPageTurnEnd() {
        // The order of these labels fixes the tab positions: onTabSelected treats position 0 as
        // male and any other position as female.
        List<String> vec = new ArrayList<>();

        vec.add("男生新书");
        vec.add("女生新书");

        RecommendPagerAdapter2 pagerAdapter = new RecommendPagerAdapter2(getActivity(), getSupportFragmentManager(), vec);

        binding.viewPager.setAdapter(pagerAdapter);
        // A limit of 3 exceeds the two pages, so both pages stay alive once created.
        binding.viewPager.setOffscreenPageLimit(3);

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabMode(0);
        binding.tabLayout.setOnTabSelectedListener(new XTabLayout
                .OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                // Any position other than 0 is logged as a female click before the pager moves.
                if (position == 0) {
                    LogControlManager.getInstance().insertOrUpdateAppNewsChangeMaleClick();
                } else {
                    LogControlManager.getInstance().insertOrUpdateAppNewsChangeFemaleClick();
                }
                binding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected int getImmersionViewId() {
        return R.id.toolbar;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
