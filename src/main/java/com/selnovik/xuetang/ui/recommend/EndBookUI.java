/*
 * Shows the finished-books recommendation list in an activity with pull-to-refresh. initView
 * creates the presenter and the binding, so it must run before initListener and initData, which
 * both use binding. Each refresh asks the presenter for category "5", page 1 and the cached sex.
 * showRecommendList maps each section's showType to an adapter item type before display. showError
 * and hideError both end the refresh. A TIME_OVER event opens the login dialog while the screen is
 * not paused.
 */
package com.selnovik.xuetang.ui.recommend;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.RecommendHomeAdapter;
import com.selnovik.xuetang.bean.BannerBean;
import com.selnovik.xuetang.bean.RecommendBean;
import com.selnovik.xuetang.bean.RecommendBookBean;
import com.selnovik.xuetang.bean.RecommendHomeBean;
import com.selnovik.xuetang.binding.ShelfRefreshBinding;
import com.selnovik.xuetang.cache.CacheStore;
import com.selnovik.xuetang.dialog.LoginDialog;
import com.selnovik.xuetang.navigation.Navigator;
import com.iyoo.framework.BaseUI;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Recommendation screen for finished books. initRefresh registers this class with refreshLayout,
 * and onRefresh below resets page and reloads the list.
 */
public class EndBookUI extends BaseUI implements RecommendContract.RecommendView, OnRefreshListener {

    /**
     * Page number sent with each load; onRefresh sets it back to 1.
     */
    private int page = 1;
    private ShelfRefreshBinding binding;
    private RecommendHomeAdapter adapter;
    private RecommendPresenter presenter;

    @Override
    protected void initListener() {
        initRefresh();
    }

    @Override
    protected void initData() {
        setupToolbar(binding.toolbar, true, R.string.end);
        onPageTurnEnd();
        initRecyclerView();
        // TIME_OVER is ignored while paused or once the activity is gone, so the login dialog only
        // appears on a visible screen.
        rxManager.on("TIME_OVER", message -> {
            if (!paused && getActivity() != null) {
                LoginDialog.createDialog(getActivity());
            }
        });
    }

    @Override
    protected void initView() {
        presenter = new RecommendPresenter(getActivity());
        presenter.setView(this);
        // binding stays null until this line, which is why finishLoading checks it before use.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_end_book);
    }

    // Android 5.0 及以上设置加载图标
    private void onPageTurnEnd() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            binding.classicsHeader.setLoadingDrawable(R.drawable.vc_loading_gray);
        }
    }

    private void initRefresh() {
        binding.refreshLayout.setOnRefreshListener(this);
        // autoRefresh fires onRefresh, so the first load starts here.
        binding.refreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        binding.recyclerView.setFocusableInTouchMode(false);
        binding.recyclerView.setFocusable(false);
        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(manager);
        // The adapter starts with no data; setNewData fills it when the presenter returns the
        // list.
        adapter = new RecommendHomeAdapter(null);
        binding.recyclerView.setAdapter(adapter);
        // Child clicks are routed by view id. The cover opens the zone list and "look more" opens
        // the recommend list, both for the tapped section. Rank opens the rank screen. Category
        // posts TAB_CATEGORY with an empty payload instead of navigating.
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (baseQuickAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_recommend_cover:
                    Navigator.getInstance().openZoneList(getActivity(),
                            (RecommendHomeBean) baseQuickAdapter.getItem(position));
                    break;
                case R.id.tv_recommend_look_more:
                    Navigator.getInstance().openRecommendList(getActivity(),
                            (RecommendHomeBean) baseQuickAdapter.getItem(position));
                    break;
                case R.id.rl_recommend_rank:
                    Navigator.getInstance().openRank(getActivity());
                    break;
                case R.id.rl_recommend_category:
                    rxManager.post("TAB_CATEGORY", "");
                    break;
                default:
                    break;
            }
        });
        adapter.isFirstOnly(true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Success and failure both end the refresh and hide the loading layer; this screen shows no
     * error layout.
     */
    @Override
    public void showError() {
        finishLoading();
    }

    @Override
    public void hideError() {
        finishLoading();
    }

    @Override
    public void showRecommendBeans(ArrayList<RecommendBean> objects) {

    }

    @Override
    public void showRecommendList(ArrayList<RecommendHomeBean> recommendBeans, int page) {
        // 按展示类型设置条目类型
        Iterator<RecommendHomeBean> iterator = recommendBeans.iterator();
        while (iterator.hasNext()) {
            RecommendHomeBean bean = iterator.next();
            // A showType outside 0 to 4 leaves the bean's itemType unchanged.
            if (bean.showType == 0) {
                bean.itemType = RecommendHomeBean.RECOMMEND_ZONE;
            } else if (bean.showType == 1) {
                bean.itemType = RecommendHomeBean.RECOMMEND_NORMAL;
            } else if (bean.showType == 2) {
                bean.itemType = RecommendHomeBean.RECOMMEND_L;
                // The first book becomes item type 0 with weight -1, and the rest become item type
                // 1 with weights counting from 0. For example, four books get types 0,1,1,1 and
                // weights -1,0,1,2. bean.list must not be null here.
                ArrayList<RecommendBookBean> recommendBookBeans = bean.list;
                for (int i = 0; i < recommendBookBeans.size(); i++) {
                    if (i == 0) {
                        recommendBookBeans.get(i).itemType = 0;
                    } else {
                        recommendBookBeans.get(i).itemType = 1;
                    }
                    recommendBookBeans.get(i).weight = i - 1;
                }
            } else if (bean.showType == 3) {
                bean.itemType = RecommendHomeBean.RECOMMEND_GRID;
                // Every book becomes item type 1 with weight equal to its index, so four books get
                // weights 0 to 3.
                ArrayList<RecommendBookBean> recommendBookBeans = bean.list;
                for (int i = 0; i < recommendBookBeans.size(); i++) {
                    recommendBookBeans.get(i).itemType = 1;
                    recommendBookBeans.get(i).weight = i;
                }
            } else if (bean.showType == 4) {
                bean.itemType = RecommendHomeBean.RECOMMEND_FLOW;
            }
        }
        // 如果页面为空，展示为空的页面
        if (recommendBeans.size() == 0) {
            // The empty layout is shown and the adapter keeps whatever data it already had.
            showViews(binding.layoutRecordEmpty.itemLayout);
            return;
        }
        adapter.setNewData(recommendBeans);
        // loadMoreEnd marks the list as complete, so the whole result is treated as a single page.
        adapter.loadMoreEnd();
    }

    @Override
    public void showRecommendImage(ArrayList<RecommendHomeBean> beans, ImageView iv, int position) {

    }

    @Override
    public void showBanners(ArrayList<BannerBean> beans) {

    }

    @Override
    protected int getImmersionViewId() {
        return R.id.toolbar;
    }

    /**
     * The null checks let this run even if the layout has not been bound.
     */
    public void finishLoading() {
        if (binding != null && binding.refreshLayout != null) {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            hideViews(binding.layoutLoading.rootLayout);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        // Sex is re-read from CacheStore on every refresh, so a changed value takes effect on the
        // next pull.
        int sex = CacheStore.getInstance().getSex();
        presenter.loadRecommendList("5", page, sex);
    }
}
