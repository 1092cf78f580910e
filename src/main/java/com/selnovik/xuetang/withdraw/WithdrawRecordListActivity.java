/*
 * Pages through the user's withdrawal and exchange records in a pull-to-refresh list. A refresh
 * resets page to 1 and asks the presenter for the first page, and load-more increments page and
 * asks for the next one. The presenter answers through the View2 callbacks, which fill the
 * adapter, end or fail loading, and stop the refresh animation. page is the state shared between
 * requests and callbacks, and showContent steps it back while marking the load as failed. Tapping
 * a row opens the record detail screen.
 */
package com.selnovik.xuetang.withdraw;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CustomLoadMoreView;
import com.selnovik.xuetang.view.dialog.LuckyDrawRemindDialog;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import javax.inject.Inject;

public class WithdrawRecordListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, WithdrawContract.View2, OnRefreshListener {
    private static final String TAG = LogUtils.getInstance().getTag(WithdrawRecordListActivity.class);
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.header)
    ClassicsHeader header;

    @Inject
    WithdrawPresenter presenter;

    private WithdrawRecordAdapter adapter;
    /**
     * page is 1-based and counts the pages already requested. pageSize is both the requested size
     * and the threshold for spotting the last page.
     */
    private int page = 1;
    private int pageSize = 10;
    private LuckyDrawRemindDialog loadingDialog;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerWithdrawComponent.builder()
                .setAppComponent(appComponent)
                .build()
                .injectWithdrawRecordListActivity(this);
    }

    @Override
    protected void initView() {
        // attachView makes this activity the presenter's View2 target, and onDestroy detaches it.
        presenter.attachView(this);
        // With the "oneYuan" extra set, a LuckyDrawRemindDialog is shown over the list, and
        // onDestroy dismisses it if it is still showing.
        if (getIntent().getBooleanExtra("oneYuan", false)) {
            loadingDialog = new LuckyDrawRemindDialog(this);
            loadingDialog.show();
        }
    }

    @Override
    protected void initData() {
        initToolbar(mToolbar, true, R.string.exchange_cash_list);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new WithdrawRecordAdapter(null);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // autoRefresh starts a refresh after a 1000 ms delay, which calls onRefresh to load the
        // first page.
        mSwipeRefreshLayout.autoRefresh(1000);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        adapter.openLoadAnimation();
        adapter.isFirstOnly(false);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityNavigator.getInstance().openWithdrawRecordDetail(WithdrawRecordListActivity.this,
                        WithdrawRecordListActivity.this.adapter.getData().get(position));
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Load-more stays off while the first page reloads, so scrolling cannot request another
        // page meanwhile.
        adapter.setEnableLoadMore(false);

        presenter.loadRecords(UserLogin.getUserLogin().getUserId(), page, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // When offline, the load fails at once and page is not advanced, so a retry asks for the
        // same page.
        if (!NetworkUtils.isConnected()) {
            adapter.loadMoreFail();
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
            return;
        }
        page++;
        presenter.loadRecords(UserLogin.getUserLogin().getUserId(), page, pageSize);
    }

    @Override
    public void showBalance(Balance balance) {

    }

    @Override
    public void showContent() {
        if (!NetworkUtils.isConnected()) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }

        // Undoes the increment from onLoadMoreRequested so the next attempt retries the same page.
        // page never drops below 1.
        if (page > 1) page--;
        adapter.loadMoreFail();
        finishRefresh(false);
    }

    @Override
    public void showEmpty() {
        finishRefresh(false);
    }

    @Override
    public void showWithdraw(Withdraw withdraw) {
    }

    @Override
    public void showSubmitMessage(String message) {

    }

    /**
     * Only a false argument has an effect: it stops both the refresh and load-more animations, and
     * does nothing if the layout is not bound.
     */
    public void finishRefresh(boolean success) {
        if (!success && null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.finishRefresh();
            mSwipeRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showFirstRecords(List<WithdrawRecord> data) {
        adapter.setNewData(data);
        if (data.size() == 0) {
            adapter.setEmptyView(View.inflate(this, R.layout.item_no_record, null));
        } else if ((adapter.getData().size() / page) < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void showMoreRecords(List<WithdrawRecord> data) {
        LogUtils.getInstance().info(TAG, "page = " + page);
        if (data.size() > 0) {
            adapter.addData(data);
            adapter.loadMoreComplete();
            // The same check runs after appending: 20 records on page 2 give 10, so more may
            // follow, while 25 on page 3 give 8 and loading ends. An empty page also ends loading.
            if (adapter.getData().size() / page < pageSize) {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showWithdrawList(List<Withdraw> withdraws) {
    }

    @Override
    public void showExchangeMessage(String message) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_record_list;
    }
}
