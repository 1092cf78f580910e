/*
 * Wires PayMoneyHisActivity's title, list, back button and empty layout fields to its layout, and
 * sends the back button's clicks to onClick. Each lookup is required, so a missing id stops
 * binding; unbind nulls the four fields.
 */
package com.selnovik.aiyou.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class PayMoneyHisActivity$$ViewBinder<T extends com.selnovik.aiyou.activity.PayMoneyHisActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.lv_oder, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_oder, "field 'listView'");
    // This view is both stored in img_back and given the click listener below.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // Rapid repeat clicks are dropped, so one tap finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_no_news, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.fl_no_news, "field 'emptyLayout'");
  }

  /**
   * Only the field references are cleared; the listener set in bind stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.title_tv = null;
    target.listView = null;
    target.img_back = null;
    target.emptyLayout = null;
  }
}
