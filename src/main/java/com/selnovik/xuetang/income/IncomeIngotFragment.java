/*
 * Shows the user's ingot income records as a paged list with pull-to-refresh; it is one of the
 * pages inside the income details pager. loadData attaches the injected IncomePresenter and starts
 * a refresh. onRefresh and onLoadMoreRequested each request one page by user id, page number and
 * size. Results arrive in showIngotDetails, and showContent or showEmpty stop the spinner. The
 * request side and the result side both read pageNumber, so the presenter must answer the page
 * that was most recently requested.
 */
package com.selnovik.xuetang.income;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.view.LoadMoreView;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;

import javax.inject.Inject;

public class IncomeIngotFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        IncomeContract.IncomeView {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * The page last requested, starting at 1. Load-more raises it, a failed load-more lowers it,
     * and a refresh resets it to 1.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private IngotDetailAdapter adapter;
    @Inject
    IncomePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_income_ingot;
    }

    /**
     * Detaches the presenter together with the view, matching the attach in loadData.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initPresenter( AppComponent appComponent ) {
        IncomeComponentImpl.builder().baseComponent(appComponent).build().injectIngot(this);
    }

    @Override
    protected void loadData() {
        presenter.attachView(this);
        onRefresh();
    }

    @Override
    protected void initView() {
        mRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), android.R.color.holo_purple),
                ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright),
                ContextCompat.getColor(getActivity(), android.R.color.holo_orange_light),
                ContextCompat.getColor(getActivity(), android.R.color.holo_red_light));
        // The user must pull 320 pixels before a refresh starts.
        mRefreshLayout.setDistanceToTriggerSync(320);
        mRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new IngotDetailAdapter(null);
        // Reaching the end of the list calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new LoadMoreView());
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter, View view, int position ) {

            }
        });
    }

    /**
     * Starting again at page 1 makes showIngotDetails replace the list instead of appending to it.
     */
    @Override
    public void onRefresh() {
        pageNumber = 1;
        pageSize = 10;
        setRefreshing(true);
        presenter.loadIngotDetails(UserLogin.getUserLogin().getUserId(), pageNumber, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        pageNumber++;
        presenter.loadIngotDetails(UserLogin.getUserLogin().getUserId(), pageNumber, pageSize);
    }

    @Override
    public void showIngotDetails( List<IngotDetail> detailList ) {
        // An empty first page shows the no-record view. An empty later page appends nothing but
        // can still end loading.
        if (detailList.size() > 0 || pageNumber != 1) {
            if (pageNumber == 1) {
                adapter.setNewData(detailList);
                // A first page shorter than pageSize means there is nothing more to load. For
                // example, 7 rows against a pageSize of 10.
                if (adapter.getData().size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.addData(detailList);
                adapter.loadMoreComplete();
                // Integer division gives the average number of rows per page. 20 rows after page 2
                // gives 10, so loading continues. 23 rows after page 3 gives 7, which is below 10,
                // so loading ends.
                if (adapter.getData().size() / pageNumber < pageSize) {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_no_record, null));
        }
    }

    @Override
    public void showCashDetails( List<CashDetail> detailList ) {

    }

    @Override
    public void showCashOutList( List<CashOut> cashOutList ) {

    }

    @Override
    public void showContent() {
        setRefreshing(false);
        // A load-more still pending here did not deliver its page, so step back and let it retry.
        if (adapter != null && adapter.isLoading()) {
            pageNumber--;
            adapter.loadMoreFail();
        }

        // Any showContent call while the device reports no network also opens the no_wifi dialog.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(getActivity())) {
            MessageDialog dialog = new MessageDialog(getActivity());
            dialog.setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
        setRefreshing(false);
    }

    /**
     * Posting moves the spinner change onto the refresh layout's message queue on the UI thread.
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
