/*
 * Shows the current account's bookshelf as a three-column grid: a cached copy for the logged-in
 * user or visitor is shown first, then page 1 is requested from the presenter and further pages
 * are appended as the list scrolls. Each page-1 response gets extra rows added: a reading slot or
 * its placeholder, an optional recommendation row and a trailing add row. Each book's update count
 * is merged with what bookMap remembers, and the result is saved back to CacheStore. Tapping a
 * book looks in Realm for chapters stored under that book and user id; if any exist the reader
 * opens at once, otherwise the presenter fetches them and showChapters stores them before opening.
 * RxBus events drive refreshes, leaving edit mode and deletion, while two animations move between
 * the empty layout and the list.
 */
package com.selnovik.xuetang.ui.bookshelf;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.ShelfAdapter;
import com.selnovik.xuetang.bean.BookShelfBean;
import com.selnovik.xuetang.bean.DirectoryBean;
import com.selnovik.xuetang.bean.ShelfBean;
import com.selnovik.xuetang.bean.ShelfRecommendBean;
import com.selnovik.xuetang.binding.ShelfBinding2;
import com.selnovik.xuetang.cache.CacheStore;
import com.selnovik.xuetang.db.DownloadItem;
import com.selnovik.xuetang.dialog.LoadingDialogUtils;
import com.selnovik.xuetang.dialog.ShelfRecommendDialog;
import com.selnovik.xuetang.navigation.Navigator;
import com.selnovik.xuetang.utils.log.LogControlManager;
import com.selnovik.xuetang.weight.HighLightGuideView;
import com.iyoo.framework.BaseFT;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.login.VisitorLogin;
import com.iyoo.framework.rxbus.RxBus;
import com.iyoo.framework.toast.ToastBuilder;
import com.iyoo.framework.utils.DensityUtils;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 书架fragment
 */

public class BookShelfFragment extends BaseFT implements BaseQuickAdapter.RequestLoadMoreListener, BookShelfContract.View2, OnRefreshListener {

    /**
     * Bound in createView; initView and every later method read views through it, so createView
     * has to run first.
     */
    ShelfBinding2 binding;
    /**
     * Created in initView with this fragment as its view and detached in onDestroy.
     */
    private BookShelfPresenter presenter;
    private ShelfAdapter shelfAdapter;
    /**
     * Reset to 1 by onRefresh and incremented by onLoadMoreRequested; showBookShelf uses it to
     * choose between replacing the list (page 1) and appending to it.
     */
    private int pageIndex = 1;//页数
    /**
     * Compared with row counts to decide whether paging continues; onRefresh sets it back to 10.
     */
    private int pageSize = 10;//页大小
    /**
     * Taken from the page-1 response's num; finishRefreshing shows it in the refresh header at
     * most once per day.
     */
    private int updateCount = 0;//更新数
    private Dialog loadingDialog;
    private ShelfRecommendDialog shareDialog;
    private Realm realm;
    /**
     * Passed unchanged to the search screen by both search bars; no shown code reassigns it.
     */
    private String searchHint = "";
    /**
     * Holds the most recent async chapter query; each tap replaces it, and its listeners are
     * removed in its own callback and again in releaseResources.
     */
    private RealmResults<DownloadItem> chapterResults;
    /**
     * Stays true until a cached shelf or a status-200 response arrives; while true, errors show
     * the full network-error layout instead of only a toast.
     */
    private boolean isEmpty = true;
    /**
     * Set on page 1 when the first book fills the reading slot and the server sent at least two
     * books; cleared on LOGIN; read by onHiddenChanged.
     */
    private boolean showGuide = false;
    /**
     * Keyed by bookId and seeded from the cached shelf; lets a refresh keep the update count a
     * book had earlier the same day, such as a badge cleared by a tap.
     */
    private Map<Integer, ShelfBean> bookMap = new HashMap<>();
    /**
     * Time in milliseconds of the last refresh that actually sent a request; onRefresh uses it to
     * throttle.
     */
    private long lastRefreshTime = 0;

    @Override
    public View createView() {
        // Inflated without a parent; DataBindingUtil.bind then ties the generated ShelfBinding2 to
        // this view.
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_shelf, null);
        binding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    protected void initView() {
        // Order matters here: the adapter must exist before loadLocalShelf fills it, Realm must be
        // open before any tap, and initRefreshLayout goes last because it calls onRefresh, which
        // uses the presenter and the adapter.
        presenter = new BookShelfPresenter(getActivity());
        presenter.setView(this);
        shareDialog = new ShelfRecommendDialog();
        applyStatusBarHeight();
        initDrawables();
        initRealm();
        initRecyclerView();
        loadLocalShelf();
        registerEvents();
        initClickListeners();
        initRefreshLayout();
    }


    /**
     * 初始化Realm数据库
     */
    private void initRealm() {
        // The default instance stays open until releaseResources closes it; tap handlers and the
        // chapter-saving methods use it on this thread.
        realm = Realm.getDefaultInstance();
    }

    /**
     * 加载控件图标
     */
    private void initDrawables() {
        binding.searchTextFirst.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vc_search_category, 0, 0, 0);
        binding.searchTextSecond.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vc_search_category_white, 0, 0, 0);
        // The header's loading drawable is set only on API level 21 and above; lower levels keep
        // the header's default.
        if (Build.VERSION.SDK_INT >= 21) {
            binding.refreshHeader.setLoadingDrawable(R.drawable.vc_loading);
        }
    }

    /**
     * 加载本地书架
     */
    private void loadLocalShelf() {
        // The shelf cache is keyed by the logged-in user id, else the visitor id, else an empty
        // id. The same expression is used wherever this file reads or saves the shelf, so the keys
        // match.
        List<ShelfBean> shelfBeans = CacheStore.getInstance().getBookShelf(UserLogin.hasLogin() ? UserLogin
                .getUserLogin().getUserId() : VisitorLogin.hasLogin() ? VisitorLogin
                .getVisitorLogin().getVisitorId() : "");
        // A null or empty cache changes nothing: isEmpty stays true and the empty, loading and
        // list layouts stay as they were.
        if (shelfBeans != null && shelfBeans.size() != 0) {
            isEmpty = false;
            shelfAdapter.setNewData(shelfBeans);
            // Cached data is the saved adapter list, extra rows included. Fewer rows than pageSize
            // ends paging, so 4 cached rows call loadMoreEnd.
            if (shelfAdapter.getData().size() < pageSize)
                shelfAdapter.loadMoreEnd();
            // Seeds bookMap so the first server refresh can carry over the cached update counts.
            for (ShelfBean item : shelfBeans) {
                bookMap.put(item.bookId, item);
            }
            hideViews(binding.shelfNullLayout);
            hideViews(binding.layoutLoading.rootLayout);
            showViews(binding.shelfFrame);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
        releaseResources();
    }

    /**
     * 释放资源
     */
    private void releaseResources() {
        // Listeners are removed before the Realm is closed so that a pending async query does not
        // call back into this fragment afterwards.
        if (chapterResults != null)
            chapterResults.removeAllChangeListeners();
        if (realm != null)
            realm.close();
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        // Reads the id of the platform's internal status_bar_height dimension by reflection and
        // resolves it to pixels. Any failure, such as a missing class or field, is printed and the
        // method returns 0, which gives the top spacers zero height.
        Class<?> c = null;
        Object obj = null;
        java.lang.reflect.Field field = null;
        int x = 0;
        int statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            // The field holds a resource id; it is read as an object and parsed from its string
            // form.
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 设置布局上边距（留出状态栏的位置）
     */
    private void applyStatusBarHeight() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.topSpaceFirst.getLayoutParams();
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) binding.topSpaceSecond.getLayoutParams();
        // Both headers get a spacer as tall as the status bar so their content starts below it.
        layoutParams.height = getStatusBarHeight();
        layoutParams2.height = getStatusBarHeight();
        binding.topSpaceFirst.setLayoutParams(layoutParams);
        binding.topSpaceSecond.setLayoutParams(layoutParams2);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Starts with no data; loadLocalShelf or showBookShelf supplies the rows.
        shelfAdapter = new ShelfAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        binding.shelfList.setLayoutManager(gridLayoutManager);
        // Position 0 takes all 3 columns and every other row takes 1. On page 1 that first row is
        // the reading slot or its placeholder, so books 1 to 3 after it share the next row.
        shelfAdapter.setSpanSizeLookup((gridLayoutManager1, position)
                -> {
                    if (position == 0) return 3;
                    else
                        return 1;
                }
        );
        // Scrolling near the end of shelfList calls onLoadMoreRequested.
        shelfAdapter.setOnLoadMoreListener(this, binding.shelfList);
        binding.shelfList.setAdapter(shelfAdapter);
        shelfAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (helper, view, position)
                -> {
                    // While the delete bar is showing, taps do not open anything.
                    if (shelfAdapter.isEditMode()) return;// 判断是否长按出现删除栏
                    ShelfBean shelfBean = shelfAdapter.getItem(position);// 根据position获取
                    // Only book rows open a book; add and recommendation rows are handled further
                    // down.
                    if (shelfBean.getItemType() == ShelfBean.TYPE_NORMAL || shelfBean.getItemType() == ShelfBean.TYPE_READ) {
                        // This dialog is closed by the Realm listener when chapters are already
                        // stored, otherwise by showChapters, showError or hideError after the
                        // presenter call.
                        loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity());
                        // 判断是用户登录还是游客登录
                        String userId = "";
                        if (UserLogin.hasLogin()) {
                            userId = UserLogin.getUserLogin().getUserId();
                        } else if (VisitorLogin.hasLogin()) {
                            userId = VisitorLogin.getVisitorLogin().getVisitorId();
                        }
                        // Async query for the chapters stored for this book under the current user
                        // id; the listener runs once the results have loaded.
                        chapterResults = realm.where(DownloadItem.class)
                                .equalTo("bookId", shelfBean.bookId)
                                .and().equalTo("userId", userId)
                                .findAllAsync();
                        chapterResults.addChangeListener(results -> {
                            results.sort("bookChapterId");
                            // Only the size of the copied list is used, to decide between opening
                            // the reader and fetching chapters.
                            List<DownloadItem> list = realm.copyFromRealm((Iterable<DownloadItem>) results);
                            if (list.size() > 0) {
                                // 已有本地章节缓存，直接打开阅读
                                LoadingDialogUtils.closeDialog(loadingDialog);
                                Navigator.getInstance().openReadFromShelf(getActivity(), shelfBean,
                                        shelfBean.currentReadChapterSort != 0 ? shelfBean.currentReadChapterSort : 0,
                                        "BookShelfFragment");
                            } else {
                                // With no stored chapters, the presenter fetches them; the result
                                // arrives in showChapters, which stores them and opens the reader.
                                presenter.loadChapters(shelfBean.bookId, shelfBean, shelfBean
                                                .currentReadChapterSort != 0 ? shelfBean.currentReadChapterSort : 0,
                                        "BookShelfFragment");
                            }
                            // The listener is removed after its first delivery. Otherwise
                            // showChapters writing this book's chapters under the same user id
                            // would trigger it again and reopen the book.
                            chapterResults.removeAllChangeListeners();
                        });
                        // Clears the update badge on the tapped row and also in bookMap, so a
                        // refresh later the same day does not bring the old count back.
                        shelfAdapter.getItem(position).updateChapterNum = 0;//相应的位置点击后消失
                        shelfAdapter.notifyDataSetChanged();//刷新界面
                        if (bookMap.get(shelfAdapter.getItem(position).bookId) != null)//缓存中有该书时同步清零更新数
                            bookMap.get(shelfAdapter.getItem(position).bookId).updateChapterNum = 0;
                        // Taps on the reading slot are also logged separately.
                        if (shelfBean.getItemType() == ShelfBean.TYPE_READ)
                            LogControlManager.getInstance().insertOrUpdateBookShelfReadClick(String.valueOf(
                                    shelfAdapter.getItem(position).bookId));
                        //保存书架信息
                        CacheStore.getInstance().saveBookShelf(UserLogin.hasLogin() ? UserLogin.getUserLogin()
                                .getUserId() : VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getVisitorId() : "", shelfAdapter.getData());
                    }
                    if (shelfBean.getItemType() == ShelfBean.TYPE_ADD) {//推荐阅读
                        RxBus.getInstance().post("TAB_RECOMMEND", ""); //切换至推荐界面
                    }
                    if (shelfBean.getItemType() == ShelfBean.TYPE_RECOMMEND) {   //推荐位置
                        // The recommendation dialog, whose content showTodayMustRead prepared, is
                        // shown over a screenshot of the current activity.
                        shareDialog.showBlurred(captureScreen(getActivity()), getActivity());
                        LogControlManager.getInstance().insertOrUpdateAppCommentClick();
                    }
                }
        );
    }

    /**
     * 截取当前界面的Bitmap
     */
    public static android.graphics.Bitmap captureScreen(Activity activity) {
        // Lays the decor view out at the display's size, turns on its drawing cache and builds a
        // bitmap from that cache.
        View cv = activity.getWindow().getDecorView();
        Display display = activity.getWindowManager().getDefaultDisplay();
        cv.layout(0, 0, display.getWidth(), display.getHeight());
        cv.setDrawingCacheEnabled(true);
        return android.graphics.Bitmap.createBitmap(cv.getDrawingCache());
    }

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        // Pull-to-refresh calls this fragment's onRefresh; the listener below only moves the
        // background.
        binding.refreshLayout.setOnRefreshListener(this); //设置监听

        // 设置整体的背景滑动
        binding.refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            // 重载下拉变化方法
            @Override
            public void onHeaderPulling(RefreshHeader header, float headerPullUpPercent, int offset, int headerHeight, int extendHeight) {
                // The background follows the header offset while pulling down. The footer
                // callbacks negate the offset so the background moves up instead.
                binding.shelfBackground.setTranslationY(offset);
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float headerPullUpPercent, int offset, int headerHeight, int extendHeight) {
                binding.shelfBackground.setTranslationY(offset);
            }

            @Override
            public void onFooterPulling(RefreshFooter footer, float footerPullUpPercent, int offset, int footerHeight, int extendHeight) {
                //上拉加载
                binding.shelfBackground.setTranslationY(-offset);
            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float footerPullUpPercent, int offset, int footerHeight, int extendHeight) {
                //释放刷新
                binding.shelfBackground.setTranslationY(-offset);
            }

            // These callbacks are empty; refreshing goes through the listener set above and paging
            // through the adapter's load-more listener.
            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean didPullingUp) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean didPullingDown) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });

        // Runs the refresh handler onRefresh once on open, so a fresh page 1 replaces any cached shelf.
        onRefresh(binding.refreshLayout);
    }

    /**
     * 注册通信
     */
    private void registerEvents() {
        // Each event below either leaves edit mode, deletes the selection, or re-runs onRefresh to
        // reload page 1.
        rxManager.on("BOOK_SHELF_LONG_CLICK_CANCLE", arg -> {
            if (shelfAdapter != null) shelfAdapter.setEditMode(false);      // 隐藏编辑布局
        });

        // Only sends the delete request; on success showDeleteResult posts
        // BOOK_SHEKF_REMOVE_SUCCESS, and the handler below reloads page 1.
        rxManager.on("BOOK_SHELF_LONG_CLICK_REMOVE", arg -> {
            deleteSelectedBooks();  // 删除选定的书
        });

        rxManager.on("BOOK_SHEKF_REMOVE_SUCCESS", arg -> onRefresh(binding.refreshLayout));

        rxManager.on("BOOK_SHEKF_ADD_SUCCESS", arg -> onRefresh(binding.refreshLayout));  // 刷新书架

        rxManager.on("BOOK_SHEKF_REFRESH",// 刷新
                arg -> onRefresh(binding.refreshLayout));  // 刷新书架

        rxManager.on("LOGIN_OUT", arg -> onRefresh(binding.refreshLayout));  // 刷新书架

        rxManager.on("LOGIN", arg -> {
            // Cleared before the reload so no guide is shown for the previous account's list until
            // the new page 1 sets it again.
            showGuide = false;
            onRefresh(binding.refreshLayout);  // 刷新书架

        });
    }

    private void initClickListeners() {
        binding.searchTextFirst.setOnClickListener(v
                -> {
                    Navigator.getInstance().openSearch(getActivity(), searchHint);
                    //书架搜索
                    LogControlManager.getInstance().insertOrUpdateAppSearchClick();
                }
        );

        binding.searchTextSecond.setOnClickListener(v -> {
            Navigator.getInstance().openSearch(getActivity(), searchHint);
            //书架搜索
            LogControlManager.getInstance().insertOrUpdateAppSearchClick();
        });

        // An empty listener makes the container clickable, so taps on it stop there and do not
        // reach views underneath.
        binding.loadingContainer.setOnClickListener(v -> {

        });

        // 点击书架为空时的布局跳转
        binding.toReadText.setOnClickListener(v -> {
            RxBus.getInstance().post("TAB_RECOMMEND", "");

        });

        // 网络错误
        binding.layoutNetworkError.retryText.setOnClickListener(v -> {
            // If still offline, onRefresh shows this layout again while nothing has been loaded.
            hideViews(binding.layoutNetworkError.rootLayout);
            onRefresh(binding.refreshLayout);
        });

        //阅读记录
        binding.recordLayoutTop.setOnClickListener(v -> {
            Navigator.getInstance().openBrowseRecord(getActivity());
            LogControlManager.getInstance().insertOrUpdateAppReadRecordClick();
        });

        //阅读记录
        binding.recordLayoutBottom.setOnClickListener(v -> {
            Navigator.getInstance().openBrowseRecord(getActivity());
            LogControlManager.getInstance().insertOrUpdateAppReadRecordClick();
        });

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Offline: a toast is shown, the load-more and refresh indicators are stopped, and the
        // network-error layout is shown only when nothing has loaded yet.
        if (!NetworkUtils.isConnected()) {//判断时候有网络
            new ToastBuilder(activity).setMessage(getResources().getString(R.string
                    .no_wifi)).show();
            shelfAdapter.loadMoreComplete();
            finishRefreshing();
            if (isEmpty)
                showViews(binding.layoutNetworkError.rootLayout);
            return;
        }
        //防止刷新频繁
        if (System.currentTimeMillis() - lastRefreshTime < 1000) {
            // A call within 1000 ms of the last accepted one sends no request and only closes the
            // header after 2000 ms. For example, calls at 0, 600 and 1200 ms send requests at 0
            // and 1200; back-to-back RxBus events collapse the same way.
            binding.refreshLayout.finishRefresh(2000);
            return;
        } else {
            lastRefreshTime = System.currentTimeMillis();
        }
        // Every refresh restarts paging at page 1 with 10 rows and sends the cached sex value as a
        // string.
        pageIndex = 1;
        pageSize = 10;
        int sex = CacheStore.getInstance().getSex();
        presenter.loadBookShelf(pageIndex, pageSize, String.valueOf(sex));
    }

    public void finishRefreshing() {
        if (binding != null && binding.refreshLayout != null) {
            String userId = UserLogin.hasLogin() ? UserLogin
                    .getUserLogin().getUserId() : VisitorLogin.hasLogin() ? VisitorLogin
                    .getVisitorLogin().getVisitorId() : "";
            // The header shows the update count only when updateCount is above zero and the stored
            // day differs from today, and today is then stored. So with 3 updates the first
            // refresh of a new day shows them, and later refreshes that day skip the message.
            String oldDate = CacheStore.getInstance().getShelfUpdateTime(userId);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            if (updateCount > 0 && !oldDate.equals(date)) {
                CacheStore.getInstance().saveShelfUpdateTime(UserLogin.hasLogin() ? UserLogin
                        .getUserLogin().getUserId() : VisitorLogin.hasLogin() ? VisitorLogin
                        .getVisitorLogin().getVisitorId() : "", date);
                binding.refreshHeader.getTitleText().setText(String.format(getString(R
                        .string.update_no), updateCount));
                binding.refreshHeader.getProgressView().setVisibility(View.GONE);
            }
            // The header closes after a 1000 ms delay, and any load-more footer is stopped too.
            binding.refreshLayout.finishRefresh(1000);
            binding.refreshLayout.finishLoadMore();
        }
    }

    /**
     * Empty; the first load comes from initRefreshLayout calling onRefresh.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Loading feedback comes from loadingDialog and the refresh header, so these view callbacks do
     * nothing.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //隐藏显示状态改变回调
        if (!hidden) {
            // 判断是否显示过引导页
            if (showGuide) {
                if (!CacheStore.getInstance().isShelfGuideShown())
                    showFirstGuide();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取书架中的书籍
     */
    @Override
    public void showBookShelf(BookShelfBean bookShelfBean) {
        // Responses with any other status change nothing here; the spinners are closed through
        // showError or hideError.
        if (bookShelfBean.status == 200) {
            isEmpty = false;
            ArrayList<ShelfBean> shelfBeans = bookShelfBean.list;
            if (pageIndex == 1) {
                updateCount = bookShelfBean.num;
                // No books and no recommendation switch to the empty layout. The expand animation
                // runs only if the null layout is currently hidden.
                if (shelfBeans.size() == 0 && !bookShelfBean.isExist) {
                    if (binding.shelfNullLayout.getVisibility() == View.GONE)
                        animateHeaderExpand();
                    showViews(binding.shelfEmptyLayout);
                    hideViews(binding.layoutLoading.rootLayout);
                } else {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
                    String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                    boolean isRead = false;
                    // Only index 0 can become the reading slot; a later book with isRead set is
                    // still a normal row.
                    for (int i = 0; i < shelfBeans.size(); i++) {
                        ShelfBean shelfBean = shelfBeans.get(i);
                        if (i == 0 && shelfBean.isRead) {
                            shelfBean.itemType = ShelfBean.TYPE_READ;
                            isRead = true;
                        } else
                            shelfBean.itemType = ShelfBean.TYPE_NORMAL;

                        // Three cases per book. A known book stamped today keeps its remembered
                        // count, so a badge cleared earlier today stays 0. A known book stamped
                        // another day keeps the server count and is stamped today. An unknown or
                        // unstamped book is stamped and stored in bookMap.
                        if (bookMap.get(shelfBean.bookId) != null && date.equals(bookMap.get(shelfBean
                                .bookId).lasterTime)) {
                            shelfBean.updateChapterNum = bookMap.get(shelfBean.bookId).updateChapterNum;
                            shelfBean.lasterTime = date;
                        }
                        if (bookMap.get(shelfBean.bookId) != null && !date.equals(bookMap.get(shelfBean
                                .bookId).lasterTime)) {
                            shelfBean.lasterTime = date;
                        }
                        if (bookMap.get(shelfBean.bookId) == null || TextUtils.isEmpty
                                (bookMap.get(shelfBean.bookId).lasterTime)) {
                            shelfBean.lasterTime = date;
                            bookMap.put(shelfBean.bookId, shelfBean);
                        }
                    }
                    // The size is read before any extra rows are added, so it counts only server
                    // books.
                    showGuide = isRead && bookShelfBean.list.size() >= 2;
                    // Without a read book, a placeholder takes position 0 so the full-width first
                    // row is always a reading-slot row on page 1.
                    if (!isRead) {
                        ShelfBean bean = new ShelfBean();
                        bean.itemType = ShelfBean.TYPE_READ_NULL;
                        shelfBeans.add(0, bean);
                    }
                    // A recommendation from the server adds a row at index 1 built from its name
                    // and image, and the presenter fetches today's must-read list for the dialog;
                    // otherwise any open dialog is dismissed.
                    if (bookShelfBean.isExist) {
                        ShelfBean commentBean = new ShelfBean();
                        commentBean.itemType = ShelfBean.TYPE_RECOMMEND;
                        commentBean.bookName = bookShelfBean.name;
                        commentBean.bookImg = bookShelfBean.img;
                        shelfBeans.add(1, commentBean);
                        // 加载"今日必读"
                        int sex = CacheStore.getInstance().getSex();
                        presenter.loadTodayMustRead(String.valueOf(sex));
                    } else
                        shareDialog.dismissDialog();
                    // The add row goes last; later pages are inserted just before it.
                    ShelfBean footerBean = new ShelfBean();
                    footerBean.itemType = ShelfBean.TYPE_ADD;
                    shelfBeans.add(footerBean);
                    shelfAdapter.setNewData(shelfBeans);
                    // Leaving the empty state collapses the header area and shows the list.
                    if (binding.shelfNullLayout.getVisibility() == View.VISIBLE) {
                        animateHeaderCollapse();
                    }
                }
                // Rows include the extra rows. For example, 7 books plus the placeholder and the
                // add row make 9 rows, so paging is off, while 8 books make 10 rows and paging is
                // on.
                if (shelfAdapter.getData().size() < this.pageSize)
                    shelfAdapter.setEnableLoadMore(false);
                else
                    shelfAdapter.setEnableLoadMore(true);
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
                String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                for (int i = 0; i < shelfBeans.size(); i++) {
                    ShelfBean shelfBean = shelfBeans.get(i);
                    // Later pages never hold the reading slot or extra rows; every book is a
                    // normal row, merged with bookMap the same way as on page 1.
                    shelfBean.itemType = ShelfBean.TYPE_NORMAL;
                    if (bookMap.get(shelfBean.bookId) != null && date.equals(bookMap.get(shelfBean
                            .bookId).lasterTime)) {
                        shelfBean.updateChapterNum = bookMap.get(shelfBean
                                .bookId).updateChapterNum;
                        shelfBean.lasterTime = date;
                    }
                    if (bookMap.get(shelfBean.bookId) != null && !date.equals(bookMap.get(shelfBean
                            .bookId).lasterTime)) {
                        shelfBean.lasterTime = date;
                    }
                    if (bookMap.get(shelfBean.bookId) == null || TextUtils.isEmpty(bookMap
                            .get(shelfBean.bookId).lasterTime)) {
                        shelfBean.lasterTime = date;
                        bookMap.put(shelfBean.bookId, shelfBean);
                    }
                }
                // Paging stops when the page comes back empty or holds fewer books than the page
                // size. For example, 3 books stop paging and 10 continue.
                if (shelfBeans.size() < this.pageSize || shelfBeans.size() == 0) {
                    shelfAdapter.setEnableLoadMore(false);
                } else {
                    shelfAdapter.loadMoreComplete();
                }

                // Inserting at size minus 1 keeps the add row last: with 13 rows, a new page goes
                // in at index 12.
                shelfAdapter.addData(shelfAdapter.getData().size() - 1, shelfBeans);
            }
            // The whole adapter list, extra rows included, is saved under the current user or
            // visitor id; loadLocalShelf reads it back.
            CacheStore.getInstance().saveBookShelf(UserLogin.hasLogin() ? UserLogin
                    .getUserLogin().getUserId() : VisitorLogin.hasLogin() ? VisitorLogin
                    .getVisitorLogin().getVisitorId() : "", shelfAdapter.getData());
        }
    }

    @Override
    public void showDeleteResult(BaseBean baseBean) {
        // On success the posted event reloads page 1 through registerEvents and the delete bar is
        // hidden; otherwise the server's message is shown.
        if (baseBean.status == 200) {
            RxBus.getInstance().post("BOOK_SHEKF_REMOVE_SUCCESS", "");
            shelfAdapter.setEditMode(false);
        } else
            new ToastBuilder(activity).setMessage(baseBean.message).show();
    }

    @Override
    public void showTodayMustRead(ArrayList<ShelfRecommendBean> beans) {
        // 加载"今日必读"界面
        shareDialog.createDialog(getActivity(), beans, (book, itype, gaName) -> {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity());
            // 判断是用户登录还是游客登录
            String userId = "";
            if (UserLogin.hasLogin()) {
                userId = UserLogin.getUserLogin().getUserId();
            } else if (VisitorLogin.hasLogin()) {
                userId = VisitorLogin.getVisitorLogin().getVisitorId();
            }
            chapterResults = realm.where(DownloadItem.class)
                    .equalTo("bookId", book.bookId)
                    .and().equalTo("userId", userId)
                    .findAllAsync();
            chapterResults.addChangeListener(results -> {
                results.sort("bookChapterId");
                List<DownloadItem> list = realm.copyFromRealm((Iterable<DownloadItem>) results);
                if (list.size() > 0) {
                    // 已有本地章节缓存，直接打开阅读
                    LoadingDialogUtils.closeDialog(loadingDialog);
                    Navigator.getInstance().openReadFromShelfRecommend(getActivity(), book,
                            book.currentReadChapterSort != 0 ? book.currentReadChapterSort : 0,
                            "BookShelfFragment");
                } else {
                    presenter.loadRecommendChapters(book.bookId, book, book.currentReadChapterSort != 0
                            ? book.currentReadChapterSort : 0, "BookShelfFragment");
                }
                // Removed after the first delivery, as in the shelf tap, so saving the fetched
                // chapters does not reopen the book.
                chapterResults.removeAllChangeListeners();
            });
        });
    }

    @Override
    public void showChapters(ArrayList<DirectoryBean> dateBean, ShelfBean shelfBean, int iType, String gaName) {
        // Each directory entry becomes a DownloadItem tagged with the current user id, so the
        // Realm query in the tap handler finds these chapters next time.
        ArrayList<DownloadItem> list = new ArrayList<>();
        String userId = "";
        if (UserLogin.hasLogin())
            userId = UserLogin.getUserLogin().getUserId();
        else if (VisitorLogin.hasLogin())
            userId = VisitorLogin.getVisitorLogin().getVisitorId();
        for (DirectoryBean bean : dateBean) {
            DownloadItem downloadBean = new DownloadItem();
            downloadBean.setBookChapterId(bean.bookChapterId);
            downloadBean.setBookId(bean.bookId);
            downloadBean.setBookTitle(bean.bookTitle);
            downloadBean.setBookChapterSort(bean.bookChapterSort);
            downloadBean.setIsVip(bean.isVip);
            downloadBean.setWords(bean.words);
            downloadBean.setUserId(userId);
            downloadBean.setIsFree(bean.isFree);
            downloadBean.setBookContent(bean.bookContent);
            list.add(downloadBean);
        }
        // The write runs in a transaction on this fragment's Realm; copyToRealmOrUpdate overwrites
        // rows that share a primary key instead of adding duplicates.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(list);
        realm.commitTransaction();
        LoadingDialogUtils.closeDialog(loadingDialog);
        // The loading dialog from the tap closes before the reader opens at the book's saved
        // chapter sort.
        Navigator.getInstance().openReadFromShelf(getActivity(),
                shelfBean, shelfBean.currentReadChapterSort == 0 ? 0 : shelfBean.currentReadChapterSort, "BookShelfFragment");
    }

    @Override
    public void showRecommendChapters(ArrayList<DirectoryBean> dateBean, ShelfRecommendBean recommendBean, int iType, String gaName) {
        ArrayList<DownloadItem> list = new ArrayList<>();
        String userId = "";
        if (UserLogin.hasLogin())
            userId = UserLogin.getUserLogin().getUserId();
        else if (VisitorLogin.hasLogin())
            userId =VisitorLogin.getVisitorLogin().getVisitorId();
        for (DirectoryBean bean : dateBean) {
            DownloadItem downloadBean = new DownloadItem();
            downloadBean.setBookChapterId(bean.bookChapterId);
            downloadBean.setBookId(bean.bookId);
            downloadBean.setBookTitle(bean.bookTitle);
            downloadBean.setBookChapterSort(bean.bookChapterSort);
            downloadBean.setIsVip(bean.isVip);
            downloadBean.setWords(bean.words);
            downloadBean.setUserId(userId);
            downloadBean.setIsFree(bean.isFree);
            downloadBean.setBookContent(bean.bookContent);
            list.add(downloadBean);
        }
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(list);
        realm.commitTransaction();
        LoadingDialogUtils.closeDialog(loadingDialog);
        Navigator.getInstance().openReadFromShelfRecommend(getActivity(),
                recommendBean, recommendBean.currentReadChapterSort == 0
                        ? 0 : recommendBean.currentReadChapterSort, "BookShelfFragment");
    }

    @Override
    public void showError() {
        // Stops the spinners. With nothing loaded the full error layout appears, otherwise only a
        // toast; any loading dialog is closed either way.
        finishRefreshing();
        if (isEmpty) showViews(binding.layoutNetworkError.rootLayout);
        else new ToastBuilder(getActivity()).setMessage(getResources().getString(R.string.no_wifi)).show();
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void hideError() {
        // Same cleanup as showError, with no message.
        finishRefreshing();
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void onLoadMoreRequested() {
        // Offline: load-more is completed without changing pageIndex, so the next attempt asks for
        // the same page.
        if (!NetworkUtils.isConnected()) {
            shelfAdapter.loadMoreComplete();
            new ToastBuilder(activity).setMessage(getResources().getString(R.string
                    .no_wifi)).show();
            return;
        }
        pageIndex++; //加载更多
        int sex = CacheStore.getInstance().getSex();
        presenter.loadBookShelf(pageIndex, pageSize, String.valueOf(sex));
    }

    /**
     * Builds a comma-joined id list from the rows flagged for deletion, with a trailing comma, so
     * books 12 and 40 give "12,40,". With nothing selected the user is asked to pick a book and no
     * request is sent.
     */
    private void deleteSelectedBooks() {

        if (shelfAdapter == null)
            return;
        List<ShelfBean> allData = shelfAdapter.getData();
        StringBuffer delBuffer = new StringBuffer();
        for (int i = 0; i < allData.size(); i++) {
            if (allData.get(i).delete) {
                delBuffer.append(allData.get(i).bookId);
                delBuffer.append(",");
            }
        }
        String ids = delBuffer.toString();
        if (TextUtils.isEmpty(ids))
            new ToastBuilder(activity).setMessage(getResources().getString(R.string
                    .please_select_book)).show();
        else {
            presenter.deleteBookShelf(ids);
        }
    }

    /**
     * Slides the header up by its own height while loadingContainer slides down by screen height
     * minus that height, over 1000 ms with deceleration. For example, a 300 px header on a 1920 px
     * screen moves the container from 0 to 1620.
     */
    private void animateHeaderCollapse() {
        int height = binding.shelfHeadLayout.getHeight();
        int listviewHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() - height;
        showViews(binding.shelfFrame);
        // A header of height 0, not yet laid out, hides the null layout at once instead of waiting
        // for the animation.
        if (height == 0) {
            hideViews(binding.shelfNullLayout);
        } else {
            showViews(binding.shelfNullLayout);
        }

        ObjectAnimator headerAnimator = ObjectAnimator.ofFloat(binding.shelfHeadLayout, "translationY", 0, -height);
        ObjectAnimator listviewAnimator = ObjectAnimator.ofFloat(binding.loadingContainer, "translationY", 0, listviewHeight);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(headerAnimator).with(listviewAnimator);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
        // Added after start but still called, since the end is reported on a later frame; it then
        // hides the null and loading layouts and shows the empty layout.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hideViews(binding.shelfNullLayout);
                showViews(binding.shelfEmptyLayout);
                hideViews(binding.layoutLoading.rootLayout);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Reverses the collapse: every layout is shown first, then the header moves from minus its
     * height to 0 and the container from screen height minus header height to 0; the end callback
     * does nothing.
     */
    private void animateHeaderExpand() {
        int height = binding.shelfHeadLayout.getHeight();
        int listviewHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() - height;
        showViews(binding.shelfFrame);
        showViews(binding.shelfNullLayout);
        showViews(binding.shelfEmptyLayout);
        hideViews(binding.layoutLoading.rootLayout);

        ObjectAnimator headerAnimator = ObjectAnimator.ofFloat(binding.shelfHeadLayout, "translationY", -height, 0);
        ObjectAnimator listviewAnimator = ObjectAnimator.ofFloat(binding.loadingContainer, "translationY", listviewHeight, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(headerAnimator).with(listviewAnimator);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Marks the guide as shown before displaying it, so it is not repeated even if left early.
     * Dismissing this first highlight on guideView1 opens the second guide.
     */
    private void showFirstGuide() {
        int x1 = DensityUtils.getInstance().dip2px(activity, 2);
        int y1 = DensityUtils.getInstance().dip2px(activity, 50);
        int padding = -DensityUtils.getInstance().dip2px(activity, 0);
        CacheStore.getInstance().saveShelfGuideShown(true);
        HighLightGuideView.builder(activity).addHighLightGuideView(binding.guideView1,
                R.drawable.guide_shelf_1).setHighLightStyle(0).setHighLisghtPadding(padding).setTipsLocation(3, x1, y1)
                .setOnDismissListener(this::showSecondGuide).show();
    }

    /**
     * Highlights guideView2 with its tip offset 140 dp left and 100 dp down; it has no dismiss
     * listener, so the guide sequence ends here.
     */
    private void showSecondGuide() {
        int x2 = -DensityUtils.getInstance().dip2px(activity, 140);
        int y2 = DensityUtils.getInstance().dip2px(activity, 100);
        int padding = DensityUtils.getInstance().dip2px(activity, 0);
        HighLightGuideView.builder(activity).addHighLightGuideView(binding
                .guideView2, R.drawable.guide_shelf_2).setHighLightStyle(0).setHighLisghtPadding(padding)
                .setTipsLocation(1, x2, y2).show();
    }
}
