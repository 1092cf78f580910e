/*
 * Shows the user's recently read books as a paged, pull-to-refresh list. loadData attaches the
 * presenter and requests page 1. onRefresh and onLoadMoreRequested ask the presenter for a page,
 * and showRecentlyReadList then replaces the rows, appends to them or shows an empty view, telling
 * the adapter when no more pages remain. showContent and showEmpty stop the refresh spinner. A
 * RecentlyReadEvent received while the fragment is resumed triggers a reload from page 1.
 */
package com.selnovik.xuetang.recentlyRead;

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
import com.selnovik.xuetang.book.component.activity.book.BookDetailActivity;
import com.selnovik.xuetang.bookShelf.RecentlyReadBookShelf;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.view.CustomLoadMoreView;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.NetworkUtils;
import com.tortalor.baselayer.widget.message.MessageDialog;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 最近阅读的书籍
 */

public class RecentlyReadBookFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, RecentlyContract.View2 {

    @Inject
    RecentlyReadPresenter presenter;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created once in initView and reused for every page.
     */
    private RecentlyReadAdapter adapter;
    /**
     * One-based page index sent to the presenter. onRefresh resets it to 1, and each load-more
     * request raises it by one.
     */
    private int currentPage = 1;
    /**
     * Rows requested per page. It is also the threshold for deciding that the last page has
     * arrived.
     */
    private int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recently_read_book;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed and unregistered in onPause. EventBus throws if the same
        // subscriber registers twice, so these two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why setRefreshing checks mRefreshLayout for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // presenter is still null if injection never ran, so the detach is guarded.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {
        DaggerRecentlyReadComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .injectBookFragment(this);
    }

    @Override
    protected void loadData() {
        // Attaching before onRefresh gives the presenter a view to report the first page to.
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

        // A refresh starts only after a drag of 320 pixels.
        mRefreshLayout.setDistanceToTriggerSync(320);
        mRefreshLayout.setProgressBackgroundColorSchemeColor(-1);
        mRefreshLayout.setOnRefreshListener(RecentlyReadBookFragment.this);
        // Starts with no rows. The load-more listener calls onLoadMoreRequested when mRecyclerView
        // scrolls to the end of the list.
        adapter = new RecentlyReadAdapter(null);
        adapter.setOnLoadMoreListener(RecentlyReadBookFragment.this, mRecyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // One span laid out vertically gives a single-column list.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }


    /**
     * Delivered on the main thread. sticky = true also delivers the latest sticky
     * RecentlyReadEvent at registration in onResume, while a plain post arrives only between
     * onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRecentlyReadFragment(RecentlyReadEvent event) {
        onRefresh();
    }

    @Override
    public void showContent() {
        setRefreshing(false);
        if (!NetworkUtils.getInstance().isNetworkAvailable(getActivity())) {
            new MessageDialog(getActivity())
                    .setMessage(getResources().getString(R.string.no_wifi))
                    .show();
        }
    }

    @Override
    public void showEmpty() {
        setRefreshing(false);
    }

    @Override
    public void showReadLogs(List<RecentlyReadBookShelf> logs) {

    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes showRecentlyReadList replace the rows instead of appending.
        currentPage = 1;
        pageSize = 10;
        setRefreshing(true);
        presenter.loadReadLogs(Integer.parseInt(UserLogin.getUserLogin().getUserId()), currentPage, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so showRecentlyReadList compares against the page number
        // of the data it receives.
        currentPage++;
        presenter.loadReadLogs(Integer.parseInt(UserLogin.getUserLogin().getUserId()), currentPage, pageSize);
    }

    /**
     * Posting defers the change to the view's main-thread queue. The second null check covers
     * onDestroyView unbinding the layout between post and run. Exceptions from setRefreshing are
     * only printed.
     */
    public void setRefreshing(final boolean refreshing) {
        if (mRefreshLayout == null)
            return;
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayout == null)
                    return;

                try {
                    mRefreshLayout.setRefreshing(refreshing);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public void showClean(RecentlyReadClean cleanStatus) {

    }

    @Override
    public void showResult(BaseBean clean) {

    }

    @Override
    public void showRecentlyReadList(List<RecentlyReadBookShelf> list) {
        // An empty first page drops any old rows and shows the no-history view. An empty later
        // page skips this and goes to the append branch instead.
        if (list.size() <= 0 && currentPage == 1) {
            if (adapter.getData().size() > 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_no_read_history, null);
            adapter.setEmptyView(view);
        } else {
            // a page shorter than pageSize means there is nothing more to load
            if (currentPage == 1) {
                adapter.setNewData(list);
                if (adapter.getData().size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.addData(list);
                adapter.loadMoreComplete();
                // Averages rows per loaded page with integer division. Pages of 10 and 10 give 20
                // / 2 = 10, so loading continues. A third page of 4 gives 24 / 3 = 8, and an empty
                // third page gives 20 / 3 = 6; both end loading.
                if ((adapter.getData().size() / currentPage) < pageSize) {
                    adapter.loadMoreEnd();
                }
            }
            // The listener is set again on every non-empty result. It reads the row at the clicked
            // position from this fragment's adapter field and parses bookId to an int for
            // BookDetailActivity.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RecentlyReadBookShelf bookShelf = (RecentlyReadBookShelf) RecentlyReadBookFragment.this.adapter.getData().get(position);
                    BookDetailActivity.start(getActivity(), Integer.parseInt(bookShelf.bookId));
                }
            });
        }

    }
}
