/*
 * Shows the chapter-level charges for the one record it was started with, as a paged list with
 * pull-to-refresh and load-more. start packs the record into the intent. loadData reads it back,
 * titles the toolbar with the book name, attaches to the presenter and requests page 1 for that
 * book id. The presenter answers through showDetails or showEmpty, and page and pageSize decide
 * whether more pages can follow.
 */
package com.selnovik.xuetang.consumeRecord;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.view.CustomLoadMoreView;

import java.util.List;

import javax.inject.Inject;

public class ConsumeRecordDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ConsumeRecordContract.ConsumeRecordView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.consumeRecordDetailRecyclerView)
    RecyclerView consumeRecordDetailRecyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Inject
    ConsumeRecordPresenter presenter;

    private ConsumeRecordDetailAdapter adapter;
    private int page = 1;
    private int pageSize = 10;
    /**
     * Set in loadData from the intent, then used for the book id of every request.
     */
    private ConsumeRecord consumeRecord;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * The record travels as an intent extra under the key that loadData reads back.
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context, such as the application
     * context the record list adapter uses.
     */
    public static void start(Context context, ConsumeRecord consumeRecord) {
        Intent intent = new Intent(context, ConsumeRecordDetailActivity.class).
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("consumeRecord", consumeRecord);
        context.startActivity(intent);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerConsumeRecordComponent.builder()
                .setBaseComponent(appComponent).build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consume_record_detail;
    }

    @Override
    protected void loadData() {
        // The extra must be present: otherwise consumeRecord stays null and is dereferenced on the
        // next line.
        if (getIntent().getSerializableExtra("consumeRecord") != null) {
            consumeRecord = (ConsumeRecord) getIntent().getSerializableExtra("consumeRecord");
        }

        // initToolbar is not called at all when bookName is empty.
        if (!TextUtils.isEmpty(consumeRecord.bookName)) {
            initToolbar(toolbar, true, consumeRecord.bookName);
        }

        // Attaching precedes onRefresh so the first response reaches this view.
        this.presenter.attachView(this);

        onRefresh();
    }

    @Override
    protected void initViews() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 24 dp is converted to pixels for the spinner's end offset, for example 48 px at density
        // 2.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        refreshLayout.setColorSchemeResources(android.R.color.holo_purple,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);

        adapter = new ConsumeRecordDetailAdapter(null);
        adapter.setOnLoadMoreListener(this, consumeRecordDetailRecyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        consumeRecordDetailRecyclerView.setAdapter(adapter);
        consumeRecordDetailRecyclerView.setItemAnimator(new DefaultItemAnimator());
        consumeRecordDetailRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void onRefresh() {
        // Back to page 1, so showDetails replaces the data rather than appending to it.
        page = 1;
        pageSize = 10;
        showRefresh(true);

        presenter.loadConsumeDetails(UserLogin.getUserLogin().getUserId(), consumeRecord.bookId, page, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented first, so showDetails compares against the page being answered.
        page++;
        presenter.loadConsumeDetails(UserLogin.getUserLogin().getUserId(), consumeRecord.bookId, page, pageSize);
    }

    @Override
    public void showEmpty() {
        // Only stops the spinner; the list contents stay as they were.
        showRefresh(false);
    }

    @Override
    public void showDetails(List<ConsumeRecordDetail> details) {
        // An empty first page shows the no-record view and returns before touching the data.
        if (details.size() <= 0 && page == 1) {
            View view = LayoutInflater.from(ConsumeRecordDetailActivity.this).inflate(R.layout.item_no_record, null);
            adapter.setEmptyView(view);
            return;
        }

        if (page == 1) {
            adapter.setNewData(details);
            if (adapter.getData().size() < pageSize) {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.addData(details);
            adapter.loadMoreComplete();

            // This is the integer average per loaded page. 25 items after page 3 gives 25 / 3 = 8
            // < 10, which ends load-more; 30 items gives 10 and keeps it on.
            if (adapter.getData().size() / page < pageSize) {
                adapter.loadMoreEnd();
            }
        }
    }

    public void showRefresh(final boolean refresh) {
        // Posted so the change runs after pending layout work on the refresh layout's queue.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refresh);
            }
        });
    }

    @Override
    public void showRecords(List<ConsumeRecord> records) {

    }

    @Override
    public void showContent() {

    }


}
