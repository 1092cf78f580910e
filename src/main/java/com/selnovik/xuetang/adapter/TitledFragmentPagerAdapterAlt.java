/*
 * Pairs a list of BaseFT fragments with tab titles for a ViewPager. setData must be called before
 * the pager first asks for pages. titles must have an entry for every fragment index, since
 * getCount uses fragments.size() while getPageTitle reads titles at the same position.
 */
package com.selnovik.xuetang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.iyoo.framework.BaseFT;

import java.util.List;

public class TitledFragmentPagerAdapterAlt extends FragmentPagerAdapter {
    private List<BaseFT> fragments;

    private List<String> titles;

    public TitledFragmentPagerAdapterAlt(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<BaseFT> fragments, List<String> titles) {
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
        return titles.get(position);
    }
}
