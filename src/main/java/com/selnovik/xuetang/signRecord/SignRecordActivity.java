/*
 * Shows a paged list of the logged-in user's records, with pull-to-refresh and scroll-triggered
 * loading of further pages. initView sets up the refresh layout and adapter, and initData attaches
 * this view to the injected presenter and starts the first load. The page field is shared between
 * requests and callbacks: onRefresh resets it to 1, onLoadMoreRequested raises it before asking
 * the presenter, and showContent lowers it again when a later page fails. The presenter answers
 * through showSignRecords with data, showContent on error and showEmpty on completion, and it is
 * detached in onDestroy.
 */
package com.selnovik.xuetang.signRecord;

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
import com.selnovik.xuetang.view.CustomLoadMoreView;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;

import javax.inject.Inject;

public class SignRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, SignRecordContract.SignRecordView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.signRecordRecyclerView)
    RecyclerView signRecordRecyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Inject
    SignRecordPresenter presenter;
    private UserSignLogAdapter adapter;
    /**
     * One-based page number that the result callbacks read to tell a first load from an appended
     * page.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_record;
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        SignRecordComponentImpl.builder()
                .apiComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        // Attach before the first load, because the presenter's callbacks only reach a non-null
        // view.
        presenter.attachView(SignRecordActivity.this);
        onRefresh();
    }

    @Override
    protected void initView() {
        // 标题栏
        setupToolbar(toolbar, true, getResources().getString(R.string.sign_record));
        // 刷新
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        // Distance in pixels that the user must pull before onRefresh fires.
        refreshLayout.setDistanceToTriggerSync(320);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setOnRefreshListener(this);
        // 签到记录
        adapter = new UserSignLogAdapter(null);
        adapter.setOnLoadMoreListener(this, signRecordRecyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        signRecordRecyclerView.setAdapter(adapter);
        signRecordRecyclerView.setItemAnimator(new DefaultItemAnimator());
        signRecordRecyclerView.setLayoutManager(
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void onRefresh() {
        // Reset paging so the result is treated as a first page and replaces the list.
        page = 1;
        pageSize = 10;
        showRefreshing(true);
        // The user id is parsed as an int, so a non-numeric id throws NumberFormatException here.
        presenter.loadSignRecords(Integer.parseInt(UserLogin.getUserLogin().getUserId()), page, pageSize);
    }

    @Override
    public void showContent() {
        showRefreshing(false);
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
        // The dialog is shown only when no connection is found, not for other request failures.
        if (!NetworkUtils2.getInstance().isNetworkConnected(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
        // Called on completion, so it only stops the refresh spinner.
        showRefreshing(false);
    }

    @Override
    public void showSignRecords(List<SignRecord> list) {
        // An empty first page shows the placeholder view and leaves the list as it was.
        if (list.size()<=0&&page==1){
            adapter.setEmptyView(LayoutInflater.from(this)
                    .inflate(R.layout.item_no_record,null));
        }else if (page == 1) {
            adapter.setNewData(list);
            // A first page shorter than pageSize means no further page exists, e.g. 7 records with
            // pageSize 10.
            if (adapter.getData().size() < pageSize) {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
            // 平均每页不足一页的数量时，说明已没有更多数据
            if (adapter.getData().size() / page < pageSize) {
                // Integer division on the running total: two pages of 10 and 7 give 17 / 2 = 8 <
                // 10, so loading ends; 10 and 10 give 20 / 2 = 10, so it continues.
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so the callbacks treat the result as an appended page.
        page++;
        presenter.loadSignRecords(Integer.parseInt(UserLogin.getUserLogin().getUserId()), page, pageSize);
    }

    public void showRefreshing(final boolean refreshing) {
        // Posting defers the change to the layout's message queue, so it also applies when called
        // from initData before the view is laid out.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips detaching when injection never set the presenter.
        if(presenter!=null){
            presenter.detachView();
        }
    }
}
