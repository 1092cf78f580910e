/*
 * Pages a ViewPager through recommendation tabs, with one RecommendFragment per RecommendBean,
 * each titled by the bean's name. Fragments are cached by tab id, so returning to a tab, or
 * rebuilding pages after a refresh, reuses the same instance instead of creating a new one.
 */
package com.selnovik.xuetang.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.selnovik.xuetang.bean.RecommendBean;
import com.selnovik.xuetang.ui.recommend.RecommendFragment;
import com.iyoo.framework.BaseFT;
import com.iyoo.framework.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = LogUtils.getInstance().getTag(RecommendPagerAdapter.class);

    private Context context;
    private List<RecommendBean> recommendBeans;
    /**
     * Keyed by the bean's id; a tab whose id is already present gets the cached fragment even if
     * its bean has since changed.
     */
    private Map<String, BaseFT> fragmentCache = new HashMap<>();

    public RecommendPagerAdapter(Context context, FragmentManager fm, List<RecommendBean> recommendBeans) {
        super(fm);
        this.context = context;
        this.recommendBeans = recommendBeans;
    }

    @Override
    public Fragment getItem(int position) {
        String mCurrentTabId = recommendBeans.get(position).id;
        if (!fragmentCache.containsKey(mCurrentTabId)) {
            RecommendFragment fragment = RecommendFragment.newInstance(recommendBeans.get(position));
            fragmentCache.put(mCurrentTabId, fragment);
            return fragment;
        } else {
            return fragmentCache.get(mCurrentTabId);
        }
    }

    @Override
    public int getCount() {
        return recommendBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return recommendBeans.get(position).name;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * 刷新时让所有页面重新创建
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page be removed and instantiated again on
        // notifyDataSetChanged, going back through getItem and therefore through the cache.
        return POSITION_NONE;
    }

    /**
     * 不保存Fragment组件的状态
     */
    @Override
    public Parcelable saveState() {
        // Returning null saves no fragment states, so pages are not restored from saved state.
        return null;
    }
}
