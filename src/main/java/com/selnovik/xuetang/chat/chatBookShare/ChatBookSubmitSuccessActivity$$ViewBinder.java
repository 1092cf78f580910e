/*
 * ButterKnife binder that finds R.id.toolbar in the source and assigns it to the activity's
 * toolbar field, then clears that field on unbind.
 */
package com.selnovik.xuetang.chat.chatBookShare;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class ChatBookSubmitSuccessActivity$$ViewBinder<T extends ChatBookSubmitSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without this id makes bind fail instead of leaving toolbar null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
  }
}
