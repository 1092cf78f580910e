/*
 * Screen that lists apprentices to wake up, as a paged list with pull-to-refresh and load-more, a
 * header showing the user and apprentice values, and rule and share popups. loadData attaches the
 * injected presenter and requests the header title and the first page. The presenter answers
 * through the showXxx callbacks. pageIndex and pageSize carry the paging position between
 * onRefresh, onLoadMoreRequested and showRouseApprentices. title gates both popups until the
 * header request succeeds. The share flow sets shareChannel, requests share data, then reads
 * shareChannel again in showApprenticeShare.
 */
package com.selnovik.xuetang.taskhall;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.popup.ShareIngotPopup;
import com.selnovik.xuetang.view.popup.WakeUpRulePopup;
import com.tortalor.baselayer.share.ShareDispatcher;
import com.tortalor.baselayer.share.WebShare;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;

import javax.inject.Inject;

/**
 * 唤醒徒弟
 */
public class WakeUpApprenticeActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,RouseApprenticeContract.RouseApprenticeView,ShareIngotPopup.ShareListener {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_user)
    TextView mTvUser;
    @Bind(R.id.tv_prentice)
    TextView mTvPrentice;
    @Bind(R.id.btn_prentice)
    TextView mBtnPrentice;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.btn_wake_up_rule)
    TextView mBtnWakeUpRule;
    /**
     * Set in initInjector, attached in loadData and detached in onDestroy.
     */
    @Inject
    RouseApprenticePresenter presenter;
    private RouseApprenticeAdapter adapter;
    /**
     * Page numbers start at 1. onRefresh resets the page to 1 and each load-more request adds one.
     */
    private int pageIndex = 1;
    private int pageSize=10;
    /**
     * Stays null until a title response with status 200 arrives. While it is null, both popups
     * refuse to open.
     */
    private ApprenticeTitle title;
    private ShareDispatcher shareHelper;
    private ShareIngotPopup shareDialog;
    /**
     * Holds "WECHAT" or "QQ" from the share button that was last tapped. showApprenticeShare reads
     * it when the share data comes back.
     */
    private  String shareChannel;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before injection assigned the presenter.
        if (presenter!=null){
            presenter.detachView();
        }
    }

    @Override
    protected void initInjector(AppComponent appComponent) {
        WakeUpComponentImpl.builder().setAppComponent(appComponent).build().injectWakeUpApprentice(this);
    }

    @Override
    protected void loadData() {
        // The view is attached before any request, so the presenter has somewhere to deliver its
        // results.
        presenter.attachView(this);
        presenter.loadApprenticeTitle(UserLogin.getUserLogin().getUserId());
        // The first page goes through onRefresh, so it also shows the spinner and resets the
        // paging values.
        onRefresh();
    }

    @Override
    protected void initViews() {
        initToolbar(mToolbar,true,getString(R.string.wake_up_apprentice));
        shareHelper = new ShareDispatcher(this);

        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        //设置手势滑动距离
        mRefreshLayout.setDistanceToTriggerSync(320);
        //设置圆圈背景颜色
        mRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A staggered grid with one span behaves as a plain vertical list.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        // The adapter starts with no data. Rows arrive through showRouseApprentices.
        adapter = new RouseApprenticeAdapter(null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        shareDialog = new ShareIngotPopup(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.user_status:
                        // The popup text needs title.user and title.content, so taps before the
                        // title has loaded are ignored.
                        if (title == null) {
                            break;
                        }
                        shareDialog.setIngotNum(String.format(getResources().getString(R.string.ta_1_s_wake_up_num),title.user));
                        shareDialog.setContent(title.content);
                        shareDialog.setShareListener(WakeUpApprenticeActivity.this);
                        // A fresh, unattached copy of the layout is inflated only as the anchor
                        // for showAtLocation. The popup is centred with zero offsets.
                        View view1 = LayoutInflater.from(WakeUpApprenticeActivity.this).inflate(R.layout.activity_wake_up_apprentice, null);
                        shareDialog.showAtLocation(view1, Gravity.CENTER, 0, 0);
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // pageSize is restored together with pageIndex, so the end-of-data checks always compare
        // against 10.
        pageIndex = 1;
        pageSize=10;
        showRefresh(true);
        presenter.loadRouseApprentices(UserLogin.getUserLogin().getUserId(),pageIndex,pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex += 1;
        presenter.loadRouseApprentices(UserLogin.getUserLogin().getUserId(),pageIndex,pageSize);
    }

    @OnClick(R.id.btn_prentice)
    public void onPrentice() {
        ActivityNavigator.getInstance().openInviteApprentice(this);
    }

    @Override
    public void showContent() {
        showRefresh(false);
        // This check runs after every content callback and shows a dialog whenever the device
        // reports no connection.
        if (!NetworkUtils2.getInstance().isNetworkConnected(this)){
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
        showRefresh(false);
    }

    public void showRefresh(final boolean isRefresh){
        // Posting to the layout queues setRefreshing on the main thread, so this can be called
        // from any callback.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(isRefresh);
            }
        });
    }

    //获取到唤醒徒弟信息后
    @Override
    public void showRouseApprentices(List<RouseApprentice> list) {
        // An empty first page clears the old rows and shows the no-apprentice placeholder. An
        // empty later page falls through to the addData branch.
        if (list.size() <= 0 && pageIndex == 1) {
            adapter.setNewData(list);
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_wake_up_no_apprentice, null));
        } else {
            if (pageIndex == 1) {
                adapter.setNewData(list);
                // A first page shorter than pageSize means no more pages exist. For example, 7
                // rows is less than 10, so load-more is ended at once.
                if (adapter.getData().size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.addData(list);
                adapter.loadMoreComplete();
                // The integer average of rows per page detects a short page. For example, 25 rows
                // over pageIndex 3 gives 8, which is less than 10, so loading ends. 30 rows over 3
                // gives 10, so loading continues.
                if ((adapter.getData().size()/pageIndex) < pageSize) {
                    adapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void showBaseBean(BaseBean baseBean) {

    }

    //唤醒徒弟获取分享信息
    @Override
    public void showApprenticeShare(ApprenticeShare apprenticeShare) {
        // Any other status drops the response without sharing.
        if (apprenticeShare.status== 200){
            EditText editText = (EditText) shareDialog.findView(R.id.et_content);
            WebShare webShare = new WebShare(this);
            webShare.setThumbUrl(apprenticeShare.image);
            // The share title is the text the user typed in the popup, not the server value.
            webShare.setTitle(editText.getText().toString().trim());
            webShare.setDescription(apprenticeShare.desc);
            webShare.setUrl(apprenticeShare.shareUrl);
            webShare.share();
            // The built WebShare is handed to the dispatcher and sent through the channel stored
            // when the share button was tapped.
            shareHelper.setContent(webShare);
            shareHelper.shareTo(shareChannel,"");
        }
    }

    @Override
    public void showAgainShare(AgainShare againShare) {

    }

    @Override
    public void showApprenticeTitle(ApprenticeTitle apprenticeTitle) {
        // A failed response leaves the header and any earlier title unchanged.
        if(apprenticeTitle.status == 200){
            title = apprenticeTitle;
            mTvUser.setText(apprenticeTitle.user);
            mTvPrentice.setText(apprenticeTitle.prentice);
        }
    }

    @OnClick(R.id.btn_wake_up_rule)
    public void onWakeUpRule() {
        // The rule text is formatted from title.user and title.prentice, so nothing opens before
        // the title loads.
        if (title == null) {
            return;
        }
        final WakeUpRulePopup wakeUpRulePopup = new WakeUpRulePopup(this);
        wakeUpRulePopup.setTitle(String.format(getString(R.string._1_s_2_s_wake_up_content),title.user,title.prentice));
        wakeUpRulePopup.setWakeUpListener(new WakeUpRulePopup.OnWakeUpListener() {
            @Override
            public void onWakeUp() {
                wakeUpRulePopup.dismiss();
            }
        });
        View rootView = LayoutInflater.from(WakeUpApprenticeActivity.this).inflate(R.layout.activity_wake_up_apprentice, null);
        wakeUpRulePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClose() {
        // Dismissing is skipped when the popup is not showing.
        if (shareDialog.isShowing()){
            shareDialog.dismiss();
        }
    }

    @Override
    public void onWechatShare() {
        EditText editText = (EditText) shareDialog.findView(R.id.et_content);
        String content = editText.getText().toString().trim();
        // Empty or whitespace-only text stops the share with a message, and no request is sent.
        if (TextUtils.isEmpty(content)){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new MessageDialog(WakeUpApprenticeActivity.this).setMessage("分享内容不能为空").show();
                }
            });
        }else {
             // The channel is stored before the request because the response callback does not
             // carry it.
             shareChannel = "WECHAT";
            //调接口
            presenter.shareRouseApprentice(UserLogin.getUserLogin().getUserId(),shareChannel);
        }
    }

    @Override
    public void onQqShare() {
        EditText editText = (EditText) shareDialog.findView(R.id.et_content);
        String content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new MessageDialog(WakeUpApprenticeActivity.this).setMessage("分享内容不能为空").show();
                }
            });
        }else {
             // Same flow as the WeChat button; only the stored channel differs.
             shareChannel = "QQ";
            //调接口
            presenter.shareRouseApprentice(UserLogin.getUserLogin().getUserId(),shareChannel);
        }
    }

    @Override
    protected int getLayoutId() {
        // The rule and share popups also inflate this layout to use as their anchor.
        return R.layout.activity_wake_up_apprentice;
    }
}
