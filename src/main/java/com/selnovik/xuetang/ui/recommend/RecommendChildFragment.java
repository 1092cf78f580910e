/*
 * Shows one recommendation tab as a pull-to-refresh list. createView reads the SEX argument and
 * binds the layout. initView creates the presenter and adapter, and loadData starts the first
 * refresh and wires the retry button. Each load asks the presenter for category "4" with the
 * parsed SEX argument and the cached sex. showRecommendList and showError end the refresh through
 * lazyLoad, as does showLoading when offline. onDestroy detaches the view from the presenter.
 */
package com.selnovik.xuetang.ui.recommend;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.RecommendHomeAdapter;
import com.selnovik.xuetang.bean.BannerBean;
import com.selnovik.xuetang.bean.RecommendBean;
import com.selnovik.xuetang.bean.RecommendBookBean;
import com.selnovik.xuetang.bean.RecommendHomeBean;
import com.selnovik.xuetang.binding.RecommendBinding;
import com.selnovik.xuetang.cache.CacheStore;
import com.selnovik.xuetang.navigation.Navigator;
import com.iyoo.framework.BaseFT;
import com.iyoo.framework.toast.ToastBuilder;
import com.iyoo.framework.utils.LogUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Recommendation list for one sex, chosen by the SEX argument. onRefresh below reloads the list.
 */
public class RecommendChildFragment extends BaseFT implements RecommendContract.RecommendView, OnRefreshListener {

    /**
     * Holds the SEX argument as text; every load passes it through Integer.parseInt, so it must be
     * a decimal integer.
     */
    private String sex;
    private static final String TAG = LogUtils.getInstance().getTag(RecommendFragment2.class);
    /**
     * onRefresh resets this to 1, and showRecommendList only replaces the list while it is 1.
     */
    private int page = 1;

    private RecommendBinding binding;

    private static RecommendChildFragment instance;

    private RecommendHomeAdapter adapter;
    private RecommendPresenter presenter;

    /**
     * 创建实例，并传入性别参数
     */
    public static RecommendChildFragment newInstance(String sex) {
        // Each call creates a new fragment that carries the sex under the SEX key, which
        // createView reads back.
        instance = new RecommendChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SEX", sex);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View createView() {
        // Without arguments, sex stays null and the later Integer.parseInt call throws
        // NumberFormatException.
        if (getArguments() != null) {
            sex = getArguments().getString("SEX");
        }

        // binding is set here, and initView and loadData both dereference it.
        View root = LayoutInflater.from(activity).inflate(R.layout.fragment_recommend_child, null);
        binding = DataBindingUtil.bind(root);
        return root;
    }

    @Override
    protected void loadData() {
        // autoRefresh fires onRefresh, so the first load starts as soon as loadData runs.
        initRefresh();
        // Retry calls loadRecommendList with the same arguments as onRefresh, without resetting page.
        binding.layoutNetworkError.retryText.setOnClickListener((View v) -> {
            // This local sex shadows the field; the field is reached as this.sex on the next call.
            int sex = CacheStore.getInstance().getSex();
            // The parsed SEX argument goes second and the CacheStore value third, in the same
            // order as in onRefresh.
            presenter.loadRecommendList("4", Integer.parseInt(this.sex), sex);
        });
    }

    @Override
    protected void initView() {
        presenter = new RecommendPresenter(getActivity());
        // setView follows construction directly so presenter callbacks have a target; onDestroy
        // reverses it with detachView.
        presenter.setView(this);
        // 初始化加载动画
        initLoadingImage();
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers a fragment destroyed before initView created the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    private void initLoadingImage() {
        // The gray loading drawable is applied only on API 21 and above; older versions keep the
        // header's default icon.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            binding.refreshHeader.setLoadingDrawable(R.drawable.vc_loading_gray);
        }
    }

    private void initRecyclerView() {
        binding.recommendList.setFocusableInTouchMode(false);
        binding.recommendList.setFocusable(false);
        binding.recommendList.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.recommendList.setLayoutManager(manager);
        adapter = new RecommendHomeAdapter(null);
        binding.recommendList.setAdapter(adapter);
        // Clicks are routed the same way as on the finished-books screen, plus
        // rl_recommend_finished, which opens that screen through openEndBook. The cover and "look
        // more" cases pass the tapped section item.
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
                case R.id.rl_recommend_finished:
                    Navigator.getInstance().openEndBook(getActivity());
                    break;
                default:
                    break;
            }
        });
    }


    private void initRefresh() {
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.autoRefresh();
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
            if (bean.showType == 0) {
                bean.itemType = RecommendHomeBean.RECOMMEND_ZONE;
            } else if (bean.showType == 1) {
                bean.itemType = RecommendHomeBean.RECOMMEND_NORMAL;
            } else if (bean.showType == 2) {
                bean.itemType = RecommendHomeBean.RECOMMEND_L;
                ArrayList<RecommendBookBean> recommendBookBeans = bean.list;
                // The first book becomes item type 0 with weight -1, and later books become item
                // type 1 with weights from 0. For example, three books get types 0,1,1 and weights
                // -1,0,1.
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
                ArrayList<RecommendBookBean> recommendBookBeans = bean.list;
                // Every book becomes item type 1 with weight equal to its index.
                for (int i = 0; i < recommendBookBeans.size(); i++) {
                    recommendBookBeans.get(i).itemType = 1;
                    recommendBookBeans.get(i).weight = i;
                }
            } else if (bean.showType == 4) {
                bean.itemType = RecommendHomeBean.RECOMMEND_FLOW;
            }

        }

        // 如果页面为空，展示为空的页面
        if (this.page == 1) {
            // An empty first page hides the network-error layout and shows the empty layout, and
            // the old adapter data remains.
            if (recommendBeans.size() == 0) {
                hideViews(binding.layoutNetworkError.rootLayout);
                showViews(binding.layoutRecordEmpty.itemLayout);
                return;
            }
            // Non-empty data hides both the error and empty layouts before replacing the adapter's
            // list.
            hideViews(binding.layoutNetworkError.rootLayout, binding.layoutRecordEmpty.itemLayout);
            adapter.setNewData(recommendBeans);
        }
        // Ends the refresh and hides the loading layout once the result has been applied.
        lazyLoad();
    }

    @Override
    public void showRecommendImage(ArrayList<RecommendHomeBean> beans, ImageView iv, int position) {

    }

    @Override
    public void showBanners(ArrayList<BannerBean> beans) {

    }

    @Override
    public void showError() {
        // The error layout is shown while the loading and empty layouts are hidden; its retry text
        // issues the load again.
        lazyLoad();
        showViews(binding.layoutNetworkError.rootLayout);
        hideViews(binding.layoutLoading.rootLayout, binding.layoutRecordEmpty.itemLayout);
    }

    @Override
    public void hideError() {

    }

    @Override
    public void showLoading() {
        // Acts only when NetworkUtils.isConnected() is false. It shows the no_wifi toast, calls adapter.loadMoreComplete()
        // and ends the refresh; otherwise it does nothing.
        if (!NetworkUtils.isConnected()) {
            new ToastBuilder(getActivity()).setText(getResources().getString(R.string.no_wifi)).show();
            adapter.loadMoreComplete();
            lazyLoad();
        }
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Ends both refresh and load-more and hides the loading layout; the null checks let it run
     * before binding is set.
     */
    public void lazyLoad() {
        if (binding != null && binding.refreshLayout != null) {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            hideViews(binding.layoutLoading.rootLayout);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        // Sex is re-read from CacheStore on each refresh, while the SEX argument stays fixed for
        // this fragment.
        int sex = CacheStore.getInstance().getSex();
        presenter.loadRecommendList("4", Integer.parseInt(this.sex), sex);
    }
}
