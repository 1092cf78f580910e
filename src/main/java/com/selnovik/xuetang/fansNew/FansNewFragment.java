/*
 * Shows a paged, pull-to-refresh list of fans for the book whose id is read from the host
 * FansNewActivity. The top three entries of the first page are repeated in a header. Requests go
 * through BookPinkPresenter: if no fan level list is cached in AppSettingsStore, levels are
 * fetched first, and showLevels caches them and then asks for the fans. Otherwise the fans are
 * requested directly. showFans fills the header on page 1 and then replaces, appends to or closes
 * the adapter's data. The page counter is shared between requests and responses, so it must still
 * hold the requested page when each response arrives.
 */
package com.selnovik.xuetang.fansNew;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.chooseSex.BookPinkLevel;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.fans.BookPinkList;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CircleTransform;
import com.selnovik.xuetang.view.LoadMoreView;
import com.selnovik.xuetang.webView.WebUrls;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.StringUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;

import javax.inject.Inject;

public class FansNewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, FansNewContract.FansNewView {
    /**
     * Filled in initPresenter by FansNewComponentImpl and attached to this view in loadData.
     */
    @Inject
    BookPinkPresenter presenter;

    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.layout_fans)
    LinearLayout layout_fans;
    @Bind(R.id.imgFirst)
    ImageView imgFirst;
    @Bind(R.id.txt_first_name)
    TextView txt_first_name;
    @Bind(R.id.txt_first_fans_value)
    TextView txt_first_fans_value;
    @Bind(R.id.imgSecond)
    ImageView imgSecond;
    @Bind(R.id.txt_second_name)
    TextView txt_second_name;
    @Bind(R.id.txt_second_fans_value)
    TextView txt_second_fans_value;
    @Bind(R.id.imgThird)
    ImageView imgThird;
    @Bind(R.id.txt_third_name)
    TextView txt_third_name;
    @Bind(R.id.txt_third_fans_value)
    TextView txt_third_fans_value;

    private FansNewAdapter adapter;

    /**
     * Numbering starts at 1. onRefresh resets it and onLoadMoreRequested increments it before
     * requesting. showFans reads it to decide between replacing and appending.
     */
    private int page = 1;
    /**
     * Used both as the request size and as the threshold below which a page is treated as the last
     * one.
     */
    private int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fans_new;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound view fields, which is why showRefresh checks refreshLayout for
        // null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void initPresenter(AppComponent component) {
        FansNewComponentImpl.builder()
                .setBaseComponent(component)
                .build()
                .inject(this);
    }

    @Override
    protected void loadData() {
        // The view is attached before the first request so the presenter has somewhere to deliver
        // the response.
        presenter.attachView(this);
        onRefresh();
    }

    @Override
    protected void initView() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 24dp is converted to pixels for the spinner's end offset. At a density of 2.0, for
        // example, that is 48 px.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        refreshLayout.setColorSchemeResources(android.R.color.holo_purple, android.R.color
                .holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);

        // The adapter starts without data; rows arrive only through showFans.
        adapter = new FansNewAdapter(null);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreView());

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A staggered grid with one span lays the rows out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }


    @Override
    public void onRefresh() {
        // Both values are reset, so a refresh always restarts from the first page of 10.
        page = 1;
        pageSize = 10;

        showRefresh(true);
        // A missing level cache means the levels are fetched first. showLevels then issues the fan
        // request, so the badges in FansNewAdapter have a list to match against.
        if (AppSettingsStore.getInstance().getBookPinkLevels() == null) {
            presenter.loadBookPinkLevels();
        } else {
            // The host activity must be FansNewActivity; its bookId is sent as a string.
            presenter.loadBookPinkList(String.valueOf(((FansNewActivity) getActivity()).bookId), page, pageSize);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so showFans sees the new page number and
        // appends instead of replacing.
        page = page + 1;

        if (AppSettingsStore.getInstance().getBookPinkLevels() == null) {
            presenter.loadBookPinkLevels();
        } else {
            presenter.loadBookPinkList(String.valueOf(((FansNewActivity) getActivity()).bookId), page, pageSize);
        }
    }

    /**
     * Posting queues the change on the layout's UI message queue, so it can be called from any
     * thread. It takes effect after the layout has been attached and measured.
     */
    public void showRefresh(final boolean refresh) {
        if (refreshLayout == null)
            return;
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refresh);
            }
        });
    }

    @Override
    public void showContent() {
        showRefresh(false);
        // The no-connection dialog is shown only after content finishes, and only when
        // NetworkUtils2 reports no network.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(getActivity()))
            new MessageDialog(getActivity()).setMessage(getResources().getString(R.string.no_wifi)).show();
    }

    @Override
    public void showEmpty() {
        showRefresh(false);
    }

    @Override
    public void showLevels(final List<BookPinkLevel> levels) {
        // The levels are saved on a separate thread. The fan request below is sent at once,
        // without waiting for the save to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppSettingsStore.getInstance().saveBookPinkLevels(levels);
            }
        }).start();

        // The current page is used, so a level fetch started by load more goes on to request that
        // next page.
        presenter.loadBookPinkList(String.valueOf(((FansNewActivity) getActivity()).bookId), page, pageSize);
    }

    @Override
    public void showFans(BookPinkList bookPinkList) {
        // On the first page the top three fans are also shown in the header
        if (page == 1) {
            // An empty first page hides the whole header.
            if (bookPinkList.getList().size() == 0) {
                layout_fans.setVisibility(View.GONE);
            } else if (bookPinkList.getList().size() > 0) {
                layout_fans.setVisibility(View.VISIBLE);
                Glide
                        .with(getAppContext())
                        .load(bookPinkList.getList().get(0).getAvatar())
                        .placeholder(R.drawable.img_default_head_pic)
                        .error(R.drawable.img_default_head_pic)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleTransform(getActivity()))
                        .into(imgFirst);
                // The name is written only when it is not empty, so an empty name leaves the
                // slot's earlier text in place.
                if (!StringUtils2.getInstance().isEmpty(bookPinkList.getList().get(0).getUserName())) {
                    txt_first_name.setText(bookPinkList.getList().get(0).getUserName());
                }
                if (!StringUtils2.getInstance().isEmpty(String.valueOf(bookPinkList.getList().get(0).getCoin()))) {
                    // The coin count fills fansValueFormat; for example, a coin of 120 puts "120"
                    // into that format string.
                    txt_first_fans_value.setText(String.format(getResources().getString(R.string.fansValueFormat), String.valueOf(bookPinkList.getList().get(0).getCoin())));
                }
            } else {
                Glide
                        .with(getAppContext())
                        .load("")
                        .placeholder(R.drawable.img_default_head_pic)
                        .error(R.drawable.img_default_head_pic)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleTransform(getActivity()))
                        .into(imgFirst);
                txt_first_name.setText(getResources().getString(R.string.no_have));
                txt_first_fans_value.setText(String.format(getResources().getString(R.string.fansValueFormat), "0"));
            }

            // With fewer than two entries, the else branch resets this slot to the placeholder
            // head picture, the no_have text and a value of 0. That way a previous refresh's
            // second fan does not stay on screen.
            if (bookPinkList.getList().size() > 1) {
                layout_fans.setVisibility(View.VISIBLE);
                Glide
                        .with(getAppContext())
                        .load(bookPinkList.getList().get(1).getAvatar())
                        .placeholder(R.drawable.img_default_head_pic)
                        .error(R.drawable.img_default_head_pic)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleTransform(getActivity()))
                        .into(imgSecond);
                if (!StringUtils2.getInstance().isEmpty(bookPinkList.getList().get(1).getUserName())) {
                    txt_second_name.setText(bookPinkList.getList().get(1).getUserName());
                }
                if (!StringUtils2.getInstance().isEmpty(String.valueOf(bookPinkList.getList().get(1).getCoin()))) {
                    txt_second_fans_value.setText(String.format(getResources().getString(R.string.fansValueFormat), String.valueOf(bookPinkList.getList().get(1).getCoin())));
                }
            } else {
                Glide
                        .with(getAppContext())
                        .load("")
                        .placeholder(R.drawable.img_default_head_pic)
                        .error(R.drawable.img_default_head_pic)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleTransform(getActivity()))
                        .into(imgSecond);
                txt_second_name.setText(getResources().getString(R.string.no_have));
                txt_second_fans_value.setText(String.format(getResources().getString(R.string.fansValueFormat), "0"));
            }

            // The same rule applies to the third slot: it needs at least three entries, or it is
            // reset like the second.
            if (bookPinkList.getList().size() > 2) {
                layout_fans.setVisibility(View.VISIBLE);
                Glide
                        .with(getAppContext())
                        .load(bookPinkList.getList().get(2).getAvatar())
                        .placeholder(R.drawable.img_default_head_pic)
                        .error(R.drawable.img_default_head_pic)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleTransform(getActivity()))
                        .into(imgThird);
                if (!StringUtils2.getInstance().isEmpty(bookPinkList.getList().get(2).getUserName())) {
                    txt_third_name.setText(bookPinkList.getList().get(2).getUserName());
                }
                if (!StringUtils2.getInstance().isEmpty(String.valueOf(bookPinkList.getList().get(2).getCoin()))) {
                    txt_third_fans_value.setText(String.format(getResources().getString(R.string.fansValueFormat), String.valueOf(bookPinkList.getList().get(2).getCoin())));
                }
            } else {
                Glide
                        .with(getAppContext())
                        .load("")
                        .placeholder(R.drawable.img_default_head_pic)
                        .error(R.drawable.img_default_head_pic)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleTransform(getActivity()))
                        .into(imgThird);
                txt_third_name.setText(getResources().getString(R.string.no_have));
                txt_third_fans_value.setText(String.format(getResources().getString(R.string.fansValueFormat), "0"));
            }
        }

        showRefresh(false);
        // Only an empty first page shows the empty view. An empty later page goes to the append
        // branch, where the size check ends loading.
        if (bookPinkList.getList().size() <= 0 && page == 1) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_no_fans, null);
            adapter.setEmptyView(emptyView);
        } else if (page == 1) {
            adapter.setNewData(bookPinkList.getList());
            // A short first page ends paging at once. For example, 7 fans is less than 10, so no
            // second page is requested.
            if (adapter.getData().size() < pageSize) {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.addData(bookPinkList.getList());
            adapter.loadMoreComplete();
            // The check uses integer division of the total rows by the page count. For example, 10
            // + 10 + 4 = 24 rows on page 3 gives 24 / 3 = 8, which is less than 10, so loading
            // ends. Two full pages give 20 / 2 = 10, so loading continues.
            if (adapter.getData().size() / page < pageSize) {
                adapter.loadMoreEnd();
            }
        }
    }

    @OnClick(R.id.img_base_back)
    public void clickBack() {
        getActivity().finish();
    }

    @OnClick(R.id.img_base_more)
    public void clickMore() {
        // Opens a web view on WebUrls.getFansUrl with this fixed title and no extra argument.
        ActivityNavigator.getInstance().openWebView(getActivity(), "夺榜攻略", WebUrls.getFansUrl(), null);
    }
}
