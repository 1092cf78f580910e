/*
 * Shows a paged book list for one category and lets the user switch the category, a top-row sort
 * choice, and serial-status and price filters; each change reloads from the first page. onRefresh
 * and onLoadMoreRequested send categoryId, topFilter, serialStatus, priceFilter, pageIndex and
 * pageSize to the injected presenter. Results arrive in showBookCategories, which reads pageIndex
 * to decide whether to replace or extend the adapter's data. showContent steps pageIndex back
 * after a failed later page. Three popups edit the filter fields, and each one dims the window
 * until it is dismissed.
 */
package com.selnovik.xuetang.bookCategory;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.bookShelf.BookCategoryTag;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CustomRefreshLayout;
import com.selnovik.xuetang.view.LoadMoreView;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.ScreenUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * 分类内部列表
 */

public class BookCategoryListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BookCategoryContract.BookCategoryView {
    /**
     * This stays null unless the intent carries a "categoryId" extra. It is replaced whenever a
     * tag is picked in the category popup.
     */
    private String categoryId;
    /**
     * The page number is 1-based. onRefresh resets it to 1, onLoadMoreRequested raises it before
     * requesting, and showContent lowers it again after a failed later page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Sent to the presenter unchanged; -1 until a top-row choice sets it to 5, to 6 or to a popup
     * position plus one.
     */
    private int topFilter = -1;
    /**
     * serialStatus and priceFilter are the request values, and -1 in either one means that filter
     * is not applied.
     */
    private int serialStatus = -1;
    private int priceFilter = -1;
    /**
     * Read from AppSettingsStore.getUserChooseSex in initData. It selects which category names and
     * which tag list are used.
     */
    private int categoryType;
    /**
     * serialStatusChoice and priceChoice remember the checkbox state of the filter popup: -1 means
     * both boxes, 0 or 1 means one box, and 2 means neither box. Only in case 2 does the choice
     * differ from the request value, which stays at -1.
     */
    private int serialStatusChoice = -1;
    private int priceChoice = -1;
    /**
     * Filled by injectDependencies, and then attached to this view in initData and detached in
     * onDestroy.
     */
    @Inject
    BookCategoryPresenter presenter;
    @Bind(R.id.toolbarTitle)
    TextView toolbarTitle;
    @Bind(R.id.frameLayout)
    FrameLayout frameLayout;
    @Bind(R.id.tab_layout)
    LinearLayout mTabLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.refreshLayout)
    CustomRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.layoutTopCategory)
    LinearLayout layoutTopCategory;
    @Bind(R.id.superCategoryAll)
    TextView superCategoryAll;
    @Bind(R.id.superCategoryChaseBook)
    TextView superCategoryChaseBook;
    @Bind(R.id.superCategoryNewBook)
    TextView superCategoryNewBook;
    @Bind(R.id.superCategorySelection)
    TextView superCategorySelection;
    @Bind(R.id.cateScreenImg)
    ImageView cateScreenImg;
    @Bind(R.id.allCateBottomImg)
    ImageView allCateBottomImg;

    /**
     * Created empty in initView; showBookCategories supplies all of its data later.
     */
    private BookCategoryListAdapter adapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_category_list;
    }

    @Override
    protected void injectDependencies(AppComponent component) {
        // Builds the Dagger component on top of the app component and injects the presenter field,
        // which initData needs to be non-null.
        DaggerBookCategoryComponent.builder().baseComponent(component).build().inject(this);
    }

    /**
     * Depends on initView having already set up the adapter and views, because onRefresh scrolls
     * the list and the reply fills the adapter. The "all" tab is highlighted to match the
     * unfiltered first load.
     */
    @Override
    protected void initData() {
        presenter.attachView(this);
        // If the extra is missing, categoryId stays null, and that null is passed both to
        // getCategoryName and to the first request.
        if (getIntent().getStringExtra("categoryId") != null) {
            categoryId = getIntent().getStringExtra("categoryId");
        }
        categoryType = AppSettingsStore.getInstance().getUserChooseSex();
        String categoryName = AppSettingsStore.getInstance().getCategoryName(categoryType, categoryId);
        toolbarTitle.setText(categoryName);

        superCategoryAll.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
        allCateBottomImg.setSelected(true);

        onRefresh();
    }

    @Override
    protected void initView() {
        initToolbar(toolbar, true, "");
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A staggered grid with a span count of 1 acts as a plain vertical single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new BookCategoryListAdapter(null);
        recyclerView.setAdapter(adapter);
        // The listener is bound to the RecyclerView so that scrolling near the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreView());

        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Converts 24dp to pixels for the spinner's end offset. For example, on a display with
        // density 3 it becomes 72 px.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        refreshLayout.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * popupWindow显示分类目录内容
     */
    private void showCategoryTagPopup() {
        // Lists the tags of the current categoryType. Choosing one switches categoryId, updates
        // the title and reloads, while the other filters are kept.
        final PopupWindow popupWindow = new PopupWindow(BookCategoryListActivity.this);
        View view = LayoutInflater.from(BookCategoryListActivity.this).inflate(R.layout.activity_book_category_list, null);
        View contentView = LayoutInflater.from(BookCategoryListActivity.this).inflate(R.layout.item_book_category_list_top_dialog, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(BookCategoryListActivity.this,
                android.R.color.transparent));
        // Places the popup at the top of the screen, shifted right by a fifth of the screen width;
        // for example, 216 px on a 1080 px wide screen.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, ScreenUtils.getInstance().getScreenWidth(BookCategoryListActivity.this) / 5, 0);
        popupWindow.update();
        // Dims the activity window to 70% while the popup is open. The dismiss listener restores
        // full opacity and flips the title arrow back down.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                setToolbarArrowDown();
            }
        });
        final List<BookCategoryTag> tagList = AppSettingsStore.getInstance().getCategoryList(categoryType);
        RecyclerView recommendTag = (RecyclerView) contentView.findViewById(R.id.recyclerViewTag);
        // The adapter receives the current categoryId so it can mark the active tag.
        final BookCategoryTagAdapter categoryTagAdapter = new BookCategoryTagAdapter(tagList, categoryId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BookCategoryListActivity.this);
        recommendTag.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendTag.setAdapter(categoryTagAdapter);
        // Marks load-more as finished because the tag list is fixed and complete.
        categoryTagAdapter.loadMoreEnd();
        categoryTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                popupWindow.dismiss();
                categoryId = tagList.get(i).getId();
                String name = tagList.get(i).getName();
                toolbarTitle.setText(name);
                onRefresh();
            }
        });
    }

    /**
     * Resets paging to page 1 with 10 items but keeps every filter field. It also shows the
     * spinner and scrolls to the top before requesting.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        pageSize = 10;
        setRefreshing(true);
        recyclerView.scrollToPosition(0);
        presenter.loadBookCategories(categoryId, topFilter, serialStatus, priceFilter, pageIndex, pageSize);
    }

    @Override
    public void showBookCategories(List<BookCategory> bookCategories) {
        // An empty first page clears the adapter, so the list from the previous query does not
        // stay on screen.
        if (bookCategories.size() == 0 && pageIndex == 1) {
            adapter.setNewData(bookCategories);
            adapter.loadMoreEnd();
            return;
        } else if (pageIndex == 1) {
            adapter.setNewData(bookCategories);
            if (adapter.getData().size() < pageSize) {
                adapter.loadMoreEnd();
            }
        } else {
            // Later pages are appended, and the footer is reset so another load-more can fire.
            adapter.addData(bookCategories);
            adapter.loadMoreComplete();
            // Compares the average number of items per page with pageSize. For example, 25 items
            // on page 3 gives 25 / 3 = 8, which is below 10, so loading ends; 30 items gives
            // exactly 10, so loading continues.
            if (adapter.getData().size() / pageIndex < pageSize) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex is raised before the request so that showBookCategories treats the reply as an
        // appended page.
        pageIndex++;
        presenter.loadBookCategories(categoryId, topFilter, serialStatus, priceFilter, pageIndex, pageSize);
    }

    /**
     * The change is posted to the refresh layout's message queue, so it runs on the main thread
     * after any pending work on that view.
     */
    public void setRefreshing(final boolean isRefresh) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(isRefresh);
            }
        });
    }


    @Override
    public void showEmpty() {
        // Only stops the spinner; the adapter's data is left as it is.
        setRefreshing(false);
    }

    @Override
    public void showContent() {
        setRefreshing(false);
        // A failed load-more gives its page back and marks the footer as failed.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        // The no-Wi-Fi dialog appears whenever isWifiConnected reports false, whether the load was
        // a refresh or a load-more.
        if (!NetworkUtils2.getInstance().isWifiConnected(this)) {
            new MessageDialog(BookCategoryListActivity.this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_category, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is handled here; every other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.action_search:
                ActivityNavigator.getInstance().openSearch(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.toolbarTitle)
    public void onToolbarTitle() {
        // The arrow turns up before the popup opens, and the popup's dismiss listener turns it
        // back down.
        setToolbarArrowUp();
        showCategoryTagPopup();
    }

    private void setToolbarArrowDown() {
        Drawable drawable = ContextCompat.getDrawable(BookCategoryListActivity.this, R.drawable.ic_arrow_bottom);
        // setCompoundDrawables draws using the drawable's existing bounds, so the bounds must be
        // set to the minimum size first or nothing appears.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        toolbarTitle.setCompoundDrawables(null, null, drawable, null);
    }

    private void setToolbarArrowUp() {
        Drawable drawable = ContextCompat.getDrawable(BookCategoryListActivity.this, R.drawable.ic_arrow_top);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        toolbarTitle.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Highlights the "all" tab and opens its popup, but nothing reloads until an item in the popup
     * is picked.
     */
    @OnClick(R.id.layoutSuperCategoryAll)
    public void onSuperCategoryAll() {
        showTopCategoryPopup();
        superCategoryAll.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
        allCateBottomImg.setSelected(true);
        superCategoryChaseBook.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
        superCategoryNewBook.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
        superCategorySelection.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
        cateScreenImg.setSelected(false);
    }

    /**
     * Uses top filter code 5 and clears the price filter, keeping serialStatus, then reloads.
     */
    @OnClick(R.id.superCategoryChaseBook)
    public void onSuperCategoryChaseBook() {
        superCategoryAll.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
        allCateBottomImg.setSelected(false);
        superCategoryChaseBook.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
        superCategoryNewBook.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
        superCategorySelection.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
        cateScreenImg.setSelected(false);
        priceFilter = -1;
        topFilter = 5;
        onRefresh();
    }

    /**
     * Uses top filter code 6 and sets priceFilter to 0, keeping serialStatus, then reloads.
     */
    @OnClick(R.id.superCategoryNewBook)
    public void onSuperCategoryNewBook() {
        superCategoryAll.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
        allCateBottomImg.setSelected(false);
        superCategoryChaseBook.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
        superCategoryNewBook.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
        superCategorySelection.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
        cateScreenImg.setSelected(false);
        topFilter = 6;
        priceFilter = 0;
        onRefresh();
    }

    /**
     * Highlights the filter tab and opens the side panel. The list reloads only when the panel's
     * confirm view is tapped.
     */
    @OnClick(R.id.layoutSuperCategorySelection)
    public void onSuperCategorySelection() {
        superCategoryAll.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
        allCateBottomImg.setSelected(false);
        superCategoryChaseBook.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
        superCategoryNewBook.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
        superCategorySelection.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
        cateScreenImg.setSelected(true);
        showFilterPopup();
    }

    private void showFilterPopup() {
        final PopupWindow popupWindow = new PopupWindow(BookCategoryListActivity.this);
        View view = LayoutInflater.from(BookCategoryListActivity.this).inflate(R.layout.activity_book_category_list, null);
        View contentView = LayoutInflater.from(BookCategoryListActivity.this).inflate(R.layout.item_book_category_right_dialog, null);
        // The content height is the screen height minus the status bar and the virtual key bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (ScreenUtils.getInstance().getScreenHeight(this) - ScreenUtils.getInstance().getStatusHeight(this)
                        - ScreenUtils.getInstance().getVirtualKeyboardHeight(this)));
        contentView.setLayoutParams(layoutParams);
        popupWindow.setContentView(contentView);
        // The width is four fifths of the screen and the x offset is one fifth, so the panel
        // reaches the right edge. On a 1080 px screen that is 864 px wide starting at x 216.
        popupWindow.setWidth(ScreenUtils.getInstance().getScreenWidth(BookCategoryListActivity.this) / 5 * 4);
        popupWindow.setHeight(ScreenUtils.getInstance().getScreenHeight(this) - ScreenUtils.getInstance().getStatusHeight(this));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.right_enter_right_exit_anim);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(BookCategoryListActivity.this,
                android.R.color.transparent));
        // The y offset equals the status bar height, so the panel begins just below the status
        // bar.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, ScreenUtils.getInstance().getScreenWidth(BookCategoryListActivity.this) / 5, ScreenUtils.getInstance().getStatusHeight(this));
        popupWindow.update();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                setToolbarArrowDown();
            }
        });

        //设置内容
        final SuperTextView serializedView = (SuperTextView) contentView.findViewById(R.id.serialized);
        final SuperTextView finishedView = (SuperTextView) contentView.findViewById(R.id.finished);
        final SuperTextView freeView = (SuperTextView) contentView.findViewById(R.id.free);
        final SuperTextView vipView = (SuperTextView) contentView.findViewById(R.id.vip);
        SuperTextView resetView = (SuperTextView) contentView.findViewById(R.id.reset);
        SuperTextView determineView = (SuperTextView) contentView.findViewById(R.id.determine);

        // Restores the boxes from the last confirmed choice. A choice of 2 matches no branch, so
        // neither box is set here.
        if (serialStatusChoice == -1) {
            serializedView.setCbChecked(true);
            finishedView.setCbChecked(true);
        } else if (serialStatusChoice == 0) {
            serializedView.setCbChecked(true);
        } else if (serialStatusChoice == 1) {
            finishedView.setCbChecked(true);
        }

        if (priceChoice == -1) {
            freeView.setCbChecked(true);
            vipView.setCbChecked(true);
        } else if (priceChoice == 0) {
            freeView.setCbChecked(true);
        } else if (priceChoice == 1) {
            vipView.setCbChecked(true);
        }

        // Rechecks all four boxes and clears the filter and choice fields immediately, without
        // reloading. The next refresh or load-more uses the cleared values.
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                serializedView.setCbChecked(true);
                finishedView.setCbChecked(true);
                freeView.setCbChecked(true);
                vipView.setCbChecked(true);
                serialStatus = -1;
                priceFilter = -1;
                priceChoice = -1;
                serialStatusChoice = -1;
            }
        });
        determineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first runs the dismiss listener, which restores the window's opacity
                // before the reload begins.
                popupWindow.dismiss();
                // Both boxes checked means no serial filter (-1). Only "finished" checked gives 1,
                // and only "serialized" checked gives 0.
                if (serializedView.getCbisChecked() && finishedView.getCbisChecked()) {
                    serialStatus = -1;
                    serialStatusChoice = -1;
                } else if (finishedView.getCbisChecked()) {
                    serialStatus = 1;
                    serialStatusChoice = 1;
                } else if (serializedView.getCbisChecked()) {
                    serialStatus = 0;
                    serialStatusChoice = 0;
                } else {
                    // With neither box checked, the request still goes out unfiltered. The choice
                    // 2 is kept so that the next open shows both boxes unchecked.
                    serialStatusChoice = 2;
                    serialStatus = -1;
                }

                // The price boxes map the same way: both checked gives -1, only vip gives 1, and
                // only free gives 0. Neither checked gives choice 2 with no filter.
                if (freeView.getCbisChecked() && vipView.getCbisChecked()) {
                    priceFilter = -1;
                    priceChoice = -1;
                } else if (vipView.getCbisChecked()) {
                    priceFilter = 1;
                    priceChoice = 1;
                } else if (freeView.getCbisChecked()) {
                    priceFilter = 0;
                    priceChoice = 0;
                } else {
                    priceChoice = 2;
                    priceFilter = -1;
                }
                onRefresh();
            }
        });
    }

    /**
     * Drops a full-width list below the tab row. Picking an entry sets topFilter from its position
     * and reloads.
     */
    private void showTopCategoryPopup() {
        final PopupWindow popupWindow = new PopupWindow(BookCategoryListActivity.this);
        View contentView = LayoutInflater.from(BookCategoryListActivity.this).inflate(R.layout.item_book_category_list_top_dialog, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(BookCategoryListActivity.this,
                android.R.color.transparent));

        popupWindow.showAsDropDown(mTabLayout);
        popupWindow.update();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                setToolbarArrowDown();
            }
        });
        final RecyclerView tagList = (RecyclerView) contentView.findViewById(R.id.recyclerViewTag);
        List<String> topCategoryList = Arrays.asList(getResources().getStringArray(R.array.category_top));
        // The label list comes from the category_top string array. topFilter is passed in so the
        // adapter can mark the current entry.
        final BookCategoryTopAdapter bookCategoryTopAdapter = new BookCategoryTopAdapter(topCategoryList, topFilter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BookCategoryListActivity.this);
        tagList.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tagList.setAdapter(bookCategoryTopAdapter);
        bookCategoryTopAdapter.loadMoreEnd();
        bookCategoryTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                popupWindow.dismiss();
                priceFilter = -1;
                // Positions are 0-based and filter codes start at 1. For example, the third label,
                // at position 2, sets topFilter to 3. The price filter is cleared as well.
                topFilter = i + 1;
                String topText = "";
                // Concatenating with an empty string converts the item to a String, and its first
                // two characters become the "all" tab's label.
                topText = topText + baseQuickAdapter.getData().get(i);
                superCategoryAll.setText(topText.substring(0, 2));
                onRefresh();
            }
        });
    }
}
