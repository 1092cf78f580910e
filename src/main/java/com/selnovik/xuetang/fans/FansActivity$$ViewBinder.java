/*
 * Binds FansActivity's toolbar and viewPager fields to views by id, and fails if either view is
 * missing or has the wrong type. unbind sets both fields back to null.
 */
package com.selnovik.xuetang.fans;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class FansActivity$$ViewBinder<T extends FansActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.viewPager = null;
  }
}
