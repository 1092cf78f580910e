/*
 * Shows the user's reading history as a paged list with pull-to-refresh, and opens the reader for
 * a tapped record. A tap queries Realm asynchronously for the book's stored chapters for the
 * current user or visitor. If any exist, the reader opens at once; otherwise the presenter fetches
 * the chapters, and showChapters saves them to Realm and then opens the reader. page and pageSize
 * are shared by refresh, load-more, showRecords and showError to decide replace or append, when
 * paging stops, and when to go back a page. onDestroy detaches the presenter and then closes
 * Realm.
 */
package com.selnovik.xuetang.ui.record;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.BrowseRecordAdapter;
import com.selnovik.xuetang.bean.BrowseRecordBean;
import com.selnovik.xuetang.bean.DirectoryBean;
import com.selnovik.xuetang.binding.BrowseRecordBinding;
import com.selnovik.xuetang.db.DownloadItem;
import com.selnovik.xuetang.dialog.LoadingDialogUtils;
import com.selnovik.xuetang.dialog.LoginDialog;
import com.selnovik.xuetang.navigation.Navigator;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.login.VisitorLogin;
import com.iyoo.framework.toast.ToastBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.OrderedRealmCollection;

import java.util.ArrayList;
import java.util.Collection;

public class BrowseRecordUI extends BaseUI implements BaseQuickAdapter.RequestLoadMoreListener,
        BrowseRecordContract.BrowseRecordViewContract, OnRefreshListener {
    private BrowseRecordBinding binding;
    private BrowseRecordPresenter presenter;
    private BrowseRecordAdapter adapter;
    /**
     * 1-based number of the page last requested. showError decrements it after a failed load-more.
     */
    private int page = 1;
    /**
     * Starts at 30, but onRefresh sets it to 20 before every refresh request, and later pages and
     * retries use that value.
     */
    private int pageSize = 30;
    /**
     * Dialog shown when a record is tapped and closed just before the reader opens.
     */
    private Dialog loadingDialog;
    /**
     * Kept so that releaseRealm can remove the listener if the query has not delivered yet.
     */
    private RealmResults<DownloadItem> chapterResults;
    /**
     * Opened in initRealm and closed in releaseRealm; the click handler and showChapters both use
     * it.
     */
    private Realm realm;
    
    @Override
    protected void initListener() {
        // Needs the adapter and presenter from initData, because initRefresh sets the load-more
        // listener and autoRefresh starts a request.
        initRefresh();
        // Retry hides the error and list, shows the loading layout, re-enables load-more and
        // reloads page 1 with the current pageSize.
        binding.networkErrorBinding.retryText.setOnClickListener((view) -> {
            hideViews(binding.networkErrorBinding.rootLayout);
            showViews(binding.loadingBinding.rootLayout);
            hideViews(binding.refreshLayout);
            adapter.setEnableLoadMore(true);
            page = 1;
            presenter.requestBrowseRecords(page, pageSize);
        });
    }
    
    @Override
    protected void initData() {
        presenter = new BrowseRecordPresenter(getActivity());
        presenter.setView(this);
        setupToolbar(binding.toolbar, true, R.string.read_record);
        initRecyclerView();
        // Realm must be open before any tap, because the click handler and showChapters use it.
        initRealm();
        onPageTurnEnd();
        // Ask the user to log in again when TIME_OVER is posted while the screen is active
        rxManager.on("TIME_OVER", o -> {
            if (!paused) {
                if (getActivity() != null) {
                    LoginDialog.createDialog(getActivity());
                }
            }
        });
    }
    
    private void onPageTurnEnd() {
        if (Build.VERSION.SDK_INT >= 21) {
            binding.classicsHeader.setLoadingDrawable(R.drawable.vc_loading_gray);
        }
    }
    
    
    @Override
    protected int getImmersionViewId() {
        return R.id.toolbar;
    }
    
    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_browse_record);
        
    }
    
    private void initRefresh() {
        binding.refreshLayout.setOnRefreshListener(this);
        // autoRefresh triggers onRefresh, so the first page loads through the refresh path.
        binding.refreshLayout.autoRefresh();
        adapter.setOnLoadMoreListener(this, binding.browseRecordList);
    }
    
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter = new BrowseRecordAdapter(null);
        binding.browseRecordList.setLayoutManager(layoutManager);
        binding.browseRecordList.setAdapter(adapter);
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (baseQuickAdapter, view, i) -> {
            BrowseRecordBean records = adapter.getItem(i);
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity());
            // userId falls back to the empty string when neither a user nor a visitor is logged
            // in. showChapters uses the same rule, so stored items and this query use the same id.
            String userId = "";
            if (UserLogin.hasLogin()) {
                userId = UserLogin.getUserLogin().getUserId();
            } else if (VisitorLogin.hasLogin()) {
                userId = VisitorLogin.getVisitorLogin().getVisitorId();
            }
            // findAllAsync returns at once; the result arrives later in the change listener below.
            chapterResults = realm.where(DownloadItem.class)
                    .equalTo("bookId", records.bookId)
                    .and()
                    .equalTo("userId", userId)
                    .findAllAsync();
            // Open the reader directly when the chapters are stored locally, otherwise fetch them first
            chapterResults.addChangeListener(downloadItem -> {
                ((OrderedRealmCollection) downloadItem).sort("bookChapterId");
                // The count is taken from a detached copy of the loaded results.
                int size = realm.copyFromRealm((Iterable) downloadItem).size();
                // The reader opens at the record's currentReadChapterSort. For example, a record
                // at sort 5 opens at 5 and a record at 0 opens at 0.
                int defaultSort = 0;
                if (size > 0) {
                    LoadingDialogUtils.closeDialog(loadingDialog);
                    Navigator.getInstance().
                            openReadFromBrowseRecord(getActivity(), records, records.currentReadChapterSort == 0 ? defaultSort : records.currentReadChapterSort, "BookShelfFragment");
                } else {
                    presenter.requestChapters(records.bookId, records, records.currentReadChapterSort == 0 ? defaultSort : records.currentReadChapterSort, "BookShelfFragment");
                }
                // The listener is removed after its first delivery. Otherwise the write in
                // showChapters for this book would fire it again and repeat the navigation.
                chapterResults.removeAllChangeListeners();
            });
        });
        
    }
    
    @Override
    public void showRecords(ArrayList<BrowseRecordBean> records) {
        // Every delivery hides the loading and empty layouts and shows the list before any paging
        // decision.
        hideViews(binding.loadingBinding.rootLayout, binding.recordEmptyBinding.itemLayout);
        showViews(binding.refreshLayout);
        if (page == 1) {
            adapter.setNewData(records);
            // The checked total includes the new records. For example, 17 rows with pageSize 20,
            // or an empty result, calls adapter.setEnableLoadMore(false). Refresh sets it back to true.
            if (adapter.getData().size() % pageSize != 0 || records.size() == 0) {
                adapter.setEnableLoadMore(false);
                if (records.size() == 0) {
                    showViews(binding.recordEmptyBinding.itemLayout);
                }
            }
        } else {
            // On later pages the size of the new page is checked before the records are added. A
            // full page calls adapter.loadMoreComplete(); a short or empty one ends load-more.
            if (records.size() == pageSize) {
                adapter.loadMoreComplete();
            } else {
                adapter.setEnableLoadMore(false);
                
            }
            adapter.addData((Collection) records);
        }
    }
    
    @Override
    public void showChapters(ArrayList<DirectoryBean> directories, BrowseRecordBean records, int sort, String reMark) {
        // Builds one DownloadItem for each chapter, tagged with the current user or visitor id
        // using the same rule as the tap query.
        ArrayList<DownloadItem> downloadBooks = new ArrayList<>();
        DownloadItem item;
        String userId = "";
        if (UserLogin.hasLogin()) {
            userId = UserLogin.getUserLogin().getUserId();
        } else if (VisitorLogin.hasLogin()) {
            userId = VisitorLogin.getVisitorLogin().getVisitorId();
        }
        for (DirectoryBean directory : directories) {
            item = new DownloadItem();
            item.setBookChapterId(directory.bookChapterId);
            item.setBookId(directory.bookId);
            item.setBookTitle(directory.bookTitle);
            item.setBookChapterSort(directory.bookChapterSort);
            item.setIsVip(directory.isVip);
            item.setWords(directory.words);
            item.setUserId(userId);
            item.setIsFree(directory.isFree);
            item.setBookContent(directory.bookContent);
            downloadBooks.add(item);
        }
        // All items are inserted or updated in one transaction on the calling thread, before the
        // dialog closes and the reader opens.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(downloadBooks);
        realm.commitTransaction();
        LoadingDialogUtils.closeDialog(loadingDialog);
        Navigator.getInstance().
                openReadFromBrowseRecord(getActivity(), records,
                        records.currentReadChapterSort == 0 ? 0 : records.currentReadChapterSort, "BookShelfFragment");
    }
    
    @Override
    public void showError() {
        finishRefresh();
        // A failure on page 1 shows the full-screen network error, whose retry text reloads page
        // 1.
        if (page == 1) {
            showViews(binding.networkErrorBinding.rootLayout);
        } else {
            // Only a failed load-more goes back a page, and its footer offers the retry.
            if (adapter.isLoading()) {
                page--;
                adapter.loadMoreFail();
            }
            // The toast appears for any error after page 1, whether or not a load-more was in
            // progress.
            new ToastBuilder(getActivity()).setMessage(getResources().getString(R.string.no_wifi)).show();
            
        }
    }
    
    @Override
    public void hideError() {
        finishRefresh();
    }
    
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // When offline, page is left unchanged. Page 1 shows the error layout and later pages show
        // a toast, then the indicators stop.
        if (!NetworkUtils.isConnected()) {
            if (page == 1) {
                showViews(binding.networkErrorBinding.rootLayout);
            } else {
                new ToastBuilder(getActivity()).setMessage(getResources().getString(R.string.no_wifi)).show();
                
            }
            adapter.loadMoreComplete();
            finishRefresh();
            return;
        }
        // Load-more is re-enabled because showRecords may have turned it off. Example: after a
        // refresh, 20 records keep paging open, and page 2 with 7 records disables it.
        adapter.setEnableLoadMore(true);
        page = 1;
        pageSize = 20;
        presenter.requestBrowseRecords(page, pageSize);
    }
    
    @Override
    public void onLoadMoreRequested() {
        if (!NetworkUtils.isConnected()) {
            adapter.loadMoreComplete();
            new ToastBuilder(getActivity()).setMessage(getResources().getString(R.string.no_wifi)).show();
            return;
        }
        // page is incremented before the request; showError takes it back if the load-more fails.
        page++;
        presenter.requestBrowseRecords(page, pageSize);
    }
    
    @Override
    public void showLoading() {
    
    }
    
    @Override
    public void hideLoading() {
    
    }
    
    public void finishRefresh() {
        
        // Ends both the refresh header and the load-more footer; called from hideError, showError
        // and offline refreshes.
        if (binding != null && binding.refreshLayout != null) {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        // Realm is released after the presenter is detached, so the listener is removed before the
        // instance closes.
        releaseRealm();
        
    }
    
    private void releaseRealm() {
        // Removes any pending chapter listener first, so it cannot run against a closed Realm.
        if (chapterResults != null) {
            chapterResults.removeAllChangeListeners();
        }
        if (realm != null) {
            realm.close();
        }
    }
    
    private void initRealm() {
        realm = Realm.getDefaultInstance();
    }
}
