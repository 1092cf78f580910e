/*
 * Connects IncomeDetailsActivity to its layout. bind looks up each required id, casts the view
 * into the matching field and attaches two click handlers. unbind sets the six view fields back to
 * null. Both handlers are DebouncingOnClickListener instances that forward to the activity's
 * onShareIncome and onWhyNewsIncome. Because of this, the activity only declares those two methods
 * and sets up no listeners itself.
 */
package com.selnovik.xuetang.income;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.view.CustomViewPager;

public class IncomeDetailsActivity$$ViewBinder<T extends IncomeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_ingot, "field 'mTvIngot'");
    target.mTvIngot = finder.castView(view, R.id.tv_ingot, "field 'mTvIngot'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    // This view is both a field and the share click target, so the message for this single lookup
    // names both uses.
    view = finder.findRequiredView(source, R.id.tv_share_income, "field 'mTvShareIncome' and method 'onShareIncome'");
    target.mTvShareIncome = finder.castView(view, R.id.tv_share_income, "field 'mTvShareIncome'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onShareIncome();
        }
      });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    // This view is looked up only to receive a click; no field keeps it.
    view = finder.findRequiredView(source, R.id.why_news_income, "method 'onWhyNewsIncome'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onWhyNewsIncome();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTvIngot = null;
    target.mTvMoney = null;
    target.mTvShareIncome = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
