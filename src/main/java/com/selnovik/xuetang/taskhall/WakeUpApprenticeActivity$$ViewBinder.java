/*
 * Binds the activity's views by resource id. bind finds each required view in source, casts it
 * into the matching field on target, and gives the two buttons click listeners that call
 * onPrentice and onWakeUpRule. unbind clears the same seven fields.
 */
package com.selnovik.xuetang.taskhall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class WakeUpApprenticeActivity$$ViewBinder<T extends com.selnovik.xuetang.taskhall.WakeUpApprenticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_user, "field 'mTvUser'");
    target.mTvUser = finder.castView(view, R.id.tv_user, "field 'mTvUser'");
    view = finder.findRequiredView(source, R.id.tv_prentice, "field 'mTvPrentice'");
    target.mTvPrentice = finder.castView(view, R.id.tv_prentice, "field 'mTvPrentice'");
    // One lookup serves both the field and the click listener, so the description names both.
    view = finder.findRequiredView(source, R.id.btn_prentice, "field 'mBtnPrentice' and method 'onPrentice'");
    target.mBtnPrentice = finder.castView(view, R.id.btn_prentice, "field 'mBtnPrentice'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so the invite screen
    // is not opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrentice();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.btn_wake_up_rule, "field 'mBtnWakeUpRule' and method 'onWakeUpRule'");
    target.mBtnWakeUpRule = finder.castView(view, R.id.btn_wake_up_rule, "field 'mBtnWakeUpRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWakeUpRule();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the listeners stay on the views, which are released together
    // with the layout.
    target.mToolbar = null;
    target.mTvUser = null;
    target.mTvPrentice = null;
    target.mBtnPrentice = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mBtnWakeUpRule = null;
  }
}
