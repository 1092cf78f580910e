/*
 * Shows the user's cash-out history as a paged list with pull-to-refresh. initData attaches the
 * injected IncomePresenter and then starts a first refresh. onRefresh and onLoadMoreRequested each
 * ask the presenter for one page, by user id, page number and page size. Results come back through
 * showCashOutList, and showContent or showEmpty stop the spinner. The request side and the result
 * side both read pageNumber, so the presenter must answer the page that was most recently
 * requested.
 */
package com.selnovik.xuetang.income;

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

public class CashOutActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        IncomeContract.IncomeView {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * The page last requested, starting at 1. Load-more raises it, a failed load-more lowers it
     * again, and a refresh resets it to 1.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    private CashOutAdapter cashOutAdapter;

    @Inject
    IncomePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_out;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void injectComponent( AppComponent appComponent ) {
        IncomeComponentImpl.builder().baseComponent(appComponent).build().injectCashOut(this);
    }

    @Override
    protected void initData() {
        presenter.attachView(this);
        onRefresh();
    }

    @Override
    protected void initView() {
        initToolbar(mToolbar, true, getString(R.string.cash_out_details));
        mRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        // The user must pull 320 pixels before a refresh starts.
        mRefreshLayout.setDistanceToTriggerSync(320);
        mRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // One span laid out vertically, so the items form a single column.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        cashOutAdapter = new CashOutAdapter(null);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        cashOutAdapter.setOnLoadMoreListener(this, mRecyclerView);
        cashOutAdapter.setLoadMoreView(new LoadMoreView());
        mRecyclerView.setAdapter(cashOutAdapter);

        cashOutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter, View view, int position ) {

            }
        });
    }

    /**
     * Paging restarts at page 1 and the spinner shows before the request is sent, so
     * showCashOutList replaces the list instead of appending to it.
     */
    @Override
    public void onRefresh() {
        pageNumber = 1;
        pageSize = 10;
        setRefreshing(true);
        presenter.loadCashOut(UserLogin.getUserLogin().getUserId(), pageNumber, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        pageNumber++;
        presenter.loadCashOut(UserLogin.getUserLogin().getUserId(), pageNumber, pageSize);
    }

    @Override
    public void showContent() {
        setRefreshing(false);
        // A load-more still pending here did not deliver its page, so step back and let it retry.
        if (cashOutAdapter.isLoading()) {
            pageNumber--;
            cashOutAdapter.loadMoreFail();
        }

        // This check runs on every showContent call, so the no_wifi dialog opens whenever the
        // device reports no network.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showIngotDetails( List<IngotDetail> detailList ) {

    }

    @Override
    public void showCashDetails( List<CashDetail> detailList ) {

    }

    @Override
    public void showCashOutList( List<CashOut> cashOutList ) {
        // An empty first page means there are no records, so the no-record view is shown. An empty
        // later page still takes the append path, where it can end loading.
        if (cashOutList.size() > 0 || pageNumber != 1) {
            if (pageNumber == 1) {
                cashOutAdapter.setNewData(cashOutList);
                // A first page shorter than pageSize means there is nothing more to load. For
                // example, 6 rows against a pageSize of 10.
                if (cashOutAdapter.getData().size() < pageSize) {
                    cashOutAdapter.loadMoreEnd();
                }
            } else {
                cashOutAdapter.addData(cashOutList);
                cashOutAdapter.loadMoreComplete();
                // The average number of rows per loaded page decides whether more pages exist.
                // With integer division, 24 rows after page 3 gives 8, which is below 10, so
                // loading ends. 30 rows after page 3 gives 10, so more pages stay available.
                if (cashOutAdapter.getData().size() / pageNumber < pageSize) {
                    cashOutAdapter.loadMoreEnd();
                }
            }
        } else {
            cashOutAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_no_record, null));
        }
    }

    @Override
    public void showEmpty() {
        setRefreshing(false);
    }

    /**
     * The change is posted to the refresh layout's message queue, so the spinner is updated on the
     * UI thread after any work already pending there.
     */
    public void setRefreshing( final boolean refreshing ) {
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }
}
