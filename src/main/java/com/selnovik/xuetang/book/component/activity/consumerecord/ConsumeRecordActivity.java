/*
 * Shows the logged-in user's consumption records as a paged, pull-to-refresh list and acts as the
 * view for ConsumeRecordPresenter. A refresh resets to page 1 and a scroll to the list end raises
 * the page, each asking the presenter for that page of the current user's records. Results come
 * back through the view contract, and the page counter decides whether they replace or extend the
 * adapter's data.
 */
package com.selnovik.xuetang.book.component.activity.consumerecord;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.ConsumeRecordDetailModel;
import com.selnovik.xuetang.book.component.activity.model.ConsumeRecordModel;
import com.selnovik.xuetang.book.component.databinding.ConsumeRecordBinding;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.toprefreshlayout.CustomLoadMoreView;

import java.util.List;

public class ConsumeRecordActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, ConsumeRecordContract.ConsumeRecordView {
    ConsumeRecordPresenter presenter;
    ConsumeRecordBinding binding;
    private ConsumeRecordAdapter adapter;

    /**
     * page is the 1-based page last requested; pageSize is the size of a full page and is compared
     * against to detect the last page.
     */
    private int page = 1, pageSize = 10;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is created only in initData, so it can still be null here.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(ConsumeRecordActivity.this, R.layout.component_book_activity_consume_record);
    }

    @Override
    protected void initData() {
        // The view must be attached before onRefresh sends the first request, since its results
        // are delivered to this view.
        presenter = new ConsumeRecordPresenter(ConsumeRecordActivity.this);
        presenter.attachView(this);
        //请求最新数据
        onRefresh();
    }

    @Override
    protected void initView() {
        initToolbar(binding.toolbar, true, getResources().getString(R.string.consume_record));
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, android.R.color.holo_purple), ContextCompat
                .getColor(this, android.R.color.holo_blue_bright), ContextCompat.getColor(this, android.R.color
                .holo_orange_light), ContextCompat.getColor(this, android.R.color.holo_red_light));
        binding.refreshLayout.setDistanceToTriggerSync(320);//手指滑动距离
        binding.refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);//设置背景色
        binding.refreshLayout.setOnRefreshListener(this);// 监听
        // The adapter starts with no data. Registering with the RecyclerView makes it call
        // onLoadMoreRequested when the list is scrolled to its end.
        adapter = new ConsumeRecordAdapter(null);
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // One vertical column, so the grid behaves as a plain list.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }

    public void showRefreshing(final boolean isShow) {
        // Posting queues the change on the UI thread, so it also works when called from initData
        // before the layout has been laid out.
        binding.refreshLayout.post(() -> binding.refreshLayout.setRefreshing(isShow));
    }

    @Override
    public void showConsumeRecordDetails(List<ConsumeRecordDetailModel> consumeRecordDetailModel) {

    }

    @Override
    public void onLoadFailed() {
        showRefreshing(false);
        // Only a failed load-more is rolled back, so the retry asks for the same page. For
        // example, page 3 fails, page becomes 2, and the next load-more requests 3 again.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
        // The dialog appears only when the device has no network connection.
        if (!NetworkUtils2.getInstance().isNetworkConnected(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void onLoadComplete() {
        showRefreshing(false);
    }

    @Override
    public void showConsumeRecords(List<ConsumeRecordModel> model) {
        // An empty first page shows the no-record view. An empty later page goes to the append
        // branch.
        if (model.size() <= 0 && page == 1) {
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.component_book_item_no_record, null));
        } else {
            if (page == 1) {
                adapter.setNewData(model);
                // A first page shorter than pageSize means nothing is left, so load-more is turned
                // off.
                if (adapter.getData().size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.addData(model);
                adapter.loadMoreComplete();
                // This is the average number of items per loaded page. With page 3, 27 items give
                // 9, which is below 10, so load-more ends. 30 items give 10, so it stays on.
                if (adapter.getData().size() / page < pageSize) {
                    adapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page makes showConsumeRecords replace the list instead of appending to it.
        page = 1;
        pageSize = 10;
        showRefreshing(true);
        presenter.loadConsumeRecords(UserLogin.getUserLogin().getUserId(), page, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        presenter.loadConsumeRecords(UserLogin.getUserLogin().getUserId(), page, pageSize);
    }
}
