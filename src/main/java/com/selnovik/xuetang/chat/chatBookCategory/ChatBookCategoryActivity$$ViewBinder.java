/*
 * Wires the category screen's views into a ChatBookCategoryActivity. bind looks up the background
 * layout and the list by id and stores them in the target's fields, and it routes taps on the back
 * image to clickBack. unbind clears those two view fields.
 */
package com.selnovik.xuetang.chat.chatBookCategory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class ChatBookCategoryActivity$$ViewBinder<T extends ChatBookCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_layout, "field 'base_layout'");
    target.base_layout = finder.castView(view, R.id.base_layout, "field 'base_layout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The back image is looked up only to attach the listener. No field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_base_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.base_layout = null;
    target.recyclerView = null;
  }
}
