/*
 * Connects LoginRegisterActivity's toolbar, tab strip and pager fields to its layout. bind looks
 * up each view by id in the source and assigns it. findRequiredView fails when an id is missing,
 * so the layout must contain all three ids. unbind clears the same three fields.
 */
package com.selnovik.xuetang.loginRegist;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class LoginRegisterActivity$$ViewBinder<T extends LoginRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity's view fields are null, so nothing may use them until bind runs
    // again.
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
