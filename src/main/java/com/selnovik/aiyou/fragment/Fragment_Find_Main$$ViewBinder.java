/*
 * Wires the views of a Fragment_Find_Main instance to its fields and click handlers, and later
 * clears those fields again. bind looks up each view by id in source through the ButterKnife
 * finder, casts it to the field's type and stores it on target. For the six rank headers and the
 * refresh text, bind also installs a debounced listener that forwards the click to the matching
 * method on target. unbind is the counterpart of bind and only nulls the same fields, so the
 * listeners stay on the views.
 */
package com.selnovik.aiyou.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

/**
 * Typed by the fragment it serves, so field writes and handler calls compile against that
 * fragment's package-level members; ButterKnife.bind(this, view) in the fragment is what reaches
 * this binder.
 */
public class Fragment_Find_Main$$ViewBinder<T extends Fragment_Find_Main> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids makes bind throw, and
   * the quoted description names the field in that error. castView fails the same way if the view
   * is not of the field's type. Lookups run in field order and stop at the first failure, which
   * leaves later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener call below acts on whatever
    // view was assigned just before it, so a listener must stay directly after its own lookup.
    View view;
    view = finder.findRequiredView(source, R.id.topic1, "field 'mTopic1'");
    target.mTopic1 = finder.castView(view, R.id.topic1, "field 'mTopic1'");
    view = finder.findRequiredView(source, R.id.topic2, "field 'mTopic2'");
    target.mTopic2 = finder.castView(view, R.id.topic2, "field 'mTopic2'");
    // The description mentions both the field and onManSale because this one view is both a bound
    // field and the source of a click handler.
    view = finder.findRequiredView(source, R.id.man_sale, "field 'man_sale' and method 'onManSale'");
    target.man_sale = finder.castView(view, R.id.man_sale, "field 'man_sale'");
    // DebouncingOnClickListener drops clicks on any debounced view until a runnable it posts to
    // the view has run, so a quick double tap calls onManSale once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onManSale();
      }
    });
    view = finder.findRequiredView(source, R.id.man_sale_one, "field 'man_sale_one'");
    target.man_sale_one = finder.castView(view, R.id.man_sale_one, "field 'man_sale_one'");
    view = finder.findRequiredView(source, R.id.man_sale_two, "field 'man_sale_two'");
    target.man_sale_two = finder.castView(view, R.id.man_sale_two, "field 'man_sale_two'");
    view = finder.findRequiredView(source, R.id.man_sale_three, "field 'man_sale_three'");
    target.man_sale_three = finder.castView(view, R.id.man_sale_three, "field 'man_sale_three'");
    // Female sales header, same pattern as man_sale but routed to onWomanSale.
    view = finder.findRequiredView(source, R.id.woman_sale, "field 'woman_sale' and method 'onWomanSale'");
    target.woman_sale = finder.castView(view, R.id.woman_sale, "field 'woman_sale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onWomanSale();
      }
    });
    view = finder.findRequiredView(source, R.id.woman_sale_one, "field 'woman_sale_one'");
    target.woman_sale_one = finder.castView(view, R.id.woman_sale_one, "field 'woman_sale_one'");
    view = finder.findRequiredView(source, R.id.woman_sale_two, "field 'woman_sale_two'");
    target.woman_sale_two = finder.castView(view, R.id.woman_sale_two, "field 'woman_sale_two'");
    view = finder.findRequiredView(source, R.id.woman_sale_three, "field 'woman_sale_three'");
    target.woman_sale_three = finder.castView(view, R.id.woman_sale_three, "field 'woman_sale_three'");
    // Male click-rank header, routed to onManClick through the same debounced listener.
    view = finder.findRequiredView(source, R.id.man_click, "field 'man_click' and method 'onManClick'");
    target.man_click = finder.castView(view, R.id.man_click, "field 'man_click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onManClick();
      }
    });
    view = finder.findRequiredView(source, R.id.man_click_one, "field 'man_click_one'");
    target.man_click_one = finder.castView(view, R.id.man_click_one, "field 'man_click_one'");
    view = finder.findRequiredView(source, R.id.man_click_two, "field 'man_click_two'");
    target.man_click_two = finder.castView(view, R.id.man_click_two, "field 'man_click_two'");
    view = finder.findRequiredView(source, R.id.man_click_three, "field 'man_click_three'");
    target.man_click_three = finder.castView(view, R.id.man_click_three, "field 'man_click_three'");
    view = finder.findRequiredView(source, R.id.woman_click, "field 'woman_click' and method 'onWomanClick'");
    target.woman_click = finder.castView(view, R.id.woman_click, "field 'woman_click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onWomanClick();
      }
    });
    view = finder.findRequiredView(source, R.id.woman_click_one, "field 'woman_click_one'");
    target.woman_click_one = finder.castView(view, R.id.woman_click_one, "field 'woman_click_one'");
    view = finder.findRequiredView(source, R.id.woman_click_two, "field 'woman_click_two'");
    target.woman_click_two = finder.castView(view, R.id.woman_click_two, "field 'woman_click_two'");
    view = finder.findRequiredView(source, R.id.woman_click_three, "field 'woman_click_three'");
    target.woman_click_three = finder.castView(view, R.id.woman_click_three, "field 'woman_click_three'");
    // Male collection-rank header, routed to onManCollection.
    view = finder.findRequiredView(source, R.id.man_collection, "field 'man_collection' and method 'onManCollection'");
    target.man_collection = finder.castView(view, R.id.man_collection, "field 'man_collection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onManCollection();
      }
    });
    view = finder.findRequiredView(source, R.id.man_collection_one, "field 'man_collection_one'");
    target.man_collection_one = finder.castView(view, R.id.man_collection_one, "field 'man_collection_one'");
    view = finder.findRequiredView(source, R.id.man_collection_two, "field 'man_collection_two'");
    target.man_collection_two = finder.castView(view, R.id.man_collection_two, "field 'man_collection_two'");
    view = finder.findRequiredView(source, R.id.man_collection_three, "field 'man_collection_three'");
    target.man_collection_three = finder.castView(view, R.id.man_collection_three, "field 'man_collection_three'");
    view = finder.findRequiredView(source, R.id.woman_collection, "field 'woman_collection' and method 'onWomanCollection'");
    target.woman_collection = finder.castView(view, R.id.woman_collection, "field 'woman_collection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onWomanCollection();
      }
    });
    view = finder.findRequiredView(source, R.id.woman_collection_one, "field 'woman_collection_one'");
    target.woman_collection_one = finder.castView(view, R.id.woman_collection_one, "field 'woman_collection_one'");
    view = finder.findRequiredView(source, R.id.woman_collection_two, "field 'woman_collection_two'");
    target.woman_collection_two = finder.castView(view, R.id.woman_collection_two, "field 'woman_collection_two'");
    view = finder.findRequiredView(source, R.id.woman_collection_three, "field 'woman_collection_three'");
    target.woman_collection_three = finder.castView(view, R.id.woman_collection_three, "field 'woman_collection_three'");
    // The two grids get no listener here; the fragment attaches its own item click listeners to
    // them in initData.
    view = finder.findRequiredView(source, R.id.gv_man, "field 'gv_man'");
    target.gv_man = finder.castView(view, R.id.gv_man, "field 'gv_man'");
    view = finder.findRequiredView(source, R.id.gv_woman, "field 'gv_woman'");
    target.gv_woman = finder.castView(view, R.id.gv_woman, "field 'gv_woman'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'fl_container'");
    target.fl_container = finder.castView(view, R.id.fl_container, "field 'fl_container'");
    // The field name mRefresh differs from the id tv_refresh; the description carries the field
    // name so a failure points at the right member.
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'mRefresh' and method 'onRefreshNet'");
    target.mRefresh = finder.castView(view, R.id.tv_refresh, "field 'mRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onRefreshNet();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_container_no_wifi, "field 'fl_container_no_wifi'");
    target.fl_container_no_wifi = finder.castView(view, R.id.fl_container_no_wifi, "field 'fl_container_no_wifi'");
    view = finder.findRequiredView(source, R.id.rl_pb, "field 'rl_pb'");
    target.rl_pb = finder.castView(view, R.id.rl_pb, "field 'rl_pb'");
    // Last lookup; this is the view the fragment scrolls back to the top in initData.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Nulls each field that bind assigned, so the fragment stops holding its views. The click
   * listeners set in bind stay attached to those views, and nothing here checks whether bind ran
   * first.
   */
  @Override public void unbind(T target) {
    target.mTopic1 = null;
    target.mTopic2 = null;
    target.man_sale = null;
    target.man_sale_one = null;
    target.man_sale_two = null;
    target.man_sale_three = null;
    target.woman_sale = null;
    target.woman_sale_one = null;
    target.woman_sale_two = null;
    target.woman_sale_three = null;
    target.man_click = null;
    target.man_click_one = null;
    target.man_click_two = null;
    target.man_click_three = null;
    target.woman_click = null;
    target.woman_click_one = null;
    target.woman_click_two = null;
    target.woman_click_three = null;
    target.man_collection = null;
    target.man_collection_one = null;
    target.man_collection_two = null;
    target.man_collection_three = null;
    target.woman_collection = null;
    target.woman_collection_one = null;
    target.woman_collection_two = null;
    target.woman_collection_three = null;
    // Clearing gv_man and gv_woman does not detach the adapters or item listeners the fragment set
    // on them.
    target.gv_man = null;
    target.gv_woman = null;
    target.fl_container = null;
    target.mRefresh = null;
    target.fl_container_no_wifi = null;
    target.rl_pb = null;
    target.scrollView = null;
  }
}
