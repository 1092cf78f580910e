/*
 * Shows a paged list of accept records with two summary counts for the logged-in user, using
 * pull-to-refresh and load-more. loadData attaches the presenter, fills the counts from the
 * goldMedalMaster argument and requests page 1. Refresh resets paging to page 1, and load-more
 * advances pageNum before asking for the next page. Results arrive in showAcceptList, which uses
 * pageNum to pick between the empty view, replacing the data and appending to it. showContent and
 * showEmpty stop the refresh and load-more indicators.
 */
package com.selnovik.xuetang.userCenter;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.AchieveTask;
import com.selnovik.xuetang.view.LoadMoreView;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import javax.inject.Inject;

public class OffspringFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, UserCenterContract.View2 {

    @Bind(R.id.disciple)
    TextView disciple;

    @Bind(R.id.disciple_num)
    TextView discipleNum;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AcceptListAdapter adapter;
    /**
     * Page last requested, starting at 1, and showAcceptList treats the incoming list as belonging
     * to this page.
     */
    private int pageNum = 1;
    /**
     * Requested page size, which is also the threshold below which a page is taken as the last
     * one.
     */
    private int pageSize = 10;
    private GoldMedalMaster goldMedalMaster;

    @Inject
    UserCenterPresenter presenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips detaching when no presenter was injected.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {
        DaggerUserCenterComponent.builder()
                .setBaseComponent(appComponent)
                .build()
                .injectOffspringFragment(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_offspring;
    }

    @Override
    protected void loadData() {
        presenter.attachView(this);

        // getArguments must be non-null here, while a missing goldMedalMaster entry just leaves
        // the two counters untouched.
        goldMedalMaster = (GoldMedalMaster) getArguments().getSerializable("goldMedalMaster");
        if (goldMedalMaster != null) {
            disciple.setText(String.format(getString(R.string._1_s_several), goldMedalMaster.disciple));
            discipleNum.setText(String.format(getString(R.string._1_s_yuan), goldMedalMaster.discipleNum));
        }

        // Logged-out users get no refresh gesture and no request, so the list stays empty.
        if (UserLogin.hasLogin()) {
            refreshLayout.setEnableRefresh(true);
            presenter.loadAcceptList(UserLogin.getUserLogin().getUserId(), "2", pageNum, pageSize);
        } else {
            refreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                if (UserLogin.hasLogin()) {
                    // Refresh restarts paging at page 1 and scrolls to the top so the replaced
                    // data is shown from its start.
                    pageNum = 1;
                    pageSize = 10;
                    recyclerView.scrollToPosition(0);
                    presenter.loadAcceptList(UserLogin.getUserLogin().getUserId(), "2", pageNum, pageSize);
                }
            }
        });

        // The adapter starts with no data, and setOnLoadMoreListener ties load-more to this
        // RecyclerView so onLoadMoreRequested can fire.
        adapter = new AcceptListAdapter(null);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreView());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // One span in a vertical staggered grid gives a single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Passing false stops both the refresh and load-more indicators, while true leaves them
     * running.
     */
    public void finishRefreshing(boolean hasMore) {
        if (!hasMore) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showAcceptList(List<AcceptList> list) {
        // An empty first page shows the no-record view. An empty later page goes to the append
        // branch, where the per-page average falls below pageSize and paging ends.
        if (list.size() <= 0 && pageNum == 1) {
            adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_no_record, null));
        } else if (pageNum == 1) {
            adapter.setNewData(list);
            // A first page shorter than pageSize, for example 7 of 10, means there is nothing more
            // to load.
            if (adapter.getData().size() < pageSize) {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();

            // Compares the average items per loaded page with pageSize, using integer division.
            // After page 3 with 27 items, 27 / 3 = 9 is below 10 and paging ends, while 30 items
            // give 10 and keep it open.
            if (adapter.getData().size() / pageNum < pageSize) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNum advances before the request so showAcceptList sees the new page number when the
        // data returns.
        pageNum++;
        presenter.loadAcceptList(UserLogin.getUserLogin().getUserId(), "2", pageNum, pageSize);
    }

    @Override
    public void showContent() {
        // Stops both indicators, then shows a warning dialog when there is no network connection.
        finishRefreshing(false);
        if (!NetworkUtils.isConnected()) {
            new MessageDialog(getActivity()).setMessage(getActivity().getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
        finishRefreshing(false);
    }

    @Override
    public void showUserMaster(UserMaster master) {

    }

    @Override
    public void showGoldMedalMaster(GoldMedalMaster master) {

    }

    @Override
    public void showAchieveTask(AchieveTask task) {

    }

    @Override
    public void showOssToken(OssTokenGen gen) {

    }

    @Override
    public void showBindThirdPlatform(UserBindThirdPlatform platform) {

    }

    @Override
    public void showUserInfoEdit(UserInfoEdit edit) {

    }
}
