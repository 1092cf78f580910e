/*
 * Connects InviteApprenticeActivity's annotated fields and its single click handler to the
 * inflated layout. bind looks up each id in source through the Finder, casts the view into the
 * matching field of target and, for clickable ids, installs a listener that forwards to
 * target.onViewClicked, which then dispatches on the clicked view's id. unbind clears those fields
 * again so the activity holds no view references afterwards. bind needs the layout in place first,
 * because every lookup is required and fails when its id is absent.
 */
package com.selnovik.xuetang.taskhall;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class InviteApprenticeActivity$$ViewBinder<T extends InviteApprenticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each view is stored in its field or given its
        // listener before the next lookup overwrites it.
        View view;
        // findRequiredView throws when the id is not in source; the quoted text only names the
        // field in that error message.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView casts to the field's declared type, here Toolbar, and reports the id and field
        // name if the cast fails.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.iv_seizeSeatImg, "field 'ivSeizeSeatImg'");
        target.ivSeizeSeatImg = finder.castView(view, R.id.iv_seizeSeatImg, "field 'ivSeizeSeatImg'");
        // This id is both stored in a field and made clickable, so the description names the field
        // and the method.
        view = finder.findRequiredView(source, R.id.tv_inviteCodeClick, "field 'tvInviteCodeClick' and method 'onViewClicked'");
        target.tvInviteCodeClick = finder.castView(view, R.id.tv_inviteCodeClick, "field 'tvInviteCodeClick'");
        // DebouncingOnClickListener drops a tap that arrives before the previous click has been
        // re-enabled, so a fast double tap does not open two screens or start two shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The WECHAT share row; onViewClicked shares only once share data has arrived.
        view = finder.findRequiredView(source, R.id.rl_share_Wechat, "field 'rlShareWechat' and method 'onViewClicked'");
        target.rlShareWechat = finder.castView(view, R.id.rl_share_Wechat, "field 'rlShareWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The QrCode row opens the face-to-face QR code screen.
        view = finder.findRequiredView(source, R.id.rl_share_QrCode, "field 'rlShareQrCode' and method 'onViewClicked'");
        target.rlShareQrCode = finder.castView(view, R.id.rl_share_QrCode, "field 'rlShareQrCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The timeline row shares the WECHATTIMELINE entry.
        view = finder.findRequiredView(source, R.id.rl_friends_circle, "field 'rlFriendsCircle' and method 'onViewClicked'");
        target.rlFriendsCircle = finder.castView(view, R.id.rl_friends_circle, "field 'rlFriendsCircle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The QQ row shares the QQ entry.
        view = finder.findRequiredView(source, R.id.rl_invite_qq, "field 'rlInviteQq' and method 'onViewClicked'");
        target.rlInviteQq = finder.castView(view, R.id.rl_invite_qq, "field 'rlInviteQq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The SMS row opens a message composer with the SMS entry's text and link.
        view = finder.findRequiredView(source, R.id.rl_shortmsg, "field 'rlShortmsg' and method 'onViewClicked'");
        target.rlShortmsg = finder.castView(view, R.id.rl_shortmsg, "field 'rlShortmsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This text opens a help page in the web screen; the three lookups after it are wired the
        // same way.
        view = finder.findRequiredView(source, R.id.tv_shareError, "field 'tvShareError' and method 'onViewClicked'");
        target.tvShareError = finder.castView(view, R.id.tv_shareError, "field 'tvShareError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_apprenticeCours, "field 'tvApprenticeCours' and method 'onViewClicked'");
        target.tvApprenticeCours = finder.castView(view, R.id.tv_apprenticeCours, "field 'tvApprenticeCours'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_masterRule, "field 'tvMasterRule' and method 'onViewClicked'");
        target.tvMasterRule = finder.castView(view, R.id.tv_masterRule, "field 'tvMasterRule'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The status texts open other screens rather than web pages.
        view = finder.findRequiredView(source, R.id.tv_apprenticeStatus, "field 'tvApprenticeStatus' and method 'onViewClicked'");
        target.tvApprenticeStatus = finder.castView(view, R.id.tv_apprenticeStatus, "field 'tvApprenticeStatus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_incomeStatus, "field 'tvIncomeStatus' and method 'onViewClicked'");
        target.tvIncomeStatus = finder.castView(view, R.id.tv_incomeStatus, "field 'tvIncomeStatus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // refreshLayout is only stored; its refresh listener is set by the activity in initView,
        // not here.
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        // Only a click handler is bound for this id; the activity has no field for it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.rl_wechat_group_sending, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Only the fields are set to null; the click listeners stay attached to their views, which go
     * away with the layout.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.ivSeizeSeatImg = null;
        target.tvInviteCodeClick = null;
        target.rlShareWechat = null;
        target.rlShareQrCode = null;
        target.rlFriendsCircle = null;
        target.rlInviteQq = null;
        target.rlShortmsg = null;
        target.tvShareError = null;
        target.tvApprenticeCours = null;
        target.tvMasterRule = null;
        target.tvApprenticeStatus = null;
        target.tvIncomeStatus = null;
        target.refreshLayout = null;
    }
}
