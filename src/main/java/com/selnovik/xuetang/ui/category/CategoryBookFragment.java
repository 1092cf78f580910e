/*
 * Shows a paged list of books for one category and reloads it when the rank or word-count filter
 * changes. Pull-to-refresh resets to page 1 and load-more advances the page; both call
 * CategoryPresenter.loadBooks with the current filter fields. The presenter answers through
 * showBooks, showError and hideError. Filters arrive as the RxBus events "RANK_TYPE" and
 * "RANK_WORD", which rewrite the filter fields and trigger a refresh. The field page is shared by
 * the request paths and the result handlers, which use it to choose between replacing the list and
 * appending to it.
 */
package com.selnovik.xuetang.ui.category;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.CategoryBookAdapter;
import com.selnovik.xuetang.bean.CategoryBean;
import com.selnovik.xuetang.bean.CategoryBookBean;
import com.selnovik.xuetang.binding.CategoryBinding;
import com.selnovik.xuetang.navigation.Navigator;
import com.selnovik.xuetang.ui.ReportTracker;
import com.selnovik.xuetang.utils.log.LogControlManager;
import com.iyoo.framework.BaseFT;
import com.iyoo.framework.toast.ToastBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;

public class CategoryBookFragment extends BaseFT implements BaseQuickAdapter.RequestLoadMoreListener, CategoryContract.View2, OnRefreshListener {

    CategoryBinding binding;

    private CategoryPresenter presenter;
    private CategoryBookAdapter bookAdapter;
    private ReportTracker tracker;
    private String trackingParam;
    private String rankType;
    private String finish;
    private String words;
    private String categoryId;
    /**
     * Current page, starting at 1; it is raised before a load-more request, and showError lowers
     * it again if that request fails.
     */
    private int page = 1;
    /**
     * Rows per request; showBooks treats a page with exactly this many rows as a sign that more
     * rows may follow.
     */
    private int pageSize = 10;
    /**
     * True until the first showBooks call; it decides whether a failure shows the full-screen
     * network error view or only a toast.
     */
    private boolean firstLoad = true;

    private static CategoryBookFragment instance;

    /**
     * Packs the filter values into arguments that initView reads back; sex is stored under the
     * same key that initView reads into trackingParam, which is passed to each ReportTracker call.
     */
    public static CategoryBookFragment newInstance(String category_Id, String sex,String rank_type, String words, String finish) {
        instance = new CategoryBookFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category_Id", category_Id);
        bundle.putString("rank_type", rank_type);
        bundle.putString("words", words);
        bundle.putString("finish", finish);
        bundle.putString("",sex);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_category,null);
        binding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    protected void loadData() {
        // The presenter is created and attached before initRefreshLayout, because autoRefresh
        // there leads to onRefresh, which calls presenter.loadBooks.
        presenter = new CategoryPresenter(getActivity());
        tracker = new ReportTracker();
        presenter.setView(this);
        initRefreshLayout();
        registerRxBusListeners();
        // Retry hides the error view and takes the same path as a pull-to-refresh.
        binding.networkErrorBinding.retryText.setOnClickListener(view -> {
            hideViews(binding.networkErrorBinding.rootLayout);
            onRefresh(binding.refreshLayout);
        });
    }

    @Override
    protected void initView() {
        initRecyclerView();
        if (getArguments() != null) {
            rankType = getArguments().getString("rank_type");
            categoryId = getArguments().getString("category_Id");
            words = getArguments().getString("words");
            finish = getArguments().getString("finish");
            trackingParam = getArguments().getString("");
        }
        showLoadingImage();
    }

    private void showLoadingImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.shelfHeader.setLoadingDrawable(R.drawable.vc_loading_gray);
        }
    }

    /**
     * Uses bookAdapter, so initRecyclerView, called from initView, must already have run.
     */
    private void initRefreshLayout() {
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.autoRefresh();
        bookAdapter.setOnLoadMoreListener(this, binding.categoryList);
    }

    private void registerRxBusListeners() {
        //切换排行类别
        rxManager.on("RANK_TYPE", rankType -> {
            if (rankType.equals("1")) {
                this.rankType = "1";
                this.finish = "2";
            } else if(rankType.equals("2")){
                this.rankType = "3";
                this.finish = "2";
            } else if(rankType.equals("3")){
                this.rankType = "3";
                this.finish = "1";
            }
            binding.refreshLayout.autoRefresh();
        });

        //改变字数范围
        rxManager.on("RANK_WORD", words -> {
            // The posted value replaces words unchanged, and the refresh reloads from page 1.
            this.words = (String) words;
            binding.refreshLayout.autoRefresh();
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bookAdapter = new CategoryBookAdapter(null);

        // A tap reports the book with trackingParam, logs the category click, then opens the book
        // through Navigator using the row's ids and name.
        bookAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            CategoryBookBean item = bookAdapter.getItem(position);
            tracker.report(String.valueOf(item.bookId),"4","","",trackingParam,"");

            //打点
            LogControlManager.getInstance().insertOrUpdateBookCategoryClick(String.valueOf(item.bookId));

            Navigator.getInstance().openBook(getActivity(),item.bookId,0,item.bookCategoryId,item.bookName,item.bookAuthorId);
        });

        binding.categoryList.setLayoutManager(layoutManager);
        binding.categoryList.setAdapter(bookAdapter);
    }

    @Override
    public void showCategories(ArrayList<CategoryBean> categories) {

    }

    @Override
    public void showBooks(ArrayList<CategoryBookBean> books) {
        hideViews(binding.loadingBinding.rootLayout);
        // Page 1 comes from a refresh, so its rows replace the list, and an empty result shows the
        // empty-record view.
        if (page == 1) {
            if (books.size() == 0) {
                showViews(binding.recordEmptyBinding.itemLayout);
            } else {
                hideViews(binding.recordEmptyBinding.itemLayout);
            }
            bookAdapter.setNewData(books);
        } else {
            //不满一页数据时,无法再次加载
            if (books.size() == pageSize) {
                bookAdapter.loadMoreComplete();
            } else {
                bookAdapter.loadMoreEnd();
            }
            bookAdapter.addData((Collection) books);
        }
        firstLoad = false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {
        // The callback can arrive after the fragment has left its activity, when getResources
        // would throw.
        if (getActivity() == null) {
            return;
        }
        if (firstLoad) {
            showViews(binding.networkErrorBinding.rootLayout);
        } else {
            // A failed load-more undoes the page++ from onLoadMoreRequested, so the next attempt
            // asks for the same page.
            if (bookAdapter.isLoading()) {
                page--;
                bookAdapter.loadMoreFail();
            }
            new ToastBuilder(getActivity()).setText(getResources().getString(R.string.no_wifi)).show();
        }
        // Stops the refresh and load-more indicators whatever the outcome.
        lazyLoad();
    }

    @Override
    public void hideError() {
        lazyLoad();
    }

    /**
     * Called after each presenter result to end the header and footer animations; the null checks
     * let it run before createView has bound the layout.
     */
    public void lazyLoad(){
        if(binding != null){
            if(binding.refreshLayout != null){
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without a connection no request is made; the adapter and refresh layout are released so
        // they do not stay in a loading state.
        if (!NetworkUtils.isConnected()) {
            if (firstLoad) {
                showViews(binding.networkErrorBinding.rootLayout);
            } else {
                new ToastBuilder(getActivity()).setText(getResources().getString(R.string.no_wifi)).show();
            }
            bookAdapter.loadMoreComplete();
            lazyLoad();
            return;
        }
        // A refresh always restarts at the first page, so showBooks will replace the list.
        page = 1;
        pageSize = 10;

        //打点
        LogControlManager.getInstance().insertOrUpdateCategoryRefresh(categoryId);
        presenter.loadBooks(page,pageSize,rankType,finish,words,categoryId);
    }

    @Override
    public void onLoadMoreRequested() {
        if (!NetworkUtils.isConnected()) {
            bookAdapter.loadMoreComplete();
            new ToastBuilder(activity).setText(getResources().getString(R.string.no_wifi)).show();
            return;
        }

        //打点
        LogControlManager.getInstance().insertOrUpdateCategoryPager(categoryId);

        // The page is advanced before the request, so showBooks sees a value above 1 and appends
        // the rows.
        page++;
        presenter.loadBooks(page,pageSize,rankType,finish,words,categoryId);

        tracker.report("","3","",categoryId,trackingParam,"1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is still null if loadData never ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
