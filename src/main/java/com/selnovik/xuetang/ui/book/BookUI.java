/*
 * Shows a book's detail page and loads its data in a fixed chain of presenter calls: a refresh
 * asks for "guess you like" books, that callback asks for the month list, that one asks for the
 * book detail, and the detail triggers the shelf check and a download of a chapter preview through
 * OssUtils. Chapter lists are cached in Realm as DownloadItem rows keyed by book and user id, and
 * fetched from the presenter only when the cache has none. A bottom dialog lists the chapters,
 * with a vertical seek bar kept in step with the list scroll and a sort toggle that reverses the
 * list in place. The read buttons and directory rows hand the book detail and a chapter number to
 * the reader.
 */
package com.selnovik.xuetang.ui.book;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.DirectoryDialogAdapter;
import com.selnovik.xuetang.adapter.OtherBookListAdapter;
import com.selnovik.xuetang.adapter.ReadBookAdapter;
import com.selnovik.xuetang.bean.BookDetailBean;
import com.selnovik.xuetang.bean.DirectoryBean;
import com.selnovik.xuetang.bean.IsShelfBean;
import com.selnovik.xuetang.bean.OtherBookBean;
import com.selnovik.xuetang.binding.BookDetailBinding;
import com.selnovik.xuetang.db.DownloadItem;
import com.selnovik.xuetang.dialog.LoadingDialogUtils;
import com.selnovik.xuetang.dialog.LoginDialog;
import com.selnovik.xuetang.navigation.Navigator;
import com.selnovik.xuetang.ui.read.config.ReadSettings;
import com.selnovik.xuetang.utils.BookInfoFormartUtil;
import com.selnovik.xuetang.utils.RuleUtils;
import com.selnovik.xuetang.utils.TextFormat;
import com.selnovik.xuetang.utils.aliyun.OssUtils;
import com.selnovik.xuetang.utils.log.LogControlManager;
import com.selnovik.xuetang.weight.VerticalSeekBar;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.glide.GlideHelper;
import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.login.VisitorLogin;
import com.iyoo.framework.rxbus.RxBus;
import com.iyoo.framework.toast.ToastBuilder;
import com.iyoo.framework.utils.DensityUtils;
import com.iyoo.framework.utils.TimeUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.blurlibrary.EasyBlur;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Receives presenter callbacks through BookContract.View2, chapter-preview download results
 * through OssUtils.OnBookCallback, and pull-to-refresh through OnRefreshListener.
 */
public class BookUI extends BaseUI implements BookContract.View2, OssUtils.OnBookCallback, OnRefreshListener {
    private BookPresenter presenter;

    private BookDetailBinding binding;
    private OtherBookListAdapter listAdapter;
    private ReadBookAdapter gridAdapter;
    private DirectoryDialogAdapter directoryAdapter;

    private String bookName, categoryId, authorId;
    private int bookId, chapterId;

    /**
     * Set only when a detail response has status 200; until then the read, shelf and directory-row
     * actions do nothing.
     */
    private BookDetailBean bookDetail;

    /**
     * Opened in initData and closed in onDestroy; every query and write in this class goes through
     * this instance.
     */
    private Realm realm;
    /**
     * Reassigned by each cache query; closeRealm removes listeners only from the latest one.
     */
    private RealmResults<DownloadItem> chapterResults;
    /**
     * Detached copy of the cached or fetched chapters; null until the first query answers, and
     * kept in the displayed order after a fetch.
     */
    private List<DownloadItem> chapters;

    private Dialog directoryDialog;
    private ImageView sortIcon;
    private TextView allDirectoryText;

    private RecyclerView directoryList;
    private VerticalSeekBar directorySeekBar;
    /**
     * Created anew on every showDirectory call, so restartHideTimer needs the directory to have
     * been opened first.
     */
    private SeekBarHideHandler hideHandler;
    private final int startIndex = 1;

    private boolean inShelf = false;
    /**
     * Set after layout by comparing the summary's measured width with three lines of text width;
     * both summary click handlers ignore taps while this is false.
     */
    private boolean descriptionOverflow = false;    // 简介是否超过3行
    private boolean descriptionExpanded = false;    // 简介是否被展开
    /**
     * False until the first tap on the next-chapter area, which only expands the preview; the
     * second tap opens the reader.
     */
    private boolean continueReadShown = false;
    /**
     * Must match the current order of the directory adapter's data, since row clicks and
     * onDirectoryLoaded both read it.
     */
    private boolean reverseOrder = false;

    private int pageIndex = 1;
    /**
     * Chapter number reported by the shelf check; zero selects the free-read label, and the value
     * is passed to the reader and to the add-to-shelf request.
     */
    private int chapterNum = 0;
    /**
     * Counts the recommendation lists that came back non-empty; the divider between them appears
     * only when it reaches exactly 2.
     */
    private int loadedListCount = 0;
    private Dialog loadingDialog;

    /**
     * Fades the directory seek bar out when a message with what 1 arrives; any other code is
     * ignored. It is built in showDirectory, so it uses that thread's looper.
     */
    private class SeekBarHideHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (directorySeekBar != null)
                        directorySeekBar.setAlpha(0.0f);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Binds this screen as the OssUtils callback so preview downloads report back to onSuccessDown
     * and onFailureDown.
     */
    @Override
    protected void initListener() {
        setupRefreshLayout();
        OssUtils.getInstance().bindCallbackComplete(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * The order matters: the presenter and Realm must exist before readIntentArgs, which queries
     * the cache and may call the presenter from its listener.
     */
    @Override
    protected void initData() {
        presenter = new BookPresenter(getActivity());
        presenter.setView(this);

        this.initRealm();

        readIntentArgs();

        setupToolbar(binding.toolbar, true, "");

        initRecyclerViews();

        initScrollListener();

        initClickListeners();

        registerEvents();

        // 下拉加载的图标
        this.setLoadingDrawable();
    }

    /**
     * The loading drawable is set only on Lollipop and later; older releases keep the header's
     * default.
     */
    private void setLoadingDrawable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.classicsHeader.setLoadingDrawable(R.drawable.vc_loading_gray);
        }
    }

    private void initRealm() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Listeners are removed before closing, so a pending async result cannot reach a listener
     * after Realm is closed.
     */
    private void closeRealm() {
        if (chapterResults != null)
            chapterResults.removeAllChangeListeners();

        if (realm != null)
            realm.close();
    }

    /**
     * Re-checks the shelf when another screen posts the shelf refresh event, and shows the login
     * dialog when the login-expired event arrives.
     */
    private void registerEvents() {
        // 注册加入书架刷新
        rxManager.on("BOOK_SHEKF_REFRESH", value -> presenter.checkShelfStatus(bookId));

        // 注册登录过期事件
        rxManager.on("TIME_OVER", value -> {
            // Skipped while the screen is paused or once the activity is gone.
            if (!paused && getActivity() != null)
                LoginDialog.createDialog(getActivity());
        });
    }

    /**
     * Inflates the activity layout through data binding; every other method reaches its views
     * through this binding.
     */
    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_book);
    }

    /**
     * Only pull-down refresh is used, so load-more is turned off.
     */
    private void setupRefreshLayout() {
        binding.refreshLayout.setOnRefreshListener(this);
        setupRefresh(binding.refreshLayout);
        binding.refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Missing int extras default to 0 and missing strings stay null; categoryId is sent as is to
     * the guess-like request.
     */
    private void readIntentArgs() {
        Intent intent = this.getIntent();

        bookId = intent.getIntExtra("bookId", 0);

        chapterId = intent.getIntExtra("chapterId", 0);

        bookName = intent.getStringExtra("bookName");

        categoryId = intent.getStringExtra("categoryId");

        authorId = intent.getStringExtra("authorId");

        // The dialog is built here, before any presenter call, so directoryAdapter and
        // directorySeekBar exist when a chapter list arrives.
        initDirectoryDialog();

        // User id rule shared by every cache query and write: the logged-in user's id, otherwise
        // the visitor id, otherwise the empty string.
        String userId;
        if (UserLogin.hasLogin()) {
            userId = UserLogin.getUserLogin().getUserId();
        } else if (VisitorLogin.hasLogin()) {
            userId = VisitorLogin.getVisitorLogin().getVisitorId();
        } else {
            userId = "";
        }

        // The query runs asynchronously, so chapters stays null until the listener below fires.
        chapterResults = realm.where(DownloadItem.class)
                .equalTo("bookId", bookId).and()
                .equalTo("userId", userId)
                .findAllAsync();

        // Handles only the first result: it copies the rows out of Realm and, if none are cached,
        // fetches the list, whose callback onDirectoryLoaded writes it back.
        chapterResults.addChangeListener(results -> {
            ((OrderedRealmCollection) results).sort("bookChapterId");
            chapters = realm.copyFromRealm(results);

            if (chapters.size() <= 0)
                presenter.loadChapterList(bookId);

            // Removing the listener keeps later writes to the same rows, such as the one in
            // onDirectoryLoaded, from running this callback again.
            chapterResults.removeAllChangeListeners();
        });
    }

    private void initRecyclerViews() {
        // Vertical scrolling is turned off for this list and for the grid below, so neither
        // scrolls on its own.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listAdapter = new OtherBookListAdapter(null);
        binding.bookOtherBinding.guessList.setLayoutManager(manager);
        binding.bookOtherBinding.guessList.setAdapter(listAdapter);

        GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Opens the tapped recommendation as a new book page, always starting at chapter id 0.
        listAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            OtherBookBean bean = listAdapter.getItem(position);
            Navigator.getInstance().openBook(getActivity(),
                    bean.bookId, 0, bean.bookCategoryId, bean.bookName, bean.bookAuthorId);
        });

        gridAdapter = new ReadBookAdapter(null);
        binding.bookOtherBinding.readList.setLayoutManager(gridManager);
        binding.bookOtherBinding.readList.setAdapter(gridAdapter);

        // The grid reacts to child-view clicks, not whole-item clicks, so only the views that
        // ReadBookAdapter registers open a book.
        gridAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            OtherBookBean bean = gridAdapter.getItem(position);
            Navigator.getInstance().openBook(getActivity(),
                    bean.bookId, 0, bean.bookCategoryId, bean.bookName, bean.bookAuthorId);
        });
    }

    /**
     * 监听scrollview滑动，2个作用：
     * 1、标题栏改变
     * 2、悬浮标签显示
     */
    private void initScrollListener() {
        // 150 dp in pixels; at density 3 that is 450 px, so the header turns white once scrollY
        // reaches 450.
        int changeHeight = DensityUtils.getInstance().dp2px(getActivity(),150);  // 阈值

        // View.setOnScrollChangeListener exists only from API 23, so on older devices neither the
        // header nor the floating tab changes with scrolling.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            binding.bookScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX,
                                           int oldScrollY) {
                    // Above the threshold the header turns white with a dark back icon and the
                    // book name; below it, it gets the gradient, a white icon and no title.
                    if (scrollY >= changeHeight) {
                        binding.bookParentLayout.setBackgroundResource(R.color.white);
                        binding.toolbar.setNavigationIcon(R.drawable.vc_back); // 改变返回键图标
                        setupToolbar(binding.toolbar, true, bookName); // 标题栏变为书名
                    } else {
                        binding.bookParentLayout.setBackgroundResource(R.drawable.sp_gradient);
                        binding.toolbar.setNavigationIcon(R.drawable.vc_back_white);
                        setupToolbar(binding.toolbar, true, "");
                    }

                    // The floating tab shows once scrolling passes the directory row plus 49 dp,
                    // but never before twice the threshold; with directoryLayout top 1200 px at
                    // density 3 that is max(1347, 900) = 1347.
                    if (scrollY >= Math.max((binding.directoryLayout.getTop()
                            + DensityUtils.getInstance().dp2px(BookUI.this, 49)), changeHeight * 2)) {
                        showViews(binding.bookHeadLayout);
                    } else {
                        hideViews(binding.bookHeadLayout);
                    }
                }
            });
        }
    }

    private void initClickListeners() {
        // 目录
        binding.headDirectoryText.setOnClickListener(v -> showDirectory());

        // 阅读下一章
        binding.completeNextLayout.setOnClickListener(v -> {
            // The first tap only reveals the whole preview chapter and relabels the button.
            if (!continueReadShown) {   // 继续阅读本章
                continueReadShown = true;

                binding.completeContentText.setMaxLines(1000);
                binding.mengView.setVisibility(View.GONE);
                binding.nextText.setText("继续阅读下一章节 >>");
            } else {
                // The second tap stores chapter index 1 with zero offsets and opens the reader on
                // chapter 2, the one after the preview.
                ReadSettings.getInstance().setChapterPosition(String.valueOf(bookId), 1, 0, 0);
                Navigator.getInstance().openReadFromDetail(getActivity(),
                        bookDetail, 2, "BookUI");
            }
        });

        // 展开目录
        binding.directoryLayout.setOnClickListener(v -> showDirectory());

        // 加入书架
        binding.addText.setOnClickListener(v -> {
            if (bookDetail == null)
                return;

            // Already shelved books send nothing; inShelf becomes true only through
            // onShelfAddResult or onShelfStatusLoaded.
            if (!inShelf) {
                presenter.addBookToShelf(bookId, chapterId, bookDetail.bookAuthorId, bookDetail.bookImg,
                        bookDetail.bookStatus, bookDetail.bookName, bookDetail.bookAuthorName,
                        bookDetail.bookCategoryId, bookDetail.bookCategoryName, String.valueOf(chapterNum));
            }
        });

        // 免费阅读
        binding.goReadText.setOnClickListener(v -> {
            if (bookDetail == null)
                return;

            // Kept in a field because onChapterDirectoryLoaded and hideError dismiss it after the
            // chapter fetch returns.
            loadingDialog = LoadingDialogUtils.createDialog(getActivity());

            String userId;
            if (UserLogin.hasLogin()) {
                userId = UserLogin.getUserLogin().getUserId();
            } else if (VisitorLogin.hasLogin()) {
                userId = VisitorLogin.getVisitorLogin().getVisitorId();
            } else {
                userId = "";
            }

            // Queries the cache again at tap time, because chapters may not have been filled yet;
            // the new results replace the field, so closeRealm cleans up this query.
            chapterResults = realm.where(DownloadItem.class)
                    .equalTo("bookId", bookId).and()
                    .equalTo("userId", userId)
                    .findAllAsync();

            chapterResults.addChangeListener(dialogResults -> {
                ((OrderedRealmCollection) dialogResults).sort("bookChapterId");
                chapters = realm.copyFromRealm(dialogResults);

                // With cached chapters the reader opens after 500 ms; otherwise
                // onChapterDirectoryLoaded opens it once the fetched list is saved.
                if (chapters.size() > 0) {
                    binding.goReadText.postDelayed(() -> {
                        LoadingDialogUtils.dismissDialog(loadingDialog);
                        LogControlManager.getInstance().insertOrUpdateBookDetailFreeClick(String.valueOf(bookId));
                        Navigator.getInstance().openReadFromDetail(getActivity(),
                                bookDetail, chapterNum, "BookUI");
                    }, 500);
                } else
                    presenter.loadChapterDirectory(bookId);

                // Only the first result is handled; a later change would otherwise open the reader
                // again.
                chapterResults.removeAllChangeListeners();
            });
        });

        // 阅读全部
        binding.descriptionText.setOnClickListener(v -> {
            // Tapping the summary toggles between three lines and the full text, and shows the
            // expand bar only while collapsed.
            if (!descriptionOverflow)
                return;

            descriptionExpanded = !descriptionExpanded;
            if (descriptionExpanded) {
                binding.descriptionText.setMaxLines(10000);
                binding.descriptionExpandLayout.setVisibility(View.GONE);
            } else {
                binding.descriptionText.setMaxLines(3);
                binding.descriptionExpandLayout.setVisibility(View.VISIBLE);
            }
        });

        // 简介 显示全部
        binding.descriptionExpandLayout.setOnClickListener(v -> {
            if (!descriptionOverflow)
                return;

            // Same toggle as tapping the summary, but it also logs expand and collapse clicks
            // separately.
            descriptionExpanded = !descriptionExpanded;
            if (descriptionExpanded) {
                binding.descriptionExpandLayout.setVisibility(View.GONE);
                binding.descriptionText.setMaxLines(10000);
                LogControlManager.getInstance().insertOrUpdateBookDetailNextClick(String.valueOf(bookId));
            } else {
                binding.descriptionText.setMaxLines(3);
                binding.descriptionExpandLayout.setVisibility(View.VISIBLE);
                LogControlManager.getInstance().insertOrUpdateBookDetailContinueClick(String.valueOf(bookId));
            }
        });

        // 网络错误重试
        binding.networkErrorBinding.retryText.setOnClickListener(v -> {
            // autoRefresh runs onRefresh and restarts the load chain from the first request, while
            // the loading view replaces the error view.
            binding.refreshLayout.autoRefresh();
            hideViews(binding.networkErrorBinding.rootLayout);
            showViews(binding.loadingBinding.rootLayout);
        });
    }

    /**
     * With no chapters loaded it only fetches them and onDirectoryLoaded fills the list later; the
     * dialog opens right away in both cases.
     */
    private void showDirectory() {
        if (chapters == null || chapters.size() == 0)
            presenter.loadChapterList(bookId);   // 拉取章节
        else {
            directoryAdapter.setNewData(chapters);
            int currentChapter = ReadSettings.getInstance().getCurrentPager(String.valueOf(bookId));
            directoryAdapter.setSelectedPosition(currentChapter);
            
            // Each row counts as 40 dp plus 1 px on the seek bar. At density 3 a row is 121, so 10
            // chapters give max 9 × 121 = 1089; the bar runs inverted, and current chapter 2 gives
            // progress (9 − 2) × 121 = 847.
            directorySeekBar.setMax(((chapters.size() - 1) * (DensityUtils.getInstance().dp2px(getActivity(), 40) + 1)));
            directorySeekBar.setProgress((chapters.size() - 1 - currentChapter) * (DensityUtils.getInstance().dp2px(getActivity(), 40) + 1));
        }

        // The seek bar fades one second after opening unless scrolling or dragging calls
        // restartHideTimer first.
        hideHandler = new SeekBarHideHandler();
        Message message = hideHandler.obtainMessage(1);
        hideHandler.sendMessageDelayed(message, 1000);

        directoryDialog.show();

        LogControlManager.getInstance().insertOrUpdateBookDetailDirectoryClick(String.valueOf(bookId));
    }

    /**
     * Builds the directory dialog once: a full-width bottom sheet that closes on outside touch,
     * with the chapter list, a seek bar, a sort toggle and row clicks that open the reader.
     */
    private void initDirectoryDialog() {
        directoryDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = View.inflate(this, R.layout.dialog_directory, null);
        directoryDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentView.setLayoutParams(layoutParams);

        // Gravity and width are set only when the dialog has a window, so the sheet fills the
        // screen width at the bottom.
        if (directoryDialog.getWindow() != null) {
            directoryDialog.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = directoryDialog.getWindow().getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            directoryDialog.getWindow().setAttributes(attributes);
        }

        directoryDialog.setCanceledOnTouchOutside(true);
        directoryDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        
        directoryList = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        directoryList.setLayoutManager(manager);
        // Moves the seek bar to match the scroll: progress is max minus the pixel offset from
        // getScrollOffset, so the top of the list is full progress.
        directoryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    // Example: max 1089 and offset 242 give progress 847; the bar becomes visible
                    // and its fade is pushed back one second.
                    int progress = directorySeekBar.getMax() - getScrollOffset();
                    directorySeekBar.setProgress(progress);
                    directorySeekBar.setAlpha(1.0f);
                    restartHideTimer();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // 全部目录
        allDirectoryText = (TextView) contentView.findViewById(R.id.tv_dialog_directiry_all);
        
        // 目录滑动浮标
        directorySeekBar = (VerticalSeekBar) contentView.findViewById(R.id.vsb_directory);
        // Only drags move the list; progress set in code does not, so the list and the bar do not
        // keep moving each other.
        directorySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (directorySeekBar.mIsDragging) {
                    directorySeekBar.setAlpha(1.0f);
                    restartHideTimer();

                    // Turns progress back into a row using the same 40 dp + 1 px unit: with max
                    // 1089, progress 847 and unit 121, (1089 − 847) / 121 = 2, so the list jumps
                    // to row 2.
                    int currentPosition = (seekBar.getMax() - progress)
                            / (DensityUtils.getInstance().dp2px(getActivity(), 40) + 1);
                    directoryList.scrollToPosition(currentPosition);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        
        directoryAdapter = new DirectoryDialogAdapter(null);
        directoryList.setAdapter(directoryAdapter);
        
        // 排序
        View sortLayout = contentView.findViewById(R.id.ll_directory_sort);
        TextView sortText = (TextView) contentView.findViewById(R.id.tv_directory_sort);
        sortIcon = (ImageView) contentView.findViewById(R.id.iv_directory_sort);
        // Does nothing until the adapter has a data list, because the reversal below changes that
        // list itself.
        sortLayout.setOnClickListener(v -> {
            if (directoryAdapter.getData() == null)
                return;

            reverseOrder = !reverseOrder;
            // The list returned by directoryAdapter.getData() is reversed in place. reverseOrder must
            // flip together with it, because the item click uses the flag to turn a row back into
            // a chapter number.
            Collections.reverse(directoryAdapter.getData());
            directoryAdapter.notifyDataSetChanged();

            // The label and the icon's half-turn follow the new order: up for reversed, down for
            // normal.
            if (reverseOrder) {
                sortText.setText("倒序");
                rotateSortIconUp();
            } else {
                sortText.setText("顺序");
                rotateSortIconDown();
            }
        });

        // Rows are mapped back to chapters in reading order before the reader opens.
        directoryAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            // Example with 10 rows: reversed, row 0 is index 9 and the reader opens chapter 10; in
            // normal order, row 0 is index 0 and opens chapter 1. Stored indexes start at 0 and
            // reader chapter numbers start at 1.
            int chapterPosition = reverseOrder ? directoryAdapter.getItemCount() - 1 - position : position;
            ReadSettings.getInstance().setChapterPosition(String.valueOf(bookId), chapterPosition, 0, 0);
            if (bookDetail != null) {
                directoryDialog.dismiss();
                if (reverseOrder)
                    Navigator.getInstance().openReadFromDetail(getActivity(),
                            bookDetail, directoryAdapter.getItemCount() - position, "DirectoryUI");
                else
                    Navigator.getInstance().openReadFromDetail(getActivity(),
                            bookDetail, position + 1, "DirectoryUI");

                // The highlight follows the tapped row in display order, not the chapter index
                // stored above.
                directoryAdapter.setSelectedPosition(position);
            }
        });
    }

    /**
     * Estimates how far the list has scrolled in pixels, taking every row to be as tall as the
     * first visible one.
     */
    private int getScrollOffset() {
        if (directoryList == null)
            return 0;

        LinearLayoutManager layoutManager = (LinearLayoutManager) directoryList.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        // 列表为空时没有可见的子项
        if (firstVisibleChildView == null)
            return 0;
        int itemHeight = firstVisibleChildView.getHeight();
        // Example: first visible row 3, 120 px tall, top at −30 gives 3 × 120 + 30 = 390.
        return (position) * itemHeight - firstVisibleChildView.getTop();
    }

    /**
     * Fills the preview text and swaps the loading view for the gradient page; views are touched
     * only through runOnUiThread, so the callback may arrive on any thread.
     */
    @Override
    public void onSuccessDown(String file, int chapterSort) {
        runOnUiThread(() -> {
            binding.completeContentText.setText(BookInfoFormartUtil.formatContent(file));
            hideViews(binding.loadingBinding.rootLayout);
            binding.bookParentLayout.setBackgroundResource(R.drawable.sp_gradient);
        });
    }

    /**
     * Failures only show the network-error view; the retry button there starts the load chain
     * again.
     */
    @Override
    public void onFailureDown(int status) {
        runOnUiThread(() -> {
            showViews(binding.networkErrorBinding.rootLayout);
        });
    }

    /**
     * Removes any pending fade before scheduling a new one, so the bar stays visible until one
     * second after the last scroll or drag.
     */
    public void restartHideTimer() {
        hideHandler.removeMessages(1);
        Message message = hideHandler.obtainMessage(1);
        hideHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * Turns the sort icon from 0 to 180 degrees over 300 ms; rotateSortIconDown goes from −180
     * back to 0.
     */
    private void rotateSortIconUp() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(sortIcon, "rotation", 0, 180);
        animator.setDuration(300);
        animator.start();
    }

    private void rotateSortIconDown() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(sortIcon, "rotation", -180, 0);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Last step of the load chain: fills the page, starts the preview download, and checks shelf
     * status even when the detail failed.
     */
    @Override
    public void onBookDetailLoaded(BookDetailBean detail) {
        // Any status other than 200 only shows the server message, so bookDetail keeps its
        // previous value or stays null.
        if (detail.status == 200) {
            bookDetail = detail;
            bookName = detail.bookName;
            binding.nameText.setText(bookName);
            binding.authorText.setText(detail.bookAuthorName);
            binding.categoryText.setText(detail.bookCategoryName);
            // Status "1" counts as finished; every other value, null included, shows as ongoing.
            binding.statusText.setText("1".equals(detail.bookStatus) ? "已完结" : "连载中");
            binding.wordsText.setText(RuleUtils.bookCircleRule(detail.bookWords) + "字");
            binding.updateTopText.setText(String.format(getString(R.string.update),
                    "1".equals(detail.bookStatus) ? "已完结" : "连载中",
                    String.valueOf(detail.updateChapter)));
            binding.timeTopText.setText(TimeUtils.getInstance().format(detail.chapterLastTime, TimeUtils.DATE_FORMAT));
            allDirectoryText.setText(String.format(getString(R.string.all_directory), String.valueOf(detail.updateChapter)));

            showViews(binding.bookLayout);
            binding.descriptionText.setText(BookInfoFormartUtil.formatSummary(detail.bookDesc));
            // Posted so the check runs after layout, when the text view has a width; before that,
            // the three-line limit would measure as zero and any text would count as overflowing.
            binding.descriptionText.post(() -> {
                descriptionOverflow = isDescriptionOverflow();
                if (descriptionOverflow)
                    binding.descriptionExpandLayout.setVisibility(View.VISIBLE);
                else
                    binding.descriptionExpandLayout.setVisibility(View.GONE);
            });
            binding.updateText.setText(String.format(getString(R.string.update),
                    "1".equals(detail.bookStatus) ? "已完结" : "连载中",
                    String.valueOf(detail.updateChapter)));
            binding.timeText.setText(TimeUtils.getInstance().format(detail.chapterLastTime, TimeUtils.DATE_FORMAT));
            binding.readerText.setText(RuleUtils.bookReader(detail.bookHeat)[0]);
            binding.readerWeightText.setText(RuleUtils.bookReader(detail.bookHeat)[1]);
            binding.favText.setText(RuleUtils.bookZan(detail.bookFabulous)[0]);
            binding.favWeightText.setText(RuleUtils.bookZan(detail.bookFabulous)[1]);
            binding.gradeText.setText(TextFormat.getGradeFormat(detail.bookGrade));
            GlideHelper.loadImage(getActivity(), R.drawable.img_placeholder, R.drawable.img_placeholder,
                    detail.bookImg, binding.bookCoverImage);

            // Loads the cover a second time as a bitmap and blurs it with radius 10 at scale 4 for
            // the page background; the plain cover goes through GlideHelper above.
            Glide.with(getActivity())
                    .load(detail.bookImg)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                            onBitmapReady(resource, transition);
                        }

                        public void onBitmapReady(@NonNull Bitmap resource, @Nullable GlideAnimation<? super Bitmap> transition) {
                            // 封面模糊后作为背景
                            Bitmap bmp = EasyBlur.with(getActivity())
                                    .bitmap(resource)
                                    .radius(10)
                                    .scale(4)
                                    .policy(EasyBlur.BlurPolicy.FAST_BLUR)
                                    .blur();

                            binding.bookBgImage.setImageBitmap(bmp);
                        }
                    });
            if (TextUtils.isEmpty(detail.copyRight))
                binding.copyrightText.setVisibility(View.GONE);
            else {
                binding.copyrightText.setVisibility(View.VISIBLE);
                binding.copyrightText.setText("版权信息：本书的数字版权由" + detail.copyRight
                        + "提供并授权发行，如有任何疑问请通过 我-意见反馈 告知");
            }

            binding.readCompleteChapterText.setText(detail.bookTitle);
            // The preview's content path goes to OssUtils; the result comes back through
            // onSuccessDown or onFailureDown.
            OssUtils.getInstance().downloadBook(detail.bookContent, 0);
        } else {
            new ToastBuilder(getActivity()).setMessage(detail.message).show();
        }

        presenter.checkShelfStatus(bookId);
    }

    /**
     * Compares the summary's width on one line with three times the usable line width. Example:
     * 2000 px of text in a 700 px view with 20 px padding on each side gives a limit of 3 × 660 =
     * 1980, so it overflows.
     */
    private boolean isDescriptionOverflow() {
        float width = binding.descriptionText.getPaint().measureText(binding.descriptionText.getText().toString());
        float max_width = 3 * (binding.descriptionText.getWidth()
                - binding.descriptionText.getPaddingRight()
                - binding.descriptionText.getPaddingLeft());
        return width > max_width;
    }

    /**
     * On success it marks the book as shelved and posts an event so other screens can refresh
     * their shelf.
     */
    @Override
    public void onShelfAddResult(BaseBean bean) {
        if (bean.status == 200) {
            inShelf = true;
            binding.addText.setSelected(true);
            binding.addText.setText(R.string.has_add);
            RxBus.getInstance().post("BOOK_SHEKF_ADD_SUCCESS", "");
            LogControlManager.getInstance().insertOrUpdateBookDetailAddShelf(String.valueOf(bookId));
        } else {
            new ToastBuilder(getActivity()).setMessage(bean.message).show();
        }
    }

    /**
     * Non-200 responses change nothing, so chapterNum and the button labels keep their earlier
     * values.
     */
    @Override
    public void onShelfStatusLoaded(IsShelfBean bean) {
        if (bean.status == 200) {
            inShelf = bean.isBookShelf;
            if (inShelf) {
                binding.addText.setSelected(true);
                binding.addText.setText(R.string.has_add);
            }
            // A chapter number of 0 means no reading progress, so the button offers free reading;
            // any other value offers to continue.
            if (bean.chapterNum == 0)
                binding.goReadText.setText(R.string.free_read);
            else
                binding.goReadText.setText(R.string.continue_read);

            chapterNum = bean.chapterNum;
        }
    }

    /**
     * First callback in the load chain; whatever the data holds, it requests the month list next.
     */
    @Override
    public void onGuessLikeLoaded(ArrayList<OtherBookBean> data) {
        if (data.size() > 0) {
            showViews(binding.bookOtherBinding.guessLayout);
            loadedListCount++;
            // Only the list that brings the count to 2 shows the divider, so it appears only when
            // both lists came back non-empty.
            if (loadedListCount == 2)
                showViews(binding.bookOtherBinding.dividerLine);
        } else
            hideViews(binding.bookOtherBinding.guessLayout);

        listAdapter.setNewData(data);

        presenter.loadMonthList();
    }

    /**
     * Second step of the load chain; it requests the book detail before filling the grid.
     */
    @Override
    public void onMonthListLoaded(ArrayList<OtherBookBean> data) {
        if (data.size() > 0) {
            loadedListCount++;
            if (loadedListCount == 2)
                showViews(binding.bookOtherBinding.dividerLine);

            showViews(binding.bookOtherBinding.readLayout);
        } else
            hideViews(binding.bookOtherBinding.readLayout);

        presenter.loadBookDetail(bookId, chapterId);

        gridAdapter.setNewData(data);
    }

    /**
     * Answers the directory fetch: it saves the chapters to the cache under the current user id
     * and fills the open directory dialog.
     */
    @Override
    public void onDirectoryLoaded(ArrayList<DirectoryBean> chapters) {
        ArrayList<DownloadItem> data = new ArrayList<>();

        String userId;
        if (UserLogin.hasLogin()) {
            userId = UserLogin.getUserLogin().getUserId();
        } else if (VisitorLogin.hasLogin()) {
            userId = VisitorLogin.getVisitorLogin().getVisitorId();
        } else {
            userId = "";
        }

        for (DirectoryBean bean : chapters) {
            DownloadItem item = new DownloadItem();
            item.setBookChapterId(bean.bookChapterId);
            item.setBookId(bean.bookId);
            item.setBookTitle(bean.bookTitle);
            item.setBookChapterSort(bean.bookChapterSort);
            item.setVip(bean.isVip);
            item.setWords(bean.words);
            item.setUserId(userId);
            item.setFree(bean.isFree);
            item.setBookContent(bean.bookContent);
            data.add(item);
        }

        // copyToRealmOrUpdate overwrites rows whose primary key already exists, so fetching again
        // does not duplicate chapters.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(data);
        realm.commitTransaction();

        if (directoryAdapter != null) {
            // Reversed only after saving, so the list matches the order the dialog shows and row
            // clicks map back correctly.
            if (reverseOrder)
                Collections.reverse(data);
            this.chapters = data;
            directoryAdapter.setNewData(data);

            // Uses the same 40 dp + 1 px row unit and inverted progress as showDirectory.
            directorySeekBar.setMax(((data.size() - 1) * (DensityUtils.getInstance().dp2px(getActivity(), 40) + 1)));
            int currentChapter = ReadSettings.getInstance().getCurrentPager(String.valueOf(bookId));
            directoryAdapter.setSelectedPosition(currentChapter);
            directorySeekBar.setProgress((data.size() - 1 - currentChapter) * (DensityUtils.getInstance().dp2px(getActivity(), 40) + 1));
        }
    }

    /**
     * Answers the read button when no chapters were cached: it saves them like onDirectoryLoaded,
     * then closes the loading dialog and opens the reader at chapterNum.
     */
    @Override
    public void onChapterDirectoryLoaded(ArrayList<DirectoryBean> chapters) {
        ArrayList<DownloadItem> data = new ArrayList<>();

        String userId;
        if (UserLogin.hasLogin()) {
            userId = UserLogin.getUserLogin().getUserId();
        } else if (VisitorLogin.hasLogin()) {
            userId = VisitorLogin.getVisitorLogin().getVisitorId();
        } else {
            userId = "";
        }

        for (DirectoryBean bean : chapters) {
            DownloadItem item = new DownloadItem();
            item.setBookChapterId(bean.bookChapterId);
            item.setBookId(bean.bookId);
            item.setBookTitle(bean.bookTitle);
            item.setBookChapterSort(bean.bookChapterSort);
            item.setVip(bean.isVip);
            item.setWords(bean.words);
            item.setUserId(userId);
            item.setFree(bean.isFree);
            item.setBookContent(bean.bookContent);
            data.add(item);
        }

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(data);
        realm.commitTransaction();

        // The reader opens without waiting, unlike the 500 ms delay on the cached path.
        LoadingDialogUtils.dismissDialog(loadingDialog);
        LogControlManager.getInstance().insertOrUpdateBookDetailFreeClick(String.valueOf(bookId));
        Navigator.getInstance().openReadFromDetail(getActivity(),
                bookDetail, chapterNum, "BookUI");
    }

    /**
     * Ends the refresh spinner and shows the network-error view alongside the toast.
     */
    @Override
    public void showError() {
        new ToastBuilder(getActivity()).setMessage(getResources().getString(R.string.no_wifi)).show();
        hideLoading2();
        showViews(binding.networkErrorBinding.rootLayout);
    }

    /**
     * Also closes the read button's loading dialog if one is open.
     */
    @Override
    public void hideError() {
        hideLoading2();
        LoadingDialogUtils.dismissDialog(loadingDialog);
    }

    /**
     * 刷新回调，无网络时提示并结束刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!NetworkUtils.isConnected()) {
            new ToastBuilder(getActivity()).setMessage(getResources().getString(R.string.no_wifi)).show();
            hideLoading2();
            return;
        }

        // Starts the load chain; each callback requests the next step.
        presenter.loadGuessLike(categoryId);
    }

    /**
     * Returns quietly when the binding is not set yet; otherwise it ends both refresh and
     * load-more states.
     */
    public void hideLoading2() {
        if (binding == null || binding.refreshLayout == null)
            return;

        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    /**
     * The presenter is detached before Realm is closed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null)
            presenter.detachView();

        closeRealm();
    }

    /**
     * The toolbar is the view BaseUI uses for the immersive layout.
     */
    @Override
    protected int getImmersionViewId() {
        return R.id.toolbar;
    }
}
