/*
 * Shows one column's recommended books as a paged list with pull-to-refresh, loading pages through
 * ZoneListPresenter and drawing them in showBooks. initView creates the presenter and the binding,
 * and initData reads the column and builds the adapter. initListener then starts the auto refresh,
 * which needs all of these. Refresh resets page to 1 and load-more increments it. showBooks reads
 * page and pageSize to decide whether to replace or append data and whether more pages remain.
 * Request errors and completion only stop the refresh and load-more indicators.
 */
package com.selnovik.xuetang.ui.recommend.zone;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.RecommendNormalAdapter;
import com.selnovik.xuetang.bean.RecommendBookBean;
import com.selnovik.xuetang.bean.RecommendHomeBean;
import com.selnovik.xuetang.binding.RecordBinding;
import com.selnovik.xuetang.dialog.LoginDialog;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.toast.ToastBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;

public class RecommendListUI extends BaseUI implements BaseQuickAdapter.RequestLoadMoreListener,
        ZoneListContract.ZoneListViewContract, OnRefreshListener {
    private RecordBinding binding;
    private RecommendNormalAdapter adapter;
    private ZoneListPresenter presenter;
    private RecommendHomeBean recommendHome;
    /**
     * 1-based number of the page last requested. Refresh sets it to 1, load-more increments it,
     * and showBooks reads it.
     */
    private int page = 1;
    /**
     * Limit sent with each request and the size of a full page. A page shorter than this marks the
     * end of the list.
     */
    private int pageSize = 30;
    
    
    @Override
    protected void initListener() {
        // loadData uses the binding from initView and the adapter from initData, so both must have
        // run first.
        loadData();
    }
    
    private void onPageTurnEnd() {
        if (Build.VERSION.SDK_INT >= 21) {
            binding.chShelf.setLoadingDrawable(R.drawable.vc_loading_gray);
        }
    }
    
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data; showBooks fills it with setNewData on the first page.
        adapter = new RecommendNormalAdapter(null);
        binding.recyclerView.setAdapter(adapter);
    }
    
    private void loadData() {
        binding.refreshLayout.setOnRefreshListener(this);
        // autoRefresh triggers the listener set on the previous line, so the first page loads
        // through onRefresh, the same path as pull-to-refresh.
        binding.refreshLayout.autoRefresh();
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
    }
    
    @Override
    protected void initData() {
        // The launching intent must carry a RecommendHomeBean under "RECOMMEND_LIST"; without it
        // recommendHome is null and the next line throws.
        recommendHome = (RecommendHomeBean) getIntent().getSerializableExtra("RECOMMEND_LIST");
        setupToolbar(binding.toolbar, true, recommendHome.columnName);
        onPageTurnEnd();
        initRecyclerView();
        // Ask the user to log in again when TIME_OVER is posted while the screen is active
        rxManager.on("TIME_OVER", o -> {
            if (!paused) {
                if (getActivity() != null) {
                    LoginDialog.createDialog(getActivity());
                }
            }
        });
    }
    
    @Override
    protected void initView() {
        presenter = new ZoneListPresenter(getActivity());
        presenter.setView(this);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_recommend_list);
    }
    
    @Override
    protected int getImmersionViewId() {
        return R.id.toolbar;
    }
    
    @Override
    public void showLoading() {
    
    }
    
    @Override
    public void hideLoading() {
    
    }
    
    public void finishRefresh(){
        // Ends both the refresh header and the load-more footer. It is called for offline
        // refreshes and from the presenter's success and error callbacks.
        if (binding != null && binding.refreshLayout != null) {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        }
    }
    
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // When offline, the request is skipped: a toast is shown, load-more is cleared and the
        // spinner stops, and page is left as it was.
        if (!NetworkUtils.isConnected()) {
            new ToastBuilder(getActivity()).setMessage(getResources().getString(R.string.no_wifi)).show();
            adapter.loadMoreComplete();
            finishRefresh();
            return;
        }
        // Every refresh restarts at page 1 with a page size of 30, so showBooks replaces the list
        // instead of appending.
        page = 1;
        pageSize = 30;
        presenter.requestRecommendBooks(recommendHome.columnId, page, pageSize);
    }
    
    @Override
    public void onLoadMoreRequested() {
        if (!NetworkUtils.isConnected()) {
            adapter.loadMoreComplete();
            new ToastBuilder(getActivity()).setMessage(getResources().getString(R.string.no_wifi)).show();
            return;
        }
        // page is incremented before the request is sent, so showBooks sees the new page number
        // when the result arrives.
        page++;
        presenter.requestRecommendBooks(recommendHome.columnId, page, pageSize);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        
    }
    
    @Override
    public void showBooks(ArrayList<RecommendBookBean> books) {
        // Every book is given itemType 0 before it reaches the adapter.
        for (RecommendBookBean book : books) {
            book.itemType = 0;
        }
        // Page 1 either shows the empty layout or replaces all adapter data; any later page is
        // appended.
        if (page == 1) {
            if (books.size() == 0) {
                hideViews(binding.loading.rootLayout);
                showViews(binding.recordEmpty.itemLayout);
            } else {
                hideViews(binding.loading.rootLayout, binding.recordEmpty.itemLayout);
                adapter.setNewData(books);
                // adapter.loadMoreEnd() runs when the count differs from pageSize, e.g. 12 books against 30.
                // A full page of 30 skips it.
                if (books.size() != pageSize) {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // On later pages a full page calls loadMoreComplete and a short one calls loadMoreEnd.
            // For example, 30 books on page 3 keep paging open and 12 end it. The books are
            // appended in both cases.
            if (books.size() != pageSize) {
                adapter.loadMoreEnd();
                
            } else {
                adapter.loadMoreComplete();
            }
            adapter.addData((Collection) books);
        }
    }
    
    @Override
    public void showError() {
        // A failed request only stops the indicators here; no error view is shown and page is not
        // rolled back.
        finishRefresh();
    }
    
    @Override
    public void hideError() {
        finishRefresh();
    }
}
