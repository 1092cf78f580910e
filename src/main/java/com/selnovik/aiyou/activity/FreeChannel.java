/*
 * Shows a screen with a grid of featured free books in a list header and a paged book list below
 * it, both filled from encrypted POST requests. initView reads the title extra, builds the header
 * and listeners, then starts the featured load and the first-page load. Each response is parsed
 * with the shared Gson into fields that the click listeners later read. Load-more compares
 * totalNum, set by the first list response, against currentPage and fetches the next page. Each
 * request is registered through addSubscription.
 */
package com.selnovik.aiyou.activity;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.aiyou.adapter.BookAdapter;
import com.selnovik.aiyou.adapter.FeaturedAdapter;
import com.selnovik.aiyou.bean.ChaoHaoKan;
import com.selnovik.aiyou.bean.FreeFeatured;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.xuetang.MyGridView;
import com.selnovik.aiyou.view.RefreshListView;
import com.selnovik.xuetang.R;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.lzy.okgo.convert.StringConvert;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class FreeChannel extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.rl_pb)
    RelativeLayout loading;
    @Bind(R.id.lv_man)
    RefreshListView refreshListView;
    //每一页的数据条数
    private int pageSize = 20;
    //当前页
    private int currentPage = 0;

    //书籍总数
    private int totalNum;
    private Gson gson;

    private MyGridView gridView;
    /**
     * Filled by the featured response. Until then the grid has no adapter and no items, so the
     * grid click handler cannot index into a null list.
     */
    private List<FreeFeatured.ResultBean.DataBean> featuredList;
    private FeaturedAdapter featuredAdapter;

    /**
     * Holds the data of the latest list response, first page or later. It is set in the same
     * callback as the adapter it feeds, so the list click handler indexes the data that is on
     * screen.
     */
    private ChaoHaoKan.Result chaoHaoKanResult;
    private BookAdapter bookAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_top3;
    }

    @Override
    protected void initView() {

        String title = getIntent().getStringExtra("title");
        showView(titleTv);
        titleTv.setText(title);

        // Must run before the two loads, because it creates gson and gridView and both success
        // callbacks use them.
        initHeaderAndListeners();
        loadFeaturedBooks();
        loadBookList();
    }

    @OnClick(R.id.img_back)
    public void onImgBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The three loaders register their requests with addSubscription, and their callbacks
        // touch this activity's views.
        clearSubscriptions();

    }

    private void initHeaderAndListeners() {
        gson = new Gson();

        View headerView = getLayoutInflater().inflate(R.layout.headerview4, null);
        refreshListView.addHeaderView(headerView);
        gridView = (MyGridView) headerView.findViewById(R.id.gv_mianfei);
        // 设置监听
        refreshListView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onLoadMore() {

                // Integer division gives the number of extra pages. With totalNum 45 and pageSize
                // 20, 45/20 = 2: currentPage 0 loads page 1, currentPage 1 loads page 2, and at 2
                // the test fails and the no-more toast appears.
                if ((totalNum / pageSize) > currentPage) {
                    Logger.d("总计" + (totalNum / pageSize) + "页,当前第" + currentPage + "页");
                    // currentPage is advanced before the request is sent. loadBookPage moves it
                    // back if the request fails.
                    currentPage++;
                    loadBookPage(currentPage);
                } else {
                    showToast(getResources().getString(R.string.no_more_book));
                    // Ends the footer's loading state even though no request was sent.
                    refreshListView.finishLoading(true);
                }
            }
        });
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//每一个item的点击监听
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 列表带有头布局,数据下标为 position - 1
                if (chaoHaoKanResult == null || position < 1 || position > chaoHaoKanResult.data.size()) {
                    return;
                }
                String bookName = chaoHaoKanResult.data.get(position - 1).name;
                String bookId = chaoHaoKanResult.data.get(position - 1).id;
                String chapterid = chaoHaoKanResult.data.get(position - 1).chapterid.id;
                Logger.d(bookName + "\n" + bookId + "\n" + chapterid);
                // Items with an empty words field are not opened. Platform "1" goes to BookDesc
                // and any other value goes to NvBookDesc, both given the zero-based data index.
                if (!chaoHaoKanResult.data.get(position - 1).words.equals("")) {

                    String platForm = chaoHaoKanResult.data.get(position - 1).platform;
                    if (platForm.equals("1")) {
                        BookDesc.launch(AppContext.getContext(), bookName, bookId, chapterid, position - 1);
                    } else {
                        NvBookDesc.start2(AppContext.getContext(), bookName, bookId, chapterid, position - 1);
                    }

                }
            }

        });
        // 设置点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//每一个item的点击监听
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions have no header offset, so position indexes featuredList directly.
                String bookName = featuredList.get(position).getName();
                String bookId = featuredList.get(position).getId();
                String chapterid = featuredList.get(position).getChapterid().getId();
                Logger.d(bookName + "\n" + bookId + "\n" + chapterid);
                String platForm = featuredList.get(position).getPlatform();
                if (platForm.equals("1")) {
                    BookDesc.launch(AppContext.getContext(), bookName, bookId, chapterid, position);
                } else {
                    NvBookDesc.start2(AppContext.getContext(), bookName, bookId, chapterid, position);
                }

            }
        });

    }

    private void loadFeaturedBooks() {
        // doOnSubscribe shows the loading view as soon as the request starts. observeOn moves both
        // callbacks onto the main thread, which they need because they change views.
        addSubscription(OkGo.post("https://open.bookserver.example/client/bookinfo/specialFree?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.specialFreeParams()))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showView(loading);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String json) {
                        // The loading view shown on subscribe is hidden by the featured
                        // response or its error. The list requests never touch it.
                        hideViews(loading);
                        // When isResponseOk fails, the grid keeps no adapter and nothing is shown
                        // to the user.
                        if (isResponseOk(json)) {
                            FreeFeatured featured = gson.fromJson(json, FreeFeatured.class);
                            featuredList = featured.getResult().getData();
                            featuredAdapter = new FeaturedAdapter(AppContext.getContext(), R.layout.item_home, featuredList);
                            gridView.setAdapter(featuredAdapter);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideViews(loading);
                        throwable.printStackTrace();
                    }
                }));
    }

    private void loadBookList() {
        // Loads the first page with bookListParams. Later pages go through loadBookPage with an
        // explicit page number.
        addSubscription(OkGo.post("https://open.bookserver.example/client/bookinfo/lists?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.bookListParams()))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String json) {
                        if (isResponseOk(json)) {
                            ChaoHaoKan list = gson.fromJson(json, ChaoHaoKan.class);
                            chaoHaoKanResult = list.result;
                            // totalNum is set only here, from the first page. Integer.parseInt
                            // throws if total_num is not a decimal integer.
                            totalNum = Integer.parseInt(chaoHaoKanResult.total_num);
                            bookAdapter = new BookAdapter(AppContext.getContext(), R.layout.item_book4, chaoHaoKanResult.data);
                            refreshListView.setAdapter(bookAdapter);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    private void loadBookPage(final int page) {
        addSubscription(OkGo.post("https://open.bookserver.example/client/bookinfo/lists?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.bookListPageParams(page)))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String json) {
                        if (isResponseOk(json)) {
                            ChaoHaoKan list = gson.fromJson(json, ChaoHaoKan.class);
                            // Each page response replaces chaoHaoKanResult and gets a new adapter,
                            // so the list shows this response's data set.
                            chaoHaoKanResult = list.result;

                            refreshListView.finishLoading(true);
                            bookAdapter = new BookAdapter(AppContext.getContext(), R.layout.item_book4, chaoHaoKanResult.data);
                            refreshListView.setAdapter(bookAdapter);
                            // Scrolls three rows before the page*20 boundary: page 1 selects
                            // position 17 and page 2 selects position 37. The literal 20 equals
                            // pageSize.
                            refreshListView.setSelection(page * 20 - 3);
                            bookAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // Moves currentPage back so the next load-more asks for the same page
                        // again. finishLoading clears the footer on failure as well.
                        currentPage = page - 1;
                        refreshListView.finishLoading(true);
                    }
                }));
    }

}
