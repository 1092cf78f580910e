/*
 * Shows the user's master-level screen: income, accepted and disciple counts, progress toward
 * becoming a gold medal master, and a guide popup on first visit. Two injected presenters drive
 * it. loadData attaches both and asks masterPresenter for the gold-medal data, which
 * showGoldMedalMaster writes into the text views and the circle progress. The share button asks
 * acceptSharePresenter for share content, which showShareBeans handles. The loaded GoldMedalMaster
 * is kept and passed to the list screen when either count row is tapped, and onDestroy detaches
 * both presenters and closes the guide.
 */
package com.selnovik.xuetang.userCenter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.AchieveTask;
import com.selnovik.xuetang.taskhall.AcceptShareBean;
import com.selnovik.xuetang.taskhall.AcceptShareBeans;
import com.selnovik.xuetang.taskhall.AcceptShareContract;
import com.selnovik.xuetang.taskhall.InviteApprenticePresenter;
import com.selnovik.xuetang.taskhall.TaskHallComponentImpl;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.ShareUtils;
import com.selnovik.xuetang.view.CircleView;
import com.selnovik.xuetang.view.popup.GuidePopup;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.utils.DensityUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.SharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MasterActivity extends BaseActivity implements AcceptShareContract.AcceptShareView,UserCenterContract.View2 {

    /**
     * Both presenters are filled by initPresenter; loadData and the click handlers call them
     * without null checks.
     */
    @Inject
    UserCenterPresenter masterPresenter;
    @Inject
    InviteApprenticePresenter acceptSharePresenter;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.btn_user_info)
    TextView btnUserInfo;
    @Bind(R.id.btn_show)
    TextView btnShow;
    @Bind(R.id.user_id)
    TextView userId;
    @Bind(R.id.be_master)
    TextView beMaster;
    @Bind(R.id.be_master_condition)
    TextView beMasterCondition;
    @Bind(R.id.be_master_immediately)
    TextView beMasterImmediately;
    @Bind(R.id.circle_view)
    CircleView circleView;
    @Bind(R.id.be_master_condition_less)
    TextView beMasterConditionLess;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.master_income)
    TextView masterIncome;
    @Bind(R.id.accept_num)
    TextView acceptNum;
    @Bind(R.id.disciple)
    TextView disciple;
    @Bind(R.id.layout_accept)
    LinearLayout layoutAccept;
    @Bind(R.id.layout_disciple)
    LinearLayout layoutDisciple;

    /**
     * Set only by a status-200 response; while it is null, taps on the accept and disciple rows do
     * nothing.
     */
    private GoldMedalMaster goldMedalMaster;
    /**
     * Written by onBtnShow before the share request and read in showShareBeans to decide whether
     * to share.
     */
    private String shareType;
    private GuidePopup guidePopup;//引导页

    @Override
    protected void loadData() {
        setupToolbar(mToolbar, true, getString(R.string.master_level));
        masterPresenter.attachView(this);
        acceptSharePresenter.attachView(this);
        // Both presenters are attached before this request, so a response has a view to report to.
        masterPresenter.loadGoldMedalMaster(UserLogin.getUserLogin().getUserId());
    }

    @Override
    protected void initView() {
        userId.setText(UserLogin.getUserLogin().getUserId());
        // Runs after the user id text is set; the guide is anchored to btnUserInfo, so the bound
        // views must already exist.
        showGuideIfFirstEnter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_master;
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {
        // Injection comes from two components, user-center and task-hall, which together must fill
        // both @Inject presenter fields before they are used.
        DaggerUserCenterComponent.builder()
                .setBaseComponent(appComponent)
                .build().injectMasterActivity(this);

        TaskHallComponentImpl.builder()
                .setAppComponent(appComponent)
                .build()
                .injectMaster(this);
    }

    @OnClick(R.id.btn_user_info)
    public void onBtnUserInfo() {
        ActivityNavigator.getInstance().openUserCenter((Context) this, (Map) null);
    }

    @OnClick(R.id.btn_show)
    public void onBtnShow() {
        MobclickAgent.onEvent(this, "shaiyis");
        // shareType must be set before loadAcceptShare, because showShareBeans compares it and
        // shares only for this value.
        shareType = "WECHATTIMELINE";
        acceptSharePresenter.loadAcceptShare(UserLogin.getUserLogin().getUserId());
    }

    @OnClick(R.id.be_master_immediately)
    public void onBeMasterImmediately() {
        ActivityNavigator.getInstance().openInviteApprentice(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks let destroy proceed even if injection did not happen.
        if (masterPresenter != null){
            masterPresenter.detachView();
        }
        if (acceptSharePresenter != null){
            acceptSharePresenter.detachView();
        }
        // A guide that is still showing is dismissed so that its window does not outlive the
        // activity.
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
            guidePopup = null;
        }
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showGoldMedalMaster(GoldMedalMaster goldMedalMaster) {
        // Any status other than 200 leaves the screen and the stored goldMedalMaster unchanged, so
        // the list rows stay inert until a load succeeds.
        if (goldMedalMaster.status == 200){
            this.goldMedalMaster = goldMedalMaster;
            // Each value is placed into a string resource through String.format; income uses the
            // yuan format, and the two counts share the "several" format.
            masterIncome.setText(String.format(getString(R.string._1_s_yuan),goldMedalMaster.income));
            acceptNum.setText(String.format(getString(R.string._1_s_several),goldMedalMaster.accept));
            disciple.setText(String.format(getString(R.string._1_s_several),goldMedalMaster.disciple));

            //我要当金牌老师
            beMasterCondition.setText(String.format(getString(R.string._1_s_be_master),goldMedalMaster.condition));
            beMasterConditionLess.setText(String.format(getString(R.string._1_s_be_master_less),goldMedalMaster.residue));

            // Maps tribute codes "1" to "4" to progress values 3, 60, 120 and 180; for example,
            // tribute "3" sets progress 120. Any other code has no case, so the circle keeps its
            // previous progress.
            switch (goldMedalMaster.tribute){
                case "1":
                    circleView.setProgress(3);
                    break;
                case "2":
                    circleView.setProgress(60);
                    break;
                case "3":
                    circleView.setProgress(120);
                    break;
                case "4":
                    circleView.setProgress(180);
                    break;
            }
        }
    }

    @OnClick(R.id.be_master)
    public void onBeMaster() {
        // Scrolls vertically to the pixel value that DensityUtils returns for 492 dp, with the
        // horizontal position at 0.
        scrollView.scrollTo(0, DensityUtils.getInstance().dp2px(this, 492.0F));
    }

    @Override
    public void showUserInfoEdit(UserInfoEdit userInfoEdit) {

    }

    @Override
    public void showUserMaster(UserMaster userMaster) {

    }

    @Override
    public void showAcceptList(List<AcceptList> acceptLists) {

    }

    /**
     * Builds the suffix that is appended to the share URL; for example, type WECHATTIMELINE with
     * channel C gives "&channel=C&platform=WECHATTIMELINE".
     */
    private String buildShareParams(String type) {
        StringBuilder params = new StringBuilder();
        params.append("&channel=").append(AppVersionUtils.getInstance().getChannel(this));
        params.append("&platform=").append(type);
        return params.toString();
    }

    @Override
    public void showShareBeans(AcceptShareBeans shareBeans) {
        // Only the WECHATTIMELINE entry is read, and the share is sent only when shareType still
        // holds that value from onBtnShow; the URL gets the channel and platform suffix.
        AcceptShareBean acceptShareBean = shareBeans.WECHATTIMELINE;
        if (shareType.equals("WECHATTIMELINE"))
            ShareUtils.getInstance().share(this, acceptShareBean.content, acceptShareBean.shareUrl + buildShareParams(shareType));
    }

    @Override
    public void showAchieveTask(AchieveTask achieveTask) {

    }

    @Override
    public void showOssToken(OssTokenGen ossTokenGen) {

    }

    @Override
    public void showBindThirdPlatform(UserBindThirdPlatform userBindThirdPlatform) {

    }

    @OnClick(R.id.layout_accept)
    public void onLayoutAccept() {
        // The list screen opens only when the network is available and gold-medal data has already
        // loaded; otherwise the tap is silently ignored.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)){
            return;
        }
        if (goldMedalMaster == null){
            return;
        }
        // The index is passed as a string together with the loaded data: "0" here, and "1" from
        // onLayoutDisciple.
        ActivityNavigator.getInstance().openMasterList(this, goldMedalMaster, String.valueOf(0));
    }

    @OnClick(R.id.layout_disciple)
    public void onLayoutDisciple() {
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)){
            return;
        }
        if (goldMedalMaster == null){
            return;
        }
        ActivityNavigator.getInstance().openMasterList(this, goldMedalMaster, String.valueOf(1));
    }

    /**
     * 若是第一次进入，且没有引导页显示的时候显示引导页
     */
    private void showGuideIfFirstEnter() {
        // The flag is stored per user id and defaults to true when absent, so each user sees the
        // guide until it is first dismissed on this device.
        boolean isFirstEnter = (boolean) SharedPreferencesUtils.getInstance()
                .get(this, "first_enter_master" + UserLogin.getUserLogin().getUserId(), true);
        // Skips when a guide from this activity is already showing, so repeated calls do not stack
        // popups.
        boolean needShowGuide = isFirstEnter && !(guidePopup != null && guidePopup.isShowing());
        if (needShowGuide) {
            showGuide();
        }
    }

    private void showGuide() {
        guidePopup = new GuidePopup(this);
        guidePopup.setBackgroundColor(ContextCompat.getColor(this, R.color.trans_90_ffffff));
        guidePopup.setContent(getString(R.string.guide_master_content));
        // The flag is written false only on dismissal, so a guide that is never dismissed shows
        // again on the next visit.
        guidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SharedPreferencesUtils.getInstance()
                        .put(MasterActivity.this, "first_enter_master" + UserLogin.getUserLogin().getUserId(), false);
            }
        });
        // Both offsets come from dimension resources in pixels and place the popup relative to
        // btnUserInfo.
        int marginLeft = getResources().getDimensionPixelSize(R.dimen.x28);
        int marginTop = getResources().getDimensionPixelSize(R.dimen.y18);
        guidePopup.showAnchored(btnUserInfo, marginLeft, marginTop);
    }
}
