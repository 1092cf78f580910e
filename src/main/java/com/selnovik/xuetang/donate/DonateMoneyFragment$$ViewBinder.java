/*
 * Connects a DonateMoneyFragment to its inflated layout. bind looks up each view by id in source,
 * casts it to the type of the matching field and stores it on the fragment. It also attaches click
 * listeners that call the fragment's handlers for the boost-more text, the three pay rows and the
 * pay button. unbind nulls the same fields so the fragment stops holding the views; it leaves the
 * listeners on the views. bind must run before the fragment reads any of these fields, and
 * onDestroyView in the fragment calls unbind through ButterKnife.
 */
package com.selnovik.xuetang.donate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class DonateMoneyFragment$$ViewBinder<T extends DonateMoneyFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Fields and listeners are set in layout order, one view at a time, and a failure on any one
     * view stops the whole bind, leaving later fields unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source, and the quoted description is
        // what its error names; castView then checks the view fits the field's declared type, so a
        // layout whose view type changes breaks here rather than later.
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.monetyRewardRecyclerView, "field 'recyclerView'"), R.id.monetyRewardRecyclerView, "field 'recyclerView'");
        // Reused for each view that needs both a field and a click listener, so each listener is
        // attached to the view found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.money_boostMore, "field 'money_boostMore' and method 'clickMoneyBoostMore'");
        target.money_boostMore = finder.castView(view, R.id.money_boostMore, "field 'money_boostMore'");
        // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the next
        // main-thread pass, so a fast double tap runs clickMoneyBoostMore once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMoneyBoostMore();
            }
        });
        target.money_boostRanking = finder.castView(finder.findRequiredView(source, R.id.money_boostRanking, "field 'money_boostRanking'"), R.id.money_boostRanking, "field 'money_boostRanking'");
        target.money_fewNumLayout = finder.castView(finder.findRequiredView(source, R.id.money_fewNumLayout, "field 'money_fewNumLayout'"), R.id.money_fewNumLayout, "field 'money_fewNumLayout'");
        target.money_boostFewNum = finder.castView(finder.findRequiredView(source, R.id.money_boostFewNum, "field 'money_boostFewNum'"), R.id.money_boostFewNum, "field 'money_boostFewNum'");
        target.money_rewardTotal = finder.castView(finder.findRequiredView(source, R.id.money_rewardTotal, "field 'money_rewardTotal'"), R.id.money_rewardTotal, "field 'money_rewardTotal'");
        target.money_keep_No1 = finder.castView(finder.findRequiredView(source, R.id.money_keep_No1, "field 'money_keep_No1'"), R.id.money_keep_No1, "field 'money_keep_No1'");
        target.moneyBookImage = finder.castView(finder.findRequiredView(source, R.id.moneyBookImage, "field 'moneyBookImage'"), R.id.moneyBookImage, "field 'moneyBookImage'");
        // Each pay row is stored and made clickable; its click handler decides which check mark is
        // visible and which pay type is set.
        view = finder.findRequiredView(source, R.id.pay_wechat_layout, "field 'pay_wechat_layout' and method 'clickPayWechatLayout'");
        target.pay_wechat_layout = finder.castView(view, R.id.pay_wechat_layout, "field 'pay_wechat_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPayWechatLayout();
            }
        });
        view = finder.findRequiredView(source, R.id.pay_alipay_layout, "field 'pay_alipay_layout' and method 'clickPayAlipayLayout'");
        target.pay_alipay_layout = finder.castView(view, R.id.pay_alipay_layout, "field 'pay_alipay_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPayAlipayLayout();
            }
        });
        view = finder.findRequiredView(source, R.id.pay_qq_layout, "field 'pay_qq_layout' and method 'clickPayQqLayout'");
        target.pay_qq_layout = finder.castView(view, R.id.pay_qq_layout, "field 'pay_qq_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPayQqLayout();
            }
        });
        // The three check-mark images are only stored, not clickable; the fragment switches their
        // visibility when a pay row is tapped.
        target.pay_wechat_ok = finder.castView(finder.findRequiredView(source, R.id.pay_wechat_ok, "field 'pay_wechat_ok'"), R.id.pay_wechat_ok, "field 'pay_wechat_ok'");
        target.pay_alipay_ok = finder.castView(finder.findRequiredView(source, R.id.pay_alipay_ok, "field 'pay_alipay_ok'"), R.id.pay_alipay_ok, "field 'pay_alipay_ok'");
        target.pay_qqWallete_ok = finder.castView(finder.findRequiredView(source, R.id.pay_qqWallete_ok, "field 'pay_qqWallete_ok'"), R.id.pay_qqWallete_ok, "field 'pay_qqWallete_ok'");
        // The pay button's listener starts a payment through clickGoPay, which reads the selected
        // product and the current pay type.
        view = finder.findRequiredView(source, R.id.go_pay, "field 'go_pay' and method 'clickGoPay'");
        target.go_pay = finder.castView(view, R.id.go_pay, "field 'go_pay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGoPay();
            }
        });
    }

    /**
     * Must cover every field bind sets, or the fragment keeps a reference to a view after its
     * layout is gone.
     */
    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners stay on the views and still reach target
        // until the views themselves are released.
        target.recyclerView = null;
        target.money_boostMore = null;
        target.money_boostRanking = null;
        target.money_fewNumLayout = null;
        target.money_boostFewNum = null;
        target.money_rewardTotal = null;
        target.money_keep_No1 = null;
        target.moneyBookImage = null;
        target.pay_wechat_layout = null;
        target.pay_alipay_layout = null;
        target.pay_qq_layout = null;
        target.pay_wechat_ok = null;
        target.pay_alipay_ok = null;
        target.pay_qqWallete_ok = null;
        target.go_pay = null;
    }

}
