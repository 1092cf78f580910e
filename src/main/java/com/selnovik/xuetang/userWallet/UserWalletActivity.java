/*
 * Shows the signed-in user's wallet balances with pull-to-refresh and opens the recharge and
 * record screens. It also claims a one-time promotion grant. Each refresh turns on the spinner and
 * asks UserWalletPresenter for the wallet, and the presenter answers through showUserWallet,
 * showEmpty or showContent. When the launching intent carried a promotion, a successful wallet
 * load triggers loadChannelGive. A granted claim shows an animated gif for about three seconds,
 * counted down by a weak-referenced Handler, and reloads the wallet. Refreshes also come from an
 * rx bus key and from sticky PayVerifyState events while the screen is resumed.
 */
package com.selnovik.xuetang.userWallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.consumeRecord.ConsumeRecordActivity;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.rechargeRecord.RechargeRecordActivity;
import com.selnovik.xuetang.rewardRecord.RewardRecordActivity;
import com.selnovik.xuetang.signRecord.SignRecordActivity;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.tortalor.baselayer.pay.PayVerifyState;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.baseButton.BaseButton;
import com.tortalor.baselayer.widget.gif.GifView;

import java.lang.ref.WeakReference;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserWalletActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, UserWalletContract.View2 {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.coin)
    TextView coin;
    @Bind(R.id.readCoin)
    TextView readCoin;
    @Bind(R.id.goRecharge)
    BaseButton goRecharge;
    @Bind(R.id.recommend)
    TextView recommend;
    @Bind(R.id.ticket)
    TextView ticket;
    @Bind(R.id.rechargeRecord)
    RelativeLayout rechargeRecord;
    @Bind(R.id.signRecord)
    SuperTextView signRecord;
    @Bind(R.id.subscribeRecord)
    RelativeLayout subscribeRecord;

    @Bind(R.id.donateRecord)
    RelativeLayout donateRecord;
    @Bind(R.id.readCoinRecord)
    RelativeLayout readCoinRecord;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.content)
    LinearLayout content;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Inject
    UserWalletPresenter presenter;
    @Bind(R.id.gif)
    GifView gifView;
    /**
     * Seconds left before the gif is hidden. It starts at 3 and is only ever decremented, and the
     * first tick is scheduled 1000 ms after a grant.
     */
    private int countdown = 3;
    /**
     * Created while the activity is constructed, so its messages run on that thread. onDestroy
     * nulls this field, and handleMessage checks for that null to drop late messages.
     */
    private ActivityHandler handler = new ActivityHandler(this);
    /**
     * Promotion value taken from the launching intent. A non-empty value means a channel-give
     * claim is still pending, and showChannelGive clears it after a successful claim.
     */
    private String promotion;
    /**
     * Last wallet that arrived with status 200, read by onReadCoinRecord. It stays null until such
     * a response arrives.
     */
    private UserWallet userWallet;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Fills the @Inject presenter field with a new UserWalletPresenter from a per-activity
        // component built on the app component.
        UserWalletComponentImpl.builder().baseComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initData() {
        setupToolbar(toolbar, true, getResources().getString(R.string.my_wallet));
        presenter.attachView(this);
        goRecharge.setEnableTrue(R.drawable.base_btn_radius_ture_selector);
        goRecharge.setEnable(true);
        goRecharge.setText(R.string.recharge);
        // The plain string extra is read first and the "promotion" entry of the serialized
        // "parameter" map second. When both are present, the map's value wins.
        if (getIntent().getStringExtra("promotion") != null && !TextUtils.isEmpty(getIntent().getStringExtra("promotion"))) {
            promotion = getIntent().getStringExtra("promotion");
        }
        Map<String, String> parm = (Map<String, String>) getIntent().getSerializableExtra("parameter");
        if (parm != null && parm.get("promotion") != null) {
            promotion = parm.get("promotion");
        }
        // The first load runs after attachView, so the presenter already has a view to call back.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Every refresh path turns the spinner on here: initData, a swipe, the rx bus event and
        // payment results. showEmpty or showContent turns it off again.
        setRefreshingAsync(true);
        presenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
    }

    @Override
    protected void initViews() {
        //加载框颜色动态切换
        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light)
        );
        ///刷新触发位置
        refreshLayout.setDistanceToTriggerSync(320);
        //刷新颜色背景变换
        refreshLayout.setProgressBackgroundColorSchemeColor(0xffffffff);
        refreshLayout.setOnRefreshListener(this);
        gifView.setMovieResource(R.drawable.img_read_ticket_plus);
        gifView.setPaused(false);
    }

    @Override
    public void showContent() {
        setRefreshingAsync(false);
        // Reached when the presenter's request ends in an error. The spinner stops, and the
        // no-Wi-Fi dialog appears only when NetworkUtils2 reports the device is not on Wi-Fi.
        if (!NetworkUtils2.getInstance().isWifi(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    public void setGifVisibleOnUi(final boolean visible) {
        // Callers may not be on the main thread, so the visibility change is posted to the UI
        // thread.
        runOnUiThread(() -> setGifVisible(visible));
    }

    final void setGifVisible(boolean visible) {
        // gifView is null after unbind, so a countdown tick that arrives late does nothing.
        if (gifView == null) return;
        if (visible) {
            gifView.setVisibility(View.VISIBLE);
        } else {
            gifView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // Reached from onCompleted, which in RxJava 1 follows onNext on success, so all it does is
        // stop the spinner.
        setRefreshingAsync(false);
    }

    private void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void setRefreshingAsync(final boolean refreshing) {
        // Posting to refreshLayout's queue runs the change on the UI thread, whichever thread
        // calls this method.
        refreshLayout.post(() -> setRefreshing(refreshing));
    }

    @Override
    public void showUserWallet(UserWallet userWallet) {
        // Any other status leaves the screen, the cached wallet and the promotion untouched.
        if (userWallet.status == 200) {
            this.userWallet = userWallet;
            // The wallet is cached both here and app-wide on BaseApplication.
            BaseApplication.getInstance().setUserWallet(userWallet);
            showViews(content);
            coin.setText(String.valueOf(userWallet.coin));
            readCoin.setText(String.valueOf(userWallet.readTicket));
            recommend.setText(String.format(getResources().getString(R.string.user_wallet_recommend_num),
                    userWallet.dayTicket));
            ticket.setText(String.format(getResources().getString(R.string.user_wallet_ticket_num),
                    userWallet.monthTicket));
            showViews(scrollView);
            // The claim is requested only after a good wallet load. Trace: promotion set, load
            // returns 200, loadChannelGive runs, the grant returns 200 and clears promotion, then
            // the reload reaches here again and this check fails. So the claim is sent once.
            if (!TextUtils.isEmpty(promotion)) {
                presenter.loadChannelGive(UserLogin.getUserLogin().getUserId());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posts under "refresh_user_wallet" rerun the same refresh as a swipe.
        rxBus.register("refresh_user_wallet", this::onRefreshEvent);
    }

    private void onRefreshEvent(Object item) {
        onRefresh();
    }

    @Override
    public void showChannelGive(ChannelGive channelGive) {
        if (channelGive.status == 200) {
            // Shows the gif and clears the promotion before the reload, so the next showUserWallet
            // does not claim again. It then schedules the first countdown tick 1000 ms out and
            // reloads the wallet to show the granted balance.
            setGifVisibleOnUi(true);
            promotion = null;
            handler.sendEmptyMessageDelayed(0, 1000);
            presenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
        } else if (302 == channelGive.status) {
            new MessageDialog(this).setMessage(channelGive.message).show();
        }
    }

    @OnClick(R.id.goRecharge)
    public void onGoRecharge() {
        ActivityNavigator.getInstance().openDeposit(this);
    }

    @OnClick(R.id.rechargeRecord)
    public void onRechargeRecord() {
        startActivity(new Intent(this, RechargeRecordActivity.class));
    }

    @OnClick(R.id.signRecord)
    public void onSignRecord() {
        startActivity(new Intent(this, SignRecordActivity.class));
    }

    @OnClick(R.id.subscribeRecord)
    public void onSubscribeRecord() {
        startActivity(new Intent(this, ConsumeRecordActivity.class));
    }

    @OnClick(R.id.donateRecord)
    public void onDonateRecord() {
        startActivity(new Intent(this, RewardRecordActivity.class));
    }

    @OnClick(R.id.readCoinRecord)
    public void onReadCoinRecord() {
        // Uses the cached wallet, which only a status-200 showUserWallet sets, and passes
        // readTicket as a string.
        ActivityNavigator.getInstance().openUserReadTicketList(this, String.valueOf(userWallet.readTicket));
    }

    @OnClick(R.id.buyRecord)
    public void clickPurchaseRecords() {
        ActivityNavigator.getInstance().openUserPurchaseBook(this);
    }

    private void onCountdownTick() {
        // Trace from 3: the tick at 1 s sets it to 2, the tick at 2 s sets it to 1, and the tick
        // at 3 s hides the gif.
        if (countdown > 1) {
            countdown--;
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            setGifVisibleOnUi(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers in onResume and unregisters in onPause, so the pair stays balanced and events
        // arrive only while this screen is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    //订阅方法，当接收到事件的时候，会调用该方法

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPayState(PayVerifyState item) {
        // The subscription is sticky, so registering in onResume delivers the latest posted
        // PayVerifyState. Returning from a payment therefore reloads the balance, whatever the
        // state holds.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending countdown ticks. Nulling the field also makes a message already being
            // dispatched return early in handleMessage.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (presenter != null) {
            // The presenter's callbacks check their view for null before calling it.
            presenter.detachView();
        }
    }

    /**
     * Static and holding only a WeakReference, so queued delayed messages do not keep a finished
     * activity alive.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<UserWalletActivity> activityRef;

        public ActivityHandler(UserWalletActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final UserWalletActivity activity = activityRef.get();
            if (activity == null || activity.handler == null) {
                return;
            }
            switch (msg.what) {
                // 0 is the only message, posted by showChannelGive and onCountdownTick.
                case 0:
                    activity.onCountdownTick();
                    break;
            }
        }
    }
}
