/*
 * Shows the logged-in user's thumbs-up notices as one list merged from two presenter queries, both
 * sent with type "THUMBUP". Each refresh or load-more asks both sources for the same page number.
 * showPraiseList and hidePraiseList tag their results with form 1 or 2 and collect them in items.
 * Once both have reported, applyData sorts the whole list newest first and tells the adapter
 * whether more pages exist. A loaded flag and a no-more flag for each source coordinate this, and
 * onRefresh resets them together with the adapter.
 */
package com.selnovik.xuetang.message;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.chat.chatBookComment.ReviewSuccessEvent;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.LoadMoreView;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 感谢页面
 */
public class MessagePraiseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MessageContract.MessageView {

    /**
     * Injected in initPresenter, attached in initData and detached in onDestroy.
     */
    @Inject
    MessagePresenter presenter;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private MessagePraiseAdapter adapter;
    /**
     * Page number sent to both sources: 1 after a refresh, then raised by one on each load-more.
     */
    private int page = 1;
    /**
     * Page size for both queries; a source that returns fewer items than this counts as exhausted.
     */
    private int pageSize = 10;

    /**
     * Holds one round's results from both sources. It is set to null before each round and created
     * on the first item, so it stays null when both sources return nothing.
     */
    List<MessageCommentBackPraiseBean> items;

    /**
     * Whether each source has answered in the current round; applyData runs only once both are
     * true.
     */
    private boolean praiseLoaded = false, replyLoaded = false;
    /**
     * Whether each source has returned a short page; an exhausted source is not queried again
     * until a refresh.
     */
    private boolean praiseNoMore = false, replyNoMore = false;

    @Override
    public void onResume() {
        super.onResume();
        // The subscriber is registered only while the activity is resumed; because it is sticky, a
        // ReviewSuccessEvent that EventBus already holds as sticky is delivered at registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected void initPresenter(AppComponent component) {
        // Sets presenter through the Dagger component; presenter is null until this runs.
        DaggerMessageComponent.builder().baseComponent(component).build().injectPraiseActivity(MessagePraiseActivity.this);
    }

    @Override
    protected void initData() {
        presenter.attachView(this);
        initToolbar(toolbar, true, getResources().getString(R.string.message_praise));
    }

    @Override
    protected void initView() {
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this,
                android.R.color.holo_purple), ContextCompat.getColor(this,
                android.R.color.holo_blue_bright), ContextCompat.getColor(this,
                android.R.color.holo_orange_light), ContextCompat.getColor(this,
                android.R.color.holo_red_light));
        refreshLayout.setDistanceToTriggerSync(320);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setOnRefreshListener(this);

        // The adapter starts with no data; rows arrive only through applyData.
        adapter = new MessagePraiseAdapter(null);
        // Load-more requests from the list's footer come back to onLoadMoreRequested.
        adapter.setOnLoadMoreListener(MessagePraiseActivity.this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreView());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // One vertical span, which makes a single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        // The first load starts as soon as the views are set up.
        onRefresh();
    }

    @Override
    public void showContent() {
        showRefresh(false);
        // The spinner always stops; the dialog is an extra notice shown only when no network is
        // available.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
        showRefresh(false);
    }


    @Override
    public void onRefresh() {
        items = null;
        // resetData clears the adapter rows and all four flags, so both list requests below always
        // go out on a refresh.
        resetData();
        page = 1;
        showRefresh(true);
        if (UserLogin.hasLogin()) {
            if (!praiseNoMore) {
                presenter.loadRemindList(UserLogin.getUserLogin().getUserId(), null, "THUMBUP", String.valueOf(page), String.valueOf(pageSize));
            }
            if (!replyNoMore) {
                presenter.loadRemindListByStatus(UserLogin.getUserLogin().getUserId(), null, "THUMBUP", String.valueOf(page), String.valueOf(pageSize));
            }
            // Both clean calls go out on every logged-in refresh with the same user id and type,
            // separate from the list requests.
            presenter.cleanRemind(UserLogin.getUserLogin().getUserId(), "THUMBUP");
            presenter.cleanPraiseRemind(UserLogin.getUserLogin().getUserId(), "THUMBUP");
        } else {
            // Without a login nothing is requested; the login screen is opened with this
            // activity's class name.
            ActivityNavigator.getInstance().openMultipleLogin(this, ClassNameUtils.getInstance().getClassName(MessagePraiseActivity.class), null);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        items = null;
        page++;
        // A source that is already exhausted counts as answered, so applyData does not wait for a
        // reply that is never requested. Example: praiseNoMore true and replyNoMore false means
        // only the second query goes out, and its callback alone triggers applyData.
        praiseLoaded = praiseNoMore;
        replyLoaded = replyNoMore;
        if (!praiseNoMore) {
            presenter.loadRemindList(UserLogin.getUserLogin().getUserId(), null, "THUMBUP", String.valueOf(page), String.valueOf(pageSize));
        }
        if (!replyNoMore) {
            presenter.loadRemindListByStatus(UserLogin.getUserLogin().getUserId(), null, "THUMBUP", String.valueOf(page), String.valueOf(pageSize));
        }
    }

    public void showRefresh(final boolean refresh) {
        // Posted to the layout's queue so the refreshing state is changed on the UI thread.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refresh);
            }
        });
    }

    @Override
    public void showPraiseList(List<MessageCommentBackPraiseBean> praises) {
        // A short page, including an empty one, marks the source as exhausted. Exactly pageSize
        // items leaves it open, even if the next page turns out to be empty.
        if(praises.size()==0){
            praiseNoMore=true;
        }else if(praises.size() < pageSize){
            praiseNoMore=true;
        }else{
            praiseNoMore=false;
        }
        for (MessageCommentBackPraiseBean praise : praises) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            // Form 1 selects the first binding branch in MessagePraiseAdapter.
            praise.setForm(1);
            this.items.add(praise);
        }
        praiseLoaded = true;
        // Whichever callback arrives second triggers the merge, so the order of the two replies
        // does not matter.
        if (praiseLoaded && replyLoaded) {
            applyData(items);
        }
    }

    @Override
    public void hidePraiseList(List<MessageCommentBackPraiseBean> replys) {
        if(replys.size()==0){
            replyNoMore=true;
        }else if(replys.size() < pageSize){
            replyNoMore=true;
        }else{
            replyNoMore=false;
        }
        for (MessageCommentBackPraiseBean reply : replys) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            // Form 2 selects the adapter's second binding branch.
            reply.setForm(2);
            this.items.add(reply);
        }
        replyLoaded = true;
        if (praiseLoaded && replyLoaded) {
            applyData(items);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessagePraiseActivity(ReviewSuccessEvent event) {
        // Other values, including CANCEL, are ignored.
        if (event == ReviewSuccessEvent.SUCCEED) {
            onRefresh();
            // Posting CANCEL reaches this method as well but does not pass the check above.
            EventBus.getDefault().post(ReviewSuccessEvent.CANCEL);
        }

    }

    public class CreateTimeComparator implements Comparator {
        public int compare(Object arg0, Object arg1) {
            // Orders by createTime, newest first, because arg1 is compared with arg0. Example:
            // compare(3, 5) is positive, so 5 is placed before 3.
            return ((MessageCommentBackPraiseBean) arg1).getCreateTime().compareTo(((MessageCommentBackPraiseBean) arg0).getCreateTime());
        }
    }

    /**
     * Appends the round's items, then re-sorts everything the adapter holds rather than only the
     * new page, so both sources interleave by time. Example: existing times 5 and 3 plus new 4 and
     * 6 give 6, 5, 4, 3.
     */
    private void applyData(List<MessageCommentBackPraiseBean> items) {
        if (items != null) {
            adapter.addData(items);
        }
        // The sorted copy is put back into the cleared adapter list, replacing its contents in
        // order.
        List<MessageCommentBackPraiseBean> clist = new ArrayList<MessageCommentBackPraiseBean>();
        clist.addAll(adapter.getData());
        Collections.sort(clist, new CreateTimeComparator());
        adapter.getData().clear();
        adapter.addData(clist);
        if (adapter.getData().size() > 0) {
            // Load-more ends only when both sources are exhausted; otherwise the footer resets to
            // wait for the next page.
            if (replyNoMore && praiseNoMore) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // When neither source has any rows, the empty-notice layout is shown.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_no_message, null));
        }
    }

    private void resetData() {
        // Called only from onRefresh; clearing the flags makes both sources eligible for page 1
        // again.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        praiseLoaded = false;
        replyLoaded = false;
        praiseNoMore = false;
        replyNoMore = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_praise;
    }

    /**
     * These MessageView callbacks do nothing here; this screen reacts only to showContent,
     * showEmpty and the two list callbacks.
     */
    @Override
    public void showSystemMessages(List<MessageSystemBean> list) {

    }

    @Override
    public void showPraiseRemind(MessagePraiseRemindCleanBean bean) {

    }

    @Override
    public void showChatRemind(MessageHasRemindChat remindChat) {

    }

    @Override
    public void showIyooRemind(MessageHasRemindIyoo remindIyoo) {

    }

    @Override
    public void clearPraiseRemind(MessagePraiseRemindCleanBean remindPraise) {

    }

    @Override
    public void showBaseResult(BaseBean bean) {

    }


    @Override
    public void hideChatRemind(MessageHasRemindChat remindChat) {

    }

    @Override
    public void hideIyooRemind(MessageHasRemindIyoo remindIyoo) {

    }

    @Override
    public void updateChatRemind(MessageHasRemindChat remindChat) {

    }

    @Override
    public void updateIyooRemind(MessageHasRemindIyoo remindIyoo) {

    }
}
