/*
 * Shows the user's apprentices: two summary counts from the goldMedalMaster argument and a paged
 * list fetched through UserCenterPresenter. After injection, loadData attaches the fragment to the
 * presenter and asks for page 1 when logged in; the presenter answers via showAcceptList,
 * showContent or showEmpty. Pull-to-refresh resets to page 1, reaching the list end requests the
 * next page, and pageNum tells showAcceptList whether to replace or append. The presenter is
 * detached in onDestroy.
 */
package com.selnovik.xuetang.userCenter;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.AchieveTask;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CustomLoadMoreView;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import javax.inject.Inject;

/**我的徒弟
 */

public class DiscipleFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, UserCenterContract.View2 {
    @Bind(R.id.disciple)
    TextView disciple;//徒弟个数
    @Bind(R.id.disciple_num)
    TextView discipleNum;//贡献的缘币
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.btn_wake_up_disciple)
    TextView btnWakeUpDisciple;//唤醒徒弟
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private static final String TAG = LogUtils.getInstance().getTag(DiscipleFragment.class);
    @Inject
    UserCenterPresenter presenter;
    private GoldMedalMaster goldMedalMaster;
    private AcceptListAdapter adapter;
    /**
     * pageNum is the page last requested, starting at 1; pageSize is both the request size and the
     * threshold for detecting the last page.
     */
    private int pageNum =1, pageSize =10;

    @Override
    protected void initPresenter(AppComponent component) {
        // Fills the @Inject presenter field, which is null until this runs.
        DaggerUserCenterComponent.builder()
                .setBaseComponent(component)
                .build()
                .injectDiscipleFragment(this);
    }

    @Override
    protected void loadData() {
        presenter.attachView(this);
        // A missing argument leaves the summary texts untouched; both values are inserted into
        // format strings.
        goldMedalMaster = (GoldMedalMaster) getArguments().getSerializable("goldMedalMaster");
        LogUtils.getInstance().debug(TAG, JSON.toJSONString(goldMedalMaster));
        if (goldMedalMaster != null) {
            disciple.setText(String.format(getString(R.string._1_s_several), goldMedalMaster.accept));
            discipleNum.setText(String.format(getString(R.string._1_s_yuan), goldMedalMaster.acceptNum));
        }
        // Logged-out users get no refresh gesture and no request, so the list stays empty.
        if (UserLogin.hasLogin()) {
            refreshLayout.setEnableRefresh(true);
            presenter.loadAcceptList(UserLogin.getUserLogin().getUserId(), "1", pageNum, pageSize);
        } else {
            refreshLayout.setEnableRefresh(false);
        }

    }

    /**
     * 刷新view
     */
    @Override
    public void showEmpty() {
        // Only stops the refresh and load-more indicators; the list keeps what it had.
        finishRefreshing(false);
    }

    /**
     * 刷新view
     */
    @Override
    public void showContent() {
        finishRefreshing(false);
        // Besides stopping the indicators, warns with a dialog when there is no network
        // connection.
        if (!NetworkUtils.isConnected()) {
            MessageDialog dialog = new MessageDialog(getActivity());
            dialog.setMessage(getActivity().getResources().getString(R.string.no_wifi)).show();
        }

    }



    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {//下拉刷新
                if (UserLogin.hasLogin()) {
                    // Resetting to page 1 makes showAcceptList replace the data instead of
                    // appending, and pageSize is restored to the value the last-page checks
                    // expect.
                    pageNum =1;
                    pageSize = 10;
                    recyclerView.scrollToPosition(0);
                    presenter.loadAcceptList(UserLogin.getUserLogin().getUserId(), "1", pageNum, pageSize);
                }
            }
        });
        adapter = new AcceptListAdapter(null);
        // Scrolling this recyclerView to the end triggers onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    public void finishRefreshing(boolean success) {
        // With success true nothing is stopped; every caller here passes false.
        if (!success) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_disciple;
    }

    /**
     * 添加数据到adapter
     *
     * @param datas 我的徒弟
     */
    @Override
    public void showAcceptList(List<AcceptList> datas) {
        // An empty first page shows the no-record view; an empty later page falls through to the
        // append branch.
        if (datas.size() <= 0 && pageNum == 1) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_no_record, null);
            adapter.setEmptyView(view);
        } else if (pageNum == 1) {
            adapter.setNewData(datas);
            // A first page shorter than pageSize, e.g. 7 of 10, means there are no more pages.
            if (adapter.getData().size() < pageSize) {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.addData(datas);
            adapter.loadMoreComplete();
            // Uses the average row count per loaded page: after page 3 with 10, 10 and 5 rows, 25
            // / 3 = 8 < 10 ends loading, while 30 / 3 = 10 keeps it open.
            if (adapter.getData().size() / pageNum < pageSize) {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // pageNum is advanced before the request so the reply lands in the append branch of
        // showAcceptList.
        pageNum = pageNum + 1;
        presenter.loadAcceptList(UserLogin.getUserLogin().getUserId(), "1", pageNum, pageSize);
    }

    /**
     * 唤醒徒弟
     */
    @OnClick(R.id.btn_wake_up_disciple)
    public void onBtnWakeUpDisciple() {
        ActivityNavigator.getInstance().openWakeUpApprentice(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The null check covers a fragment whose injection never ran.
            presenter.detachView();
        }
    }

    @Override
    public void showOssToken(OssTokenGen token) {

    }

    @Override
    public void showBindThirdPlatform(UserBindThirdPlatform datas) {

    }

    @Override
    public void showUserInfoEdit(UserInfoEdit datas) {

    }

    @Override
    public void showUserMaster(UserMaster userMaster) {

    }

    @Override
    public void showAchieveTask(AchieveTask data) {

    }

    @Override
    public void showGoldMedalMaster(GoldMedalMaster data) {

    }

}
