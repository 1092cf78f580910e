/*
 * Hosts four ranking lists: a vertical category list on one side and a ViewPager of
 * RankChildFragment pages on the other. lazyLoad builds one category bean per ranking and one
 * child fragment per bean, in the same order, so tapping category i shows page i. initViewPager
 * reads the fragments list that lazyLoad fills, which is why initView calls them in that order.
 * Every child gets the same categoryId from this fragment's arguments, together with its own
 * bean's rankType.
 */
package com.selnovik.xuetang.ui.recommend.rank;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.FragmentListPagerAdapter;
import com.selnovik.xuetang.adapter.RankCategoryAdapter;
import com.selnovik.xuetang.bean.RankCategoryBean;
import com.selnovik.xuetang.binding.RankBinding;
import com.selnovik.xuetang.utils.log.LogControlManager;
import com.iyoo.framework.BaseFT;

import java.util.ArrayList;

public class RankFragment extends BaseFT {

    RankBinding binding;
    /**
     * Filled by lazyLoad and handed to the pager adapter, so its order must match the category
     * list.
     */
    private ArrayList<BaseFT> fragments = new ArrayList<>();
    private RankCategoryAdapter categoryAdapter;

    private String categoryId;

    private static RankFragment instance;

    public static RankFragment newInstance(String categoryId) {
        instance = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("", categoryId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_rank, null);
        binding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            categoryId = getArguments().getString("");
        }
        lazyLoad();
        initViewPager();

    }

    private void lazyLoad() {
        ArrayList<RankCategoryBean> modules = new ArrayList<>();
        RankCategoryBean category1 = new RankCategoryBean();
        category1.category = "";
        category1.rankType = "";

        RankCategoryBean category2 = new RankCategoryBean();
        category2.category = "";
        category2.rankType = "";

        RankCategoryBean category3 = new RankCategoryBean();
        category3.category = "";
        category3.rankType = "";

        RankCategoryBean category4 = new RankCategoryBean();
        category4.category = "";
        category4.rankType = "";


        modules.add(category1);
        modules.add(category2);
        modules.add(category3);
        modules.add(category4);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // One child per category bean, each carrying the bean's rankType, so the size of modules
        // fixes the number of pages.
        for (int i = 0; i < modules.size(); i++) {
            RankChildFragment rankChildFragment =
                    RankChildFragment.newInstance(categoryId, modules.get(i).rankType);
            fragments.add(rankChildFragment);

        }
        transaction.commitAllowingStateLoss();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        categoryAdapter = new RankCategoryAdapter(modules);

        binding.rankList.setLayoutManager(manager);
        binding.rankList.setAdapter(categoryAdapter);
        // Selecting a category highlights it and switches the pager to the same index without
        // animation. It then logs a click event chosen by position, for positions 0 to 3.
        categoryAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (baseQuickAdapter, view, position) -> {
            categoryAdapter.setSelectedPosition(position);
            binding.rankPager.setCurrentItem(position,false);
            if(position == 0){
                LogControlManager.getInstance().insertOrUpdateAppRankPopularClick();
            }else if(position == 1){
                LogControlManager.getInstance().insertOrUpdateAppRankCollectClick();
            }else if(position == 2){
                LogControlManager.getInstance().insertOrUpdateAppRankEndClick();
            }else if(position == 3){
                LogControlManager.getInstance().insertOrUpdateAppRankNewsClick();
            }
        });
    }

    private void initViewPager() {
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager());
        adapter.setData(fragments);
        // A limit of 4 keeps all four pages alive, so switching categories does not recreate a
        // child and reload its list.
        binding.rankPager.setOffscreenPageLimit(4);
        binding.rankPager.setAdapter(adapter);

    }
}
