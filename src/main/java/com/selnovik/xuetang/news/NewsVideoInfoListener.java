/*
 * Forwards every player info event, with its what and extra codes unchanged, to
 * NewsVideoActivity.onVideoInfo, so the activity handles all info codes in one method.
 */
package com.selnovik.xuetang.news;

import com.pili.pldroid.player.PLOnInfoListener;

final class NewsVideoInfoListener implements PLOnInfoListener {
  private final NewsVideoActivity activity;

  private NewsVideoInfoListener(NewsVideoActivity activity) {
    this.activity = activity;
  }

  public static PLOnInfoListener create(NewsVideoActivity activity) {
    return new NewsVideoInfoListener(activity);
  }

  @Override
  public void onInfo(int what, int extra) {
    activity.onVideoInfo(what,extra);
  }
}
