/*
 * Builds the recommend tab in code: a TabLayout above a ViewPager that fills the rest of the
 * height, with two pages titled for boys and girls. It opens on the page that matches the cached
 * sex. createView sets the fields that initView and loadData use, so it has to run before them.
 */
package com.selnovik.xuetang.ui.recommend;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.iyoo.framework.BaseFT;
import com.selnovik.xuetang.adapter.RecommendPagerAdapter2;
import com.selnovik.xuetang.cache.CacheStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommend tab: boys' and girls' recommendations on two pages, opening on the reader's sex.
 */
public class RecommendFragment2 extends BaseFT {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public View createView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(activity);
        viewPager = new ViewPager(activity);
        // A view built in code has no id, and fragment-based pager adapters need the pager to have
        // one.
        viewPager.setId(View.generateViewId());
        root.addView(tabLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 lets the pager take all the height left under the tabs.
        root.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    protected void initView() {
        List<String> titles = new ArrayList<>();
        titles.add("男生");
        titles.add("女生");
        viewPager.setAdapter(new RecommendPagerAdapter2(activity, getChildFragmentManager(), titles));
        // Linking after the adapter is set lets the tabs take their titles from the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void loadData() {
        // Sex 1 opens the second page (girls); any other value opens the first. false jumps to the
        // page without the scroll animation.
        viewPager.setCurrentItem(CacheStore.getInstance().getSex() == 1 ? 1 : 0, false);
    }
}
