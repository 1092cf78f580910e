/*
 * Shows the logged-in user's recharge history as a paged list with pull-to-refresh. initData
 * creates the presenter and starts the first load through onRefresh, and the presenter answers
 * through showRecords, onNoWifi or onRequestFailed. pageNum is the shared paging state. onRefresh
 * resets it to 1 and onLoadMoreRequested raises it before each request. The failure callbacks
 * lower it again, so the next load-more asks for the same page. showRecords reads pageNum to
 * decide whether to replace the list or append to it, and whether more pages remain.
 */
package com.selnovik.xuetang.book.component.activity.rechargerecord;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.RechargeRecordModel;
import com.selnovik.xuetang.book.component.databinding.RechargeRecordActivityBinding;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.toprefreshlayout.CustomLoadMoreView;

import java.util.List;

/**
 * 充值记录class
 */

public class RechargeRecordActivity extends BaseAppActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        RechargeRecordContract.RechargeRecordView {
    /**
     * pageNum is the 1-based page most recently requested; pageSize is the page length and also
     * the threshold for deciding that no further pages exist.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    RechargeRecordPresenter presenter;
    RechargeRecordActivityBinding binding;
    private RechargeRecordAdapter adapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.component_book_activity_recharge_record);
    }

    @Override
    protected void initData() {
        // The view is attached before onRefresh below, because onRefresh calls straight into the
        // presenter.
        presenter = new RechargeRecordPresenter(this);
        presenter.attachView(this);

        //异步获取记录
        onRefresh();
    }

    @Override
    protected void initViews() {
        setupToolbar(binding.toolbar, true, getResources().getString(R.string.recharge_record));

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        binding.swipeRefresh.setDistanceToTriggerSync(320);//手指移动距离触发刷新事件
        binding.swipeRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE);
        binding.swipeRefresh.setOnRefreshListener(this);

        // The adapter starts with no data; showRecords fills it through setNewData or addData.
        adapter = new RechargeRecordAdapter(null);
        // Binding to the RecyclerView makes the adapter call onLoadMoreRequested when the user
        // scrolls to the end of the list.
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        binding.recyclerView.setAdapter(adapter);

        //设置Item增加、移除动画
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置列的数目和展示方式
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        pageSize = 10;
        setRefreshing(true);
        //异步获取记录
        presenter.loadRechargeRecords(Integer.parseInt(UserLogin.getUserLogin().getUserId()), pageNum, pageSize);
    }

    @Override
    public void showRecords(List<RechargeRecordModel> records) {
        setRefreshing(false);
        // Only an empty first page shows the empty view. An empty later page goes to the else
        // branch, appends nothing, and the per-page check then ends loading.
        if (records.size() <= 0 && pageNum == 1) {
            //显示默认空白
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.component_book_item_no_record, null));
        } else {
            if (pageNum == 1) {
                adapter.setNewData(records);
                // A short first page means there is nothing more to fetch; for example, 7 records
                // with pageSize 10 hides the load-more footer.
                if (adapter.getData().size() < pageSize) {
                    //隐藏加载更多
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.addData(records);
                adapter.loadMoreComplete();
                // The integer division gives the average records per page. With 20 records after
                // two full pages, 25 after page 3 gives 25/3 = 8, which is below 10, so loading
                // ends.
                if (adapter.getData().size() / pageNum < pageSize) {
                    adapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request is sent; onNoWifi and onRequestFailed step it
        // back if the request fails.
        pageNum++;
        presenter.loadRechargeRecords(Integer.parseInt(UserLogin.getUserLogin().getUserId()), pageNum, pageSize);
    }

    @Override
    public void onNoWifi() {

        setRefreshing(false);
        // The rollback applies only to load-more pages; a failed refresh keeps pageNum at 1 and
        // only stops the spinner.
        if (pageNum > 1) {
            pageNum--;
            adapter.loadMoreFail();
        }

        // The dialog appears only when the device reports no network; a failure with a network
        // present just stops the spinner.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void onRequestFailed() {
        setRefreshing(false);
        if (pageNum > 1) {
            pageNum--;
            adapter.loadMoreFail();
        }
    }

    public void setRefreshing(boolean isRefreshing) {
        // Posting through the view queues the change on the UI thread, whichever thread calls
        // setRefreshing.
        binding.swipeRefresh.post(() -> binding.swipeRefresh.setRefreshing(isRefreshing));
    }
}
