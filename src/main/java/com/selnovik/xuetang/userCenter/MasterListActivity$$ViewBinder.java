/*
 * Links MasterListActivity's toolbar, tab layout and view pager fields to their layout views by
 * id. bind requires each of the three views to exist, and unbind sets all three fields back to
 * null.
 */
package com.selnovik.xuetang.userCenter;

import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class MasterListActivity$$ViewBinder<T extends MasterListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
