/*
 * Shows the logged-in user's comment reminders as one newest-first list built from two paged
 * presenter queries that share a page number. Each of the two result callbacks tags its items with
 * form 1 or 2, adds them to the shared messages buffer and sets a done flag and an end flag.
 * mergeAndShow runs once both callbacks have answered; it sorts the new items together with
 * everything already in the adapter and decides whether load-more may continue. Pull-to-refresh
 * and becoming visible both go through onRefresh, which clears the rows and flags and asks for
 * page 1, while onLoadMoreRequested only advances the page. Clicking a row opens a screen chosen
 * by the row's form.
 */
package com.selnovik.xuetang.message;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.LoadMoreView;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class MessageCommentBackReadFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MessageContract.MessageView {

    /**
     * Filled by the view binder; null before bind and after unbind, which setRefreshing checks
     * for.
     */
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Injected by the Dagger component in initPresenter and null until then, hence the null check
     * in onDetach.
     */
    @Inject
    MessagePresenter presenter;

    /**
     * Buffer shared by both result callbacks for the request in flight; null means no items have
     * arrived yet, and it is reset before each request and after merging.
     */
    List<MessageCommentBackPraiseBean> messages;

    private MessageCommentBackReadAdapter adapter;

    /**
     * One page number serves both queries; pageSize also drives the end test, where a reply with
     * fewer than 10 items marks that list finished.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * userVisible records the last visibility hint; firstVisit stays true until onStart first
     * runs, so a hint arriving earlier does not start a refresh.
     */
    boolean userVisible;
    boolean firstVisit = true;

    /**
     * Each done flag records that its query has answered; only clearData resets them, so after the
     * first merge every later callback merges on its own.
     */
    private boolean firstListDone = false;
    private boolean secondListDone = false;

    /**
     * Each end flag records that its query returned less than a full page; load-more then skips
     * that request, and once both are set the adapter shows its end state.
     */
    private boolean firstListEnd = false;
    private boolean secondListEnd = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_comment_back_read;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null){
            presenter.detachView();
        }
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {

        // Building the component injects presenter into this fragment; loadData later attaches
        // this fragment as the presenter's view.
        DaggerMessageComponent.builder()
                .baseComponent(appComponent)
                .build().
                injectReadFragment(this);
    }

    @Override
    protected void loadData() {
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(),
                        android.R.color.holo_purple),
                ContextCompat.getColor(getActivity(),
                        android.R.color.holo_blue_bright),
                ContextCompat.getColor(getActivity(),
                        android.R.color.holo_orange_light),
                ContextCompat.getColor(getActivity(),
                        android.R.color.holo_red_light));
        // Sets how far the user must pull before a refresh fires.
        refreshLayout.setDistanceToTriggerSync(320);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);

        refreshLayout.setOnRefreshListener(this);

        // With a null list the base adapter starts empty; binding the load-more listener to
        // recyclerView makes scrolling to the end call onLoadMoreRequested.
        adapter = new MessageCommentBackReadAdapter(null);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreView());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                
                // Form 1 items open the book review reply screen with the whole bean.
                if (((MessageCommentBackPraiseBean) adapter.getData().get(position)).getForm() == 1){
                    ActivityNavigator.getInstance().openBookReviewReplyForMessage(getActivity(), ((MessageCommentBackPraiseBean) adapter.getData().get(position)));
                }
                else 
                if (((MessageCommentBackPraiseBean) adapter.getData().get(position)).getForm() == 2){
                    // A form 2 item with an empty contentId clears the COMMENT reminder and opens
                    // the chapter's comment list; any other form 2 item opens the reply screen by
                    // replyId and bookId.
                    if ("".equals(((MessageCommentBackPraiseBean) adapter.getData().get(position)).getContentId()) || ((MessageCommentBackPraiseBean) adapter.getData().get(position)).getContentId().length() <= 0){
                        presenter.cleanRemind(UserLogin.getUserLogin().getUserId(),
                                "COMMENT");
                        ActivityNavigator.getInstance().openChatBookCommentList(getActivity(), String.valueOf(((MessageCommentBackPraiseBean) adapter.getData().get(position)).getBookId()), ((MessageCommentBackPraiseBean) adapter.getData().get(position)).getChapterId(), ((MessageCommentBackPraiseBean) adapter.getData().get(position)).getChapterName());
                    }
                    else{
                        ActivityNavigator.getInstance().openChatBookCommentReply(getActivity(), ((MessageCommentBackPraiseBean) adapter.getData().get(position)).getReplyId(), ((MessageCommentBackPraiseBean) adapter.getData().get(position)).getBookId());
                    }
                }
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A staggered grid with one vertical span lays rows out as a single column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // When the fragment becomes visible after onStart has run, a refresh is posted 500 ms
        // later; on the first display the hint can arrive before onStart, which then does the
        // refresh itself.
        if (isVisibleToUser) {
            if (!firstVisit) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 500);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        firstVisit = false;
        if (userVisible) {
            onRefresh();
        }
    }

    /** Orders messages by creation time, newest first. */
    public class CreateTimeComparator implements java.util.Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            MessageCommentBackPraiseBean first = (MessageCommentBackPraiseBean) lhs;
            MessageCommentBackPraiseBean second = (MessageCommentBackPraiseBean) rhs;
            // Comparing second against first reverses the natural order, so when lhs is older the
            // result is positive and lhs sorts after rhs.
            return second.getCreateTime().compareTo(first.getCreateTime());
        }
    }


    @Override
    public void onRefresh() {
        // clearData also resets both end flags, so both checks below pass and page 1 is always
        // requested from both queries.
        messages = null;
        clearData();
        page = 1;
        setRefreshing(true);
        if (!firstListEnd){
            presenter.loadRemindList(UserLogin.getUserLogin().getUserId(),
                    "1", "COMMENT", page + "", pageSize + "");
        }
        if (!secondListEnd){
            presenter.loadRemindListByStatus(UserLogin.getUserLogin().getUserId(),
                    "1", "COMMENT", page + "", pageSize + "");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        messages = null;
        // The page rises even when one list has ended; for example, if the first list ended at
        // page 2, page 3 is requested only from the second query.
        page++;
        if (!firstListEnd){
            presenter.loadRemindList(UserLogin.getUserLogin().getUserId(),
                    "1", "COMMENT", page + "", pageSize + "");
        }
        if (!secondListEnd){
            presenter.loadRemindListByStatus(UserLogin.getUserLogin().getUserId(),
                    "1", "COMMENT", page + "", pageSize + "");
        }
    }

    public void setRefreshing(final boolean refreshing) {

        // Posting queues the change on the layout's UI thread, so any callback can call this; when
        // the layout is null the views are not bound and nothing happens.
        if (refreshLayout != null)
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(refreshing);
                }
            });
    }

    @Override
    public void showContent() {
        setRefreshing(false);
        // The spinner always stops; if there is no network connection, a dialog also shows the
        // no_wifi text.
        if (!NetworkUtils2.getInstance().isNetworkConnected(getActivity())) {
            new MessageDialog(getActivity())
                    .setMessage(getResources().getString(R.string.no_wifi))
                    .show();
        }
    }

    @Override
    public void showEmpty() {
        setRefreshing(false);
    }

    @Override
    public void showChatRemind(MessageHasRemindChat hasRemindBean) {

    }

    @Override
    public void hideChatRemind(MessageHasRemindChat hasRemindBean) {

    }

    @Override
    public void updateChatRemind(MessageHasRemindChat hasRemindBean) {

    }

    @Override
    public void showPraiseRemind(MessagePraiseRemindCleanBean hasRemindBean) {

    }

    @Override
    public void clearPraiseRemind(MessagePraiseRemindCleanBean hasRemindBean) {

    }

    @Override
    public void showIyooRemind(MessageHasRemindIyoo hasRemindBean) {

    }

    @Override
    public void hideIyooRemind(MessageHasRemindIyoo hasRemindBean) {

    }

    @Override
    public void updateIyooRemind(MessageHasRemindIyoo hasRemindBean) {

    }

    @Override
    public void showBaseResult(BaseBean response) {

    }

    @Override
    public void showSystemMessages(List<MessageSystemBean> messageBeen) {

    }

    @Override
    public void showPraiseList(List<MessageCommentBackPraiseBean> dataBean) {
        // Fewer than pageSize items, zero included, ends the first list; for example, 7 of 10 sets
        // firstListEnd, while exactly 10 leaves it open for another page.
        if (dataBean.size() == 0){
            firstListEnd = true;
        }
        else if (dataBean.size() < pageSize){
            firstListEnd = true;
        }
        else {
            firstListEnd = false;
        }
        for (MessageCommentBackPraiseBean bean : dataBean){
            if (messages == null) {
                messages = new ArrayList<>();
            }
            // Form 1 lets the adapter and the click handler tell these items from the other
            // query's.
            bean.setForm(1);
            messages.add(bean);
        }
        firstListDone = true;
        if (firstListDone && secondListDone) {
            mergeAndShow(messages);
        }
    }

    @Override
    public void hidePraiseList(List<MessageCommentBackPraiseBean> dataBean) {
        // The same end test applies to the second list, and its items get form 2.
        if (dataBean.size() == 0){
            secondListEnd = true;
        }
        else if (dataBean.size() < pageSize){
            secondListEnd = true;
        }
        else {
            secondListEnd = false;
        }
        for (MessageCommentBackPraiseBean bean : dataBean){
            if (messages == null) {
                messages = new ArrayList<>();
            }
            bean.setForm(2);
            messages.add(bean);
        }
        secondListDone = true;
        if (firstListDone && secondListDone) {
            mergeAndShow(messages);
        }
    }

    // Adds the loaded items, re-sorts the whole list and updates the load-more state.
    private void mergeAndShow(List<MessageCommentBackPraiseBean> messages){
        // The parameter shadows the field, so the field is cleared through this; a null parameter
        // means neither callback brought any items.
        if (messages != null) {
            adapter.addData(messages);
            this.messages = null;
        }
        List<MessageCommentBackPraiseBean> temp = new ArrayList<>();
        temp.addAll(adapter.getData());
        // Sorting a copy of all rows places new items among older ones by time instead of
        // appending them; for example, an item from page 2 that is newer than a shown row moves
        // above it.
        Collections.sort(temp, new CreateTimeComparator());
        // The adapter's own list is emptied and refilled with the sorted copy, so the adapter
        // keeps holding the same list object.
        adapter.getData().clear();
        adapter.addData(temp);
        if (adapter.getData().size() > 0) {
            // loadMoreEnd is reached only when both lists have ended; otherwise loadMoreComplete
            // lets the next scroll request more.
            if (secondListEnd && firstListEnd){
                adapter.loadMoreEnd();
            }
            else {
                adapter.loadMoreComplete();
            }
        } else {
            // With no rows at all, the list is emptied and notified, and the no-message layout
            // becomes the empty view.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(
                    LayoutInflater.from(getActivity()).inflate(R.layout.item_no_message, null));
        }
    }

    private void clearData() {
        // Removes all rows and resets every done and end flag, so the next requests start both
        // queries from scratch.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        firstListDone = false;
        secondListDone = false;
        firstListEnd = false;
        secondListEnd = false;
    }

}
