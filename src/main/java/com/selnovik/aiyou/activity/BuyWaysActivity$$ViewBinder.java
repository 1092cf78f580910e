/*
 * Connects BuyWaysActivity's back area and its two payment rows to their fields and click
 * handlers: the back area to onImgBack, the first row to onWeiChat and the second row to onAliPay.
 * unbind clears the three fields again.
 */
package com.selnovik.aiyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class BuyWaysActivity$$ViewBinder<T extends BuyWaysActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A single required lookup serves both the field and the listener, which is why the quoted
        // description names both. A missing id makes bind fail.
        view = finder.findRequiredView(source, R.id.img_wb_back, "field 'img_wb_back' and method 'onImgBack'");
        target.img_wb_back = finder.castView(view, R.id.img_wb_back, "field 'img_wb_back'");
        // Clicks pass through DebouncingOnClickListener, which filters rapid repeat taps before
        // they reach the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImgBack();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_buys_way_weichat, "field 'btn_buys_way_weichat' and method 'onWeiChat'");
        target.btn_buys_way_weichat = finder.castView(view, R.id.btn_buys_way_weichat, "field 'btn_buys_way_weichat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWeiChat();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_buys_way_alipay, "field 'btn_buys_way_alipay' and method 'onAliPay'");
        target.btn_buys_way_alipay = finder.castView(view, R.id.btn_buys_way_alipay, "field 'btn_buys_way_alipay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAliPay();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the views be released after the activity is destroyed.
        target.img_wb_back = null;
        target.btn_buys_way_weichat = null;
        target.btn_buys_way_alipay = null;
    }
}
