/*
 * Connects each Butterknife-annotated view field of ReadRecommendActivity to its view in the
 * layout and wires eleven of those views to the activity's click handlers. bind looks up each id
 * through the Finder, casts the view to the field's declared type and stores it on the target. For
 * the views that have a handler, it sets a debouncing listener right after the lookup. unbind
 * clears the same thirty fields. bind has to run before the activity touches any bound field, and
 * after unbind those fields are null again.
 */
package com.selnovik.xuetang.recommend;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

/**
 * This is the ViewBinder the Butterknife runtime uses for ReadRecommendActivity. The bound type T
 * also accepts subclasses of the activity, because every field it writes is package-visible on
 * ReadRecommendActivity and this class sits in the same package.
 */
public class ReadRecommendActivity$$ViewBinder<T extends ReadRecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. Each listener below is attached to it
    // before the next lookup reassigns it, so a listener block must stay directly after its own
    // findRequiredView call.
    View view;
    // findRequiredView throws when the id is absent from source. The description string is the
    // text that error carries, so it names the field and any handler that depends on the id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the view to the field's declared type (Toolbar here). It fails with the
    // same descriptive text if the layout holds a different widget class at that id.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imageTop, "field 'imageTop'");
    target.imageTop = finder.castView(view, R.id.imageTop, "field 'imageTop'");
    // Ids that carry both a field and a click handler say so in the description, so a missing view
    // reports the field and the method that rely on it.
    view = finder.findRequiredView(source, R.id.goTicket, "field 'goTicket' and method 'onGoTicket'");
    target.goTicket = finder.castView(view, R.id.goTicket, "field 'goTicket'");
    // The anonymous listener calls back into target, which is declared final so it can be
    // captured. Butterknife's debouncing listener filters out clicks fired in rapid succession
    // before passing one on to doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onGoTicket();
        }
      });
    view = finder.findRequiredView(source, R.id.goRecommend, "field 'goRecommend' and method 'onGoRecommend'");
    target.goRecommend = finder.castView(view, R.id.goRecommend, "field 'goRecommend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onGoRecommend();
        }
      });
    view = finder.findRequiredView(source, R.id.goDonate, "field 'goDonate' and method 'onGoDonate'");
    target.goDonate = finder.castView(view, R.id.goDonate, "field 'goDonate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onGoDonate();
        }
      });
    view = finder.findRequiredView(source, R.id.layoutAction, "field 'layoutAction'");
    target.layoutAction = finder.castView(view, R.id.layoutAction, "field 'layoutAction'");
    view = finder.findRequiredView(source, R.id.recommendRead, "field 'recommendRead' and method 'onRecommendRead'");
    target.recommendRead = finder.castView(view, R.id.recommendRead, "field 'recommendRead'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRecommendRead();
        }
      });
    view = finder.findRequiredView(source, R.id.recommendRandom, "field 'recommendRandom' and method 'onRecommendRandom'");
    target.recommendRandom = finder.castView(view, R.id.recommendRandom, "field 'recommendRandom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRecommendRandom();
        }
      });
    // refreshLayout gets no listener here; the activity registers itself as the refresh listener
    // in initViews.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The six bookImage/bookName pairs form two rows of three slots. The activity fills 01–03
    // inside the recommendReadLayout containers and 04–06 inside the recommendRandomReadLayout
    // containers.
    view = finder.findRequiredView(source, R.id.bookImage01, "field 'bookImage01'");
    target.bookImage01 = finder.castView(view, R.id.bookImage01, "field 'bookImage01'");
    view = finder.findRequiredView(source, R.id.bookName01, "field 'bookName01'");
    target.bookName01 = finder.castView(view, R.id.bookName01, "field 'bookName01'");
    view = finder.findRequiredView(source, R.id.bookImage02, "field 'bookImage02'");
    target.bookImage02 = finder.castView(view, R.id.bookImage02, "field 'bookImage02'");
    view = finder.findRequiredView(source, R.id.bookName02, "field 'bookName02'");
    target.bookName02 = finder.castView(view, R.id.bookName02, "field 'bookName02'");
    view = finder.findRequiredView(source, R.id.bookImage03, "field 'bookImage03'");
    target.bookImage03 = finder.castView(view, R.id.bookImage03, "field 'bookImage03'");
    view = finder.findRequiredView(source, R.id.bookName03, "field 'bookName03'");
    target.bookName03 = finder.castView(view, R.id.bookName03, "field 'bookName03'");
    // Each slot container gets its own handler, and the activity picks the list item by slot
    // position (index 0, 1 or 2). Swapping these ids would therefore open a different book than
    // the one drawn in the slot.
    view = finder.findRequiredView(source, R.id.recommendReadLayout01, "field 'recommendReadLayout01' and method 'onRecommendReadLayout01'");
    target.recommendReadLayout01 = finder.castView(view, R.id.recommendReadLayout01, "field 'recommendReadLayout01'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRecommendReadLayout01();
        }
      });
    view = finder.findRequiredView(source, R.id.recommendReadLayout02, "field 'recommendReadLayout02' and method 'onRecommendReadLayout02'");
    target.recommendReadLayout02 = finder.castView(view, R.id.recommendReadLayout02, "field 'recommendReadLayout02'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRecommendReadLayout02();
        }
      });
    view = finder.findRequiredView(source, R.id.recommendReadLayout03, "field 'recommendReadLayout03' and method 'onRecommendReadLayout03'");
    target.recommendReadLayout03 = finder.castView(view, R.id.recommendReadLayout03, "field 'recommendReadLayout03'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRecommendReadLayout03();
        }
      });
    view = finder.findRequiredView(source, R.id.bookImage04, "field 'bookImage04'");
    target.bookImage04 = finder.castView(view, R.id.bookImage04, "field 'bookImage04'");
    view = finder.findRequiredView(source, R.id.bookName04, "field 'bookName04'");
    target.bookName04 = finder.castView(view, R.id.bookName04, "field 'bookName04'");
    view = finder.findRequiredView(source, R.id.recommendRandomReadLayout01, "field 'recommendRandomReadLayout01' and method 'onRecommendRandomReadLayout01'");
    target.recommendRandomReadLayout01 = finder.castView(view, R.id.recommendRandomReadLayout01, "field 'recommendRandomReadLayout01'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRecommendRandomReadLayout01();
        }
      });
    view = finder.findRequiredView(source, R.id.bookImage05, "field 'bookImage05'");
    target.bookImage05 = finder.castView(view, R.id.bookImage05, "field 'bookImage05'");
    view = finder.findRequiredView(source, R.id.bookName05, "field 'bookName05'");
    target.bookName05 = finder.castView(view, R.id.bookName05, "field 'bookName05'");
    view = finder.findRequiredView(source, R.id.recommendRandomReadLayout02, "field 'recommendRandomReadLayout02' and method 'onRecommendRandomReadLayout02'");
    target.recommendRandomReadLayout02 = finder.castView(view, R.id.recommendRandomReadLayout02, "field 'recommendRandomReadLayout02'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRecommendRandomReadLayout02();
        }
      });
    view = finder.findRequiredView(source, R.id.bookImage06, "field 'bookImage06'");
    target.bookImage06 = finder.castView(view, R.id.bookImage06, "field 'bookImage06'");
    view = finder.findRequiredView(source, R.id.bookName06, "field 'bookName06'");
    target.bookName06 = finder.castView(view, R.id.bookName06, "field 'bookName06'");
    view = finder.findRequiredView(source, R.id.recommendRandomReadLayout03, "field 'recommendRandomReadLayout03' and method 'onRecommendRandomReadLayout03'");
    target.recommendRandomReadLayout03 = finder.castView(view, R.id.recommendRandomReadLayout03, "field 'recommendRandomReadLayout03'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRecommendRandomReadLayout03();
        }
      });
    // The scroll view and both recycler views are bound last. The activity hides scrollview before
    // its first load and shows it again from showEmpty.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.recyclerViewReader, "field 'recyclerViewReader'");
    target.recyclerViewReader = finder.castView(view, R.id.recyclerViewReader, "field 'recyclerViewReader'");
    view = finder.findRequiredView(source, R.id.recyclerViewRecommend, "field 'recyclerViewRecommend'");
    target.recyclerViewRecommend = finder.castView(view, R.id.recyclerViewRecommend, "field 'recyclerViewRecommend'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity no longer holds
   * references to these views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.imageTop = null;
    target.goTicket = null;
    target.goRecommend = null;
    target.goDonate = null;
    target.layoutAction = null;
    target.recommendRead = null;
    target.recommendRandom = null;
    target.refreshLayout = null;
    target.bookImage01 = null;
    target.bookName01 = null;
    target.bookImage02 = null;
    target.bookName02 = null;
    target.bookImage03 = null;
    target.bookName03 = null;
    target.recommendReadLayout01 = null;
    target.recommendReadLayout02 = null;
    target.recommendReadLayout03 = null;
    target.bookImage04 = null;
    target.bookName04 = null;
    target.recommendRandomReadLayout01 = null;
    target.bookImage05 = null;
    target.bookName05 = null;
    target.recommendRandomReadLayout02 = null;
    target.bookImage06 = null;
    target.bookName06 = null;
    target.recommendRandomReadLayout03 = null;
    target.scrollview = null;
    target.recyclerViewReader = null;
    target.recyclerViewRecommend = null;
  }
}
