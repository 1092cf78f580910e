/*
 * Wires TopicActivity's views. bind finds img_back, title_tv and lv_topic in source, casts them
 * into the target's fields, and attaches a debounced click listener that calls onImgBack. The
 * description strings name the field for the error raised when a required view is missing. unbind
 * nulls the same three fields.
 */
package com.selnovik.aiyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class TopicActivity$$ViewBinder<T extends TopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onImgBack'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has already handled,
    // so rapid taps call onImgBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onImgBack();
      }
    });
    target.title_tv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'"), R.id.title_tv, "field 'title_tv'");
    target.lv_topic = finder.castView(finder.findRequiredView(source, R.id.lv_topic, "field 'lv_topic'"), R.id.lv_topic, "field 'lv_topic'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.title_tv = null;
    target.lv_topic = null;
  }
}
