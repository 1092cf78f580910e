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
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * 聊书评论回复
 */

public class MessageCommentBackUnreadFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MessageContract.MessageView {

    @Inject
    MessagePresenter presenter;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private MessageCommentBackUnreadAdapter adapter;
    private int page = 1;
    private int pageSize = 10;

    List<MessageCommentBackPraiseBean> items;
    boolean firstStart = true;
    boolean userVisible;

    private boolean praiseLoaded = false, replyLoaded = false;
    private boolean praiseNoMore = false, replyNoMore = false;

    @Override
    protected void initPresenter(AppComponent component) {
        DaggerMessageComponent.builder().baseComponent(component).build().injectUnreadFragment(MessageCommentBackUnreadFragment.this);
    }

    @Override
    protected void loadData() {
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(),
                android.R.color.holo_purple), ContextCompat.getColor(getActivity(),
                android.R.color.holo_blue_bright), ContextCompat.getColor(getActivity(),
                android.R.color.holo_orange_light), ContextCompat.getColor(getActivity(),
                android.R.color.holo_red_light));
        refreshLayout.setDistanceToTriggerSync(320);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setOnRefreshListener(this);

        adapter = new MessageCommentBackUnreadAdapter(null);
        adapter.setOnLoadMoreListener(MessageCommentBackUnreadFragment.this,recyclerView);
        adapter.setLoadMoreView(new LoadMoreView());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(((MessageCommentBackPraiseBean) adapter.getData().get(position)).getForm() == 1){
                    ActivityNavigator.getInstance().openBookReviewReplyForMessage(getActivity(), (MessageCommentBackPraiseBean) adapter.getData().get(position));
                }else if(((MessageCommentBackPraiseBean) adapter.getData().get(position)).getForm() == 2){
                    if(!"".equals(((MessageCommentBackPraiseBean) adapter.getData().get(position)).getContentId()) && ((MessageCommentBackPraiseBean) adapter.getData().get(position)).getContentId().length()>0){
                        ActivityNavigator.getInstance().openChatBookCommentReply(getActivity(), ((MessageCommentBackPraiseBean) adapter.getData().get(position)).getReplyId(), ((MessageCommentBackPraiseBean) adapter.getData().get(position)).getBookId());
                    }else{
                        presenter.cleanRemind(UserLogin.getUserLogin().getUserId(), "COMMENT");
                        ActivityNavigator.getInstance().openChatBookCommentList(getActivity(),((MessageCommentBackPraiseBean) adapter.getData().get(position)).getBookId(), ((MessageCommentBackPraiseBean) adapter.getData().get(position)).getChapterId(), ((MessageCommentBackPraiseBean) adapter.getData().get(position)).getChapterName());
                    }
                }
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void onStart() {
        super.onStart();
        firstStart = false;
        if (userVisible) {
            onRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser && !firstStart) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 500);
        }
    }

    @Override
    public void onRefresh() {
        items = null;
        resetData();
        page = 1;
        showRefresh(true);
        if(!praiseNoMore){
            presenter.loadRemindList(UserLogin.getUserLogin().getUserId(), "0", "COMMENT", page+"", pageSize+"");
        }
        if(!replyNoMore){
            presenter.loadRemindListByStatus(UserLogin.getUserLogin().getUserId(), "0", "COMMENT", page+"", pageSize+"");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        items = null;
        page++;
        praiseLoaded = praiseNoMore;
        replyLoaded = replyNoMore;
        if(!praiseNoMore){
            presenter.loadRemindList(UserLogin.getUserLogin().getUserId(), "0", "COMMENT",  page+"", pageSize+"");
        }
        if(!replyNoMore){
            presenter.loadRemindListByStatus(UserLogin.getUserLogin().getUserId(), "0", "COMMENT", page+"", pageSize+"");
        }
    }

    public void showRefresh(final boolean refresh) {
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(refresh);
                }
            });
        }
    }

    @Override
    public void showPraiseList(List<MessageCommentBackPraiseBean> praises) {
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
            praise.setForm(1);
            this.items.add(praise);
        }
        praiseLoaded = true;
        if (praiseLoaded && replyLoaded) {
            applyData(items);
        }
    }

    @Override
    public void showContent() {
        showRefresh(false);
        if (!NetworkUtils2.getInstance().isNetworkAvailable(getActivity())) {
            new MessageDialog(getActivity()).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    public class CreateTimeComparator implements Comparator {
        public int compare(Object arg0, Object arg1) {

            return ((MessageCommentBackPraiseBean) arg1).getCreateTime().compareTo(((MessageCommentBackPraiseBean) arg0).getCreateTime());
        }
    }

    @Override
    public void hidePraiseList(List<MessageCommentBackPraiseBean> praises) {
        if(praises.size()==0){
            replyNoMore=true;
        }else if(praises.size() < pageSize){
            replyNoMore=true;
        }else{
            replyNoMore=false;
        }
        for (MessageCommentBackPraiseBean praise : praises) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            praise.setForm(2);
            this.items.add(praise);
        }
        replyLoaded = true;
        if (praiseLoaded && replyLoaded) {
            applyData(items);
        }
    }

    @Override
    public void showEmpty() {
        showRefresh(false);
    }

    private void applyData(List<MessageCommentBackPraiseBean> items) {
        if (items != null) {
            adapter.addData(items);
        }
        List<MessageCommentBackPraiseBean> clist=new ArrayList<MessageCommentBackPraiseBean>();
        clist.addAll(adapter.getData());
        Collections.sort(clist,new CreateTimeComparator());
        adapter.getData().clear();
        adapter.addData(clist);
        if (adapter.getData().size() > 0) {
            if (replyNoMore && praiseNoMore) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_no_message, null));
        }
    }

    private void resetData() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        praiseLoaded = false;
        replyLoaded = false;
        praiseNoMore = false;
        replyNoMore = false;
    }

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
    public int getLayoutId() {
        return R.layout.fragment_message_comment_back_unread;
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
