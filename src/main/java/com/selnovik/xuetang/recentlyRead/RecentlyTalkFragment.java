/*
 * Shows a paged list of the user's latest reading records in a pull-to-refresh RecyclerView and
 * opens the tapped book in a web view. initPresenter injects the presenter, and loadData attaches
 * this view and triggers the first refresh. Both refresh and load-more call loadDistinctList,
 * whose results arrive in showReadLogs. The page field is shared state: refresh resets it to 1,
 * load-more raises it before the request, and showContent lowers it after a failed load-more.
 * Without a login, refresh opens the login screen instead of loading.
 */
package com.selnovik.xuetang.recentlyRead;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.bookShelf.RecentlyReadBookShelf;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.LoadMoreView;
import com.selnovik.xuetang.webView.WebUrls;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentlyTalkFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, RecentlyContract.View2 {
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set by RecentlyTalkFragmentMembersInjector in initPresenter; it stays null until then.
     */
    @Inject
    RecentlyReadPresenter presenter;
    private RecentlyTalkAdapter adapter;
    /**
     * 1-based page index sent to the server; pageSize serves both as the request limit and as the
     * threshold for deciding that no more pages exist.
     */
    private int page = 1;
    private int pageSize = 10;

    public RecentlyTalkFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recently_read_book;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // presenter is null if injection never ran, and the guard avoids a NullPointerException in
        // that case.
        if (null != presenter) {
            presenter.detachView();
        }

    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes showReadLogs replace the list rather than append to it.
        page = 1;
        pageSize = 10;
        showRefresh(true);
        if (UserLogin.hasLogin()) {
            presenter.loadDistinctList(UserLogin.getUserLogin().getUserId(), "" + page, "" + pageSize);
        } else {
            // Without a login no request is sent, and the login screen is opened with
            // RecentlyReadActivity's class name.
            ActivityNavigator.getInstance().openMultipleLogin(getActivity(), ClassNameUtils.getInstance().getClassName(RecentlyReadActivity.class), null);
        }
    }

    @Override
    public void showContent() {
        showRefresh(false);
        // Only a failed load-more is rolled back. If page 3 was requested and failed, page returns
        // to 2, so the next load-more asks for 3 again; a failed first page leaves page at 1.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
        // The no-network dialog appears only when the device is offline; other errors show no
        // message.
        if (!NetworkUtils2.getInstance().isNetworkConnected(getActivity())) {
            new MessageDialog(getActivity()).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
        showRefresh(false);
    }

    public void showRefresh(final boolean showOrHide) {
        if (mRefreshLayout == null)
            return;
        // setRefreshing is posted to the view's message queue instead of being called directly, so
        // it runs after work already queued on the view.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(showOrHide);
            }
        });
    }


    @Override
    protected void initPresenter(AppComponent appComponent) {
        // A new component is built on every call, so this fragment gets its own presenter
        // instance.
        DaggerRecentlyReadComponent.builder()
                .appComponent(appComponent)
                .build().injectTalkFragment(this);

    }

    @Override
    protected void loadData() {
        // attachView must come before onRefresh; otherwise the presenter's callbacks find no view
        // and drop the first page.
        presenter.attachView(this);
        onRefresh();

    }

    @Override
    protected void initView() {
        mRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), android.R.color.holo_purple),
                ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright),
                ContextCompat.getColor(getActivity(), android.R.color.holo_orange_light),
                ContextCompat.getColor(getActivity(), android.R.color.holo_red_light));
        // 320 is the pull distance, in pixels, needed to start a refresh.
        mRefreshLayout.setDistanceToTriggerSync(320);
        mRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        mRefreshLayout.setOnRefreshListener(this);

        // The adapter starts with no data; the first page arrives through setNewData in
        // showReadLogs.
        adapter = new RecentlyTalkAdapter(null);
        adapter.setLoadMoreView(new LoadMoreView());
        // Passing recyclerView lets the adapter call onLoadMoreRequested when the list is scrolled
        // to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A one-column vertical staggered grid behaves as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void showRecentlyReadList(List<RecentlyReadBookShelf> recentlyReadsList) {

    }

    @Override
    public void showReadLogs(List<RecentlyReadBookShelf> recentlyReadsList) {

        // An empty first page clears any old rows and shows the no-history view; an empty later
        // page falls through to the append branch.
        if (recentlyReadsList.size() <= 0 && page == 1) {
            if (adapter.getData().size() > 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_no_read_history, null);
            adapter.setEmptyView(view);
        } else {
            if (page == 1) {
                adapter.setNewData(recentlyReadsList);
                // A first page with fewer rows than pageSize means no further page exists, so
                // load-more is switched off; for example, 7 rows with pageSize 10 ends it.
                if (adapter.getData().size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.addData(recentlyReadsList);
                adapter.loadMoreComplete();
                // Integer division gives the average number of rows per page. With page 3 and 25
                // rows in total, 25 / 3 = 8 < 10, so loading ends; with 30 rows, 30 / 3 = 10 and
                // loading continues.
                if (adapter.getData().size() / page < pageSize) {
                    adapter.loadMoreEnd();
                }
            }
            // The listener is set again on every non-empty delivery. It reads the book id from the
            // adapter's current data at the tapped position, so appended rows are covered.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // Only bookId is placed in the map, which is sent to the story-book page along
                    // with the id itself.
                    Map<String, Object> userMap = new HashMap<>(2);
                    String bookId = ((RecentlyReadBookShelf) adapter.getData().get(position)).bookId;
                    userMap.put("bookId", bookId);

                    ActivityNavigator.getInstance().openWebViewNoTitle(getActivity(),
                            "", WebUrls.getStoryBookUrl(), bookId, userMap, true);
                }
            });
        }

    }

    @Override
    public void showClean(RecentlyReadClean clean) {

    }

    @Override
    public void showResult(BaseBean resultMessage) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause limits event delivery to the
        // resumed fragment; a sticky event posted earlier is delivered when registration happens.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {

        // page is raised before the request so that the response is appended; showContent lowers
        // it again if the request fails.
        page++;
        presenter.loadDistinctList(UserLogin.getUserLogin().getUserId(), "" + page, "" + pageSize);
    }

    /**
     * Any RecentlyTalkEvent reloads from page 1 on the main thread, and its contents are not read.
     * The sticky event is not removed here, so it is delivered again each time onResume
     * re-registers, and each delivery triggers another refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRecentlyTalkFragment(RecentlyTalkEvent event) {


        onRefresh();
    }
}
