/*
 * Supplies a ViewPager with fragments and tab titles taken from two parallel lists passed to
 * setData. setData must be called before the pager queries the adapter, because getCount and
 * getItem read the lists without a null check.
 */
package com.selnovik.xuetang.recentlyRead;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selnovik.xuetang.base.BaseFragment;

import java.util.List;

public class RecentlyPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private List<String> titles;


    public RecentlyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<BaseFragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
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
        // Titles are matched to fragments by index, so the titles list needs at least as many
        // entries as the fragments list, or this throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}
