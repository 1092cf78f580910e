/*
 * Shows the signed-in user's collected news and videos as a paged, pull-to-refresh list and lets
 * each entry be removed from the collection. initData attaches the injected presenter and starts
 * the first load. onRefresh and onLoadMoreRequested ask the presenter for page pageNum, and
 * showNewsList tags each item with a layout type, then either replaces the adapter's data on page
 * 1 or appends it. Tapping a row opens a news or video detail screen chosen by its type. Tapping
 * its delete child sends a collect request and records the row position, which showLoading or
 * hideLoading removes when the status is 200.
 */
package com.selnovik.xuetang.news;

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
import com.selnovik.xuetang.community.News;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CustomLoadMoreView;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewsCollectionListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, NewsContract.NewsContractView {

    private static final String TAG = LogUtils.getInstance().getTag(NewsCollectionListActivity.class);

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    @Inject
    NewsPresenter presenter;
    private NewsCollectionAdapter adapter;

    /**
     * One-based page index: onRefresh resets it to 1 and each load-more request increments it;
     * showNewsList reads it to choose between replacing and appending.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Index of the row whose delete child was last tapped, read back when the presenter reports
     * the result, so it tracks one pending removal at a time.
     */
    private int clickedPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_collection_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initData; the null check covers a presenter that was never
        // injected.
        if (presenter != null) presenter.detachView();
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        // Builds the news component from the app component and injects presenter; presenter stays
        // null until this runs.
        NewsComponentImpl.builder().setAppComponent(appComponent).build().injectNewsCollectionList(this);
    }

    @Override
    protected void initData() {
        // The view is attached before onRefresh so the first page request has a view to report to.
        presenter.attachView(this);
        onRefresh();
    }

    @Override
    protected void initView() {
        initToolbar(mToolbar, true, getResources().getString(R.string.my_collection));
        // Tapping the toolbar scrolls the list back to the top.
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerView.scrollToPosition(0);
            }
        });
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        mRefreshLayout.setDistanceToTriggerSync(320);
        mRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A single-column vertical staggered grid, which lays items out as a plain list.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        // Starts with no data; the first page arrives through showNewsList.
        adapter = new NewsCollectionAdapter(null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter shadows the field, hence the qualified
                // reference; type "1" opens the news detail, "4" the video detail, and any other
                // type does nothing.
                switch (NewsCollectionListActivity.this.adapter.getData().get(position).type) {
                    case "1":
                        ActivityNavigator.getInstance().startNewsDetail(NewsCollectionListActivity.this, NewsCollectionListActivity.this.adapter.getItem(position), false, null);
                        break;
                    case "4":
                        ActivityNavigator.getInstance().startVideoDetail(NewsCollectionListActivity.this, NewsCollectionListActivity.this.adapter.getData().get(position));
                        break;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the request so the result callback knows which row to remove.
                clickedPosition = position;
                final News news = NewsCollectionListActivity.this.adapter.getData().get(position);
                switch (news.type) {
                    case "1":
                        // News and video use separate presenter calls with the same user id, news
                        // id and "1" argument, and the video call also sends createTime.
                        presenter.collectNews(UserLogin.getUserLogin().getUserId(),
                                NewsCollectionListActivity.this.adapter.getData().get(position).newsId, "1");
                        break;
                    case "4":
                        presenter.collectVideo(UserLogin.getUserLogin().getUserId(),
                                news.newsId, "1", news.createTime);
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes showNewsList replace the list rather than append to it.
        pageNum = 1;
        pageSize = 10;
        setRefreshing(true);
        presenter.loadCollectedNews(UserLogin.getUserLogin().getUserId(), pageNum, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so showNewsList sees a value above 1 and appends.
        pageNum++;
        presenter.loadCollectedNews(UserLogin.getUserLogin().getUserId(), pageNum, pageSize);
    }

    @Override
    public void showContent() {
        setRefreshing(false);
        // The spinner stops first; a dialog is then shown only when there is no network
        // connection.
        if(!NetworkUtils2.getInstance().isNetworkConnected(this)){
            new MessageDialog(NewsCollectionListActivity.this)
                    .setMessage(getResources().getString(R.string.no_wifi))
                    .show();
        }
    }

    @Override
    public void showEmpty() {
        setRefreshing(false);
    }

    public void setRefreshing(final boolean refreshing) {
        // Posting queues the change on the layout's UI thread message queue instead of applying it
        // immediately.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    // type "1" is shown by its number of thumbnails, type "4" as a video
    private List<News> assignItemTypes(List<News> beans) {
        List<News> datas = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            News news = beans.get(i);
            switch (news.type) {
                case "1":
                    // The thumbnail count picks the layout: 0 gives type 0, 1 or 2 give type 1,
                    // and 3 or more give type 3. For example, 5 thumbnails give type 3 and three
                    // images are shown. thumbArr must be non-null for type "1" items.
                    if (beans.get(i).thumbArr.size() == 0) {
                        news.setItemType(0);
                    } else if (2 >= beans.get(i).thumbArr.size()) {
                        news.setItemType(1);
                    } else if (2 < beans.get(i).thumbArr.size()) {
                        news.setItemType(3);
                    }
                    break;
                case "4":
                    news.setItemType(7);
                    break;
            }
            // Every item is added, including types other than "1" and "4", which keep whatever
            // item type they already had.
            datas.add(news);
        }
        return datas;
    }

    @Override
    public void showNewsList(List<News> list) {
        // An empty first page installs the no-record view and clears the data.
        if (list.size() <= 0 && pageNum == 1) {
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_no_record, null));
            adapter.setNewData(null);
        } else if (pageNum == 1) {
            adapter.setNewData(assignItemTypes(list));
            // A first page shorter than pageSize means there are no further pages. For example, 7
            // items is fewer than 10, so loading more ends at once.
            if (adapter.getData().size() < pageSize) {
                adapter.loadMoreEnd();
            }
        } else {
            // Later pages are appended and the loading state is completed before the end test. For
            // example, pages of 10, 10 and 4 give 24 items at pageNum 3, and 24 / 3 = 8, which is
            // less than 10, so loading more ends.
            adapter.addData(assignItemTypes(list));
            adapter.loadMoreComplete();
            // fewer items than full pages means the last page was reached
            if (adapter.getData().size() / pageNum < pageSize) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showResult(BaseBean baseBean) {

    }

    @Override
    public void showFailure(BaseBean baseBean) {

    }

    @Override
    public void showEmpty(BaseBean baseBean) {

    }

    @Override
    public void showError(BaseBean baseBean) {

    }

    @Override
    public void showLoading(BaseBean baseBean) {
        // Status 200 removes the row at clickedPosition; any other status shows the returned
        // message in a dialog.
        if (baseBean.status == 200) {
            adapter.remove(clickedPosition);
        } else {
            new MessageDialog(NewsCollectionListActivity.this)
                    .setMessage(baseBean.message)
                    .show();
        }
    }

    @Override
    public void hideLoading(BaseBean baseBean) {
        // Same handling as showLoading: status 200 removes the recorded row, and any other status
        // shows the returned message.
        if (baseBean.status == 200) {
            adapter.remove(clickedPosition);
        } else {
            new MessageDialog(NewsCollectionListActivity.this)
                    .setMessage(baseBean.message)
                    .show();
        }
    }

    @Override
    public void showNetworkError(BaseBean baseBean) {

    }

    @Override
    public void showLikeResult(BaseBean baseBean) {

    }

    @Override
    public void shareNews(NewsShare share) {

    }

    @Override
    public void updateShare(NewsShare share) {

    }

    @Override
    public void showShare(NewsShare share) {

    }

    @Override
    public void showReadProgress(ReadNews readNews) {

    }

    @Override
    public void showComment(NewsComment comment) {

    }

    @Override
    public void updateComment(NewsComment comment) {

    }


    @Override
    public void showRecommendList(List<NewsRecommend> recommends) {

    }

    @Override
    public void appendRecommendList(List<NewsRecommend> recommends) {

    }
}
