/*
 * Drives the bookshelf screen: it fills two lists from shelf records kept as files by
 * BookShelfStore and shows the user's sign-in summary. A refresh for a logged-in user with a
 * network starts two paged presenter requests. syncShelves merges each page into the store, and
 * when both requests report their last page, loadLocalShelves rebuilds both adapters from the
 * stored files, sorted by localRank. A logged-out refresh clears the store and saves recommended
 * books instead, then rebuilds the same way. Sticky EventBus events from other screens trigger a
 * reload, limited by dataLoaded, or a re-sort after reading.
 */
package com.selnovik.xuetang.bookShelf;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.bookDetail.AddBookShelf;
import com.selnovik.xuetang.bookDetail.UserBookShelfCancel;
import com.selnovik.xuetang.bookStore.BookStoreSwitchSex;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.dataStore.BookFileStore;
import com.selnovik.xuetang.dataStore.BookShelfStore;
import com.selnovik.xuetang.dataStore.StoragePaths;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.login.UserState;
import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.push.PushMsgType;
import com.selnovik.xuetang.read.ExistRead;
import com.selnovik.xuetang.sign.SignEvent;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.MyScrollView;
import com.selnovik.xuetang.view.CustomLoadMoreView;
import com.selnovik.xuetang.webView.WebUrls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.mask.MaskManager;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.FileUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.StringUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书架模块
 */
public class BookShelfFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BookShelfContract.BookShelfView {
    private static final String TAG = LogUtils.getInstance().getTag(BookShelfFragment.class);
    /**
     * Handles only message 100, which calls reloadData; onDestroy clears its queue and nulls this
     * field.
     */
    private ShelfHandler handler = new ShelfHandler(this);
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.scrollview)
    MyScrollView scrollview;
    @Bind(R.id.bookShelfRecyclerView)
    RecyclerView bookShelfRecyclerView;
    @Bind(R.id.bookInitRecyclerView)
    RecyclerView bookInitRecyclerView;
    @Bind(R.id.layout_title_bookshelf)
    LinearLayout layoutTitleBookshelf;
    @Bind(R.id.layout_title_init_bookshelf)
    TextView layoutTitleInitBookshelf;
    @Bind(R.id.layout_base_sign)
    LinearLayout mLayoutBaseSign;
    @Bind(R.id.txt_today_sign)
    TextView mTxtTodaySign;
    @Bind(R.id.txt_gold_coins_hint)
    TextView mTxtGoldCoinsHint;
    @Bind(R.id.sign_coin_layout)
    LinearLayout mSignCoinLayout;
    @Bind(R.id.sign_noLogin)
    TextView mSignNoLogin;
    @Bind(R.id.txt_gold_coins)
    TextView mTxtGoldCoins;
    @Bind(R.id.txt_recommend_ticket_hint)
    TextView mTxtRecommendTicketHint;
    @Bind(R.id.txt_recommend_ticket)
    TextView mTxtRecommendTicket;
    @Bind(R.id.txt_month_ticket_hint)
    TextView mTxtMonthTicketHint;
    @Bind(R.id.txt_month_ticket)
    TextView mTxtMonthTicket;
    @Bind(R.id.txt_sign_icon)
    TextView mTxtSignIcon;
    @Bind(R.id.txt_already_sign_icon)
    TextView mTxtAlreadySignIcon;
    /**
     * Next page numbers for the two paged requests; loadRemoteShelves resets both to 1, and each
     * advances only when a full page comes back.
     */
    private int remotePage = 1;
    private int localPage = 1;
    /**
     * Page length for both requests; a page shorter than this ends that request. Example: 23 books
     * arrive as pages of 10, 10 and 3, so the third page ends the chain.
     */
    private int pageSize = 10;
    /**
     * End flags for the chains answered by showMoreBookShelves and showBookShelves; the lists are
     * rebuilt from the store only once both are true.
     */
    private boolean remoteListEnd = false;
    private boolean localListEnd = false;
    private BookShelfAdapter bookShelfAdapter;
    /**
     * Rebuilt by loadLocalShelves: allShelves holds every stored record sorted by localRank, which
     * is then split into localShelves (isLocal true) and remoteShelves; initShelves is at most the
     * first three of localShelves, as a subList view.
     */
    private List<BookShelf> allShelves;
    private ArrayList<BookShelf> localShelves;
    private ArrayList<BookShelf> remoteShelves;
    private BookInitAdapter bookInitAdapter;
    private List<BookShelf> initShelves;

    /**
     * Set by the row click listeners and read by sortShelves when the reader reports back, so
     * together they name the row the user last opened.
     */
    public int clickPosition;
    public BaseQuickAdapter currentAdapter;
    @Bind(R.id.layout_base_title)
    RelativeLayout layout_base_title;
    @Bind(R.id.txt_base_title)
    TextView txtBaseTitle;
    /**
     * Injected in initPresenter; loadData attaches the view before the first refresh, and
     * onDestroy detaches it.
     */
    @Inject
    BookShelfPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_shelf;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means sticky events posted while the screen
        // was stopped are delivered on the next start.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops queued messages such as a pending reload; nulling the field also makes
            // ShelfHandler ignore any message that still arrives.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * 重新获取数据
     */
    private void reloadData() {
        // Clears every stored shelf record, then asks for recommended books for the chosen sex;
        // showRecommendBooks saves them and rebuilds the lists. Remote shelves are loaded as well
        // when the user is logged in.
        BookShelfStore.getInstance().clearBookShelves();
        presenter.loadRecommendBooks(String.valueOf(AppSettingsStore.getInstance().getUserChooseSex()), String.valueOf(0));
        if (UserLogin.hasLogin()) {
            loadRemoteShelves();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, it refreshes both the sign info and the shelves.
        if (!hidden) {
            onRefresh();
        }
    }

    @Override
    protected void loadData() {
        txtBaseTitle.setText(getActivity().getResources().getString(R.string.my_book_shelf));

        // The presenter needs the view attached before onRefresh issues its first requests, since
        // their answers come back through this view.
        presenter.attachView(this);
        showMaskGuide();
        onRefresh();
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {
        DaggerBookShelfComponent.builder().setAppComponent(appComponent).build().inject(this);
    }

    @Override
    public void initView() {
        //刷新时，指示器旋转后变化的颜色
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), android.R.color.holo_purple), ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright), ContextCompat.getColor(getActivity(), android.R.color.holo_orange_light), ContextCompat.getColor(getActivity(), android.R.color.holo_red_light));

        // 设置下拉刷新的距离
        refreshLayout.setDistanceToTriggerSync(320);
        // 设置下拉刷新的背景
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        // 设置下拉刷新监听
        refreshLayout.setOnRefreshListener(this);

        // Both adapters start empty; only loadLocalShelves fills them.
        bookShelfAdapter = new BookShelfAdapter(null);
        //上拉加载监听
        bookShelfAdapter.setOnLoadMoreListener(this, bookShelfRecyclerView);
        //加载更多布局
        bookShelfAdapter.setLoadMoreView(new CustomLoadMoreView());
        bookShelfRecyclerView.setAdapter(bookShelfAdapter);
        bookShelfRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Vertical scrolling is turned off for this list, so it does not scroll on its own inside
        // the page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        bookShelfRecyclerView.setLayoutManager(layoutManager);

        bookInitAdapter = new BookInitAdapter(null);
        bookInitRecyclerView.setAdapter(bookInitAdapter);
        bookInitRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Same non-scrolling layout for the init list.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        bookInitRecyclerView.setLayoutManager(layoutManager1);

        /**
         * 设置行监听事件
         */
        bookShelfAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Remembered for sortShelves, which moves this row to the top after the reader
                // returns.
                currentAdapter = adapter;
                clickPosition = position;
                final BookShelf bookShelf = (BookShelf) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_bookshelf_delete:
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Closes the rank gap left by the removed row: each later row
                                // drops its localRank by one and is saved. Example: removing the
                                // row ranked 2 from ranks 1,2,3,4 leaves 1,2,3.
                                for (int i = position + 1; i < adapter.getData().size(); i++) {
                                    BookShelf bookShelf1 = (BookShelf) adapter.getData().get(i);
                                    bookShelf1.setLocalRank(bookShelf1.getLocalRank() - 1);
                                    BookShelfStore.getInstance().saveBookShelf(String.valueOf(bookShelf1.getBookId()), bookShelf1);
                                }

                                // A non-empty bookShelfId goes through removeBookShelf, answered
                                // in showRemoveResult; otherwise cancelBookShelf is used, answered
                                // in showCancelResult. Without a network, or without login on the
                                // cancel path, the row and its files are removed locally at once.
                                if (!StringUtils2.getInstance().isEmpty(bookShelf.getBookShelfId())) {
                                    if (NetworkUtils2.getInstance().isConnected(getActivity())) {
                                        presenter.removeBookShelf(bookShelf.getBookShelfId(), position);
                                    } else {
                                        //无网络直接删除列表，以及文件
                                        removeShelf(position, null);
                                    }
                                } else {
                                    //有网，取消收藏
                                    if (UserLogin.hasLogin() && NetworkUtils2.getInstance().isConnected(getActivity())) {
                                        // The user id, book id, position and row are passed along
                                        // and come back unchanged in showCancelResult.
                                        presenter.cancelBookShelf(UserLogin.getUserLogin().getUserId(), String.valueOf(bookShelf.getBookId()), position, bookShelf);
                                    } else {
                                        //无网络直接删除列表，以及文件
                                        removeShelf(position, bookShelf);
                                    }
                                }
                            }
                        });
                        break;
                    case R.id.layout:
                        //点击列表行，有网或有章节缓存时去阅读页
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rows without a bookShelfId open the reader, but only with a
                                // network or with cached chapter content longer than 50; rows that
                                // have one open the story-book web page instead.
                                if (StringUtils2.getInstance().isEmpty(bookShelf.getBookShelfId())) {
                                    if (NetworkUtils2.getInstance().isConnected(getActivity()) || BookFileStore.getInstance().getChapterContentFile(bookShelf.getBookId() + "").length() > 50) {
                                        // The reader gets the stored page index minus one, floored
                                        // at 0: index 5 opens at 4, while 0 and 1 both open at 0.
                                        ActivityNavigator.getInstance().startReadActivity(getActivity(), bookShelf, null, bookShelf.getBookPageIndex() == 0 ? 0 : bookShelf.getBookPageIndex() - 1, "BookShelfFragment");
                                    }
                                } else {
                                    /**故事书*/
                                    HashMap<String, Object> bookIdMap = new HashMap<>();
                                    // The book id travels both as the string argument and inside
                                    // this map.
                                    bookIdMap.put("bookId", bookShelf.getBookId());
                                    ActivityNavigator.getInstance().startWebActivity(getActivity(), null, WebUrls.getStoryBookUrl(), String.valueOf(bookShelf.getBookId()), bookIdMap, true);
                                }
                            }
                        });
                        break;
                }
            }
        });

        /**
         * item 点击
         */
        bookInitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentAdapter = adapter;
                clickPosition = position;
                // Init rows open the reader under the same network-or-cache rule and page index as
                // the main shelf rows.
                final BookShelf bookShelf = bookInitAdapter.getData().get(position);
                if (NetworkUtils2.getInstance().isConnected(getActivity()) || BookFileStore.getInstance().getChapterContentFile(bookShelf.getBookId() + "").length() > 50) {
                    ActivityNavigator.getInstance().startReadActivity(getActivity(), bookShelf, null, bookShelf.getBookPageIndex() == 0 ? 0 : bookShelf.getBookPageIndex() - 1, "BookShelfFragment");
                }

            }
        });
    }

    /**
     * 从阅读页返回时，排序
     */
    private void sortShelves() {
        // Rows 0 to clickPosition are rewritten. The clicked row gets localRank 1 and its update
        // mark is cleared, each row above it moves down one rank, and rows below keep theirs.
        // Example: ranks 1,2,3,4 with clickPosition 2 become 2,3,1,4, which sorts the clicked row
        // first. This relies on a click listener having set currentAdapter.
        for (int i = 0; i < clickPosition + 1; i++) {
            synchronized (this) {
                if (i == clickPosition) {
                    ((BookShelf) currentAdapter.getData().get(i)).setLocalRank(1);

                    if (((BookShelf) currentAdapter.getData().get(i)).isHasUpdate()) {
                        ((BookShelf) currentAdapter.getData().get(i)).setHasUpdate(false);
                    }

                } else {
                    ((BookShelf) currentAdapter.getData().get(i)).setLocalRank(((BookShelf) currentAdapter.getData().get(i)).getLocalRank() + 1);
                }

                BookShelfStore.getInstance().saveBookShelf(String.valueOf(((BookShelf) currentAdapter.getData().get(i)).getBookId()), (BookShelf) currentAdapter.getData().get(i));
            }
        }
        // The adapter's own list is sorted in place, so notifying it is enough to show the new
        // order.
        Collections.sort(currentAdapter.getData(), new LocalRankComparator());
        currentAdapter.notifyDataSetChanged();
    }

    /**
     * 在有网的情况下，把userInfo的书籍跟本地的书籍匹配，
     * 如果bookid一样，则更新使用userInfo的书籍信息，
     * 如果bookid不一样，则本地书籍添加userInfo的书籍，且排序
     * 如果是进入app，本地本就有书籍文件，排序
     */
    private void syncShelves(final List<BookShelf> localBooks) {
        // This only writes the store. It does not touch the adapters, which loadLocalShelves fills
        // later from the store: it runs before the caller goes on, so that the list rebuilt when
        // both chains end holds each book of their pages.
        new Runnable() {
            @Override
            public void run() {
                // A book whose stored record is shorter than 50 is treated as new. It is saved
                // with localRank 1, and every other stored file longer than 50 moves down one
                // rank. Example: with stored A at rank 1 and B at rank 2, a new C gives C 1, A 2,
                // B 3.
                for (int i = 0; i < localBooks.size(); i++) {
                    BookShelf remote = localBooks.get(i);
                    if (BookShelfStore.getInstance().getBookShelfFile(String.valueOf(remote.getBookId())).length() < 50) {
                        remote.setLocalRank(1);
                        BookShelfStore.getInstance().saveBookShelf(String.valueOf(remote.getBookId()), remote);
                        List<File> locals = FileUtils.getInstance().listFilesRecursive(StoragePaths.bookShelfDir);
                        if (locals != null && locals.size() > 0) {
                            for (int j = 0; j < locals.size(); j++) {
                                if (locals.get(j).length() > 50) {
                                    String content = FileUtils.getInstance().readFileToString(locals.get(j));
                                    Type token = new TypeToken<BookShelf>() {
                                    }.getType();
                                    BookShelf bookShelf = new Gson().fromJson(content, token);

                                    if (!bookShelf.getBookId().equals(remote.getBookId())) {
                                        bookShelf.setLocalRank(bookShelf.getLocalRank() + 1);
                                        BookShelfStore.getInstance().saveBookShelf(String.valueOf(bookShelf.getBookId()), bookShelf);
                                    }
                                }
                            }
                        }
                    } else {
                        // For a known book, a changed chapter count marks it as updated and moves
                        // it to rank 1 the same way. An equal count keeps the stored rank and
                        // update mark while saving the fetched data. With no readable stored copy,
                        // nothing is saved.
                        BookShelf local = BookShelfStore.getInstance().readBookShelf(String.valueOf(remote.getBookId()));
                        if (local != null) {
                            if (local.getBookChapterNumber() != remote.getBookChapterNumber()) {
                                remote.setHasUpdate(true);
                                remote.setLocalRank(1);
                                BookShelfStore.getInstance().saveBookShelf(String.valueOf(remote.getBookId()), remote);

                                List<File> locals = FileUtils.getInstance().listFilesRecursive(StoragePaths.bookShelfDir);
                                if (locals != null && locals.size() > 0) {
                                    for (int l = 0; l < locals.size(); l++) {
                                        if (locals.get(l).length() > 50) {
                                            String content = FileUtils.getInstance().readFileToString(locals.get(l));
                                            Type token = new TypeToken<BookShelf>() {
                                            }.getType();
                                            BookShelf bookShelf = new Gson().fromJson(content, token);

                                            if (!bookShelf.getBookId().equals(remote.getBookId())) {
                                                bookShelf.setLocalRank(bookShelf.getLocalRank() + 1);
                                                BookShelfStore.getInstance().saveBookShelf(String.valueOf(bookShelf.getBookId()), bookShelf);
                                            }
                                        }
                                    }
                                }
                            } else {
                                remote.setHasUpdate(local.isHasUpdate());
                                remote.setLocalRank(local.getLocalRank());
                                BookShelfStore.getInstance().saveBookShelf(String.valueOf(remote.getBookId()), remote);
                            }
                        }
                    }
                }
            }
        }.run();
    }

    /**
     * Orders by localRank ascending, so rank 1 comes first.
     */
    public class LocalRankComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            BookShelf bookShelf1 = (BookShelf) o1;
            BookShelf bookShelf2 = (BookShelf) o2;
            return bookShelf1.getLocalRank() - bookShelf2.getLocalRank();
        }
    }

    /**
     * 删除，取消收藏均删除列表
     */
    private void removeShelf(final int position, final BookShelf bookShelf) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // bookId is read before the row is removed, since the position no longer points to
                // that row afterwards.
                String bookId = String.valueOf(bookShelfAdapter.getData().get(position).getBookId());
                BookShelfStore.getInstance().deleteBookShelf(bookId);
                bookShelfAdapter.getData().remove(bookShelfAdapter.getData().get(position));
                //刷新
                bookShelfAdapter.notifyDataSetChanged();
                new MessageDialog(getAppContext()).setMessage(getString(R.string.remove_shelf_success)).show();
                // This post also reaches onDeleteBookShelfSuccess in this fragment while it is
                // started.
                EventBus.getDefault().post(DeleteBookShelfEnum.SUCCEED);
                //删除章节数
                BookFileStore.getInstance().clearChapterNum(getActivity(), bookId);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
    }


    @Override
    public void showContent() {
        setRefreshing(false);
        // After a refresh ends, a missing connection shows the no-network dialog and falls back to
        // stored files.
        if (!NetworkUtils2.getInstance().isConnected(getActivity())) {
            new MessageDialog(getActivity()).setMessage(getActivity().getResources().getString(R.string.no_wifi)).show();
            loadLocalShelves();
        }
    }

    @Override
    public void showEmpty() {
        // An empty answer only stops the refresh spinner; the lists stay as they are.
        setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Sign info and shelves are refreshed independently of each other.
        refreshSignInfo();
        loadBookShelf();
    }

    public void setRefreshing(final boolean refreshing) {
        // Posting through the view runs the change on its UI thread, whichever thread the
        // presenter answers on.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void showSignInfo(UserSignInfo userSignInfo) {
        // Only status 200 updates the header; any other status shows the server message instead.
        if (userSignInfo.status == 200) {
            // Sign days are shown two digits wide with a space on each side: 7 gives " 07 ", 12
            // gives " 12 ".
            if (userSignInfo.getSignDays() > 9) {
                mTxtTodaySign.setText(" " + String.valueOf(userSignInfo.getSignDays()) + " ");
            } else {
                mTxtTodaySign.setText(" 0" + userSignInfo.getSignDays() + " ");
            }
            // An isSign of 0 shows the sign icon and today's hint; any other value shows the
            // already-signed icon and tomorrow's hint.
            if (userSignInfo.getIsSign() == 0) {
                mTxtSignIcon.setVisibility(View.VISIBLE);
                mTxtAlreadySignIcon.setVisibility(View.GONE);
                mTxtGoldCoinsHint.setText(R.string.sign_today_available_gold);
            } else {
                mTxtSignIcon.setVisibility(View.GONE);
                mTxtAlreadySignIcon.setVisibility(View.VISIBLE);
                mTxtGoldCoinsHint.setText(R.string.sign_tomorrow_available_gold);
            }

            // Each reward's hint and value are shown only for a count above zero and hidden
            // otherwise. All three counts use the gold_coins_count format, e.g. 30 is passed in as
            // the string "30".
            if (userSignInfo.getCoin() > 0) {
                mTxtGoldCoinsHint.setVisibility(View.VISIBLE);
                mTxtGoldCoins.setVisibility(View.VISIBLE);
                mTxtGoldCoins.setText(String.format(getString(R.string.gold_coins_count), userSignInfo.getCoin() + ""));
            } else {
                mTxtGoldCoinsHint.setVisibility(View.GONE);
                mTxtGoldCoins.setVisibility(View.GONE);
            }

            if (userSignInfo.getDayTicket() > 0) {
                mTxtRecommendTicketHint.setVisibility(View.VISIBLE);
                mTxtRecommendTicket.setVisibility(View.VISIBLE);
                mTxtRecommendTicket.setText(String.format(getString(R.string.gold_coins_count), userSignInfo.getDayTicket() + ""));
            } else {
                mTxtRecommendTicketHint.setVisibility(View.GONE);
                mTxtRecommendTicket.setVisibility(View.GONE);
            }
            if (userSignInfo.getMonthTicket() > 0) {
                mTxtMonthTicketHint.setVisibility(View.VISIBLE);
                mTxtMonthTicket.setVisibility(View.VISIBLE);
                mTxtMonthTicket.setText(String.format(getString(R.string.gold_coins_count), userSignInfo.getMonthTicket() + ""));
            } else {
                mTxtMonthTicketHint.setVisibility(View.GONE);
                mTxtMonthTicket.setVisibility(View.GONE);
            }
        } else {
            new MessageDialog(getActivity()).setMessage(userSignInfo.message).show();
        }
    }

    @Override
    public void showBookShelves(List<BookShelf> books) {
        // A page shorter than pageSize, including an empty one, ends this chain; a full page asks
        // for the next one with localPage advanced.
        if (books.size() == 0) {
            //如果为0，上拉加载更多则为done
            localListEnd = true;
        } else {
            if (books.size() < pageSize) {
                localListEnd = true;
            } else {
                localListEnd = false;
            }
        }
        syncShelves(books);
        if (!localListEnd) {
            //有网加载更多userInfo书架收藏的书刊
            localPage++;
            // The next page is requested only after this page has been merged into the store.
            presenter.loadBookShelf(UserLogin.getUserLogin().getUserId(), localPage, pageSize);
        } else {
            // Each chain checks both flags, so only the one that finishes second triggers the
            // rebuild.
            if (remoteListEnd && localListEnd) {
                loadLocalShelves();
            }
        }
    }

    @Override
    public void showRemoveResult(BaseBean baseBean, int position) {
        // Status 200 removes the row locally; otherwise the message is shown and the row stays.
        if (baseBean.status == 200) {
            removeShelf(position, null);
        } else {
            new MessageDialog(getAppContext()).setMessage(baseBean.message).show();
        }
    }

    @Override
    public void showMoreBookShelves(List<BookShelf> books) {
        // Same paging rule as showBookShelves, applied to remotePage and loadMoreBookShelf.
        if (books.size() == 0) {
            remoteListEnd = true;
        } else {
            //如果小于pagesize,则加载更多结束
            if (books.size() < pageSize) {
                remoteListEnd = true;
            } else {
                remoteListEnd = false;
            }
        }
        syncShelves(books);
        if (!remoteListEnd) {
            remotePage++;
            presenter.loadMoreBookShelf(UserLogin.getUserLogin().getUserId(), remotePage, pageSize);
        } else {
            if (remoteListEnd && localListEnd) {
                loadLocalShelves();
            }
        }
    }

    @Override
    public void showCancelResult(UserBookShelfCancel cancel, int position, BookShelf bookShelf) {
        // Same handling as showRemoveResult, for the cancel request.
        if (cancel.status == 200) {
            removeShelf(position, bookShelf);
        } else {
            new MessageDialog(getAppContext()).setMessage(cancel.message).show();
        }
    }

    @Override
    public void showRecommendBooks(final List<BookShelf> books) {
        // Each recommended book is marked local and saved, so loadLocalShelves can put up to three
        // of them in the init list; an empty answer only sets the empty view.
        if (books.size() > 0) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (BookShelf book : books) {
                        book.setLocal(true);
                        BookShelfStore.getInstance().saveBookShelf(String.valueOf(book.getBookId()), book);
                    }
                    // The first-launch flag is cleared once the recommendations are stored.
                    AppSettingsStore.getInstance().setFirstLaunchBookShelf(false);
                    //本地展示书架
                    loadLocalShelves();
                }
            });
        } else {
            bookShelfAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_no_bookshelf, null));
        }
    }

    /**
     * 获取我的推荐
     */
    private void loadBookShelf() {
        // Logged-in users get the two paged requests; other users get the store cleared and
        // refilled with recommended books.
        if (UserLogin.hasLogin()) {
            loadRemoteShelves();
            showViews(layoutTitleBookshelf);
        } else {
            hideViews(layoutTitleBookshelf);
            //显示本地书籍
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BookShelfStore.getInstance().clearBookShelves();
                    // The sex comes from settings as a number string; the second argument is "0"
                    // in both places this request is made.
                    presenter.loadRecommendBooks(String.valueOf(AppSettingsStore.getInstance().getUserChooseSex()), String.valueOf(0));
                }
            });
        }
    }

    /**
     * 刷新签到信息
     */
    private void refreshSignInfo() {
        // Without login or network, the header resets to " 00 " days, the sign icon and the
        // not-logged-in view, and no request is sent.
        if (UserLogin.hasLogin() && NetworkUtils2.getInstance().isConnected(getActivity())) {
            mSignCoinLayout.setVisibility(View.VISIBLE);
            mSignNoLogin.setVisibility(View.GONE);
            presenter.loadSignInfo(UserLogin.getUserLogin().getUserId());
        } else {
            mTxtTodaySign.setText(" 00 ");
            mTxtSignIcon.setVisibility(View.VISIBLE);
            mTxtAlreadySignIcon.setVisibility(View.GONE);
            mSignCoinLayout.setVisibility(View.GONE);
            mSignNoLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载用户UserInfo书架收藏的书籍
     */
    private void loadRemoteShelves() {
        // Both chains restart from page 1 with cleared end flags; otherwise a flag left from an
        // earlier load would let the first answer trigger the rebuild too early.
        remoteListEnd = false;
        localListEnd = false;
        remotePage = 1;
        localPage = 1;
        if (NetworkUtils2.getInstance().isConnected(getActivity())) {
            setRefreshing(true);
            if (UserLogin.hasLogin()) {
                //加载全部muserInfo的书籍后，再匹配到本地
                presenter.loadMoreBookShelf(UserLogin.getUserLogin().getUserId(), remotePage, pageSize);
                // 查询用户的书籍,与上面出来的书籍比较，云端的添加到本地
                presenter.loadBookShelf(UserLogin.getUserLogin().getUserId(), localPage, pageSize);
            } else {
                // Without login or network, the lists are built from whatever is stored.
                loadLocalShelves();
            }
        } else {
            loadLocalShelves();
        }
    }

    /**
     * 获取本地的，且排序
     */
    private void loadLocalShelves() {
        setRefreshing(false);
        // Resetting dataLoaded lets the next sticky event from another screen start one more load.
        dataLoaded = false;
        allShelves = new ArrayList<BookShelf>();
        localShelves = null;
        remoteShelves = null;
        initShelves = null;
        //先清空数据，再重新加载排序
        bookShelfAdapter.getData().clear();
        bookShelfAdapter.notifyDataSetChanged();
        bookInitAdapter.getData().clear();
        bookInitAdapter.notifyDataSetChanged();
        // runOnUiThread runs this at once when called on the UI thread; otherwise it is queued
        // there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<File> files = FileUtils.getInstance().listFilesRecursive(StoragePaths.bookShelfDir);
                if (files != null && files.size() > 0) {
                    for (int i = 0; i < files.size(); i++) {
                        // Only files longer than 50 are parsed; shorter ones are skipped.
                        if (files.get(i).length() > 50) {
                            String content = FileUtils.getInstance().readFileToString(files.get(i));
                            Type token = new TypeToken<BookShelf>() {
                            }.getType();
                            BookShelf bookShelf = new Gson().fromJson(content, token);
                            if (allShelves == null) {
                                allShelves = new ArrayList<BookShelf>();
                            }
                            // A record without a rank gets its position in the file listing plus
                            // one and is saved, so later loads keep that order. Example: the third
                            // file listed, with rank 0, gets rank 3.
                            if (bookShelf.getLocalRank() == 0) {
                                //不是第一次，进到阅读页后，阅读页回传的bookshef 均是有local_rank的，
                                bookShelf.setLocalRank(i + 1);
                                BookShelfStore.getInstance().saveBookShelf(String.valueOf(bookShelf.getBookId()), bookShelf);
                            }
                            allShelves.add(bookShelf);
                        }
                    }
                    // Records with equal ranks keep their file-listing order, as Collections.sort
                    // is stable.
                    Collections.sort(allShelves, new LocalRankComparator());
                }
                localShelves = new ArrayList<BookShelf>();
                remoteShelves = new ArrayList<BookShelf>();

                // With no stored records, both adapters stay cleared and no title visibility
                // changes.
                if (allShelves != null && allShelves.size() > 0) {
                    //把muserInfo的书籍区分开来
                    for (int i = 0; i < allShelves.size(); i++) {
                        if (allShelves.get(i).isLocal()) {
                            localShelves.add(allShelves.get(i));
                        } else {
                            remoteShelves.add(allShelves.get(i));
                        }
                    }
                    if (localShelves.size() > 3) {
                        // The init list holds at most the first three local books by rank; any
                        // further local books are not shown.
                        initShelves = localShelves.subList(0, 3);
                    } else {
                        initShelves = localShelves;
                    }
                    bookInitAdapter.addData(initShelves);
                    // An empty init list hides its title; loadMoreEnd(true) asks the adapter to
                    // hide its end footer.
                    if (initShelves.size() == 0) {
                        bookInitAdapter.loadMoreEnd();
                        hideViews(layoutTitleInitBookshelf);
                    } else {
                        showViews(layoutTitleInitBookshelf);
                        bookInitAdapter.loadMoreEnd(true);
                    }
                    if (remoteShelves.size() > 0) {
                        showViews(layoutTitleBookshelf);
                    } else {
                        hideViews(layoutTitleBookshelf);
                    }
                    bookShelfAdapter.addData(remoteShelves);
                    // The main shelf is marked fully loaded, because paging has already finished
                    // before this rebuild.
                    bookShelfAdapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * 添加收藏
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAddBookShelfEvent(AddBookShelf addBookShelf) {
        // Shelf additions, reader exits, deletions and book-update pushes share one rule. They
        // load once if dataLoaded is false, then set it and remove the sticky event so it is
        // handled only once.
        if (addBookShelf == AddBookShelf.SUCCEED) {
            if (!dataLoaded) {
                loadBookShelf();
            }
            dataLoaded = true;
            EventBus.getDefault().removeStickyEvent(addBookShelf);
        }
    }

    /**
     * 阅读页接口错误提示，回退
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onExistRead(ExistRead exist) {
        if (exist == ExistRead.SUCCEED) {
            if (!dataLoaded) {
                loadBookShelf();
            }
            dataLoaded = true;
            //把事件取消，使其只执行一次
            EventBus.getDefault().removeStickyEvent(exist);
        }
    }

    /**
     * 书城点击性别
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookStoreSwitchSex(BookStoreSwitchSex storeSwitchSex) {
        //重新获取数据
        handler.sendEmptyMessageDelayed(100, 0);
        //把事件取消，使其只执行一次
        EventBus.getDefault().removeStickyEvent(storeSwitchSex);
    }

    /**
     * 签到
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSignEvent(SignEvent signEvent) {
        // A successful sign-in reloads only the sign header.
        if (signEvent == signEvent.SUCCEED) {
            refreshSignInfo();
            EventBus.getDefault().removeStickyEvent(signEvent);
        }
    }

    @OnClick(R.id.layout_base_sign)
    public void onClickSign() {
        // Logged-in users open the task web page; other users are sent to the main activity with
        // selectTab 0.
        if (UserLogin.hasLogin()) {
            ActivityNavigator.getInstance().openWebView(getActivity(), null,
                    WebUrls.getTaskUrl(), String.valueOf(true), null);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("selectTab", 0);
            ActivityNavigator.getInstance().startActivityByName((Context) getActivity(),
                    ClassNameUtils.getInstance().getClassName(MainActivityNew.class), map);
        }
    }

    @OnClick(R.id.txt_already_sign_icon)
    public void onClickSigned() {
        // Opens the same task page as onClickSign, but without a login check.
        ActivityNavigator.getInstance().openWebView(getActivity(), null,
                WebUrls.getTaskUrl(), String.valueOf(true), null);
    }

    /**
     * 书架遮罩层说明
     */
    private void showMaskGuide() {
        // MaskManager gets the masks in list order, sign first and then skid, under the given key.
        View skid = View.inflate(getActivity(), R.layout.mask_book_shelf_skid, null);
        View sign = View.inflate(getActivity(), R.layout.mask_book_shelf_sign, null);
        List<View> maskList = new ArrayList<>();
        maskList.add(sign);
        maskList.add(skid);
        MaskManager.getInstance().tryShowStepMasks(getActivity(),
                "mask_BookShelfFragment200", maskList);
    }

    /**
     * False after each rebuild in loadLocalShelves, and set true by the sticky-event handlers once
     * they have started a load, so repeated events wait for the next rebuild.
     */
    private boolean dataLoaded = false;

    /**
     * 删除书籍成功，书架在未点击
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteBookShelfSuccess(DeleteBookShelfEnum shelf) {
        if (DeleteBookShelfEnum.SUCCEED == shelf) {
            if (!dataLoaded) {
                loadBookShelf();
            }
            dataLoaded = true;
            EventBus.getDefault().removeStickyEvent(shelf);
        }
    }

    /**
     * 阅读页排序
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateBookShelfSort(BookShelfSortEnum sucess) {
        // Posted from the reader; this moves the last opened row to the top.
        if (BookShelfSortEnum.SUCCESS == sucess) {
            sortShelves();
            EventBus.getDefault().removeStickyEvent(sucess);
        }
    }


    /**
     * userInfo状态，进书架页面后，可以保证要加载一次，但是后续要注意，不要多次刷新
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserState(UserState userState) {
        // This event is not removed, so it arrives again on each onStart; dataLoaded keeps those
        // deliveries from refreshing again before the next rebuild.
        if (userState == UserState.LOGIN || userState == UserState.EXIST) {
            //和删除书籍冲突的判断
            if (!dataLoaded) {
                onRefresh();
            }
            dataLoaded = true;
        }
    }

    /**
     * 书籍更新
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPushBookUpdate(PushMsgType msgType) {
        if (PushMsgType.PUSH_MSG_BOOK_UPDATE == msgType) {
            if (!dataLoaded) {
                loadBookShelf();
            }
            dataLoaded = true;
            EventBus.getDefault().removeStickyEvent(msgType);
        }
    }

    private static class ShelfHandler extends Handler {
        /**
         * Held weakly, so a queued message does not keep the fragment alive.
         */
        private final WeakReference<BookShelfFragment> bookShelfFragmentWeakReference;

        public ShelfHandler(BookShelfFragment fragment) {
            bookShelfFragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BookShelfFragment fragment = bookShelfFragmentWeakReference.get();
            if (fragment != null) {
                // A null handler field means onDestroy has run, so the message is dropped.
                if (fragment.handler != null) {
                    // 100 is the only message used; onBookStoreSwitchSex sends it with no delay.
                    if (msg.what == 100) {
                        fragment.reloadData();
                    }
                }
            }
        }
    }
}
