/*
 * Connects each of AccountAct's six view fields to the view with the matching id in source,
 * casting it to the field's type, and clears all six fields again in unbind.
 */
package com.selnovik.aiyou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class AccountAct$$ViewBinder<T extends AccountAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the given field description when the id is
    // absent from source, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.img_back, "field 'bac'");
    target.bac = finder.castView(view, R.id.img_back, "field 'bac'");
    view = finder.findRequiredView(source, R.id.yue, "field 'yue'");
    target.yue = finder.castView(view, R.id.yue, "field 'yue'");
    view = finder.findRequiredView(source, R.id.chongzhi, "field 'chongzhi'");
    target.chongzhi = finder.castView(view, R.id.chongzhi, "field 'chongzhi'");
    view = finder.findRequiredView(source, R.id.go_month, "field 'go_month'");
    target.go_month = finder.castView(view, R.id.go_month, "field 'go_month'");
    view = finder.findRequiredView(source, R.id.chongzhijilu, "field 'chongzhijilu'");
    target.chongzhijilu = finder.castView(view, R.id.chongzhijilu, "field 'chongzhijilu'");
    view = finder.findRequiredView(source, R.id.xiaofeijilu, "field 'xiaofeijilu'");
    target.xiaofeijilu = finder.castView(view, R.id.xiaofeijilu, "field 'xiaofeijilu'");
  }

  /**
   * Nulls every bound field so the activity stops referencing its views once unbound.
   */
  @Override
  public void unbind(T target) {
    target.bac = null;
    target.yue = null;
    target.chongzhi = null;
    target.go_month = null;
    target.chongzhijilu = null;
    target.xiaofeijilu = null;
  }
}
