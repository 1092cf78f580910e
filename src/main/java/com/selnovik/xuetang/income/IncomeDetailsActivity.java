/*
 * Shows the user's wallet balances above two tabbed income lists, and offers a share action and a
 * cash-out menu entry. initData attaches the income and share presenters, reads a UserWallet and a
 * tab index from the launching intent, and writes the balances into the header. initView builds
 * the ingot and money fragments and ties the tab strip to the pager. Tapping the share text
 * remembers the channel and asks the share presenter for share data. That data arrives in
 * showShareBeans and goes to ShareUtils. Every IncomeView callback in this activity is empty.
 */
package com.selnovik.xuetang.income;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.manager.IndicatorManager;
import com.selnovik.xuetang.taskhall.AcceptShareBean;
import com.selnovik.xuetang.taskhall.AcceptShareBeans;
import com.selnovik.xuetang.taskhall.AcceptShareContract;
import com.selnovik.xuetang.taskhall.InviteApprenticePresenter;
import com.selnovik.xuetang.taskhall.TaskHallComponentImpl;
import com.selnovik.xuetang.userWallet.UserWallet;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.ShareUtils;
import com.selnovik.xuetang.view.CustomViewPager;
import com.selnovik.xuetang.webView.WebUrls;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class IncomeDetailsActivity extends BaseActivity
        implements IncomeContract.IncomeView, AcceptShareContract.AcceptShareView {

    @Bind(R.id.tv_ingot)
    TextView mTvIngot;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_share_income)
    TextView mTvShareIncome;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    CustomViewPager mViewPager;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Inject
    IncomePresenter presenter;
    @Inject
    InviteApprenticePresenter shareIncomePresenter;

    private UserWallet userWallet;
    /**
     * The tab index passed as a string in the intent; it is parsed into currentTab.
     */
    private String position;
    /**
     * Set by onShareIncome before the share request, and compared by showShareBeans when the
     * answer arrives.
     */
    private String shareChannel;
    /**
     * 当前Tab位置
     */
    private int currentTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_details;
    }

    /**
     * Each presenter is detached only if it was injected.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (shareIncomePresenter != null) {
            shareIncomePresenter.detachView();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Two separate components each inject fields into this activity.
     */
    @Override
    protected void injectComponent( AppComponent appComponent ) {
        IncomeComponentImpl.builder().baseComponent(appComponent).build().injectDetails(this);
        TaskHallComponentImpl.builder().setAppComponent(appComponent).build().injectIncomeDetails(this);
    }

    @Override
    protected void initData() {
        initToolbar(mToolbar, true, getString(R.string.news_income_details));

        presenter.attachView(this);
        shareIncomePresenter.attachView(this);

        // userWallet must be present in the intent, because updateWalletInfo reads its fields
        // without checking for null.
        userWallet = (UserWallet) getIntent().getSerializableExtra("userWallet");
        position = getIntent().getStringExtra("position");
        updateWalletInfo();
    }

    /**
     * Each balance is written only when its string is non-empty; otherwise the layout's text is
     * left as it is. currentTab is read by the setCurrentItem call at the end of initView, so the
     * intent's tab only takes effect if this method runs first. A non-numeric position makes
     * Integer.parseInt throw NumberFormatException.
     */
    private void updateWalletInfo() {
        if (!TextUtils.isEmpty(userWallet.ingot)) {
            mTvIngot.setText(String.format(getResources().getString(R.string._1_s_several), userWallet.ingot));
        }
        if (!TextUtils.isEmpty(userWallet.cash)) {
            mTvMoney.setText(String.format(getResources().getString(R.string._1_s_yuan), userWallet.cash));
        }
        if (!TextUtils.isEmpty(userWallet.cashSum)) {
            mTvShareIncome.setText(String.format(getResources().getString(R.string._1_s_share_income), userWallet.cashSum));
        }
        if (!TextUtils.isEmpty(position)) {
            currentTab = Integer.parseInt(position);
        }
    }

    @Override
    protected void initView() {
        fragments.add(new IncomeIngotFragment());
        fragments.add(new IncomeMoneyFragment());

        // The tab titles come from the title_income array. The pager adapter gets this same list,
        // so titles and fragments pair up by index.
        List<String> tab_list = Arrays.asList(getResources().getStringArray(R.array.title_income));
        titles.addAll(tab_list);

        for (int i = 0; i < titles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tab_list.get(i)));
        }
        // The runnable is queued on the tab strip, so it runs on the UI thread after the work
        // already pending there.
        mTabLayout.post(IncomeDetailsRefresher.create(this));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        for (int i = 0; i < titles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
        }

        IncomePagerAdapter adapter = new IncomePagerAdapter(getSupportFragmentManager());
        adapter.setData(fragments, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected( TabLayout.Tab tab ) {
                mViewPager.setCurrentItem(tab.getPosition());
                // Stores the selected tab's index in currentTab.
                currentTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected( TabLayout.Tab tab ) {

            }

            @Override
            public void onTabReselected( TabLayout.Tab tab ) {

            }
        });
        // Selects page currentTab, which is 0 unless updateWalletInfo has already set it from the
        // intent.
        mViewPager.setCurrentItem(currentTab);
    }

    final void setTabIndicator() {
        IndicatorManager.getInstance().setIndicator(mTabLayout, 50, 50);
    }

    /**
     * 新人收益，立刻出师
     */
    @OnClick(R.id.why_news_income)
    public void onWhyNewsIncome() {
        // Opens the master-benefit web page in the task hall screen, titled with the be_master
        // string. The last two arguments are the string "false" and null.
        ActivityNavigator.getInstance().openTaskHall(
                this, getString(R.string.be_master),
                WebUrls.getMasterBenefitUrl(), String.valueOf(false), null);
    }

    /**
     * 分享收益
     */
    @OnClick(R.id.tv_share_income)
    public void onShareIncome() {
        // Logs the tap as an analytics event, then requests share data for the current user.
        MobclickAgent.onEvent(this, "shouruxy");
        shareChannel = "WECHATTIMELINE";
        shareIncomePresenter.loadAcceptShare(UserLogin.getUserLogin().getUserId());
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_income, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_cash_out) {
            // The cash-out item opens the cash-out screen. Every item, including this one, is
            // still passed to the superclass afterwards.
            ActivityNavigator.getInstance().openCashOut(this);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showIngotDetails( List<IngotDetail> detailList ) {

    }

    @Override
    public void showCashDetails( List<CashDetail> detailList ) {

    }

    @Override
    public void showCashOutList( List<CashOut> cashOutList ) {

    }

    /**
     * Appends the install channel and the share platform as query parameters. For example, channel
     * store1 with WECHATTIMELINE gives &channel=store1&platform=WECHATTIMELINE.
     */
    private String buildShareSuffix( String shareChannel ) {
        return "&channel=" + AppVersionUtils.getInstance().getChannel(this) + "&platform=" + shareChannel;
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showShareBeans( AcceptShareBeans shareBeans ) {
        // Only the WECHATTIMELINE entry is used. Its share URL gets the channel suffix before
        // ShareUtils shares it together with the content text. shareChannel must already be set by
        // onShareIncome, because equals is called on it directly.
        AcceptShareBean shareBean = shareBeans.WECHATTIMELINE;
        if (shareChannel.equals("WECHATTIMELINE")) {
            ShareUtils.getInstance().share(IncomeDetailsActivity.this, shareBean.content, shareBean.shareUrl + buildShareSuffix(shareChannel));
        }
    }

    @Override
    public void showEmpty() {

    }
}
