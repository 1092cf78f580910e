/*
 * Shows a paged list of cash details with pull-to-refresh and load-more. Injection creates the
 * IncomePresenter, then loadData attaches this fragment as the presenter's view and starts a
 * refresh. The presenter answers through showCashDetails for data, showEmpty on completion and
 * showContent on error. The page and pageSize fields are shared between requests and results, and
 * page decides whether results replace or extend the list and when load-more stops.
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

public class IncomeMoneyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, IncomeContract.IncomeView {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    @Inject
    IncomePresenter presenter;

    private CashDetailAdapter adapter;
    /**
     * Page number of the latest request, starting at 1. It is raised before a load-more request
     * and stepped back in showContent when that request fails.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_income_money;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because presenter is only set once initPresenter has run.
        if (presenter != null) presenter.detachView();
    }

    @Override
    protected void initPresenter(AppComponent baseComponent) {
        // Each call builds a fresh component, which also yields a fresh presenter for this
        // fragment.
        IncomeComponentImpl.builder().baseComponent(baseComponent).build().injectMoney(this);
    }

    @Override
    protected void loadData() {
        // The view is attached before the refresh, so the presenter has somewhere to deliver the
        // results.
        presenter.attachView(this);
        onRefresh();
    }

    @Override
    protected void initView() {
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), android.R.color.holo_purple),
                ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright),
                ContextCompat.getColor(getActivity(), android.R.color.holo_orange_light),
                ContextCompat.getColor(getActivity(), android.R.color.holo_red_light));
        mRefreshLayout.setDistanceToTriggerSync(320);// 手指拖动下拉刷新的距离
        mRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new CashDetailAdapter(null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new LoadMoreView());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes showCashDetails replace the list instead of appending to it.
        page = 1;
        pageSize = 10;
        setRefreshing(true);
        presenter.loadCashDetails(UserLogin.getUserLogin().getUserId(), page, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request, so the result handler sees the page that was asked
        // for.
        page++;
        presenter.loadCashDetails(UserLogin.getUserLogin().getUserId(), page, pageSize);
    }

    @Override
    public void showCashDetails(List<CashDetail> data) {
        // An empty first page shows the no-record layout. An empty later page goes to the append
        // branch, where the size check ends load-more.
        if (data.size() <= 0 && page == 1) {
            adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_no_record, null));
        } else {
            if (page == 1) {
                adapter.setNewData(data);
                // A first page shorter than pageSize means there is no more data. For example, 7
                // items with pageSize 10 ends load-more at once.
                if (adapter.getData().size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.addData(data);
                adapter.loadMoreComplete();
                // Integer average of items per loaded page. For example, page 3 with 25 items
                // gives 25 / 3 = 8, which is below 10, so load-more ends; page 2 with 20 items
                // gives 10, which keeps it open.
                if (adapter.getData().size() / page < pageSize) {
                    adapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void showContent() {
        setRefreshing(false);
        // showContent is the presenter's error path. On a failed load-more the page is stepped
        // back so the next request repeats it, and the adapter shows its failure state.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
        boolean flag = NetworkUtils2.getInstance().isNetworkAvailable(getActivity());
        if (!flag) {
            new MessageDialog(getActivity())
                    .setMessage(getResources().getString(R.string.no_wifi))
                    .show();
        }
    }

    @Override
    public void showEmpty() {
        setRefreshing(false);
    }

    public void setRefreshing(final boolean isRefreshing) {
        // Posting puts the change on the refresh layout's message queue, so it runs on the UI
        // thread after work already queued.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(isRefreshing);
            }
        });
    }

    /**
     * Left empty because this fragment only requests cash details, so the other callbacks of the
     * contract have nothing to show here.
     */
    @Override
    public void showCashOutList(List<CashOut> data) {

    }

    @Override
    public void showIngotDetails(List<IngotDetail> data) {

    }
}
