/*
 * Drives a rewards screen that lists tasks and, for a logged-in user, a header with sign-in state,
 * coins and tickets. A refresh can come from a swipe, a new intent, a bus event or a reward
 * dialog's OK. Each refresh asks the presenter for data, and the results come back through
 * showSignInfo, showTaskList and showReceiveResult. Tapping an item's claim view dispatches on its
 * task type. Tasks "7" and "8" use a two-tap flow: the first tap launches something and sets a
 * flag, and later taps ask the presenter to grant the reward. Guests are sent to login instead.
 */
package com.selnovik.xuetang.book.component.activity.center;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.UserSignInfoModel;
import com.selnovik.xuetang.book.component.activity.model.WelfareCenterModel;
import com.selnovik.xuetang.book.component.databinding.WelfareCenterBinding;
import com.selnovik.xuetang.book.component.router.BookRouter;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.config.AppSettings;
import com.tortalor.baselayer.utils.ChannelHelper;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.message.MessageDialog;
import com.tortalor.baselayer.widget.view.dialog.CongratulationDialog;
import com.tortalor.baselayer.widget.view.dialog.TaskDialog;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WelfareCenterActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener, WelfareCenterContract.WelfareCenterView {
    private static final String TAG = LogUtils.getInstance().getTag(WelfareCenterActivity.class);
    WelfareCenterPresenter presenter;
    WelfareCenterBinding binding;
    private WelfareCenterAdapter adapter;
    /**
     * Posts the delayed message that opens the messaging app for task "8". It holds this activity
     * only weakly.
     */
    private MessageHandler handler = new MessageHandler(this);
    /**
     * Sent with every task-list request. Nothing here changes them, so each refresh asks for page
     * "1" with size "20".
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Set only after the messaging app's launcher has actually started. It switches
     * handleShareTask from the copy-and-open step to claiming task "8", and stays set for the life
     * of this activity instance.
     */
    private boolean weChatOpened = false;
    /**
     * Set on the first tap of task "7". Later taps claim the reward instead of launching again.
     */
    private boolean shareClicked = false;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the activity being destroyed before initData created the
        // presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void bindContentView() {
        this.binding = DataBindingUtil.setContentView(this, R.layout.component_book_activity_welfare_center);
    }

    @Override
    protected void initData() {

        // The presenter must exist and be attached before onRefresh, which calls it right away.
        presenter = new WelfareCenterPresenter(this);
        presenter.attachView(this);

        onRefresh();
        registerDepositListener();
        bindShareClick();
    }

    @Override
    protected void initView() {
        initToolbar(this.binding.toolbar, true, getString(R.string.welfare_center));
        this.binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        this.binding.swipeRefreshLayout.setDistanceToTriggerSync(320);
        this.binding.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        this.binding.swipeRefreshLayout.setOnRefreshListener(this);

        // Starts empty; rows arrive only through showTaskList.
        this.adapter = new WelfareCenterAdapter(null);
        this.binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        this.binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the unclaimed view triggers a task action. The position indexes the
                // adapter's current data, and a task type not matched below does nothing.
                if (R.id.received_not == view.getId()) {
                    String taskType = ((WelfareCenterModel) WelfareCenterActivity.this.adapter.getData().get(position)).taskType;
                    switch (taskType) {
                        case "5":
                            showDailyReadDialog();
                            break;
                        case "6":
                            showShareDialog();
                            break;
                        case "7":
                            handleActivityTask();
                            break;
                        case "8":
                            handleShareTask();
                            break;
                        case "10":
                            goToReadingTask();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Logged-in users go to the task screen; guests get the same login redirect used throughout
     * this class.
     */
    private void goToReadingTask() {
        if (UserLogin.hasLogin()) {
            BookRouter.getInstance().startTask(this);
        } else {
            BookRouter.getInstance().startLogin(this, 9, null);
        }
    }


    // The first tap copies the app name and opens WeChat shortly after; later taps claim the reward.
    private void handleShareTask() {
        if (UserLogin.hasLogin()) {
            if (weChatOpened) {
                presenter.receiveReward(UserLogin.getUserLogin().getUserId(), "8");
            } else {
                copyToClipboard();
                // The one-second delay lets the clipboard confirmation appear before
                // MessageHandler receives what 100 and calls openWeChat.
                handler.sendEmptyMessageDelayed(100, 1000);
            }
        } else {
            BookRouter.getInstance().startLogin(this, 9, null);
        }
    }


    /**
     * Two-tap flow for task "7". The flag is set before the channel launch, so the next tap claims
     * the reward whatever the launch did.
     */
    private void handleActivityTask() {

        if (UserLogin.hasLogin()) {
            if (shareClicked) {
                presenter.receiveReward(UserLogin.getUserLogin().getUserId(), "7");
            } else {
                shareClicked = true;
                ChannelHelper.getInstance().launch(this, ChannelHelper.getInstance().getChannel(this), "");
            }
        } else {
            BookRouter.getInstance().startLogin(this, 9, null);
        }
    }

    /**
     * Only shows an information dialog with a fixed count of "30". Its OK listener does nothing
     * itself, and no reward request is made here.
     */
    private void showShareDialog() {

        if (UserLogin.hasLogin()) {
            TaskDialog dialog = new TaskDialog(this);
            dialog.setCancelable(true);
            dialog.setMessage(String.format(getString(R.string._book_dialog_share_read_ticket_num), "30"));
            dialog.setTitle(getString(R.string._book_dialog_share));
            dialog.setPositiveButton(getString(R.string._ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            dialog.show();
        } else {
            BookRouter.getInstance().startLogin(this, 9, null);
        }
    }

    /**
     * Only shows an information dialog for the daily reading task. No reward request is made from
     * here.
     */
    private void showDailyReadDialog() {

        if (UserLogin.hasLogin()) {
            TaskDialog dialog = new TaskDialog(this);
            dialog.setCancelable(true);
            dialog.setMessage(getString(R.string._book_dialog_daily_read_30_min));
            dialog.setTitle(getString(R.string._book_dialog_daily_read));
            dialog.setPositiveButton(getString(R.string._ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            dialog.show();

        } else {
            BookRouter.getInstance().startLogin(this, 9, null);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is turned on first; onLoadComplete or onLoadError turns it off.
        setRefreshing(true);

        // Sign info is requested only when the user is logged in and the network is available.
        // Otherwise the header switches to its logged-out layout and the list is fetched with a
        // fixed user id, so a logged-in user without network sees the guest header.
        if (UserLogin.hasLogin() && NetworkUtils2.getInstance().isAvailable(this)) {
            showViews(this.binding.header.loggedInLayout);
            hideViews(this.binding.header.loggedOutLayout);
            presenter.getSignInfo(UserLogin.getUserLogin().getUserId());
            presenter.getTaskList(UserLogin.getUserLogin().getUserId(), String.valueOf(pageNum), String.valueOf(pageSize));
        } else {
            showViews(this.binding.header.loggedOutLayout);
            hideViews(this.binding.header.loggedInLayout);
            presenter.getTaskList("00000", String.valueOf(pageNum), String.valueOf(pageSize));
        }
    }

    /**
     * Posting to the layout's queue runs the change on the UI thread after pending work. Calls
     * made early in setup or from a non-UI callback then still reach the view.
     */
    public void setRefreshing(boolean refreshing) {
        this.binding.swipeRefreshLayout.post(() -> {
            this.binding.swipeRefreshLayout.setRefreshing(refreshing);
        });
    }

    @Override
    public void onLoadComplete() {
        setRefreshing(false);

        // When connected, only the spinner changes; without a connection, a message dialog is
        // shown.
        if (!NetworkUtils.isConnected()) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
            return;
        }
    }

    @Override
    public void onLoadError() {
        setRefreshing(false);
        // Reveals the header action button, which opens a web page and closes this screen (see
        // bindShareClick).
        showViews(this.binding.header.actionButton);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onRefresh();
    }


    @Override
    public void showSignInfo(UserSignInfoModel model) {
        // A non-200 status shows the server message and leaves the header as it was.
        if (200 == model.status) {
            if (model.isSign == 0) {
                showViews(this.binding.header.signButton);
                hideViews(this.binding.header.signedView);
                this.binding.header.coinLabel.setText(R.string.sign_today_available_gold);
            } else {
                showViews(this.binding.header.signedView);
                hideViews(this.binding.header.signButton);
                this.binding.header.coinLabel.setText(R.string.sign_tomorrow_available_gold);
            }

            // Each counter pair is shown only for a positive value. For example, coin 0 hides both
            // the coin label and the count, including the label text just set above.
            if (model.coin > 0) {
                showViews(this.binding.header.coinLabel, this.binding.header.coinCount);
                this.binding.header.coinCount.setText(String.format(getString(R.string.gold_coins_count), String.valueOf(model.coin)));
            } else {
                hideViews(this.binding.header.coinLabel, this.binding.header.coinCount);
            }

            if (model.dayTicket > 0) {
                showViews(this.binding.header.dayTicketLabel, this.binding.header.dayTicketCount);
                this.binding.header.dayTicketCount.setText(String.format(getString(R.string.gold_coins_count), String.valueOf(model.dayTicket)));
            } else {
                hideViews(this.binding.header.dayTicketLabel, this.binding.header.dayTicketCount);
            }

            if (model.monthTicket > 0) {
                showViews(this.binding.header.monthTicketLabel, this.binding.header.monthTicketCount);
                this.binding.header.monthTicketCount.setText(String.format(getString(R.string.gold_coins_count), String.valueOf(model.monthTicket)));
            } else {
                hideViews(this.binding.header.monthTicketLabel, this.binding.header.monthTicketCount);
            }

        } else {
            new MessageDialog(this).setMessage(model.message).show();
        }
    }

    @Override
    public void showTaskList(List<WelfareCenterModel> list) {
        // An empty list is ignored, so the existing rows stay on screen. A non-empty list replaces
        // them.
        if (list.size() > 0) {
            if (adapter.getData().size() > 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            // Sorts ascending by state, so a task in state 200 (claimable) comes before one in
            // state 400 (claimed).
            Collections.sort(list, new StateComparator());
            adapter.addData(list);
        }
    }

    @Override
    public void showReceiveResult(WelfareCenterModel model) {

        // A dialog appears only for status 200 with state 100 and task type "8", "7" or "3". Other
        // successful results change nothing on screen.
        if (200 == model.status) {

            if (100 == model.state) {
                if ("8".equals(model.taskType)) {
                    showTaskEightRewardDialog(model);
                } else if ("7".equals(model.taskType)) {
                    showTaskSevenRewardDialog(model);
                } else if ("3".equals(model.taskType)) {
                    showTaskThreeRewardDialog(model);
                }
            }

        } else {
            new MessageDialog(this).setMessage(model.message).show();
        }
    }

    /**
     * The dialog is not cancelable, so it closes through OK, whose listener refreshes the screen
     * and reloads the task states and counters. The three reward dialog methods differ only in
     * their names.
     */
    private void showTaskThreeRewardDialog(WelfareCenterModel model) {

        CongratulationDialog dialog = new CongratulationDialog(this);
        dialog.setCancelable(false);
        dialog.setTitle(getString(R.string._congratulation));
        dialog.setMessage(String.format(getString(R.string._received_read_ticket_num), String.valueOf(model.readTicket)));
        dialog.setPositiveButton(getString(R.string._ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onRefresh();
            }
        });
        dialog.show();
    }


    private void showTaskSevenRewardDialog(WelfareCenterModel model) {
        CongratulationDialog dialog = new CongratulationDialog(this);
        dialog.setCancelable(false);
        dialog.setTitle(getString(R.string._congratulation));
        dialog.setMessage(String.format(getString(R.string._received_read_ticket_num), String.valueOf(model.readTicket)));
        dialog.setPositiveButton(getString(R.string._ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onRefresh();
            }
        });
        dialog.show();
    }

    private void showTaskEightRewardDialog(WelfareCenterModel model) {

        CongratulationDialog dialog = new CongratulationDialog(this);
        dialog.setCancelable(false);
        dialog.setTitle(getString(R.string._congratulation));
        dialog.setMessage(String.format(getString(R.string._received_read_ticket_num), String.valueOf(model.readTicket)));
        dialog.setPositiveButton(getString(R.string._ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onRefresh();
            }
        });
        dialog.show();


    }


    /**
     * Tapping the header action button opens the configured web URL through the router, then
     * finishes this activity.
     */
    private void bindShareClick() {
        this.binding.header.actionButton.setOnClickListener(view -> {
            BookRouter.getInstance()
                    .openPage(this, null, AppSettings.getWebUrl(), String.valueOf(true), null);
            finish();
        });
    }

    /**
     * First step of task "8": puts the app name on the clipboard and confirms with a dialog.
     */
    protected void copyToClipboard() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setText(getString(R.string.app_name));

        new MessageDialog(this)
                .setMessage(getString(R.string.the_book_has_been_copied_successfully_to_the_clipboard)).show();
    }

    /**
     * Starts the messaging app's launcher activity explicitly by package and class, in a new task.
     */
    protected void openWeChat() {

        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
            // The flag is set only after startActivity returns. If the app is missing, the
            // exception skips this line, so the next tap repeats the copy-and-open step.
            weChatOpened = true;
        } catch (ActivityNotFoundException e) {
            new MessageDialog(this)
                    .setMessage(getString(R.string.check_your_phone_does_not_nstall_weChat)).show();
        }
    }

    private void registerDepositListener() {
        // Any "welfare_center_deposit" event on the base activity's bus triggers a full refresh.
        eventBus.subscribe("welfare_center_deposit", message -> {
            onRefresh();
        });
    }

    /**
     * Static, with a weak reference, so the pending delayed message does not keep a finished
     * activity alive. If the activity has been collected, the message does nothing.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<WelfareCenterActivity> activityRef;

        public MessageHandler(WelfareCenterActivity activity) {
            activityRef = new WeakReference<WelfareCenterActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WelfareCenterActivity activity = activityRef.get();

            if (activity != null) {
                if (activity.handler != null) {
                    // Only what 100, the code posted by handleShareTask, is handled.
                    if (msg.what == 100) {
                        activity.openWeChat();
                    }
                }
            }
        }
    }

    /**
     * Orders models by state ascending through subtraction. For example, comparing 200 with 400
     * gives -200, so the 200 model sorts first.
     */
    public class StateComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            WelfareCenterModel s1 = (WelfareCenterModel) o1;
            WelfareCenterModel s2 = (WelfareCenterModel) o2;
            return s1.state - s2.state;
        }
    }
}
