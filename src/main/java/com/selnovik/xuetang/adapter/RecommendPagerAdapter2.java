/*
 * Supplies RecommendChildFragment pages for a tabbed ViewPager from a list of titles, caching each
 * created fragment under a key built from position and title. The first tab gets a fragment built
 * with "1" and every other tab one built with "2". getItemPosition returns POSITION_NONE, so each
 * notifyDataSetChanged makes the pager remove every page and request it again. getItem then
 * returns the cached fragment whenever the key still matches. saveState hands back null.
 */
package com.selnovik.xuetang.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.selnovik.xuetang.ui.recommend.RecommendChildFragment;
import com.iyoo.framework.BaseFT;
import com.iyoo.framework.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendPagerAdapter2 extends FragmentStatePagerAdapter {
    private static final String TAG = LogUtils.getInstance().getTag(RecommendPagerAdapter2.class);
    private Context context;
    private List<String> titles;
    /**
     * Keyed by position and title, so each tab has its own fragment.
     */
    private Map<String, BaseFT> fragmentCache = new HashMap<>();


    public RecommendPagerAdapter2(Context context, FragmentManager fm, List<String> titles) {
        super(fm);
        this.context = context;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // For example, position 1 with the title "News" gives the key "1_News". If the title at a
        // position changes, a new fragment is created, and the old entry stays in the map.
        String key = position + "_" + titles.get(position);
        if (!fragmentCache.containsKey(key)) {
            RecommendChildFragment recommendChildFragment;
            if (position == 0) {
                recommendChildFragment = RecommendChildFragment.newInstance("1");
            } else {
                recommendChildFragment = RecommendChildFragment.newInstance("2");
            }
            fragmentCache.put(key, recommendChildFragment);
            return recommendChildFragment;
        } else {
            return fragmentCache.get(key);
        }
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Defers unchanged to the base implementation, which calls getItem when no page instance
        // is already held for the position.
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Treats every page as no longer present, which forces all pages to be rebuilt on each
        // data-set change, even when the titles are the same.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // no fragment state is saved
        return (Parcelable) null;
    }
}
