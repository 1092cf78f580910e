/*
 * Pages a ViewPager over news channels. It builds one fragment per channel on demand and uses the
 * title list for page count and labels. updateData swaps all three lists at once and forces every
 * page to be rebuilt.
 */
package com.selnovik.xuetang.community;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.bookStore.FeaturedFragment;
import com.tortalor.baselayer.utils.LogUtils;

import java.util.List;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = LogUtils.getInstance().getTag(ChannelPagerAdapter.class);
    /**
     * channels, fragments and titles are parallel lists. getCount uses titles, while getItem
     * indexes channels and fragments at the same position, so both must be at least as long as
     * titles.
     */
    private List<NewsChannelList> channels;
    private List<BaseFragment> fragments;
    private List<String> titles;

    public ChannelPagerAdapter(FragmentManager fm, List<NewsChannelList> channels, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.channels = channels;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A channel whose id is the string "53" gets a FeaturedFragment, and every other id gets a
        // CommunityFragment for that id. The new fragment overwrites its slot in the caller's
        // fragments list.
        String id=channels.get(position).channelId;
        if("53".equals(id)) {
            fragments.set(position, new FeaturedFragment());
        }else {
            fragments.set(position, CommunityFragment.newInstance(id));
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void updateData(List<NewsChannelList> channels, List<BaseFragment> fragments, List<String> titles) {
        this.channels = channels;
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the notifyDataSetChanged call in updateData drop and recreate every
        // page, so no page keeps a fragment from the old lists.
        return POSITION_NONE;
    }


    @Override
    public Parcelable saveState() {
        // Returning null means the pager stores no fragment states to restore later.
        return null;
    }
}
