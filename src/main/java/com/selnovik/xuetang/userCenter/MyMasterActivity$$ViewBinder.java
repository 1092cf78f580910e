/*
 * Wires MyMasterActivity's twelve view fields to their layout ids. bind looks up each id in the
 * source and casts the view to the field's type. unbind clears the same fields so the activity
 * stops referring to its views. bind must run once the layout is in place, because every lookup is
 * required.
 */
package com.selnovik.xuetang.userCenter;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class MyMasterActivity$$ViewBinder<T extends MyMasterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when the id is absent from source, and castView throws when
   * the view's class doesn't match the field's type. The quoted field name goes into that error
   * message. A layout that lacks any of these ids fails here instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mTvMasterName = finder.castView((View) finder.findRequiredView(source, R.id.tv_master_name, "field 'mTvMasterName'"), R.id.tv_master_name, "field 'mTvMasterName'");
    target.mIvAvatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"), R.id.iv_avatar, "field 'mIvAvatar'");
    target.mTvInviteCode = finder.castView((View) finder.findRequiredView(source, R.id.tv_invite_code, "field 'mTvInviteCode'"), R.id.tv_invite_code, "field 'mTvInviteCode'");
    target.mTvApprenticeNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_apprentice_num, "field 'mTvApprenticeNum'"), R.id.tv_apprentice_num, "field 'mTvApprenticeNum'");
    target.mTvIncome = finder.castView((View) finder.findRequiredView(source, R.id.tv_income, "field 'mTvIncome'"), R.id.tv_income, "field 'mTvIncome'");
    target.mTvDes = finder.castView((View) finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'"), R.id.tv_des, "field 'mTvDes'");
    target.mProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'"), R.id.progressBar, "field 'mProgressBar'");
    target.mTvProgress = finder.castView((View) finder.findRequiredView(source, R.id.tv_progress, "field 'mTvProgress'"), R.id.tv_progress, "field 'mTvProgress'");
    target.mIvReceive = finder.castView((View) finder.findRequiredView(source, R.id.iv_receive, "field 'mIvReceive'"), R.id.iv_receive, "field 'mIvReceive'");
    target.mTvDistanceNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_distance_num, "field 'mTvDistanceNum'"), R.id.tv_distance_num, "field 'mTvDistanceNum'");
    target.mTvNotice = finder.castView((View) finder.findRequiredView(source, R.id.tv_notice, "field 'mTvNotice'"), R.id.tv_notice, "field 'mTvNotice'");
  }

  /**
   * Sets every field bound above back to null, so a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTvMasterName = null;
    target.mIvAvatar = null;
    target.mTvInviteCode = null;
    target.mTvApprenticeNum = null;
    target.mTvIncome = null;
    target.mTvDes = null;
    target.mProgressBar = null;
    target.mTvProgress = null;
    target.mIvReceive = null;
    target.mTvDistanceNum = null;
    target.mTvNotice = null;
  }
}
