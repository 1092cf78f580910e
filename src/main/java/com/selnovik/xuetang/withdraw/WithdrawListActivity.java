/*
 * Shows the user's withdraw offers in a two-column grid and opens the detail screen for a tapped
 * offer. The list is requested through the presenter at start, on pull-to-refresh and whenever a
 * "finish_withdraw" rxBus event arrives. Each result replaces the adapter's whole data set in
 * showWithdrawList. Refresh animations are ended by finishRefresh, which showContent, showEmpty
 * and an offline refresh call.
 */
package com.selnovik.xuetang.withdraw;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import javax.inject.Inject;

public class WithdrawListActivity extends BaseActivity implements WithdrawContract.View2, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private static final String TAG = LogUtils.getInstance().getTag(WithdrawListActivity.class);

    @Inject
    WithdrawPresenter presenter;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.header)
    ClassicsHeader header;

    /**
     * Created empty in initRecyclerView; showWithdrawList fills it.
     */
    private com.selnovik.xuetang.withdraw.WithdrawAdapter withdrawAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event's object is ignored; the user id is read fresh at each reload.
        rxBus.register("finish_withdraw", this::loadWithdraws);
    }

    void loadWithdraws(Object o) {
        String userId = UserLogin.getUserLogin().getUserId();
        presenter.loadWithdrawList(userId);
    }

    @Override
    protected void  inject(AppComponent appComponent) {
        DaggerWithdrawComponent.builder()
                .setAppComponent(appComponent)
                .build()
                .injectWithdrawListActivity(this);
    }

    @Override
    protected void initData() {
        // Attached before the first load so the presenter's callbacks reach this view.
        presenter.attachView(this);

        String userId = UserLogin.getUserLogin().getUserId();
        presenter.loadWithdrawList(userId);
    }

    @Override
    protected void initToolbar() {
        setupToolbar(mToolbar, true, R.string._wallet);
        // The recycler view and the refresh listener are set up from here.
        initRecyclerView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_exchange_cash, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.exchange_cash_list)
            ActivityNavigator.getInstance().openWithdrawRecordListDefault(this);

        return super.onOptionsItemSelected(item);
    }

    private void initRecyclerView() {
        // A null list starts the adapter with no items.
        withdrawAdapter = new com.selnovik.xuetang.withdraw.WithdrawAdapter(null);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Two offers per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(withdrawAdapter);

        withdrawAdapter.setOnItemClickListener(this::onItemClick);
    }

    void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the adapter's current data, which showWithdrawList last replaced.
        Withdraw withdraw = withdrawAdapter.getData().get(position);
        ActivityNavigator.getInstance().openWithdrawDetail(this, withdraw);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_list;
    }

    @Override
    public void showBalance(Balance balance) {

    }

    @Override
    public void showContent() {
        // Stops the refresh animation whatever the outcome, and warns only when offline.
        finishRefresh(false);

        if (!NetworkUtils.isConnected())
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
    }

    @Override
    public void showEmpty() {
        finishRefresh(false);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        LogUtils.getInstance().error(TAG, "onRefresh");
        // Offline refreshes end at once: no request is sent, load-more is marked failed and both
        // animations stop.
        if (!NetworkUtils.isConnected()){
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
            withdrawAdapter.loadMoreFail();
            finishRefresh(false);
            return;
        }
        String userId = UserLogin.getUserLogin().getUserId();
        presenter.loadWithdrawList(userId);
    }

    /**
     * Only false does anything, stopping both the refresh and the load-more animations; true is
     * ignored. The null check covers calls made after the views were unbound.
     */
    public void finishRefresh(boolean success) {
        if (!success && mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
            mSwipeRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showWithdrawList(List<Withdraw> withdrawList) {
       // Replaces rather than appends, so each reload shows exactly the latest list.
       withdrawAdapter.replaceData(withdrawList);
    }

    /**
     * Callbacks this list does not use are left empty.
     */
    @Override
    public void showWithdraw(Withdraw withdraw) {

    }

    @Override
    public void showSubmitMessage(String message) {

    }

    @Override
    public void showExchangeMessage(String message) {

    }

    @Override
    public void showFirstRecords(List<WithdrawRecord> records) {

    }

    @Override
    public void showMoreRecords(List<WithdrawRecord> records) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached so late presenter results do not reach a destroyed screen.
        presenter.detachView();
    }
}
