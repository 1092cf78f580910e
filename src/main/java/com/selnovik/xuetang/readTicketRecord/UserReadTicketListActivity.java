/*
 * Screen that lists the user's read-ticket records page by page. After injection, initData
 * attaches the activity to the presenter and starts a refresh. onRefresh and onLoadMoreRequested
 * ask the presenter for a page, and the presenter calls back showReadTickets with the items,
 * showEmpty when the request completes, or showContent when it fails. pageNumber is shared by
 * these calls: it names the page in flight and decides whether results replace or extend the list.
 */
package com.selnovik.xuetang.readTicketRecord;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.LoadMoreView;
import com.selnovik.xuetang.webView.WebUrls;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class UserReadTicketListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, ReadTicketContract.View2 {

    @Inject
    UserReadTicketPresenter presenter;

    /**
     * 1-based page index: reset to 1 on refresh, raised before each load-more and lowered again
     * when that load fails.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    private ReadTicketListAdapter adapter;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.read_ticket_num)
    TextView readTicketNum;

    @Bind(R.id.text_read_ticket)
    TextView mTextReadTicket;

    @Bind(R.id.readTicketRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.readTicketRecordRecyclerView)
    RecyclerView readTicketRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_ticket;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerUserReadTicketListComponent.builder()
                .setBaseComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initData() {
        // attachView must run before the first load, because the presenter's callbacks reach the
        // screen only while a view is attached.
        presenter.attachView(this);
        onRefresh();
    }

    @OnClick(R.id.text_read_ticket)
    public void clickTextReadTicket() {
        ActivityNavigator.getInstance().openWebView(this,
                getString(R.string.read_tickey_title),
                WebUrls.getReadTicketRuleUrl(), (Map) null);
    }

    @Override
    protected void initViews() {
        setupToolbar(toolbar, true, getResources().getString(R.string.read_tickey_title));
        String readTicket = getIntent().getStringExtra("readTicket");
        readTicketNum.setText(String.format(getResources().getString(R.string.read_tickey_num), readTicket));
        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        // The pull distance is in pixels: 5 * 64 = 320.
        refreshLayout.setDistanceToTriggerSync(5 * 64);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setOnRefreshListener(this);
        adapter = new ReadTicketListAdapter(null);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // user scrolls to the end of the list.
        adapter.setOnLoadMoreListener(this, readTicketRecyclerView);
        adapter.setLoadMoreView(new LoadMoreView());
        readTicketRecyclerView.setAdapter(adapter);
        readTicketRecyclerView.setItemAnimator(new DefaultItemAnimator());
        readTicketRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes showReadTickets replace the list instead of appending to it.
        pageNumber = 1;
        pageSize = 10;
        setRefreshing(true);
        presenter.loadReadTickets(UserLogin.getUserLogin().getUserId(), pageNumber, pageSize);
    }

    @Override
    public void showContent() {
        setRefreshing(false);
        // showContent is the presenter's error path here. A failed load-more undoes the
        // pageNumber++ from onLoadMoreRequested: if page 3 fails, the index returns to 2, so the
        // next scroll asks for page 3 again. The adapter then shows its load-failed state.
        if (pageNumber > 1) {
            pageNumber--;
            adapter.loadMoreFail();
        }
        // After any failure, a dialog with the no_wifi message appears when the device is not on
        // Wi-Fi.
        if (!NetworkUtils2.getInstance().isWifi(this)) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
        // The presenter calls this on completion, so it only stops the spinner; the rows
        // themselves are updated in showReadTickets.
        setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        pageNumber++;
        presenter.loadReadTickets(UserLogin.getUserLogin().getUserId(), pageNumber, pageSize);
    }

    public void setRefreshing(final boolean refreshing) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void showReadTickets(List<ReadTicket> list) {
        // An empty first page shows the no-record view instead of rows.
        if (list.size() <= 0 && pageNumber == 1) {
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_no_record, null));
        } else if (pageNumber == 1) {
            adapter.setNewData(list);
            // Fewer than pageSize items on page 1 means no further pages; for example, 7 of 10
            // ends load-more at once.
            if (adapter.getData().size() < pageSize) {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
            // An average below pageSize items per loaded page marks the last page. With pageSize
            // 10, two full pages plus a third holding 4 items give 24 / 3 = 8 < 10 under integer
            // division, so load-more ends.
            if (adapter.getData().size() / pageNumber < pageSize) {
                adapter.loadMoreEnd();
            }
        }
    }
}
