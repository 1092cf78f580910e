/*
 * ButterKnife binder that wires the welfare center layout into WelfareCenterActivity. bind looks
 * up each required view by id and stores it in the activity's package-private fields. It also
 * attaches a debounced click listener to the sign banner. unbind nulls the same fields so the
 * activity stops holding view references; bind must run before any field is used.
 */
package com.selnovik.xuetang.welfarecenter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.view.CustomRefreshLayout;

/**
 * T is bounded to WelfareCenterActivity so the binder can assign its package-private view fields
 * directly; it sits in the same package for that access.
 */
public class WelfareCenterActivity$$ViewBinder<T extends WelfareCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails the whole bind if the id is missing from the inflated layout, and
        // the string names the field in that failure; castView then converts to the field's
        // declared type.
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mTxtGoldCoinsHint = finder.castView(finder.findRequiredView(source, R.id.txt_gold_coins_hint, "field 'mTxtGoldCoinsHint'"), R.id.txt_gold_coins_hint, "field 'mTxtGoldCoinsHint'");
        target.mTxtGoldCoins = finder.castView(finder.findRequiredView(source, R.id.txt_gold_coins, "field 'mTxtGoldCoins'"), R.id.txt_gold_coins, "field 'mTxtGoldCoins'");
        target.mTxtRecommendTicketHint = finder.castView(finder.findRequiredView(source, R.id.txt_recommend_ticket_hint, "field 'mTxtRecommendTicketHint'"), R.id.txt_recommend_ticket_hint, "field 'mTxtRecommendTicketHint'");
        target.mTxtRecommendTicket = finder.castView(finder.findRequiredView(source, R.id.txt_recommend_ticket, "field 'mTxtRecommendTicket'"), R.id.txt_recommend_ticket, "field 'mTxtRecommendTicket'");
        target.mTxtMonthTicketHint = finder.castView(finder.findRequiredView(source, R.id.txt_month_ticket_hint, "field 'mTxtMonthTicketHint'"), R.id.txt_month_ticket_hint, "field 'mTxtMonthTicketHint'");
        target.mTxtMonthTicket = finder.castView(finder.findRequiredView(source, R.id.txt_month_ticket, "field 'mTxtMonthTicket'"), R.id.txt_month_ticket, "field 'mTxtMonthTicket'");
        target.mSignCoinLayout = finder.castView(finder.findRequiredView(source, R.id.sign_coin_layout, "field 'mSignCoinLayout'"), R.id.sign_coin_layout, "field 'mSignCoinLayout'");
        target.mSignNoLogin = finder.castView(finder.findRequiredView(source, R.id.sign_noLogin, "field 'mSignNoLogin'"), R.id.sign_noLogin, "field 'mSignNoLogin'");
        target.mTxtSignIcon = finder.castView(finder.findRequiredView(source, R.id.txt_sign_icon, "field 'mTxtSignIcon'"), R.id.txt_sign_icon, "field 'mTxtSignIcon'");
        target.mTxtAlreadySignIcon = finder.castView(finder.findRequiredView(source, R.id.txt_already_sign_icon, "field 'mTxtAlreadySignIcon'"), R.id.txt_already_sign_icon, "field 'mTxtAlreadySignIcon'");
        // The sign banner is kept in a local because it needs both a field assignment and a click
        // listener; its description names the method too, so a missing view is reported against
        // both.
        View view;
        view = finder.findRequiredView(source, R.id.layout_base_sign, "field 'mLayoutBaseSign' and method 'onLayoutBaseSign'");
        target.mLayoutBaseSign = finder.castView(view, R.id.layout_base_sign, "field 'mLayoutBaseSign'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // does not open the task page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutBaseSign();
            }
        });
    }

    /**
     * Clears every field set in bind, including the sign banner; the click listener stays on the
     * view itself.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTxtGoldCoinsHint = null;
        target.mTxtGoldCoins = null;
        target.mTxtRecommendTicketHint = null;
        target.mTxtRecommendTicket = null;
        target.mTxtMonthTicketHint = null;
        target.mTxtMonthTicket = null;
        target.mSignCoinLayout = null;
        target.mSignNoLogin = null;
        target.mTxtSignIcon = null;
        target.mTxtAlreadySignIcon = null;
        target.mLayoutBaseSign = null;
    }
}
