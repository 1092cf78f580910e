/*
 * Binds the three views behind DonateActivity's @Bind fields. Each one is looked up by id in the
 * given source, cast to the field's type and stored; unbind clears them again.
 */
package com.selnovik.xuetang.donate;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class DonateActivity$$ViewBinder<T extends DonateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes each lookup mandatory, so a layout without one of these ids stops
    // bind with an error that quotes the field description.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Once unbind runs, every later read of these fields in the activity sees null.
    target.toolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
