/*
 * Wires the wallet screen's layout views into UserWalletActivity's fields and routes their clicks
 * to the activity's handler methods. bind looks up each id in the source as a required view, casts
 * it to the field's type and stores it. Seven of the views also get a debounced click listener
 * that calls the matching activity method. unbind clears the fifteen view fields again, so the
 * activity must not read them after unbind.
 */
package com.selnovik.xuetang.userWallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class UserWalletActivity$$ViewBinder<T extends com.selnovik.xuetang.userWallet.UserWalletActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.coin, "field 'coin'");
        target.coin = finder.castView(view, R.id.coin, "field 'coin'");
        view = finder.findRequiredView(source, R.id.readCoin, "field 'readCoin'");
        target.readCoin = finder.castView(view, R.id.readCoin, "field 'readCoin'");
        // The single local view is reused for every id, so each listener must be attached before
        // the next lookup overwrites it.
        view = finder.findRequiredView(source, R.id.goRecharge, "field 'goRecharge' and method 'onGoRecharge'");
        target.goRecharge = finder.castView(view, R.id.goRecharge, "field 'goRecharge'");
        // DebouncingOnClickListener drops clicks that come too close after the first one, so a
        // quick double tap opens the deposit screen once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoRecharge();
            }
        });
        view = finder.findRequiredView(source, R.id.recommend, "field 'recommend'");
        target.recommend = finder.castView(view, R.id.recommend, "field 'recommend'");
        view = finder.findRequiredView(source, R.id.ticket, "field 'ticket'");
        target.ticket = finder.castView(view, R.id.ticket, "field 'ticket'");
        view = finder.findRequiredView(source, R.id.rechargeRecord, "field 'rechargeRecord' and method 'onRechargeRecord'");
        target.rechargeRecord = finder.castView(view, R.id.rechargeRecord, "field 'rechargeRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRechargeRecord();
            }
        });
        view = finder.findRequiredView(source, R.id.signRecord, "field 'signRecord' and method 'onSignRecord'");
        target.signRecord = finder.castView(view, R.id.signRecord, "field 'signRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignRecord();
            }
        });
        view = finder.findRequiredView(source, R.id.subscribeRecord, "field 'subscribeRecord' and method 'onSubscribeRecord'");
        target.subscribeRecord = finder.castView(view, R.id.subscribeRecord, "field 'subscribeRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubscribeRecord();
            }
        });
        view = finder.findRequiredView(source, R.id.donateRecord, "field 'donateRecord' and method 'onDonateRecord'");
        target.donateRecord = finder.castView(view, R.id.donateRecord, "field 'donateRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDonateRecord();
            }
        });
        view = finder.findRequiredView(source, R.id.readCoinRecord, "field 'readCoinRecord' and method 'onReadCoinRecord'");
        target.readCoinRecord = finder.castView(view, R.id.readCoinRecord, "field 'readCoinRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReadCoinRecord();
            }
        });
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        // The layout id gif feeds the field named gifView. The two names differ, so a rename must
        // update both the id and the field.
        view = finder.findRequiredView(source, R.id.gif, "field 'gifView'");
        target.gifView = finder.castView(view, R.id.gif, "field 'gifView'");
        // buyRecord is bound only for its click handler and has no field, which is why unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.buyRecord, "method 'clickPurchaseRecords'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPurchaseRecords();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.coin = null;
        target.readCoin = null;
        target.goRecharge = null;
        target.recommend = null;
        target.ticket = null;
        target.rechargeRecord = null;
        target.signRecord = null;
        target.subscribeRecord = null;
        target.donateRecord = null;
        target.readCoinRecord = null;
        target.refreshLayout = null;
        target.content = null;
        target.scrollView = null;
        target.gifView = null;
    }
}
