/*
 * Serves a list of fragments and their tab titles to a ViewPager by position.
 */
package com.selnovik.xuetang.income;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selnovik.xuetang.base.BaseFragment;

import java.util.List;

public class IncomePagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    private List<String> titles;

    public IncomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Must be called before the pager asks for items or count, because both lists start null.
     * titles must be at least as long as fragments for getPageTitle to work.
     */
    public void setData(List<BaseFragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
