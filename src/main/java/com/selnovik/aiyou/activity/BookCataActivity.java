/*
 * Shows a paged catalog list for a book, fetched from a URL and an encrypted parameter string
 * passed in the Intent. initView loads the first page, creates the adapter and wires the item and
 * load-more listeners. Each later page asks the server for all items up to that page and rebuilds
 * the adapter from the full result, instead of appending to the list. currentPage, totalCount and
 * bookList are shared between the list callbacks and the network callbacks, and a failed page load
 * rolls currentPage back.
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
import com.selnovik.aiyou.bean.Book;
import com.selnovik.aiyou.base.BaseActivity;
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
 * 这是目录的列表
 */

public class BookCataActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.rl_pb)
    RelativeLayout loading;

    @Bind(R.id.lv_man)
    RefreshListView refreshListView;
    /**
     * Replaced with the whole returned list after every successful load. Item clicks index into it
     * by position.
     */
    private List<Book.Result.Data> bookList;
    private String basicUrl;
    private String encryptionUrl;
    private Book.Result bookResult;
    private BookAdapter2 adapter;
    private Gson gson;
    /**
     * Zero-based index of the last page requested. onLoadMore moves it forward, and a failed load
     * moves it back.
     */
    private int currentPage = 0;
    private int pageSize = 20;
    /**
     * Parsed from total_num in each successful reply. It bounds how many pages load-more may
     * request.
     */
    private int totalCount;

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
        // The three extras come from start. basic_url is the POST target, and encryption_url is
        // the plain parameter string that gets encrypted into "data".
        String title = getIntent().getStringExtra("title");
        basicUrl = getIntent().getStringExtra("basic_url");
        encryptionUrl = getIntent().getStringExtra("encryption_url");
        initTitle(titleTv);
        titleTv.setText(title);
        loadBookCatalog();
        initListeners();
    }


    public static void start(Context context, String title, String url, String encryptionUrl) {
        Intent intent = new Intent(context, BookCataActivity.class);
        // NEW_TASK lets start be called with a non-Activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("basic_url", url);
        intent.putExtra("encryption_url", encryptionUrl);
        context.startActivity(intent);
    }

    private void initListeners() {

        gson = new Gson();
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items whose words field is null cannot be opened and show a toast instead.
                // Others open BookDesc with the item's name, id, chapter id and position.
                if (bookList.get(position).words != null) {
                    String name = bookList.get(position).name;
                    String word_url = bookList.get(position).id;
                    String previous_url = bookList.get(position).chapterid.id;
                    Logger.d(name + "\n" + word_url + "\n" + previous_url);
                    BookDesc.launch(AppContext.getContext(), name, word_url, previous_url, position);
                } else {
                    showToast(getResources().getString(R.string.bookCanNotRead));
                }
            }
        });

        refreshListView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                // Integer division sets the page limit. For example, with 45 items and pageSize
                // 20, 45 / 20 is 2, so load-more fetches pages 1 and 2 and then reports there are
                // no more.
                if (totalCount / pageSize > currentPage) {
                    currentPage++;
                    Logger.d("总计" + totalCount / pageSize + "页,当前第" + currentPage + "页");
                    loadPage(currentPage);
                } else {
                    showToast(getResources().getString(R.string.no_more_book));
                    // The load-more state is ended even when nothing is fetched, so the list stops
                    // showing its loading footer.
                    refreshListView.finishLoadMore(true);
                }
            }
        });
    }

    private void loadBookCatalog() {
        addSubscription(OkGo.post(basicUrl).params("data", CryptoUtil.encrypt(encryptionUrl))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (isSuccess(s)) {
                            bookResult = gson.fromJson(s, Book.class).result;
                            bookList = bookResult.data;
                            // total_num arrives as a string. If it is not a number, parseInt
                            // throws inside the success callback.
                            totalCount = Integer.parseInt(bookResult.total_num);
                            adapter = new BookAdapter2(AppContext.getContext(), R.layout.item_book2, bookList);
                            refreshListView.setAdapter(adapter);
                            // The loading view is hidden on a successful first load, or when the
                            // request fails.
                            hideViews(new View[]{loading});
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        hideViews(new View[]{loading});
                        showToast("请检查您的网络连接");
                    }
                }));
    }

    private void loadPage(final int pageIndex) {
        // num asks for every item from the start through this page. For example, page 1 requests
        // num=40 and page 2 requests num=60.
        String newEncryUrl = encryptionUrl + "&num=" + ((pageIndex * pageSize) + pageSize);
        addSubscription(OkGo.post(basicUrl).params("data", CryptoUtil.encrypt(newEncryUrl))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (isSuccess(s)) {
                            bookResult = gson.fromJson(s, Book.class).result;
                            bookList = bookResult.data;
                            totalCount = Integer.parseInt(bookResult.total_num);
                            refreshListView.finishLoadMore(true);
                            adapter = new BookAdapter2(AppContext.getContext(), R.layout.item_book2, bookResult.data);
                            refreshListView.setAdapter(adapter);
                            // Scrolls to four rows above the first item of the new page. For
                            // example, page 1 selects row 16 and page 2 selects row 36.
                            refreshListView.setSelection(pageIndex * pageSize - 4);
                            adapter.notifyDataSetChanged();
                        } else {
                            // A rejected reply undoes the increment made in onLoadMore, so the
                            // same page is requested again on the next load-more.
                            currentPage = pageIndex - 1;
                            refreshListView.finishLoadMore(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        currentPage = pageIndex - 1;
                        refreshListView.finishLoadMore(true);
                    }
                }));
    }

    @OnClick(R.id.img_back)
    public void onImgBack() {
        finish();
    }
}
