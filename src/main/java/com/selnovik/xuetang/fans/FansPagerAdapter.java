/*
 * Supplies pager pages from a fragment list set after construction, giving each position's
 * fragment and using the list size as the page count.
 */
package com.selnovik.xuetang.fans;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selnovik.xuetang.base.BaseFragment;

import java.util.List;

public class FansPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public FansPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Must be called before the pager asks for items or a count; until then fragments is null and
     * both methods throw NullPointerException.
     */
    public void setFragments(List<BaseFragment> fragments){
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
