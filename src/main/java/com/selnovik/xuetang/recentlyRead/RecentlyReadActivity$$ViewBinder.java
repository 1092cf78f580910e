/*
 * Uses ButterKnife's Finder to look up the activity's toolbar, tab layout and view pager by id and
 * assign them to its fields. On unbind it sets all three back to null.
 */
package com.selnovik.xuetang.recentlyRead;

import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class RecentlyReadActivity$$ViewBinder<T extends RecentlyReadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing from the inflated
    // layout. castView reports the same name if the view cannot be cast to the field's type.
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
