/*
 * Screen listing welfare tasks and the user's sign-in balances, driven by WelfareCenterPresenter
 * through the View2 callbacks. onRefresh asks the presenter for sign info and the task list;
 * replies arrive in showUserSignInfo, showWelfareCenterList and showWelfareCenter. Tapping a
 * task's unclaimed button dispatches on taskType to a login check, navigation, a dialog or a claim
 * request. Following WeChat and rating the app are two-tap flows: the first tap sets a flag and
 * leaves the app, the second sends the claim. A sticky EventBus WelfareStatus event and the
 * claim-success dialogs both trigger another refresh.
 */
package com.selnovik.xuetang.welfarecenter;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.bindPhoneNumber.BindPhoneNumberActivity;
import com.selnovik.xuetang.bookShelf.UserSignInfo;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.userCenter.UserCenterActivity;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CustomRefreshLayout;
import com.selnovik.xuetang.view.dialog.CustomDialogBuilder;
import com.selnovik.xuetang.view.dialog.ShareDialog;
import com.selnovik.xuetang.webView.WebUrls;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh listener and as the presenter's view; the presenter is attached in
 * initData and detached in onDestroy.
 */
public class WelfareCenterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, WelfareCenterContract.View2 {

    private static final String logTag = LogUtils.getInstance().getTag(WelfareCenterActivity.class);
    @Inject
    WelfareCenterPresenter presenter;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    CustomRefreshLayout mRefreshLayout;
    @Bind(R.id.txt_gold_coins_hint)
    TextView mTxtGoldCoinsHint;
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
    @Bind(R.id.sign_coin_layout)
    LinearLayout mSignCoinLayout;
    @Bind(R.id.sign_noLogin)
    TextView mSignNoLogin;
    @Bind(R.id.txt_sign_icon)
    TextView mTxtSignIcon;
    @Bind(R.id.txt_already_sign_icon)
    TextView mTxtAlreadySignIcon;
    @Bind(R.id.layout_base_sign)
    LinearLayout mLayoutBaseSign;

    /**
     * Created with no data in initView; its rows are replaced wholesale by showWelfareCenterList.
     */
    private WelfareCenterAdapter adapter;
    /**
     * Owned per activity; the static handler class holds only a weak reference back.
     */
    private ActivityHandler handler = new ActivityHandler(this);
    /**
     * Neither value is changed here, so every request asks for page 1 with 20 rows.
     */
    private int page = 1, pageSize = 20;
    /**
     * Set only after the WeChat launch intent starts without error; when true, the next follow tap
     * claims the task instead of reopening WeChat.
     */
    private boolean wechatLaunched = false;
    /**
     * Set on the first rating tap before leaving the app; when true, the next rating tap claims
     * task type 7.
     */
    private boolean shareStarted = false;

    /**
     * Registering here delivers any pending sticky WelfareStatus event immediately, so changes
     * posted while this screen was stopped refresh it on return.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering while stopped means events posted meanwhile are delivered only if sticky, at
     * the next onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WelfareCenterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_center;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Injects presenter; this must run before initData, which calls presenter.attachView.
        DaggerWelfareCenterComponent.builder().baseComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initData() {
        presenter.attachView(this);
        onRefresh();
    }

    @Override
    protected void initView() {
        initToolbar(mToolbar, true, getString(R.string.welfare_center));

        mRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));

        // Raises the pull distance needed to trigger onRefresh.
        mRefreshLayout.setDistanceToTriggerSync(320);
        mRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        mRefreshLayout.setOnRefreshListener(this);
        // Null data here; the adapter starts empty until showWelfareCenterList adds rows.
        adapter = new WelfareCenterAdapter(null);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // One vertical column, so the staggered grid behaves as a plain vertical list.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));        //设置RecyclerView的样式和布局
        mRecyclerView.setAdapter(adapter);
        //监听recyclerView点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                switch (view.getId()) {
                    case R.id.received_not:
                        switch (adapter.getData().get(position).taskType) {
                            case WelfareCenter.WELFARE_TYPE_BIND_PHONE://绑定手机
                                openBindPhone();
                                break;
                            case WelfareCenter.WELFARE_TYPE_ATTENTION_IYOO://关注微信公众号
                                followWeChat();
                                break;
                            case WelfareCenter.WELFARE_TYPE_DAILY_READ://每日阅读
                                showDailyReadDialog();
                                break;
                            case WelfareCenter.WELFARE_TYPE_SHARE_BOOK://分享书籍
                                showShareDialog();
                                break;
                            case WelfareCenter.WELFARE_TYPE_SUPPORT_IYOO://应用宝五星
                                rateApp();
                                break;
                            case WelfareCenter.WELFARE_TYPE_UPDATE_USER_INFO://设置头像昵称
                                openUserCenter();
                                break;
                            case WelfareCenter.WELFARE_TYPE_APP_FIRST_RECHARGE://首充福利
                                openRecharge();
                                break;
                        }
                        break;
                    default:
                        break;
                }

            }
        });

    }

    /**
     * Logged-in users get the recharge web page; otherwise the login screen is opened, passing
     * this activity's class name.
     */
    private void openRecharge() {
        if (UserLogin.hasLogin()) {
            ActivityNavigator.getInstance().openWebView(this, getResources().getString(R.string.recharge), WebUrls.getChargeUrl(),null);
        } else {
            ActivityNavigator.getInstance().openMultipleLogin(this, ClassNameUtils.getInstance().getClassName(WelfareCenterActivity.class),null);
        }
    }

    /**
     * The isFrom entry marks this screen as the origin, both for the user center and for the login
     * screen that targets the user center.
     */
    private void openUserCenter() {
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<String, Object>(4);
        map.put("isFrom", ClassNameUtils.getInstance().getClassName(WelfareCenterActivity.class));
        if (UserLogin.hasLogin()) {
            ActivityNavigator.getInstance().openUserCenter(this, map);
        } else {
            ActivityNavigator.getInstance().openMultipleLogin(this, ClassNameUtils.getInstance().getClassName(UserCenterActivity.class), map);
        }
    }

    /**
     * Two taps: the first copies the app name and, one second later via handler message 100, opens
     * WeChat; once WeChat has launched, the next tap sends the follow-task claim.
     */
    private void followWeChat() {
        if (UserLogin.hasLogin()) {
            if (wechatLaunched) {   //点击展开了微信,并回到app中，开始向B端发送收藏通知
                presenter.loadWelfareTask(UserLogin.getUserLogin().getUserId(), WelfareCenter.WELFARE_TYPE_ATTENTION_IYOO);
            } else {
                copyAppName();  //点击打开微信，复制app名
                // The one-second delay lets the clipboard dialog appear before WeChat is brought
                // to the front; handleMessage maps code 100 to launchWeChat.
                handler.sendEmptyMessageDelayed(100, 1000);
            }
        } else {
            ActivityNavigator.getInstance().openMultipleLogin(this, ClassNameUtils.getInstance().getClassName(WelfareCenterActivity.class),null);
        }
    }

    /**
     * Two taps: the first sets shareStarted and hands off to AppVersionUtils.checkUpdate; the next
     * tap sends the rating-task claim. The flag is set before the call, so the claim is offered
     * even if the hand-off does not open anything.
     */
    private void rateApp() {
        if (UserLogin.hasLogin()) {
            if (shareStarted) {
                presenter.loadWelfareTask(UserLogin.getUserLogin().getUserId(), WelfareCenter.WELFARE_TYPE_SUPPORT_IYOO); //只有点击了应用宝之后，当前值才为true。 所以为true时，满足五星任务
            } else {
                // 跳五星好评
                shareStarted = true;
                AppVersionUtils.getInstance().checkUpdate(this, AppVersionUtils.getInstance().getVersionName(this), "");
            }
        } else {
            ActivityNavigator.getInstance().openMultipleLogin(this, ClassNameUtils.getInstance().getClassName(WelfareCenterActivity.class),null);
        }
    }

    /**
     * Only shows an informational dialog; its confirm listener is empty, so closing it sends no
     * request.
     */
    private void showShareDialog() {
        if (UserLogin.hasLogin()) {
            ShareDialog dailyReadDialog = new ShareDialog(this);
            dailyReadDialog.setCancelable(true);
            // The literal "30" fills the format placeholder of the title string.
            dailyReadDialog.setTitle(String.format(getString(R.string._book_dialog_share_read_ticket_num), "30"));
            dailyReadDialog.setSubtitle(getString(R.string._book_dialog_share));
            dailyReadDialog.setConfirmButton(getString(R.string._ok),new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dailyReadDialog.show();
        } else {
            ActivityNavigator.getInstance().openMultipleLogin(this, ClassNameUtils.getInstance().getClassName(WelfareCenterActivity.class),null);
        }
    }

    /**
     * Shows the daily reading instructions; like the share dialog, confirming does nothing
     * further.
     */
    private void showDailyReadDialog() {
        if (UserLogin.hasLogin()) {
            ShareDialog dailyReadDialog = new ShareDialog(this);
            dailyReadDialog.setCancelable(true);
            dailyReadDialog.setTitle(getString(R.string._book_dialog_daily_read_30_min));
            dailyReadDialog.setSubtitle(getString(R.string._book_dialog_daily_read));
            dailyReadDialog.setConfirmButton(getString(R.string._ok),new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dailyReadDialog.show();
        } else {
            ActivityNavigator.getInstance().openMultipleLogin(this, ClassNameUtils.getInstance().getClassName(WelfareCenterActivity.class),null);
        }
    }

    /**
     * A user who has already bound a phone can claim at once; otherwise they go to the bind
     * screen, and an unauthenticated user goes to login targeting the bind screen.
     */
    private void openBindPhone() {
        if (UserLogin.hasLogin()) {
            if (UserLogin.bindPhone()) {
                presenter.loadWelfareTask(UserLogin.getUserLogin().getUserId(), WelfareCenter.WELFARE_TYPE_BIND_PHONE);
            } else {
                ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<String, Object>(4);
                map.put("isFrom", ClassNameUtils.getInstance().getClassName(WelfareCenterActivity.class));
                ActivityNavigator.getInstance().openBindPhoneNumber(this, null, map);
            }
        } else {
            ActivityNavigator.getInstance().openMultipleLogin(this, ClassNameUtils.getInstance().getClassName(BindPhoneNumberActivity.class),null);
        }

    }

    /**
     * Called from initData, onNewIntent, the sticky event handler and every claim-success dialog.
     */
    @Override
    public void onRefresh() {
        // Turns the spinner on; showContent or showEmpty is expected to turn it off.
        setRefreshing(true);

        // Both a login and a connection are needed for the signed-in path; failing either falls
        // back to the logged-out layout.
        if (UserLogin.hasLogin() && NetworkUtils2.getInstance().isNetworkConnected(this)) {
            showViews(mSignCoinLayout);
            hideViews(mSignNoLogin);

            // 刷新签到数据
            presenter.loadUserSignInfo(UserLogin.getUserLogin().getUserId());

            // 加载福利列表
            presenter.loadBonusTicketList(UserLogin.getUserLogin().getUserId(), String.valueOf(page), String.valueOf(pageSize));

        } else {
            showViews(mSignNoLogin);
            hideViews(mSignCoinLayout);
            // 加载福利列表
            presenter.loadBonusTicketList("00000", String.valueOf(page), String.valueOf(pageSize));
        }
    }

    /**
     * Posting to the layout runs the change on its message queue, so it also works when called
     * before the layout is laid out.
     */
    public void setRefreshing(final boolean refresh) {
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refresh);
            }
        });
    }

    /**
     * Stops the spinner and shows the no-network dialog if the device is offline.
     */
    @Override
    public void showContent() {
        setRefreshing(false);
        if (!NetworkUtils.isConnected()) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }


    /**
     * Besides stopping the spinner, reveals the banner that opens the task web page.
     */
    @Override
    public void showEmpty() {
        setRefreshing(false);
        showViews(mLayoutBaseSign);
    }

    /**
     * A new launch of this activity reloads its data rather than showing stale values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onRefresh();
    }

    @Override
    public void showUserSignInfo(UserSignInfo result) {
        // Any status other than 200 shows the server's message and leaves the sign views
        // unchanged.
        if (200 == result.status) {
            // isSign 0 shows the sign-in icon with today's reward hint; any other value shows the
            // already-signed icon with tomorrow's hint.
            if (result.isSign == 0) {
                showViews(mTxtSignIcon);
                hideViews(mTxtAlreadySignIcon);
                mTxtGoldCoinsHint.setText(R.string.sign_today_available_gold);
            } else {
                showViews(mTxtAlreadySignIcon);
                hideViews(mTxtSignIcon);
                mTxtGoldCoinsHint.setText(R.string.sign_tomorrow_available_gold);
            }
            // Each balance row is shown only for a positive count; for example coin 0 hides both
            // the gold hint and value, including the hint text set just above.
            if (result.coin > 0) {
                showViews(mTxtGoldCoinsHint, mTxtGoldCoins);
                mTxtGoldCoins.setText(String.format(getString(R.string.gold_coins_count), String.valueOf(result.coin)));
            } else {
                hideViews(mTxtGoldCoinsHint, mTxtGoldCoins);
            }

            if (result.dayTicket > 0) {
                showViews(mTxtRecommendTicketHint, mTxtRecommendTicket);
                mTxtRecommendTicket.setText(String.format(getString(R.string.gold_coins_count), String.valueOf(result.dayTicket)));
            } else {
                hideViews(mTxtRecommendTicketHint, mTxtRecommendTicket);
            }
            if (result.monthTicket > 0) {
                showViews(mTxtMonthTicketHint, mTxtMonthTicket);
                mTxtMonthTicket.setText(String.format(getString(R.string.gold_coins_count), String.valueOf(result.monthTicket)));
            } else {
                hideViews(mTxtMonthTicketHint, mTxtMonthTicket);
            }
        } else {
            new MessageDialog(this).setMessage(result.message).show();
        }
    }

    /**
     * An empty list changes nothing, so earlier rows stay visible; a non-empty list replaces all
     * rows.
     */
    @Override
    public void showWelfareCenterList(List<WelfareCenter> list) {
        if (list.size() > 0) {
            if (adapter.getData().size() > 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            // Sorts the caller's list in place by state, ascending.
            Collections.sort(list, new StateComparator());
            adapter.addData(list);
        }
    }

    /**
     * Orders tasks by state, for example 100 against 400 gives -300, so a claimable task precedes
     * a received one. Casting means the list must hold only WelfareCenter objects.
     */
    public class StateComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            WelfareCenter o1 = (WelfareCenter) lhs;
            WelfareCenter o2 = (WelfareCenter) rhs;
            return (o1.state - o2.state);
        }
    }

    /**
     * Handles claim replies: only a 200 status with state 100 shows a reward dialog, and only for
     * follow, rating and bind types; other success states show nothing.
     */
    @Override
    public void showWelfareCenter(WelfareCenter result) {
        if (200 == result.status) {
            if (WelfareCenter.WELFARE_STATE_SUCCESS == result.state) {
                if (WelfareCenter.WELFARE_TYPE_ATTENTION_IYOO.equals(result.taskType)) {
                    showFollowDialog(result);
                } else if (WelfareCenter.WELFARE_TYPE_SUPPORT_IYOO.equals(result.taskType)) {
                    showSupportDialog(result);
                } else if (WelfareCenter.WELFARE_TYPE_BIND_PHONE.equals(result.taskType)) {
                    showBindDialog(result);
                }
            }
        } else {
            new MessageDialog(this).setMessage(result.message).show();
        }
    }

    /**
     * Not cancelable, so the user must press OK, which refreshes the screen to show the new
     * balance and task state.
     */
    private void showBindDialog(WelfareCenter result) {
        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(this);
        customDialogBuilder.setCancelable(false);
        customDialogBuilder.setTitleText(getString(R.string._congratulation));
        customDialogBuilder.setSubtitleText(String.format(getString(R.string._received_read_ticket_num), String.valueOf(result.readTicket)));
        customDialogBuilder.setConfirmButton(getString(R.string._ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onRefresh();
            }
        });
        customDialogBuilder.show2();
    }

    /**
     * Same flow as the bind dialog, for the rating reward.
     */
    private void showSupportDialog(WelfareCenter result) {
        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(this);
        customDialogBuilder.setCancelable(false);
        customDialogBuilder.setTitleText(getString(R.string._congratulation));
        customDialogBuilder.setSubtitleText(String.format(getString(R.string._received_read_ticket_num), String.valueOf(result.readTicket)));
        customDialogBuilder.setConfirmButton(getString(R.string._ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onRefresh();
            }
        });
        customDialogBuilder.show2();
    }

    /**
     * Same flow as the bind dialog, for the WeChat follow reward.
     */
    private void showFollowDialog(WelfareCenter result) {
        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(this);
        customDialogBuilder.setCancelable(false);
        customDialogBuilder.setTitleText(getString(R.string._congratulation));
        customDialogBuilder.setSubtitleText(String.format(getString(R.string._received_read_ticket_num), String.valueOf(result.readTicket)));
        customDialogBuilder.setConfirmButton(getString(R.string._ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onRefresh();
            }
        });
        customDialogBuilder.show2();
    }

    /**
     * Opens the task web page and closes this screen, so backing out of the page does not return
     * here.
     */
    @OnClick(R.id.layout_base_sign)
    public void onLayoutBaseSign() {
        ActivityNavigator.getInstance().openWebPage(this, null, WebUrls.getTaskUrl(),String.valueOf(true),null);
        finish();
    }

    /**
     * Copies the app name to the clipboard and tells the user so; this is the first step of the
     * follow flow.
     */
    protected void copyAppName() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(getString(R.string.app_name));
        new MessageDialog(this).setMessage(getString(R.string.the_book_has_been_copied_successfully_to_the_clipboard)).show();
    }

    /**
     * Starts WeChat's launcher activity by explicit component name.
     */
    protected void launchWeChat() {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
            // Set only after startActivity returns, so a failed launch leaves the next tap
            // repeating the copy-and-launch step.
            wechatLaunched = true;
        } catch (ActivityNotFoundException e) {
            new MessageDialog(this).setMessage(getString(R.string.check_your_phone_does_not_nstall_weChat)).show();
        }
    }

    /**
     * Sticky and delivered on the main thread, since onRefresh touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWelfareStatus(WelfareStatus welfareStatus) {
        if (welfareStatus != null) {
            onRefresh();
            // Removing the sticky event stops it from triggering another refresh at the next
            // onStart.
            EventBus.getDefault().removeStickyEvent(welfareStatus);
        }
    }

    /**
     * Static so a delayed message does not keep the activity alive; the weak reference lets it be
     * collected.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<WelfareCenterActivity> activityRef;

        public ActivityHandler(WelfareCenterActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WelfareCenterActivity activity = activityRef.get();
            // If the activity was already collected, the pending WeChat launch is dropped.
            if (activity != null && activity.handler != null) {
                switch (msg.what) {
                    case 100:
                        activity.launchWeChat();
                        break;
                }
            }
        }
    }

}
