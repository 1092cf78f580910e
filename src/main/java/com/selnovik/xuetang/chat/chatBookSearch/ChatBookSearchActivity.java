/*
 * Drives the chat book search screen. Before a search it shows hot-word tags, recommended books
 * and a locally stored keyword history. A search hides that content, hides the keyboard and asks
 * the presenter for page one; results come back through showSearchResults into a paged list. The
 * list's load-more callback raises pageNumber and requests the next page with the same trimmed
 * query. Every result callback also stores the current query in the history and reloads the
 * history list. The presenter is attached in initData and detached in onDestroy.
 */
package com.selnovik.xuetang.chat.chatBookSearch;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.bookDetail.SearchRec;
import com.selnovik.xuetang.search.SearchList;
import com.selnovik.xuetang.util.DrawableUtil;
import com.selnovik.xuetang.util.RandomPicker;
import com.selnovik.xuetang.view.LoadMoreView;
import com.tortalor.baselayer.utils.KeyboardUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.message.MessageDialog;
import com.tortalor.baselayer.widget.dialog.AlertDialogBuilder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ChatBookSearchActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ChatBookSearchContract.View2 {

    @Bind(R.id.searchBack)
    ImageView searchBack;
    @Bind(R.id.etSearchName)
    EditText etSearchName;
    @Bind(R.id.searchClear)
    ImageView searchClear;
    @Bind(R.id.startSearch)
    ImageView startSearch;
    @Bind(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @Bind(R.id.layoutContent)
    LinearLayout layoutContent;
    @Bind(R.id.layoutSearchHistory)
    LinearLayout layoutSearchHistory;

    @Bind(R.id.searchListRecyclerView)
    RecyclerView searchListRecyclerView;
    @Bind(R.id.searchListHistoryRecyclerView)
    RecyclerView searchListHistoryRecyclerView;
    @Bind(R.id.deleteSearchHistory)
    TextView deleteSearchHistory;
    @Bind(R.id.noSearchResult)
    LinearLayout noSearchResult;
    @Bind(R.id.recommendRecyclerView)
    RecyclerView recommendRecyclerView;

    /**
     * Filled through injectComponent and null until then, which is why onDestroy checks it before
     * detaching.
     */
    @Inject
    ChatBookSearchPresenter presenter;
    private ChatBookSearchRecListAdapter recommendAdapter;
    private ChatBookSearchAdapter bookAdapter;
    /**
     * Local keyword history store; created in initViews and read again after every save so the
     * list reflects its contents.
     */
    private ChatBookSearchRecordDao historyStore;
    /**
     * One-based page of the current query: search() resets it to 1, onLoadMoreRequested increments
     * it, and showSearchResults reads it to choose between replacing and appending.
     */
    private int pageNumber = 1;
    /**
     * Page size sent with every search request; a first page shorter than this ends load more at
     * once.
     */
    private int pageSize = 10;
    /**
     * History list shown by recordAdapter; it is cleared and refilled in place, and the adapter is
     * then notified.
     */
    private ArrayList<ChatBookSearchRecord> records;
    private ChatBookSearchRecordAdapter recordAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected int getLayoutId() {
        // Keeps the soft keyboard hidden when the screen opens, even though the search box can
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return R.layout.activity_chat_book_search;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerChatBookSearchComponent.builder().baseComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initData() {
        // Attach comes first so the view callbacks from the two loads below have a view to reach.
        presenter.attachView(this);
        presenter.loadSearchWords();
        presenter.loadSearchRecords(pageNumber, 9);
    }

    @Override
    protected void initViews() {
        //设置TagFlowLayout可点击
        flowLayout.setEnabled(true);
        // Hot words and recommendations stay hidden until showHotWords shows this container.
        hideViews(layoutContent);
        historyStore = new ChatBookSearchRecordDao(this);
        records = historyStore.loadRecords();
        recordAdapter = new ChatBookSearchRecordAdapter(records);
        // Counts only the history read at startup and decides only whether the history block is
        // visible at first.
        final int size = recordAdapter.getData().size();
        searchListHistoryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        searchListHistoryRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        searchListHistoryRecyclerView.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copying the keyword into the box and clicking startSearch reuses the normal
                // search path, including the empty-keyword check.
                final ChatBookSearchRecord record = recordAdapter.getItem(position);
                etSearchName.setText(record.keywords);
                recordAdapter.notifyDataSetChanged();
                startSearch.performClick();
            }
        });
        if (size > 0) {
            showViews(layoutSearchHistory);
        } else {
            hideViews(layoutSearchHistory);
        }

        // Starts empty; showSearchResults fills it through setNewData and addData.
        bookAdapter = new ChatBookSearchAdapter(null);
        // Scrolling to the end of the result list calls onLoadMoreRequested on this activity.
        bookAdapter.setOnLoadMoreListener(this,searchListRecyclerView);
        bookAdapter.setLoadMoreView(new LoadMoreView());
        // 设置列表item间的间隔动画效果
        searchListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 可交错或叠加的列表
        searchListRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        searchListRecyclerView.setAdapter(bookAdapter);

        etSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the box has text.
                if (s.length() > 0) {
                    showViews(searchClear);
                } else {
                    hideViews(searchClear);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        recommendAdapter = new ChatBookSearchRecListAdapter(null);
        recommendRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Recommendations scroll in a single horizontal row.
        recommendRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        recommendRecyclerView.setAdapter(recommendAdapter);
    }

    @Override
    public void onRefresh() {
        // Repeats the current query at the current page without changing pageNumber.
        presenter.searchBooks(etSearchName.getText().toString().trim(), pageNumber, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so showSearchResults sees pageNumber > 1 and appends;
        // after the first page, for example, this asks for page 2.
        pageNumber++;
        presenter.searchBooks(etSearchName.getText().toString().trim(), pageNumber,pageSize);
    }

    @Override
    public void showContent() {
        // Only warns when there is no network connection; no view state changes here.
        boolean wifi = NetworkUtils2.getInstance().isNetworkConnected(this);
        if (!wifi) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showHotWords(ChatBookSearchWords words) {
        //热词、推荐展示一次之后，全局一直显示,加载前也做
        showViews(layoutContent);
        // Splits the comma-separated content, so "a,b,c" gives three tags. Content made only of
        // commas splits to an empty list and leaves the tag area untouched.
        final List<String> tags = Arrays.asList(words.content.split(","));
        if (tags.size() > 0) {
            showViews(flowLayout);
            flowLayout.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, final int position, final String s) {
                    // Each tag is inflated fresh from the tag layout and gets a randomly picked
                    // background colour, so colours can change when the tags are rebuilt.
                    TextView tag = (TextView) LayoutInflater.from(ChatBookSearchActivity.this)
                            .inflate(R.layout.item_search_activity_flowlayout_tag,parent, false);
                    //给标签随机背景颜色
                    for (int i = 0; i < tags.size(); i++) {
                        int colorInt = RandomPicker.pickColor();
                        tag.setBackgroundDrawable(DrawableUtil.createDrawable(colorInt, colorInt, 47));
                    }
                    tag.setText(s);
                    tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping a tag fills the box and runs the same search as the start
                            // button.
                            etSearchName.setText(s);
                            search();
                        }
                    });
                    return tag;
                }

            });
        }
    }

    @Override
    public void showRecommendBooks(List<SearchRec> recommends) {
        // Replaces the whole recommendation list with the new data.
        recommendAdapter.setNewData(recommends);
    }

    @Override
    public void showSearchResults(List<SearchList> results) {
        //保存搜索关键词到历史记录
        saveSearchHistory();
        // On page 1, results replace the list. For example, 7 results with pageSize 10 end load
        // more at once, because no second page can follow.
        if (results.size() > 0) {
            hideViews(noSearchResult);
            showViews(searchListRecyclerView);
            if (pageNumber == 1){   //第一页
                bookAdapter.setNewData(results);
                if (results.size() < pageSize) {
                    bookAdapter.loadMoreEnd();
                }
            }else{  //其余页
                bookAdapter.addData(results);
                bookAdapter.loadMoreComplete();
                // Average items per loaded page. For example, 25 items after page 3 gives 25 / 3 =
                // 8 < 10, so loading ends; 30 items gives exactly 10 and load more stays enabled.
                if ((bookAdapter.getData().size() / pageNumber) < pageSize ){   //搜索结果比一页少，加载完毕
                    bookAdapter.loadMoreEnd();
                }
            }
        } else if (pageNumber > 1) {
            // An empty later page ends loading and keeps the list already shown.
            bookAdapter.loadMoreEnd();
        } else {
            showViews(noSearchResult);
        }
    }

    @OnClick(R.id.searchBack)
    public void onSearchBack() {
        if (etSearchName != null)
            KeyboardUtils.getInstance().hideKeyboard(this, etSearchName);
        // Hides the keyboard before finishing so it does not stay on screen over the previous
        // screen.
        finish();
    }

    @OnClick(R.id.searchClear)
    public void onSearchClear() {
        // Clearing the text also hides searchClear through the TextWatcher. The pre-search content
        // then returns, and both the no-result view and the result list are hidden.
        etSearchName.setText("");
        showViews(layoutContent);
        hideViews(noSearchResult, searchListRecyclerView);
    }


    @OnClick(R.id.startSearch)
    public void onStartSearch() {
        search();
    }

    /**
     * Common entry for the start button, the Enter key, tag taps and history taps. A blank or
     * whitespace-only query shows a message and sends nothing. Any other query restarts at page 1,
     * so showSearchResults replaces the list instead of appending.
     */
    private void search(){
        if (TextUtils.isEmpty(etSearchName.getText().toString().trim())) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.searchKeyCanNotNull)).show();
            return;
        }
        hideViews(layoutContent);
        if (etSearchName != null)
            KeyboardUtils.getInstance().hideKeyboard(this, etSearchName);
        pageNumber = 1;
        presenter.searchBooks(etSearchName.getText().toString().trim(), pageNumber,pageSize);
    }

    private void saveSearchHistory(){
        // Reads the box text when results arrive, so it stores whatever the box holds at that
        // moment.
        String searchWord = etSearchName.getText().toString().trim();
        historyStore.saveKeyword(searchWord);
        records.clear();
        // Refilled from the store, so the order and content of the shown history follow what
        // loadRecords returns.
        records.addAll(historyStore.loadRecords());
        recordAdapter.notifyDataSetChanged();
        showViews(layoutSearchHistory);
    }

    @OnClick(R.id.deleteSearchHistory)
    public void onDeleteSearchHistory() {
        // Asks for confirmation first; only the positive button touches the store.
        final AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setTitle("清除历史记录").setMessage(R.string.delete_list_history)
                .setGravity(19).setCancelable(false)
                .setNegativeButton(R.string.quxiao, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.dismiss();
                    }
                })
                .setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Store, in-memory list and adapter are cleared together so the screen
                        // matches storage, and then the empty history block is hidden.
                        historyStore.clearRecords();
                        records.clear();
                        recordAdapter.notifyDataSetChanged();
                        hideViews(layoutSearchHistory);
                        builder.dismiss();
                    }
                })
                .show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every Enter key event is consumed, on both down and up, so Enter never reaches the
        // focused view. Only the down event starts a search, so one press searches once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                search();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

}
