/*
 * Screen that shows search results for a keyword passed in the intent, together with a horizontal
 * strip of recommendations. A toolbar menu item switches between book search and chat search; each
 * mode calls a different pair of SearchPresenter methods, and the presenter reports back through
 * the SearchListView callbacks. Paging state lives in page and pageSize: a refresh or mode switch
 * resets them to 1 and 10, a load-more request increments page, and a failed load-more rolls it
 * back.
 */
package com.selnovik.xuetang.search;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.book.component.activity.book.BookDetailActivity;
import com.selnovik.xuetang.bookDetail.SearchRec;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CustomLoadMoreView;
import com.tortalor.baselayer.utils.LogUtils;

import java.util.List;

import javax.inject.Inject;

public class SearchListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, SearchListContract.SearchListView {
    private static final String TAG = LogUtils.getInstance().getTag(SearchListActivity.class);

    /**
     * Filled by SearchListActivityMembersInjector when injectDependencies runs; initViews
     * dereferences it.
     */
    @Inject SearchPresenter presenter;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.recyclerView) RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;

    private SearchAdapter searchAdapter;

    @Bind(R.id.recommendRecyclerView) RecyclerView mRecommendRecyclerView;
    private SearchRecommendListAdapter recommendAdapter;

    @Bind(R.id.noSearchResult) LinearLayout noSearchResult;

    /**
     * Page currently shown or being requested, starting at 1; pageSize is both the request limit
     * and the threshold that decides when load-more stops.
     */
    private int page = 1;
    private int pageSize = 10;

    private String userId;
    /**
     * Module id sent with book-mode recommendation requests.
     */
    private int moduleId = 21;

    private String searchKey;

    /**
     * false selects book search and true chat search; it picks the presenter calls in onRefresh,
     * onLoadMoreRequested and the menu toggle, and the target opened by item clicks.
     */
    private boolean chatMode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from throwing if presenter was never injected.
        if (presenter != null) presenter.detachView();
    }

    /**
     * 注入Component
     */
    @Override
    protected void injectDependencies(AppComponent appComponent) {
        // Builds a new component and injects presenter into this activity; a null appComponent
        // throws inside appComponent().
        DaggerSearchComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        // userId holds the user's chosen sex as a string and is sent as the sex field of book
        // searches.
        userId = String.valueOf(AppSettingsStore.getInstance().getUserChooseSex());
        searchKey = getIntent().getStringExtra("searchKey");
        // With an empty or missing key the toolbar title is not set, and searchKey stays null or
        // empty for the later search calls.
        if (TextUtils.isEmpty(searchKey)) return;
        initToolbar(toolbar, true, searchKey);
    }

    @Override
    protected void initViews() {
        // presenter
        presenter.attachView(this);

        // refreshLayout
        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        // Pull distance, in pixels, needed before onRefresh fires.
        refreshLayout.setDistanceToTriggerSync(320);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setOnRefreshListener(this);

        // recyclerView
        searchAdapter = new SearchAdapter(null);
        // Load-more requests from mRecyclerView arrive at onLoadMoreRequested.
        searchAdapter.setOnLoadMoreListener(this, mRecyclerView);
        searchAdapter.setLoadMoreView(new CustomLoadMoreView());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter.setKeyword(searchKey);
        mRecyclerView.setAdapter(searchAdapter);

        // recommendRecyclerView
        recommendAdapter = new SearchRecommendListAdapter(null);
        mRecommendRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // One span laid out horizontally makes the recommendations a single scrolling row.
        mRecommendRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        mRecommendRecyclerView.setAdapter(recommendAdapter);

        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Book mode parses bookId as an int, so a non-numeric id throws
                // NumberFormatException; chat mode passes the string unchanged.
                SearchList searchList = (SearchList) searchAdapter.getData().get(position);
                if (!chatMode) {
                    BookDetailActivity.start(SearchListActivity.this, Integer.parseInt(searchList.bookId));
                } else {
                    ActivityNavigator.getInstance().openChatBookCover(SearchListActivity.this, searchList.bookId);
                }
            }
        });

        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchRec recommend = recommendAdapter.getData().get(position);
                if (!chatMode) {
                    BookDetailActivity.start(SearchListActivity.this, Integer.parseInt(recommend.bookId));
                } else {
                    ActivityNavigator.getInstance().openChatBookCover(SearchListActivity.this, recommend.bookId);
                }
            }
        });

        // Triggers the first load as if the user had pulled to refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Both requests run concurrently and each calls showEmpty or showContent when it ends, so
        // the refresh indicator stops when the first of them finishes; recommendations use a fixed
        // limit of 9.
        resetState();
        if (chatMode) {
            presenter.loadRecommendations(page, 9);
            presenter.searchChats(searchKey, page, pageSize);
        } else {
            presenter.loadModuleRecommendations(moduleId, page, 9);
            presenter.searchBooks(searchKey, userId, page, pageSize);
        }
    }

    /**
     * Called before every fresh query so results from the previous mode or keyword are never mixed
     * with the new ones.
     */
    private void resetState() {
        setRefreshing(true);
        page = 1;
        pageSize = 10;
        visible(mRecyclerView);
        gone(new View[]{noSearchResult});
        searchAdapter.getData().clear();
        searchAdapter.notifyDataSetChanged();
        recommendAdapter.getData().clear();
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void showContent() {
        setRefreshing(false);
        // showContent is the presenter's failure callback. Above page 1 it means a load-more
        // failed: page steps back, e.g. 3 to 2, so the next load-more asks for page 3 again, and
        // the adapter shows its failure state. On page 1 it only stops refreshing.
        if (page > 1) {
            page--;
            searchAdapter.loadMoreFail();
        }
    }

    @Override
    public void showEmpty() {
        // Called when a request completes; it only stops the refresh indicator and leaves page
        // unchanged.
        setRefreshing(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_search_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            // State is reset before chatMode flips, so both the old results and the old page
            // number are discarded; the new title names the mode the next tap switches to.
            resetState();
            if (chatMode) {
                chatMode = false;
                item.setTitle(getString(R.string._search_chat));
                presenter.loadModuleRecommendations(moduleId, page, 9);
                presenter.searchBooks(searchKey, userId, page, pageSize);
            } else {
                chatMode = true;
                item.setTitle(R.string._search_book);
                presenter.loadRecommendations(page, 9);
                presenter.searchChats(searchKey, page, pageSize);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showBookResults(List<SearchList> searchList) {
        // Only an empty first page swaps the list for the no-result view; an empty later page
        // falls into the last branch, where e.g. 20 items at page 3 gives 20 / 3 = 6 < 10 and ends
        // load-more.
        if (searchList.size() <= 0 && page == 1) { // no data
            gone(new View[]{mRecyclerView});
            visible(noSearchResult);
        } else if (page == 1) {
            searchAdapter.setNewData(searchList);
            // A first page shorter than pageSize, e.g. 7 of 10, means there is no further page, so
            // load-more is ended at once.
            if (searchAdapter.getData().size() < pageSize) searchAdapter.loadMoreEnd();
        } else {
            searchAdapter.addData(searchList);
            searchAdapter.loadMoreComplete();
            // Integer division estimates the per-page count: 20 items at page 2 gives 10, not
            // below 10, so loading continues; 25 items at page 3 gives 8, so loading ends.
            if ((searchAdapter.getData().size() / page) < pageSize) searchAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showSearchWords(SearchWords searchWords) {

    }

    @Override
    public void showRecommendations(List<SearchRec> searchRecommendations) {
        // Book-mode recommendations replace the strip's data.
        recommendAdapter.setNewData(searchRecommendations);
    }

    @Override
    public void showRecommendList(List<SearchRec> searchRecommendations) {
        // Chat-mode recommendations fill the same adapter as the book-mode ones.
        recommendAdapter.setNewData(searchRecommendations);
    }

    @Override
    public void showSearchResults(List<SearchList> searchList) {
        // Same paging rules as showBookResults, applied to chat results.
        if (searchList.size() <= 0 && page == 1) { // no data
            gone(new View[]{mRecyclerView});
            visible(noSearchResult);
        } else if (page == 1) {
            searchAdapter.setNewData(searchList);
            if (searchAdapter.getData().size() < pageSize) searchAdapter.loadMoreEnd();
        } else {
            searchAdapter.addData(searchList);
            searchAdapter.loadMoreComplete();
            if ((searchAdapter.getData().size() / page) < pageSize) searchAdapter.loadMoreEnd();
        }
    }

    public void setRefreshing(final boolean refreshing){
        // Posting queues the change on the layout's message queue instead of applying it within
        // the caller's stack.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // page is incremented before the request; showContent undoes this on failure, and the
        // result handlers use the new value to choose between replacing and appending.
        page++;
        if (chatMode) {
            presenter.searchChats(searchKey, page, pageSize);
        } else {
            presenter.searchBooks(searchKey, userId, page, pageSize);
        }
    }
}
