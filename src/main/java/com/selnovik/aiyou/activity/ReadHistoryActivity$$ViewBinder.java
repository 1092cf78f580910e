/*
 * Binds ReadHistoryActivity's back icon, delete text, list and empty-state layout by id. Debounced
 * clicks on img_back go to onBack and clicks on delete_read go to onDeleteRead. unbind sets the
 * four fields back to null.
 */
package com.selnovik.aiyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class ReadHistoryActivity$$ViewBinder<T extends ReadHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onBack'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The local view variable is reused for the second clickable view once the first listener has
    // been attached.
    view = finder.findRequiredView(source, R.id.delete_read, "field 'delete_read' and method 'onDeleteRead'");
    target.delete_read = finder.castView(view, R.id.delete_read, "field 'delete_read'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteRead();
      }
    });
    // The list and the empty layout need no listener, so the lookup and cast are nested in one
    // statement.
    target.listView = finder.castView(finder.findRequiredView(source, R.id.lv_read, "field 'listView'"), R.id.lv_read, "field 'listView'");
    target.emptyLayout = finder.castView(finder.findRequiredView(source, R.id.fl_no_news, "field 'emptyLayout'"), R.id.fl_no_news, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.img_back = null;
    target.delete_read = null;
    target.listView = null;
    target.emptyLayout = null;
  }
}
