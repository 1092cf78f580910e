/*
 * Binds FansFragment's twelve view fields by id and sends clicks on the win_raider view to
 * clickWinRaider. unbind sets every field back to null; FansFragment calls it through
 * ButterKnife.unbind in onDestroyView.
 */
package com.selnovik.xuetang.fans;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class FansFragment$$ViewBinder<T extends FansFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the click listener below captures it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view is not the field's type. The quoted text names the field in that error.
    target.fansRecyclerView = finder.castView(finder.findRequiredView(source, R.id.fansRecyclerView, "field 'fansRecyclerView'"), R.id.fansRecyclerView, "field 'fansRecyclerView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.imageCover = finder.castView(finder.findRequiredView(source, R.id.imageCover, "field 'imageCover'"), R.id.imageCover, "field 'imageCover'");
    target.user = finder.castView(finder.findRequiredView(source, R.id.user, "field 'user'"), R.id.user, "field 'user'");
    target.fewNum = finder.castView(finder.findRequiredView(source, R.id.fewNum, "field 'fewNum'"), R.id.fewNum, "field 'fewNum'");
    target.myLevelName = finder.castView(finder.findRequiredView(source, R.id.myLevelName, "field 'myLevelName'"), R.id.myLevelName, "field 'myLevelName'");
    target.myFansNum = finder.castView(finder.findRequiredView(source, R.id.myFansNum, "field 'myFansNum'"), R.id.myFansNum, "field 'myFansNum'");
    target.myFansLevel = finder.castView(finder.findRequiredView(source, R.id.myFansLevel, "field 'myFansLevel'"), R.id.myFansLevel, "field 'myFansLevel'");
    // win_raider is looked up once and used both for the field and for the listener, so its error
    // text names both.
    view = finder.findRequiredView(source, R.id.win_raider, "field 'winRaider' and method 'clickWinRaider'");
    target.winRaider = finder.castView(view, R.id.win_raider, "field 'winRaider'");
    // The debouncing listener ignores taps that arrive before it resets itself, so a quick burst
    // of taps calls clickWinRaider once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickWinRaider();
      }
    });
    target.bookPinkLayout = finder.castView(finder.findRequiredView(source, R.id.bookPinkLayout, "field 'bookPinkLayout'"), R.id.bookPinkLayout, "field 'bookPinkLayout'");
    target.bookPinkHeader = finder.castView(finder.findRequiredView(source, R.id.bookPinkHeader, "field 'bookPinkHeader'"), R.id.bookPinkHeader, "field 'bookPinkHeader'");
    target.nextLevelName = finder.castView(finder.findRequiredView(source, R.id.nextLevelName, "field 'nextLevelName'"), R.id.nextLevelName, "field 'nextLevelName'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields releases the view references after the fragment's view is gone, so they
    // stay null until the next bind.
    target.fansRecyclerView = null;
    target.refreshLayout = null;
    target.imageCover = null;
    target.user = null;
    target.fewNum = null;
    target.myLevelName = null;
    target.myFansNum = null;
    target.myFansLevel = null;
    target.winRaider = null;
    target.bookPinkLayout = null;
    target.bookPinkHeader = null;
    target.nextLevelName = null;
  }
}
