/*
 * Shows the recently read items in a paged list that merges two presenter feeds, refreshed by
 * swipe, on start, or when the fragment becomes visible. A refresh clears the adapter and flags,
 * then requests page 1 from both loadReadLogs and loadDistinctList. showRecentlyReadList tags its
 * items form 1 and showReadLogs tags them form 2, and the two are buffered in shelves until both
 * have answered. Load-more increments currentPage and requests only the feeds that are not
 * exhausted. Logged-out users see the login panel instead of the list.
 */
package com.selnovik.xuetang.bookShelf;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.book.component.activity.book.BookDetailActivity;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.recentlyRead.DaggerRecentlyReadComponent;
import com.selnovik.xuetang.recentlyRead.RecentlyContract;
import com.selnovik.xuetang.recentlyRead.RecentlyReadClean;
import com.selnovik.xuetang.recentlyRead.RecentlyReadPresenter;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CustomLoadMoreView;
import com.selnovik.xuetang.webView.WebUrls;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RecentlyReadFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, RecentlyContract.View2 {

    private final static String logTag = LogUtils.getInstance().getTag(RecentlyReadFragment.class);
    @Inject
    RecentlyReadPresenter presenter;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.layout_content)
    LinearLayout layoutContent;
    /**
     * Last value from setUserVisibleHint; onStart refreshes only when it is true.
     */
    boolean userVisible;
    private RecentlyReadAdapter adapter;
    /**
     * Page number shared by both feeds, starting at 1; onRefresh resets it and onLoadMoreRequested
     * increments it.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * True until the first onStart. While it is true, becoming visible only records visibility,
     * and onStart then does the first refresh.
     */
    boolean initialLoadPending = true;
    /**
     * Set when each feed has replied since the last refresh; refreshAdapter waits until both are
     * true.
     */
    private boolean hasBookList = false;
    private boolean hasShelfList = false;
    /**
     * Set when a feed returned fewer than pageSize items. Load-more skips that feed, and paging
     * ends once both flags are set.
     */
    private boolean bookListExhausted = false;
    private boolean shelfListExhausted = false;
    /**
     * Items from replies not yet pushed to the adapter; null means nothing is pending.
     */
    private List<RecentlyReadBookShelf> shelves = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recently_read;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            // The null check covers a detach that happens before initPresenter has injected the
            // presenter.
            presenter.detachView();
        }
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {
        DaggerRecentlyReadComponent.builder().appComponent(appComponent).build().injectReadFragment(this);
    }

    @Override
    protected void loadData() {
        // Attaching here is what lets the presenter's callbacks reach this fragment; onRefresh
        // calls the presenter directly, so injection and attachment must come first.
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), android.R.color.holo_purple),
                ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright),
                ContextCompat.getColor(getActivity(), android.R.color.holo_orange_light),
                ContextCompat.getColor(getActivity(), android.R.color.holo_red_light));
        // 320 is the pull distance, in pixels, needed before onRefresh fires.
        mRefreshLayout.setDistanceToTriggerSync(320);
        mRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        mRefreshLayout.setOnRefreshListener(this);
        adapter = new RecentlyReadAdapter(null);
        adapter.setOnLoadMoreListener(RecentlyReadFragment.this, mRecyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                RecentlyReadBookShelf entity = RecentlyReadFragment.this.adapter.getData().get(i);
                // Form 1 items open the native book detail, with bookId parsed as an int. Form 2
                // items open the story page in a web view, with bookId passed as a parameter. Any
                // other form does nothing.
                if (1 == entity.getForm()) {
                    BookDetailActivity.start(getActivity(), Integer.parseInt(entity.bookId));
                } else if (2 == entity.getForm()) {
                    String url = WebUrls.getStoryBookUrl();
                    String bookId = entity.bookId;
                    Map<String, Object> params = new HashMap<String, Object>(2);
                    params.put("bookId", bookId);
                    ActivityNavigator.getInstance().openWebViewNoTitle(getActivity(), "", url, bookId, params, true);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // From here on, a later visibility change triggers its own refresh. This first start
        // refreshes only if the fragment is already visible.
        initialLoadPending = false;
        if (userVisible) {
            onRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Before the first onStart nothing is posted; onStart refreshes if the fragment is
            // visible by then.
            if (!initialLoadPending) {
                // 延迟 500ms 刷新数据
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 500);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Clearing the buffer and calling resetState clears both exhausted flags, so a refresh
        // always requests both feeds.
        shelves = null;
        resetState();
        currentPage = 1;
        setRefreshing(true);
        if (UserLogin.hasLogin()) {
            showViews(mRecyclerView);
            hideViews(layoutContent);
            if (!bookListExhausted) {
                // The user id is parsed as an int for this feed but passed as a string to
                // loadDistinctList.
                presenter.loadReadLogs(Integer.parseInt(UserLogin.getUserLogin().getUserId()), currentPage, pageSize);
            }
            if (!shelfListExhausted) {
                presenter.loadDistinctList(UserLogin.getUserLogin().getUserId(), String.valueOf(currentPage), String.valueOf(pageSize));
            }
        } else {
            setRefreshing(false);
            showViews(layoutContent);
            hideViews(mRecyclerView);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        shelves = null;
        // Example with pageSize 10: if showRecentlyReadList got 10 items and showReadLogs got 4,
        // only bookListExhausted is false, so page 2 calls only loadReadLogs. hasBookList and
        // hasShelfList are still true, so each reply is shown as soon as it arrives.
        currentPage++;
        if (!bookListExhausted) {
            presenter.loadReadLogs(Integer.parseInt(UserLogin.getUserLogin().getUserId()), currentPage, pageSize);
        }
        if (!shelfListExhausted) {
            presenter.loadDistinctList(UserLogin.getUserLogin().getUserId(), String.valueOf(currentPage), String.valueOf(pageSize));
        }
    }

    public void setRefreshing(final boolean isRefreshing) {
        // The change is posted to the view's message queue instead of applied directly, so it runs
        // on the UI thread after work already queued for that view.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(isRefreshing);
            }
        });
    }

    @Override
    public void showContent() {
        setRefreshing(false);
        NetworkUtils2 networkUtils2 = NetworkUtils2.getInstance();
        // The spinner always stops. A dialog is shown only when NetworkUtils2 reports no network.
        if (!networkUtils2.isNetworkAvailable(getActivity())) {
            new MessageDialog(getActivity())
                    .setMessage(getResources().getString(R.string.no_wifi))
                    .show();
        }
    }

    @Override
    public void showEmpty() {
        setRefreshing(false);
    }

    private void refreshAdapter(List<RecentlyReadBookShelf> list) {
        if (list != null) {
            adapter.addData(list);
        }
        // The buffer is cleared so the next reply starts a new list instead of adding these items
        // again.
        shelves = null;
        // The adapter's data is copied out, cleared and added back in the same order.
        List<RecentlyReadBookShelf> dataSorted = new ArrayList<RecentlyReadBookShelf>();
        dataSorted.addAll(adapter.getData());
        adapter.getData().clear();
        adapter.addData(dataSorted);
        if (adapter.getData().size() > 0) {
            // Paging ends only when both feeds are exhausted; otherwise the load-more view is
            // reset so the next scroll can request again.
            if (shelfListExhausted && bookListExhausted) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // With no items from either feed, the empty-bookshelf layout replaces the list.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_no_bookshelf, null));
        }
    }

    @Override
    public void showRecentlyReadList(List<RecentlyReadBookShelf> list) {
        // Example with pageSize 10: 0 or 7 items mark this feed exhausted, while exactly 10 keep
        // it open.
        if (list.size() == 0) {
            bookListExhausted = true;
        } else if (list.size() < pageSize) {
            bookListExhausted = true;
        } else {
            bookListExhausted = false;
        }
        for (RecentlyReadBookShelf entity : list) {
            if (shelves == null) {
                shelves = new ArrayList<RecentlyReadBookShelf>();
            }
            entity.setForm(1);
            shelves.add(entity);
        }
        hasBookList = true;
        // On a refresh, the first reply only fills the buffer and the second pushes the combined
        // items. If a reply is empty, shelves can stay null and refreshAdapter just rebuilds the
        // existing data.
        if (hasBookList && hasShelfList) {
            refreshAdapter(shelves);
        }
    }

    @Override
    public void showReadLogs(List<RecentlyReadBookShelf> list) {
        if (list.size() == 0) {
            shelfListExhausted = true;
        } else if (list.size() < pageSize) {
            shelfListExhausted = true;
        } else {
            shelfListExhausted = false;
        }
        for (RecentlyReadBookShelf entity : list) {
            if (shelves == null) {
                shelves = new ArrayList<RecentlyReadBookShelf>();
            }
            entity.setForm(2);
            shelves.add(entity);
        }
        // Mirrors showRecentlyReadList, but sets shelfListExhausted and tags items form 2.
        hasShelfList = true;
        if (hasBookList && hasShelfList) {
            refreshAdapter(shelves);
        }
    }

    private void resetState() {
        // currentPage and shelves are left to the callers; onRefresh sets both itself.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        hasBookList = false;
        hasShelfList = false;
        bookListExhausted = false;
        shelfListExhausted = false;
    }

    @Override
    public void showClean(RecentlyReadClean result) {}

    @Override
    public void showResult(BaseBean result) {}

    @OnClick(R.id.login)
    public void onViewClicked() {
        // openMultipleLogin receives the main screen's class name and a selectTab of 0.
        Map<String, Object> map = new HashMap<String, Object>(1);
        map.put("selectTab", 0);
        ActivityNavigator.getInstance().openMultipleLogin((Context)getActivity(), ClassNameUtils.getInstance().getClassName(MainActivityNew.class), map);
    }
}
