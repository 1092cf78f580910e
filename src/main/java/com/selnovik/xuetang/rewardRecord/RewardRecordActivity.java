/*
 * Screen that shows a paged list of reward records, with pull-to-refresh and scroll-to-load-more.
 * A refresh resets to page 1, and load-more raises currentPage before asking the presenter. The
 * presenter answers through showRecords with one page, through showEmpty on completion, or through
 * showContent on error. The currentPage and pageSize fields are the state these callbacks share,
 * and showRecords uses them to decide when no further pages exist.
 */
package com.selnovik.xuetang.rewardRecord;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;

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

public class RewardRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, RewardRecordContract.View2 {


    @Inject
    RewardRecordPresenter presenter;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rewardRecordRecyclerView)
    RecyclerView rewardRecordRecyclerView;
    private RewardRecordAdapter adapter;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * 1-based number of the page most recently requested.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            // presenter is still null here if injection never ran.
            presenter.detachView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_record;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // presenter stays null until this runs, and initData calls it directly.
        DaggerRewardRecordComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initData() {

        // Attached before the first load because the presenter's callbacks skip a null view.
        presenter.attachView(this);
        onRefresh();
    }

    @Override
    protected void initView() {

        initToolbar(toolbar, true, getResources().getString(R.string.reward_record));

        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        refreshLayout.setDistanceToTriggerSync(320);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setOnRefreshListener(this);

        // Starts with no data; rows arrive only through showRecords.
        adapter = new RewardRecordAdapter(null);
        adapter.setOnLoadMoreListener(this, rewardRecordRecyclerView);
        adapter.setLoadMoreView(new LoadMoreView());
        rewardRecordRecyclerView.setAdapter(adapter);
        rewardRecordRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // One span laid out vertically, so the records show as a single column.
        rewardRecordRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void onRefresh() {

        currentPage = 1;
        pageSize = 10;
        setRefreshing(true);
        // The stored user id must parse as a decimal int, or parseInt throws before any request is
        // made.
        presenter.loadRewardRecords(
                Integer.parseInt(UserLogin.getUserLogin().getUserId()),
                currentPage,
                pageSize);
    }


    @Override
    public void showRecords(List<RewardRecord> recordList) {
        // An empty page 1 shows the no-record view. A page 1 with data replaces the list and ends
        // load-more if it is short of pageSize, for example 7 rows. Later pages append and compare
        // the average rows per page: after pages of 10, 10 and 4 the size is 24, and 24/3 = 8 <
        // 10, so load-more ends. After 10 and 10, 20/2 = 10 keeps it open, while an empty page 2
        // gives 10/2 = 5 and ends it.
        if (recordList.size() <= 0 && currentPage == 1) {
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_no_record, null));
        } else if (currentPage == 1) {
            adapter.setNewData(recordList);
            if (adapter.getData().size() < pageSize) {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.addData(recordList);
            adapter.loadMoreComplete();
            if (adapter.getData().size() / currentPage < pageSize) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {

        // Raised before the request so that showRecords sees the number of the page being loaded.
        currentPage++;
        presenter.loadRewardRecords(Integer.parseInt(UserLogin.getUserLogin().getUserId()), currentPage, pageSize);
    }

    @Override
    public void showContent() {

        setRefreshing(false);
        // A failed next-page request gives its page back and marks the footer as failed.
        if (currentPage > 1) {
            currentPage--;
            adapter.loadMoreFail();
        }
        // Apart from the page rollback, the only other notice is a dialog, shown when no network
        // is available.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(RewardRecordActivity.this)) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
        // Runs on completion, after any records have already come through showRecords, so it only
        // stops the spinner.
        setRefreshing(false);
    }

    public void setRefreshing(final boolean refreshing) {

        // Posts the change to the layout's message queue instead of applying it immediately.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }
}
