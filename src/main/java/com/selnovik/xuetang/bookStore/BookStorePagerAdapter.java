/*
 * Feeds a pager with fragments and tab titles taken from two parallel lists that are supplied
 * through setData.
 */
package com.selnovik.xuetang.bookStore;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selnovik.xuetang.base.BaseFragment;

import java.util.List;

public class BookStorePagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private List<String> titles;

    public BookStorePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * setData must run before the pager asks for items, because getItem, getCount and getPageTitle
     * read these lists. The titles list must be at least as long as fragments, since getCount uses
     * only the fragments size.
     */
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
        return titles.get(position);
    }
}
