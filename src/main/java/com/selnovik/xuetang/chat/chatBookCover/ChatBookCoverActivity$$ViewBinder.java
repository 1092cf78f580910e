/*
 * Binds ChatBookCoverActivity's views from the layout and wires up its two click handlers. bind
 * looks up each view by id and casts it into the matching activity field. For the back and read
 * views it also attaches a debouncing listener that calls the activity method of the same name.
 * unbind clears the fields again. bind must run before any field is used, since the activity reads
 * them without null checks.
 */
package com.selnovik.xuetang.chat.chatBookCover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class ChatBookCoverActivity$$ViewBinder<T extends ChatBookCoverActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.bookCover, "field 'imgBookCover'");
    target.imgBookCover = finder.castView(view, R.id.bookCover, "field 'imgBookCover'");
    view = finder.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'imageBack'");
    target.imageBack = finder.castView(view, R.id.imageBack, "field 'imageBack'");
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat taps, so one burst of clicks
    // calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBookName, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tvBookName, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.tvAuthor, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tvAuthor, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tvClickNum, "field 'tvClickNum'");
    target.tvClickNum = finder.castView(view, R.id.tvClickNum, "field 'tvClickNum'");
    view = finder.findRequiredView(source, R.id.tvDes, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tvDes, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.startRead, "field 'startRead' and method 'startRead'");
    target.startRead = finder.castView(view, R.id.startRead, "field 'startRead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRead();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.imgBookCover = null;
    target.imageBack = null;
    target.tvBookName = null;
    target.tvAuthor = null;
    target.tvClickNum = null;
    target.tvDes = null;
    target.startRead = null;
  }
}
