/*
 * Shows the chapter-level consumption entries for one book as a paged, pull-to-refresh list. The
 * book is chosen by the ConsumeRecordModel passed to start. The screen shares
 * ConsumeRecordPresenter and its view contract with the record list, but it calls
 * loadConsumeRecordDetails with the user id and the record's bookId, and it answers through
 * showConsumeRecordDetails. The page counter decides whether a result replaces or extends the
 * list.
 */
package com.selnovik.xuetang.book.component.activity.consumerecord;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.ConsumeRecordDetailModel;
import com.selnovik.xuetang.book.component.activity.model.ConsumeRecordModel;
import com.selnovik.xuetang.book.component.databinding.ConsumeRecordDetailBinding;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.widget.toprefreshlayout.CustomLoadMoreView;

import java.util.List;

public class ConsumeRecordDetailActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, ConsumeRecordContract.ConsumeRecordView {
    ConsumeRecordPresenter presenter;
    ConsumeRecordDetailBinding binding;
    private ConsumeRecordDetailAdapter adapter;
    /**
     * The record that opened this screen. Its bookId scopes every request and its bookName titles
     * the toolbar.
     */
    private ConsumeRecordModel consumeRecord;

    private int page = 1, pageSize = 10;


    /**
     * The record travels as a Serializable extra under the key consumeRecord, which initData reads
     * back. FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context.
     */
    public static void start(Context mContext, ConsumeRecordModel model) {
        mContext.startActivity(
                new Intent(mContext, ConsumeRecordDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("consumeRecord", model));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(ConsumeRecordDetailActivity.this, R.layout.component_book_activity_consume_record_detail);
    }

    @Override
    protected void initData() {
        if (getIntent().getSerializableExtra("consumeRecord")!= null) {
            consumeRecord  = (ConsumeRecordModel) getIntent().getSerializableExtra("consumeRecord");
        }
        // The toolbar title is set only when the book name is non-empty.
        if (!TextUtils.isEmpty(consumeRecord.bookName)) {
            initToolbar(binding.toolbar, true, consumeRecord.bookName);
        }
        // The presenter is attached before onRefresh so the first request's results reach this
        // view.
        presenter = new ConsumeRecordPresenter(ConsumeRecordDetailActivity.this);
        presenter.attachView(this);
        //请求最新数据
        onRefresh();
    }

    @Override
    protected void initView() {
        binding.refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The spinner moves from the top down to 24dp. applyDimension converts dp to pixels, for
        // example 48px at density 2.
        binding.refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright, android.R
                .color.holo_orange_light, android.R.color.holo_red_light);
        binding.refreshLayout.setOnRefreshListener(this);// 监听
        adapter = new ConsumeRecordDetailAdapter(null);
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void onRefresh() {
        // Setting page back to 1 makes showConsumeRecordDetails replace the list rather than
        // append to it.
        page = 1;
        pageSize = 10;
        showRefreshing(true);
        presenter.loadConsumeRecordDetails(UserLogin.getUserLogin().getUserId(), consumeRecord.bookId,page, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request, and onLoadFailed lowers it again if the load fails.
        page++;
        presenter.loadConsumeRecordDetails(UserLogin.getUserLogin().getUserId(), consumeRecord.bookId,page, pageSize);
    }

    @Override
    public void showConsumeRecords(List<ConsumeRecordModel> model) {

    }

    @Override
    public void onLoadComplete() {
        showRefreshing(false);
    }

    @Override
    public void onLoadFailed() {
        // Only a failed load-more is rolled back, so a retry asks for the same page. For example,
        // page 4 fails, page returns to 3, and the retry requests 4.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showConsumeRecordDetails(List<ConsumeRecordDetailModel> models) {
        // An empty first page shows the no-record view instead of list rows.
        if (models.size() <= 0 && page == 1) {
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.component_book_item_no_record, null));
        } else {
            if (page == 1) {
                adapter.setNewData(models);
                if (adapter.getData().size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.addData(models);
                adapter.loadMoreComplete();
                // This is the average number of items per loaded page. With page 2, 15 items give
                // 7, which is below 10, so load-more ends. 20 items give 10, so it stays on.
                if (adapter.getData().size() / page < pageSize) {
                    adapter.loadMoreEnd();
                }
            }
        }
    }

    public void showRefreshing(final boolean isShow) {
        // Posting defers the change to the UI thread's queue, so it also works when called from
        // initData before layout.
        binding.refreshLayout.post(() -> binding.refreshLayout.setRefreshing(isShow));
    }
}
