/*
 * Shows the signed-in user's consumption records as a paged list with pull-to-refresh and
 * load-more. Once the views exist, loadData attaches the activity to the presenter and requests
 * the first page. The presenter answers through showRecords, showContent or showEmpty. page and
 * pageSize are shared between the request methods and showRecords, which uses them to decide
 * whether more pages can exist.
 */
package com.selnovik.xuetang.consumeRecord;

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
import com.selnovik.xuetang.view.CustomLoadMoreView;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;

import javax.inject.Inject;

public class ConsumeRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ConsumeRecordContract.ConsumeRecordView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    ConsumeRecordPresenter presenter;
    @Bind(R.id.consumeRecordRecyclerView)
    RecyclerView consumeRecordRecyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private ConsumeRecordAdapter adapter;
    /**
     * 1-based page number of the latest request; onRefresh resets it and onLoadMoreRequested
     * increments it.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers the case where injection never set presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerConsumeRecordComponent.builder()
                .setBaseComponent(appComponent).build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consume_record;
    }

    @Override
    protected void loadData() {
        // The view must be attached before onRefresh issues the first request, so that the results
        // come back to this view.
        this.presenter.attachView(this);

        onRefresh();
    }

    @Override
    protected void initViews() {
        initToolbar(toolbar, true, getResources().getString(R.string.consume_record));
        /* 进度View 的颜色变化,可以设置多种颜色来回切换 */
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this,android.R.color.holo_red_light));
        // The pull must reach 320 pixels before a refresh fires.
        refreshLayout.setDistanceToTriggerSync(320);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setOnRefreshListener(this);

        // Starts with no data; the first page arrives through showRecords.
        adapter = new ConsumeRecordAdapter(null);
        adapter.setOnLoadMoreListener(this, consumeRecordRecyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        consumeRecordRecyclerView.setAdapter(adapter);
        consumeRecordRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A one-column vertical staggered grid, which lays the items out as a plain list.
        consumeRecordRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }

    public void showRefresh(final boolean refresh) {
        // Posting queues the change on the layout's message queue, after any pending layout work.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refresh);
            }
        });
    }

    @Override
    public void showContent() {
        showRefresh(false);
        // The dialog appears only when no network is available; the spinner is stopped either way.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            MessageDialog md = new MessageDialog(this);
            md.setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showRecords(List<ConsumeRecord> records) {
        // An empty first page shows the no-record view and returns without replacing the adapter
        // data. The spinner is stopped by showContent or showEmpty, not here.
        if (records.size() <= 0 && page == 1) {
            View view = LayoutInflater.from(ConsumeRecordActivity.this).inflate(R.layout.item_no_record, null);
            adapter.setEmptyView(view);
            return;
        }

        if (page == 1) {
            adapter.setNewData(records);
            // A first page shorter than pageSize means nothing follows: 7 records with pageSize 10
            // ends load-more at once.
            if (adapter.getData().size() < pageSize) {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.addData(records);
            adapter.loadMoreComplete();

            // This is the integer average per loaded page. After page 2 with 15 records in total,
            // 15 / 2 = 7 < 10, so load-more ends; with 20 records, 20 / 2 = 10 keeps it open.
            if (adapter.getData().size() / page < pageSize) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes showRecords replace the data instead of appending to it.
        page = 1;
        pageSize = 10;
        showRefresh(true);

        presenter.loadConsumeRecords(UserLogin.getUserLogin().getUserId(), page, pageSize);
    }

    @Override
    public void showEmpty() {
        showRefresh(false);
    }

    @Override
    public void showDetails(List<ConsumeRecordDetail> details) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so showRecords sees the number of the page being
        // answered.
        page++;
        presenter.loadConsumeRecords(UserLogin.getUserLogin().getUserId(), page, pageSize);
    }
}
