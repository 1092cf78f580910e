/*
 * Adapts the landscape media controller's play-config callback to NewsVideoActivity: each
 * onPlayConfig call becomes showPlayConfig, and instances come only from the static create
 * factory.
 */
package com.selnovik.xuetang.news;

import com.selnovik.xuetang.view.player.MediaControllerLandscape;

final class NewsVideoControllerListener implements MediaControllerLandscape.OnPlayConfigListener {
  private final NewsVideoActivity activity;

  private NewsVideoControllerListener(NewsVideoActivity activity) {
    this.activity = activity;
  }

  public static MediaControllerLandscape.OnPlayConfigListener create(NewsVideoActivity activity) {
    return new NewsVideoControllerListener(activity);
  }

  @Override
  public void onPlayConfig() {
    activity.showPlayConfig();
  }
}
