/*
 * Connects MasterActivity's view fields to the views in its layout and routes taps to its handler
 * methods. bind looks up each view by id, casts it and stores it in the matching field on the
 * target. For the six clickable views, bind also installs a listener that calls the target's
 * handler. unbind clears every field that bind filled, so the activity stops holding those views.
 * bind needs the target's layout to be in place, because every lookup here is a required one.
 */
package com.selnovik.xuetang.userCenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class MasterActivity$$ViewBinder<T extends MasterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when source has no view with
    // this id, so a layout missing any of these ids stops binding at that point rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // castView converts the found view to the field's declared type; the same id and description
    // are passed so that a type mismatch reports which field was wrong.
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.btn_user_info, "field 'btnUserInfo' and method 'onBtnUserInfo'");
    target.btnUserInfo = finder.castView(view, R.id.btn_user_info, "field 'btnUserInfo'");
    // The debouncing listener drops a second tap that arrives before it has re-enabled itself, so
    // a quick double tap runs onBtnUserInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnUserInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_show, "field 'btnShow' and method 'onBtnShow'");
    target.btnShow = finder.castView(view, R.id.btn_show, "field 'btnShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnShow();
      }
    });
    // Fields with no handler, such as this one, are only looked up and stored; no listener is
    // attached to them.
    view = finder.findRequiredView(source, R.id.user_id, "field 'userId'");
    target.userId = finder.castView(view, R.id.user_id, "field 'userId'");
    view = finder.findRequiredView(source, R.id.be_master, "field 'beMaster' and method 'onBeMaster'");
    target.beMaster = finder.castView(view, R.id.be_master, "field 'beMaster'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeMaster();
      }
    });
    view = finder.findRequiredView(source, R.id.be_master_condition, "field 'beMasterCondition'");
    target.beMasterCondition = finder.castView(view, R.id.be_master_condition, "field 'beMasterCondition'");
    view = finder.findRequiredView(source, R.id.be_master_immediately, "field 'beMasterImmediately' and method 'onBeMasterImmediately'");
    target.beMasterImmediately = finder.castView(view, R.id.be_master_immediately, "field 'beMasterImmediately'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeMasterImmediately();
      }
    });
    view = finder.findRequiredView(source, R.id.circle_view, "field 'circleView'");
    target.circleView = finder.castView(view, R.id.circle_view, "field 'circleView'");
    view = finder.findRequiredView(source, R.id.be_master_condition_less, "field 'beMasterConditionLess'");
    target.beMasterConditionLess = finder.castView(view, R.id.be_master_condition_less, "field 'beMasterConditionLess'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.master_income, "field 'masterIncome'");
    target.masterIncome = finder.castView(view, R.id.master_income, "field 'masterIncome'");
    view = finder.findRequiredView(source, R.id.accept_num, "field 'acceptNum'");
    target.acceptNum = finder.castView(view, R.id.accept_num, "field 'acceptNum'");
    view = finder.findRequiredView(source, R.id.disciple, "field 'disciple'");
    target.disciple = finder.castView(view, R.id.disciple, "field 'disciple'");
    view = finder.findRequiredView(source, R.id.layout_accept, "field 'layoutAccept' and method 'onLayoutAccept'");
    target.layoutAccept = finder.castView(view, R.id.layout_accept, "field 'layoutAccept'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutAccept();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_disciple, "field 'layoutDisciple' and method 'onLayoutDisciple'");
    target.layoutDisciple = finder.castView(view, R.id.layout_disciple, "field 'layoutDisciple'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutDisciple();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set; the click listeners stay attached to the views
    // themselves.
    target.mToolbar = null;
    target.btnUserInfo = null;
    target.btnShow = null;
    target.userId = null;
    target.beMaster = null;
    target.beMasterCondition = null;
    target.beMasterImmediately = null;
    target.circleView = null;
    target.beMasterConditionLess = null;
    target.scrollView = null;
    target.masterIncome = null;
    target.acceptNum = null;
    target.disciple = null;
    target.layoutAccept = null;
    target.layoutDisciple = null;
  }
}
