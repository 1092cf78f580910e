/*
 * Message centre screen with three entries: comment replies, praise and system, each with its own
 * marker ImageView that is visible when either of its two remind flags is true. On each resume it
 * asks the presenter for all six remind states and registers for sticky EventBus push events, and
 * on pause it unregisters. Each presenter callback with status 200 stores one flag and recomputes
 * one marker as the OR of its pair, so the two replies for an entry may arrive in either order. A
 * matching push event re-queries only that entry's pair and then removes the sticky event.
 */
package com.selnovik.xuetang.message;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.push.PushMsgType;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.tortalor.baselayer.base.BaseBean;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseActivity implements MessageContract.MessageView {

    /**
     * Injected in setupActivityComponent; initView attaches this activity to it as the view that
     * receives the remind callbacks below.
     */
    @Inject
    MessagePresenter presenter;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.point_comment_back)
    ImageView mPointCommentBack;
    @Bind(R.id.point_praise)
    ImageView mPointPraise;
    @Bind(R.id.point_system)
    ImageView mPointSystem;


    /**
     * Latest hasRemind values from the first remind source for each entry, each paired with a chat
     * flag below; only the OR of a pair drives a marker. All start false, so a marker stays as
     * laid out until a callback with status 200 arrives.
     */
    boolean hasCommentBackRemind;
    boolean hasPraiseRemind;
    boolean hasSystemRemind;

    /**
     * Chat-side counterparts of the three flags above, set by showChatRemind, hideChatRemind and
     * updateChatRemind.
     */
    boolean hasChatCommentBackRemind;
    boolean hasChatPraiseRemind;
    boolean hasChatSystemRemind;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // All six requests are sent again on every resume, so the markers are refreshed when the
        // user comes back from a detail screen.
        requestCommentBackRemind();
        requestPraiseRemind();
        requestSystemRemind();

        requestChatCommentBackRemind();
        requestChatPraiseRemind();
        requestChatSystemRemind();

        // The subscribers are sticky, so a push event posted while the activity was paused is
        // delivered as soon as it registers here and sends its pair of requests again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the register call in onResume; EventBus throws if a subscriber that is already
        // registered registers again, so the two calls must stay balanced.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger message component on top of the app component and injects presenter
        // into this activity.
        DaggerMessageComponent.builder()
                .baseComponent(appComponent)
                .build()
                .injectMessageActivity(this);
    }

    @Override
    protected void initView() {

        presenter.attachView(this);

        initToolbar(toolbar, true, getResources().getString(R.string.message));
    }

    @Override
    protected void configViews() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showBaseResult(BaseBean result) {
    }

    @Override
    public void showPraiseList(List<MessageCommentBackPraiseBean> praiseList) {
    }

    @Override
    public void showSystemMessages(List<MessageSystemBean> systemList) {
    }

    @Override
    public void hidePraiseList(List<MessageCommentBackPraiseBean> praiseList) {

    }

    @Override
    public void clearPraiseRemind(MessagePraiseRemindCleanBean cleanIyoo) {

    }

    @Override
    public void showPraiseRemind(MessagePraiseRemindCleanBean cleanIyoo) {

    }

    private void requestCommentBackRemind() {
        // A logged-out user is sent as an empty user id; all six request methods build the id with
        // this same check.
        presenter.loadCommentHasRemind(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "");
    }

    private void requestPraiseRemind() {
        presenter.loadThumbUpHasRemind(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "");
    }


    private void requestSystemRemind() {
        presenter.loadSysMessageHasRemind(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "");
    }

    private void requestChatCommentBackRemind(){
        presenter.loadCommentHasRemindChat(UserLogin.hasLogin()?UserLogin.getUserLogin().getUserId():"");
    }
    private void requestChatPraiseRemind(){
        presenter.loadThumbUpHasRemindChat(UserLogin.hasLogin()?UserLogin.getUserLogin().getUserId():"");
    }
    private void requestChatSystemRemind(){
        presenter.loadSystemHasRemindChat(UserLogin.hasLogin()?UserLogin.getUserLogin().getUserId():"");
    }
    /*
    接收 combackRemind　EventBus 事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPushCommentReply(PushMsgType pushMsgType) {

        // All three subscribers receive every PushMsgType post; this identity check makes each
        // react only to its own constant, and removing the sticky event stops it being replayed at
        // the next registration in onResume.
        if (PushMsgType.PUSH_MSG_COMMENT_REPLY == pushMsgType) {
            requestCommentBackRemind();
            requestChatCommentBackRemind();
            EventBus.getDefault().removeStickyEvent(pushMsgType);
        }
    }

    /*
    接收 点赞被赞Remind　EventBus 事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPushPraise(PushMsgType pushMsgType) {

        if (PushMsgType.PUSH_MSG_PRAISE == pushMsgType) {
            requestPraiseRemind();
            requestChatPraiseRemind();
            EventBus.getDefault().removeStickyEvent(pushMsgType);
        }
    }

    /*
    接收　系统消息 EventBus 事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPushSystem(PushMsgType pushMsgType) {

        if (PushMsgType.PUSH_MSG_SYSTEM == pushMsgType) {
            requestSystemRemind();
            requestChatSystemRemind();
            EventBus.getDefault().removeStickyEvent(pushMsgType);
        }
    }

    @OnClick(R.id.layout_comment_back)
    public void clickCommentBack() {
        ActivityNavigator.getInstance().openMessageCommentBack((Context) this, 0);
    }

    @OnClick(R.id.layout_praise)
    public void clickPraise() {

        ActivityNavigator.getInstance().openMessagePraise(this);
    }

    @OnClick(R.id.layout_system)
    public void clickSystem() {
        ActivityNavigator.getInstance().openMessageSystem(this);
    }

    @Override
    public void showIyooRemind(MessageHasRemindIyoo iyoo) {
        // A non-200 status leaves both the flag and the marker unchanged.
        if (iyoo.status == 200) {
            hasCommentBackRemind = iyoo.hasRemind;
            // Example: if this reply sets hasCommentBackRemind to false while
            // hasChatCommentBackRemind is still true from showChatRemind, the marker stays
            // VISIBLE; it is GONE only when both are false.
            if(hasCommentBackRemind || hasChatCommentBackRemind){
                mPointCommentBack.setVisibility(View.VISIBLE);
            }else {
                mPointCommentBack.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Handles the praise entry: it stores the praise flag and sets mPointPraise to VISIBLE or GONE
     * from that flag OR the chat praise flag.
     */
    @Override
    public void hideIyooRemind(MessageHasRemindIyoo iyoo) {
        if (iyoo.status == 200) {
            hasPraiseRemind = iyoo.hasRemind;
            if (hasPraiseRemind || hasChatPraiseRemind) {
                mPointPraise.setVisibility(View.VISIBLE);
            } else {
                mPointPraise.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Handles the system entry with the same OR rule, pairing hasSystemRemind with
     * hasChatSystemRemind for mPointSystem.
     */
    @Override
    public void updateIyooRemind(MessageHasRemindIyoo iyoo) {
        if (iyoo.status == 200) {
            hasSystemRemind = iyoo.hasRemind;
            if (hasSystemRemind || hasChatSystemRemind) {
                mPointSystem.setVisibility(View.VISIBLE);
            } else {
                mPointSystem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chat-side reply for comment replies; it sets the same marker as showIyooRemind, so whichever
     * reply arrives last sets the final visibility from both flags.
     */
    @Override
    public void showChatRemind(MessageHasRemindChat chat){
        if(chat.status == 200 ){
            hasChatCommentBackRemind = chat.hasRemind;
            if(hasCommentBackRemind || hasChatCommentBackRemind){
                mPointCommentBack.setVisibility(View.VISIBLE);
            }else {
                mPointCommentBack.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chat-side praise reply, paired with hideIyooRemind on mPointPraise.
     */
    @Override
    public void hideChatRemind(MessageHasRemindChat chat){
        if(chat.status == 200 ){
            hasChatPraiseRemind = chat.hasRemind;
            if(hasPraiseRemind || hasChatPraiseRemind){
                mPointPraise.setVisibility(View.VISIBLE);
            }else {
                mPointPraise.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chat-side system reply, paired with updateIyooRemind on mPointSystem.
     */
    @Override
    public void updateChatRemind(MessageHasRemindChat chat){
        if(chat.status == 200 ){
            hasChatSystemRemind = chat.hasRemind;
            if(hasSystemRemind || hasChatSystemRemind){
                mPointSystem.setVisibility(View.VISIBLE);
            }else {
                mPointSystem.setVisibility(View.GONE);
            }
        }
    }

}
