/*
 * Shows a two-column grid of categories for one reading channel and opens the detail screen of the
 * one tapped. initView attaches a CategoryPresenter, and the automatic refresh from loadData asks
 * it for the channel's category list. The result arrives in showCategories; completion or error
 * only ends the refresh animation. A tapped category is tagged with the channel before it is
 * passed on, so the detail screen knows its channel.
 */
package com.selnovik.xuetang.ui.category;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.CategoryHomeAdapter;
import com.selnovik.xuetang.bean.CategoryBean;
import com.selnovik.xuetang.bean.CategoryBookBean;
import com.selnovik.xuetang.binding.CategoryListBinding;
import com.selnovik.xuetang.navigation.Navigator;
import com.selnovik.xuetang.ui.ReportTracker;
import com.selnovik.xuetang.utils.log.LogControlManager;
import com.iyoo.framework.BaseFT;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class CategoryChildFragment extends BaseFT implements CategoryContract.View2, OnRefreshListener {

    private String channel;
    private CategoryPresenter presenter;
    private CategoryHomeAdapter adapter;
    private ReportTracker tracker;
    private CategoryListBinding binding;

    private static CategoryChildFragment instance;

    public static CategoryChildFragment newInstance(String channel){
        instance = new CategoryChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channel",channel);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.ft_category_child,null);
        binding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    protected void loadData() {
        if (getArguments() != null){
            // The default "0" is used only when the stored channel value is null.
            channel = getArguments().getString("channel","0");
        }
        // autoRefresh leads to onRefresh, which uses the presenter created in initView, so
        // initView must have run before loadData.
        initRefreshLayout();
    }

    @Override
    protected void initView() {
        initPresenter();
        initRecyclerView();
        showLoadingImage();
    }

    public void lazyLoad(){
        if (binding != null){
            if (binding.refreshLayout != null) {
                // Only the refresh header is finished; this screen has no paged loading.
                binding.refreshLayout.finishRefresh();
            }
        }
    }

    private void showLoadingImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.refreshHeader.setLoadingDrawable(R.drawable.vc_loading_gray);
        }
    }

    private void initRefreshLayout() {
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        binding.categoryList.setLayoutManager(layoutManager);
        adapter = new CategoryHomeAdapter(null);
        binding.categoryList.setAdapter(adapter);

        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            CategoryBean item = (CategoryBean) adapter.getItem(position);
            // The channel is copied into the item's sex field, which CategotySecondUI forwards to
            // CategoryBookFragment as its tracking parameter.
            item.sex = channel;
            Navigator.getInstance().openCategorySecond(getActivity(),item);

            //打点
            LogControlManager.getInstance().insertOrUpdateCategoryClick(item.categoryId);
            tracker.report("","2","",item.categoryId,channel,"");
        });
    }

    private void initPresenter() {
        presenter = new CategoryPresenter(getActivity());
        presenter.setView(this);
        tracker = new ReportTracker();
    }

    @Override
    public void showCategories(ArrayList<CategoryBean> categories) {
        adapter.setNewData(categories);
    }

    @Override
    public void showBooks(ArrayList<CategoryBookBean> books) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {
        // An error shows nothing beyond ending the refresh; the grid keeps whatever it last
        // showed.
        lazyLoad();
    }

    @Override
    public void hideError() {
        lazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadCategories(channel);
    }
}
