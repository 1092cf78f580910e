/*
 * Runs the search screen: it shows suggested keywords as coloured tags, a list of previously
 * searched keywords, and a text box. loadData attaches this view to the injected presenter and
 * requests loadCount words, and showSearchWords is the callback that fills the tag cloud. Tapping
 * a tag, tapping a history entry or pressing Enter all lead to performSearch, which saves the
 * trimmed keyword and opens the results screen. searchHistories is one list instance shared with
 * historyAdapter, so it is only ever changed in place and followed by a notify call. The presenter
 * is detached again in onDestroy.
 */
package com.selnovik.xuetang.search;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.DrawableUtil;
import com.selnovik.xuetang.util.RandomPicker;
import com.tortalor.baselayer.utils.KeyboardUtils;
import com.tortalor.baselayer.utils.LogUtils;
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

public class SearchActivity extends BaseActivity implements SearchListContract.SearchListView {

    private static final String TAG = LogUtils.getInstance().getTag(SearchActivity.class);
    @Inject
    SearchPresenter presenter;
    @Bind(R.id.searchBack)
    TextView searchBack;
    @Bind(R.id.etSearchName)
    EditText etSearchName;
    @Bind(R.id.searchClear)
    ImageView searchClear;
    @Bind(R.id.flowLayout)
    TagFlowLayout flowLayout;
    private SearchHistoryRepository historyManager;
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
    /**
     * This is the number of suggested search words that loadData asks the presenter for.
     */
    private int loadCount = 3;
    private SearchHistoryAdapter historyAdapter;
    /**
     * This is the same list object that historyAdapter displays, so replacing the reference would
     * leave the adapter showing a stale list.
     */
    private ArrayList<SearchHistory> searchHistories;
    private int pageSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where injection never assigned the presenter field.
        if (null != presenter) {
            presenter.detachView();
        }
    }

    @Override
    protected int getLayoutId() {
        // As a side effect of supplying the layout, this keeps the soft keyboard hidden when the
        // screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return R.layout.activity_search;
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        // The Dagger component is built on top of the app-wide component and fills the @Inject
        // presenter field.
        DaggerSearchComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void loadData() {
        // The view is attached before the request so that the results have a view to be delivered
        // to.
        presenter.attachView(this);
        presenter.loadSearchWords(loadCount);
    }

    @Override
    protected void initViews() {
        pageSize = AppSettingsStore.getInstance().getUserChooseSex();
        flowLayout.setEnabled(true);
        // The content area stays hidden until showSearchWords makes it visible.
        hideViews(layoutContent);
        historyManager = new SearchHistoryRepository(this);
        searchHistories = historyManager.loadHistory();
        historyAdapter = new SearchHistoryAdapter(searchHistories);
        // The history section is shown only when at least one saved keyword was loaded.
        int historySize = historyAdapter.getData().size();
        searchListHistoryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A staggered grid with a span count of 1 behaves as a plain vertical list.
        searchListHistoryRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        searchListHistoryRecyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A tapped entry copies its keyword into the box and goes through performSearch.
                // That call saves the keyword again and reloads the list, and may reorder it
                // depending on how the repository stores it.
                SearchHistory history = (SearchHistory) historyAdapter.getItem(i);
                etSearchName.setText(history.keywords);
                historyAdapter.notifyDataSetChanged();
                performSearch();
            }
        });
        if (historySize > 0) {
            showView(layoutSearchHistory);
        } else {
            hideViews(layoutSearchHistory);
        }
        etSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box contains text. onSearchClear sets
                // the text to empty, which runs this watcher and hides the icon.
                if (s.length() > 0) {
                    showView(searchClear);
                } else {
                    hideViews(searchClear);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showSearchResults(List<SearchList> list) {

    }

    @Override
    public void showContent() {
        // A dialog appears only when Wi-Fi is not connected; otherwise this method does nothing.
        if (!NetworkUtils2.getInstance().isWifiConnected(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showBookResults(List<SearchList> list) {

    }

    @Override
    public void showRecommendations(List<SearchRec> list) {

    }

    @Override
    public void showSearchWords(SearchWords words) {
        showView(layoutContent);
        // The content is treated as a comma-separated list. For example, "novel,history" becomes
        // the two tags "novel" and "history". Arrays.asList returns a fixed-size view, so the list
        // cannot be added to.
        final List<String> keywords = Arrays.asList(words.getContent().split(","));
        if (keywords.size() > 0) {
            showView(flowLayout);
            flowLayout.setAdapter(new TagAdapter<String>(keywords) {
                @Override
                public View getView(FlowLayout parent, int position, final String item) {
                    // The view is inflated against the parent to get its layout params but is not
                    // attached, because the flow layout adds it itself.
                    TextView tv = (TextView) LayoutInflater.from(SearchActivity.this)
                            .inflate(R.layout.item_search_activity_flowlayout_tag, parent, false);
                    // Each pass replaces the background, so the tag ends up with the last randomly
                    // picked colour. That colour serves as both the fill and the stroke arguments,
                    // with 100 as the corner value.
                    for (int i = 0; i < keywords.size(); i++) {
                        int color = RandomPicker.pickColor();
                        tv.setBackground(DrawableUtil.createRoundedDrawable(color, color, 100));
                    }
                    tv.setText(item);
                    // A tapped tag fills the box with its text and then searches, using the same
                    // path as typing.
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            etSearchName.setText(item);
                            performSearch();
                        }
                    });
                    return tv;
                }
            });
        }
    }

    @Override
    public void showRecommendList(List<SearchRec> data) {

    }

    @OnClick(R.id.searchBack)
    public void onSearchBack() {
        // The keyboard is hidden before finishing so that it does not stay open over the previous
        // screen.
        hideKeyboard();
        finish();
    }

    private void hideKeyboard() {
        if (null != etSearchName) {
            KeyboardUtils.getInstance().hideKeyboard(this, etSearchName);   //隐藏键盘
        }
    }

    //清除输入框里的文字
    @OnClick(R.id.searchClear)
    public void onSearchClear() {
        etSearchName.setText("");
    }


    private void performSearch() {
        // The keyword is trimmed, so input made only of spaces counts as empty and shows the
        // message instead of searching.
        String keyword = etSearchName.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.searchKeyCanNotNull)).show();
            return;
        }
        //保存搜索关键字
        saveSearchKeyword();
        hideKeyboard();
        //跳转页面带数据
        ActivityNavigator.getInstance().openSearchList(this, keyword);
    }

    //保存搜索关键字
    private void saveSearchKeyword() {
        // This reads the box again rather than taking a parameter. It gets the same trimmed
        // keyword as performSearch because nothing changes the text between the two calls.
        String keyword = etSearchName.getText().toString().trim();
        historyManager.saveKeyword(keyword);
        // The list is cleared and refilled in place so that historyAdapter, which holds this
        // instance, shows the freshly loaded entries.
        searchHistories.clear();
        searchHistories.addAll(historyManager.loadHistory());
        historyAdapter.notifyDataSetChanged();
        // The section is shown unconditionally because at least the keyword just saved is now in
        // history.
        showView(layoutSearchHistory);
    }

    @OnClick(R.id.deleteSearchHistory)
    public void onDeleteSearchHistory() {
        // The builder is final so that both button listeners can dismiss it.
        final AlertDialogBuilder dialog = new AlertDialogBuilder(this);
        dialog.setTitle("清除历史记录")
                .setMessage(R.string.delete_list_history)
                .setMessageTextSize(19)
                .setCancelable(false)
                .setNegativeButton(R.string.quxiao, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Stored history is cleared first, then the shared in-memory list. The
                        // adapter is refreshed and the now-empty section is hidden.
                        historyManager.clearHistory();
                        searchHistories.clear();
                        historyAdapter.notifyDataSetChanged();
                        hideViews(layoutSearchHistory);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter is intercepted for the whole activity, not only the text box.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // search once per key press, not on both down and up
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                performSearch();
            }
            // Returning true for both the down and the up event consumes Enter, so it never
            // reaches the EditText or any other view.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
