/*
 * Serves a list of BaseFT fragments with matching tab titles to a ViewPager. setData has to run
 * before the pager queries the adapter. The page count comes from fragments, while getPageTitle
 * indexes titles by the same position, so titles needs at least as many entries as fragments.
 */
package com.selnovik.xuetang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.iyoo.framework.BaseFT;

import java.util.List;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFT> fragments;

    private List<String> titles;

    public TitledFragmentPagerAdapter(FragmentManager fm) {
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
