/*
 * Lets a logged-in user pick a money product and a pay method to reward a book, and shows that
 * book's weekly reward ranking. After injection, loadData attaches the fragment to a
 * DonatePresenter and a PaymentPresenter, reads the book from the arguments and requests the
 * ranking and the product list; the presenters answer through the show methods. clickGoPay sends
 * the selected product and pay type, the parameter callback hands the result to PayManager, and a
 * sticky EventBus state then triggers an order query a second later. The verify callback reports
 * the outcome, reloads the ranking and posts PayVerifyState.
 */
package com.selnovik.xuetang.donate;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.bookDetail.BookWeeklyDonate;
import com.selnovik.xuetang.bookShelf.BookShelf;
import com.selnovik.xuetang.fans.LyDonate;
import com.selnovik.xuetang.fans.UserDonate;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.userWallet.UserWallet;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.TimeFormatter;
import com.selnovik.xuetang.webView.PaymentPresenter;
import com.selnovik.xuetang.webView.WebViewComponentImpl;
import com.selnovik.xuetang.webView.WebViewContract;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.pay.PayAliParameter;
import com.tortalor.baselayer.pay.PayAliState;
import com.tortalor.baselayer.pay.PayAliVerifyBean;
import com.tortalor.baselayer.pay.PayManager;
import com.tortalor.baselayer.pay.PayQQWalletParameter;
import com.tortalor.baselayer.pay.PayQQWalletState;
import com.tortalor.baselayer.pay.PayQQWalletVerifyBean;
import com.tortalor.baselayer.pay.PayVerifyState;
import com.tortalor.baselayer.pay.PayWeChatParameter;
import com.tortalor.baselayer.pay.PayWeChatState;
import com.tortalor.baselayer.pay.PayWeChatVerifyBean;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DonateMoneyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, DonateContract.DonateContractView, WebViewContract.View2 {
    @Bind(R.id.monetyRewardRecyclerView)
    RecyclerView recyclerView;
    /**
     * Created empty in initView; showPayProducts gives it data and its item click listener.
     */
    private DonateMoneyAdapter donateAdapter;
    @Inject
    DonatePresenter donatePresenter;
    /**
     * The list last passed to showPayProducts; its selected flags are the choice clickGoPay reads.
     * Null until the first product load, which makes clickGoPay return without paying.
     */
    private List<PayProduct> products;
    @Inject
    PaymentPresenter payPresenter;
    @Bind(R.id.money_boostFewNum)
    TextView money_boostFewNum;
    @Bind(R.id.money_boostMore)
    TextView money_boostMore;
    @Bind(R.id.money_boostRanking)
    TextView money_boostRanking;
    @Bind(R.id.money_fewNumLayout)
    LinearLayout money_fewNumLayout;
    @Bind(R.id.money_keep_No1)
    TextView money_keep_No1;
    @Bind(R.id.money_rewardTotal)
    TextView money_rewardTotal;
    @Bind(R.id.moneyBookImage)
    ImageView moneyBookImage;
    @Bind(R.id.pay_alipay_layout)
    RelativeLayout pay_alipay_layout;
    @Bind(R.id.pay_qq_layout)
    RelativeLayout pay_qq_layout;
    @Bind(R.id.pay_wechat_layout)
    RelativeLayout pay_wechat_layout;
    @Bind(R.id.pay_wechat_ok)
    ImageView pay_wechat_ok;
    @Bind(R.id.pay_alipay_ok)
    ImageView pay_alipay_ok;
    @Bind(R.id.pay_qqWallete_ok)
    ImageView pay_qqWallete_ok;
    @Bind(R.id.go_pay)
    Button go_pay;

    /**
     * Only one of bookDetail and bookShelf is used, with bookDetail taking precedence when both
     * are present.
     */
    private BookDetail bookDetail;
    private BookShelf bookShelf;
    /**
     * Stays 0 when the arguments carry neither a bookDetail nor a bookShelf.
     */
    private int bookId;
    private String bookCover;
    /**
     * amount and productId are copied from the selected product each time clickGoPay runs and keep
     * their values between presses.
     */
    private int amount;
    private int productId;

    /**
     * Holds wxPayApp, aliPayApp or qqPayApp; set to wxPayApp in loadData, it picks which pay call
     * clickGoPay makes and is also sent with the order queries.
     */
    private String payType;
    /**
     * Each parameter is kept from a 200 callback so the matching state handler can query its order
     * id; while null, that handler does nothing.
     */
    PayWeChatParameter wechatParameter;
    PayQQWalletParameter qqWalletParameter;
    PayAliParameter aliParameter;

    @Override
    public void showEmpty() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields now that the views are gone; initView and loadData must run
        // again before they are used.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Null checks let detach run when injection never happened.
        if (donatePresenter != null) {
            donatePresenter.detachView();
        }
        if (payPresenter != null) {
            payPresenter.detachView();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_money_donate;
    }

    /**
     * Starts both loads; the results arrive later in showBookWeeklyDonate and showPayProducts, so
     * nothing on screen changes here.
     */
    @Override
    public void onRefresh() {
        donatePresenter.loadBookWeeklyDonate(bookId);
        donatePresenter.loadPayProducts("IYOO_AMOUNT");
    }

    @Override
    public void showContent() {
        // Only warns when no network is found; it does not retry either load.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(getActivity())) {
            new MessageDialog(getActivity())
                    .setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {
        // The donate component's money-fragment injector sets donatePresenter and payPresenter;
        // the web view component is then injected into the same fragment.
        DaggerDonateComponent.builder().setBaseComponent(appComponent).build().inject(this);
        WebViewComponentImpl.builder().setBaseComponent(appComponent).build().injectDonateMoneyFragment(this);

    }

    @Override
    protected void loadData() {
        // Both presenters are attached before any request, so their replies have a view to reach;
        // this relies on initPresenter having run first.
        donatePresenter.attachView(this);
        payPresenter.attachView(this);
        // getArguments must be non-null, otherwise bundle.get throws a NullPointerException.
        Bundle bundle = getArguments();
        bookDetail = (BookDetail) bundle.get("bookDetail");
        bookShelf = (BookShelf) bundle.get("bookShelf");
        if (bookDetail != null) {
            bookId = bookDetail.getBookId();
            bookCover = bookDetail.getBookCover();
        } else if (bookShelf != null) {
            // bookShelf holds its id as a string; a non-numeric id makes parseInt throw
            // NumberFormatException.
            bookId = Integer.parseInt(bookShelf.getBookId());
            bookCover = bookShelf.getBookCover();
        }
        // wxPayApp is the default pay method, shown by its check mark, until another pay row is
        // tapped.
        pay_wechat_ok.setVisibility(View.VISIBLE);
        pay_alipay_ok.setVisibility(View.GONE);
        pay_qqWallete_ok.setVisibility(View.GONE);
        payType = "wxPayApp";
        // The placeholder shows while the cover loads; the image is centre-cropped and faded in.
        com.bumptech.glide.Glide.with(getAppContext()).load(bookCover).centerCrop().crossFade().placeholder(R.drawable.img_placeholder).into(moneyBookImage);
        // Loading starts only after bookId is set, since both the ranking request and the later
        // pay calls use it.
        onRefresh();
    }

    @OnClick(R.id.money_boostMore)
    public void clickMoneyBoostMore() {
        // bookId goes to the donate list as a string, for example 42 becomes "42".
        ActivityNavigator.getInstance().openDonateList(getActivity(), bookId + "");
    }

    @OnClick(R.id.go_pay)
    public void clickGoPay() {
        // Nothing is sent until showPayProducts has set products. The last selected product wins. If none
        // is selected, productId and amount keep their previous values, which are 0 on first use.
        if (UserLogin.hasLogin()) {
            if (products == null) {
                return;
            }
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).isSelected()) {
                    productId = products.get(i).getId();
                    amount = products.get(i).getAmount();
                }
            }
            // Each pay call gets productId, bookId and amount as strings; for example, product id
            // 3 with amount 500 is sent as "3" and "500".
            if ("wxPayApp".equals(payType)) {
                payPresenter
                        .payWeChat(payType, productId + "", UserLogin.getUserLogin().getUserId(), bookId + "", null, amount + "", "IYOO_AMOUNT");
            } else if ("qqPayApp".equals(payType)) {
                payPresenter
                        .payQQWallet(payType, productId + "", UserLogin.getUserLogin().getUserId(), bookId + "", null, amount + "", "IYOO_AMOUNT");
            } else if (payType != null && payType.length() > 0 && "aliPayApp".equals(payType)) {
                payPresenter.payAlipay(payType, productId + "", UserLogin.getUserLogin().getUserId(), bookId + "", null, amount + "", "IYOO_AMOUNT");
            }
        } else {
            // A user who is not logged in is sent to login, with DonateActivity's class name, and
            // nothing is paid.
            ActivityNavigator.getInstance().openMultipleLogin((Context) getActivity(), ClassNameUtils.getInstance().getClassName(DonateActivity.class), (Map) null);
        }
    }

    @OnClick(R.id.pay_wechat_layout)
    public void clickPayWechatLayout() {
        // The same login check guards each pay row; when it fails, payType and the check marks are
        // left as they were.
        if (UserLogin.hasLogin()) {
            // Exactly one check mark is visible after each tap, so it always matches payType.
            pay_wechat_ok.setVisibility(View.VISIBLE);
            pay_alipay_ok.setVisibility(View.GONE);
            pay_qqWallete_ok.setVisibility(View.GONE);
            payType = "wxPayApp";
        } else {
            ActivityNavigator.getInstance().openMultipleLogin((Context) getActivity(), ClassNameUtils.getInstance().getClassName(DonateActivity.class), (Map) null);
        }
    }

    @OnClick(R.id.pay_alipay_layout)
    public void clickPayAlipayLayout() {
        // Selects aliPayApp and moves the check mark to its row.
        if (UserLogin.hasLogin()) {
            pay_wechat_ok.setVisibility(View.GONE);
            pay_alipay_ok.setVisibility(View.VISIBLE);
            pay_qqWallete_ok.setVisibility(View.GONE);
            payType = "aliPayApp";
        } else {
            ActivityNavigator.getInstance().openMultipleLogin((Context) getActivity(), ClassNameUtils.getInstance().getClassName(DonateActivity.class), (Map) null);
        }
    }

    @OnClick(R.id.pay_qq_layout)
    public void clickPayQqLayout() {
        // Selects qqPayApp and moves the check mark to its row.
        if (UserLogin.hasLogin()) {
            pay_wechat_ok.setVisibility(View.GONE);
            pay_alipay_ok.setVisibility(View.GONE);
            pay_qqWallete_ok.setVisibility(View.VISIBLE);
            payType = "qqPayApp";
        } else {
            ActivityNavigator.getInstance().openMultipleLogin((Context) getActivity(), ClassNameUtils.getInstance().getClassName(DonateActivity.class), (Map) null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The state handlers are sticky, so registering here also delivers any pay state posted
        // while the fragment was paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // No state handler runs while paused; EventBus holds sticky states until the next
        // onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // The adapter starts with no data, so the grid is empty until showPayProducts arrives.
        donateAdapter = new DonateMoneyAdapter(null);
        recyclerView.setAdapter(donateAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Products are laid out four to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

    }

    @Override
    public void showUserWallet(UserWallet wallet) {

    }

    @Override
    public void showUserDonate(UserDonate userDonate) {

    }


    @Override
    public void showBookWeeklyDonate(BookWeeklyDonate bookWeeklyDonate) {
        // Any status other than 200 leaves the earlier ranking text unchanged.
        if (bookWeeklyDonate.status == 200) {
            money_boostRanking.setText(bookWeeklyDonate.getRanking() + "");
            money_rewardTotal.setText(TimeFormatter.formatCountWanPlain(bookWeeklyDonate.getRewadTotal()));
            // Ranking 1 hides the remaining-amount row and shows money_keep_No1; any other ranking
            // shows the coin count in money_boostFewNum instead.
            if (bookWeeklyDonate.getRanking() == 1) {
                hideViews(money_fewNumLayout);
                showViews(money_keep_No1);
            } else {
                showViews(money_fewNumLayout);
                hideViews(money_keep_No1);
                money_boostFewNum.setText(bookWeeklyDonate.getCoin() + "");
            }
        }
    }

    @Override
    public void showLyDonates(List<LyDonate> lyDonates) {

    }

    @Override
    public void showPayProducts(List<PayProduct> products) {
        // A null list would throw at size() below, because the list is stored before it is
        // checked.
        this.products = products;
        if (this.products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                // Each product whose amount is exactly 500 is preselected. If none matches,
                // nothing is marked; if several do, all are, and clickGoPay then takes the last
                // marked one.
                if (products.get(i).getAmount() == 500) {
                    this.products.get(i).setSelected(true);
                }
            }
            donateAdapter.setNewData(this.products);
            // A new listener is installed on each product load, replacing the one before it.
            donateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The adapter's data is this.products after setNewData, and products are
                    // matched by id, so every entry sharing the tapped id becomes selected.
                    PayProduct payProduct = (PayProduct) donateAdapter.getData().get(position);
                    if (UserLogin.hasLogin()) {
                        for (int i = 0; i < DonateMoneyFragment.this.products.size(); i++) {
                            if (DonateMoneyFragment.this.products.get(i).getId() == payProduct.getId()) {
                                DonateMoneyFragment.this.products.get(i).setSelected(true);
                            } else {
                                DonateMoneyFragment.this.products.get(i).setSelected(false);
                            }
                        }
                        // Rebinds every row so the old selection loses its highlight.
                        DonateMoneyFragment.this.donateAdapter.notifyDataSetChanged();
                    } else {
                        ActivityNavigator.getInstance().openMultipleLogin((Context) getActivity(), ClassNameUtils.getInstance().getClassName(DonateActivity.class), (Map) null);

                    }
                }
            });
        }else {
            // An empty product list shows the no_wifi message and leaves the grid as it was.
            new MessageDialog(getActivity())
                    .setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showPayWeChatParameter(PayWeChatParameter payWeChatParameter) {
        // On 200 the parameter is kept for the later order query and the payment starts through
        // PayManager; any other status shows the parameter's own message.
        if (payWeChatParameter.status == 200) {
            this.wechatParameter = payWeChatParameter;
            PayManager.getInstance().payWeChat(getActivity(), payWeChatParameter);
        }else {
            new MessageDialog(context).setMessage(payWeChatParameter.message).show();
        }
    }

    @Override
    public void showPayWeChatVerify(PayWeChatVerifyBean payWeChatVerifyBean) {
        // On 200 the ranking reloads and PayVerifyState is posted for other subscribers; the
        // product list and its selection stay as they are.
        if (payWeChatVerifyBean.status == 200) {
            new MessageDialog(getActivity()).setMessage(getResources().getString(R.string.donate_success)).show();
            donatePresenter.loadBookWeeklyDonate(bookId);
            EventBus.getDefault().post(new PayVerifyState());
        } else {
            new MessageDialog(getActivity()).setMessage(getResources().getString(R.string.donate_failed))
                    .show();
        }
    }

    @Override
    public void showPayQQWalletParameter(PayQQWalletParameter payQQWalletParameter) {
        // Same handling as the wxPayApp parameter, with the result kept in qqWalletParameter.
        if (payQQWalletParameter.status == 200) {
            this.qqWalletParameter = payQQWalletParameter;
            PayManager.getInstance().payQQWallet(getActivity(), payQQWalletParameter);
        }else {
            new MessageDialog(context)
                    .setMessage(payQQWalletParameter.message).show();
        }
    }

    @Override
    public void showPayQQWalletVerify(PayQQWalletVerifyBean payQQWalletVerifyBean) {
        // Same outcome handling as the wxPayApp verify callback.
        if (payQQWalletVerifyBean.status == 200) {
            donatePresenter.loadBookWeeklyDonate(bookId);
            new MessageDialog(getActivity()).setMessage(getResources().getString(R.string.donate_success)).show();
            EventBus.getDefault().post(new PayVerifyState());
        } else {
            new MessageDialog(getActivity()).setMessage(getResources().getString(R.string.donate_failed))
                    .show();
        }
    }

    @Override
    public void showPayAliParameter(PayAliParameter payAliParameter) {
        // Same handling as the wxPayApp parameter, with the result kept in aliParameter.
        if (payAliParameter.status == 200) {
            this.aliParameter = payAliParameter;
            PayManager.getInstance().payAli(getActivity(), payAliParameter);
        }else {
            new MessageDialog(context)
                    .setMessage(payAliParameter.message).show();
        }
    }

    @Override
    public void showPayAliVerify(PayAliVerifyBean payAliVerifyBean) {
        // Same outcome handling as the wxPayApp verify callback.
        if (payAliVerifyBean.status == 200) {
            new MessageDialog(getActivity()).setMessage(getResources().getString(R.string.donate_success)).show();
            donatePresenter.loadBookWeeklyDonate(bookId);
            EventBus.getDefault().post(new PayVerifyState());
        } else {
            new MessageDialog(getActivity()).setMessage(getResources().getString(R.string.donate_failed))
                    .show();
        }
    }

    @Override
    public void showBaseBean(BaseBean baseBean) {

    }

    /**
     * Sticky, so a state posted while unregistered is delivered on the next onResume. After a
     * one-second delay, only SUCCEED with a stored wechatParameter and a set payType queries the
     * order and removes the sticky state; any other state stays sticky and is delivered again on
     * the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayWeChatState(final PayWeChatState state) {
        LogUtils.getInstance().debug("onPayWeChatState", JSON.toJSONString(state));
        // The Handler uses the main thread, where ThreadMode.MAIN runs this method; nothing
        // cancels the runnable if the fragment pauses during the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (wechatParameter != null && payType != null && state == PayWeChatState.SUCCEED) {
                    payPresenter.queryWeChatOrder(payType, wechatParameter.getOrderId());
                    EventBus.getDefault().removeStickyEvent(state);
                }
            }
        }, 1000);
    }

    /**
     * Same flow as onPayWeChatState, querying the qqWalletParameter order id after one second.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayQQWalletState(final PayQQWalletState state) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (qqWalletParameter != null && payType != null && state == PayQQWalletState.SUCCEED) {
                    payPresenter.queryQQWalletOrder(payType, qqWalletParameter.getOrderId());
                    EventBus.getDefault().removeStickyEvent(state);
                }
            }
        }, 1000);
    }

    /**
     * Same flow as onPayWeChatState, querying the aliParameter order id after one second.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayAliState(final PayAliState state) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (aliParameter != null && payType != null && state == PayAliState.SUCCEED) {
                    payPresenter.queryAlipayOrder(payType, aliParameter.getOrderId());
                    EventBus.getDefault().removeStickyEvent(state);
                }
            }
        }, 1000);
    }
}
