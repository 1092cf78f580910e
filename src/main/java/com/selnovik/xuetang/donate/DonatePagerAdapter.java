/*
 * Pager adapter that serves a fixed list of fragments and their tab titles by position, reading
 * both lists that the caller supplies through setItems.
 */
package com.selnovik.xuetang.donate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selnovik.xuetang.base.BaseFragment;

import java.util.List;

public class DonatePagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private List<String> titles;

    public DonatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Must run before the pager first asks for a count; until then both lists are null and
     * getCount throws. The titles list needs at least as many entries as fragments, in the same
     * order, or getPageTitle goes out of bounds.
     */
    public void setItems(List<BaseFragment> coinsFragment, List<String> titles) {
        this.fragments = coinsFragment;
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
