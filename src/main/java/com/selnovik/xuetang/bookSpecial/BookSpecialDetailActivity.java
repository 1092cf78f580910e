/*
 * Shows one book special: a header with its description and image above a paged, single-column
 * list of its books, with pull-to-refresh and load-more. initData reads the special's id, title,
 * description and image from the launching intent, attaches the presenter and starts the first
 * load. initView builds the toolbar, the refresh layout and the list. Refresh and load-more both
 * go through presenter.loadDetails with the shared page and limit fields. The presenter reports
 * back through showBooks with a page of data, showContent on failure and showEmpty on completion.
 */
package com.selnovik.xuetang.bookSpecial;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.main.BookSpecial;
import com.selnovik.xuetang.view.CustomLoadMoreView;
import com.selnovik.xuetang.view.CustomRefreshLayout;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;

import javax.inject.Inject;

public class BookSpecialDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BookSpecialDetailContract.View2 {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    CustomRefreshLayout refreshLayout;

    @Inject
    BookSpecialDetailPresenter presenter;

    /**
     * limit is the page size sent to the presenter. showBooks also uses it as the threshold for
     * deciding that the list has ended.
     */
    private int limit = 10;
    /**
     * page starts at 1. onRefresh resets it to 1, load-more advances it, and a failed load-more
     * steps it back.
     */
    private int page = 1;

    private BookSpecial bookSpecial;

    private String title;
    private int sid;
    private String imgUrl;
    private String des;

    private BookSpecialDetailAdapter adapter;
    private ImageView headerImage;
    private TextView headerContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_special_detail;
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        DaggerBookSpecialDetailComponent.builder().setAppComponent(appComponent).build().inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initData() {
        if (getIntent().getParcelableExtra("bookSpecial") != null) {
            bookSpecial = getIntent().getParcelableExtra("bookSpecial");
            title = bookSpecial.getTitle();
            sid = bookSpecial.getSid();
            des = bookSpecial.getDes();
            imgUrl = bookSpecial.getImgUrl();
        }
        // The plain intent extras override the values taken from the BookSpecial
        sid = Integer.parseInt(getIntent().getStringExtra("sid"));
        title = getIntent().getStringExtra("title");
        des = getIntent().getStringExtra("des");
        imgUrl = getIntent().getStringExtra("imgUrl");

        // The view is attached before onRefresh so that the presenter has a view to report the
        // first page to; its callbacks skip a missing view.
        presenter.attachView(this);
        onRefresh();
    }

    @Override
    protected void initView() {
        // title is set only in initData, so the toolbar shows it only if initData has already run.
        setupToolbar(toolbar, true, title);
        initRefreshLayout();
        initRecyclerView();

        // headerContent and headerImage exist only after initRecyclerView inflates the header,
        // which is why these lines come after that call.
        headerContent.setText(des);
        Glide.with(getApplicationContext()).load(imgUrl).placeholder(R.drawable.one_banner).diskCacheStrategy(DiskCacheStrategy.ALL).into(headerImage);
    }

    private void initRefreshLayout() {
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        refreshLayout.setDistanceToTriggerSync(320);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        View view = getLayoutInflater().inflate(R.layout.item_book_sepeciall_detail_header, null);
        // Starting with null data leaves the list empty until showBooks calls setNewData.
        adapter = new BookSpecialDetailAdapter(null);
        adapter.isFirstOnly(false);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The header row is inflated separately and added to the adapter, so it scrolls with the
        // list above the books; its image and text views are kept for initView.
        adapter.addHeaderView(view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A one-column vertical staggered grid lays out the rows as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);

        headerImage = (ImageView) view.findViewById(R.id.image);
        headerContent = (TextView) view.findViewById(R.id.content);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1 with 10 items, discarding any load-more progress.
        page = 1;
        limit = 10;
        showRefresh(true);
        presenter.loadDetails(sid, page, limit);
    }

    @Override
    public void onLoadMoreRequested() {
        // page moves forward before the request; showContent moves it back if the request fails.
        page++;
        presenter.loadDetails(sid, page, limit);
    }

    /**
     * The presenter calls this when a request errors. It stops the spinner and, for a load-more,
     * restores the page and marks the footer as failed.
     */
    @Override
    public void showContent() {
        showRefresh(false);
        // A failed load-more steps back to the previous page so that the retry asks for it again.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
        // A missing network connection is reported in a dialog. With a connection, the failure
        // shows only through the stopped spinner and the load-more failure state.
        if (!NetworkUtils2.getInstance().isNetworkConnected(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    /**
     * The presenter calls this when a request completes. It only stops the refresh spinner,
     * because showBooks has already filled the list.
     */
    @Override
    public void showEmpty() {
        showRefresh(false);
    }

    @Override
    public void showBooks(List<BookSpecialDetail> details) {
        // An empty first page leaves the adapter unchanged. On later pages, even an empty result
        // is appended and checked for the end.
        if (details.size() > 0 || page != 1) {
            if (page == 1) {
                // setNewData replaces whatever an earlier refresh showed.
                adapter.setNewData(details);
                // Fewer items than a full page means there is nothing more to load
                if (adapter.getData().size() < limit) {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.addData(details);
                // loadMoreComplete clears the loading footer before the end check can switch it to
                // the end state.
                adapter.loadMoreComplete();
                // The average number of items per loaded page is compared with limit, using
                // integer division. Example: limit 10, page 2, 10 + 6 items gives 16 / 2 = 8,
                // below 10, so loading ends. 10 + 10 items gives 20 / 2 = 10, so more may load.
                if ((adapter.getData().size() / page) < limit) {
                    adapter.loadMoreEnd();
                }
            }
        }
    }

    public void showRefresh(final boolean isRefresh) {
        // Posting to the view's message queue runs the change on the UI thread.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(isRefresh);
            }
        });
    }
}
