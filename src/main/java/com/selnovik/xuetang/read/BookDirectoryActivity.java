/*
 * Shows a book's chapter list and opens the reader at the tapped chapter. The list is read from a
 * locally stored directory file when one exists; otherwise ReadPresenter is asked for it. The book
 * comes from either a BookShelf or a BookDetail intent extra, which sets the bookId that the
 * adapter, the file store and the presenter all key on. Resumes, new intents, sort changes and
 * SaleBook events all go through reloadChapters, which starts the refresh spinner and then calls
 * loadChapters. The list ends up in showChapters, either directly or through the presenter's
 * showChapters callback. The sortType string, "1" for ascending and "2" for reversed, is shared
 * with the adapter and decides how rows map to chapter indices.
 */
package com.selnovik.xuetang.read;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.allCache.BatchBookChapterDownload;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.bookDetail.BookMonthlyRank;
import com.selnovik.xuetang.bookDetail.BookShare;
import com.selnovik.xuetang.bookDetail.BookWeeklyDonate;
import com.selnovik.xuetang.bookDetail.BookWeeklyRecommend;
import com.selnovik.xuetang.bookDetail.HasConsumeChapter;
import com.selnovik.xuetang.bookDetail.UserDayTicket;
import com.selnovik.xuetang.bookDetail.UserMonthTicket;
import com.selnovik.xuetang.bookDetail.UserShelfIsBook;
import com.selnovik.xuetang.bookShelf.BookShelf;
import com.selnovik.xuetang.dataStore.BookFileStore;
import com.selnovik.xuetang.dataStore.ReadConfigStore;
import com.selnovik.xuetang.fans.LyDonate;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.userWallet.UserWallet;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CustomLoadMoreView;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.widget.dialog.DataBean;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 名称：书籍列表;目录
 */
public class BookDirectoryActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, ReadViewCallbacks.ReadBookView {

    private final static String TAG = LogUtils.getInstance().getTag(BookDirectoryActivity.class);

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    LinearLayoutManager mLayoutManager;
    /**
     * Injected in injectDependencies, attached to this activity in initData and detached in
     * onDestroy.
     */
    @Inject ReadPresenter presenter;
    /**
     * The chapters currently shown, in display order. Every load replaces it, and its size is used
     * to mirror reversed positions.
     */
    List<BookChapter> chapters;


    private BookDirectoryAdapter adapter;

    private BookShelf bookShelf;
    private BookDetail bookDetail;
    private String bookName;
    private String bookId;
    /**
     * Only "1" and "2" are handled. Any other value leaves the list unsorted, skips scrolling and
     * makes taps do nothing.
     */
    private String sortType = "1"; //排序类型 Type - 1：正序，正常排序（默认）2 倒叙排序


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is rebuilt each time the screen comes back.
        reloadChapters();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        DaggerReadComponent.builder().setBaseComponent(appComponent).build().injectBookDirectoryActivity(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_book_directory;
    }

    @Override protected void initData() {
        // The bookShelf extra takes priority when both are present. If neither is set, bookName
        // and bookId stay null, and the later file lookups receive a null id.
        if (getIntent().getSerializableExtra("bookShelf") != null) {
            bookShelf = (BookShelf) getIntent().getSerializableExtra("bookShelf");
            bookName = bookShelf.getBookName();
            bookId = String.valueOf(bookShelf.getBookId());
        } else if (getIntent().getSerializableExtra("bookDetail") != null) {
            bookDetail = (BookDetail) getIntent().getSerializableExtra("bookDetail");
            bookName = bookDetail.getBookName();
            bookId = String.valueOf(bookDetail.getBookId());
        }


        initToolbar(toolbar, true, bookName);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.btn_exchange_sort));

        // The presenter must have this view attached before any loadChapterList call, so that its
        // results can reach showChapters.
        presenter.attachView(this);

    }

    @Override protected void initViews() {
        //设置刷新进度条
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The spinner sits 24dp from the top, converted to pixels with the current display
        // density.
        refreshLayout.setProgressViewOffset(false, 0
                , (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                        getResources().getDisplayMetrics()));
        refreshLayout.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);

        // The adapter starts with no data; showChapters fills it through setNewData.
        adapter = new BookDirectoryAdapter(null);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemClickListener(this::onChapterItemClick);
        // The adapter needs bookId and sortType to highlight the chapter currently being read.
        adapter.setBookId(bookId);
        adapter.setSortType(sortType);


    }

    /**
     * Maps a tapped row to a chapter index and opens the reader. VIP chapters (isVip 1) require
     * login first, free chapters (isVip 0) open directly, and other values do nothing.
     */
    private void onChapterItemClick(BaseQuickAdapter adapter, View view, int position) {
        BookChapter chapter = (BookChapter) this.adapter.getData().get(position);
        if (chapter.getIsVip() == 1) {
            if (UserLogin.hasLogin()) {
                if("1".equals(sortType)){//正序
                    ActivityNavigator.getInstance().openReader(this, bookShelf, bookDetail, position, "BookDirectoryActivity");
                }else if("2".equals(sortType)){//反序
                    // In reversed order the index is mirrored: with 10 chapters, tapping row 2
                    // opens chapter index 10 - 1 - 2 = 7.
                    int chapterPosition = chapters.size() - 1 - position;
                    ActivityNavigator.getInstance().openReader(this, bookShelf, bookDetail, chapterPosition, "BookDirectoryActivity");
                }
            } else {
                // A user who is not logged in and taps a VIP chapter is sent to login instead,
                // with this class's name passed along.
                ActivityNavigator.getInstance().openMultipleLogin((Context)this, ClassNameUtils.getInstance().getClassName(BookDirectoryActivity.class), (Map) null);
            }
        } else if (chapter.getIsVip() == 0) {
            if("1".equals(sortType)){//正序
                ActivityNavigator.getInstance().openReader(this, bookShelf, bookDetail, position, "BookDirectoryActivity");
            }else if("2".equals(sortType)){//反序
                int chapterPosition = chapters.size() - 1 - position;
                ActivityNavigator.getInstance().openReader(this, bookShelf, bookDetail, chapterPosition, "BookDirectoryActivity");
            }

        }
    }

    @Override public void showContent() {
    }

    /**
     * On this screen showEmpty only stops the refresh spinner.
     */
    @Override public void showEmpty() {
        requestRefresh(false);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        reloadChapters();
    }

    /**
     * Receives chapters loaded by the presenter, stores them and renders them the same way as a
     * local load.
     */
    @Override public void showChapters(List<BookChapter> chapters) {
        this.chapters = chapters;
        showChapters();
    }

    @Override public void showDataBeans(List<DataBean> dataBeans) {
        // ignored
    }

    @Override public void showConsumedChapters(List<HasConsumeChapter> consumedChapters) {
        // ignored
    }

    @Override public void showFreeChapters(List<FreeChapter> freeChapters) {
        // ignored
    }

    @Override public void onRefresh() {
        requestRefresh(false);
    }

    @Override public void onLoadMoreRequested() {
        // ignored
    }

    //重新加载章节
    private void reloadChapters() {
        // The spinner starts before loading begins; the local-file path stops it again itself.
        requestRefresh(true);//设置刷新
        // runOnUiThread runs loadChapters at once when already on the main thread, so the local
        // file is read on that thread.
        runOnUiThread(this::loadChapters);
    }

    //加载章节
    final void loadChapters() {
        // The directory file counts as present only when it is longer than 50 bytes. A missing
        // file has length 0 and so falls through to the network request.
        File directoryFile = BookFileStore.getInstance().getChapterListFile(bookId);

        if (directoryFile.length() > 50) {//本地有目录存储文件，从本地读取显示
            chapters = BookFileStore.getInstance().readChapterList(bookId);
            if("1".equals(sortType)){
                Collections.sort(chapters);
            }else if("2".equals(sortType)){
                // Reversed order is produced by flipping the list as stored, not by sorting it in
                // descending order.
                Collections.reverse(chapters);//正序颠倒
            }
            showChapters();
            requestRefresh(false);
        } else {//本地无目录存储文件，从网络加载显示
            if (bookShelf != null) {
                // The request carries the current sortType and the user id, or an empty string
                // when no one is logged in.
                presenter.loadChapterList(String.valueOf(bookShelf.getBookId()), sortType, UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "");
            } else if (bookDetail != null) {
                presenter.loadChapterList(String.valueOf(bookDetail.getBookId()), sortType, UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "");
            }
        }
    }

    private void showChapters() {
        // Requires chapters to be non-null. An empty list installs the no-history empty view
        // instead of rows.
        if (chapters.size() > 0) {
            for (int i = 0; i < chapters.size(); i++) {
                File file = BookFileStore.getInstance().getCustomFile(bookId, "" + chapters.get(i).getChapterId());
                // A chapter whose cached file is longer than 50 bytes is marked as saved. This
                // loop only sets the flag and never clears it.
                if (file.length() > 50) {
                    chapters.get(i).setSave(true);
                }
            }
            adapter.setNewData(chapters);
            // The whole directory is loaded in one go, so load-more is ended straight away.
            adapter.loadMoreEnd();

            if("1".equals(sortType)){

                for (int i = 0; i < chapters.size(); i++) {
                    // The value getChapterPosition(bookId)[0] is used directly as an index into
                    // chapters, so it must be below the list size. The loop scrolls to the first
                    // row carrying that chapter's id.
                    if (chapters.get(i).getChapterId() == chapters.get(ReadConfigStore.getInstance().getChapterPosition(bookId)[0]).getChapterId()) {
                        mLayoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }

            }else if("2".equals(sortType)){
                for (int i = 0; i < chapters.size(); i++) {
                    if (chapters.get(i).getChapterId() == chapters.get(ReadConfigStore.getInstance().getChapterPosition(bookId)[0]).getChapterId()) {
                        // A match always exists at the saved index itself, so in reversed order
                        // the list scrolls to the top row.
                        mLayoutManager.scrollToPositionWithOffset(0, 0);
                        break;
                    }
                }

            }

        } else {
            // Inflated without a parent; the adapter shows it in place of the rows.
            View emptyView = LayoutInflater.from(this).inflate(R.layout.item_no_read_history, null);
            adapter.setEmptyView(emptyView);
        }
    }

    void setRefreshing(boolean isRefreshing) {
        refreshLayout.setRefreshing(isRefreshing);
    }

    public void requestRefresh(boolean isRefreshing) {
        // Posting queues the change on the layout's UI thread instead of applying it immediately.
        refreshLayout.post(() -> setRefreshing(isRefreshing));
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_book_directory, menu);
        // The sort items form one exclusive checkable group, so checking one unchecks the other.
        menu.setGroupCheckable(R.id.group_book_directory, true, true);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.default_sort://正序
                // Toggling only changes the menu check mark; sortType is set to "1" either way.
                if(item.isChecked()){
                    item.setChecked(false);
                } else{
                    item.setChecked(true);
                }
                sortType = "1";
                adapter.setSortType(sortType);
                // Each sort change reloads from scratch: the local file is re-read, or the network
                // is asked again with the new sortType.
                reloadChapters();
                return true;
            case R.id.reverse_order://反序
                if(item.isChecked()){
                    item.setChecked(false);
                } else{
                    item.setChecked(true);
                }
                sortType = "2";
                adapter.setSortType(sortType);
                reloadChapters();
                return true;
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sticky event on the main thread: EventBus also delivers a SaleBook posted before
     * registration, and every delivery reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPayState(SaleBook saleBook) {
        //刷新列表
        reloadChapters();
    }

    /**
     * This and the remaining ReadBookView callbacks are not used by this screen and do nothing.
     */
    @Override public void showBookShelf(BookShelf bookShelf) {
    }

    @Override public void showBookDetail(BookDetail bookDetail) {
    }

    @Override public void showLyDonates(List<LyDonate> lyDonates) {
    }

    @Override public void showChapterDetail(BookChapterDetail bookDetail, int resultCode) {
    }

    @Override public void showReadBook(ReadBook readBook) {

    }

    @Override
    public void showChapterPrice(ChapterPrice chapterPrice) {

    }

    @Override
    public void showBookReport(BookReport bookReport) {

    }
    @Override
    public void showAutoCreate(UserAutoCreate autoCreate) {

    }

    @Override
    public void showAutoCancel(UserAutoCancel autoCancel) {

    }

    @Override
    public void showAutoStatus(UserAutoIsBook autoStatus) {

    }

    @Override
    public void showReadLog(UserReadLog readLog) {

    }

    @Override
    public void showBatchDownload(BatchBookChapterDownload data) {

    }

    @Override public void showDayTicket(UserDayTicket userDayTicket) {
    }

    @Override public void showMonthTicket(UserMonthTicket userMonthTicket) {
    }

    @Override
    public void showWeeklyDonate(BookWeeklyDonate data) {

    }

    @Override
    public void showWeeklyRecommend(BookWeeklyRecommend data) {

    }

    @Override
    public void showMonthlyRank(BookMonthlyRank data) {

    }
    @Override public void showShelfStatus(UserShelfIsBook status) {
    }

    @Override public void showBaseBean(BaseBean baseBean) {
    }

    @Override
    public void showBookShare(BookShare data) {

    }

    @Override
    public void showWallet(UserWallet userWallet) {
    }
}
