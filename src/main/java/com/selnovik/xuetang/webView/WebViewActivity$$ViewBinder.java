/*
 * Copies the three views of the WebViewActivity layout into the activity's fields and makes a
 * toolbar click call onToolbar. unbind clears those fields again. Each lookup is a required one,
 * so bind fails if the layout lacks any of the ids.
 */
package com.selnovik.xuetang.webView;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onToolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap on the
    // toolbar scrolls to the top once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbar();
      }
    });
    view = finder.findRequiredView(source, R.id.webView, "field 'x5WebView'");
    target.x5WebView = finder.castView(view, R.id.webView, "field 'x5WebView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.x5WebView = null;
    target.refreshLayout = null;
  }
}
