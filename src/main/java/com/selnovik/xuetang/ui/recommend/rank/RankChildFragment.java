package com.selnovik.xuetang.ui.recommend.rank;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.RankBookAdapter;
import com.selnovik.xuetang.bean.RankBookBean;
import com.selnovik.xuetang.binding.RankChildBinding;
import com.selnovik.xuetang.cache.CacheStore;
import com.selnovik.xuetang.navigation.Navigator;
import com.iyoo.framework.BaseFT;
import com.iyoo.framework.toast.ToastBuilder;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.c;

import java.util.ArrayList;
import java.util.Collection;

public class RankChildFragment extends BaseFT implements BaseQuickAdapter.RequestLoadMoreListener, RankContract.View2, c{

    private static RankChildFragment instance;
    private RankChildBinding binding;
    private RankPresenter presenter;
    private RankBookAdapter bookAdapter;
    private int pageIndex = 1;
    private int pageSize = 10;
    private String categoryId;
    private String rankType;

    /**首次加载成功前为true，用于判断显示错误页还是提示*/
    private boolean firstLoad = true;

    public static RankChildFragment newInstance(String categoryId, String rankType) {
        instance = new RankChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("", categoryId);
        bundle.putString("rankType", rankType);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_rank_child, null);
        binding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    protected void loadData() {
        presenter = new RankPresenter(getActivity());
        presenter.setView(this);

        initRefresh();
        binding.networkErrorBinding.retryButton.setOnClickListener(view -> {
            hideViews(binding.networkErrorBinding.container);
            showViews(binding.loadingBinding.container);
            hideViews(binding.refreshLayout);
        });
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            categoryId = getArguments().getString("");
            rankType = getArguments().getString("rankType");
        }
        initRecyclerView();
        initLoading();
    }

    /**加载圈的颜色设置*/
    private void initLoading() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            binding.shelfHeader.setLoadingDrawable(R.drawable.vc_loading_gray);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**设置rankChildFragment*/
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        bookAdapter = new RankBookAdapter(null);
        bookAdapter.a((BaseQuickAdapter.a_2) (adapter, view, position) -> {
        });

        binding.rankChildList.setLayoutManager(manager);
        if (rankType.equals("1")){
            bookAdapter.setUnit("");
        }else if (rankType.equals("2")){
            bookAdapter.setUnit("");
        }else if (rankType.equals("3")){
            bookAdapter.setUnit("");
        }else if (rankType.equals("4")){
            bookAdapter.setUnit("");
        }
        binding.rankChildList.setAdapter(bookAdapter);

        bookAdapter.a((BaseQuickAdapter.a_2) (adapter, view, position) -> {
            RankBookBean bookBean = (RankBookBean) bookAdapter.b(position);
            Navigator.getInstance().openBook
                    (getActivity(), bookBean.bookId, 0, bookBean.bookCategoryId, bookBean.bookName, bookBean.bookAuthorId);
        });
    }

    /**设置rankChildFragment的加载等*/
    private void initRefresh() {
        binding.refreshLayout.a(this);
        binding.refreshLayout.p();
        bookAdapter.setOnLoadMoreListener(this, binding.rankChildList);
    }

    @Override
    public void showRankBooks(ArrayList<RankBookBean> books) {
        hideViews(binding.loadingBinding.container);
        if (pageIndex == 1) {
            if (books.size() == 0) {
                showViews(binding.recordEmptyBinding.container);
            } else {
                hideViews(binding.recordEmptyBinding.container);
            }
            bookAdapter.a(books);
        } else {
            if (bookAdapter.i().size() % pageSize == 0 && books.size()!=0) {
                bookAdapter.g();
            } else {
                bookAdapter.f();
            }
            bookAdapter.a((Collection) books);
        }
        firstLoad=false;
    }

    @Override
    public void showError() {
        lazyLoad();
        if(firstLoad){
            showViews(binding.networkErrorBinding.container);
        } else {
            new ToastBuilder(context).setText(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void hideError() {
        lazyLoad();
    }

    @Override
    public void a(h refreshlayout) {
        if (!NetworkUtils.a()) {
            if(firstLoad){
                showViews(binding.networkErrorBinding.container);
            }else {
                new ToastBuilder(context).setText(getResources().getString(R.string.no_wifi)).show();
            }
            bookAdapter.h();
            lazyLoad();
            return;
        }
        pageIndex = 1;
        pageSize = 10;
        String category = CacheStore.getInstance().getCategory();
        presenter.loadRankBooks(pageIndex, pageSize, categoryId, rankType, category);
    }

    public void lazyLoad(){
        if (binding != null && binding.refreshLayout != null) {
            binding.refreshLayout.n();
            binding.refreshLayout.o();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (!NetworkUtils.a()) {
            bookAdapter.h();
            new ToastBuilder(context).setText(getResources().getString(R.string.no_wifi)).show();
            return;
        }
        pageIndex = pageIndex + 1;
        String category = CacheStore.getInstance().getCategory();
        presenter.loadRankBooks(pageIndex, pageSize, categoryId, rankType, category);
    }
}
