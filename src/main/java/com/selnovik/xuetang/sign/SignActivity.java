/*
 * Runs the daily sign-in screen: it shows how many days the user has signed in, a seven-day
 * progress track, three monthly reward tiers and a list of recommended books. initData attaches
 * this activity to the injected SignPresenter and calls onRefresh, which requests sign info, the
 * reward rule and recommendations. The presenter answers through the SignContract.View2 callbacks.
 * showSignInfo stores signDays and showSignRule stores signRule, and the two fields are read
 * together only in updateTotalIcons, which showEmpty calls once both are set. A tap on the sign
 * button goes through clickSign to presenter.loadSign, and showSign then reloads the info, shows a
 * reward popup and posts SignEvent.SUCCEED on the default EventBus. The swipe spinner is switched
 * on and off only through setRefreshing.
 */
package com.selnovik.xuetang.sign;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.book.component.activity.book.BookDetailActivity;
import com.selnovik.xuetang.bookShelf.SignPopDialog;
import com.selnovik.xuetang.bookShelf.UserSign;
import com.selnovik.xuetang.bookShelf.UserSignInfo;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.signRecord.SignRecordActivity;
import com.selnovik.xuetang.view.SignInDialog;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.baseButton.BaseButton;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

/**
 * 每日签到
 */

public class SignActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SignContract.View2 {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * 签到精选书籍适配器
     */
    private UserSignRecommendAdapter recommendAdapter;
    /**
     * This is filled by injectDependencies. initData attaches it and onDestroy detaches it, so
     * every load call happens between those two points.
     */
    @Inject
    SignPresenter presenter;

    /**
     * 签到天数
     */
    private int signDays = 0;

    @Bind(R.id.txt_today_sign)
    TextView txtTodaySign;
    /**
     * This is the sign button; clicks reach clickSign. showSignInfo switches it between an enabled
     * "sign now" state and a disabled "signed" state depending on the server's isSign value.
     */
    @Bind(R.id.txt_sign_icon)
    BaseButton txtSignIcon;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * The seven dayN circles and the connector views between them form the weekly track.
     * showSignInfo recolours all of them on each successful load.
     */
    @Bind(R.id.day_1_right)
    View day1Right;
    @Bind(R.id.day_1)
    TextView day1;
    @Bind(R.id.day_2_left)
    View day2Left;
    @Bind(R.id.day_2_right)
    View day2Right;
    @Bind(R.id.day_2)
    TextView day2;
    @Bind(R.id.day_4_left)
    View day4Left;
    @Bind(R.id.day_4_bottom)
    View day4Bottom;
    @Bind(R.id.day_4)
    TextView day4;
    /**
     * This is the last connector segment of the track. It turns blue only in the final branch,
     * when the week count is 7 or more.
     */
    @Bind(R.id.end)
    View end;
    @Bind(R.id.day_6_left)
    View day6Left;
    @Bind(R.id.day_6_right)
    View day6Right;
    @Bind(R.id.day_6)
    TextView day6;
    @Bind(R.id.day_5_left)
    View day5Left;
    @Bind(R.id.day_5_top)
    View day5Top;
    @Bind(R.id.day_5)
    TextView day5;
    @Bind(R.id.layout)
    LinearLayout layout;
    /**
     * This main content container is made visible by showView only after a sign-info response with
     * status 200.
     */
    @Bind(R.id.layoutMain)
    NestedScrollView layoutMain;
    @Bind(R.id.day_3_left)
    View day3Left;
    @Bind(R.id.day_3_right)
    View day3Right;
    @Bind(R.id.day_3)
    TextView day3;
    @Bind(R.id.day_7_left)
    View day7Left;
    @Bind(R.id.day_7_right)
    View day7Right;
    @Bind(R.id.day_7)
    TextView day7;
    /**
     * Each of the three reward tiers has a days label, a reward label and an icon. Their texts
     * come from monthRule entries 0, 1 and 2 in showSignRule, so the numbers in the field names do
     * not fix the days shown.
     */
    @Bind(R.id.tv_total_10)
    TextView tvTotal10;
    @Bind(R.id.tv_total_10_read_ticket)
    TextView tvTotal10ReadTicket;
    @Bind(R.id.iv_total_10)
    ImageView ivTotal10;
    @Bind(R.id.tv_total_17)
    TextView tvTotal17;
    @Bind(R.id.tv_total_17_read_ticket)
    TextView tvTotal17ReadTicket;
    @Bind(R.id.iv_total_17)
    ImageView ivTotal17;
    @Bind(R.id.tv_total_25)
    TextView tvTotal25;
    @Bind(R.id.tv_total_25_read_ticket)
    TextView tvTotal25ReadTicket;
    @Bind(R.id.iv_total_25)
    ImageView ivTotal25;
    /**
     * Clicks on this view reach onSignIn, which opens SignInDialog.
     */
    @Bind(R.id.signIn)
    TextView signIn;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * This holds the last reward rule that came back with status 200, and stays null until then.
     * updateTotalIcons reads its first three monthRule entries.
     */
    private UserSignRule signRule;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        DaggerSignComponent
                .builder()
                .baseComponent(appComponent)
                .build()
                .injectActivity(this);
    }

    @Override
    protected void initData() {
        // The view is attached before onRefresh, so the callbacks triggered by the first load have
        // an attached view to report to.
        presenter.attachView(this);
        txtSignIcon.setTextColor(R.color.commonBlack);
        txtSignIcon.setEnableTrue(R.drawable.base_btn_sign_selector);
        // This first load goes through the same path as a pull-to-refresh gesture, including the
        // login and network check.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity that is destroyed before injection has set presenter.
        if (presenter != null) presenter.detachView();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // This sets a transparent status bar tinted with the primary blue, with light (non-dark)
        // icons, and keyboardEnable(true) on the immersionBar from the base class.
        immersionBar
                .transparentStatusBar()
                .statusBarColor(R.color.colorPrimaryBlue)
                .keyboardEnable(true)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onRefresh() {
        // The spinner is switched on before the check. In the logged-in path it is switched off
        // again by showContent or showEmpty, not here.
        setRefreshing(true);
        // Data loads only for a logged-in user with a connection. In every other case the spinner
        // is turned off again at once.
        if (UserLogin.hasLogin() && NetworkUtils2.getInstance().isNetworkConnected(this)) {
            // These three requests are independent of each other. Their results arrive through
            // showSignInfo, showSignRule and showRecommend in whatever order they complete.
            presenter.loadSignInfo(UserLogin.getUserLogin().getUserId());
            presenter.loadSignRule();
            // The user's chosen sex from app settings is sent as a string to pick which books are
            // recommended.
            presenter.loadRecommend(String.valueOf(AppSettingsStore.getInstance().getUserChooseSex()));
        } else {
            setRefreshing(false);
        }
    }


    /**
     * This marks the reward tiers the user has reached by comparing signDays with the fewDays
     * values of monthRule entries 0, 1 and 2. The comparisons treat those values as ascending
     * thresholds. Each fewDays is a string parsed with Integer.parseInt, so a non-numeric value
     * throws NumberFormatException, and fewer than three entries throws IndexOutOfBoundsException.
     * When signDays is below the first threshold, no branch runs and the icons are left as they
     * were.
     */
    private void updateTotalIcons() {
        // For example, with thresholds 10, 17 and 25, signDays 12 takes this branch and marks tier
        // 0 only. signDays 18 marks tiers 0 and 1, and 30 marks all three.
        if (signDays >= Integer.parseInt(signRule.monthRule.get(0).fewDays)
                && signDays < Integer.parseInt(signRule.monthRule.get(1).fewDays)) {
            // Glide is given the application context, so the image load is not tied to this
            // activity's lifecycle.
            Glide.with(this.getApplicationContext())
                    .load(R.drawable.img_sign_received)
                    .centerCrop()
                    .crossFade()
                    .into(ivTotal10);
        } else if (signDays >= Integer.parseInt(signRule.monthRule.get(1).fewDays)
                && signDays < Integer.parseInt(signRule.monthRule.get(2).fewDays)) {
            Glide.with(this.getApplicationContext())
                    .load(R.drawable.img_sign_received)
                    .centerCrop()
                    .crossFade()
                    .into(ivTotal10);
            Glide.with(this.getApplicationContext())
                    .load(R.drawable.img_sign_received)
                    .centerCrop()
                    .crossFade()
                    .into(ivTotal17);
        } else if (signDays >= Integer.parseInt(signRule.monthRule.get(2).fewDays)) {
            Glide.with(this.getApplicationContext())
                    .load(R.drawable.img_sign_received)
                    .centerCrop()
                    .crossFade()
                    .into(ivTotal10);
            Glide.with(this.getApplicationContext())
                    .load(R.drawable.img_sign_received)
                    .centerCrop()
                    .crossFade()
                    .into(ivTotal17);
            Glide.with(this.getApplicationContext())
                    .load(R.drawable.img_sign_received)
                    .centerCrop()
                    .crossFade()
                    .into(ivTotal25);
        }
    }

    @Override
    protected void initViews() {
        // This sets up the toolbar with a back arrow and the daily-sign title from resources.
        initToolbar(toolbar, true, getResources().getString(R.string.daily_sign));
        // 下拉刷新动画的颜色
        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        // This is how far the user must pull down before onRefresh fires.
        refreshLayout.setDistanceToTriggerSync(320);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        // A pull-to-refresh calls the same onRefresh that initData uses, so both paths share the
        // login and network check.
        refreshLayout.setOnRefreshListener(this);

        // The adapter starts with no data. It gets its items only when showRecommend receives a
        // non-empty list.
        recommendAdapter = new UserSignRecommendAdapter(null);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Vertical scrolling is turned off in this layout manager, so the list does not scroll by
        // itself and scroll gestures go to its parent.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recommendAdapter);

        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data list, so the clicked item is cast to
                // UserSignRecommend and its bookId opens the book detail screen.
                BookDetailActivity.start(SignActivity.this, ((UserSignRecommend) recommendAdapter.getData().get(position)).bookId);
            }
        });
    }


    @Override
    public void showContent() {
        // The spinner is stopped before the Wi-Fi check, so it stops even when the dialog appears.
        setRefreshing(false);
        // On any connection other than Wi-Fi, each call shows a fresh no-wifi message dialog.
        if (!NetworkUtils2.getInstance().isWifi(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
        setRefreshing(false);
        // The tier icons are updated only when a rule has been stored and the day count is
        // non-zero. If signDays is 0, for example because sign info has not arrived yet, the icons
        // are left unchanged.
        if (signRule != null && signDays != 0) updateTotalIcons();
    }


    @Override
    public void showSignInfo(UserSignInfo info) {
        // Only status 200 counts as success. Any other status shows the server's message in a
        // dialog and leaves the screen as it was.
        if (info.status == 200) {
            showView(layoutMain);
            // The sign_day format string receives the total day count from the response.
            txtTodaySign.setText(String.format(getResources().getString(R.string.sign_day), info.getSignDays()));
            // An isSign value of 0 enables the button with "sign now" text and the sign selector.
            // Any other value disables it with the "signed" selector and "signed" text.
            if (info.getIsSign() == 0) {
                txtSignIcon.setEnable(true);
                txtSignIcon.setText("立即签到");
                txtSignIcon.setEnableTrue(R.drawable.base_btn_sign_selector);
            } else {
                txtSignIcon.setEnableFalse(R.drawable.base_btn_signed_selector);
                txtSignIcon.setEnable(false);
                txtSignIcon.setText("已签到");
            }
            // This stores the day count for updateTotalIcons, but it does not refresh the tier
            // icons itself; they change only through showEmpty.
            signDays = info.getSignDays();

            // 7天签到记录
            if (info.getSignWeekDays() < 1) {
                day1.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day2.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day3.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day4.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day5.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day6.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day7.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
            } else if (info.getSignWeekDays() < 2) {
                day1.setTextColor(ContextCompat.getColor(this, R.color.white));
                day2.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day3.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day4.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day5.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day6.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day7.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));

                day1.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day2.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));
                day3.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));
                day4.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));
                day5.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));
                day6.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));
                day7.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));

                day1Right.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day2Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day2Right.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day3Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day3Right.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day4Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day4Bottom.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day5Top.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day5Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day6Right.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day6Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day7Right.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day7Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                end.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
            } else if (info.getSignWeekDays() < 3) {
                day1.setTextColor(ContextCompat.getColor(this, R.color.white));
                day2.setTextColor(ContextCompat.getColor(this, R.color.white));
                day3.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day4.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day5.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day6.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day7.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));

                day1.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day2.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day3.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));
                day4.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));
                day5.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));
                day6.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));
                day7.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));

                day1Right.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day2Left.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day2Right.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day3Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day3Right.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day4Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day4Bottom.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day5Top.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day5Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day6Right.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day6Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day7Right.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day7Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                end.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
            } else if (info.getSignWeekDays() < 4) {
                day1.setTextColor(ContextCompat.getColor(this, R.color.white));
                day2.setTextColor(ContextCompat.getColor(this, R.color.white));
                day3.setTextColor(ContextCompat.getColor(this, R.color.white));
                day4.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day5.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day6.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day7.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));

                day1.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day2.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day3.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day4.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));
                day5.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));
                day6.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));
                day7.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));

                day1Right.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day2Left.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day2Right.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day3Left.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day3Right.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day4Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day4Bottom.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day5Top.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day5Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day6Right.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day6Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day7Right.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day7Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                end.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
            } else if (info.getSignWeekDays() < 5) {
                day1.setTextColor(ContextCompat.getColor(this, R.color.white));
                day2.setTextColor(ContextCompat.getColor(this, R.color.white));
                day3.setTextColor(ContextCompat.getColor(this, R.color.white));
                day4.setTextColor(ContextCompat.getColor(this, R.color.white));
                day5.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day6.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day7.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));

                day1.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day2.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day3.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day4.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day5.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));
                day6.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));
                day7.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));

                day1Right.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day2Left.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day2Right.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day3Left.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day3Right.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day4Left.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day4Bottom.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day5Top.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day5Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day6Right.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day6Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day7Right.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day7Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                end.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
            } else if (info.getSignWeekDays() < 6) {
                day1.setTextColor(ContextCompat.getColor(this, R.color.white));
                day2.setTextColor(ContextCompat.getColor(this, R.color.white));
                day3.setTextColor(ContextCompat.getColor(this, R.color.white));
                day4.setTextColor(ContextCompat.getColor(this, R.color.white));
                day5.setTextColor(ContextCompat.getColor(this, R.color.white));
                day6.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
                day7.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));

                day1.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day2.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day3.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day4.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day5.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day6.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));
                day7.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));

                day1Right.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day2Left.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day2Right.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day3Left.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day3Right.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day4Left.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day4Bottom.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day5Top.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day5Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day6Right.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day6Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day7Right.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day7Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                end.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
            } else if (info.getSignWeekDays() < 7) {
                day1.setTextColor(ContextCompat.getColor(this, R.color.white));
                day2.setTextColor(ContextCompat.getColor(this, R.color.white));
                day3.setTextColor(ContextCompat.getColor(this, R.color.white));
                day4.setTextColor(ContextCompat.getColor(this, R.color.white));
                day5.setTextColor(ContextCompat.getColor(this, R.color.white));
                day6.setTextColor(ContextCompat.getColor(this, R.color.white));
                day7.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));

                day1.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day2.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day3.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day4.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day5.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day6.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day7.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_normal));

                day1Right.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day2Left.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day2Right.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day3Left.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day3Right.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day4Left.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day4Bottom.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day5Top.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day5Left.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day6Right.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day6Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day7Right.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                day7Left.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
                end.setBackgroundColor(ContextCompat.getColor(this, R.color.userBackgroundDark));
            } else {
                day1.setTextColor(ContextCompat.getColor(this, R.color.white));
                day2.setTextColor(ContextCompat.getColor(this, R.color.white));
                day3.setTextColor(ContextCompat.getColor(this, R.color.white));
                day4.setTextColor(ContextCompat.getColor(this, R.color.white));
                day5.setTextColor(ContextCompat.getColor(this, R.color.white));
                day6.setTextColor(ContextCompat.getColor(this, R.color.white));
                day7.setTextColor(ContextCompat.getColor(this, R.color.white));

                day1.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day2.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day3.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day4.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day5.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day6.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));
                day7.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_sign_signed));

                day1Right.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day2Left.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day2Right.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day3Left.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day3Right.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day4Left.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day4Bottom.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day5Top.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day5Left.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day6Right.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day6Left.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day7Right.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                day7Left.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                end.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
            }
        } else {
            new MessageDialog(this).setMessage(info.message).show();
        }
    }

    @Override
    public void showSign(UserSign sign) {
        // On a successful sign-in, the screen refreshes through the presenter instead of being
        // updated locally. The reloaded info then moves the button to its signed state and raises
        // the day count.
        if (sign.status == 200) {
            // 刷新签到信息界面
            presenter.loadSignInfo(UserLogin.getUserLogin().getUserId());

            // The popup shows the coin, recommend-ticket and month-ticket counts taken from this
            // sign response.
            SignPopDialog signPopDialog = SignPopDialog.create(this);
            signPopDialog.setCoinCount(sign.currentCoin);
            signPopDialog.setRecommendTicketCount(sign.currentDayTicket);
            signPopDialog.setMonthTicketCount(sign.currentMonthTicket);
            signPopDialog.show();

            // 通知签到成功
            org.greenrobot.eventbus.EventBus.getDefault().post(SignEvent.SUCCEED);
        } else {
            new MessageDialog(this).setMessage(sign.message).show();
        }
    }

    @Override
    public void showSignRule(UserSignRule signRule) {
        // The rule is stored only on status 200, so a failed response leaves any earlier rule in
        // place for updateTotalIcons.
        if (signRule.status == 200) {
            this.signRule = signRule;
            // Indexes 0 to 2 are read unconditionally, so the rule must contain at least three
            // entries or this throws IndexOutOfBoundsException.
            List<UserSignRule.MonthRule> monthRule = signRule.monthRule;
            // Each tier gets its day count through the sign_info_total_days format and its coin
            // reward through the sign_info_day_read_ticket format.
            tvTotal10.setText(String.format(getString(R.string.sign_info_total_days), String.valueOf(monthRule.get(0).fewDays)));
            tvTotal10ReadTicket.setText(String.format(getString(R.string.sign_info_day_read_ticket), String.valueOf(monthRule.get(0).coin)));
            tvTotal17.setText(String.format(getString(R.string.sign_info_total_days), String.valueOf(monthRule.get(1).fewDays)));
            tvTotal17ReadTicket.setText(String.format(getString(R.string.sign_info_day_read_ticket), String.valueOf(monthRule.get(1).coin)));
            tvTotal25.setText(String.format(getString(R.string.sign_info_total_days), String.valueOf(monthRule.get(2).fewDays)));
            tvTotal25ReadTicket.setText(String.format(getString(R.string.sign_info_day_read_ticket), String.valueOf(monthRule.get(2).coin)));
        } else {
            new MessageDialog(this).setMessage(signRule.message).show();
        }
    }

    @Override
    public void showRecommend(List<UserSignRecommend> list) {
        // An empty list leaves the adapter's current items in place. A null list would throw a
        // NullPointerException on size().
        if (list.size() > 0) {
            recommendAdapter.setNewData(list);
        }
    }


    /**
     * 设置刷新动画状态
     *
     * @param refreshing 状态
     */
    public void setRefreshing(final boolean refreshing) {
        // The change is posted to the layout's message queue instead of being applied at once.
        // Calls therefore take effect in order on the UI thread, such as the true followed by
        // false in onRefresh's offline path.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }


    @OnClick(R.id.txt_sign_icon)
    public void clickSign() {
        // This records the Umeng analytics event "immediately" before sending the sign request.
        MobclickAgent.onEvent(this, "immediately");
        // This calls getUserId on UserLogin.getUserLogin() without the hasLogin and network checks
        // that onRefresh makes. The result arrives in showSign.
        presenter.loadSign(UserLogin.getUserLogin().getUserId());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This inflates the toolbar_sign menu into the toolbar, and returning true makes it
        // visible.
        getMenuInflater().inflate(R.menu.toolbar_sign, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action_share item is handled here, and it opens the sign record screen.
        if (item.getItemId() == R.id.action_share) {
            // 跳转到签到记录界面
            startActivity(new Intent(this, SignRecordActivity.class));
        }
        // Every item, including action_share, still goes to the base class, so items it handles,
        // such as the toolbar's back arrow, keep working.
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.signIn)
    public void onSignIn() {
        // 显示签到弹出对话框
        SignInDialog.create(this).show();
    }


}
