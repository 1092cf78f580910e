/*
 * Connects the search screen's views to a SearchActivity instance. bind looks up each required
 * view by id through the Finder, casts it to the field's type and stores it on the target. For the
 * back, clear and delete-history views it also attaches a click listener that calls the matching
 * handler method. unbind nulls the same nine fields, so the target keeps no view references
 * afterwards. Fields and handlers can only be used after bind has run.
 */
package com.selnovik.xuetang.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view is kept in a local so that the same view is both stored in the field and
    // given the listener. The description names both the field and the method, so a failed lookup
    // reports which binding needed it.
    view = finder.findRequiredView(source, R.id.searchBack, "field 'searchBack' and method 'onSearchBack'");
    target.searchBack = finder.castView(view, R.id.searchBack, "field 'searchBack'");
    // The debouncing listener drops rapid repeated taps, so a double tap on back cannot call
    // onSearchBack twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBack();
      }
    });
    // Views with no click handler are found and cast in one expression, because no listener needs
    // a reference to them.
    target.etSearchName = finder.castView(finder.findRequiredView(source, R.id.etSearchName, "field 'etSearchName'"), R.id.etSearchName, "field 'etSearchName'");
    view = finder.findRequiredView(source, R.id.searchClear, "field 'searchClear' and method 'onSearchClear'");
    target.searchClear = finder.castView(view, R.id.searchClear, "field 'searchClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClear();
      }
    });
    target.flowLayout = finder.castView(finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'"), R.id.flowLayout, "field 'flowLayout'");
    target.layoutContent = finder.castView(finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'"), R.id.layoutContent, "field 'layoutContent'");
    target.layoutSearchHistory = finder.castView(finder.findRequiredView(source, R.id.layoutSearchHistory, "field 'layoutSearchHistory'"), R.id.layoutSearchHistory, "field 'layoutSearchHistory'");
    target.searchListRecyclerView = finder.castView(finder.findRequiredView(source, R.id.searchListRecyclerView, "field 'searchListRecyclerView'"), R.id.searchListRecyclerView, "field 'searchListRecyclerView'");
    target.searchListHistoryRecyclerView = finder.castView(finder.findRequiredView(source, R.id.searchListHistoryRecyclerView, "field 'searchListHistoryRecyclerView'"), R.id.searchListHistoryRecyclerView, "field 'searchListHistoryRecyclerView'");
    view = finder.findRequiredView(source, R.id.deleteSearchHistory, "field 'deleteSearchHistory' and method 'onDeleteSearchHistory'");
    target.deleteSearchHistory = finder.castView(view, R.id.deleteSearchHistory, "field 'deleteSearchHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteSearchHistory();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here are exactly the nine that bind assigned, in the same order.
    target.searchBack = null;
    target.etSearchName = null;
    target.searchClear = null;
    target.flowLayout = null;
    target.layoutContent = null;
    target.layoutSearchHistory = null;
    target.searchListRecyclerView = null;
    target.searchListHistoryRecyclerView = null;
    target.deleteSearchHistory = null;
  }
}
