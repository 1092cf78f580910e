/*
 * Coin-donation tab for one book. It lists coin options in a three-column grid, shows the book's
 * weekly ranking and total, and lets a logged-in user spend coins on the selected option. loadData
 * reads the book from the arguments and calls onRefresh, which asks the injected DonatePresenter
 * for the weekly data, the options and, when logged in, the wallet. The answers return through the
 * show* callbacks. The wallet cached in BaseApplication is shared state: showUserWallet stores it,
 * item taps read it to choose between donating and recharging, and a successful donation lowers it
 * locally before reloading. EventBus events are handled only between onResume and onPause.
 */
package com.selnovik.xuetang.donate;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.bookDetail.BookWeeklyDonate;
import com.selnovik.xuetang.bookShelf.BookShelf;
import com.selnovik.xuetang.fans.DonateSuccessEvent;
import com.selnovik.xuetang.fans.LyDonate;
import com.selnovik.xuetang.fans.UserDonate;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.login.UserState;
import com.selnovik.xuetang.userWallet.UserWallet;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.TimeFormatter;
import com.selnovik.xuetang.webView.WebUrls;
import com.tortalor.baselayer.pay.PayVerifyState;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DonateCoinFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,DonateContract.DonateContractView{
    @Bind(R.id.coinDonateRecyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.boostMore)
    TextView boostMore;
    @Bind(R.id.boostRanking)
    TextView boostRanking;
    @Bind(R.id.boostFewNum)
    TextView boostFewNum;
    @Bind(R.id.boostAvailableNum)
    TextView boostAvailableNum;
    @Bind(R.id.boost_balance)
    TextView boost_balance;
    @Bind(R.id.boost_boost)
    TextView boost_boost;
    @Bind(R.id.boost_rewardTotal)
    TextView boost_rewardTotal;
    @Bind(R.id.boost_keep_No1)
    TextView boost_keep_No1;
    @Bind(R.id.boostBookImage)
    ImageView boostBookImage;
    @Bind(R.id.boost_fewNumLayout)
    LinearLayout boost_fewNumLayout;
    private BookShelf bookShelf;
    private BookDetail bookDetail;
    private String bookCover;
    /**
     * Stays 0 when the arguments carry neither a BookDetail nor a BookShelf.
     */
    private int bookId;//上个界面传过来的书id
    // 选中的打赏项
    private int selectedProductId;
    // 选中项的金币数
    private int selectedCoinCost;
    private DonateCoinAdapter coinAdapter;
    /**
     * The same list the adapter shows; the selection flags live on its items.
     */
    private List<LyDonate> donateList;
    @Inject
    DonatePresenter coinPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coin_donate;
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {

        // Fills coinPresenter through the DaggerDonateComponent built on the app-wide component.
        DaggerDonateComponent.builder().setBaseComponent(appComponent).build().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscribers are sticky, so on each register EventBus at once delivers the last
        // posted UserState and PayVerifyState, if any were posted, and the wallet may reload on
        // every resume.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views together with the fragment's view hierarchy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching stops the presenter from calling back into this fragment after it has left its
        // activity.
        if ((coinPresenter) != null) {
            (coinPresenter).detachView();
        }
    }

    @Override
    protected void loadData() {
        // The view is attached before any request, so the presenter has a target for its results.
        coinPresenter.attachView(this);
        Bundle arguments = getArguments();
        // Same precedence as in DonateActivity: a BookDetail is used before a BookShelf.
        bookDetail = (BookDetail) arguments.get("bookDetail");
        bookShelf = (BookShelf) arguments.get("bookShelf");
        // 获取 上一个页面 传来的书 相关数据
        if (bookDetail != null) {
            bookId = bookDetail.getBookId();
            bookCover = bookDetail.getBookCover();
        } else if (bookShelf != null) {
            // BookShelf keeps the id as a String, so a non-numeric id throws NumberFormatException
            // here.
            bookId = Integer.parseInt(bookShelf.getBookId());
            bookCover = bookShelf.getBookCover();
        }
        // 未登录时隐藏"余额"
        if (!UserLogin.hasLogin()) {
            // INVISIBLE keeps the view's space in the layout; showUserWallet makes it VISIBLE
            // again.
            boost_balance.setVisibility(View.INVISIBLE);
        }
        // 封面
        Glide.with(context.getApplicationContext()).load(bookCover).centerCrop().crossFade()
                .placeholder(R.drawable.img_placeholder).into(boostBookImage);
        onRefresh();
    }
    @Override
    public void onRefresh() {
        //刷新-当前本周月票详情
        coinPresenter.loadBookWeeklyDonate(bookId);
        // The option list loads whether or not the user is logged in, while the wallet needs a
        // user id.
        coinPresenter.loadLyDonates();
        //刷新-用户钱包信息
        if (UserLogin.hasLogin()) {
            coinPresenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
        }
    }

    @OnClick(R.id.boostMore)
    public void clickBoostMore() {
        // The book id is passed on as a String.
        ActivityNavigator.getInstance().openDonateList(getActivity(), bookId+"");
    }
    @OnClick(R.id.boost_boost)
    public void clickBoostBoost() {
        //可以捐赠
        if (boost_boost.getText().equals(getResources().getString(R.string.toJoinIn)) && UserLogin.hasLogin()) {
            // If several items were flagged, the last one in the list wins.
            for (int i = 0; i < donateList.size(); i++) {
                if (donateList.get(i).isSelecte()) {
                    selectedProductId = donateList.get(i).getId();
                }
            }
            int ticketType = 1;
            // The stored user id is a String and is parsed to int for the request.
            coinPresenter.donate(Integer.parseInt(UserLogin.getUserLogin().getUserId()),bookId,
                    selectedProductId, ticketType, "");
        } else {
            // 登录状态
            if (UserLogin.hasLogin()) {
                ActivityNavigator.getInstance().
                        openWebView(getActivity(), getResources().getString(R.string.recharge), WebUrls.getChargeUrl(),null);
            } else {
                // 打开登录
                ActivityNavigator.getInstance().openMultipleLogin(getActivity(), ClassNameUtils.getInstance().getClassName(DonateActivity.class), null);
            }
        }
    }
    @Override
    protected void initView() {
        // The adapter starts without data; showLyDonates fills it later.
        coinAdapter = new DonateCoinAdapter(null);
        recyclerView.setAdapter(coinAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    }
    @Override
    public void showContent() {
        // 无网络时提示
        if (!NetworkUtils2.getInstance().isNetworkAvailable(getActivity())) {
            final MessageDialog dialog = new MessageDialog(getActivity());
            dialog.setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }
    @Override
    public void showEmpty() {
    }

    @Override
    public void showPayProducts(List<PayProduct> payProducts) {}

    @Override
    public void showUserWallet(UserWallet wallet) {
        // Status 200 means success; any other status shows the wallet's message in a dialog
        // instead.
        if (wallet.status == 200) {
            // 保存钱包信息
            BaseApplication.getInstance().setUserWallet(wallet);
            // 更新 "余额" Ui
            UserWallet wallets = BaseApplication.getInstance().getUserWallet();
            int balance = wallets.coin;
            // Fixed threshold of 200 coins. A balance of 150 switches both texts to recharge; 200
            // shows the balance. In the sufficient case the donate button text is left as it was.
            if (balance < 200) {
                //余额不足
                boost_balance.setText(R.string.go_recharge);
                boost_boost.setText(R.string.book_detail_recommend_book_boost_go_recharge);
            } else {
                //余额充足 时，显示 “余额”
                boost_balance.setText(String.format(getResources().getString(R.string.book_detail_recommend_book_boost_goldNum), balance));
            }
            // 显示 月票数，并去掉点击效果
            boostAvailableNum.setClickable(false);
            boostAvailableNum.setTextColor(ContextCompat.getColor(context, R.color.commonBlack));
            boostAvailableNum.setText(getResources().getString(R.string.book_detail_recommend_book_boost));
            boost_balance.setVisibility(View.VISIBLE);
        } else {
            final MessageDialog dialog = new MessageDialog(context);
            dialog.setMessage(wallet.message).show();
        }
    }
    @Override
    public void showBookWeeklyDonate(BookWeeklyDonate donate) {
        // Any status other than 200 leaves the weekly views unchanged.
        if (donate.status == 200) {
            boostRanking.setText("" + donate.getRanking());//本周月票排名
            boost_rewardTotal.setText(TimeFormatter.formatCountWanPlain(donate.getRewadTotal()));//打赏总和
            // 根据 本周月票排名 显示不同的Ui
            if (donate.getRanking() == 1) {
                hideViews(boost_fewNumLayout);
                showViews(boost_keep_No1);
            } else {
                showViews(boost_fewNumLayout);
                hideViews(boost_keep_No1);
                boostFewNum.setText("" + donate.getCoin());
            }
        }
    }
    @Override
    public void showLyDonates(List<LyDonate> donatesList) {
        // 绑定数据List
        this.donateList = donatesList;
        // 默认选中第一项
        if (donatesList.size() > 0) {
            // Flagging the first item makes its cell draw selected. It does not change the button
            // text or selectedCoinCost.
            donatesList.get(0).setSelecte(true);
            //recyclerView
            coinAdapter.setNewData(this.donateList);
            //recyclerView Item监听器
            coinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    LyDonate donate = (LyDonate)coinAdapter.getData().get(position);
                    if (UserLogin.hasLogin()) {
                        //加载用户余额
                        UserWallet wallets = BaseApplication.getInstance().getUserWallet();
                        // Reads the wallet cached by showUserWallet, so it depends on an earlier
                        // successful wallet load.
                        int balance = wallets.coin;
                        // Example: balance 300 with an option of 500 coins shows recharge; with an
                        // option of 300 coins it enables donating and records 300.
                        if (balance >= donate.getCoin()) {
                            boost_balance.setText(String.format(getResources().getString(R.string.book_detail_recommend_book_boost_goldNum), balance));
                            boost_boost.setText(R.string.toJoinIn);
                            // 记录选中项的金币数
                            selectedCoinCost = donate.getCoin();
                        } else {
                            boost_balance.setText(R.string.go_recharge);
                            boost_boost.setText(R.string.book_detail_recommend_book_boost_go_recharge);
                        }
                        // The tapped item is selected even when the balance falls short. With
                        // unique ids exactly one flag ends up true.
                        for (int i = 0; i < donateList.size(); i++) {
                            if (donateList.get(i).getId() == donate.getId()) {
                                donateList.get(i).setSelecte(true);
                            } else {
                                donateList.get(i).setSelecte(false);
                            }
                        }
                        // Redraws every cell so the old selection clears and the new one shows.
                        coinAdapter.notifyDataSetChanged();
                    } else {
                        // 打开登录
                        ActivityNavigator.getInstance().openMultipleLogin(getActivity(), ClassNameUtils.getInstance().getClassName(DonateActivity.class), null);
                    }
                }
            });
        }
    }
    @Override
    public void showUserDonate(UserDonate donate) {
        // 打赏 成功
        if (donate.status == 200) {
            final MessageDialog dialog = new MessageDialog(context);
            dialog.setMessage(getResources().getString(R.string.donate_success)).show();
            // 1、更新本地用户余额
            UserWallet wallet = BaseApplication.getInstance().getUserWallet();
            // Example: a cached coin count of 1000 with selectedCoinCost 300 becomes 700 until the
            // wallet reload below replaces it.
            wallet.setCoin(wallet.coin - selectedCoinCost);
            BaseApplication.getInstance().setUserWallet(wallet);
            // 2、刷新数据：当前本周月票数、用户钱包
            coinPresenter.loadBookWeeklyDonate(bookId);
            if (UserLogin.hasLogin()) {
                coinPresenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
            }
            // 通知打赏成功
            EventBus.getDefault().post(new DonateSuccessEvent());


        } else if (donate.status == 301) {
            final MessageDialog dialog = new MessageDialog(context);
            dialog.setMessage(donate.message).show();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserState(UserState userState) {
        // Only the LOGIN state triggers a reload; other states are ignored.
        if (UserState.LOGIN == userState) {
            coinPresenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPayState(PayVerifyState payState) {
        //支付后刷新用户钱包金额
        coinPresenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
    }
}
