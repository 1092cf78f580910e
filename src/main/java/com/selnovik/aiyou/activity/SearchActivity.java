/*
 * Book search screen: it shows stored search history and a cloud of hot keywords, sends the typed
 * keyword as an encrypted POST to a book list endpoint, and lists the results with pull-to-load
 * paging. Searches start in three ways (the search button, pressing Enter, tapping a hot tag), and
 * each of them hides the empty page, runs searchBooks and then saveHistory. History taps refill
 * the text box and click the search button in code. Each request's Rx subscription goes through
 * addSubscription and is released together with the others in onDestroy. Result clicks open one of
 * two detail screens depending on the book's platform value.
 */
package com.selnovik.aiyou.activity;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.orhanobut.logger.Logger;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.aiyou.adapter.BookResultAdapter;
import com.selnovik.aiyou.adapter.SearchHistoryAdapter;
import com.selnovik.aiyou.bean.HotTag;
import com.selnovik.aiyou.bean.SearchBean;
import com.selnovik.aiyou.bean.SearchHistoryBean;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.db.SearchHistoryDao;
import com.selnovik.aiyou.dialog.ConfirmDialog;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.xuetang.util.RandomPicker;
import com.selnovik.xuetang.util.DrawableUtil;
import com.selnovik.aiyou.view.RefreshListView;
import com.selnovik.xuetang.R;
import com.lzy.okgo.convert.StringConvert;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {

    /**
     * Built in initView before any request is sent; the search and page handlers parse with it,
     * while the hot tag handler builds its own Gson.
     */
    private Gson gson;
    private SearchHistoryDao historyDao;
    private BookResultAdapter bookAdapter;
    private SearchHistoryAdapter historyAdapter;

    @Bind(R.id.ed_search_book_name) EditText etSearchBookName;
    @Bind(R.id.tv_start_search) TextView tvStartSearch;
    @Bind(R.id.tv_search_back) TextView imgBack;
    @Bind(R.id.empty_page) RelativeLayout emptyPage;
    @Bind(R.id.flowlayout) TagFlowLayout flowLayout;
    @Bind(R.id.rl_search_history_container) RelativeLayout searchHistoryContainer;
    @Bind(R.id.search_list) RefreshListView refreshListView;
    @Bind(R.id.lv_search) ListView searchListView;
    @Bind(R.id.iv_search_delete) ImageView ivSearchDelete;

    /**
     * Set by searchBooks only; loadPage does not update it.
     */
    private SearchBean.Result searchResult;
    /**
     * Holds only the most recently loaded page, and the result list's item clicks index into it by
     * position.
     */
    private List<SearchBean.Result.Data> searchResults;
    private ConfirmDialog deleteDialog;
    /**
     * Zero-based number of the last requested page: searchBooks resets it to 0, a pull raises it
     * by one, and a failed page load puts it back.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Total hit count as the server's string; it stays null until a first search succeeds, which
     * keeps pull-to-load from paging before then.
     */
    private String totalNum;
    /**
     * Filled in initView and later refilled in place by saveHistory and cleared by the delete
     * dialog, so the history adapter's list object is never replaced.
     */
    private ArrayList<SearchHistoryBean> historyList = new ArrayList<>();
    private ArrayList<String> hotTags = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Ends the subscriptions registered by every request through addSubscription, so their
        // responses are not handled after the activity is gone.
        unsubscribeAll();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override protected void initView() {

        gson = new Gson();
        historyDao = new SearchHistoryDao(AppContext.getContext());
        //初始化历史搜索
        historyList = historyDao.getAll();
        historyAdapter = new SearchHistoryAdapter(historyList);
        // The history block is hidden when nothing has been stored yet; saveHistory shows it again
        // after the first search.
        if (historyAdapter.getCount() > 0) {
            showView(searchHistoryContainer);
        } else {
            hideViews(searchHistoryContainer);
        }
        searchListView.setAdapter(historyAdapter);
        // ColorDrawable(0) is fully transparent, so pressed history rows show no highlight.
        searchListView.setSelector(new ColorDrawable(0));
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchHistoryBean item = (SearchHistoryBean) historyAdapter.getItem(position);
                etSearchBookName.setText(item.keywords);
                historyAdapter.notifyDataSetChanged();
                // Goes through the bound search-button listener, so a history tap runs the same
                // steps as a manual search with the chosen keyword.
                tvStartSearch.performClick();
            }
        });

        //显示热门搜索
        loadHotTags();

        refreshListView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override public void onRefresh() {
                // Pages are loaded only while the integer quotient of total by page size is
                // greater than the current page; with total "45", 45 / 20 = 2, so pages 1 and 2
                // are fetched and a third pull shows the no-more toast.
                if (totalNum != null && Integer.parseInt(totalNum) / pageSize > pageIndex) {
                    pageIndex++;
                    loadPage(pageIndex);
                } else {
                    showToast(getResources().getString(R.string.no_more_book));
                    refreshListView.finishRefresh(true);
                }
            }
        });

        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String bookId = searchResults.get(position).id;
                final String chapId = searchResults.get(position).chapterid.id;
                String bookName = searchResults.get(position).name;
                Logger.d(bookName + "\n" + bookId + "\n" + chapId);
                // A platform value of "1" opens BookDesc and any other value opens NvBookDesc,
                // each with the same name, ids and list position.
                if (searchResults.get(position).platform.equals("1")) {
                    BookDesc.launch(AppContext.getContext(), bookName, bookId, chapId, position);
                } else {
                    NvBookDesc.start2(AppContext.getContext(), bookName, bookId, chapId, position);
                }
            }
        });

    }

    private void loadHotTags() {
        String hotTagUrl = "https://open.bookapi.example/client/bookinfo/getKeywords?app_key=APP_KEY_PLACEHOLDER&company=1";
        // The request body is a single "data" parameter holding the encrypted hot-tag parameters;
        // results are delivered on the main thread so the handler can touch views.
        addSubscription(OkGo.post(hotTagUrl).params("data", CryptoUtil.encrypt(ParamBuilder.buildHotTagParams()))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override public void call() {

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override public void call(Object response) {
                        String r = (String) response;
                        handleHotTags(r);
                    }

                    public void handleHotTags(String response) {
                        // hotTags is cleared and refilled only for an accepted response, so on a
                        // rejected one the previously loaded tags stay in place.
                        if (isResponseOk(response)) {
                            HotTag hotTag = new Gson().fromJson(response, HotTag.class);
                            List<String> tags = hotTag.getResult().getData();
                            hotTags.clear();
                            if (tags != null && tags.size() > 0) {
                                for (int i = 0; i < tags.size(); i++) {
                                    String s = tags.get(i);
                                    hotTags.add(s);
                                }
                            }
                        }
                        // Runs whether or not the response was accepted, so the tag cloud is
                        // always rebuilt from whatever hotTags now holds.
                        showHotTags();
                    }

                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // Network or parse failures in the hot tag request are only printed; the tag
                    // cloud keeps its current state.
                    public void handleError(Throwable e) {
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * 搜索书籍
     */
    private void searchBooks() {
        // A new keyword always restarts paging from page 0, even when an earlier search had
        // already paged further.
        pageIndex = 0;
        String searchUrl = "https://open.bookapi.example/client/bookinfo/lists?app_key=APP_KEY_PLACEHOLDER&company=1";
        addSubscription(OkGo.post(searchUrl)
                .params("data", CryptoUtil.encrypt(ParamBuilder.buildSearchParams(etSearchBookName.getText().toString().trim())))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override public void call() {

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override public void call(Object response) {
                        String result = (String) response;
                        handleSearchResponse(result);
                    }

                    public void handleSearchResponse(String response) {
                        if (isResponseOk(response)) {
                            SearchBean data = gson.fromJson(response, SearchBean.class);
                            searchResult = data.result;
                            // Saved for the pull-to-load check in initView; only a new search
                            // refreshes the total.
                            totalNum = searchResult.total_num;
                            searchResults = searchResult.data;
                            // Ends any pull-to-refresh indicator that is still running before the
                            // list is rebuilt.
                            refreshListView.finishRefresh(true);
                            bookAdapter = new BookResultAdapter(AppContext.getContext(), R.layout.item_book, searchResults);
                            refreshListView.setAdapter(bookAdapter);
                            refreshListView.setSelection((pageIndex * 20) - 4);
                            bookAdapter.notifyDataSetChanged();
                            // The empty page is shown only when the server returns zero books; the
                            // callers have already hidden it before the request.
                            if (searchResults.size() == 0) {
                                showView(emptyPage);
                            }
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) {
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * 按页加载搜索结果
     */
    protected void loadPage(final int page) {
        // page is the value pageIndex already holds after the increment in onRefresh; the request
        // carries the trimmed current text of the search box, so a keyword edited since the last
        // search is paged with its new value.
        String searchUrl = "https://open.bookapi.example/client/bookinfo/lists?app_key=APP_KEY_PLACEHOLDER&company=1";
        addSubscription(OkGo.post(searchUrl).params("data", CryptoUtil.encrypt(ParamBuilder.buildPageParams(etSearchBookName.getText().toString().trim(), page)))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override public void call() {

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override public void call(Object response) {
                        String result = (String) response;
                        handlePageResponse(result);
                    }

                    public void handlePageResponse(String response) {
                        if (isResponseOk(response)) {
                            SearchBean data = gson.fromJson(response, SearchBean.class);
                            // The list is replaced by this page's books rather than appended to,
                            // so positions in item clicks refer to this page alone.
                            searchResults = data.result.data;
                            refreshListView.finishRefresh(true);
                            bookAdapter = new BookResultAdapter(AppContext.getContext(), R.layout.item_book, searchResults);
                            refreshListView.setAdapter(bookAdapter);
                            // Scrolls to four rows before the point where this page starts in a
                            // running count; for page 2 that is 2 * 20 - 4 = 36.
                            refreshListView.setSelection((page * 20) - 4);
                            bookAdapter.notifyDataSetChanged();
                            if (searchResults.size() == 0) {
                                showView(emptyPage);
                            }
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) {
                        e.printStackTrace();
                        // Rolls pageIndex back to the page that was showing before, so the next
                        // pull asks for the failed page again, and stops the loading indicator.
                        pageIndex = page - 1;
                        refreshListView.finishRefresh(true);
                    }
                }));
    }

    /**
     * 显示热门搜索
     */
    private void showHotTags() {
        // The view is looked up again and enabled, then hidden; it is shown only when there is at
        // least one tag, so a failed or empty tag load leaves no empty cloud on screen.
        flowLayout = (TagFlowLayout) findViewById(R.id.flowlayout);
        flowLayout.setEnabled(true);
        hideViews(flowLayout);
        if (hotTags != null && hotTags.size() > 0) {

            flowLayout.setVisibility(View.VISIBLE);
            flowLayout.setAdapter(new com.zhy.view.flowlayout.TagAdapter<String>(hotTags) {
                @Override public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, final String t) {
                    // Each tag is a TextView inflated from item_flowlayout and given a rounded
                    // background in a color picked by RandomPicker.
                    TextView view = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_flowlayout, parent, false);
                    for (int i = 0; i < hotTags.size(); i++) {
                        int randColor = RandomPicker.pickColor();
                        view.setBackgroundDrawable(DrawableUtil.createRoundDrawable(randColor, randColor, 47));
                    }
                    view.setText(t);
                    // Tapping a tag runs the same steps as the search button, with the tag text
                    // put into the search box first.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            hideViews(emptyPage);
                            showView(refreshListView);
                            etSearchBookName.setText(t);
                            searchBooks();
                            saveHistory();
                        }
                    });
                    return view;
                }
            });
        }
    }

    /**
     * 保存历史
     */
    private void saveHistory() {
        // Reads the same trimmed text that the search request just sent, so the saved keyword
        // matches what was searched.
        String keyword = etSearchBookName.getText().toString().trim();
        historyDao.save(keyword);
        // The list is cleared and refilled from the database instead of appending, so the shown
        // history matches what the DAO returns after the save.
        historyList.clear();
        historyList.addAll(historyDao.getAll());
        historyAdapter.notifyDataSetChanged();
        showView(searchHistoryContainer);
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.tv_search_back) public void onImgBack() {
        finish();
    }

    /**
     * 开始搜索
     */
    @OnClick(R.id.tv_start_search) public void onStartSearch() {
        // The empty page is hidden and the result list shown before the request, so an earlier
        // empty-result state does not stay on screen while the new search loads.
        hideViews(emptyPage);
        showView(refreshListView);
        // The request is started before the keyword is saved; both read the box's current text.
        searchBooks();
        saveHistory();
    }

    /**
     * 删除搜索历史
     */
    @OnClick(R.id.iv_search_delete) public void onDeleteSearchHistory() {
        // A new dialog is built on every tap, and both buttons close it through this field.
        deleteDialog = ConfirmDialog.create(this);
        deleteDialog.setMessage(getResources().getString(R.string.delete_list_history));
        deleteDialog.setCancelButton(getResources().getString(R.string.cancle), new ConfirmDialog.CancelListener() {
            @Override public void onCancel() {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setConfirmButton(getResources().getString(R.string.determine), new ConfirmDialog.ConfirmListener() {
            @Override public void onConfirm() {
                // Clears the stored history, the list shown in memory and the visible block
                // together, so all three stay in step until the next search.
                historyDao.clearAll();
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                searchHistoryContainer.setVisibility(View.GONE);
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    /**
     * Enter in any focused view starts a search, in place of the default key handling.
     */
    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_ENTER:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The soft keyboard is hidden and the views are switched on both the key-down and
                // the key-up event.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                hideViews(emptyPage);
                showView(refreshListView);
                // The search and the history save run only on ACTION_DOWN, so one press of Enter
                // sends one request.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchBooks();
                    saveHistory();
                }
                // Returning true consumes both Enter events, so the focused EditText never
                // receives them.
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }
}
