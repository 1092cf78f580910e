/*
 * Shows one book list: a header image and description taken from the launching intent, then the
 * list's entries loaded page by page through BookSpecialDetailPresenter. initData reads the list
 * id and header values, attaches the presenter and requests page 1. Pull-to-refresh restarts at
 * page 1, and reaching the end of the list asks for the next page. The presenter answers through
 * showBookSpecialDetail, onRequestError and onRequestComplete. These share pageIndex and pageSize
 * with the request methods to decide whether more pages can be loaded.
 */
package com.selnovik.xuetang.book.component.activity.bookspecial;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.BookSpecialDetailModel;
import com.selnovik.xuetang.book.component.activity.model.BookSpecialModel;
import com.selnovik.xuetang.book.component.adapter.BookSpecialDetailAdapter;
import com.selnovik.xuetang.book.component.databinding.ComponentBookActivityBookSpecialDetailBinding;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.toprefreshlayout.CustomLoadMoreView;

import java.util.List;

/**
 * 书单详情
 */

public class BookSpecialDetailActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener,BookSpecialDetailContract.BookSpecialDetailView {

    /**
     * Holds the entries below one header view; its data is replaced on page 1 and appended to on
     * later pages.
     */
    private BookSpecialDetailAdapter adapter;
    BookSpecialDetailPresenter presenter;
    ComponentBookActivityBookSpecialDetailBinding binding;
    /**
     * pageIndex is 1-based. It moves forward before a load-more request and back again if that
     * request fails, and both values are reset on every refresh.
     */
    private int pageSize=10,pageIndex=1;
    private ImageView headerImage;
    private TextView contentText;
    private BookSpecialModel bookSpecial;

    /**
     * Id of the book list sent with every page request; initData fills it from whichever intent
     * form is given.
     */
    private int sid;
    private String title;
    private String description;
    private String imageUrl;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the activity being destroyed before initData created the
        // presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initContentView() {
        binding= DataBindingUtil.setContentView(this, R.layout.component_book_activity_book_special_detail);
    }

    @Override
    protected void initData() {
        // A parcelable "bookSpecial" fills the fields first, but when a "sid" string extra is given
        // the string extras below are read afterwards and replace those values. When present,
        // "sid" must be a decimal string or parseInt throws.
        Intent intent=getIntent();
        if(intent.getParcelableExtra("bookSpecial")!=null){
            bookSpecial =  getIntent().getParcelableExtra("bookSpecial");
             title=bookSpecial.getTitle();
             sid=bookSpecial.getSid();
             description=bookSpecial.getDescription();
             imageUrl=bookSpecial.getImageUrl();
        }
        if(intent.getStringExtra("sid")!=null){
            sid=Integer.parseInt(intent.getStringExtra("sid"));
            title=intent.getStringExtra("title");
            description=intent.getStringExtra("des");
            imageUrl=intent.getStringExtra("imgUrl");
        }

        // The presenter must exist and be attached before onRefresh, which sends the first request
        // through it.
        presenter = new BookSpecialDetailPresenter(this);
        presenter.attachView(this);
        onRefresh();
    }

    @Override
    protected void initView() {
        initToolbar(binding.toolbar, true,title);
        initRefreshLayout();
        initRecyclerView();
        // contentText and headerImage are assigned only inside initRecyclerView, so these lines
        // must stay after that call.
        contentText.setText(description);
        // Loading with the application context keeps the request from being bound to this
        // activity. The placeholder shows until the image arrives, and both the original and
        // resized images are cached on disk.
        Glide.with(getApplicationContext()).load(imageUrl).placeholder(R.drawable.one_banner).diskCacheStrategy(DiskCacheStrategy.ALL).into(headerImage);

    }


    private void initRefreshLayout() {
        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, android.R.color.holo_purple), ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light), ContextCompat.getColor(this, android.R.color.holo_red_light));
        binding.swipeRefreshLayout.setDistanceToTriggerSync(320);// 手指滑动下拉多少像素触发刷新
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);// 设置刷新图标的背景颜色
        binding.swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        // Inflated with no parent because the adapter attaches it as a header row above the
        // entries.
        View headerView=getLayoutInflater().inflate(R.layout.component_book_item_book_sepeciall_detail_header,null);
        adapter = new BookSpecialDetailAdapter(null);
        // With false, the adapter's item animation runs each time a row comes into view, not only
        // the first time.
        adapter.isFirstOnly(false);
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.addHeaderView(headerView);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A staggered grid with a single span lays the rows out as one vertical column.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter.setLoadMoreView(new CustomLoadMoreView());
        binding.recyclerView.setAdapter(adapter);
        headerImage = (ImageView) headerView.findViewById(R.id.image);
        contentText = (TextView) headerView.findViewById(R.id.content);

    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from the first page, even after load-more requests have moved
        // pageIndex forward.
        pageIndex = 1;
        pageSize = 10;
        setRefreshing(true);
        presenter.getBookSpecialDetail(sid, pageIndex, pageSize);

    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request so the reply is handled as a later page;
        // onRequestError lowers it again on failure.
        pageIndex++;
        presenter.getBookSpecialDetail(sid, pageIndex, pageSize);
    }

    @Override
    public void onRequestError() {
        setRefreshing(false);
        // A failed load-more gives its page number back so the same page is requested again.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        // The dialog appears only when the device is offline; any other failure shows no dialog.
        if (!NetworkUtils2.getInstance().isConnected(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void onRequestComplete() {
        setRefreshing(false);
    }
    @Override
    public void showBookSpecialDetail(List<BookSpecialDetailModel> result) {
        // An empty first page changes nothing, so the list keeps whatever it showed before. An
        // empty later page still goes through the append branch and ends loading.
        if (result.size() > 0||pageIndex!=1) {
            if (pageIndex == 1) {
                adapter.setNewData(result);
                // Fewer than pageSize entries on page 1 means there is no second page; for
                // example, 7 entries end loading at once.
                if (adapter.getData().size() < pageSize)
                    adapter.loadMoreEnd();

            } else {
                adapter.addData(result);
                adapter.loadMoreComplete();
                // Total entries divided by the page number estimates the size of the latest page.
                // After pages of 10 and 4 entries, 14 / 2 = 7 is below 10 and loading ends, while
                // 20 / 2 = 10 lets loading continue.
                if (adapter.getData().size() / pageIndex < pageSize)
                    adapter.loadMoreEnd();

            }
        }
    }
    public void setRefreshing(boolean refreshing) {
        // Posting runs the change later on the view's UI-thread queue rather than immediately.
        binding.swipeRefreshLayout.post(() -> binding.swipeRefreshLayout.setRefreshing(refreshing));
    }
}
