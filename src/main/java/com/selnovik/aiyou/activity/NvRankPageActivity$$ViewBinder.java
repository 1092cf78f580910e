/*
 * Wires NvRankPageActivity's bound fields to views in its layout and routes back-button clicks to
 * onImgBack. bind must run after the layout is set, because every lookup is required and a missing
 * id stops binding. unbind clears the same four fields so the activity no longer holds the view
 * references.
 */
package com.selnovik.aiyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class NvRankPageActivity$$ViewBinder<T extends com.selnovik.aiyou.activity.NvRankPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup feeds both the imgBack field and the click listener attached right after the
    // cast.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onImgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener drops rapid repeat clicks, so one double tap does not call onImgBack
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onImgBack();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.rl_pb, "field 'loading'");
    target.loading = finder.castView(view, R.id.rl_pb, "field 'loading'");
    view = finder.findRequiredView(source, R.id.lv_man, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_man, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.titleTv = null;
    target.loading = null;
    target.listView = null;
  }
}
