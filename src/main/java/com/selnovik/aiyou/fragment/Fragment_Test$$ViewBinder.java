/*
 * Connects a Fragment_Test instance to its inflated layout. bind finds each required view by
 * resource id in source through the finder and casts it into the matching field of target. For
 * eight of those views it also attaches a click listener that calls a handler method on the
 * fragment. unbind sets every field that bind assigned back to null. bind must run before any of
 * these fields are read.
 */
package com.selnovik.aiyou.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

/**
 * Typed on T so the same binder also works for subclasses of Fragment_Test. It writes the
 * package-private fields directly, which is possible because it sits in the same package.
 */
public class Fragment_Test$$ViewBinder<T extends com.selnovik.aiyou.fragment.Fragment_Test> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for views that need both a field and a listener. It holds the found view between the
    // field assignment and setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_male, "field 'tv_male' and method 'onManDetail'");
    target.tv_male = finder.castView(view, R.id.tv_male, "field 'tv_male'");
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs, so a fast
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; the click is forwarded to the
        // fragment's onManDetail.
        target.onManDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_female, "field 'tv_female' and method 'onWomanDetail'");
    target.tv_female = finder.castView(view, R.id.tv_female, "field 'tv_female'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWomanDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_free, "field 'tv_free' and method 'onFree'");
    target.tv_free = finder.castView(view, R.id.tv_free, "field 'tv_free'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFree();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onAll'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAll();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onPay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPay();
      }
    });
    // Views without a click method are found and cast in one expression, and no listener is
    // attached.
    target.gv_hot = finder.castView(finder.findRequiredView(source, R.id.gv_hot, "field 'gv_hot'"), R.id.gv_hot, "field 'gv_hot'");
    target.gv_male = finder.castView(finder.findRequiredView(source, R.id.gv_male, "field 'gv_male'"), R.id.gv_male, "field 'gv_male'");
    target.gv_female = finder.castView(finder.findRequiredView(source, R.id.gv_female, "field 'gv_female'"), R.id.gv_female, "field 'gv_female'");
    target.gv_great = finder.castView(finder.findRequiredView(source, R.id.gv_great, "field 'gv_great'"), R.id.gv_great, "field 'gv_great'");
    target.gv_free = finder.castView(finder.findRequiredView(source, R.id.gv_free, "field 'gv_free'"), R.id.gv_free, "field 'gv_free'");
    target.gv_all = finder.castView(finder.findRequiredView(source, R.id.gv_all, "field 'gv_all'"), R.id.gv_all, "field 'gv_all'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.cate11 = finder.castView(finder.findRequiredView(source, R.id.cate11, "field 'cate11'"), R.id.cate11, "field 'cate11'");
    target.cate1 = finder.castView(finder.findRequiredView(source, R.id.cate1, "field 'cate1'"), R.id.cate1, "field 'cate1'");
    target.cate22 = finder.castView(finder.findRequiredView(source, R.id.cate22, "field 'cate22'"), R.id.cate22, "field 'cate22'");
    target.cate2 = finder.castView(finder.findRequiredView(source, R.id.cate2, "field 'cate2'"), R.id.cate2, "field 'cate2'");
    target.fl_container_no_wifi = finder.castView(finder.findRequiredView(source, R.id.fl_container_no_wifi, "field 'fl_container_no_wifi'"), R.id.fl_container_no_wifi, "field 'fl_container_no_wifi'");
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tv_refresh' and method 'onReFresh'");
    target.tv_refresh = finder.castView(view, R.id.tv_refresh, "field 'tv_refresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReFresh();
      }
    });
    // The lookup uses the resource id, not the field name: llContainer comes from ll_container2
    // and ivRedPoint from iv_red_point2.
    target.llContainer = finder.castView(finder.findRequiredView(source, R.id.ll_container2, "field 'llContainer'"), R.id.ll_container2, "field 'llContainer'");
    target.ivRedPoint = finder.castView(finder.findRequiredView(source, R.id.iv_red_point2, "field 'ivRedPoint'"), R.id.iv_red_point2, "field 'ivRedPoint'");
    target.rlrl1 = finder.castView(finder.findRequiredView(source, R.id.rlrl1, "field 'rlrl1'"), R.id.rlrl1, "field 'rlrl1'");
    target.rlrl2 = finder.castView(finder.findRequiredView(source, R.id.rlrl2, "field 'rlrl2'"), R.id.rlrl2, "field 'rlrl2'");
    // rlrl3 and rlrl4 get both a field and a listener, while rlrl1 and rlrl2 above only get
    // fields; the fragment attaches their listeners itself once category data arrives.
    view = finder.findRequiredView(source, R.id.rlrl3, "field 'rlrl3' and method 'randomOneBook'");
    target.rlrl3 = finder.castView(view, R.id.rlrl3, "field 'rlrl3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.randomOneBook();
      }
    });
    view = finder.findRequiredView(source, R.id.rlrl4, "field 'rlrl4' and method 'onClickPay'");
    target.rlrl4 = finder.castView(view, R.id.rlrl4, "field 'rlrl4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPay();
      }
    });
    target.pull_fragment_test = finder.castView(finder.findRequiredView(source, R.id.pull_fragment_test, "field 'pull_fragment_test'"), R.id.pull_fragment_test, "field 'pull_fragment_test'");
    target.ll_con = finder.castView(finder.findRequiredView(source, R.id.ll_con, "field 'll_con'"), R.id.ll_con, "field 'll_con'");
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.tv_male = null;
    target.tv_female = null;
    target.tv_free = null;
    target.tv_all = null;
    target.tv_pay = null;
    target.gv_hot = null;
    target.gv_male = null;
    target.gv_female = null;
    target.gv_great = null;
    target.gv_free = null;
    target.gv_all = null;
    target.scrollView = null;
    target.cate11 = null;
    target.cate1 = null;
    target.cate22 = null;
    target.cate2 = null;
    target.fl_container_no_wifi = null;
    target.tv_refresh = null;
    target.llContainer = null;
    target.ivRedPoint = null;
    target.rlrl1 = null;
    target.rlrl2 = null;
    target.rlrl3 = null;
    target.rlrl4 = null;
    target.pull_fragment_test = null;
    target.ll_con = null;
    target.viewpager = null;
  }
}
