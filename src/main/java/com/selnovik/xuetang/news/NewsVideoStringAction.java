/*
 * Share dialog listener that passes the selected platform string straight to
 * NewsVideoActivity.shareNews, keeping no state beyond the activity reference set through create.
 */
package com.selnovik.xuetang.news;

import com.tortalor.baselayer.share.ShareDialog;

final class NewsVideoStringAction implements ShareDialog.PlatformSelectListener {
  private final NewsVideoActivity activity;

  private NewsVideoStringAction(NewsVideoActivity activity) {
    this.activity = activity;
  }

  public static ShareDialog.PlatformSelectListener create(NewsVideoActivity activity) {
    return new NewsVideoStringAction(activity);
  }

  @Override
  public void onPlatformSelected(String p1) {
    activity.shareNews(p1);
  }
}
