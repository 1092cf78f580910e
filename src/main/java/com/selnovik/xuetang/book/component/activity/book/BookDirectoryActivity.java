/*
 * Shows the chapter list of one book, taken from the "bookShelf" or "bookDetail" intent extra.
 * Chapters are read from a local cache file when it is larger than 50 bytes, and otherwise
 * requested from `BookDirectoryPresenter`, which answers through `onChaptersLoaded` and
 * `onRequestFinished`. `showChapters` marks cached chapters, hands the list to
 * `BookDirectoryAdapter` and scrolls using the progress stored in `ReadProgressStore`. `sortOrder`
 * ("1" ascending, "2" reversed) is shared with the adapter. It decides both the list order and how
 * a tapped row maps to the chapter index given to the reader.
 */
package com.selnovik.xuetang.book.component.activity.book;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.BookChapterModel;
import com.selnovik.xuetang.book.component.activity.model.BookDetailModel;
import com.selnovik.xuetang.book.component.activity.model.BookShelfModel;
import com.selnovik.xuetang.book.component.databinding.BookDirectoryBinding;
import com.selnovik.xuetang.book.component.data.BookRouter;
import com.selnovik.xuetang.book.component.data.BookCacheManager;
import com.selnovik.xuetang.book.component.data.ReadProgressStore;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.PermissionRequester;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.toprefreshlayout.LoadMoreFooterView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookDirectoryActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BookDirectoryContract.BookDirectoryView {

    private static final String TAG = LogUtils.getInstance().getTag(BookDirectoryActivity.class);

    BookDirectoryBinding binding;
    BookDirectoryPresenter presenter;
    LinearLayoutManager layoutManager;

    /**
     * Chapters in display order. Null until the first load, then replaced by a cache read or a
     * presenter result. `showChapters` and the click handler both depend on it.
     */
    List<BookChapterModel> chapters;
    private BookDirectoryAdapter adapter;

    private BookShelfModel shelfBook;
    private BookDetailModel detailBook;
    private String bookName;
    private String bookId;

    /**
     * Any value other than "1" or "2" skips both sorting and opening the reader.
     */
    private String sortOrder = "1";  //默认1正序

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Asks for external-storage write permission. If it is denied, a message dialog is shown
        // and the activity finishes; granting needs no further action.
        PermissionRequester.getInstance().request(this, new PermissionRequester.PermissionCallback() {

            @Override
            public void onGranted(List<String> permissionsGranted) {
            }

            @Override
            public void onDenied(List<String> permissionsDenied) {
                new MessageDialog(BookDirectoryActivity.this).
                        setMessage(BookDirectoryActivity.this
                                .getString(R.string.component_my_get_permission_write)).show();
                BookDirectoryActivity.this.finish();
            }

        }, "android.permission.WRITE_EXTERNAL_STORAGE");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, so cache marks and the
        // current-chapter highlight pick up changes made in the reader.
        this.loadChapters();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in `initData`. Detaching it keeps later callbacks from reaching
        // a destroyed view.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.component_book_activity_book_directory);
    }

    @Override
    protected void initData() {
        // The shelf extra takes priority. If neither extra is present, `bookName` and `bookId`
        // stay null.
        if (getIntent().getSerializableExtra("bookShelf") != null) {
            shelfBook = (BookShelfModel) getIntent().getSerializableExtra("bookShelf");
            bookName = shelfBook.getBookName();
            bookId = String.valueOf(shelfBook.getBookId());
        } else if (getIntent().getSerializableExtra("bookDetail") != null) {
            detailBook = (BookDetailModel) getIntent().getSerializableExtra("bookDetail");
            bookName = detailBook.getBookName();
            bookId = String.valueOf(detailBook.getBookId());
        }


        initToolbar(binding.toolbar, true, bookName);
        //设置toolbar的溢出菜单icon
        binding.toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.btn_exchange_sort));

        // The activity is both the presenter's context and its view, receiving `onChaptersLoaded`,
        // `onRequestFinished` and `showError`.
        presenter = new BookDirectoryPresenter(this);
        presenter.attachView(this);

    }

    @Override
    protected void initView() {
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The end offset of 24 dp is converted to pixels for the screen density; at density 3.0
        // that is 72 px, truncated by the int cast.
        binding.swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_purple,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        // Starts with no data; `setNewData` in `showChapters` fills it.
        adapter = new BookDirectoryAdapter(null);
        // The whole directory arrives in one go, and `showChapters` calls `loadMoreEnd` after each
        // fill, so the footer only ever shows its end state.
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Turns the tapped row into a reader chapter index. With "1" the row position is used
        // directly. With "2" it is mirrored: 10 chapters with row 0 tapped opens index 9.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            BookChapterModel chapter = (BookChapterModel) adapter.getData().get(position);
            // VIP chapters (flag 1) open only for logged-in users; otherwise it routes with code 2
            // and no params. Free chapters (flag 0) open at once, and any other flag value does
            // nothing.
            if (chapter.getIsVip() == 1) {
                //vip章节
                if (UserLogin.hasLogin()) {
                    if ("1".equals(sortOrder)) {
                        BookRouter.getInstance().openReader(this, shelfBook, detailBook, position, "BookDirectoryActivity");
                    } else if ("2".equals(sortOrder)) {
                        BookRouter.getInstance().openReader(this, shelfBook, detailBook, chapters.size() - 1 - position, "BookDirectoryActivity");
                    }

                } else {
                    BookRouter.getInstance().navigate((Context) this, 2, (Map) null);
                }
            } else if (chapter.getIsVip() == 0) {
                if ("1".equals(sortOrder)) {
                    BookRouter.getInstance().openReader(this, shelfBook, detailBook, position, "BookDirectoryActivity");
                } else if ("2".equals(sortOrder)) {
                    BookRouter.getInstance().openReader(this, shelfBook, detailBook, chapters.size() - 1 - position, "BookDirectoryActivity");
                }

            }
        });
        // The adapter needs these two values to work out which row is the chapter currently being
        // read.
        adapter.setBookId(bookId);
        adapter.setSortOrder(sortOrder);
    }

    @Override
    public void onRequestFinished() {
        // Called when the request finishes, whatever the outcome, to stop the spinner.
        setRefreshing(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's extras are not read, so the same `bookId` is loaded again.
        loadChapters();
    }

    @Override
    public void onChaptersLoaded(List<BookChapterModel> chapters) {
        // The presenter's list is used as delivered; it is not re-sorted here, so its order is
        // whatever `requestChapters` returned for the `sortOrder` it was given.
        this.chapters = chapters;
        showChapters();
    }

    @Override
    public void showError() {
    }

    /**
     * Pull-to-refresh only hides the spinner; it does not reload.
     */
    @Override
    public void onRefresh() {
        setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
    }

    /**
     * Shows the spinner, then decides on the UI thread between the cached chapter list and a
     * presenter request.
     */
    private void loadChapters() {
        this.setRefreshing(true);
        runOnUiThread(() -> {
            // The cache counts as usable only when its length exceeds 50; a length of 50 or less
            // goes to the presenter.
            if (BookCacheManager.getInstance().getChapterListFile(bookId).length() > 50) {
                chapters = BookCacheManager.getInstance().readChapterList(bookId);
                // "1" sorts by `BookChapterModel`'s natural ordering. "2" only reverses the list
                // as it was read, so a cache holding [1,2,3] shows [3,2,1].
                if ("1".equals(sortOrder)) {
                    //正序
                    Collections.sort(chapters);
                } else if ("2".equals(sortOrder)) {
                    //倒序
                    Collections.reverse(chapters);
                }
                showChapters();
                setRefreshing(false);
            } else {
                if (shelfBook != null) {
                    // Sends the user id when logged in and an empty string otherwise. The result
                    // arrives in `onChaptersLoaded` and the spinner stops in `onRequestFinished`.
                    presenter.requestChapters(String.valueOf(shelfBook.getBookId()), sortOrder, !UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId());
                } else if (detailBook != null) {
                    presenter.requestChapters(String.valueOf(detailBook.getBookId()), sortOrder, !UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId());
                }
            }
        });
    }

    private void showChapters() {
        // Needs `chapters` to be non-null; an empty list shows the no-history layout instead.
        if (chapters.size() > 0) {
            // `observeOn` comes before `map`, so the per-chapter file checks and the subscriber
            // both run on the main thread once per emitted chapter.
            Subscription subscription = Observable.from(chapters)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map((BookChapterModel chapter) -> {
                        // A chapter file longer than 50 marks the chapter as cached. The flag is
                        // never cleared here, so it stays set on that model object.
                        if (BookCacheManager.getInstance().getChapterFile(bookId, "" + chapter.getChapterId()).length() > 50) {
                            chapter.setSave(true);
                        }
                        return true;
                    })
                    .subscribe(booleans -> {
                        adapter.setNewData(chapters);
                        adapter.loadMoreEnd();
                        // Element 0 of the stored progress is the chapter index, clamped to the
                        // last row: 5 chapters with a stored index of 7 gives 4.
                        int position = ReadProgressStore.getInstance().getProgress(bookId)[0];
                        if (position >= chapters.size()) {
                            position = chapters.size() - 1;
                        }
                        //遍历当前目录中chapterId是否和当前阅读chapterId相等
                        for (int i = 0; i < chapters.size(); i++) {
                            if ("1".equals(sortOrder)) {
                                //正序
                                if (chapters.get(i).getChapterId() == chapters.get(position).getChapterId()) {
                                    layoutManager.scrollToPositionWithOffset(i, 0);
                                    break;
                                }
                            } else if ("2".equals(sortOrder)) {
                                //逆序
                                if (chapters.get(i).getChapterId() == chapters.get(position).getChapterId()) {
                                    layoutManager.scrollToPositionWithOffset(0, 0);
                                    break;
                                }
                            }
                        }
                    });
            RxManager.add(subscription);
        } else {
            // The layout is inflated without a parent and set as the adapter's empty view.
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.component_book_item_no_read_history, null));
        }

    }

    public void setRefreshing(final boolean isRefreshing) {
        // Posting queues the change on the view's message queue instead of applying it
        // immediately.
        binding.swipeRefreshLayout.post(() -> binding.swipeRefreshLayout.setRefreshing(isRefreshing));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_book_directory, menu);
        // Exclusive checkable group, so at most one sort item is checked at a time.
        menu.setGroupCheckable(R.id.group_book_directory, true, true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.default_sort) {
            //选定状态
            if (item.isChecked()) {
                item.setChecked(false);

            } else {
                item.setChecked(true);
            }
            sortOrder = "1";   //正序
            adapter.setSortOrder(sortOrder);
            loadChapters();
            return true;
        } else if (id == R.id.reverse_order) {
            //选定状态
            if (item.isChecked()) {
                item.setChecked(false);
            } else {
                item.setChecked(true);
            }
            // On reload the cached list is reversed from its stored order; on the presenter path
            // the request carries "2" instead.
            sortOrder = "2";   //逆序
            adapter.setSortOrder(sortOrder);
            loadChapters();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
