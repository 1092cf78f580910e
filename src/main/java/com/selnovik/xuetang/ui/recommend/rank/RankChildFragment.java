/*
 * Shows one ranking list of books with pull-to-refresh and paged load-more, fetching each page
 * through RankPresenter and rendering it in a RecyclerView. The refresh and load-more callbacks
 * set pageIndex and call the presenter, which answers through showRankBooks on success and
 * showError on failure. They also call hideError, which only stops the refresh indicators. The
 * firstLoad flag decides how errors look: before any page has arrived, a full network-error page
 * is shown; after that, a toast. initView must run before loadData, because initRefresh uses the
 * adapter that initRecyclerView builds.
 */
package com.selnovik.xuetang.ui.recommend.rank;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.RankBookAdapter;
import com.selnovik.xuetang.bean.RankBookBean;
import com.selnovik.xuetang.binding.RankChildBinding;
import com.selnovik.xuetang.cache.CacheStore;
import com.selnovik.xuetang.navigation.Navigator;
import com.iyoo.framework.BaseFT;
import com.iyoo.framework.toast.ToastBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;

public class RankChildFragment extends BaseFT implements BaseQuickAdapter.RequestLoadMoreListener, RankContract.View2, OnRefreshListener {

    /**
     * Each call to newInstance overwrites this field, so it holds only the most recently created
     * fragment.
     */
    private static RankChildFragment instance;
    private RankChildBinding binding;
    private RankPresenter presenter;
    private RankBookAdapter bookAdapter;
    /**
     * Page number sent to the presenter: reset to 1 on refresh, raised by one on load-more, and
     * lowered again when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Size used both to request a page and to decide whether more pages may exist in
     * showRankBooks.
     */
    private int pageSize = 10;
    private String categoryId;
    private String rankType;

    /**首次加载成功前为true，用于判断显示错误页还是提示*/
    private boolean firstLoad = true;

    /**
     * Stores categoryId and rankType in the arguments bundle, and initView reads them back under
     * the same keys.
     */
    public static RankChildFragment newInstance(String categoryId, String rankType) {
        instance = new RankChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("", categoryId);
        bundle.putString("rankType", rankType);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_rank_child, null);
        binding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    protected void loadData() {
        // The presenter is created here rather than in initView, so it exists before autoRefresh
        // in initRefresh triggers onRefresh.
        presenter = new RankPresenter(getActivity());
        presenter.setView(this);

        initRefresh();
        // The retry button swaps the error page for the loading view and reruns the page-1 request
        // directly instead of through the refresh gesture.
        binding.networkErrorBinding.retryText.setOnClickListener(view -> {
            hideViews(binding.networkErrorBinding.rootLayout);
            showViews(binding.loadingBinding.rootLayout);
            hideViews(binding.refreshLayout);
            onRefresh(binding.refreshLayout);
        });
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            categoryId = getArguments().getString("");
            rankType = getArguments().getString("rankType");
        }
        initRecyclerView();
        initLoading();
    }

    /**加载圈的颜色设置*/
    private void initLoading() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            binding.shelfHeader.setLoadingDrawable(R.drawable.vc_loading_gray);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**设置rankChildFragment*/
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        bookAdapter = new RankBookAdapter(null);
        bookAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
        });

        binding.rankChildList.setLayoutManager(manager);
        if (rankType.equals("1")){
            bookAdapter.setUnit("");
        }else if (rankType.equals("2")){
            bookAdapter.setUnit("");
        }else if (rankType.equals("3")){
            bookAdapter.setUnit("");
        }else if (rankType.equals("4")){
            bookAdapter.setUnit("");
        }
        binding.rankChildList.setAdapter(bookAdapter);

        // Tapping a child view of a row opens that row's book, passing its id, category, name and
        // author id to the navigator, with 0 as the second argument.
        bookAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            RankBookBean bookBean = bookAdapter.getItem(position);
            Navigator.getInstance().openBook
                    (getActivity(), bookBean.bookId, 0, bookBean.bookCategoryId, bookBean.bookName, bookBean.bookAuthorId);
        });
    }

    /**设置rankChildFragment的加载等*/
    private void initRefresh() {
        binding.refreshLayout.setOnRefreshListener(this);
        // autoRefresh runs the refresh listener set just above, so this line starts the first
        // page-1 load.
        binding.refreshLayout.autoRefresh();
        bookAdapter.setOnLoadMoreListener(this, binding.rankChildList);
    }

    /**
     * On page 1 the list is replaced and the empty view is toggled by result size. On later pages
     * the items are appended, and a full page signals that more may follow. For example, with
     * pageSize 10, a second page of 10 items keeps load-more active, while 7 items end it.
     */
    @Override
    public void showRankBooks(ArrayList<RankBookBean> books) {
        hideViews(binding.loadingBinding.rootLayout);
        showViews(binding.refreshLayout);
        if (pageIndex == 1) {
            if (books.size() == 0) {
                showViews(binding.recordEmptyBinding.itemLayout);
            } else {
                hideViews(binding.recordEmptyBinding.itemLayout);
            }
            bookAdapter.setNewData(books);
        } else {
            if (books.size() == pageSize) {
                bookAdapter.loadMoreComplete();
            } else {
                bookAdapter.loadMoreEnd();
            }
            bookAdapter.addData((Collection) books);
        }
        // Cleared after any successful page, even an empty one, so later failures show a toast
        // instead of the error page.
        firstLoad=false;
    }

    @Override
    public void showError() {
        // Stops any refresh or load-more animation first, whichever path the error takes.
        lazyLoad();
        if(firstLoad){
            showViews(binding.networkErrorBinding.rootLayout);
        } else {
            if (bookAdapter.isLoading()) {
                // Undoes the increment from onLoadMoreRequested, so the next attempt asks for the
                // same page again. For example, a failed request for page 3 leaves pageIndex at 2,
                // and the retry asks for 3.
                pageIndex--;
                bookAdapter.loadMoreFail();
            }
            new ToastBuilder(context).setText(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void hideError() {
        lazyLoad();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // When offline, nothing is requested and pageIndex is left as it was. The user sees the
        // error page or a toast, and both spinners are stopped.
        if (!NetworkUtils.isConnected()) {
            if(firstLoad){
                showViews(binding.networkErrorBinding.rootLayout);
            }else {
                new ToastBuilder(context).setText(getResources().getString(R.string.no_wifi)).show();
            }
            bookAdapter.loadMoreComplete();
            lazyLoad();
            return;
        }
        pageIndex = 1;
        pageSize = 10;
        // The category from CacheStore is sent along with this fragment's categoryId and rankType.
        String category = CacheStore.getInstance().getCategory();
        presenter.loadRankBooks(pageIndex, pageSize, categoryId, rankType, category);
    }

    public void lazyLoad(){
        // Guards against calls that arrive before createView has bound the layout.
        if (binding != null && binding.refreshLayout != null) {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // When offline, the adapter's load-more state is reset without changing pageIndex, so a
        // later scroll can try again.
        if (!NetworkUtils.isConnected()) {
            bookAdapter.loadMoreComplete();
            new ToastBuilder(context).setText(getResources().getString(R.string.no_wifi)).show();
            return;
        }
        pageIndex = pageIndex + 1;
        String category = CacheStore.getInstance().getCategory();
        presenter.loadRankBooks(pageIndex, pageSize, categoryId, rankType, category);
    }
}
