/*
 * Full-screen donation record list for the book whose id arrives in the "bookId" intent extra.
 * initData attaches the view to DonatePresenter and reads the id. initView then builds the list
 * and starts the first refresh. Pull-to-refresh and the adapter's load-more callback both request
 * pages from the presenter, which answers through showBookDonateList. The page number decides
 * whether a response replaces the rows, extends them or stops further loading.
 */
package com.selnovik.xuetang.fans;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.view.CustomLoadMoreView;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import javax.inject.Inject;

/**
 * 打赏记录列表页面
 */
public class DonateListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener, DonateContract.DonateView {
    @Inject
    DonatePresenter presenter;

    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private int page = 1;
    private int pageSize = 10;
    /**
     * Null if the launching intent has no "bookId" extra; it is then passed to the presenter as
     * null.
     */
    String bookId;
    private DonateListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_donate_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void inject(AppComponent appComponent) {
        DaggerDonateComponent.builder()
                .setAppComponent(appComponent)
                .build()
                .injectDonateListActivity(this);
    }

    @Override
    protected void initData() {
        // initView's onRefresh uses both the presenter and bookId, so this setup has to run before
        // initView.
        presenter.attachView(this);
        setupToolbar(toolbar, true, getResources().getString(R.string.donate_record));
        bookId = getIntent().getStringExtra("bookId");
    }

    @Override
    protected void initView() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        refreshLayout.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);
        adapter = new DonateListAdapter(null);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A staggered grid with one span behaves as a single vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Loads page 1 as soon as the list is built.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Returning to page 1 makes the next response replace the current rows.
        page = 1;
        pageSize = 10;
        showRefreshing(true);
        presenter.loadBookDonateList(bookId, page, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so the response is appended rather than replacing the
        // rows.
        page += 1;
        presenter.loadBookDonateList(bookId, page, pageSize);
    }

    public void showRefreshing(boolean pullToRefresh) {
        // refreshLayout is used without a null check, so this must only run while the views are
        // bound.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(pullToRefresh);
            }
        });
    }

    @Override
    public void showContent() {
        showRefreshing(false);
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.no_wifi))
                    .show();
        }
    }

    @Override
    public void showEmpty() {
        showRefreshing(false);
    }

    @Override
    public void showBookDonateList(BookDonateList bookDonateList) {
        // An empty first page only sets the no-record view; rows already present are left as they
        // are.
        if (bookDonateList.getList().size() <= 0 && page == 1) {
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_no_record, null));
        }else if (page == 1) {
            adapter.setNewData(bookDonateList.getList());
            // Fewer rows than pageSize on page 1, for example 4 of 10, ends load-more at once.
            if (adapter.getData().size() < pageSize) {
                adapter.loadMoreEnd();
            }
        }else {
            adapter.addData(bookDonateList.getList());
            adapter.loadMoreComplete();
            // Integer average rows per page. For example, 10+3 = 13 rows on page 2 gives 13/2 = 6
            // < 10, so loading stops.
            if (adapter.getData().size() / page < pageSize) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showUserLevel(UserLevel userLevel) {

    }
}
