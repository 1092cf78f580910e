/*
 * Shows a book's donation records inside FansActivity, reading the book id from that activity.
 * loadData attaches the view to the injected DonatePresenter and starts a refresh. The presenter
 * calls back into showBookDonateList, showUserLevel, showContent or showEmpty. Pull-to-refresh
 * resets paging to page 1, and the adapter's load-more callback requests the next page, with the
 * current page number deciding whether a response replaces or extends the list. While resumed, the
 * fragment listens on EventBus for a sticky UserState, so a login also reloads the user's level.
 */
package com.selnovik.xuetang.fans;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.login.UserState;
import com.selnovik.xuetang.util.MyScrollView;
import com.selnovik.xuetang.view.CustomLoadMoreView;
import com.selnovik.xuetang.view.CustomRefreshLayout;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打赏页面
 */
public class DonateFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, DonateContract.DonateView {
    @Inject
    DonatePresenter presenter;

    @Bind(R.id.bookDonateLayout)
    LinearLayout bookDonateLayout;

    @Bind(R.id.bookDonateHeader)
    LinearLayout bookDonateHeader;

    @Bind(R.id.donateRecyclerView)
    RecyclerView donateRecyclerView;

    @Bind(R.id.refreshLayout)
    CustomRefreshLayout refreshLayout;

    @Bind(R.id.userCritImage)
    ImageView userCritImage;

    @Bind(R.id.userBatterImage)
    ImageView userBatterImage;

    @Bind(R.id.donateCrit)
    TextView donateCrit;

    @Bind(R.id.donateCritTime)
    TextView donateCritTime;

    @Bind(R.id.donateBatter)
    TextView donateBatter;

    @Bind(R.id.donateBatterTime)
    TextView donateBatterTime;

    @Bind(R.id.donateRecordText)
    TextView donateRecordText;

    @Bind(R.id.scrollView)
    MyScrollView scrollView;

    private double rewardPrice;
    private String levelName;

    /**
     * Page number of the most recent request; showBookDonateList reads it to tell a first-page
     * response from an appended one.
     */
    private int page = 1;
    private int pageSize = 10;
    private int initialPage = 1;
    private DonateAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
        // The registration is paired with the unregister in onPause. Because onUserState is
        // sticky, the last posted UserState is delivered right away on each resume.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view; presenter callbacks that arrive afterwards must tolerate null
        // views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter may be null if injection never ran before the fragment detaches.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {
        DaggerDonateComponent.builder()
                .setAppComponent(appComponent)
                .build()
                .injectDonateFragment(this);
    }

    @Override
    protected void loadData() {
        // Attaching must come before onRefresh, because the refresh calls the presenter
        // immediately.
        presenter.attachView(this);
        onRefresh(); //初始化加载列表
    }

    @Override
    protected void initView() {
        // The list area stays hidden until the first response arrives; showBookDonateList reveals
        // it.
        hideViews(bookDonateLayout, bookDonateHeader);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Converts 24dp to pixels for the spinner's end offset, for example 72px at a display
        // density of 3.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        refreshLayout.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);
        // Starts with no rows; rows are supplied later through setNewData on page 1 and addData on
        // later pages.
        adapter = new DonateAdapter(null);
        donateRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, donateRecyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        donateRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The RecyclerView never scrolls by itself, so any scrolling has to come from a parent
        // view.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        donateRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void showContent() {
        showRefreshing(false);
        // Shows a no-network dialog only when the device reports no connection at the moment a
        // load finishes.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(getActivity())) {
            new MessageDialog(getActivity())
                    .setMessage(getResources().getString(R.string.no_wifi))
                    .show();
        }
    }

    @Override
    public void showEmpty() {
        showRefreshing(false);
    }

    public void showRefreshing(boolean pullToRefresh) {
        if (refreshLayout != null) {
            // Posting defers setRefreshing to the view's message queue, so it runs after any
            // pending layout pass.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(pullToRefresh);
                }
            });
        }
    }

    @Override
    public void showBookDonateList(BookDonateList bookDonateList) {
        showRefreshing(false);
        // A response can arrive after onDestroyView has nulled the views.
        if (bookDonateLayout == null) {
            return;
        }
        showViews(bookDonateLayout,donateRecyclerView);
        // An empty first page clears rows left from an earlier refresh, hides the record label and
        // shows the no-record view instead.
        if (bookDonateList.getList().size() <= 0 && page == 1) {
//设置打赏记录文字不可见，加载无记录图片在该列表中
            if (adapter.getData().size() > 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            donateRecordText.setVisibility(View.GONE);
            adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_no_record, null));
        }else if (page == 1) {
            adapter.setNewData(bookDonateList.getList());
            // A first page shorter than pageSize means no further pages exist, for example 7 rows
            // against a pageSize of 10.
            if (adapter.getData().size() < pageSize) {
                adapter.loadMoreEnd();
                donateRecyclerView.scrollToPosition(0);
            }
        }else {
            adapter.addData(bookDonateList.getList());
            adapter.loadMoreComplete();
            // Integer average rows per page. For example, on page 3 with 10+10+4 = 24 rows, 24/3 =
            // 8 < 10, so loading ends; with 30 rows, 30/3 = 10 and load-more stays active.
            if (adapter.getData().size() / page < pageSize) {
                adapter.loadMoreEnd();
            }
        }

    }

    /**
     * 刷新列表，已登录时同时刷新等级信息
     */
    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next response replace the list rather than append to it.
        page = 1;
        pageSize = 10;
        showRefreshing(true);
        // getActivity() must be a FansActivity, or this cast throws ClassCastException.
        presenter.loadBookDonateList(String.valueOf(((FansActivity)getActivity()).bookId), page, pageSize);
        // The level request only makes sense for a logged-in user; otherwise only the list is
        // loaded.
        if (UserLogin.hasLogin()) {
            presenter.loadUserLevel(UserLogin.getUserLogin().getUserId());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserState(UserState userState) {
        // Other states are ignored; a login after the fragment has opened still fetches the level.
        if (userState == UserState.LOGIN) {
            presenter.loadUserLevel(UserLogin.getUserLogin().getUserId());
        }
    }

    @Override
    public void showUserLevel(UserLevel userLevel) {
        this.levelName = userLevel.getName();
        this.rewardPrice = userLevel.getRewardPrice();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is incremented before the request, so the response takes the append
        // branch in showBookDonateList.
        page += 1;
        presenter.loadBookDonateList(String.valueOf(((FansActivity)getActivity()).bookId), page, pageSize);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_donate;
    }
}
