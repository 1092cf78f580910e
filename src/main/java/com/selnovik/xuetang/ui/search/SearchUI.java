/*
 * Runs the search screen: a text field, a cloud of hot-search book tags, a list of past searches
 * and a list of keyword suggestions. Hot tags come from the launching intent as JSON or from
 * SearchPresenter.loadHotSearch. Every non-empty edit of the field calls searchBooks, whose
 * results arrive in showSearchKeys. Confirming a non-empty search, or tapping a history row,
 * stores the word in CacheStore history, deduplicated by word, and opens the result screen through
 * Navigator. The empty-input panel (nsvSearch) and the suggestion list (rvSearch) swap visibility
 * depending on whether the field holds text.
 */
package com.selnovik.xuetang.ui.search;

import android.animation.ObjectAnimator;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.KeyboardUtils;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.SearchKeywordAdapter;
import com.selnovik.xuetang.adapter.SearchRecordAdapter;
import com.selnovik.xuetang.binding.SearchBinding;
import com.selnovik.xuetang.bean.HotSearchBean;
import com.selnovik.xuetang.bean.SearchKeyBean;
import com.selnovik.xuetang.cache.CacheStore;
import com.selnovik.xuetang.dialog.LoginDialog;
import com.selnovik.xuetang.record.SearchHistoryRecord;
import com.selnovik.xuetang.navigation.Navigator;
import com.selnovik.xuetang.utils.log.LogControlManager;
import com.iyoo.framework.BaseUI;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 搜索界面、搜索
 */

public class SearchUI extends BaseUI implements SearchContract.View2 {
    private SearchBinding binding;
    private SearchPresenter presenter;
    private SearchKeywordAdapter keyAdapter;
    private SearchRecordAdapter historyAdapter;
    private ObjectAnimator rotateAnimator;
    /**
     * First book of the latest hot list; it is opened when the search key is pressed with an empty
     * field, and stays null until a non-empty list arrives.
     */
    private HotSearchBean firstHotSearch;
	private int pageIndex = 1;
	private int pageSize = 10;

    /**
     * Loads saved history newest first and shows at most 10 rows, hiding the section when nothing
     * is saved; historyAdapter must already exist, which initRecyclerViews creates.
     */
    @Override
    protected void initListener() {
        List<SearchHistoryRecord> historyList = CacheStore.getInstance().getShelfGuideItems();
        // Larger createTime sorts first, e.g. times 100, 300, 200 become 300, 200, 100.
        Collections.sort(historyList, (o1, o2) -> o1.createTime > o2.createTime ? -1 : 1);
        if (historyList.size() == 0) {
            binding.llRecord.setVisibility(View.GONE);
        } else {
            binding.llRecord.setVisibility(View.VISIBLE);
            // With 14 saved records only the 10 newest are shown.
            historyAdapter.setNewData(historyList.size() > 10 ? historyList.subList(0, 10) : historyList);
        }
    }

    @Override
    protected void initData() {
        // initHotTags may call loadHotSearch, so the presenter is created and given this view
        // first.
        presenter = new SearchPresenter(getActivity());
        presenter.setView(this);
        initHotTags();
        initRecyclerViews();
        initSearchListeners();
        initClickListeners();
        initAnimator();
        onPageTurnEnd();
        showKeyboard(binding.etSearch);

        // 登录超时后弹出登录框
        rxManager.on("TIME_OVER", o -> {
            if (!paused) {
                if (getActivity() != null) {
                    LoginDialog.createDialog(getActivity());
                }
            }
        });
    }

    /**
     * Makes the field focusable and focused, then asks for the soft keyboard 200 ms later.
     */
    public void showKeyboard(final EditText etSearch) {
        //设置可获得焦点
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        //请求获得焦点
        etSearch.requestFocus();
        //调用系统输入法
        Timer timer = new Timer();
        // The TimerTask runs on the timer's own thread, so the keyboard call is posted back with
        // runOnUiThread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> KeyboardUtils.showSoftInput(binding.etSearch));
            }
        }, 200);
    }

    /**
     * Puts the gray search icon on the left edge of the field, with no drawables on the other
     * sides.
     */
    private void onPageTurnEnd() {
        binding.etSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vc_search_gray, 0, 0, 0);
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
    }

    /**
     * 初始化热门搜索标签
     */

    private void initHotTags() {
        // If the intent carries a JSON hot list, those tags are shown without a network call;
        // otherwise the list is requested.
        String keyWordStr = getIntent().getStringExtra("keyWordStr");
        int sex = CacheStore.getInstance().getSex();
		if (TextUtils.isEmpty(keyWordStr)) {
			// Only stored values 0 and 1 are sent as readTaste, e.g. sex 2 sends "", which the
			// presenter omits.
			if (sex == 1 || sex == 0){
				presenter.loadHotSearch(String.valueOf(sex));
			}else {
				presenter.loadHotSearch("");
			}
		} else {
			// The parsed list's first entry becomes firstHotSearch; an empty array leaves it
			// unchanged.
			List<HotSearchBean> searchKeyBeans = JSONArray.parseArray(keyWordStr, HotSearchBean.class);
			if (searchKeyBeans.size()>0){
				firstHotSearch = searchKeyBeans.get(0);
			}
			binding.flowLayout.setAdapter(new TagAdapter<HotSearchBean>(searchKeyBeans) {
				@Override
				public View getView(FlowLayout parent, int position, HotSearchBean book) {
					TextView tv = (TextView) LayoutInflater.from(SearchUI.this).inflate(R.layout.item_search_tag, parent, false);
					tv.setText(book.bookName);
					tv.setOnClickListener(v -> {
						// Tags built from the intent also log a tag click for the book, which the
						// tags built in showHotSearch do not.
						Navigator.getInstance().openBook(getActivity(), book.bookId, 0, String.valueOf(book.bookCategoryId), book.bookName, book.bookAuthorId);
						LogControlManager.getInstance().insertOrUpdateBookCloudTagClick(String.valueOf(book.bookId));
					});
					// Styles cycle every four tags, e.g. position 5 gives 5 % 4 = 1 and uses the
					// second background and colour.
					int tag = position % 4;
					if (tag == 0) {
						tv.setBackgroundResource(R.drawable.sp_search_tag_bg1);
						tv.setTextColor(Color.parseColor("#a5cb9c"));
					} else if (tag == 1) {
						tv.setBackgroundResource(R.drawable.sp_search_tag_bg2);
						tv.setTextColor(Color.parseColor("#a3e1e4"));
					} else if (tag == 2) {
						tv.setBackgroundResource(R.drawable.sp_search_tag_bg3);
						tv.setTextColor(Color.parseColor("#e1b5a1"));
					} else if (tag == 3) {
						tv.setBackgroundResource(R.drawable.sp_search_tag_bg4);
						tv.setTextColor(Color.parseColor("#f9c998"));
					}

					return tv;
				}
			});
		}
    }

    /**
     * 搜索标签旋转动画
     */
    private void initAnimator() {
        // One full turn of the refresh icon takes 800 ms and repeats until cancelled in
        // showHotSearch, showError or onDestroy.
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivSearchRefresh, "rotation", 0, 360);
        rotateAnimator.setDuration(800); // 旋转一周时间
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 重复多少次，INFINITE表示无限循环
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART); //重复模式，RESTART表示重新开始
    }

    private void initClickListeners() {
        // 切换热门标签
        binding.llSearchRefresh.setOnClickListener(v -> {
            if (rotateAnimator != null) {
                rotateAnimator.start();
            }
			int sex = CacheStore.getInstance().getSex();
			if (sex == 1 || sex == 0){
				presenter.loadHotSearch(String.valueOf(sex));
			}else {
				presenter.loadHotSearch("");
			}
        });

        // The keyboard is hidden before finishing the screen, and a cancel event is then sent to
        // analytics.
        binding.tvSearchCancle.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(binding.etSearch);
            finish();
            MobclickAgent.onEvent(getActivity(),"click_cancel_search");
        });
    }

    private void initSearchListeners() {
        // 软键盘监听
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchKey = binding.etSearch.getText().toString().trim();
                // With nothing typed, the first hot book is opened instead of a search, or nothing
                // happens if no hot list has loaded.
                if (TextUtils.isEmpty(searchKey)) {
                    //跳转到第一热搜关键字的详情页
                    if (firstHotSearch != null){
						Navigator.getInstance().openBook(getActivity(), firstHotSearch.bookId, 0, String.valueOf(firstHotSearch.bookCategoryId), firstHotSearch.bookName,firstHotSearch.bookAuthorId);
                    }
                } else {
                    // 搜索关键字
                    List<SearchHistoryRecord> list = historyAdapter.getData();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    SearchHistoryRecord record = new SearchHistoryRecord();
                    record.word = searchKey;
                    record.createTime = System.currentTimeMillis();
                    list.add(record);

                    // Later records with the same word overwrite earlier ones, so the fresh
                    // timestamp wins, e.g. a@100, b@90, b@200 becomes a@100, b@200 and, once
                    // sorted, b then a.
                    Map<String, SearchHistoryRecord> map = new HashMap<>();
                    for (SearchHistoryRecord record1 : list) {
                        map.put(record1.word, record1);
                    }
                    List<SearchHistoryRecord> newList = new ArrayList<>();
                    for (Map.Entry<String, SearchHistoryRecord> entry : map.entrySet()) {
                        newList.add(entry.getValue());
                    }

                    // 更新SP保存的数据
                    CacheStore.getInstance().saveShelfGuideItems(newList);

                    // 按时间排序
                    Collections.sort(newList, (o1, o2) -> o1.createTime > o2.createTime ? -1 : 1);
                    historyAdapter.setNewData(newList.size() > 10 ? newList.subList(0, 10) : newList);
                    // Switches back to the empty-input panel so the updated history is visible on
                    // return.
                    binding.ivSearchStates.setVisibility(View.GONE);
                    binding.rvSearch.setVisibility(View.GONE);
                    binding.nsvSearch.setVisibility(View.VISIBLE);
                    LogControlManager.getInstance().insertSearch(searchKey);
                    // A typed search opens results with 0, while a suggestion of a type other than
                    // 2 opens them with 1.
                    Navigator.getInstance().openSearchResult(getActivity(), searchKey, 0);
                }
            }
            // Returning false leaves the action unconsumed, so the default IME handling still
            // runs.
            return false;
        });
        // 清空输入框&刷新UI
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear icon and suggestions and clears the suggestion rows;
                // any text shows them and queries suggestions.
                if (TextUtils.isEmpty(s)) {
                    binding.ivSearchStates.setVisibility(View.GONE);
                    binding.rvSearch.setVisibility(View.GONE);
                    binding.nsvSearch.setVisibility(View.VISIBLE);
                    keyAdapter.setNewData(null);
                } else {
                    binding.ivSearchStates.setVisibility(View.VISIBLE);
                    binding.rvSearch.setVisibility(View.VISIBLE);
                    binding.nsvSearch.setVisibility(View.GONE);
                    // A query is sent on every change, so fast typing issues one request per
                    // keystroke.
                    presenter.searchBooks(s.toString(),0);
                }
            }
        });
        // Clearing the text goes through afterTextChanged, which restores the empty-input panel.
        binding.ivSearchStates.setOnClickListener(v -> binding.etSearch.setText(""));
    }


    private void initRecyclerViews() {

        // 搜索联想列表
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.rvSearch.setLayoutManager(manager);
        keyAdapter = new SearchKeywordAdapter(null);
        binding.rvSearch.setAdapter(keyAdapter);
        // Taps on the first three suggestions send position-specific analytics events before
        // navigating.
        keyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 跳转到某一本书
            if (position == 0) {
                MobclickAgent.onEvent(getActivity(),"click_firstbook_search");
            } else if (position == 1) {
                MobclickAgent.onEvent(getActivity(),"click_secondbook_search");
            }else if(position == 2){
                MobclickAgent.onEvent(getActivity(),"click_thirdbook_search");
            }
            SearchKeyBean searchKey = (SearchKeyBean) adapter.getItem(position);
			// Type 2 rows open the book directly, while any other type searches by the row's
			// author name.
			if (searchKey.type == 2){
				Navigator.getInstance().openBook(getActivity(), searchKey.bookId, 0, String.valueOf(searchKey.bookCategoryId), searchKey.bookName, searchKey.bookAuthorId);
			}else {
				Navigator.getInstance().openSearchResult(getActivity(), searchKey.bookAuthorName, 1);
			}
        });


        // 搜索历史列表
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        binding.vrRecord.setLayoutManager(manager1);
        historyAdapter = new SearchRecordAdapter(null);
        binding.vrRecord.setAdapter(historyAdapter);
        // Re-runs the saved search and moves its word to the top with a fresh timestamp, using the
        // same dedupe and save steps as the search key.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 跳转到搜索结果页面
            List<SearchHistoryRecord> list = historyAdapter.getData();
            if (list == null) {
                list = new ArrayList<>();
            }
            // The clicked word is appended again with the current time, so deduplication keeps
            // this newer copy.
            String search = list.get(position).word;
            SearchHistoryRecord record = new SearchHistoryRecord();
            record.word = search;
            record.createTime = System.currentTimeMillis();
            list.add(record);

            // 去重
            Map<String, SearchHistoryRecord> map = new HashMap<>();
            for (SearchHistoryRecord record1 : list) {
                map.put(record1.word, record1);
            }
            List<SearchHistoryRecord> newList = new ArrayList<>();
            for (Map.Entry<String, SearchHistoryRecord> entry : map.entrySet()) {
                newList.add(entry.getValue());
            }

            // 更新SP保存的数据
            CacheStore.getInstance().saveShelfGuideItems(newList);
            Collections.sort(newList, (o1, o2) -> o1.createTime > o2.createTime ? -1 : 1);
            historyAdapter.setNewData(newList.size() > 10 ? newList.subList(0, 10) : newList);
            binding.ivSearchStates.setVisibility(View.GONE);
            binding.rvSearch.setVisibility(View.GONE);
            binding.nsvSearch.setVisibility(View.VISIBLE);
            Navigator.getInstance().openSearchResult(getActivity(), search, 0);
        });
    }

    @Override
    protected int getImmersionViewId() {
        return R.id.toolbar;
    }

    /**
     * The presenter passes only non-null lists, so books.size() is safe; the first book becomes
     * the empty-search target.
     */
    @Override
    public void showHotSearch(ArrayList<HotSearchBean> books) {
        if (books.size()>0){
            firstHotSearch = books.get(0);
        }
        binding.flowLayout.setAdapter(new TagAdapter<HotSearchBean>(books) {
            @Override
            public View getView(FlowLayout parent, int position, HotSearchBean book) {
                TextView tv = (TextView) LayoutInflater.from(SearchUI.this).inflate(R.layout.item_search_tag, parent, false);
                tv.setText(book.bookName);
                // These tags open the book but, unlike those built from the intent, do not log a
                // tag click.
                tv.setOnClickListener(v -> Navigator.getInstance().openBook(getActivity(), book.bookId, 0, String.valueOf(book.bookCategoryId), book.bookName, book.bookAuthorId));
                int tag = position % 4;
                if (tag == 0) {
                    tv.setBackgroundResource(R.drawable.sp_search_tag_bg1);
                    tv.setTextColor(Color.parseColor("#a5cb9c"));
                } else if (tag == 1) {
                    tv.setBackgroundResource(R.drawable.sp_search_tag_bg2);
                    tv.setTextColor(Color.parseColor("#a3e1e4"));
                } else if (tag == 2) {
                    tv.setBackgroundResource(R.drawable.sp_search_tag_bg3);
                    tv.setTextColor(Color.parseColor("#e1b5a1"));
                } else if (tag == 3) {
                    tv.setBackgroundResource(R.drawable.sp_search_tag_bg4);
                    tv.setTextColor(Color.parseColor("#f9c998"));
                }
                return tv;
            }
        });
        // 热门搜索内容刷新后的回调接口
        LogControlManager.getInstance().insertOrUpdateAppSearchChange();
        // A successful load stops the refresh spin started by the refresh button.
        if (rotateAnimator != null && rotateAnimator.isStarted()) {
            rotateAnimator.cancel();
        }
    }

    @Override
    public void showSearchKeys(ArrayList<SearchKeyBean> books,String searchKey) {
        // The keyword echoed by the presenter lets the adapter pair the rows with the text that
        // produced them.
        keyAdapter.updateKeyword(books,searchKey);
    }

    @Override
    public void showError() {
        // A failed load stops the refresh spin, so the icon does not keep turning after the
        // request gives up.
        if (rotateAnimator != null && rotateAnimator.isStarted()) {
            rotateAnimator.cancel();
        }
    }

    @Override
    public void hideError() {

    }

    @Override
    protected void onDestroy() {
        // The presenter detaches from this view and the animator is cancelled, so neither keeps
        // working on a destroyed screen; the presenter's callbacks check the view for null before
        // use.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (rotateAnimator != null) {
            if (rotateAnimator.isStarted()) {
                rotateAnimator.cancel();
            }
            rotateAnimator = null;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
