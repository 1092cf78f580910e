/*
 * Shows a paged video news list under a SmartRefreshLayout, fed by VideoListPresenter and mirrored
 * to a disk cache. onCreate restores the items saved under key video_list52, and loadData attaches
 * the presenter and starts an automatic refresh. Pull-to-refresh and load-more call loadVideoList
 * with the user id, or with device info when logged out. showNews queues each response, then
 * prepends refresh results or appends load-more results to both the adapter and cachedNews.
 * onDestroy writes the front of cachedNews back to disk.
 */
package com.selnovik.xuetang.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.community.CommunityAdapter;
import com.selnovik.xuetang.community.News;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.DiskCache;
import com.selnovik.xuetang.view.SimpleLoadMoreView;
import com.tortalor.baselayer.utils.DeviceUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.StringUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @class VideoFragment
 * @describe 视频页面
 */
public class VideoFragment extends BaseFragment implements
        BaseQuickAdapter.RequestLoadMoreListener, NewsContract.NewsView,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    private static final String TAG = LogUtils.getInstance().getTag(VideoFragment.class);
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @Inject
    VideoListPresenter presenter;

    private CommunityAdapter adapter;
    private Subscription refreshTimer;
    /**
     * FIFO of response lists: showNews adds at the tail and displays the list removed from the
     * head.
     */
    private LinkedList<List<News>> pendingLists = new LinkedList<>();
    private DiskCache cache;
    /**
     * Items in display order. Refresh results are pushed on the front and load-more results are
     * added at the back; saveCache persists the first 20.
     */
    private LinkedList<News> cachedNews = new LinkedList<>();
    /**
     * loadingMore and refreshing tell showNews which path a response takes. onRefresh sets
     * refreshing and clears loadingMore, and onLoadMoreRequested does the reverse.
     */
    private boolean loadingMore = false;
    private List<News> cachedList = null;
    private boolean refreshing = true;
    /**
     * Cleared by the first showNews call, which issues one extra request before displaying
     * anything.
     */
    private boolean firstLoad = true;
    private int pageNum = 1;
    private int pageSize = 10;
    private View headerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cache = DiskCache.getInstance(getActivity());
        adapter = new CommunityAdapter(null);
        adapter.openLoadAnimation();
        adapter.isFirstOnly(false);
        loadCache();
        headerView = View.inflate(getActivity(), R.layout.app_include_community_header, null);
    }

    /**
     * A missing or empty string skips parsing. A parse error is only logged and leaves the adapter
     * empty. Loaded items also go into cachedNews so the next saveCache keeps them.
     */
    private void loadCache() {
        String dataStr = cache.get("video_list52");
        if (!StringUtils2.getInstance().isEmpty(dataStr)) {
            try {
                cachedList = JSON.parseArray(dataStr, News.class);
                adapter.setNewData(cachedList);
                if (adapter.getData().size() >= cachedList.size()) {
                    adapter.loadMoreComplete();
                }
                appendToCache(cachedList);
            } catch (Exception e) {
                LogUtils.getInstance().error(TAG, "JsonParseError");
            }
        }
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {
        MainComponent component = DaggerMainComponent.builder()
                .setBaseComponent(appComponent)
                .build();
        component.injectVideoFragment(this);
    }

    @Override
    protected void loadData() {
        presenter.attachView(this);
        // attachView must come first so the response has a view to report to. autoRefresh starts a
        // refresh after 1000 ms, which reaches onRefresh through the listener set in initView.
        mSwipeRefreshLayout.autoRefresh(1000);
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(VideoItemClickListener.create(this));
    }

    /**
     * Takes the tapped item from this fragment's adapter by position, ignoring the adapter
     * argument, marks it read and opens the video screen.
     */
    void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        News news = (News) this.adapter.getData().get(position);
        if (!news.isRead()) {
            news.setRead(true);
        }
        ActivityNavigator.getInstance().openNewsVideo(getActivity(), news);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (!NetworkUtils.isConnected()) {
            new MessageDialog(getActivity()).setMessage(getResources().getString(R.string.no_wifi)).show();
            adapter.loadMoreFail();
            setRefreshing(false);
            return;
        }
        // Refresh restarts at page 1 with 10 items and marks itself as a refresh so showNews
        // prepends. It sends "2", whereas load-more sends "1" and the first-load follow-up sends
        // "0".
        pageNum = 1;
        pageSize = 10;
        refreshing = true;
        loadingMore = false;
        if (UserLogin.hasLogin()) {
            presenter.loadVideoList(UserLogin.getUserLogin().getUserId(), "2", pageNum, pageSize, "52");
        } else {
            presenter.loadVideoList(DeviceUtils.getInstance().getDeviceInfo(getActivity()), "2", pageNum, pageSize, "52");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (!NetworkUtils.isConnected()) {
            adapter.loadMoreFail();
            new MessageDialog(getActivity()).setMessage(getResources().getString(R.string.no_wifi)).show();
            return;
        }
        // pageNum is incremented before the request, so the first load-more asks for page 2.
        ++pageNum;
        refreshing = false;
        loadingMore = true;
        if (UserLogin.hasLogin()) {
            presenter.loadVideoList(UserLogin.getUserLogin().getUserId(), "1", pageNum, pageSize, "52");
        } else {
            presenter.loadVideoList(DeviceUtils.getInstance().getDeviceInfo(getActivity()), "1", pageNum, pageSize, "52");
        }
    }

    @Override
    public void showNews(List<News> data) {
        setRefreshing(false);
        for (News news : data) {
            news.setItemType(6);
        }
        pendingLists.add(data);
        LogUtils.getInstance().debug(TAG, JSON.toJSONString(data));
        // On the first response the list stays queued, the same page is requested again with "0",
        // and nothing is shown yet. Example: refresh returns A, which is queued; the "0" request
        // returns B, queued behind A; removeFirst then shows A while B waits.
        if (firstLoad) {
            firstLoad = false;
            if (UserLogin.hasLogin()) {
                presenter.loadVideoList(UserLogin.getUserLogin().getUserId(), "0", pageNum, pageSize, "52");
            } else {
                presenter.loadVideoList(DeviceUtils.getInstance().getDeviceInfo(getActivity()), "0", pageNum, pageSize, "52");
            }
            return;
        }
        List<News> dataFinal = pendingLists.removeFirst();
        int dataSize = dataFinal.size();
        // An empty list changes neither the adapter nor the cache, and leaves loadingMore and
        // refreshing unchanged.
        if (dataSize > 0) {
            if (!loadingMore) {
                for (News n : dataFinal) {
                    n.setRefresh(true);
                    n.setRefreshTime(System.currentTimeMillis());
                }
                prependToCache(dataFinal);
                // An empty adapter simply takes the list. Otherwise the list is inserted at index
                // 0, the insert notification is offset by the header count because adapter
                // positions include headers, and the view scrolls to the top.
                if (adapter.getData().size() == 0) {
                    adapter.setNewData(dataFinal);
                    if (adapter.getData().size() >= dataFinal.size()) {
                        adapter.loadMoreComplete();
                    }
                } else {
                    adapter.getData().addAll(0, dataFinal);
                    adapter.notifyItemRangeInserted(adapter.getHeaderLayoutCount(), dataSize);
                    mRecyclerView.scrollToPosition(0);
                }
            } else {//加载更多
                loadingMore = false;
                appendToCache(dataFinal);
                adapter.addData(dataFinal);
                if (adapter.getData().size() >= dataFinal.size()) {
                    adapter.loadMoreComplete();
                }
            }
            // After a refresh with items, the header shows the count, e.g. 10 fills the
            // _1_d_news_update_num format with 10. A new interval starts, first ticking after 3 s
            // and then every second on the main thread, and any earlier timer is cancelled first
            // so only one runs.
            if (refreshing && dataFinal.size() > 0) {
                refreshing = false;
                ((TextView) headerView.findViewById(R.id.refresh_num)).setText(String.format(getString(R.string._1_d_news_update_num), dataFinal.size()));
                cancelRefreshTimer();
                refreshTimer = Observable.interval(3L, 1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(VideoFragmentLongAction.create(this));
                // headerView is a single reused view, and Android throws when adding a view that
                // already has a parent, so it is added only while detached.
                if (headerView.getParent() == null) {
                    adapter.addHeaderView(headerView);
                }
            }
        }
    }

    /**
     * The Long tick value is unused. This removes every header, not only headerView, and stops the
     * timer so it does not fire again.
     */
    void removeHeader(Long aLong) {
        adapter.removeAllHeaderView();
        cancelRefreshTimer();
    }

    private void cancelRefreshTimer() {
        if (refreshTimer != null && !refreshTimer.isUnsubscribed()) {
            refreshTimer.unsubscribe();
        }
    }

    @Override
    public void showContent() {
        setRefreshing(false);
        if (!NetworkUtils.isConnected()) {
            new MessageDialog(getActivity()).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
        setRefreshing(false);
    }

    /**
     * Only false has an effect, finishing both the refresh and load-more animations; true does
     * nothing.
     */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            mSwipeRefreshLayout.finishRefresh();
            mSwipeRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // saveCache must run before cachedNews is cleared below, or nothing would be written.
        cancelRefreshTimer();
        saveCache();
        if (presenter != null) {
            presenter.detachView();
        }
        if (cachedList != null) {
            cachedList.clear();
        }
        cachedNews.clear();
        pendingLists.clear();
    }

    private void saveCache() {
        // saveCache, prependToCache and appendToCache all lock on the fragment, so their changes
        // to cachedNews do not interleave.
        synchronized (this) {
            int count = cachedNews.size();
            // An empty cachedNews leaves the old disk entry in place. Otherwise at most the first
            // 20 items replace it: 35 items store indices 0–19, while 7 items store all 7.
            if (count != 0) {
                if (cache.getFile("video_list52") != null) {
                    cache.remove("video_list52");
                }
                if (count > 20) {
                    cache.put("video_list52", JSON.toJSONString(cachedNews.subList(0, 20)));
                } else {
                    cache.put("video_list52", JSON.toJSONString(cachedNews.subList(0, count)));
                }
            }
        }
    }

    /**
     * Pushing from last to first keeps the block's order at the head: for [a, b, c] the pushes are
     * c, b, a, and cachedNews then starts a, b, c.
     */
    private void prependToCache(List<News> data) {
        synchronized (this) {
            for (int i = data.size() - 1; i >= 0; --i) {
                cachedNews.push(data.get(i));
            }
        }
    }

    private void appendToCache(List<News> data) {
        synchronized (this) {
            cachedNews.addAll(data);
        }
    }

    /**
     * Same offline handling as onRefresh. It then scrolls to the top and starts an auto refresh,
     * which reaches onRefresh and resets the paging fields again.
     */
    public void refreshList() {
        if (!NetworkUtils.isConnected()) {
            new MessageDialog(getActivity()).setMessage(getResources().getString(R.string.no_wifi)).show();
            adapter.loadMoreFail();
            setRefreshing(false);
            return;
        }
        mRecyclerView.scrollToPosition(0);
        pageNum = 1;
        pageSize = 10;
        refreshing = true;
        mSwipeRefreshLayout.autoRefresh(1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }
}
