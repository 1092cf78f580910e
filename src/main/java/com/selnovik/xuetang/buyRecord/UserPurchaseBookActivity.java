/*
 * Screen that lists the logged-in user's book purchases page by page, with pull-to-refresh and
 * load-more. loadData attaches the screen as the presenter's view and requests page 1. The
 * presenter answers through showPurchaseBooks, through showContent on failure and through
 * showEmpty on completion. pageIndex is shared state: onRefresh resets it, onLoadMoreRequested
 * advances it before the request, and showContent steps it back when a later page fails, so the
 * next load-more retries that same page.
 */
package com.selnovik.xuetang.buyRecord;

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

public class UserPurchaseBookActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, UserPurchaseBookContract.View2 {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.bookPurchaseRecordRecyclerView)
    RecyclerView bookPurchaseRecordRecyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private UserPurchaseBookAdapter adapter;
    @Inject
    UserPurchaseBookPresenter presenter;
    /**
     * 1-based number of the most recently requested page; 1 replaces the list, while larger values
     * append to it.
     */
    private int pageIndex = 1;
    /**
     * Rows requested per page, and also the threshold below which a page counts as the last one.
     */
    private int pageSize  = 10;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bookpurchase_record;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because presenter is set only once injection has run.
        if (presenter != null){
            presenter.detachView();
        }
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {
        DaggerUserPurchaseBookComponent.builder().setBaseComponent(appComponent)
                .build()
                .injectActivity(this);
    }

    @Override
    protected void loadData() {
        // The view is attached before the first request so the presenter's callbacks have a view
        // to report to.
        presenter.attachView(this);
        onRefresh();
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar, true, getResources().getString(R.string.bookPurchase_record));
        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        refreshLayout.setDistanceToTriggerSync(320);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);

        refreshLayout.setOnRefreshListener(this);
        // The adapter starts with no data; rows arrive later through showPurchaseBooks.
        adapter = new UserPurchaseBookAdapter(null);
        adapter.setOnLoadMoreListener(this,bookPurchaseRecordRecyclerView);
        adapter.setLoadMoreView(new LoadMoreView());
        bookPurchaseRecordRecyclerView.setAdapter(adapter);
        bookPurchaseRecordRecyclerView.setItemAnimator(new DefaultItemAnimator());
        bookPurchaseRecordRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        pageSize =10;
        showLoading(true);
        // The user id is stored as text and parsed here; a non-numeric id throws
        // NumberFormatException.
        presenter.loadPurchaseBooks(Integer.parseInt(UserLogin.getUserLogin().getUserId()),pageIndex,pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is advanced before the request so showPurchaseBooks knows which page the
        // results belong to; showContent undoes the step if the request fails.
        pageIndex ++;
        presenter.loadPurchaseBooks(Integer.parseInt(UserLogin.getUserLogin().getUserId()),pageIndex,pageSize);
    }

    @Override
    public void showContent() {
        showLoading(false);
        // Only a failed load-more rolls back pageIndex and marks the adapter's load-more as
        // failed. A failed page-1 refresh just stops the spinner.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        // When the device reports no network, a dialog with the no_wifi text is shown in addition
        // to the failure handling.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
        showLoading(false);
    }

    public void showLoading(final boolean loading) {
        // setRefreshing is posted to the layout's message queue, so it runs on the UI thread after
        // any work already queued there.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(loading);
            }
        });
    }

    @Override
    public void showPurchaseBooks(List<UserPurchaseBook> books) {
        // An empty first page shows the no-record view. An empty later page falls to the else
        // branch, appends nothing, and is then judged by the average check below.
        if(books.size() <= 0 && pageIndex == 1){
            View view = LayoutInflater.from(this).inflate(R.layout.item_no_record,null);
            adapter.setEmptyView(view);
        }else {
            if(pageIndex == 1){
                adapter.setNewData(books);
            }else {
                adapter.addData(books);
                adapter.loadMoreComplete();
            }

            if(pageIndex == 1){
                // On the first page, fewer than pageSize rows (for example 7 of 10) means there is
                // no further page, so load-more is ended.
                if(adapter.getData().size() < pageSize){
                    adapter.loadMoreEnd();
                }
            }else {
                // Later pages compare the average rows per loaded page with pageSize. With 2 pages
                // holding 10 and 4 rows, 14 / 2 is 7 in integer division, which is under 10, so
                // load-more ends. With 10 and 10, the result is 10 and load-more stays open.
                if(adapter.getData().size() / pageIndex < pageSize){
                    adapter.loadMoreEnd();
                }
            }

        }

    }
}
