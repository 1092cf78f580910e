/*
 * Shows the user's read-ticket records as a paged list with pull-to-refresh and load-more.
 * initData creates and attaches the presenter, then requests the first page. onRefresh and
 * onLoadMoreRequested ask the presenter for a page, and the presenter answers through showTickets,
 * onNoWifi or onRequestFinished. pageNum and pageSize are shared between the request methods and
 * showTickets, which uses them to decide whether more pages remain.
 */
package com.selnovik.xuetang.book.component.activity.ticketrecord;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.ReadTicketModel;
import com.selnovik.xuetang.book.component.data.BookRouter;
import com.selnovik.xuetang.book.component.databinding.ReadTicketActivityBinding;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.config.AppSettings;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.toprefreshlayout.CommonLoadMoreView;

import java.util.List;

/**
 * @Desc 用户阅读券获取记录
 */
 public class UserReadTicketListActivity extends BaseAppActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        ReadTicketContract.ReadTicketView {
    ReadTicketActivityBinding binding;
    ReadTicketPresenter presenter;
    /**
     * The page currently requested, counted from 1. onRefresh resets it, onLoadMoreRequested
     * raises it, and onNoWifi lowers it again when a later page fails.
     */
    private int pageNum=1;
    private int pageSize =10;
    private ReadTicketListAdapter ticketAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter!=null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.component_book_activity_read_ticket);
    }

    @Override
    protected void initData() {
        // The presenter must exist before onRefresh runs, because onRefresh calls it at once to
        // load page 1.
        presenter=new ReadTicketPresenter(this);
        presenter.attachView(this);
        onRefresh();
        bindShareButton();

    }

    private void bindShareButton() {
        binding.ruleButton.setOnClickListener(view ->{
            BookRouter.getInstance().openUrl(this, getString(R.string.read_tickey_title), AppSettings.getRuleUrl(),null);
        });
    }

    @Override
    protected void initView() {
        initToolbar(binding.toolbar, true, getResources().getString(R.string.read_tickey_title));
        String ticketNum = getIntent().getStringExtra("readTicket");
        // The ticket count comes from the "readTicket" intent extra and is inserted into the
        // read_tickey_num format string.
        binding.ticketNum.setText(String.format(getResources().getString(R.string.read_tickey_num),ticketNum));
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        // The distance in pixels the user must pull before a refresh fires.
        binding.refreshLayout.setDistanceToTriggerSync(320);
        binding.refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        binding.refreshLayout.setOnRefreshListener(this);
        // The adapter starts with no data; rows arrive through showTickets. Registering the
        // load-more listener with the recycler view lets the adapter call onLoadMoreRequested when
        // the end of the list is reached.
        ticketAdapter=new ReadTicketListAdapter(null);
        ticketAdapter.setOnLoadMoreListener(this, binding.recyclerView);
        ticketAdapter.setLoadMoreView(new CommonLoadMoreView());
        binding.recyclerView.setAdapter(ticketAdapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void onRefresh() {
        pageNum=1;
        pageSize=10;
        showRefreshing(true);
        presenter.loadTickets(UserLogin.getUserLogin().getUserId(), pageNum, pageSize);
    }

    @Override
    public void onNoWifi() {
        showRefreshing(false);
        // Only a failed later page is rolled back. pageNum is decremented so the next load-more
        // retries the same page, and the adapter is told the load failed. A failed first page
        // keeps pageNum at 1.
        if (pageNum > 1) {
            pageNum--;
            ticketAdapter.loadMoreFail();
        }
        if (!NetworkUtils2.getInstance().isWifiConnected(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void onRequestFinished() {
        showRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        presenter.loadTickets(UserLogin.getUserLogin().getUserId(), pageNum, pageSize);
    }

    public void showRefreshing(boolean refresh) {
        // Posted to the refresh layout, so the spinner state is set from the view's message queue
        // rather than inline.
        binding.refreshLayout.post(() ->{
            binding.refreshLayout.setRefreshing(refresh);
        });
    }

    @Override
    public void showTickets(List<ReadTicketModel> tickets) {
        // An empty first page shows the no-record layout as the adapter's empty view.
        if (tickets.size()<=0&&pageNum==1){
            View emptyView = LayoutInflater.from(this).inflate(R.layout.component_book_item_no_record, null);
            ticketAdapter.setEmptyView(emptyView);
        }else {
            if (pageNum == 1) {
                ticketAdapter.setNewData(tickets);
                // A first page shorter than pageSize means nothing more exists, so load-more is
                // ended. For example, 7 tickets with pageSize 10 stop paging.
                if (ticketAdapter.getData().size() < pageSize)
                    ticketAdapter.loadMoreEnd();
            } else {
                ticketAdapter.addData(tickets);
                ticketAdapter.loadMoreComplete();
                // The average number of rows per loaded page decides the end. With pageNum 3 and
                // 25 rows in total, 25 / 3 = 8, which is below 10, so paging stops. With 30 rows
                // the average is 10 and paging continues.
                if ((ticketAdapter.getData().size() / pageNum) < pageSize)
                    ticketAdapter.loadMoreEnd();
            }
        }
    }
}
