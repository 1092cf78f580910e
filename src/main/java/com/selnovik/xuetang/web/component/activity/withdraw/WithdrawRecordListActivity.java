/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. A
 * refresh resets pageNum to 1 and asks the presenter for the first page. Load-more raises pageNum,
 * and a failure steps it back. The presenter answers through the WithdrawView callbacks:
 * showRecordList replaces the data, appendRecordList adds to it, and both decide when paging ends
 * by comparing the average page size with pageSize. Tapping a row opens the detail screen with
 * that record.
 */
package com.selnovik.xuetang.web.component.activity.withdraw;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.web.component.R;
import com.selnovik.xuetang.web.component.databinding.WithdrawRecordListBinding;
import com.selnovik.xuetang.web.component.router.AppRouter;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.toprefreshlayout.CustomLoadMoreView;
import com.tortalor.baselayer.widget.view.dialog.OneYuanDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class WithdrawRecordListActivity extends BaseAppActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        WithdrawContract.WithdrawView, OnRefreshListener {

    private WithdrawRecordListBinding listBinding;
    private WithdrawRecordPresenter presenter;
    private WithdrawRecordAdapter adapter;
    private OneYuanDialog oneYuanDialog;

    /**
     * pageNum is the last page requested, starting at 1; pageSize is the number of records asked
     * for per request.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops presenter callbacks from reaching this finished screen; the dialog is
        // dismissed only if it is still showing.
        if (presenter != null) presenter.detachView();
        if (oneYuanDialog != null && oneYuanDialog.isShowing()) {
            oneYuanDialog.dismiss();
            oneYuanDialog = null;
        }
    }

    @Override
    protected void initLayout() {
        listBinding = DataBindingUtil.setContentView(this, R.layout.component_web_activity_withdraw_record_list);
    }

    @Override
    protected void initView() {
        presenter = new WithdrawRecordPresenter(this);
        presenter.attachView(this);

        // The "oneYuan" extra shows a one-off dialog over the list.
        if (getIntent().getBooleanExtra("oneYuan", false)) {
            oneYuanDialog = new OneYuanDialog(this);
            oneYuanDialog.show();
        }
    }

    @Override
    protected void initData() {
        initToolbar(listBinding.toolbar, true, R.string.exchange_cash_list);
        initList();
    }

    private void initList() {
        // It starts with no data; the first refresh fills it through showRecordList.
        adapter = new WithdrawRecordAdapter(null);

        listBinding.refreshLayout.setOnRefreshListener(this);
        // The automatic refresh, delayed 1000 ms, triggers onRefresh, which loads page 1.
        listBinding.refreshLayout.autoRefresh(1000);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listBinding.recyclerView.setLayoutManager(layoutManager);
        listBinding.recyclerView.setAdapter(adapter);

        //加载动画
        adapter.openLoadAnimation();
        //每次都播放动画
        adapter.isFirstOnly(false);
        //添加底部加载布局
        adapter.setLoadMoreView(new CustomLoadMoreView());
        //加载监听器
        adapter.setOnLoadMoreListener(this, listBinding.recyclerView);

        // The lambda's adapter parameter shadows the field; position indexes its current data
        // list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<WithdrawRecord> recordList = adapter.getData();
            AppRouter.getInstance().toWithdrawRecordDetail(this, recordList.get(position));
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Load-more is disabled during a refresh so that no append request runs alongside the
        // page-1 reload.
        pageNum = 1;
        adapter.setEnableLoadMore(false);
        presenter.loadRecords(UserLogin.getUserLogin().getUserId(), pageNum, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // When offline, load-more fails at once without changing pageNum.
        if (!NetworkUtils.isConnected()) {
            adapter.loadMoreFail();
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
            return;
        }

        // pageNum is raised before the request; onRequestFailed or an empty page lowers it again.
        pageNum++;
        presenter.loadRecords(UserLogin.getUserLogin().getUserId(), pageNum, pageSize);
    }

    @Override
    public void onRequestFailed() {
        if (!NetworkUtils.isConnected()) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
        // The floor of 1 keeps a failed first-page refresh from pushing pageNum to 0.
        if (pageNum > 1) pageNum--;
        adapter.loadMoreFail();
        hideLoading(false);
    }

    @Override
    public void onRequestComplete() {
        hideLoading(false);
    }

    /**
     * Both spinners stop only when fail is false; every call in this class passes false.
     */
    public void hideLoading(boolean fail) {
        if (!fail) {
            listBinding.refreshLayout.finishRefresh();
            listBinding.refreshLayout.finishLoadMore();
        }
    }

    /**
     * These WithdrawView callbacks serve other screens, so this list ignores them.
     */
    @Override
    public void showBalance(Balance balance) {

    }

    @Override
    public void showRechargeFlow(RechargeFlow rechargeFlow) {

    }

    @Override
    public void showWithdraw(Withdraw withdraw) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showHint(String msg) {

    }

    @Override
    public void showRegions(List<WithdrawRegion> withdrawRegionList) {

    }

    @Override
    public void showRecordList(List<WithdrawRecord> dataList) {
        // A refresh replaces all data, so paging starts again from page 1.
        adapter.setNewData(dataList);

        if (dataList.size() == 0) {
            adapter.setEmptyView(View.inflate(this, R.layout.component_web_item_no_record, null));
        } else {
            // Total size divided by pages below pageSize means the last page was short: 7 records
            // on page 1 gives 7 / 1 = 7 < 10, so paging ends. The true argument hides the end
            // footer.
            if (adapter.getData().size() / pageNum < pageSize) {
                adapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void appendRecordList(List<WithdrawRecord> dataList) {
        if (dataList.size() > 0) {
            adapter.addData(dataList);
            adapter.loadMoreComplete();

            if (adapter.getData().size() / pageNum < pageSize) {
                // For example, 10 on page 1 plus 4 on page 2 gives 14 / 2 = 7 < 10, which ends
                // paging with the footer shown.
                adapter.loadMoreEnd();
            }
        } else {
            // An empty page means there is nothing more; pageNum goes back to the last loaded page.
            pageNum--;
            adapter.loadMoreEnd();
        }
    }
}
