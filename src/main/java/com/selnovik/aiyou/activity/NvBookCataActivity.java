/*
 * Shows a paged book list. start passes a title and two URLs, initView posts the encrypted query
 * to the base URL and fills the list, and reaching the end asks loadPage for more. Each later
 * request sends num as (page + 1) x 20 and replaces the whole adapter with the response, so the
 * list is rebuilt rather than appended to. currentPage and totalNum are shared between the
 * load-more listener and the response handlers, which advance or roll them back. Tapping a book
 * that has a words value opens NvBookDesc.
 */
package com.selnovik.aiyou.activity;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.orhanobut.logger.Logger;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.aiyou.adapter.BookAdapter2;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.bean.Book;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.view.RefreshListView;
import com.selnovik.xuetang.R;
import com.google.gson.Gson;
import com.lzy.okgo.convert.StringConvert;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 书目录
 */

public class NvBookCataActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.rl_pb)
    RelativeLayout loading;
    @Bind(R.id.lv_man)
    RefreshListView refreshListView;
    /**
     * basicUrl is the endpoint every request posts to. encryptionUrl is the query string, extended
     * with &num= for later pages, which is encrypted and sent as the data parameter.
     */
    private String basicUrl;
    private String encryptionUrl;
    private Book.Result bookResult;
    /**
     * Replaced by each valid response's data and handed to the new adapter, so item clicks index
     * the same list the adapter shows.
     */
    private List<Book.Result.Data> bookList;
    private Gson gson;
    private BookAdapter2 adapter;
    /**
     * Index of the last page requested, starting at 0 for the first load. It is raised before each
     * loadPage and lowered again if that request fails.
     */
    private int currentPage = 0; //当前加载页数
    /**
     * Total count reported by the server, parsed from total_num on each valid response; it sets
     * the page limit in onLoadMore.
     */
    private int totalNum;
    private int pageSize = 20;

    public static void start(Context context, String title, String basicUrl, String encryptionUrl) {
        Intent starter = new Intent(context, NvBookCataActivity.class);
        // Android refuses to start an activity from a non-Activity context without
        // FLAG_ACTIVITY_NEW_TASK; this flag lets such a context be passed.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("title", title);
        starter.putExtra("basic_url", basicUrl);
        starter.putExtra("encryption_url", encryptionUrl);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriptions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        basicUrl = getIntent().getStringExtra("basic_url");
        encryptionUrl = getIntent().getStringExtra("encryption_url");
        initTitle(titleTv);
        titleTv.setText(title);
        // The request starts before initListeners creates gson. The response is delivered on the
        // main thread through observeOn, which cannot run until initView returns, so gson exists
        // by the time handleResult parses.
        loadFirstPage();
        initListeners();
    }

    @OnClick(R.id.img_back)
    public void onImgBack() {
        finish();
    }

    /**
     * 注册监听
     */
    private void initListeners() {
        gson = new Gson();
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only books with a words value can be opened, passing name, id, chapterid.id and
                // the position to NvBookDesc.start2. chapterid is dereferenced, so such a book
                // must also carry a chapter.
                if (bookList.get(position).words != null) {
                    String name = bookList.get(position).name;
                    String id2 = bookList.get(position).id;
                    String chapterid = bookList.get(position).chapterid.id;
                    Logger.d(name + "\n" + id2 + "\n" + chapterid);
                    NvBookDesc.start2(AppContext.getContext(), name, id2, chapterid, position);
                } else {
                    showToast(getResources().getString(R.string.bookCanNotRead));
                }
            }
        });

        refreshListView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                //当前页小于总页数
                if (totalNum / pageSize > currentPage) {
                    currentPage++;//加载下一页
                    Logger.d("总计" + totalNum / pageSize + "页," + "当前第" + currentPage + "页");
                    loadPage(currentPage);
                } else {
                    showToast(getResources().getString(R.string.no_more_book));
                    refreshListView.onLoadComplete(true);
                }
            }
        });
    }

    private void loadFirstPage() {
        // The encrypted encryptionUrl is sent as the "data" parameter. The loading view is hidden
        // on a valid result or an error, so after an invalid result it stays visible.
        addSubscription(OkGo.post(basicUrl)
                .params("data", CryptoUtil.encrypt(encryptionUrl))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((String) o);
                    }

                    public void handleResult(String jsonStr) {
                        if (isValidResult(jsonStr)) {
                            bookResult = gson.fromJson(jsonStr, Book.class).result;
                            bookList = bookResult.data;
                            // Integer.parseInt expects total_num to be a decimal string; totalNum
                            // then bounds paging in onLoadMore.
                            totalNum = Integer.parseInt(bookResult.total_num);
                            adapter = new BookAdapter2(AppContext.getContext(), R.layout.item_book2, bookList);
                            refreshListView.setAdapter(adapter);
                            hideViews(loading);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                        // On a failed first load the loading view is hidden and a network-check
                        // toast is shown; the list stays empty and currentPage stays 0.
                        hideViews(loading);
                        showToast("请检查您的网络连接");
                    }
                }));
    }

    private void loadPage(final int currentPage) {

        // For currentPage 2 this appends &num=60. num grows by pageSize per page and counts every
        // page so far, not just the new one.
        final String url = encryptionUrl + "&num=" + (currentPage * pageSize + pageSize);

        addSubscription(OkGo.post(basicUrl)
                .params("data", CryptoUtil.encrypt(url))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((String) o);
                    }

                    public void handleResult(String jsonStr) {
                        if (isValidResult(jsonStr)) {
                            bookResult = gson.fromJson(jsonStr, Book.class).result;
                            bookList = bookResult.data;
                            totalNum = Integer.parseInt(bookResult.total_num);
                            refreshListView.onLoadComplete(true);
                            // A fresh adapter on the new list replaces the old one, so the rows of
                            // earlier pages are redrawn from this response.
                            adapter = new BookAdapter2(AppContext.getContext(), R.layout.item_book2, bookResult.data);
                            refreshListView.setAdapter(adapter);
                            // Scrolls to currentPage x 20 - 4. For page 1 that is row 16, four
                            // rows before the first new row at 20.
                            refreshListView.setSelection(currentPage * pageSize - 4);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                        // The parameter shadows the field, hence the qualified name. Rolling back
                        // to currentPage - 1 lets the next load-more request this page again.
                        NvBookCataActivity.this.currentPage = currentPage - 1;
                        refreshListView.onLoadComplete(true);
                    }
                }));
    }

}
