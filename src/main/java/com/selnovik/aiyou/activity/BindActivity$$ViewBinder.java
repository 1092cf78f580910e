/*
 * Binds the five views of BindActivity's layout to its fields and wires each one's click to a
 * BindActivity method through ButterKnife. bind runs the same three steps for every view: look it
 * up by id, cast it to the field's type and store it, then attach a click listener that calls the
 * target method. unbind clears those five fields again, so bind must run before the fields are
 * read and unbind after the views are no longer needed.
 */
package com.selnovik.aiyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class BindActivity$$ViewBinder<T extends BindActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // findRequiredView fails with the given description when the id is absent, so each of
        // these five views must exist in the layout being bound.
        view = (View)finder.findRequiredView(source, R.id.tvWeixin, "field \'tvWeiXin\' and method \'onWeiXinLogin\'");
        target.tvWeiXin = (TextView)finder.castView(view, R.id.tvWeixin, "field \'tvWeiXin\'");
        // DebouncingOnClickListener drops clicks that arrive before it re-enables, so a quick
        // double tap starts only one login attempt.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWeiXinLogin();
            }
        });

        view = (View)finder.findRequiredView(source, R.id.tvQq, "field \'tvQq\' and method \'onQqLogin\'");
        target.tvQq = (TextView)finder.castView(view, R.id.tvQq, "field \'tvQq\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQqLogin();
            }
        });

        view = (View)finder.findRequiredView(source, R.id.tvWeibo, "field \'tvWeiBo\' and method \'onClick\'");
        target.tvWeiBo = (TextView)finder.castView(view, R.id.tvWeibo, "field \'tvWeiBo\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });

        view = (View)finder.findRequiredView(source, R.id.img_back, "field \'imgBack\' and method \'onImgBack\'");
        target.imgBack = (ImageView)finder.castView(view, R.id.img_back, "field \'imgBack\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImgBack();
            }
        });

        view = (View)finder.findRequiredView(source, R.id.ll_phone_login, "field \'phoneLogin\' and method \'onPhoneLogin\'");
        target.phoneLogin = (RelativeLayout)finder.castView(view, R.id.ll_phone_login, "field \'phoneLogin\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPhoneLogin();
            }
        });
    }

    /**
     * Only the five view fields are nulled; the click listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.tvWeiXin = null;
        target.tvQq = null;
        target.tvWeiBo = null;
        target.imgBack = null;
        target.phoneLogin = null;
    }
}
