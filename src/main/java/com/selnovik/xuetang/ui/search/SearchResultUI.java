/*
 * Shows book search results for a keyword passed in the intent and lets the user search again from
 * the same field. The presenter is created in initData, and initListener then fills the field and
 * starts the first search with the intent's searchType; later searches from the keyboard or the
 * retry button use type 0. Results arrive in showSearchKeys, which hides the loading layout,
 * toggles the empty layout and hands the list to the adapter; failures show the network error
 * layout with a retry button. Tapping a result opens the book through Navigator.
 */
package com.selnovik.xuetang.ui.search;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.SearchResultAdapter;
import com.selnovik.xuetang.bean.HotSearchBean;
import com.selnovik.xuetang.bean.SearchKeyBean;
import com.selnovik.xuetang.binding.SearchResultBinding;
import com.selnovik.xuetang.dialog.LoginDialog;
import com.selnovik.xuetang.navigation.Navigator;
import com.selnovik.xuetang.utils.log.LogControlManager;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.toast.ToastBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 *  搜索结果界面
 */
public class SearchResultUI extends BaseUI implements SearchContract.View2{

    private SearchResultBinding binding;
    private SearchResultAdapter adapter;
    private SearchPresenter presenter;

    @Override
    protected void initListener() {
        // Uses the presenter created in initData. The cursor goes to 0 for an empty keyword or to
        // the end of it, e.g. 4 for a four-character key, and the first search uses the intent's
        // searchType, defaulting to 0.
        String keyWord = getIntent().getStringExtra("key");
        int searchType = getIntent().getIntExtra("searchType",0);

        binding.etSearch.setText(keyWord);
        binding.etSearch.setSelection(TextUtils.isEmpty(keyWord) ? 0 : keyWord.length());
        presenter.searchBooks(keyWord, searchType);

        // The clear icon is visible only while there is text; the text watcher below keeps the
        // same rule as the user types.
        if (TextUtils.isEmpty(keyWord)) {
            binding.ivSearchStates.setVisibility(View.GONE);
        } else {
            binding.ivSearchStates.setVisibility(View.VISIBLE);
        }

        setupSearchInput();
    }

    @Override
    protected void initData() {
        presenter = new SearchPresenter( getActivity());
        presenter.setView(this);
        setupRecyclerView();
        setupClickListeners();
        setupSearchIcon();

        rxManager.on("TIME_OVER", o -> {
            if (!paused && getActivity() != null) {
                LoginDialog.createDialog(getActivity());
            }
        });
    }

    private void setupSearchIcon() {
        // Sets the search icon at the start edge only on API 21 and newer; older devices skip this
        // call.
        if (Build.VERSION.SDK_INT >= 21) {
            binding.etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vc_search_gray, 0, 0, 0);
        }
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_result);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.rvSearchResult.setLayoutManager(layoutManager);

        // The adapter starts with no data; results arrive later through updateKeyword.
        adapter = new SearchResultAdapter(null);
        binding.rvSearchResult.setAdapter(adapter);

        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            // Items are cast to SearchKeyBean, and the category id is passed on as a string.
            SearchKeyBean searchKeyBean = (SearchKeyBean) adapter.getItem(position);
            Navigator.getInstance().openBook(getActivity(), searchKeyBean.bookId, 0, String.valueOf(searchKeyBean.bookCategoryId), searchKeyBean.bookName,searchKeyBean.bookAuthorId);
        });

    }

    private void setupSearchInput() {

        //软键盘搜索按钮点击事件
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled. An empty trimmed query gives a toast;
            // otherwise old results are cleared at once, the query is recorded with
            // LogControlManager and a type 0 search starts. The keyboard is hidden either way, and
            // returning false leaves the event unconsumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String search = binding.etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    new ToastBuilder(getActivity()).setMessage(getResources().getString(R.string.no_word)).show();
                } else {
                    showViews(binding.loading.rootLayout);
                    List<SearchKeyBean> dataSet = adapter.getData();
                    if (null != dataSet) {
                        dataSet.clear();
                        adapter.notifyDataSetChanged();
                    }
                    LogControlManager.getInstance().insertSearch(search);
                    presenter.searchBooks(search, 0);
                }
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(getActivity());
            }
            return false;
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    binding.ivSearchStates.setVisibility(View.GONE);
                } else {
                    binding.ivSearchStates.setVisibility(View.VISIBLE);
                }
            }
        });
        // Clearing the field also hides this icon, because afterTextChanged sees empty text.
        binding.ivSearchStates.setOnClickListener(v -> binding.etSearch.setText(""));
    }

    private void setupClickListeners() {
        //返回
        binding.tvSearchCancle.setOnClickListener(v -> this.finish());
        //点击重试回调
        binding.networkError.retryText.setOnClickListener(view -> {
            // Retries with the untrimmed field text and type 0, not with the intent's searchType.
            String keyWord = binding.etSearch.getText().toString();
            hideViews(binding.networkError.rootLayout);
            showViews(binding.loading.rootLayout);
            presenter.searchBooks(keyWord, 0);
        });
    }

    @Override
    public void showSearchKeys(ArrayList<SearchKeyBean> searchKeyBeans, String keyWord) {
        hideViews(binding.loading.rootLayout);
        // An empty list shows the empty layout; the adapter still receives the list and the
        // keyword.
        if (searchKeyBeans.size() == 0) {
            showViews(binding.recordEmpty.itemLayout);
        } else {
            hideViews(binding.recordEmpty.itemLayout);
        }
        adapter.updateKeyword(searchKeyBeans, keyWord);
    }

    @Override
    public void showError() {
        // Only shows the error layout; the retry button hides it and shows loading again.
        showViews(binding.networkError.rootLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected int getImmersionViewId() {
        return R.id.toolbar;
    }

    @Override
    public void showHotSearch(ArrayList<HotSearchBean> hotSearchBeans) {

    }

    @Override
    public void hideError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
