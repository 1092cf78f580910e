/*
 * Shows a user's recharge history as a paged, pull-to-refresh list. After setupActivityComponent
 * injects the presenter, initView configures the refresh layout and adapter, and initData attaches
 * this screen and loads page one. The page field is shared with the presenter's callbacks.
 * onRefresh resets it to 1 and onLoadMoreRequested raises it before requesting. showRecords and
 * showContent read it to choose between replacing the data, appending, ending paging, or undoing a
 * failed page. onDestroy detaches the view so that later callbacks are dropped.
 */
package com.selnovik.xuetang.rechargeRecord;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.view.LoadMoreView;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;

import javax.inject.Inject;

public class RechargeRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BookCategoryListPresenter.DonateView {

    @Inject RoleManagePresenter presenter;

    private RechargeRecordAdapter adapter;
    /**
     * page is the page most recently requested, counting from 1. pageSize is sent as the request
     * limit and is also used to detect the last page.
     */
    private int page = 1, pageSize = 10;
    @Bind(R.id.rechargeRecordRecyclerView) RecyclerView rechargeRecordRecyclerView;
    @Bind(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;
    @Bind(R.id.toolbar) Toolbar toolbar;

    @Override protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction that happens before injection has set the field.
        if (presenter != null){
            presenter.detachView();
        }
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        // initData dereferences presenter, so this injection has to happen before it.
        DaggerRechargeRecordComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override protected void initData() {
        // The view is attached before the first load; the presenter's callbacks check for an
        // attached view.
        presenter.attachView(this);
        onRefresh();
    }

    @Override protected void initView() {
        setupToolbar(toolbar,true,getResources().getString(R.string.recharge_record));

        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        refreshLayout.setDistanceToTriggerSync(320);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setOnRefreshListener(this);
        // The adapter starts with no data; the first showRecords call either fills it or sets the
        // empty view.
        adapter = new RechargeRecordAdapter(null);
        adapter.setOnLoadMoreListener(this, rechargeRecordRecyclerView);
        adapter.setLoadMoreView(new LoadMoreView());
        rechargeRecordRecyclerView.setAdapter(adapter);
        rechargeRecordRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A one-column vertical staggered grid lays the records out as a single list.
        rechargeRecordRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
    }

    @Override public void onRefresh() {
        // Resetting page to 1 makes the next showRecords replace the list instead of appending to
        // it.
        page = 1;
        pageSize = 10;
        setRefreshing(true);
        // The user id string is parsed as an int, so a non-numeric id throws NumberFormatException
        // here.
        presenter.loadRecords(Integer.parseInt(UserLogin.getUserLogin().getUserId()), page, pageSize);

    }

    /**
     * The presenter calls this on error. For a failed load-more (page > 1), the earlier increment
     * is undone and the adapter shows its load-more failure state. For page 1, only the spinner
     * stops. A message dialog also appears when no network connection is detected.
     */
    @Override public void showContent() {
        setRefreshing(false);
        if (page > 1){
            page--;
            adapter.loadMoreFail();
        }
        if (!NetworkUtils2.getInstance().isNetworkConnected(RechargeRecordActivity.this)){
            new MessageDialog(RechargeRecordActivity.this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    /**
     * The presenter calls this when the request completes, after any showRecords, so it only has
     * to stop the spinner.
     */
    @Override public void showEmpty() {
        setRefreshing(false);
    }

    public void setRefreshing(final boolean refreshing) {
        // Posting defers the change to the refresh layout's message queue instead of applying it
        // immediately.
        refreshLayout.post(new Runnable() {
            @Override public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override public void showRecords(List<RechargeRecord> list) {
        // An empty first page shows the no-record view. A non-empty first page replaces the data
        // and ends paging if it holds fewer than pageSize items. Any later page is appended.
        if (list.size() <= 0 && page == 1){
            View view = LayoutInflater.from(RechargeRecordActivity.this).inflate(
                    R.layout.item_no_record,null);
            adapter.setEmptyView(view);
        }else if (page == 1){
            adapter.setNewData(list);
            // Example: with pageSize 10, a first page of 7 records ends paging at once.
            if (adapter.getData().size() < pageSize){
                adapter.loadMoreEnd();
            }
        }else {
            adapter.addData(list);
            adapter.loadMoreComplete();
            // Less than a full page per loaded page means there is nothing more to load
            if (adapter.getData().size() / page < pageSize){
                // Example with pageSize 10: if page 3 returns 4 items, the adapter holds 24, and
                // 24 / 3 = 8 < 10, so paging ends. A full page 3 gives 30 / 3 = 10, and paging
                // continues.
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * page is raised before the request goes out, and lowered again in showContent if the
     * request fails.
     */
    @Override public void onLoadMoreRequested() {
        page++;
        presenter.loadRecords(Integer.parseInt(UserLogin.getUserLogin().getUserId()),page,pageSize);

    }
}
