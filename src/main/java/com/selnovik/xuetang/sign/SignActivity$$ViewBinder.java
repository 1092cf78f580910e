/*
 * Binds each view field of a SignActivity to the view with the same id in the given source,
 * casting it to the field's declared type. It also puts click listeners on two of those views that
 * forward to the activity's clickSign and onSignIn. bind has to run after the activity's layout
 * exists and before any of these fields are read. unbind sets back to null every field that bind
 * filled. The quoted description passed with each lookup names the field, or the field and method,
 * so a missing id or a wrong view type is reported against that member.
 */
package com.selnovik.xuetang.sign;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;
import com.tortalor.baselayer.widget.baseButton.BaseButton;

/**
 * The type parameter is bounded by SignActivity, so any subclass of the activity can be bound
 * through this binder without a cast.
 */
public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // With ButterKnife's Finder, findRequiredView fails with an error if the id is not in the
        // source instead of returning null. castView then checks that the view matches the field's
        // type, using the same description in its message.
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.txtTodaySign = finder.castView((View) finder.findRequiredView(source, R.id.txt_today_sign, "field 'txtTodaySign'"), R.id.txt_today_sign, "field 'txtTodaySign'");
        // A single lookup serves both the txtSignIcon field and its click handler, which is why
        // its description names both the field and the method.
        View view = finder.findRequiredView(source, R.id.txt_sign_icon, "field 'txtSignIcon' and method 'clickSign'");
        target.txtSignIcon = finder.castView(view, R.id.txt_sign_icon, "field 'txtSignIcon'");
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a fast double tap does not call clickSign twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickSign();
            }
        });
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        // The connector pieces (day*Left, day*Right, day*Top, day*Bottom and end) are plain View
        // fields, so they are assigned without a castView step.
        target.day1Right = finder.findRequiredView(source, R.id.day_1_right, "field 'day1Right'");
        target.day1 = finder.castView((View) finder.findRequiredView(source, R.id.day_1, "field 'day1'"), R.id.day_1, "field 'day1'");
        target.day2Left = finder.findRequiredView(source, R.id.day_2_left, "field 'day2Left'");
        target.day2Right = finder.findRequiredView(source, R.id.day_2_right, "field 'day2Right'");
        target.day2 = finder.castView((View) finder.findRequiredView(source, R.id.day_2, "field 'day2'"), R.id.day_2, "field 'day2'");
        target.day4Left = finder.findRequiredView(source, R.id.day_4_left, "field 'day4Left'");
        target.day4Bottom = finder.findRequiredView(source, R.id.day_4_bottom, "field 'day4Bottom'");
        target.day4 = finder.castView((View) finder.findRequiredView(source, R.id.day_4, "field 'day4'"), R.id.day_4, "field 'day4'");
        target.end = finder.findRequiredView(source, R.id.end, "field 'end'");
        target.day6Left = finder.findRequiredView(source, R.id.day_6_left, "field 'day6Left'");
        target.day6Right = finder.findRequiredView(source, R.id.day_6_right, "field 'day6Right'");
        target.day6 = finder.castView((View) finder.findRequiredView(source, R.id.day_6, "field 'day6'"), R.id.day_6, "field 'day6'");
        target.day5Left = finder.findRequiredView(source, R.id.day_5_left, "field 'day5Left'");
        target.day5Top = finder.findRequiredView(source, R.id.day_5_top, "field 'day5Top'");
        target.day5 = finder.castView((View) finder.findRequiredView(source, R.id.day_5, "field 'day5'"), R.id.day_5, "field 'day5'");
        target.layout = finder.castView((View) finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
        target.layoutMain = finder.castView((View) finder.findRequiredView(source, R.id.layoutMain, "field 'layoutMain'"), R.id.layoutMain, "field 'layoutMain'");
        target.day3Left = finder.findRequiredView(source, R.id.day_3_left, "field 'day3Left'");
        target.day3Right = finder.findRequiredView(source, R.id.day_3_right, "field 'day3Right'");
        target.day3 = finder.castView((View) finder.findRequiredView(source, R.id.day_3, "field 'day3'"), R.id.day_3, "field 'day3'");
        target.day7Left = finder.findRequiredView(source, R.id.day_7_left, "field 'day7Left'");
        target.day7Right = finder.findRequiredView(source, R.id.day_7_right, "field 'day7Right'");
        target.day7 = finder.castView((View) finder.findRequiredView(source, R.id.day_7, "field 'day7'"), R.id.day_7, "field 'day7'");
        target.tvTotal10 = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_10, "field 'tvTotal10'"), R.id.tv_total_10, "field 'tvTotal10'");
        target.tvTotal10ReadTicket = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_10_read_ticket, "field 'tvTotal10ReadTicket'"), R.id.tv_total_10_read_ticket, "field 'tvTotal10ReadTicket'");
        target.ivTotal10 = finder.castView((View) finder.findRequiredView(source, R.id.iv_total_10, "field 'ivTotal10'"), R.id.iv_total_10, "field 'ivTotal10'");
        target.tvTotal17 = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_17, "field 'tvTotal17'"), R.id.tv_total_17, "field 'tvTotal17'");
        target.tvTotal17ReadTicket = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_17_read_ticket, "field 'tvTotal17ReadTicket'"), R.id.tv_total_17_read_ticket, "field 'tvTotal17ReadTicket'");
        target.ivTotal17 = finder.castView((View) finder.findRequiredView(source, R.id.iv_total_17, "field 'ivTotal17'"), R.id.iv_total_17, "field 'ivTotal17'");
        target.tvTotal25 = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_25, "field 'tvTotal25'"), R.id.tv_total_25, "field 'tvTotal25'");
        target.tvTotal25ReadTicket = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_25_read_ticket, "field 'tvTotal25ReadTicket'"), R.id.tv_total_25_read_ticket, "field 'tvTotal25ReadTicket'");
        target.ivTotal25 = finder.castView((View) finder.findRequiredView(source, R.id.iv_total_25, "field 'ivTotal25'"), R.id.iv_total_25, "field 'ivTotal25'");
        // This reuses the local view variable for the second clickable view. The cast result goes
        // to signIn, and the listener goes on the same view object.
        view = finder.findRequiredView(source, R.id.signIn, "field 'signIn' and method 'onSignIn'");
        target.signIn = finder.castView(view, R.id.signIn, "field 'signIn'");
        // This uses the same debouncing as the sign button, so one tap opens the dialog in
        // onSignIn only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSignIn();
            }
        });
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.txtTodaySign = null;
        target.txtSignIcon = null;
        target.refreshLayout = null;
        target.day1Right = null;
        target.day1 = null;
        target.day2Left = null;
        target.day2Right = null;
        target.day2 = null;
        target.day4Left = null;
        target.day4Bottom = null;
        target.day4 = null;
        target.end = null;
        target.day6Left = null;
        target.day6Right = null;
        target.day6 = null;
        target.day5Left = null;
        target.day5Top = null;
        target.day5 = null;
        target.layout = null;
        target.layoutMain = null;
        target.day3Left = null;
        target.day3Right = null;
        target.day3 = null;
        target.day7Left = null;
        target.day7Right = null;
        target.day7 = null;
        target.tvTotal10 = null;
        target.tvTotal10ReadTicket = null;
        target.ivTotal10 = null;
        target.tvTotal17 = null;
        target.tvTotal17ReadTicket = null;
        target.ivTotal17 = null;
        target.tvTotal25 = null;
        target.tvTotal25ReadTicket = null;
        target.ivTotal25 = null;
        target.signIn = null;
        target.recyclerView = null;
    }
}
