/*
 * Feeds a view pager from two parallel lists, where the fragment and the title at the same index
 * make one page, and setData replaces both together.
 */
package com.selnovik.xuetang.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with a tab title each; page i shows fragment i under title i.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's lists themselves; titles needs at least as many entries as fragments, or
     * getPageTitle fails for the extra pages.
     */
    public void setData(List<? extends Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        // Without this the pager keeps showing the old page count.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
