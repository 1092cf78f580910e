/*
 * Binds and releases the six view fields of RewardActivity. bind looks up each view by its layout
 * id in the given source and casts it to the field's type; unbind sets the same fields back to
 * null so the activity stops holding the views.
 */
package com.selnovik.aiyou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class RewardActivity$$ViewBinder<T extends com.selnovik.aiyou.activity.RewardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The quoted text passed with each id names the field,
    // so a lookup that fails on a missing view reports which field it was.
    View view;
    view = finder.findRequiredView(source, R.id.img_back_reward, "field 'bac'");
    target.bac = finder.castView(view, R.id.img_back_reward, "field 'bac'");
    view = finder.findRequiredView(source, R.id.reward_things, "field 'reward_things'");
    target.reward_things = finder.castView(view, R.id.reward_things, "field 'reward_things'");
    view = finder.findRequiredView(source, R.id.reward_img, "field 'reward_img'");
    target.reward_img = finder.castView(view, R.id.reward_img, "field 'reward_img'");
    view = finder.findRequiredView(source, R.id.myerath, "field 'myerath'");
    target.myerath = finder.castView(view, R.id.myerath, "field 'myerath'");
    view = finder.findRequiredView(source, R.id.fast_pay, "field 'fast_pay'");
    target.fast_pay = finder.castView(view, R.id.fast_pay, "field 'fast_pay'");
    view = finder.findRequiredView(source, R.id.tv_coin_now, "field 'tv_coin_now'");
    target.tv_coin_now = finder.castView(view, R.id.tv_coin_now, "field 'tv_coin_now'");
  }

  /**
   * Must clear every field that bind sets, otherwise a view added to bind stays referenced after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.bac = null;
    target.reward_things = null;
    target.reward_img = null;
    target.myerath = null;
    target.fast_pay = null;
    target.tv_coin_now = null;
  }
}
