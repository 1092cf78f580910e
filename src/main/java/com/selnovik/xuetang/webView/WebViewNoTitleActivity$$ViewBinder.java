/*
 * Looks up the view with id webview through the ButterKnife finder, casts it to X5WebView and
 * stores it in the activity's x5WebView field; unbind sets that field back to null.
 */
package com.selnovik.xuetang.webView;

import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.x5.X5WebView;

public class WebViewNoTitleActivity$$ViewBinder<T extends WebViewNoTitleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'x5WebView'");
    target.x5WebView = (X5WebView) finder.castView(view, R.id.webview, "field 'x5WebView'");
  }

  @Override public void unbind(T target) {
    target.x5WebView = null;
  }
}
