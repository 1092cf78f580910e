/*
 * Adapts the share dialog's platform choice to NewsDetailActivity.setShareTarget, passing the
 * selected platform string unchanged. Instances come only from create, which returns the listener
 * interface.
 */
package com.selnovik.xuetang.news;

import com.tortalor.baselayer.share.ShareDialog;

final class NewsDetailStringCallback implements ShareDialog.PlatformSelectListener {
  private final NewsDetailActivity activity;

  private NewsDetailStringCallback(NewsDetailActivity activity) {
    this.activity = activity;
  }

  public static ShareDialog.PlatformSelectListener create(NewsDetailActivity activity) {
    return new NewsDetailStringCallback(activity);
  }

  @Override
  public void onPlatformSelected(String platform) {
    this.activity.setShareTarget(platform);
  }
}
