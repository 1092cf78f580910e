/*
 * Shows one ranking tab: pages of BookRanking for one rank type and period, in a single-column
 * list with pull-to-refresh and load-more. onRefresh resets to page 1, and onLoadMoreRequested
 * moves to the next page. Both ask RankingPresenter for data. showBooks reads pageNum to decide
 * whether to replace the list, append to it or show an empty view. A DayTypeEvent from the
 * activity's menu changes the period and reloads from page 1.
 */
package com.selnovik.xuetang.ranking;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.view.CustomLoadMoreView;
import com.selnovik.xuetang.view.CustomRefreshLayout;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TypeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, RankingContract.RankingView {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    CustomRefreshLayout freshLayout;
    @Inject
    RankingPresenter presenter;

    private BookRankingAdapter adapter;
    private Context context2;
    private int rankType;
    private int dayType;
    /**
     * 1-based page last requested. showBooks reads it when results arrive, so it must describe the
     * request that produced them.
     */
    private int pageNum = 1;
    /**
     * Page size, and also the threshold for ending load-more after a short first page.
     */
    private int pageSize = 10;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        context2 = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Without arguments, as when the fragment is not made through newInstance, rankType and
        // dayType stay 0.
        if (getArguments() != null) {
            rankType = getArguments().getInt("rankType");
            dayType = getArguments().getInt("dayType");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter may be null if injection never ran.
        if (presenter != null) {
            presenter.detachView();
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the rank type and period in arguments, which onCreate reads back.
     */
    public static TypeFragment newInstance(int type, int dayType) {

        TypeFragment f = new TypeFragment();
        Bundle args = new Bundle();
        args.putInt("rankType", type);
        args.putInt("dayType", dayType);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {
        // Injects the presenter through the ranking component.
        DaggerRankingComponent.builder().module(appComponent).build().injectTypeFragment(this);
    }

    @Override
    protected void loadData() {
        // Attach before the first request so its result can reach showBooks.
        presenter.attachView(this);
        onRefresh();
    }

    @Override
    protected void initView() {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Must stay a StaggeredGridLayoutManager, because BookRankingActivity.scrollToTop casts to
        // that type. One span gives a single column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Starts with no data; showBooks fills it.
        adapter = new BookRankingAdapter(null);
        recyclerView.setAdapter(adapter);
        // Load-more is triggered as this recyclerView scrolls near the end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());

        // 设置下拉刷新进度圆圈的背景色
        freshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 设置下拉刷新进度圆圈的出现位置 distance 代表下拉动画距离
        freshLayout.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                        , 24, getResources().getDisplayMetrics()));
        // 设置下拉刷新进度圆圈的颜色
        freshLayout.setColorSchemeResources(android.R.color.holo_purple
                , android.R.color.holo_blue_bright
                , android.R.color.holo_orange_light
                , android.R.color.holo_red_light);
        // 设置刷新动作监听器
        freshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Every refresh restarts at page 1 with 10 items per page.
        pageNum = 1;
        pageSize = 10;
        // The spinner is turned off again in showContent or showEmpty.
        setRefreshing(true);
        // The user's stored choice from AppSettingsStore is passed as a request filter.
        presenter.loadBookRanking(rankType, dayType, AppSettingsStore.getInstance().getUserChooseSex(), pageNum, pageSize);
    }


    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so showBooks treats the reply as page 2 or
        // later and appends it.
        pageNum += 1;
        presenter.loadBookRanking(rankType, dayType, AppSettingsStore.getInstance().getUserChooseSex(), pageNum, pageSize);
    }

    @Override
    public void showBooks(List<BookRanking> bookRankingList) {

        // An empty first page clears to the empty view. An empty later page falls to the append
        // branch, which adds nothing and completes the load.
        if (bookRankingList.size() <= 0 && pageNum == 1) {
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_no_record, null));
        } else if (pageNum == 1) {
            adapter.setNewData(bookRankingList);
            // A short first page means there are no more. Example: 7 items with pageSize 10 ends
            // load-more at once.
            if (adapter.getData().size() < pageSize) {
                adapter.loadMoreEnd();
                recyclerView.scrollToPosition(0);
            }
        } else {
            adapter.addData(bookRankingList);
            adapter.loadMoreComplete();
            // Load-more stops after page 10, which is 100 items at the default size, even if more
            // exist.
            if (pageNum >= 10) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showContent() {
        // The spinner stops first. The network check needs an attached activity, so it is skipped
        // after detach.
        setRefreshing(false);
        if (getActivity() == null) {
            return;
        }
        if (!NetworkUtils2.getInstance().isNetworkAvailable(getActivity())) {
            new MessageDialog(getActivity())
                    .setMessage(getResources().getString(R.string.no_wifi))
                    .show();
        }
    }

    @Override
    public void showEmpty() {
        setRefreshing(false);
    }

    /**
     * Posts to the view's message queue so the change runs on the UI thread. The null check
     * repeats inside because the view may be unbound before the runnable runs.
     */
    public void setRefreshing(final boolean refreshing) {
        if (freshLayout != null) {
            freshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (freshLayout != null) {
                        freshLayout.setRefreshing(refreshing);
                    }
                }
            });
        }
    }

    /**
     * BookRankingActivity uses this to scroll the list to the top when a tab is reselected.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Delivered on the main thread. sticky=true would also replay an event sent with postSticky at
     * registration, but the activity uses plain post, so only events sent while registered arrive.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDayTypeEvent(DayTypeEvent event) {
        // The new period applies to this and later requests, starting again from page 1.
        dayType = event.getDayType();
        onRefresh();
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_type;
    }

    /**
     * Rank types are handled by BookRankingActivity; this fragment ignores them.
     */
    @Override
    public void showRankTypes(List<RankType> bookRankTypes) {

    }
}
