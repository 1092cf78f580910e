/*
 * Connects InformationFragment's views and click handlers to the ids in its layout. bind finds
 * each required view in source through the Finder and casts it into the matching field of target.
 * For four of the ids it also attaches a DebouncingOnClickListener that forwards the tap to a
 * fragment method. unbind clears the same eight view fields. bind must run before the fragment
 * reads any of these fields.
 */
package com.selnovik.xuetang.community;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class InformationFragment$$ViewBinder<T extends InformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method bound to this id, so a missing
    // view is reported against both.
    view = finder.findRequiredView(source, R.id.news_index, "field 'newsIndex' and method 'onNewsIndex'");
    target.newsIndex = finder.castView(view, R.id.news_index, "field 'newsIndex'");
    // DebouncingOnClickListener drops a second tap that arrives while the first is still being
    // handled, so onNewsIndex is not started twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewsIndex();
      }
    });
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
    target.mViewpager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'mViewpager'"), R.id.viewPager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.btn_tab_more, "field 'btnTabMore' and method 'onBtnTabMore'");
    target.btnTabMore = finder.castView(view, R.id.btn_tab_more, "field 'btnTabMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnTabMore();
      }
    });
    target.flGuide = finder.castView(finder.findRequiredView(source, R.id.fl_guide, "field 'flGuide'"), R.id.fl_guide, "field 'flGuide'");
    target.flLuckyBag = finder.castView(finder.findRequiredView(source, R.id.fl_lucky_bag, "field 'flLuckyBag'"), R.id.fl_lucky_bag, "field 'flLuckyBag'");
    view = finder.findRequiredView(source, R.id.iv_lucky_bag, "field 'ivLuckyBag' and method 'onLuckyBagClick'");
    target.ivLuckyBag = finder.castView(view, R.id.iv_lucky_bag, "field 'ivLuckyBag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLuckyBagClick();
      }
    });
    // This id gets only a listener: the fragment keeps no field for the close icon, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_lucky_bag_close, "method 'onLuckyBagClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLuckyBagClose();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners stay attached to the views
    // themselves.
    target.newsIndex = null;
    target.toolbar = null;
    target.mTabLayout = null;
    target.mViewpager = null;
    target.btnTabMore = null;
    target.flGuide = null;
    target.flLuckyBag = null;
    target.ivLuckyBag = null;
  }
}
