/*
 * Lists the signed-in user's book purchase records page by page. initData attaches
 * UserPurchaseBookPresenter and requests page 1 for the user id held by UserLogin. Pull-to-refresh
 * restarts at page 1, and reaching the end of the list requests the next page. Replies arrive in
 * showPurchaseRecord, which replaces or appends rows and ends loading on a short page. When the
 * first page is empty, it shows a no-record view instead.
 */
package com.selnovik.xuetang.book.component.activity.buyrecord;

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
import com.selnovik.xuetang.book.component.activity.model.UserPurchaseBookModel;
import com.selnovik.xuetang.book.component.databinding.ComponentBookActivityBookpurchaseRecordBinding;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.toprefreshlayout.CustomLoadMoreView;

import java.util.List;

/**
 * 用户书币消费记录
 *
 */

public class UserPurchaseBookActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener,UserPurchaseBookContract.ConsumeRecordView {
    ComponentBookActivityBookpurchaseRecordBinding binding;
    UserPurchaseBookPresenter presenter;
    /**
     * pageIndex is 1-based. It moves ahead before each load-more request, back after a failed one,
     * and to 1 on refresh.
     */
    private int pageIndex=1,pageSize=10;
    private UserPurchaseBookAdapter adapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initData created the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.component_book_activity_bookpurchase_record);
    }

    @Override
    protected void initData() {
        presenter = new UserPurchaseBookPresenter(this);
        presenter.attachView(this);
        // The presenter is created and attached first because onRefresh sends its request through
        // it.
        onRefresh();
    }

    @Override
    protected void initView() {
        initToolbar(binding.toolbar, true, getResources().getString(R.string.bookPurchase_record));
        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, android.R.color.holo_purple), ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light), ContextCompat.getColor(this, android.R.color.holo_red_light));
        binding.swipeRefreshLayout.setDistanceToTriggerSync(320);// 手指滑动下拉多少像素触发刷新
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);// 设置刷新图标的背景颜色
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        // Starts with no data; rows come only from showPurchaseRecord.
        adapter=new UserPurchaseBookAdapter(null);
        adapter.setOnLoadMoreListener(this,binding.recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        pageSize = 10;
        setRefreshing(true);
        // The user id is stored as a string and must parse as an int, or parseInt throws. It is
        // read from UserLogin again on every request.
        presenter.getPurchaseRecord(Integer.parseInt(UserLogin.getUserLogin().getUserId()),pageIndex,pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so the reply is appended as a later page.
        pageIndex++;
        presenter.getPurchaseRecord(Integer.parseInt(UserLogin.getUserLogin().getUserId()),pageIndex,pageSize);

    }

    @Override
    public void onRequestError() {
        setRefreshing(false);
        if (pageIndex > 1) {
            // Going back one page makes the next load-more ask for the failed page again.
            pageIndex--;
            adapter.loadMoreFail();
        }
        // The dialog is shown only when offline; other failures show no dialog.
        if(!NetworkUtils2.getInstance().isConnected(this)){
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void onRequestComplete() {
        setRefreshing(false);
    }
    public void setRefreshing(boolean refreshing) {
        // Posted so the indicator change runs later on the view's UI-thread queue.
        binding.swipeRefreshLayout.post(() -> binding.swipeRefreshLayout.setRefreshing(refreshing));
    }


    @Override
    public void showPurchaseRecord(List<UserPurchaseBookModel> result) {
        if(result.size()>0||pageIndex!=1){
            if(pageIndex==1){
                adapter.setNewData(result);
                // A first page with fewer than pageSize rows, such as 6, means there is nothing
                // more to load.
                if(adapter.getData().size()<pageSize)
                    adapter.loadMoreEnd();
                }else {
                adapter.addData(result);
                adapter.loadMoreComplete();
                // Dividing the total by the page number estimates the latest page's size. Pages of
                // 10 and then 3 rows give 13 / 2 = 6, which is below 10, so loading ends.
                if(adapter.getData().size()/pageIndex<pageSize)
                    adapter.loadMoreEnd();
                }
        }else {
            // Reached only when page 1 comes back empty; the inflated layout is shown in place of
            // the list rows.
            View emptyView = LayoutInflater.from(this).inflate(R.layout.component_book_item_no_record, null);
            adapter.setEmptyView(emptyView);
        }
    }
}
