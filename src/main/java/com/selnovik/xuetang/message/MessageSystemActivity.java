/*
 * Shows the logged-in user's system messages as a paged, pull-to-refresh list. The presenter is
 * injected in setupComponent, attached in initToolbar and detached in onDestroy. In between,
 * onRefresh and onLoadMoreRequested ask it for pages, and it answers through showSystemMessages,
 * showContent or showEmpty. pageIndex is the shared state: every callback reads it to decide
 * whether to replace the list, append to it, or roll back a failed page. All other view callbacks
 * are left empty.
 */
package com.selnovik.xuetang.message;

import android.content.Context;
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
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CustomLoadMoreView;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 系统消息
 */
public class MessageSystemActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, MessageContract.MessageView {

    /**
     * Filled by the component in setupComponent; initToolbar uses it without a null check, so
     * injection must come first.
     */
    @Inject
    MessagePresenter presenter;

    private MessageSystemAdapter adapter;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Page number of the most recent request, starting at 1; showContent moves it back by one
     * after a later page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerMessageComponent.builder().baseComponent(appComponent).build().injectSystemActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_system;
    }

    @Override
    protected void initToolbar() {
        // Attaching before initRecyclerView matters, because that method ends in onRefresh, which
        // starts loading at once and needs a view to deliver results to.
        presenter.attachView(this);
        setupToolbar(toolbar, true, getResources().getString(R.string.message_system));
        initRecyclerView();
    }

    protected void initRecyclerView() {
        //设置下拉刷新各个状态的颜色
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        //设置手指在屏幕下拉多少距离触发下拉刷新
        refreshLayout.setDistanceToTriggerSync(320);
        //设置下拉刷新的进度条背景颜色为白色
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        //设置下拉刷新监听器
        refreshLayout.setOnRefreshListener(this);

        adapter = new MessageSystemAdapter(null);
        //启动加载更多监听器
        adapter.setOnLoadMoreListener(this, recyclerView);
        //设置加载更多视图
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Loads the first page immediately, so the screen does not wait for a pull gesture.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showContent() {
        setRefreshing(false);
        // After a later page, moving pageIndex back makes the next load-more ask for the same page
        // again. For example, a failure while requesting page 3 leaves pageIndex at 2, and the
        // retry increments it to 3.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        if (!NetworkUtils2.getInstance().isWifiConnected(this)) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
        setRefreshing(false);
    }

    @Override
    public void showChatRemind(MessageHasRemindChat response) {

    }

    @Override
    public void showIyooRemind(MessageHasRemindIyoo response) {

    }

    @Override
    public void showPraiseRemind(MessagePraiseRemindCleanBean response) {

    }

    @Override
    public void showBaseResult(BaseBean bean) {

    }

    @Override
    public void showSystemMessages(List<MessageSystemBean> response) {
        // response must be non-null. An empty first page shows the empty view instead of rows,
        // while an empty later page falls through to the append branch.
        if (response.size() <= 0 && pageIndex == 1) {//无消息
            View emptyView = LayoutInflater.from(this).inflate(R.layout.item_no_message, null);
            adapter.setEmptyView(emptyView);
        } else {
            if (pageIndex == 1) {
                // A first page replaces all rows, so a refresh discards earlier pages; fewer than
                // pageSize rows means no further page is loaded.
                adapter.setNewData(response);
                if (adapter.getData().size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.addData(response);
                adapter.loadMoreComplete();
                // Integer division estimates whether the latest page was full. With 25 rows at
                // pageIndex 3, 25 / 3 = 8 < 10, so loading stops; with 30 rows the result is 10,
                // so loading continues.
                if (adapter.getData().size() / pageIndex < pageSize) {
                    adapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void showPraiseList(List<MessageCommentBackPraiseBean> response) {

    }

    @Override
    public void hideChatRemind(MessageHasRemindChat response) {

    }

    @Override
    public void hideIyooRemind(MessageHasRemindIyoo response) {

    }

    @Override
    public void clearPraiseRemind(MessagePraiseRemindCleanBean response) {

    }

    @Override
    public void hidePraiseList(List<MessageCommentBackPraiseBean> response) {

    }

    @Override
    public void updateChatRemind(MessageHasRemindChat response) {

    }

    @Override
    public void updateIyooRemind(MessageHasRemindIyoo response) {

    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes showSystemMessages replace the list rather than append to it.
        pageIndex = 1;
        pageSize = 10;
        setRefreshing(true);
        if (UserLogin.hasLogin()) {
            presenter.loadSystemRemindList(UserLogin.getUserLogin().getUserId(), String.valueOf(pageIndex), String.valueOf(pageSize));
            // Every refresh also calls cleanSystemRemind with the same user id.
            presenter.cleanSystemRemind(UserLogin.getUserLogin().getUserId());
        } else {
            // Without a login, no request is sent; instead the login screen opens and receives
            // this activity's class name.
            ActivityNavigator.getInstance().openMultipleLogin((Context) this, ClassNameUtils.getInstance().getClassName(MessageSystemActivity.class), (Map) null);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so showSystemMessages and showContent see the page just
        // asked for.
        pageIndex++;
        presenter.loadSystemRemindList(UserLogin.getUserLogin().getUserId(), String.valueOf(pageIndex), String.valueOf(pageSize));
    }

    public void setRefreshing(final boolean isRefresh) {
        // Posting to the layout's message queue applies the change later on the UI thread, not
        // during the current call.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(isRefresh);
            }
        });
    }
}
