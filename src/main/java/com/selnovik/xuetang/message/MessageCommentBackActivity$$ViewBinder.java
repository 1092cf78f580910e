/*
 * ButterKnife ViewBinder for MessageCommentBackActivity: bind finds the toolbar, TabLayout and
 * ViewPager by id in source and casts each into the activity's matching field, failing when any id
 * is not found or has the wrong view type. unbind sets those three fields back to null. No click
 * listeners are attached.
 */
package com.selnovik.xuetang.message;

import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class MessageCommentBackActivity$$ViewBinder<T extends com.selnovik.xuetang.message.MessageCommentBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
