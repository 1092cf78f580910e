/*
 * Lets the user buy a run of the book's chapters in one go, starting from the chapter reading last
 * reached. initData takes the book from a BookShelfModel or BookDetailModel extra. It builds
 * chapter-count options from the cached chapter list and read progress, and asks
 * WelfareCenterPresenter for the user's balance and discounts. Clicks are ignored and the buy
 * button stays disabled until that reply arrives; the reply then selects the first option. Every
 * selection sets selectedChapters and reruns updatePrice, which fills the price lines and shows
 * either the buy or the recharge button. On a successful purchase, the bought chapter ids are
 * posted on the bus and the reader opens.
 */
package com.selnovik.xuetang.book.component.activity.cache;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.AllCacheModel;
import com.selnovik.xuetang.book.component.activity.model.BookChapterModel;
import com.selnovik.xuetang.book.component.activity.model.BookDetailModel;
import com.selnovik.xuetang.book.component.activity.model.BookShelfModel;
import com.selnovik.xuetang.book.component.activity.model.CacheChapterModel;
import com.selnovik.xuetang.book.component.activity.model.UserAutoCreateModel;
import com.selnovik.xuetang.book.component.activity.model.UserCoinAndSaleLimitModel;
import com.selnovik.xuetang.book.component.adapter.CacheChapterAdapter;
import com.selnovik.xuetang.book.component.data.BookCacheManager;
import com.selnovik.xuetang.book.component.data.BookRouter;
import com.selnovik.xuetang.book.component.data.ReadProgressStore;
import com.selnovik.xuetang.book.component.databinding.ComponentBookActivityAllCacheBinding;
import com.selnovik.xuetang.book.component.dialog.BuyTipDialog;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.PermissionRequester;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 全本购买
 *
 */

public class AllCacheActivity extends BaseAppActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, WelfareCenterContract.WelfareCenterView {

    WelfareCenterPresenter presenter;
    private ComponentBookActivityAllCacheBinding binding;
    private CacheChapterAdapter chapterAdapter;
    //章节选择范围
    private List<CacheChapterModel> chapterOptions = new ArrayList<>();
    /**
     * chapters is the book's full cached chapter list. selectedChapters is a subList view of it
     * beginning at startIndex, and stays null until the first selection.
     */
    private List<BookChapterModel> chapters, selectedChapters = null;
    private int bookId;
    private String bookName;
    private int chapterCount;
    /**
     * Reset to 0 on each click, then set by updatePrice to the original price total, including
     * ticket-covered chapters.
     */
    private int selectedCount;
    /**
     * Balance, tickets and discount settings from the server. It stays null until
     * showUserCoinAndSaleLimit receives status 200, and the click handlers return early while it
     * is null.
     */
    private UserCoinAndSaleLimitModel saleLimit;
    //缓存开始 序号
    private int startIndex;
    /**
     * Final amount to pay after tickets and discounts, as computed by updatePrice; it is also sent
     * as the price in the purchase event.
     */
    private int payPrice;
    private BookShelfModel bookShelf;
    private BookDetailModel bookDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The storage permission is requested before super.onCreate. If it is denied, a message is
        // shown and the activity finishes; a grant needs no action.
        PermissionRequester.getInstance().request(this, new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedPermissions) {

            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                new MessageDialog(AllCacheActivity.this).setMessage(AllCacheActivity.this.getString(R.string.component_my_get_permission_write)).show();
                AllCacheActivity.this.finish();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.component_book_activity_all_cache);
    }

    @Override
    protected void initData() {
        showLoading();
        presenter = new WelfareCenterPresenter(this);
        presenter.attachView(this);
        // Either extra may be given; when both are, the shelf entry supplies the id and name. The
        // shelf's book id is a string and must parse as an int.
        bookShelf = (BookShelfModel) getIntent().getSerializableExtra("bookShelf");
        bookDetail = (BookDetailModel) getIntent().getSerializableExtra("bookDetail");
        if (bookShelf != null) {
            bookId = Integer.parseInt(bookShelf.getBookId());
            bookName = bookShelf.getBookName();
        } else if (bookDetail != null) {
            bookId = bookDetail.getBookId();
            bookName = bookDetail.getBookName();
        }


        // loadChapters may finish the activity when the book has no cached chapter list; the
        // balance request is still sent afterwards.
        loadChapters();
        loadSaleLimit();

        // Stays disabled until showUserCoinAndSaleLimit enables it. That method also makes the
        // first selection, so selectedChapters is set before any buy.
        binding.buyButton.setEnabled(false);
        binding.partnerApplyText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.partnerApplyText.setText(new SpanUtils().append(getString(R.string.be_partner)).setForegroundColor(ContextCompat.getColor(this, R.color.color_5c5c5c))
                .append(getString(R.string.click_apply)).setForegroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue))
                .create()
        );

    }

    private void loadChapters() {
        chapters = BookCacheManager.getInstance().getChapterList(String.valueOf(bookId));
        // A null list means the book's chapters were never cached, so nothing can be priced and
        // the screen closes.
        if (chapters == null) {//如果没有缓存
            finish();
            return;
        }

        // Element 0 of the stored progress is the chapter index reading has reached, and options
        // count chapters from there. For example, 120 chapters with progress 20 leave a
        // chapterCount of 100.
        startIndex = ReadProgressStore.getInstance().getReadProgress(String.valueOf(bookId))[0];
        chapterCount = chapters.size() - startIndex;
        // Arrays.asList keeps the array's fixed size but allows set. This lets the last entry be
        // replaced with the remaining count, which acts as the option for all remaining chapters.
        List<String> selectDate = Arrays.asList(getResources().getStringArray(R.array.all_cache_chapter_num));

        selectDate.set(selectDate.size() - 1, String.valueOf(chapterCount));

        // Each option keeps its original array index as its id, so ids still identify options
        // after entries are removed below.
        for (int i = 0; i < selectDate.size(); i++) {
            CacheChapterModel model = new CacheChapterModel();
            model.setChapterNum(selectDate.get(i));
            model.setId(String.valueOf(i));
            model.setBookId(bookId);
            chapterOptions.add(model);

        }
        //根据实际章节数量控制章节选择范围
        if (chapterCount > 50 && chapterCount <= 100) {
            // With four entries, removing index 2 and then index 1 drops fixed counts that do not
            // fit. For example, 60 remaining chapters keep options 0, 1 and the last; 30 keep
            // option 0 and the last.
            chapterOptions.remove(2);
        } else if (chapterCount > 10 && chapterCount <= 50) {
            chapterOptions.remove(2);
            chapterOptions.remove(1);
        } else if (chapterCount <= 10) {
            chapterOptions.remove(2);
            chapterOptions.remove(1);

            //全部章节
            chapterOptions.get(0).setChapterNum(String.valueOf(chapterCount));

        }
    }

    @Override
    protected void initView() {
        initToolbar(binding.toolbar, true, bookName);
        chapterAdapter = new CacheChapterAdapter(null);
        binding.chapterRecyclerView.setAdapter(chapterAdapter);
        binding.chapterRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Two options per row.
        binding.chapterRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        chapterAdapter.setNewData(chapterOptions);
        chapterAdapter.setOnItemClickListener(this);
        chapterAdapter.setOnItemChildClickListener(this);
        bindClicks();
    }

    private void bindClicks() {
        binding.buyButton.setOnClickListener(v -> {
            // Both requests go out together. The auto-create reply is stored by
            // showUserAutoCreate, and the purchase reply is handled by showBuyResult.
            presenter.getUserAutoCreate(UserLogin.getUserLogin().getUserId(), String.valueOf(bookId));
            //用户浏览当前章节ID
            int lbid = chapters.get(startIndex).getChapterId();
            // The purchase is described by the chapter at startIndex plus the number of selected
            // chapters, not by a list of chapter ids.
            presenter.buyChapters(UserLogin.getUserLogin().getUserId(), String.valueOf(bookId), String.valueOf(lbid), String.valueOf(selectedChapters.size()));

        });

        binding.rechargeButton.setOnClickListener(v -> {
            BookRouter.getInstance().openRecharge(this);

        });
        binding.partnerApplyText.setOnClickListener(v -> {
            // "2" and the book id are passed as given to the partner page, and this screen closes.
            BookRouter.getInstance().openPartnerApply(this, "2", String.valueOf(bookId));
            finish();
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // updatePrice reads saleLimit, so selections wait for the balance reply.
        if (saleLimit == null) return;
        selectChapter(position);

    }

    private void selectChapter(int position) {
        chapterOptions.get(position).setSelected(true);
        selectedCount = 0;
        // The option is matched by id, not position; position then decides the range below, using
        // the same thresholds loadChapters used to trim options.
        CacheChapterModel model = (CacheChapterModel) chapterAdapter.getData().get(position);

        for (int i = 0; i < chapterOptions.size(); i++) {
            if (chapterOptions.get(i).id.equals(model.id)) {
                chapterOptions.get(i).setSelected(true);

            } else {
                chapterOptions.get(i).setSelected(false);


            }
        }
        chapterAdapter.notifyDataSetChanged();
        if (chapterCount <= 10) {
            if (position == 0) {
                // With 10 or fewer chapters remaining, only position 0 sets a range here; a click
                // on position 1 keeps the previous selection.
                selectedChapters = chapters.subList(startIndex, chapters.size());
            }
        } else if (chapterCount > 10 && chapterCount <= 50) {

            if (position == 0) {
                // startIndex + 10 stays within the list because more than 10 chapters remain. The
                // last option always runs to the end of the list.
                selectedChapters = chapters.subList(startIndex, startIndex + 10);

            } else if (position == 1) {
                selectedChapters = chapters.subList(startIndex, chapters.size());

            }
        } else if (chapterCount > 50 && chapterCount <= 100) {
            if (position == 0) {
                selectedChapters = chapters.subList(startIndex, startIndex + 10);

            } else if (position == 1) {
                selectedChapters = chapters.subList(startIndex, startIndex + 50);

            } else if (position == 2) {
                selectedChapters = chapters.subList(startIndex, chapters.size());

            }

        } else if (chapterCount > 100) {
            if (position == 0) {
                selectedChapters = chapters.subList(startIndex, startIndex + 10);

            } else if (position == 1) {
                selectedChapters = chapters.subList(startIndex, startIndex + 50);

            } else if (position == 2) {
                selectedChapters = chapters.subList(startIndex, startIndex + 100);

            } else if (position == 3) {
                selectedChapters = chapters.subList(startIndex, chapters.size());

            }
        }

        updatePrice();
    }


    /**
     * price * discount / 1000，向上取整
     */
    private int scaleByThousand(int price, int discount) {

        // Scale 0 with ROUND_UP raises any remainder. For example, 2500 × 10 / 1000 is exactly 25,
        // while 2501 × 10 / 1000 = 25.01 becomes 26.
        return new BigDecimal(price * discount).divide(new BigDecimal(1000), 0, BigDecimal.ROUND_UP).intValue();
    }

    /**
     * price * discount / 100，向上取整
     */
    private int scaleByHundred(int price, int discount) {
        // Uses the same rounding: 25 × 80 / 100 is exactly 20, while 26 × 80 / 100 = 20.8 becomes
        // 21.
        return new BigDecimal(price * discount).divide(new BigDecimal(100), 0, BigDecimal.ROUND_UP).intValue();
    }

    private void updatePrice() {
        int userCoin;

        // Recomputed from zero on every selection; nothing carries over from the previous one.
        payPrice = 0;
        //用户所有代模票
        userCoin = Integer.parseInt(saleLimit.readTicket);
        int userTicketConsumer = 0;//实际消费代模票
        int partnerSale = 0;//合伙人优惠
        int vipSale = 0;//潜龙卫士优惠

        for (int i = 0; i < selectedChapters.size(); i++) {

            // Chapters already bought add nothing to the price and use no tickets.
            if (selectedChapters.get(i).isHasConsume()) {
                continue;
            }
            //代模票是否够用
            if (userCoin >= selectedChapters.get(i).getChapterPrice()) {//代模票是否覆盖当前章节价格
                // Tickets are spent chapter by chapter in list order, and only on a chapter they
                // fully cover. With 15 tickets and prices 10, 10 and 5, the first and third
                // chapters are covered and the second is paid.
                userCoin = userCoin - selectedChapters.get(i).getChapterPrice();
                continue;
            }

            // Only chapters paid with coins receive the word-based and partner discounts below.
            payPrice = payPrice + selectedChapters.get(i).getChapterPrice();

            //按字数计算的价格
            int wordPrice = scaleByThousand(selectedChapters.get(i).getWords(), saleLimit.wordsPrice);


            //vip优惠金额
            vipSale = vipSale + (selectedChapters.get(i).getChapterPrice() - wordPrice);
            // A partner rate of 0 is treated as 100, meaning no partner discount, and is written
            // back into saleLimit for later runs.
            if (saleLimit.partnerSale == 0) saleLimit.partnerSale = 100;//原价
            // Example: price 30, 2500 words and wordsPrice 10 give a wordPrice of 25 and a VIP
            // discount of 5. A partner rate of 80 then gives a partnerPrice of 20 and a partner
            // discount of 5, so 20 is paid for that chapter.
            int partnerPrice = scaleByHundred(wordPrice, saleLimit.partnerSale);
            //合伙人优惠金额
            partnerSale = partnerSale + (wordPrice - partnerPrice);

        }


        //已使用代模票
        userTicketConsumer = Integer.parseInt(saleLimit.readTicket) - userCoin;
        // Tickets used equal the starting tickets minus those left after the loop.
        binding.ticketSaleText.setText(String.format(getResources().getString(R.string.sale_partner), String.valueOf(userTicketConsumer)));
        //原金额
        payPrice = payPrice + userTicketConsumer;
        selectedCount = payPrice;
        binding.originPriceText.setText(String.format(getResources().getString(R.string.origin_gold_price), String.valueOf(payPrice)));

        //潜龙卫士优惠
        binding.vipSaleText.setText(String.format(getResources().getString(R.string.sale_partner), String.valueOf(vipSale)));

        //需支付金额
        payPrice = payPrice - userTicketConsumer - vipSale - partnerSale;
        //合伙人优惠
        binding.partnerSaleText.setText(String.format(getResources().getString(R.string.sale_partner), String.valueOf(partnerSale)));
        // After tickets and both discounts are subtracted, payPrice equals the sum of partnerPrice
        // over coin-paid chapters: 20 in the example above.
        binding.payPriceText.setText(String.format(getResources().getString(R.string.origin_gold_price), String.valueOf(payPrice)));

        //已优惠
        binding.totalSaleText.setText(String.format(getResources().getString(R.string.partner_already_sale), String.valueOf(vipSale + partnerSale)));

        // The coin balance decides which single button is visible: recharge when payPrice is
        // higher, buy otherwise.
        if (payPrice > Integer.parseInt(saleLimit.coin)) {
            showViews(new View[]{binding.rechargeButton});
            hideViews(new View[]{binding.buyButton});
        } else {
            hideViews(new View[]{binding.rechargeButton});
            showViews(new View[]{binding.buyButton});
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        if (saleLimit == null) return;
        selectedCount = 0;
        // Child clicks mark the clicked option as selected by position; only the add and less
        // buttons then change the range.
        for (int i = 0; i < chapterOptions.size(); i++) {
            if (position == i) {
                chapterOptions.get(i).setSelected(true);

            } else {
                chapterOptions.get(i).setSelected(false);


            }
        }
        chapterAdapter.notifyDataSetChanged();
        int viewId = view.getId();
        if (viewId == R.id.add) {
            // add and less always edit option 0's count, keeping it between 1 and chapterCount,
            // and select that many chapters from startIndex.
            int num = Integer.parseInt(chapterOptions.get(0).chapterNum);
            if (num < chapterCount) {
                num++;
                chapterOptions.get(0).setChapterNum(String.valueOf(num));
                selectedChapters = chapters.subList(startIndex, startIndex + num);
                updatePrice();
                chapterAdapter.notifyItemChanged(0);
            }
        } else if (viewId == R.id.less) {
            int num2 = Integer.parseInt(chapterOptions.get(0).chapterNum);
            if (num2 > 1) {
                num2--;
                chapterOptions.get(0).setChapterNum(String.valueOf(num2));
                selectedChapters = chapters.subList(startIndex, startIndex + num2);
                updatePrice();
                chapterAdapter.notifyItemChanged(0);
            }
        }
    }

    /**
     * 获取用户余额及优惠信息
     */
    public void loadSaleLimit() {
        // The reply arrives in showUserCoinAndSaleLimit.
        presenter.getUserCoinAndSaleLimit(UserLogin.getUserLogin().getUserId(), String.valueOf(bookId));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.buying) {
            // The toolbar menu item opens a dialog with the purchase description and tip.
            BuyTipDialog dialog = BuyTipDialog.newInstance(AllCacheActivity.this);
            dialog.setDescription(getResources().getString(R.string.buy_des));
            dialog.setTip(getResources().getString(R.string.buy_tip));
            dialog.show();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_all_cache, menu);
        return true;
    }

    @Override
    public void onRequestError() {
        // Failures show a message only when offline; the screen is otherwise left as it was.
        if (!NetworkUtils2.getInstance().isConnected(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void onRequestComplete() {
    }

    @Override
    public void showUserCoinAndSaleLimit(UserCoinAndSaleLimitModel model) {
        // Any other status leaves saleLimit null, so selections stay ignored and the buy button
        // stays disabled.
        if (model.status == 200) {
            hideLoading();
            saleLimit = model;
            if (saleLimit.isPartner == 1) {
                hideViews(new View[]{binding.partnerApplyText});
            } else {
                showViews(new View[]{binding.partnerApplyText});
            }

            binding.levelText.setText(String.format(getString(R.string.format_level), model.level));
            // These zero texts are overwritten right away by the selectChapter(0) call below,
            // which runs updatePrice.
            binding.originPriceText.setText(String.format(getResources().getString(R.string.sale_partner), String.valueOf(0)));

            binding.partnerSaleText.setText(String.format(getResources().getString(R.string.sale_partner), String.valueOf(0)));

            binding.vipSaleText.setText(String.format(getResources().getString(R.string.sale_partner), String.valueOf(0)));

            binding.ticketSaleText.setText(String.format(getResources().getString(R.string.sale_partner), String.valueOf(0)));

            //支付金额
            binding.payPriceText.setText(String.format(getResources().getString(R.string.sale_partner), String.valueOf(0)));
            binding.totalSaleText.setText(String.format(getResources().getString(R.string.partner_already_sale), String.valueOf(0)));
            binding.buyButton.setEnabled(true);
            // Selecting option 0 gives selectedChapters a value before the buy button can be
            // pressed.
            selectChapter(0);
        }

    }

    @Override
    public void showBuyResult(BaseBean model) {
        if (model.status == 200) {
            binding.buyButton.setEnabled(false);
            showLoading();
            //通知购买成功并传递已购章节
            StringBuffer stringBuffer = new StringBuffer();
            // Builds a comma-separated id list with no trailing comma; for example, ids 5, 6 and 7
            // give "5,6,7".
            for (int i = 0; i < selectedChapters.size(); i++) {
                if (i == selectedChapters.size() - 1) {
                    stringBuffer.append(selectedChapters.get(i).getChapterId());
                } else {
                    stringBuffer.append(selectedChapters.get(i).getChapterId() + ",");
                }


            }
            String chapterIds = stringBuffer.toString();

            // Two bus events are posted: one with an empty payload, then an AllCacheModel carrying
            // the ids and payPrice.
            rxBus.post("book_add_book_success", "");
            AllCacheModel allCacheModel = new AllCacheModel();
            allCacheModel.setChapterIds(chapterIds);
            allCacheModel.setPrice(String.valueOf(payPrice));
            rxBus.post("book_all_cache", allCacheModel);
            if (bookDetail != null) {
                // The reader opens at the stored page index minus one, or at 0 when the index is
                // 0. If both extras were given, the reader is opened twice.
                BookRouter.getInstance().openReader(this, null, bookDetail, bookDetail.getBookPageIndex() == 0 ? 0 : bookDetail.getBookPageIndex() - 1, "AllCacheActivity");
            }
            if (bookShelf != null) {


                BookRouter.getInstance().openReader(this, bookShelf, null, bookShelf.getBookPageIndex() == 0 ? 0 : bookShelf.getBookPageIndex() - 1, "AllCacheActivity");
            }
            hideLoading();
            // Other statuses leave the screen open with the buy button still enabled.
            this.finish();
        }


    }

    @Override
    public void showUserAutoCreate(UserAutoCreateModel userAutoCreateModel) {
        if (userAutoCreateModel.status == 200) {
            // Stores the server's flag for this book in ReadProgressStore; a status other than 200
            // leaves the stored flag unchanged.
            if (userAutoCreateModel.isIsCreate()) {
                ReadProgressStore.getInstance().setAutoCreate(String.valueOf(bookId), true);
            } else {
                ReadProgressStore.getInstance().setAutoCreate(String.valueOf(bookId), false);
            }
        }

    }
}
