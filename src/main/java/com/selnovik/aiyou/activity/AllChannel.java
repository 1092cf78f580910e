/*
 * Shows a featured grid in a list header and a paged book list below it, under the title passed as
 * the "title" intent extra. initView must run initHeader first, because it creates the shared Gson
 * and the grid that the load callbacks dereference. loadFeatured and loadBookList then each post
 * CryptoUtil-encrypted parameters as "data" and handle the reply on the main thread. Each
 * pull-to-refresh calls loadPage for the next page until totalNum / pageSize is reached, and every
 * loaded page replaces chaoHaoKan and the list adapter. Item clicks open BookDesc for platform "1"
 * and NvBookDesc for any other value.
 */
package com.selnovik.aiyou.activity;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.aiyou.adapter.BookAdapter;
import com.selnovik.aiyou.adapter.FeaturedAdapter;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.bean.ChaoHaoKan;
import com.selnovik.aiyou.bean.FreeFeatured;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.xuetang.MyGridView;
import com.selnovik.aiyou.view.RefreshListView;
import com.selnovik.xuetang.R;
import com.orhanobut.logger.Logger;
import com.lzy.okgo.convert.StringConvert;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class AllChannel extends BaseActivity {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.rl_pb)
    RelativeLayout loading;
    @Bind(R.id.lv_man)
    RefreshListView refreshListView;
    /**
     * Holds the page most recently loaded. Row clicks index into its data, and loadPage replaces
     * it as a whole.
     */
    private ChaoHaoKan.Result chaoHaoKan;
    private List<FreeFeatured.ResultBean.DataBean> featuredBooks;
    private BookAdapter bookAdapter;
    private FeaturedAdapter featuredAdapter;
    private Gson gson;
    private MyGridView gridView;
    //当前总计的第几页:pageIndex,共有totalNum,每页显示pageSize
    private int pageIndex = 0;
    /**
     * Stays 0 until loadBookList succeeds, so a pull before that goes straight to the no-more
     * branch of onRefresh.
     */
    private int totalNum;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.releaseResources();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_top3;
    }

    @Override
    protected void initView() {
        String h5 = getIntent().getStringExtra("title");
        showView(titleTv);
        titleTv.setText(h5);
        // Order matters: initHeader creates gson and gridView, which the success callbacks of both
        // loads use.
        initHeader();
        loadFeatured();
        loadBookList();
    }

    private void initHeader() {
        gson = new Gson();
        //为RefreshListView添加头布局:
        View view = getLayoutInflater().inflate(R.layout.headerview2, null);
        refreshListView.addHeaderView(view);
        gridView = (MyGridView) view.findViewById(R.id.gv_mianfei);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header, so position indexes featuredBooks directly. The grid
                // only gets an adapter after featuredBooks has been assigned.
                String book_name = featuredBooks.get(position).getName();
                String book_id = featuredBooks.get(position).getId();
                String chapterid = featuredBooks.get(position).getChapterid().getId();
                Logger.d(book_name + "\n" + book_id + "\n" + chapterid);
                // Platform "1" opens BookDesc and every other value opens NvBookDesc. Both receive
                // the same name, id, chapter id and position.
                if (featuredBooks.get(position).getPlatform().equals("1")) {
                    BookDesc.launch(AppContext.getContext(), book_name, book_id, chapterid,position);
                } else {
                    NvBookDesc.start2(AppContext.getContext(), book_name, book_id, chapterid,position);
                }
            }
        });
        //RefreshListView添加监听
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view added above, so rows start at 1 and map to
                // data[position - 1]. For example, a tap on position 3 opens data[2].
                if (position < 1) {
                    return;
                }
                String name = chaoHaoKan.data.get(position - 1).name;
                String id1 = chaoHaoKan.data.get(position - 1).id;
                String chapterid = chaoHaoKan.data.get(position - 1).chapterid.id;
                Logger.d(name + "\n" + id1 + "\n" + chapterid);
                // Rows whose words field is the empty string ignore the click.
                if (!chaoHaoKan.data.get(position - 1).words.equals("")) {
                    if (chaoHaoKan.data.get(position - 1).platform.equals("1")) {
                        BookDesc.launch(AppContext.getContext(), name, id1, chapterid,position-1);
                    } else {
                        NvBookDesc.start2(AppContext.getContext(), name, id1, chapterid,position-1);
                    }
                }
            }
        });
        refreshListView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Integer division gives the last page index. With totalNum 45 and pageSize 20 it
                // is 2, so pulls load pages 1 and 2 and the third pull shows the no-more toast.
                // pageIndex is advanced before the request so that loadPage's error handler can
                // roll it back.
                if (totalNum / pageSize > pageIndex) {
                    Logger.d("总计" + totalNum / pageSize + "页,当前第" + pageIndex + "页");
                    pageIndex++;
                    loadPage(pageIndex);
                } else {
                    showToast(getResources().getString(R.string.no_more_book));
                    // setHasMore(true) is called on every path that ends a pull: here, and in
                    // loadPage's success and error handlers.
                    refreshListView.setHasMore(true);
                }
            }
        });
    }

    /**
     * Fetches the featured grid with the encrypted featuredParams sent as "data". The loading view
     * appears on subscribe and is hidden when checkResponse passes or the request fails.
     */
    private void loadFeatured() {
        // observeOn(mainThread) makes both callbacks below run on the main thread, which they need
        // because they change views.
        addSubscription(OkGo.post("https://open.bookstore.example/client/bookinfo/specialFree?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.featuredParams()))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showView(loading);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String response) {
                        handleResponse(response);
                    }

                    public void handleResponse(String response) {
                        if (checkResponse(response)) {
                            hideViews(new View[]{loading});
                            FreeFeatured freeFeatured = gson.fromJson(response, FreeFeatured.class);
                            featuredBooks = freeFeatured.getResult().getData();
                            featuredAdapter = new FeaturedAdapter(AppContext.getContext(), R.layout.item_home, featuredBooks);
                            gridView.setAdapter(featuredAdapter);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // Errors hide the loading view and ask the user to check the network; the
                    // grid stays empty.
                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                        hideViews(new View[]{loading});
                        showToast("请检查您的网络连接");
                    }
                }));
    }

    /**
     * Loads the first page with listParams and records total_num, which drives the paging check in
     * onRefresh. Failures are only printed, leaving totalNum at 0 and the list without an adapter.
     */
    private void loadBookList() {
        addSubscription(OkGo.post("https://open.bookstore.example/client/bookinfo/lists?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.listParams()))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String response) {
                        handleResponse(response);
                    }

                    public void handleResponse(String response) {
                        if (checkResponse(response)) {
                            ChaoHaoKan chaoHaoKanBean = gson.fromJson(response, ChaoHaoKan.class);
                            chaoHaoKan = chaoHaoKanBean.result;
                            // total_num arrives as a string. This is the only place totalNum is
                            // assigned.
                            totalNum = Integer.parseInt(chaoHaoKan.total_num);
                            bookAdapter = new BookAdapter(AppContext.getContext(), R.layout.item_book4, chaoHaoKan.data);
                            refreshListView.setAdapter(bookAdapter);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);

                    }

                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Requests page number page with pageParams(page). On success it replaces chaoHaoKan and
     * builds a new adapter from that reply's data, so later row clicks index into this reply. On
     * failure it restores pageIndex to page - 1 so the next pull asks for the same page again.
     */
    private void loadPage(final int page) {
        addSubscription(OkGo.post("https://open.bookstore.example/client/bookinfo/lists?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.pageParams(page)))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String response) {
                        handleResponse(response);
                    }

                    public void handleResponse(String response) {
                        if (checkResponse(response)) {
                            ChaoHaoKan chaoHaoKanBean = gson.fromJson(response, ChaoHaoKan.class);
                            chaoHaoKan = chaoHaoKanBean.result;
                            refreshListView.setHasMore(true);
                            bookAdapter = new BookAdapter(AppContext.getContext(), R.layout.item_book4, chaoHaoKan.data);
                            refreshListView.setAdapter(bookAdapter);
                            // Scrolls to three rows above page * 20: page 1 selects position 17
                            // and page 2 selects 37. The literal 20 equals pageSize's initial
                            // value.
                            refreshListView.setSelection(page * 20 - 3);
                            bookAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);

                    }

                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                        // Example: a failed loadPage(2) sets pageIndex back to 1, so the next pull
                        // increments it to 2 and retries.
                        pageIndex = page - 1;
                        refreshListView.setHasMore(true);
                    }
                }));
    }

    /**
     * Wired to img_back through the debounced listener in AllChannel$$ViewBinder.
     */
    @OnClick(R.id.img_back)
    public void onImgBack() {
        finish();
    }
}
