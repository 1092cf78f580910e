/*
 * Shows a paged news or video feed for one channel in a RecyclerView, with pull-to-refresh and
 * load-more. It also keeps a disk cache of the feed and inserts native ad views between items.
 * Each refresh or load-more request goes to the presenter with the user id (or device info) and an
 * action code of "0", "1" or "2". Results come back through showNews or showMoreNews, which queue
 * each typed batch in pendingBatches and then either prepend it (refresh) or append it (load
 * more). The flags loadingMore, headerPending and firstLoad, together with pageIndex, choose the
 * branch each result takes. newsCache and newsDetails are written to DiskCache on destroy or on a
 * SaveEvent, and read back in onCreate.
 */
package com.selnovik.xuetang.community;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.advertlibrary.model.AdvertModel;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.login.UserState;
import com.selnovik.xuetang.main.Ads;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.DiskCache;
import com.selnovik.xuetang.view.LoadMoreView;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.DeviceUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.StringUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        CommunityContract.View2, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private static final String             logTag = LogUtils.getInstance().getTag
            (CommunityFragment.class);

    /**
     * App id and the three placement ids used by loadAds; each placement id belongs to one of its
     * three ad requests.
     */
    private static final String             APP_ID             = "YOUR_AD_APP_ID";
    private static final String             POS_ID_LEFT_TEXT   = "YOUR_AD_POS_ID_1";
    private static final String             POS_ID_RIGHT_IMAGE = "YOUR_AD_POS_ID_2";
    private static final String             POS_ID_TOP_IMAGE   = "YOUR_AD_POS_ID_3";

    private CommunityAdapter                adapter; // 信息流适配器
    /**
     * Stays true until the first news click after a refresh; onItemClick uses it to choose the
     * boolean passed to openNewsDetail.
     */
    private boolean                         firstClick      = true;  // 标志新闻是否首次点击
    private FragmentHandler                 handler         = new FragmentHandler
            (this);
    /**
     * True after a refresh and false after a load-more request. It decides whether a non-empty
     * result shows the update-count header and whether newsDetails are prepended or appended.
     */
    private boolean                         headerPending   = true;
    private View                            headerView;
    private News                            currentNews;  // 当前点击的新闻
    /**
     * Newest items sit at the front, because refreshed batches are pushed to the head and
     * load-more batches are appended. saveCache writes its first 20 entries to disk.
     */
    private LinkedList<News>                newsCache       = new LinkedList<>();
    /**
     * Feed list parsed from the disk cache in onCreate; it is also handed to the adapter as its
     * first data.
     */
    private List<News>                      cachedNews      = null;
    /**
     * FIFO queue of typed batches. showNews and showMoreNews add to its tail and take from its
     * head, and onUserState also takes its head.
     */
    private LinkedList<List<News>>          pendingBatches  =             new
            LinkedList<>();
    private DiskCache                       cache;        // 缓存新闻信息流文件

    /**
     * Set by onLoadMoreRequested so the next non-empty result is appended instead of prepended. It
     * is cleared when that result arrives.
     */
    private boolean                         loadingMore     = false;
    private String                          channelId;
    /**
     * Adapter position of the news opened last; a click at the same position reopens currentNews.
     */
    private int                             lastClickPosition = 0;
    @Inject CommunityPresenter              presenter;
    @Bind(R.id.toolbar) RelativeLayout      mToolbar;
    @Bind(R.id.recyclerView) RecyclerView   mRecyclerView;
    @Bind(R.id.refreshLayout) SmartRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.header) ClassicsHeader       header;
    @Bind(R.id.news_index) TextView         newsIndex;

    /**
     * Only the first showNews or showMoreNews call after creation takes the early branch that
     * queues its batch and issues an action "0" request.
     */
    private boolean firstLoad = true;
    /**
     * One-based page number. Refresh resets it to 1 and each load-more request increments it; ad
     * placement uses offsets from the top only while it equals 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Number of adapter items when the last page was requested (or when the cache was loaded). Ads
     * for later pages are offset by it.
     */
    private int loadedCount;
    /**
     * Details matched to news items by newsId when a type "1" item is clicked. Refresh results are
     * prepended and load-more results appended, and the first 20 are saved.
     */
    private List<NewsDetail> newsDetails = new ArrayList<>();
    /**
     * Every ad view that was loaded, kept so that onDestroy can destroy each of them.
     */
    private List<NativeExpressADView> adViews = new ArrayList<>();
    /**
     * Recomputed by every assignItemTypes call: true when the last typed batch contained a type
     * "3" entry.
     */
    private boolean hasInnerAd;
    /**
     * Holds the fragment most recently created by newInstance; onDestroy clears it.
     */
    private static CommunityFragment instance;

    public CommunityFragment() {
    }

    /**
     * The channel id travels in the arguments bundle, so onCreate can read it back after the
     * fragment is recreated.
     */
    public static CommunityFragment newInstance(String channelId) {
        instance = new CommunityFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Reads the channel id before loadCachedData runs, because the cache keys include it. The
     * adapter is created before the cache is read, because the cached items are set straight into
     * it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelId = getArguments().getString("channelId");
        }
        cache = DiskCache.getInstance(getActivity());
        adapter = new CommunityAdapter(null);
        adapter.openLoadAnimation();
        adapter.isFirstOnly(false);
        loadCachedData();
        // Inflated without a parent so it can be attached later with addHeaderView; showNews
        // checks getParent() to avoid adding it twice.
        headerView = View.inflate(getActivity(), R.layout
                .app_include_community_header, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Rebinds every row. This picks up read and red-packet flags that onItemClick changed before
     * another screen opened.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * saveCache runs before the lists are cleared, otherwise nothing would be written.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        saveCache();  // 缓存新闻
        if (adViews != null) {
            for (NativeExpressADView adView : adViews) {
                adView.destroy();
            }
        }
        if (presenter != null) {
            presenter.detachView();
        }
        if (cachedNews != null) {
            cachedNews.clear();
        }
        // 新闻缓存置空
        newsCache.clear();
        pendingBatches.clear();
        newsDetails.clear();
        // Nulling the handler makes any message still in flight exit early in
        // FragmentHandler.handleMessage.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (instance != null) {
            instance = null;
        }
        LogUtils.getInstance().debug(logTag, "destory");
    }

    /**
     * Restores the feed and the details for this channel from the keys "newsJsonList" and
     * "newsDetailJsonList" plus channelId. An empty entry is skipped. A parse failure is only
     * logged, so the fragment starts with whatever loaded before it.
     */
    private void loadCachedData() {
        String str = cache.get("newsJsonList" + channelId);
        if (!StringUtils2.getInstance().isEmpty(str)) {
            try {
                cachedNews = JSON.parseArray(str, News.class);
                adapter.setNewData(cachedNews);
                if (adapter.getData().size() >= cachedNews.size()) {
                    adapter.loadMoreComplete();
                }
                // Counts the restored items, so that ads loaded for a later page are offset past
                // them.
                loadedCount = adapter.getData().size();
                appendNewsCache(cachedNews);
                // Channel "52" gets no ads from the cache path.
                if (!"52".equals(channelId)) {
                    showAdsIfEnabled();
                }
            } catch (Exception e) {
                LogUtils.getInstance().error(logTag, "JsonParseError");
            }
        }
        str = cache.get("newsDetailJsonList" + channelId);
        if (!StringUtils2.getInstance().isEmpty(str)) {
            try {
                List<NewsDetail> list = JSON.parseArray(str, NewsDetail.class);
                newsDetails.addAll(list);
            } catch (Exception e) {
                LogUtils.getInstance().error(logTag, "JsonParseError");
            }
        }
    }

    @Override
    public int getLayoutId() {
        LogUtils.getInstance().debug(logTag + "1", "setContentView: mChannelId = " + channelId);
        return R.layout.fragment_community;
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {
        LogUtils.getInstance().debug(logTag + "1", "setupActivityComponent: mChannelId = " + channelId);
        DaggerCommunityComponent.builder()
                .setAppComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * The presenter is attached before autoRefresh, because the refresh callback immediately calls
     * presenter load methods.
     */
    @Override
    protected void loadData() {
        presenter.attachView(this);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.autoRefresh(1000);
        }
    }

    /**
     * Starts three independent ad requests, each asking for one ad. Their callbacks may arrive in
     * any order and after the feed has changed. On page 1 the loaded ads target positions 3, 7 and
     * 11. Each insertion shifts the later items down by one, so the final spots depend on arrival
     * order.
     */
    private void loadAds() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        // 左文右图
        NativeExpressAD adManager = new NativeExpressAD(getActivity(),
                adSize, APP_ID, POS_ID_LEFT_TEXT,
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        LogUtils.getInstance().debug(logTag, String.format(Locale.getDefault(),
                                "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(),
                                adError.getErrorMsg()));
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        LogUtils.getInstance().debug(logTag, "onADLoaded: " + list.size());
                        adViews.addAll(list);
                        int pos = 0;
                        for (int i = 0; i < list.size(); i++) {
                            NativeExpressADView adView = list.get(i);
                            adView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                            // Example: on page 1 the single ad goes to 3 + 0 × 3 = 3. After a
                            // load-more request made when the adapter held 10 items, it goes to 10
                            // + 3 = 13.
                            if (1 == pageIndex) {
                                pos = 3 + i * 3;
                            } else {
                                pos = loadedCount + 3 + i * 3;
                            }
                            insertAd(pos, adView);
                        }
                        LogUtils.getInstance().info(logTag, "左文右图位置：" + pos);
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        LogUtils.getInstance().debug(logTag, "onRenderFail: " + nativeExpressADView.toString());
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        LogUtils.getInstance().debug(logTag, "onRenderSuccess: " + nativeExpressADView
                                .toString());
                    }

                    // The view is rendered when the SDK reports its exposure.
                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        nativeExpressADView.render();
                        LogUtils.getInstance().debug(logTag, "onADExposure: " +
                                nativeExpressADView.toString());
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        LogUtils.getInstance().debug(logTag, "onADClicked: " +
                                nativeExpressADView.toString());
                    }

                    // A closed ad is only hidden; its row stays in the adapter data.
                    @Override
                    public void onADClosed(NativeExpressADView view) {
                        LogUtils.getInstance().debug(logTag, "onADClosed: " + view.toString());
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView view) {
                        LogUtils.getInstance().debug(logTag, "onADLeftApplication: " + view.toString());
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView view) {
                        LogUtils.getInstance().debug(logTag, "onADOpenOverlay: " + view.toString());
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView view) {
                        LogUtils.getInstance().debug(logTag, "onADCloseOverlay");
                    }
                });
        // 调用loadAD接口即开始拉取广告，请确保在此之前所有创建、配置、事件设置等工作都已经完成
        adManager.loadAD(1);

        // 右图左文
        adManager = new NativeExpressAD(getActivity(),
                adSize, APP_ID, POS_ID_RIGHT_IMAGE, new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        LogUtils.getInstance().debug(logTag, String.format(Locale.getDefault(),
                                "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(),
                                adError.getErrorMsg()));
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        LogUtils.getInstance().debug(logTag, "onADLoaded: " + list.size());
                        adViews.addAll(list);
                        int pos = 0;
                        for (int i = 0; i < list.size(); i++) {
                            NativeExpressADView adView = list.get(i);
                            adView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                            if (1 == pageIndex) {
                                pos = 7 + i * 3;
                            } else {
                                pos = loadedCount + 7 + i * 3;
                            }
                            insertAd(pos, adView);
                        }
                        LogUtils.getInstance().info(logTag, "右图左文位置：" + pos);
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        LogUtils.getInstance().debug(logTag, "onRenderFail: " + nativeExpressADView.toString());
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        LogUtils.getInstance().debug(logTag, "onRenderSuccess: " + nativeExpressADView
                                .toString());
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        nativeExpressADView.render();
                        LogUtils.getInstance().debug(logTag, "onADExposure: " +
                                nativeExpressADView.toString());
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        LogUtils.getInstance().debug(logTag, "onADClicked: " +
                                nativeExpressADView.toString());
                    }

                    @Override
                    public void onADClosed(NativeExpressADView view) {
                        LogUtils.getInstance().debug(logTag, "onADClosed: " + view.toString());
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView view) {
                        LogUtils.getInstance().debug(logTag, "onADLeftApplication: " + view.toString());
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView view) {
                        LogUtils.getInstance().debug(logTag, "onADOpenOverlay: " + view.toString());
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView view) {
                        LogUtils.getInstance().debug(logTag, "onADCloseOverlay");
                    }
                });
        // 调用loadAD接口即开始拉取广告，请确保在此之前所有创建、配置、事件设置等工作都已经完成
        adManager.loadAD(1);

        // 上图下文
        adManager = new NativeExpressAD(getActivity(),
                new ADSize(ADSize.FULL_WIDTH, 272), APP_ID, POS_ID_TOP_IMAGE,
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        LogUtils.getInstance().debug(logTag, String.format(Locale.getDefault(),
                                "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(),
                                adError.getErrorMsg()));
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        LogUtils.getInstance().debug(logTag, "onADLoaded: " + list.size());
                        adViews.addAll(list);
                        int pos = 0;
                        for (int i = 0; i < list.size(); i++) {
                            NativeExpressADView adView = list.get(i);
                            adView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                            if (1 == pageIndex) {
                                // The third request asks for a fixed height of 272 instead of
                                // AUTO_HEIGHT. Its page-1 target is 11, or loadedCount + 11 on
                                // later pages.
                                pos = 11 + i * 3;
                            } else {
                                pos = loadedCount + 11 + i * 3;
                            }
                            insertAd(pos, adView);
                        }
                        LogUtils.getInstance().info(logTag, "上图下文位置：" + pos);
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        LogUtils.getInstance().debug(logTag, "onRenderFail: " + nativeExpressADView.toString());
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        LogUtils.getInstance().debug(logTag, "onRenderSuccess: " + nativeExpressADView
                                .toString());
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        nativeExpressADView.render();
                        LogUtils.getInstance().debug(logTag, "onADExposure: " +
                                nativeExpressADView.toString());
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        LogUtils.getInstance().debug(logTag, "onADClicked: " +
                                nativeExpressADView.toString());
                    }

                    @Override
                    public void onADClosed(NativeExpressADView view) {
                        LogUtils.getInstance().debug(logTag, "onADClosed: " + view.toString());
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView view) {
                        LogUtils.getInstance().debug(logTag, "onADLeftApplication: " + view.toString());
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView view) {
                        LogUtils.getInstance().debug(logTag, "onADOpenOverlay: " + view.toString());
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView view) {
                        LogUtils.getInstance().debug(logTag, "onADCloseOverlay");
                    }
                });
        // 调用loadAD接口即开始拉取广告，请确保在此之前所有创建、配置、事件设置等工作都已经完成
        adManager.loadAD(1);
    }

    /**
     * Wraps the ad view in a News row with item type 4. A position at or past the current data
     * size is dropped silently, though the view remains in adViews.
     */
    private void insertAd(int pos, NativeExpressADView adView) {
        if (pos < adapter.getData().size()) {
            News news = new News();
            // On page 1, when the latest batch already holds an inner ad (type "3"), the ad row is
            // flagged with setHideFirstPageAd.
            if (pageIndex == 1 && hasInnerAd) {
                news.setHideFirstPageAd(true);
            }
            news.setADView(adView);
            news.setItemType(4);
            adapter.addData(pos, news);
        }
    }

    /**
     * Requires the views bound by ButterKnife. This is where the refresh and load-more listeners
     * are wired to this fragment.
     */
    @Override
    protected void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new LoadMoreView());
        LinearLayoutManager layoutManager = new
                LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) ->
                onItemClick(quickAdapter, view, position));
    }

    /**
     * Dispatches on news.type. "1" opens the news detail, with the matching NewsDetail or null if
     * none is cached. "2" opens a book, "3" opens a web view with news.from, and "4" opens the
     * video player. Any other type does nothing.
     */
    void onItemClick(BaseQuickAdapter adapter, View view, int
            position) {
        News news = (News) this.adapter.getData().get(position);
        if ("1".equals(news.type)) {
            NewsDetail newsDetail = null;
            for (NewsDetail detail : newsDetails) {
                if (detail.newsId.equals(news.newsId)) {
                    newsDetail = detail;
                    break;
                }
            }

            // The first click after a refresh, or a click at a new position, stores the item as
            // currentNews and passes true. A repeat click at lastClickPosition reopens currentNews
            // with false, and currentNews may have been replaced by onNewsEvent.
            if (firstClick) {
                currentNews = news;
                firstClick = false;
                // 点击新闻打开新闻详情界面
                lastClickPosition = position;
                ActivityNavigator.getInstance().openNewsDetail(getActivity(), currentNews, true,
                        newsDetail);
            } else if (lastClickPosition == position) {
                ActivityNavigator.getInstance().openNewsDetail(getActivity(), currentNews, false,
                        newsDetail);
            } else {
                currentNews = news;
                lastClickPosition = position;
                ActivityNavigator.getInstance().openNewsDetail(getActivity(), currentNews, true,
                        newsDetail);
            }
            if (!news.isRead()) {
                news.setRead(true);
            }
            if (news.isShowRedPacket()) {
                news.setShowRedPacket(false);
            }
        } else if ("2".equals(news.type)) {
            // newsId must be a decimal integer for book items, otherwise parseInt throws
            // NumberFormatException.
            ActivityNavigator.getInstance().openBookDetail(getActivity(), Integer.parseInt(news.newsId));
        } else if ("3".equals(news.type)) {
            ActivityNavigator.getInstance().openWebView(getActivity(), "", news.from, (Map) null);
        } else if ("4".equals(news.type)) {
            // Videos are marked read except in channel "52".
            if (!"52".equals(channelId) && !news.isRead()) {
                news.setRead(true);
            }
            ActivityNavigator.getInstance().openVideoPlayer(getActivity(), news);
        }
    }

    /**
     * Stops the refresh and load-more animations, then warns with the no_wifi dialog if the device
     * is offline.
     */
    @Override
    public void showContent() {
        finishRefresh(false);
        if (!NetworkUtils.isConnected()) {
            new MessageDialog(getActivity()).setMessage(getResources().getString(R.string
                    .no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
        finishRefresh(false);
    }

    /**
     * Spinners are stopped only when force is false; each call in this class passes false.
     */
    public void finishRefresh(boolean force) {
        if (!force && mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
            mSwipeRefreshLayout.finishLoadMore();
        }
    }

    public void clearHeaderViews() {
        if (adapter != null) {
            adapter.removeAllHeaderView();
        }
    }

    /**
     * Synchronized on the fragment, like cacheNewsFront and appendNewsCache, so the cache is not
     * written while newsCache is being changed by those methods. Each old entry is removed before
     * the new JSON is put. Empty lists leave the existing files as they are.
     */
    private void saveCache() {
        synchronized (this) {
            LogUtils.getInstance().info(logTag, "saveCachedFile" + channelId);
            int length = newsCache.size();
            if (length != 0) {
                if (cache.getFile("newsJsonList" + channelId) != null) {
                    cache.remove("newsJsonList" + channelId);
                }
                // Example: with 35 cached items, only the first 20 (the newest) are written; with
                // 8 items, all 8 are written.
                if (length > 20) {
                    // 只缓存20条新闻信息
                    cache.put("newsJsonList" + channelId,
                            JSON.toJSONString(newsCache.subList(0, 20)));
                } else {
                    cache.put("newsJsonList" + channelId,
                            JSON.toJSONString(newsCache.subList(0, length)));
                }
            }
            length = newsDetails.size();
            if (length != 0) {
                if (cache.getFile("newsDetailJsonList" + channelId)
                        != null) {
                    cache.remove("newsDetailJsonList" + channelId);
                }
                if (length > 20) {
                    // 只缓存20条新闻信息
                    cache.put("newsDetailJsonList" + channelId,
                            JSON.toJSONString(newsDetails.subList(0, 20)));
                } else {
                    cache.put("newsDetailJsonList" + channelId,
                            JSON.toJSONString(newsDetails));
                }
            }
        }
    }

    /**
     * Pushes in reverse so the batch keeps its order at the head. Example: cache [C, D] plus
     * entries [A, B] pushes B, then A, giving [A, B, C, D].
     */
    private void cacheNewsFront(List<News> entries) {
        synchronized (this) {
            // 实现左侧自动增加
            for (int i = entries.size() - 1; i >= 0; i--) {
                newsCache.push(entries.get(i));
            }
        }
    }

    private void appendNewsCache(List<News> entries) {
        synchronized (this) {
            newsCache.addAll(entries);
        }
    }

    /**
     * Queues the typed batch and requests details for its type "1" ids, using user id "0" when
     * logged out. It then takes the oldest queued batch from pendingBatches, so the batch
     * displayed is the queue head rather than necessarily this list.
     */
    @Override
    public void showNews(List<News> list) {
        pendingBatches.add(assignItemTypes(list));
        LogUtils.getInstance().debug(logTag, JSON.toJSONString(assignItemTypes(list)));
        List<String> newsIds = new ArrayList<>();
        for (News news : list) {
            if ("1".equals(news.type)) {
                newsIds.add(news.newsId);
            }
        }
        LogUtils.getInstance().debug(logTag, JSON.toJSONString(newsIds));
        String newsIdString = StringUtils2.getInstance().listToString(newsIds);
        presenter.loadNewsDetails(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0"
                , newsIdString);
        
        // The first result leaves its batch queued and triggers an action "0" news request. The
        // return skips display and the ad request for this call.
        if (firstLoad) {
            firstLoad = false;
            if (UserLogin.hasLogin()) {
                presenter.loadNewsList(UserLogin.getUserLogin().getUserId(),
                        "0", String.valueOf(pageIndex), String.valueOf(pageSize), channelId);
            } else {
                presenter.loadNewsList(DeviceUtils.getInstance().getDeviceInfo(getActivity()),
                        "0", String.valueOf(pageIndex), String.valueOf(pageSize), channelId);
            }
            return;
        } else {
            List<News> newsList = pendingBatches.removeFirst();
            int count = newsList.size();
            if (count > 0) {
                if (!loadingMore) {
                    for (int idx = 0; idx < count; idx++) {
                        News entry = newsList.get(idx);
                        // Only the first three refreshed items get the red-packet flag. Every
                        // refreshed item is marked refreshed and stamped with the current time.
                        if (idx < 3) {
                            entry.setShowRedPacket(true);
                        }
                        entry.setRefresh(true);
                        entry.setRefreshTime(System.currentTimeMillis());
                    }
                    cacheNewsFront(newsList);
                    if (adapter.getData().size() == 0) {
                        adapter.setNewData(newsList);
                        if (adapter.getData().size() >= newsList.size()) {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // The items are inserted into the backing list directly, so the notify
                        // range is offset by the header count to line up with the adapter
                        // positions.
                        adapter.getData().addAll(0, newsList);
                        adapter.notifyItemRangeInserted(adapter.getHeaderLayoutCount(), count);
                        mRecyclerView.scrollToPosition(0);
                    }
                } else {
                    // Load-more results are appended both to the adapter and to the end of
                    // newsCache, and loadingMore is cleared for the next request.
                    loadingMore = false;
                    appendNewsCache(newsList);
                    adapter.addData(newsList);
                    if (adapter.getData().size() >= newsList.size()) {
                        adapter.loadMoreComplete();
                    }
                }
                // After a refresh, shows the header with the batch size and queues message 1000
                // for 3000 ms to remove it. Removing a pending 1000 first means repeated refreshes
                // restart the 3 second timer instead of stacking messages.
                if (headerPending && newsList.size() > 0) {
                    headerPending = false;
                    TextView textView = (TextView) headerView.findViewById(R
                            .id.refresh_num);
                    textView.setText(String.format(getString(R.string
                            ._1_d_news_update_num), newsList.size()));
                    if (handler != null) {
                        handler.removeMessages(1000);
                        handler.sendEmptyMessageDelayed(1000, 3000);
                    }
                    if (headerView.getParent() == null) {
                        adapter.addHeaderView(headerView);
                    }
                }
            } else if (loadingMore) {
                loadingMore = false;
                adapter.loadMoreEnd();
            }
        }
        // Reached for every non-first result; ads are placed using the pageIndex and loadedCount
        // as they are now.
        showAdsIfEnabled();
    }


    /**
     * Sets each entry's item type in place and returns the same list. A type "1" entry gets 0 with
     * no thumbnails, 1 with one or two, and 3 with three or more. A type "3" entry gets 5 and sets
     * hasInnerAd. A type "4" entry gets 6 in channel "52" and 7 elsewhere. Other types keep their
     * existing item type.
     */
    private List<News> assignItemTypes(List<News> datas) {
        hasInnerAd = false;
        for (int i = 0; i < datas.size(); i++) {
            News news = datas.get(i);
            switch (news.type) {
                case "1":
                    // 资讯
                    if (news.thumbArr.size() == 0) {
                        news.setItemType(0); // 无图
                    } else if (news.thumbArr.size() == 1 ||
                            datas.get(i).thumbArr.size() == 2) {
                        news.setItemType(1); // 单张图文
                    } else if (news.thumbArr.size() >= 3) {
                        news.setItemType(3); // 多张图文
                    }
                    break;
                case "3":
                    // 广告
                    hasInnerAd = true;
                    news.setItemType(5); // 内嵌广告
                    LogUtils.getInstance().info(logTag, "inner_ad: position = " + i);
                    break;
                case "4":
                    if ("52".equals(channelId)) {
                        news.setItemType(6);
                    } else {
                        news.setItemType(7);
                    }
                    break;
            }
        }
        return datas;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            finishRefresh(false);
        }
    }

    /**
     * Ads load only when the stored advert settings have otherAdvert equal to "1". A missing model
     * means no ads.
     */
    protected void showAdsIfEnabled() {
        AdvertModel advertModel = AppSettingsStore.getInstance().getAdvertModel();
        boolean showAd = (advertModel != null && "1".equals(advertModel.getBody()
                .getOtherAdvert()));
        if (showAd) {
            loadAds();
        }
    }

    /**
     * If the device is offline, marks load-more failed and shows the no_wifi dialog without
     * changing the page. Otherwise it requests the next page with action "1", using the video list
     * for channel "52" and the news list for any other channel.
     */
    @Override
    public void onLoadMoreRequested() {
        if (!NetworkUtils.isConnected()) {
            adapter.loadMoreFail();
            new MessageDialog(getActivity()).setMessage(getResources().getString(R.string.no_wifi)).show();
            return;
        }
        pageIndex += 1;
        // Cleared so that the details for this page are appended and the update-count header is
        // not shown for appended items.
        headerPending = false;
        loadingMore = true;
        if ("52".equals(channelId)) {
            if (UserLogin.hasLogin()) {
                presenter.loadVideoList(UserLogin.getUserLogin().getUserId(),
                        "1", String.valueOf(pageIndex), String.valueOf(pageSize), channelId);
            } else {
                presenter.loadVideoList(DeviceUtils.getInstance().getDeviceInfo(getActivity()),
                        "1", String.valueOf(pageIndex), String.valueOf(pageSize), channelId);
            }
        } else {
            if (UserLogin.hasLogin()) {
                presenter.loadNewsList(UserLogin.getUserLogin().getUserId(),
                        "1", String.valueOf(pageIndex), String.valueOf(pageSize), channelId);
            } else {
                presenter.loadNewsList(DeviceUtils.getInstance().getDeviceInfo(getActivity()),
                        "1", String.valueOf(pageIndex), String.valueOf(pageSize), channelId);
            }
        }
        // Recorded after the request call, so it is the item count before the new page arrives; ad
        // offsets for that page start from it.
        loadedCount = adapter.getData().size();
    }

    /**
     * Consumes the sticky News event by removing it, so it replaces currentNews only once; a
     * repeat click at lastClickPosition then opens that item.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNewsEvent(News news) {
        this.currentNews = news;
        EventBus.getDefault().removeStickyEvent(news);
    }

    /**
     * Because the sticky event is not removed here, each later registration in onStart delivers it
     * again and saves again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSaveCachedFile(SaveEvent event) {
        if (SaveEvent.SAVE == event) {
            saveCache();
        }
    }

    /**
     * On UserState.EXIST, takes the oldest queued batch and sets redPacket to "0" on each of its
     * entries. That batch leaves pendingBatches, so showNews will not display it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserState(UserState state) {
        if (UserState.EXIST == state) {
            if (pendingBatches.size() > 0) {
                List<News> newsBatch = pendingBatches.removeFirst();
                for (int idx = 0; idx < newsBatch.size(); idx++) {
                    News entry = newsBatch.get(idx);
                    // 清除红包标记
                    entry.redPacket = "0";
                }
            }
        }
    }

    /**
     * Resets the same paging and click state as onRefresh and scrolls to the top. It then starts
     * the layout's animated refresh, which calls onRefresh through the listener set in initView.
     */
    public void refreshList() {
        if (!NetworkUtils.isConnected()) {
            new MessageDialog(getActivity()).setMessage(getResources().getString(R.string.no_wifi)).show();
            adapter.loadMoreFail();
            finishRefresh(false);
            return;
        }
        mRecyclerView.scrollToPosition(0);
        pageIndex = 1;
        pageSize = 10;
        firstClick = true;
        headerPending = true;
        lastClickPosition = 0;
        mSwipeRefreshLayout.autoRefresh(1000);
    }

    /**
     * Requests page 1 with action "2", from the video list for channel "52" and the news list for
     * any other channel. loadingMore is not reset here, so a pending load-more flag still routes
     * the next result to the append branch.
     */
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (!NetworkUtils.isConnected()) {
            new MessageDialog(getActivity()).setMessage(getResources().getString(R.string.no_wifi)).show();
            adapter.loadMoreFail();
            finishRefresh(false);
            return;
        }
        pageIndex = 1;
        pageSize = 10;
        firstClick = true;
        headerPending = true;
        lastClickPosition = 0;
        
        if ("52".equals(channelId)) {
            if (UserLogin.hasLogin()) {
                presenter.loadVideoList(UserLogin.getUserLogin().getUserId(),
                        "2", String.valueOf(pageIndex), String.valueOf(pageSize), channelId);
            } else {
                presenter.loadVideoList(DeviceUtils.getInstance().getDeviceInfo(getActivity()),
                        "2", String.valueOf(pageIndex), String.valueOf(pageSize), channelId);
            }
        } else {
            if (UserLogin.hasLogin()) {
                presenter.loadNewsList(UserLogin.getUserLogin().getUserId(),
                        "2", String.valueOf(pageIndex), String.valueOf(pageSize), channelId);
            } else {
                presenter.loadNewsList(DeviceUtils.getInstance().getDeviceInfo(getActivity()),
                        "2", String.valueOf(pageIndex), String.valueOf(pageSize), channelId);
            }
        }
    }

    @Override
    public void showResult(BaseBean baseBean) {

    }

    @Override
    public void showChannels(List<NewsChannelList> list) {

    }

    @Override
    public void showTopAds(List<Ads> list) {

    }

    @Override
    public void showBannerAds(List<Ads> list) {

    }

    /**
     * headerPending marks a refresh, so the new details go to the front, matching the front-pushed
     * items in newsCache.
     */
    @Override
    public void showNewsDetails(List<NewsDetail> list) {
        if (headerPending) {
            newsDetails.addAll(0, list);
        } else {
            newsDetails.addAll(list);
        }
    }

    /**
     * Same queueing and display flow as showNews, used for video results. It has no detail request
     * and no red-packet flag, and it does not load ads. Its first call requests the video list
     * with action "0".
     */
    @Override
    public void showMoreNews(List<News> list) {
        pendingBatches.add(assignItemTypes(list));
        if (firstLoad) {
            firstLoad = false;
            if (UserLogin.hasLogin()) {
                presenter.loadVideoList(UserLogin.getUserLogin().getUserId(),
                        "0", String.valueOf(pageIndex), String.valueOf(pageSize), channelId);
            } else {
                presenter.loadVideoList(DeviceUtils.getInstance().getDeviceInfo(getActivity()),
                        "0", String.valueOf(pageIndex), String.valueOf(pageSize), channelId);
            }
        } else {
            List<News> newsList = pendingBatches.removeFirst();
            int count = newsList.size();
            if (count > 0) {
                if (!loadingMore) {
                    for (News entry : newsList) {
                        entry.setRefresh(true);
                        entry.setRefreshTime(System.currentTimeMillis());
                    }
                    cacheNewsFront(newsList);
                    if (adapter.getData().size() == 0) {
                        adapter.setNewData(newsList);
                        if (adapter.getData().size() >= newsList.size()) {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        adapter.getData().addAll(0, newsList);
                        adapter.notifyItemRangeInserted(adapter.getHeaderLayoutCount(), count);
                        mRecyclerView.scrollToPosition(0);
                    }
                } else {
                    loadingMore = false;
                    appendNewsCache(newsList);
                    adapter.addData(newsList);
                    if (adapter.getData().size() >= newsList.size()) {
                        adapter.loadMoreComplete();
                    }
                }
                if (headerPending && newsList.size() > 0) {
                    headerPending = false;
                    TextView textView = (TextView) headerView.findViewById(R
                            .id.refresh_num);
                    textView.setText(String.format(getString(R.string
                            ._1_d_news_update_num), newsList.size()));
                    if (handler != null) {
                        handler.removeMessages(1000);
                        handler.sendEmptyMessageDelayed(1000, 3000);
                    }
                    if (headerView.getParent() == null) {
                        adapter.addHeaderView(headerView);
                    }
                }
            } else if (loadingMore) {
                loadingMore = false;
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showReadNewsIndex(ReadNewsIndex readNewsIndex) {

    }

    /**
     * Static and holding only a weak reference, so delayed messages do not keep a destroyed
     * fragment in memory.
     */
    private static class FragmentHandler extends Handler {
        private final WeakReference<CommunityFragment> fragmentRef;

        public FragmentHandler(CommunityFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            CommunityFragment fragment = fragmentRef.get();
            // Stops if the fragment was collected or onDestroy has already nulled its handler.
            // What 1000 removes is every header view, including the update-count header.
            if (fragment == null || fragment.handler == null) {
                return;
            }
            if (msg.what == 1000) {
                fragment.clearHeaderViews();
            }
        }
    }
}
