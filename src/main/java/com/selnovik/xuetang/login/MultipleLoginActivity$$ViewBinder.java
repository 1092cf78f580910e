/*
 * Connects the login screen's views to fields of a MultipleLoginActivity, routes their taps to its
 * handler methods, and later clears those fields. bind looks up each view by id in the source
 * through the Finder and casts it into the matching field. For tappable views, bind also attaches
 * a debouncing listener that calls the target's method. unbind sets the twelve view fields back to
 * null. The text passed with each id names the field or method, and ButterKnife uses it in the
 * error it raises when a required view is missing or has the wrong type.
 */
package com.selnovik.xuetang.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class MultipleLoginActivity$$ViewBinder<T extends com.selnovik.xuetang.login.MultipleLoginActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener below is attached to the view
        // found just before it, not to the field that was cast.
        View view;
        // findRequiredView fails rather than returning null, so a layout without one of these ids
        // stops binding at that view.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = (View) finder.findRequiredView(source, R.id.et_phone_num, "field 'mEtPhoneNum'");
        target.mEtPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'mEtPhoneNum'");
        view = (View) finder.findRequiredView(source, R.id.et_v_code, "field 'mEtVCode'");
        target.mEtVCode = finder.castView(view, R.id.et_v_code, "field 'mEtVCode'");
        view = (View) finder.findRequiredView(source, R.id.tv_v_code, "field 'mTvVCode'");
        target.mTvVCode = finder.castView(view, R.id.tv_v_code, "field 'mTvVCode'");
        view = (View) finder.findRequiredView(source, R.id.fl_get_v_code, "field 'mFlVCode'");
        target.mFlVCode = finder.castView(view, R.id.fl_get_v_code, "field 'mFlVCode'");
        view = (View) finder.findRequiredView(source, R.id.iv_pwd_visibility, "field 'mIvPwdVisibility' and method 'setPwdVisibility'");
        target.mIvPwdVisibility = finder.castView(view, R.id.iv_pwd_visibility, "field 'mIvPwdVisibility'");
        // ButterKnife's debouncing listener ignores a second tap that comes before the first one
        // has been handled, so a quick double tap calls setPwdVisibility once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.setPwdVisibility();
            }
        });
        // The countdown label is also the get-code button; its enabled state, which the activity
        // controls, decides whether this listener ever fires.
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'getVerificationCode'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.getVerificationCode();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_to_v_code_login, "field 'mTvToVCodeLogin' and method 'click2SmsLogin'");
        target.mTvToVCodeLogin = finder.castView(view, R.id.tv_to_v_code_login, "field 'mTvToVCodeLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.click2SmsLogin();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_forget_or_to_pwd_login, "field 'mTvForgetOrToPwdLogin' and method 'click2PwdLogin'");
        target.mTvForgetOrToPwdLogin = finder.castView(view, R.id.tv_forget_or_to_pwd_login, "field 'mTvForgetOrToPwdLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.click2PwdLogin();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.weibo_login, "field 'mTvWeiboLogin' and method 'onWeiboLogin'");
        target.mTvWeiboLogin = finder.castView(view, R.id.weibo_login, "field 'mTvWeiboLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onWeiboLogin();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.wechat_login, "field 'mTvWechatLogin' and method 'onWechatLogin'");
        target.mTvWechatLogin = finder.castView(view, R.id.wechat_login, "field 'mTvWechatLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onWechatLogin();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.qq_login, "field 'mTvQQLogin' and method 'onQqLogin'");
        target.mTvQQLogin = finder.castView(view, R.id.qq_login, "field 'mTvQQLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onQqLogin();
            }
        });
        // tv_login and tv_user_deal only get click handlers and no field, so unbind has nothing of
        // theirs to clear.
        view = (View) finder.findRequiredView(source, R.id.tv_login, "method 'onTvLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onTvLogin();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_user_deal, "method 'onTvUserDeal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onTvUserDeal();
            }
        });
    }

    /**
     * Only the field references are dropped; the click listeners set in bind stay on the views,
     * which still hold the target through them.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mEtPhoneNum = null;
        target.mEtVCode = null;
        target.mTvVCode = null;
        target.mFlVCode = null;
        target.mIvPwdVisibility = null;
        target.mTvTime = null;
        target.mTvToVCodeLogin = null;
        target.mTvForgetOrToPwdLogin = null;
        target.mTvWeiboLogin = null;
        target.mTvWechatLogin = null;
        target.mTvQQLogin = null;
    }
}
