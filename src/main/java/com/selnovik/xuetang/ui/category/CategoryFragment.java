/*
 * Hosts the category tab: a pager of two CategoryChildFragment pages switched by a radio group, a
 * search field that opens search, and a top spacer sized to the status bar height. initView builds
 * the pages, wires the listeners and sizes the spacer, while loadData does nothing.
 */
package com.selnovik.xuetang.ui.category;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.TitledFragmentPagerAdapter;
import com.selnovik.xuetang.binding.CategoryBinding2;
import com.selnovik.xuetang.navigation.Navigator;
import com.selnovik.xuetang.utils.log.LogControlManager;
import com.iyoo.framework.BaseFT;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类页
 */
public class CategoryFragment extends BaseFT {

    private List<String> titles = new ArrayList<>();
    private List<BaseFT> fragments = new ArrayList<>();
    private TitledFragmentPagerAdapter pagerAdapter;
    private CategoryBinding2 binding;

    @Override
    protected void loadData() {

    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.ft_category,null);
        binding = DataBindingUtil.bind(view);

        return view;
    }

    @Override
    protected void initView() {
        initPages();
        setListeners();
        applyStatusBarPadding();
        setSearchIcon();
    }

    private void setSearchIcon() {
        binding.searchText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vc_search_category,0,0,0);
    }

    private void setListeners() {
        // Each radio id maps to page 0 or 1; passing false to setCurrentItem jumps without a
        // scroll animation.
        binding.categoryGroup.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id){
                case R.id.rb_categoty_female:
                    binding.viewPager.setCurrentItem(0,false);
                    break;
                case R.id.rb_categoty_male:
                    binding.viewPager.setCurrentItem(1,false);
                    break;
            }
        });

        binding.searchText.setOnClickListener(view -> {
            Navigator.getInstance().openSearch(getActivity(),"");

            //打点
            LogControlManager.getInstance().insertOrUpdateAppSearchClick();

        });
    }

    private void initPages() {
        //女生频道、男生频道
        fragments.add(CategoryChildFragment.newInstance(""));
        fragments.add(CategoryChildFragment.newInstance(""));
        titles.add("");
        titles.add("");
        // The child fragment manager keeps both pages owned by this fragment.
        pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager());
        pagerAdapter.setData(fragments,titles);
        binding.viewPager.setAdapter(pagerAdapter);
    }

    private void applyStatusBarPadding() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.topSpace.getLayoutParams();
        // The spacer takes the status bar height so the content starts below the bar; it collapses
        // to 0 if the lookup fails.
        layoutParams.height = lazyLoad();
        binding.topSpace.setLayoutParams(layoutParams);
    }

    /**
     * Reads the status_bar_height field of the platform's internal dimen class by reflection, then
     * resolves that resource id to pixels. Any exception is printed and 0 is returned.
     */
    public int lazyLoad() {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusBarHeight;
    }
}
