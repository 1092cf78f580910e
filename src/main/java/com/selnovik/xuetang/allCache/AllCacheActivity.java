/*
 * Lets the reader choose how many chapters to buy and cache in one batch, counted from a stored
 * chapter position, and shows the cost in read tickets and coins. initData resolves the book from
 * the Intent, builds the option list and asks the presenter for the user's coins and discount.
 * When showCoinAndSaleLimit receives that reply, it preselects the first option, which fills
 * selectedChapters and runs the price calculation. Grid clicks and the plus and minus buttons
 * recompute selectedChapters and the totals. onRightNowCache sends the batch purchase;
 * showBatchConsume then posts the chapter ids over EventBus, opens the reader and closes this
 * screen.
 */
package com.selnovik.xuetang.allCache;

import android.graphics.Paint;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.bookDetail.AddBookShelf;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.bookShelf.BookShelf;
import com.selnovik.xuetang.dataStore.BookFileStore;
import com.selnovik.xuetang.dataStore.ReadConfigStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.read.BookChapter;
import com.selnovik.xuetang.read.UserAutoCreate;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.SignInDialog;
import com.selnovik.xuetang.webView.WebUrls;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class AllCacheActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener
        ,AllCacheContract.View2 {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.saleCoin)
    TextView mSaleCoin;
    @Bind(R.id.saleReadTicket)
    TextView mSaleReadTicket;
    @Bind(R.id.userCoin)
    TextView mUserCoin;
    @Bind(R.id.consumeGoldNum)
    TextView mConsumeGoldNum;
    @Bind(R.id.rightNowCache)
    TextView mRightNowCache;
    @Bind(R.id.vipLevel)
    TextView mVipLevel;
    @Bind(R.id.layoutPay)
    LinearLayout mLayoutPay;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.consumeReadTicket)
    TextView mConsumeReadTicket;
    @Bind(R.id.goRecharge)
    TextView mGoRecharge;
    @Bind(R.id.sale_operation)
    TextView mSaleOperation;
    @Bind(R.id.layout_operation_free)
    RelativeLayout mLayoutOperationFree;

    /**
     * This is the book's full chapter list as read from BookFileStore. selectedChapters is always
     * a subList view into it that starts at cachedCount.
     */
    private List<BookChapter> chapters;
    /**
     * This is the grid's backing list. The adapter is given this same list, so edits made here
     * show up after a notify call.
     */
    private List<CacheChapter> cacheChapters = new ArrayList<>();
    @Inject
    AllCachePresenter presenter;
    private int bookId;
    private BookShelf bookShelf;
    private BookDetail bookDetail;
    private String bookName;
    /**
     * This index is element 0 of ReadConfigStore's chapter position. Chapters before it are left
     * out of every selection, and chapterCount counts the chapters from this index to the end.
     */
    private int cachedCount;
    private int chapterCount;
    /**
     * The percentage that calculatePrice applies: the server's sale value during an activity sale,
     * and 100 otherwise.
     */
    private int salePercent;
    private CacheChapterAdapter chapterAdapter;
    /**
     * These are running totals that updatePriceView only adds to, so every caller resets the two
     * price totals to zero before calling it.
     */
    private int totalChapterPrice ;
    private int totalCoinCost ;
    private int discountAmount ;
    private UserCoinAndSaleLimit userCoinLimit;
    /**
     * Stays null until selectChapter or a plus or minus click assigns it. onRightNowCache and
     * showBatchConsume read its size.
     */
    private List<BookChapter> selectedChapters=null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_cache;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerAllCacheComponent.builder().baseComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initData() {
        presenter.attachView(this);
        // When both extras are present, the shelf entry decides bookId and bookName. Both objects
        // are still stored, and showBatchConsume checks each one.
        bookShelf = (BookShelf) getIntent().getSerializableExtra("bookShelf");
        bookDetail = (BookDetail) getIntent().getSerializableExtra("bookDetail");
        if (bookShelf != null) {
            // BookShelf holds the id as a string, so it is parsed here; a non-numeric id throws
            // NumberFormatException.
            bookId = Integer.parseInt(bookShelf.getBookId());
            bookName = bookShelf.getBookName();
        } else if (bookDetail != null) {
            bookId = bookDetail.getBookId();
            bookName = bookDetail.getBookName();
        }
        initChapters();
        // The reply comes back through showCoinAndSaleLimit, and that is where the first pricing
        // happens.
        requestCoinInfo();
    }

    private void initChapters() {
        chapters = BookFileStore.getInstance().readChapterList(String.valueOf(bookId));
        // Example: 120 stored chapters with a position of 20 give cachedCount 20 and chapterCount
        // 100.
        cachedCount = ReadConfigStore.getInstance().getChapterPosition(String.valueOf(bookId))[0];
        chapterCount = chapters.size() - cachedCount;
        // Arrays.asList returns a fixed-size list backed by the array, so set works but add or
        // remove would throw. Only the last label is replaced, and it becomes the remaining count.
        List<String> strings = Arrays.asList(getResources().getStringArray(R.array.all_cache_chapter_num));
        strings.set(strings.size() - 1, String.valueOf(chapterCount));
        for (int i = 0; i < strings.size(); i++) {
            CacheChapter chapter = new CacheChapter();
            chapter.setChapterNum(strings.get(i));
            chapter.setId(String.valueOf(i));
            chapter.setBookId(bookId);
            cacheChapters.add(chapter);
        }

        // Options that are too large for the remaining count are dropped. Index 2 is removed
        // before index 1 so that the first removal does not shift the second; this needs at least
        // three entries. For chapterCount 30, the second and third entries are removed. At 10 or
        // fewer, entry 0 is also relabelled with the remaining count. The ids set above keep the
        // original indices, so after a removal the ids and positions no longer match.
        if (chapterCount > 50 && chapterCount <= 100) {
            cacheChapters.remove(2);
        } else if (chapterCount > 10 && chapterCount <= 50) {
            cacheChapters.remove(2);
            cacheChapters.remove(1);
        } else if (chapterCount <= 10) {
            cacheChapters.remove(2);
            cacheChapters.remove(1);
            cacheChapters.get(0).setChapterNum(String.valueOf(chapterCount));
        }
    }

    @Override
    protected void initView() {
        initToolbar(mToolbar, true, bookName);
        // The adapter starts with no data and is then handed cacheChapters itself, so selection
        // flags and label edits on that list show after notify calls.
        chapterAdapter = new CacheChapterAdapter(null);
        mRecyclerView.setAdapter(chapterAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        chapterAdapter.setNewData(cacheChapters);
        chapterAdapter.setOnItemClickListener(this);
        chapterAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void showContent() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectChapter(position);
    }

    /**
     * Highlighting is matched by id rather than by position, because removed options leave ids and
     * positions out of step.
     */
    private void selectChapter(int position) {
        cacheChapters.get(position).setSelected(true);
        totalChapterPrice = 0;
        totalCoinCost =0;
        CacheChapter chapter = (CacheChapter) chapterAdapter.getData().get(position);
        for (int i = 0; i < cacheChapters.size(); i++) {
            if (cacheChapters.get(i).id.equals(chapter.id)) {
                cacheChapters.get(i).setSelected(true);
            } else {
                cacheChapters.get(i).setSelected(false);
            }
        }
        chapterAdapter.notifyDataSetChanged();

        // The range is chosen by position within the chapterCount bucket. Example: chapterCount 70
        // at position 1 gives subList(cachedCount, cachedCount + 50). For 10 or fewer chapters,
        // only position 0 assigns a range, and that range covers every remaining chapter.
        if (chapterCount <= 10) {
            if (position == 0) {
                selectedChapters = chapters.subList(cachedCount, chapters.size());
            }
        } else if (chapterCount > 10 && chapterCount <= 50) {
            if (position == 0) {
                selectedChapters = chapters.subList(cachedCount, cachedCount + 10);
            } else if (position == 1) {
                selectedChapters = chapters.subList(cachedCount, chapters.size());
            }
        } else if (chapterCount > 50 && chapterCount <= 100) {
            if (position == 0) {
                selectedChapters = chapters.subList(cachedCount, cachedCount + 10);
            } else if (position == 1) {
                selectedChapters = chapters.subList(cachedCount, cachedCount + 50);
            } else if (position == 2) {
                selectedChapters = chapters.subList(cachedCount, chapters.size());
            }
        } else if (chapterCount > 100) {
            if (position == 0) {
                selectedChapters = chapters.subList(cachedCount, cachedCount+10);
            } else if (position == 1) {
                selectedChapters = chapters.subList(cachedCount, cachedCount+50);
            } else if (position == 2) {
                selectedChapters = chapters.subList(cachedCount, cachedCount+100);
            } else if (position == 3) {
                selectedChapters = chapters.subList(cachedCount, chapters.size());
            }
        }
        // updatePriceView reads userCoinLimit, which is set by showCoinAndSaleLimit.
        updatePriceView(salePercent);
    }

    /**
     * Child clicks come from the plus and minus icons, which the adapter shows only on the first
     * row. The count being edited is always the label of option 0.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        totalChapterPrice = 0;
        totalCoinCost =0;
        for (int i = 0; i < cacheChapters.size(); i++) {
            if (position == i ) {
                cacheChapters.get(i).setSelected(true);
            }else{
                cacheChapters.get(i).setSelected(false);
            }
        }
        chapterAdapter.notifyDataSetChanged();
        switch (view.getId()) {
            case R.id.add:
                int chapterNum = Integer.parseInt(cacheChapters.get(0).chapterNum);
                // The count stays within 1 to chapterCount. Example: a label of 10 with 40
                // chapters remaining becomes 11 and selects subList(cachedCount, cachedCount +
                // 11). At either bound, nothing is re-priced.
                if (chapterNum < chapterCount) {
                    chapterNum++;
                    cacheChapters.get(0).setChapterNum(String.valueOf(chapterNum));
                    selectedChapters = chapters.subList(cachedCount, cachedCount + chapterNum);
                    updatePriceView(salePercent);
                    chapterAdapter.notifyItemChanged(0);
                }
                break;
            case R.id.less:
                chapterNum = Integer.parseInt(cacheChapters.get(0).chapterNum);
                if (chapterNum > 1) {
                    chapterNum--;
                    cacheChapters.get(0).setChapterNum(String.valueOf(chapterNum));
                    selectedChapters = chapters.subList(cachedCount, cachedCount + chapterNum);
                    updatePriceView(salePercent);
                    chapterAdapter.notifyItemChanged(0);
                }
                break;
        }

    }
    /**
     * desc:向服务器请求用户的金币数和书币折扣
     */
    public void requestCoinInfo(){
        presenter.loadUserCoinAndSaleLimit(UserLogin.getUserLogin().getUserId(),
                String.valueOf(bookId));
    }

    /**
     * Computes the coin price for one chapter: words times the per-thousand-word price, divided by
     * 1000, then scaled by salePercent / 100. Rounding mode 0 is BigDecimal.ROUND_UP, so each
     * division rounds any fraction away from zero. Example: 2500 words at price 3 gives 7.5, which
     * becomes 8; 8 at 85 percent gives 6.8, which becomes 7. The products are computed in int
     * before being wrapped in BigDecimal, so they wrap past Integer.MAX_VALUE.
     */
    public static int calculatePrice(int wordsCount, int price, int salePercent) {
        BigDecimal sumPrice = new BigDecimal(wordsCount * price).divide(new BigDecimal(1000), 0, 0);

        BigDecimal salePrice = new BigDecimal(sumPrice.intValue() * salePercent);
        sumPrice = salePrice.divide(new BigDecimal(100), 0, 0);
        return sumPrice.intValue();
    }

    /**
     * Read tickets pay for whole chapters. An unconsumed chapter is paid with tickets when the
     * remaining tickets cover its price. Otherwise, its list price is added to totalChapterPrice
     * and its discounted coin price to totalCoinCost. A later, cheaper chapter can still use
     * leftover tickets. Example: with 25 tickets and three chapters priced 10, the first two use
     * 20 tickets and the third is charged in coins.
     */
    private void updatePriceView(int salePercent) {
        int ticket = Integer.parseInt(userCoinLimit.readTicket);
        for (int i = 0; i < selectedChapters.size(); i++) {
            //判断章节是否已经缓存
            if (!selectedChapters.get(i).isHasConsume()) {
                //如果阅读券大于章节价格，则使用阅读劵阅读
                if (ticket >= selectedChapters.get(i).getChapterPrice()) {
                    ticket = ticket - selectedChapters.get(i).getChapterPrice();
                } else {
                    totalChapterPrice += selectedChapters.get(i).getChapterPrice();
                    totalCoinCost += calculatePrice(selectedChapters.get(i).getWords(), userCoinLimit.wordsPrice, salePercent);
                }
            }
        }
        //这是这次缓存优惠的总金额
        discountAmount = totalChapterPrice - totalCoinCost;
        //这是优惠的显示文字
        mSaleOperation.setText(String.format(getResources().getString(R.string.recharge_record_sale), discountAmount));

        //判断是否是活动优惠
        if (userCoinLimit.isActivitySale) {
            // During an activity sale, a fixed text replaces the discount amount, the VIP level is
            // struck through and the free-operation block is hidden.
            mSaleCoin.setText(R.string.offer_vip_discount_is_not_superimposed);
            mVipLevel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
            hideViews(mLayoutOperationFree);
        } else {
            mSaleCoin.setText(String.format(getResources().getString(R.string.recharge_record_sale), discountAmount));
            showViews(mLayoutOperationFree);
        }

        // When the coin cost is more than the user's coin balance, the recharge button replaces
        // the cache button.
        if (totalCoinCost > Integer.parseInt(userCoinLimit.coin)) {
            showViews(mGoRecharge);
            hideViews(mRightNowCache);
            mConsumeGoldNum.setText(getResources().getString(R.string.go_recharge));

        } else {
            hideViews(mGoRecharge);
            showViews(mRightNowCache);
            // A ticket count still equal to the starting readTicket means no tickets were spent.
            // That check chooses between the coin-only display and the mixed display. The number
            // of tickets shown as spent is readTicket minus the tickets left.
            if (totalChapterPrice != 0) {
                //全都书币
                if (ticket == Integer.parseInt(userCoinLimit.readTicket)) {
                    mConsumeGoldNum.setText(String.format(getResources().getString(R.string.recharge_record_coin_num), totalCoinCost));
                } else {
                    if (totalChapterPrice == 0) {
                        //全部阅读券
                        showViews(mConsumeReadTicket);
                        hideViews(mConsumeGoldNum);
                        mConsumeReadTicket.setText(String.format(getResources().getString(R.string.recharge_record_ticket_num),
                                Integer.parseInt(userCoinLimit.readTicket) - ticket));
                    } else {
                        showViews(mConsumeGoldNum, mConsumeReadTicket);
                        //部分书币部分阅读券
                        mConsumeReadTicket.setText(String.format(getResources().getString(R.string.recharge_record_ticket_num_add),
                                Integer.parseInt(userCoinLimit.readTicket) - ticket));
                        mConsumeGoldNum.setText(String.format(getResources().getString(R.string.recharge_record_coin_num), totalCoinCost));
                    }
                }
            } else {
                // There is no coin cost in this branch: either nothing needed paying, which is
                // shown as 0 coins, or tickets covered every chapter.
                if (ticket == Integer.parseInt(userCoinLimit.readTicket)) {
                    showViews(mConsumeGoldNum);
                    hideViews(mConsumeReadTicket);
                    mConsumeGoldNum.setText(String.format(getResources().getString(R.string.recharge_record_coin_num), 0));
                } else {
                    if (totalChapterPrice == 0) {
                        //全部阅读券
                        showViews(mConsumeReadTicket);
                        hideViews(mConsumeGoldNum);
                        mConsumeReadTicket.setText(String.format(getResources().getString(R.string.recharge_record_ticket_num),
                                Integer.parseInt(userCoinLimit.readTicket) - ticket));
                    } else {
                        //部分书币部分阅读券
                        showViews(mConsumeGoldNum, mConsumeReadTicket);
                        mConsumeReadTicket.setText(String.format(getResources().getString(R.string.recharge_record_ticket_num_add),
                                Integer.parseInt(userCoinLimit.readTicket) - ticket));
                        mConsumeGoldNum.setText(String.format(getResources().getString(R.string.recharge_record_coin_num), totalCoinCost));
                    }
                }

            }

        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The buying item is handled here and reported as consumed by returning true; other items
        // go to the superclass.
        switch (item.getItemId()) {
            case R.id.buying:
                SignInDialog dialog = SignInDialog.create(this);
                dialog.setTitleText(getResources().getString(R.string.buy_des));
                dialog.setMessageText(getResources().getString(R.string.buy_tip));
                dialog.show();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_all_cache, menu);
        return true;
    }

    @OnClick(R.id.rightNowCache)
    public void onRightNowCache() {
        // Requests the server's auto-create flag and stores true locally without waiting. When a
        // 200 reply arrives, showAutoCreate replaces that value with the server's.
        presenter.loadUserAutoCreate(UserLogin.getUserLogin().getUserId(),
                String.valueOf(bookId));

        ReadConfigStore.getInstance().setUserAutoCreate(String.valueOf(bookId), true);
        // The batch starts at the chapter at index cachedCount and spans selectedChapters.size()
        // chapters. This matches every selection, because each subList begins at cachedCount.
        // chapters must have an element at cachedCount.
        int cid = chapters.get(cachedCount).getChapterId();
        presenter.batchConsumeChapters(UserLogin.getUserLogin().getUserId(),String.valueOf(bookId)
                ,String.valueOf(cid),String.valueOf(selectedChapters.size()));

    }

    @OnClick(R.id.goRecharge)
    public void onGoRecharge() {
        ActivityNavigator.getInstance().openWebView(this, getResources().getString(R.string.recharge), WebUrls.getChargeUrl(),null);
    }

    @Override
    public void showEmpty() {
        // The message appears only when the device is not on Wi-Fi.
        if(!NetworkUtils2.getInstance().isWifi(this)){
            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.no_wifi))
                    .show();
        }
    }

    @Override
    public void showCoinAndSaleLimit(UserCoinAndSaleLimit b) {
        // A reply with any other status is ignored, which leaves userCoinLimit unset and no option
        // priced.
        if(b.status==200){
            userCoinLimit = b;
            mSaleCoin.setText(String.format(getResources().getString(
                    R.string.recharge_record_sale), 0));
            mSaleReadTicket.setText(String.format(getResources().getString(
                    R.string.recharge_record_ticket_num), Integer.parseInt(b.readTicket)));
            mUserCoin.setText(String.format(getResources().getString(
                    R.string.recharge_record_coin_num), Integer.parseInt(b.coin)));
            mVipLevel.setText(getString(R.string.sale_free) + "(" + b.level + ")");
            mConsumeGoldNum.setText(String.format(getResources().getString(R.string.recharge_record_coin_num), 0));
            // Outside an activity sale the percentage is 100, so calculatePrice returns the
            // undiscounted per-word price.
            if (b.isActivitySale) {
                salePercent = Integer.parseInt(b.sale);
            } else {
                salePercent = 100;
            }
            // Preselects the first option so the price area is filled as soon as the balance is
            // known.
            selectChapter(0);
        }
    }

    @Override
    public void showBatchConsume(BaseBean b) {
        if(b.status==200){
            // Joins the selected chapter ids with commas; for example, 101, 102 and 103 become
            // "101,102,103".
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < selectedChapters.size(); i++) {
                if (i == (selectedChapters.size() - 1)) {
                    stringBuffer.append(selectedChapters.get(i).getChapterId());
                } else {
                    stringBuffer.append(selectedChapters.get(i).getChapterId() + ",");
                }
            }
            String chapterIds = stringBuffer.toString();
            org.greenrobot.eventbus.EventBus.getDefault().post(AddBookShelf.SUCCEED);
            // The event is posted sticky, so a subscriber that registers after this post still
            // receives the latest CacheKey.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CacheKey(chapterIds));
            if (bookDetail != null) {
                // The stored page index is made zero-based, and 0 stays 0. If both extras were
                // supplied, the reader is opened twice.
                ActivityNavigator.getInstance().openReader(this, null, bookDetail, bookDetail.getBookPageIndex() == 0 ? 0 : bookDetail.getBookPageIndex()-1, "AllCacheActivity");
            }
            if (bookShelf != null) {
                ActivityNavigator.getInstance().openReader(this, bookShelf, null, bookShelf.getBookPageIndex() == 0 ? 0 : bookShelf.getBookPageIndex()-1, "AllCacheActivity");
            }
            finish();
        }
    }

    @Override
    public void showAutoCreate(UserAutoCreate b) {
        if(b.status==200){
            if(b.isIsCreate()){
                ReadConfigStore.getInstance().setUserAutoCreate(String.valueOf(bookId), true);
            }else{
                ReadConfigStore.getInstance().setUserAutoCreate(String.valueOf(bookId), false);
            }
        }
    }
}
