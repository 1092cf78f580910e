/*
 * Shows the invite-apprentice page. initData attaches this view to the presenter and requests
 * share data for the logged-in user id, and pull-to-refresh repeats the same request; showContent,
 * showEmpty and showShareBeans each stop the refresh spinner. Once showShareBeans has stored an
 * AcceptShareBeans, the share buttons send the matching channel's content and shareUrl, with
 * channel parameters appended. The other buttons open web pages or other screens through
 * ActivityNavigator. shareChannel records the last share button so that onRestart can offer a
 * continue-sharing dialog after a WECHAT share, and onDestroy detaches the view.
 */
package com.selnovik.xuetang.taskhall;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.userWallet.UserWallet;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.ShareUtils;
import com.selnovik.xuetang.view.dialog.WechatInviteShareDialog;
import com.selnovik.xuetang.webView.WebUrls;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import javax.inject.Inject;

public class InviteApprenticeActivity extends BaseActivity implements AcceptShareContract.AcceptShareView {


    private static final String TAG = LogUtils.getInstance().getTag(InviteApprenticeActivity.class);
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_seizeSeatImg)
    ImageView ivSeizeSeatImg;
    @Bind(R.id.tv_inviteCodeClick)
    TextView tvInviteCodeClick;
    @Bind(R.id.rl_share_Wechat)
    RelativeLayout rlShareWechat;
    @Bind(R.id.rl_share_QrCode)
    RelativeLayout rlShareQrCode;
    @Bind(R.id.rl_friends_circle)
    RelativeLayout rlFriendsCircle;
    @Bind(R.id.rl_invite_qq)
    RelativeLayout rlInviteQq;
    @Bind(R.id.rl_shortmsg)
    RelativeLayout rlShortmsg;
    @Bind(R.id.tv_shareError)
    TextView tvShareError;
    @Bind(R.id.tv_apprenticeCours)
    TextView tvApprenticeCours;
    @Bind(R.id.tv_masterRule)
    TextView tvMasterRule;
    @Bind(R.id.tv_apprenticeStatus)
    TextView tvApprenticeStatus;
    @Bind(R.id.tv_incomeStatus)
    TextView tvIncomeStatus;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;


    /**
     * Filled by injectComponent through TaskHallComponentImpl; every load and the attach/detach
     * pairing go through it.
     */
    @Inject
    InviteApprenticePresenter presenter;

    /**
     * Set by each share button before its null check, so it holds the last button pressed even
     * when nothing was actually shared.
     */
    private String shareChannel = "";
    /**
     * Null until the presenter calls showShareBeans; until then every share button is a no-op
     * apart from updating shareChannel and logging its event.
     */
    private AcceptShareBeans shareBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_apprentice;
    }

    @Override
    protected void onRestart() {
        // onRestart runs when the activity comes back after being stopped, for example after
        // leaving for another app to share.
        super.onRestart();
        //从微信分享返回
        if (pendingWechatResult && !TextUtils.isEmpty(shareChannel) && shareChannel.equals("WECHAT")) {
            // Cleared before the dialog is shown and never set back to true here, so the dialog
            // appears at most once per activity instance.
            pendingWechatResult = false;
            WechatInviteShareDialog shareDialog = new WechatInviteShareDialog(this);
            // Closing only dismisses; continuing shares the WECHAT entry again through
            // shareToWechat.
            shareDialog.setCloseListener(view -> dismissShareDialog(shareDialog, view));
            shareDialog.setContinueShareListener(view -> shareToWechat(shareDialog, view));
            shareDialog.showDialog();
        }
    }

    /**
     * The view argument is unused; it exists only so that the lambda matches the listener's
     * signature.
     */
    static void dismissShareDialog(WechatInviteShareDialog dialog, View view) {
        dialog.dismissDialog();
    }

    void shareToWechat(WechatInviteShareDialog dialog, View view) {
        // The channel is reset because shareToWechat can run after other buttons have changed
        // shareChannel.
        shareChannel = "WECHAT";
        // If share data is missing, the dialog still closes without sharing anything.
        if (null != shareBeans && null != shareBeans.WECHAT) {
            ShareUtils.getInstance().shareWeb(this
                    , shareChannel
                    , shareBeans.WECHAT.content
                    , shareBeans.WECHAT.shareUrl + buildShareParams(shareChannel));
        }
        //继续分享
        dialog.dismissDialog();
    }

    /**
     * Starts as true so that the first return from a WECHAT share shows the dialog; onRestart sets
     * it to false.
     */
    private boolean pendingWechatResult = true;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null if injection never happened, so detachView is only called on an
        // injected instance.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        TaskHallComponentImpl.builder()
                .setAppComponent(appComponent)
                .build()
                .injectInviteApprentice(this);
    }

    @Override
    protected void initData() {
        // The view must be attached before loading, since the results come back through the
        // AcceptShareView callbacks on this activity.
        presenter.attachView(this);
        //请求分享数据
        presenter.loadAcceptShare(UserLogin.getUserLogin().getUserId());
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar, true, getString(R.string.inviteApprentice));

        // The user id fills the placeholder in the text_inviteCodeClick format string.
        tvInviteCodeClick.setText(String.format(getString(R.string.text_inviteCodeClick),
                UserLogin.getUserLogin().getUserId()));

        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        // The user has to pull this distance before onRefresh fires and calls refreshData.
        refreshLayout.setDistanceToTriggerSync(320);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setOnRefreshListener(this::refreshData);
    }

    /**
     * 下拉刷新
     */
    void refreshData() {
        // The spinner is turned on here and turned off again by whichever view callback the
        // presenter calls next.
        refreshLayout.setRefreshing(true);
        refreshLayout.setTag(true);
        // Repeats the request from initData; the new share data replaces the old one in
        // showShareBeans.
        presenter.loadAcceptShare(UserLogin.getUserLogin().getUserId());
    }

    @OnClick({R.id.tv_inviteCodeClick, R.id.rl_share_Wechat, R.id.rl_share_QrCode, R.id.rl_friends_circle, R.id.rl_wechat_group_sending,
            R.id.rl_invite_qq, R.id.rl_shortmsg, R.id.tv_shareError, R.id.tv_apprenticeCours, R.id.tv_masterRule, R.id.tv_apprenticeStatus, R.id.tv_incomeStatus})
    public void onViewClicked(View view) {
        // Every id listed in @OnClick has a case here, so default is reached only for a view
        // without one.
        switch (view.getId()) {
            case R.id.tv_inviteCodeClick:
                //我的邀请码
                ActivityNavigator.getInstance().openTaskHall(this
                        , "我的邀请码"
                        , WebUrls.getMyCodeUrl()
                        , "false"
                        , null);
                break;
            case R.id.rl_share_Wechat:
                //微信好友
                MobclickAgent.onEvent(InviteApprenticeActivity.this, "weixin");
                // The WECHAT entry goes through shareWeb together with its channel name;
                // buildShareParams tags the link with platform=WECHAT.
                shareChannel = "WECHAT";
                if (null != shareBeans && null != shareBeans.WECHAT) {
                    ShareUtils.getInstance().shareWeb(this, shareChannel
                            , shareBeans.WECHAT.content
                            , shareBeans.WECHAT.shareUrl + buildShareParams(shareChannel));
                }
                break;
            case R.id.rl_share_QrCode:
                //面对面扫一扫
                MobclickAgent.onEvent(InviteApprenticeActivity.this, "mianduim");
                ActivityNavigator.getInstance().openInviteQrCode(this);
                break;
            case R.id.rl_friends_circle:
                //朋友圈
                MobclickAgent.onEvent(InviteApprenticeActivity.this, "pengyouq");
                // The timeline uses shareToTimeline, which takes no channel argument, but the link
                // still carries platform=WECHATTIMELINE.
                shareChannel = "WECHATTIMELINE";
                if (null != shareBeans && null != shareBeans.WECHATTIMELINE) {
                    ShareUtils.getInstance().shareToTimeline(this
                            , shareBeans.WECHATTIMELINE.content
                            , shareBeans.WECHATTIMELINE.shareUrl + buildShareParams(shareChannel));
                }
                break;
            case R.id.rl_wechat_group_sending:
                //微信群分享
                shareChannel = "WECHAT_GROUP";
                if (null != shareBeans && null != shareBeans.WECHAT) {
                    ActivityNavigator.getInstance().openWeChatGroupSending(this
                            , shareBeans.WECHAT.shareUrl + buildShareParams(shareChannel));
                }
                break;
            case R.id.rl_invite_qq:
                //QQ好友
                MobclickAgent.onEvent(InviteApprenticeActivity.this, "QQ");
                // Same path as the WECHAT case, but using the QQ entry and channel.
                shareChannel = "QQ";
                if (null != shareBeans && null != shareBeans.QQ) {
                    ShareUtils.getInstance().shareWeb(this, shareChannel
                            , shareBeans.QQ.content
                            , shareBeans.QQ.shareUrl + buildShareParams(shareChannel));
                }
                break;
            case R.id.rl_shortmsg:
                //短信
                MobclickAgent.onEvent(InviteApprenticeActivity.this, "duanx");
                shareChannel = "SMS";
                if (null != shareBeans && null != shareBeans.SMS) {
                    // "smsto:" with no number makes ACTION_SENDTO open a messaging app with an
                    // empty recipient for the user to fill in.
                    Uri uri = Uri.parse("smsto:");
                    Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                    // The body is the message text, a CRLF line break, then the tagged link, e.g.
                    // content + "\r\n" + shareUrl + "&channel=…&platform=SMS".
                    it.putExtra("sms_body",
                            shareBeans.SMS.content + "\r\n" + shareBeans.SMS.shareUrl + buildShareParams(shareChannel));
                    startActivity(it);
                }
                break;
            case R.id.tv_shareError:
                //分享打不开怎么办？
                ActivityNavigator.getInstance().openTaskHall(this
                        , "分享打不开怎么办？"
                        , WebUrls.getHowShareUrl()
                        , "false"
                        , null);
                break;
            case R.id.tv_apprenticeCours:
                //收徒分享教程
                ActivityNavigator.getInstance().openTaskHall(this
                        , "收徒分享教程"
                        , WebUrls.getMasterLessonUrl()
                        , "false"
                        , null);
                break;
            case R.id.tv_apprenticeStatus:
                //我的徒弟
                ActivityNavigator.getInstance().openMaster(this);
                break;
            case R.id.tv_incomeStatus:
                //收益	钱包
                UserWallet userWallet = BaseApplication.getInstance().getUserWallet();
                if (null != userWallet) {
                    ActivityNavigator.getInstance().openIncomeDetails(this
                            , userWallet
                            , "0");
                }
                break;
            case R.id.tv_masterRule:
                //收徒规则
                ActivityNavigator.getInstance().openTaskHall(this
                        , "收徒规则"
                        , WebUrls.getMasterRuleUrl()
                        , "false"
                        , null);
                break;
            default:
                break;
        }
    }

    @Override
    public void showContent() {
        refreshLayout.setRefreshing(false);
        // The spinner stops first; the no-network dialog is shown only when NetworkUtils reports
        // no connection, and otherwise nothing more is shown.
        if (!NetworkUtils.isConnected()) {
            MessageDialog msgDialog = new MessageDialog(this);
            msgDialog.setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
        // Only stops the spinner; shareBeans keeps any data from an earlier load.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showShareBeans(AcceptShareBeans shareBeans) {
        //刷新
        this.shareBeans = shareBeans;
        refreshLayout.setRefreshing(false);
    }

    /**
     * Builds the suffix added to each shareUrl; e.g. type "QQ" gives "&channel=" + the app's
     * channel + "&platform=QQ", which is concatenated straight onto the link.
     */
    private String buildShareParams(String type) {
        return "&channel=" + AppVersionUtils.getInstance().getChannel(this) + "&platform=" + type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share library receives the outcome of share
        // screens started through ShareUtils.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
