/*
 * Connects NewsVideoActivity's annotated view fields and click handlers to the inflated layout.
 * bind looks up each view by its id in source through the finder, casts it to the field's declared
 * type and stores it in target. Views that also carry a handler get a DebouncingOnClickListener
 * that calls the matching method on target. unbind sets every field that bind filled back to null,
 * so bind has to run before the activity touches its views and unbind only once they are no longer
 * needed.
 */
package com.selnovik.xuetang.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

/**
 * Generic over T, so the same binder serves NewsVideoActivity and any subclass of it. It writes
 * the target's fields directly, so those fields cannot be private in the activity.
 */
public class NewsVideoActivity$$ViewBinder<T extends NewsVideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: a missing view makes ButterKnife fail at that point instead of
   * leaving a null field, so each id must exist in whatever layout source holds. The quoted
   * description names the field, and the handler where there is one, so the failure says which
   * binding broke.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It has to be reassigned before each
    // setOnClickListener, or that listener would land on the view from the previous lookup.
    View view;
    // title and source only receive text later, in loadNewsData, and only when the news item
    // carries a non-empty title or source.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.source, "field 'source'");
    target.source = finder.castView(view, R.id.source, "field 'source'");
    // Both lists get their adapters and a layout manager that refuses vertical scrolling later, in
    // initRecommendList and initCommentList.
    view = finder.findRequiredView(source, R.id.recyclerViewRecommend, "field 'mRecyclerViewRecommend'");
    target.mRecyclerViewRecommend = finder.castView(view, R.id.recyclerViewRecommend, "field 'mRecyclerViewRecommend'");
    view = finder.findRequiredView(source, R.id.recyclerViewComment, "field 'mRecyclerViewComment'");
    target.mRecyclerViewComment = finder.castView(view, R.id.recyclerViewComment, "field 'mRecyclerViewComment'");
    // This description names both a field and a method because the one view is stored in
    // moreComment and also receives the click listener below.
    view = finder.findRequiredView(source, R.id.more_comment, "field 'moreComment' and method 'onMoreComment'");
    target.moreComment = finder.castView(view, R.id.more_comment, "field 'moreComment'");
    // Clicks are forwarded to onMoreComment, which only calls onNewsCommentNum. Both views
    // therefore share the same alternating click guard in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreComment();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_hot_comment, "field 'layoutHotComment'");
    target.layoutHotComment = finder.castView(view, R.id.layout_hot_comment, "field 'layoutHotComment'");
    view = finder.findRequiredView(source, R.id.layout_content_native, "field 'layoutContentNative'");
    target.layoutContentNative = finder.castView(view, R.id.layout_content_native, "field 'layoutContentNative'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.write_news_comment, "field 'writeNewsComment'");
    target.writeNewsComment = finder.castView(view, R.id.write_news_comment, "field 'writeNewsComment'");
    // Besides opening the comment screen, this view is the badge target in showComment, which
    // attaches the total comment count to it.
    view = finder.findRequiredView(source, R.id.news_comment_num, "field 'newsCommentNum' and method 'onNewsCommentNum'");
    target.newsCommentNum = finder.castView(view, R.id.news_comment_num, "field 'newsCommentNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewsCommentNum();
      }
    });
    // A tap asks the server for the opposite of the current collection state. The selected look of
    // this view changes only after a 200 reply reaches showLoading.
    view = finder.findRequiredView(source, R.id.news_comment_collection, "field 'mNewsCommentCollection' and method 'onNewsCommentCollection'");
    target.mNewsCommentCollection = finder.castView(view, R.id.news_comment_collection, "field 'mNewsCommentCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewsCommentCollection();
      }
    });
    // Each tap builds a new share dialog. The channel picked in it comes back through shareNews.
    view = finder.findRequiredView(source, R.id.news_comment_share_bottom, "field 'newsCommentShareBottom' and method 'onNewsCommentShareBottom'");
    target.newsCommentShareBottom = finder.castView(view, R.id.news_comment_share_bottom, "field 'newsCommentShareBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewsCommentShareBottom();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_toolbar, "field 'bottomToolbar'");
    target.bottomToolbar = finder.castView(view, R.id.bottom_toolbar, "field 'bottomToolbar'");
    view = finder.findRequiredView(source, R.id.write_news_comment_content, "field 'writeNewsCommentContent'");
    target.writeNewsCommentContent = finder.castView(view, R.id.write_news_comment_content, "field 'writeNewsCommentContent'");
    // The send button posts the trimmed text only when it is 5 to 50 characters long, as checked
    // by isCommentLengthValid.
    view = finder.findRequiredView(source, R.id.news_comment_bottom_send, "field 'newsCommentBottomSend' and method 'onNewsCommentBottomSend'");
    target.newsCommentBottomSend = finder.castView(view, R.id.news_comment_bottom_send, "field 'newsCommentBottomSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewsCommentBottomSend();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_toolbar_write_comment, "field 'bottomToolbarWriteComment'");
    target.bottomToolbarWriteComment = finder.castView(view, R.id.bottom_toolbar_write_comment, "field 'bottomToolbarWriteComment'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.news_read_num, "field 'newsReadNum'");
    target.newsReadNum = finder.castView(view, R.id.news_read_num, "field 'newsReadNum'");
    view = finder.findRequiredView(source, R.id.content_news_gold, "field 'contentNewsGold'");
    target.contentNewsGold = finder.castView(view, R.id.content_news_gold, "field 'contentNewsGold'");
    // This becomes videoView in initVideoView. It is the one view that switchToLandscape and
    // switchToPortrait move between its portrait container and mFullScreenGroup.
    view = finder.findRequiredView(source, R.id.video_texture_view, "field 'mPortraitVideoView'");
    target.mPortraitVideoView = finder.castView(view, R.id.video_texture_view, "field 'mPortraitVideoView'");
    view = finder.findRequiredView(source, R.id.controller_stop_play, "field 'controllerStopPlay'");
    target.controllerStopPlay = finder.castView(view, R.id.controller_stop_play, "field 'controllerStopPlay'");
    view = finder.findRequiredView(source, R.id.controller_current_time, "field 'controllerCurrentTime'");
    target.controllerCurrentTime = finder.castView(view, R.id.controller_current_time, "field 'controllerCurrentTime'");
    view = finder.findRequiredView(source, R.id.controller_progress_bar, "field 'controllerProgressBar'");
    target.controllerProgressBar = finder.castView(view, R.id.controller_progress_bar, "field 'controllerProgressBar'");
    view = finder.findRequiredView(source, R.id.controller_end_time, "field 'controllerEndTime'");
    target.controllerEndTime = finder.castView(view, R.id.controller_end_time, "field 'controllerEndTime'");
    // The full-screen button only requests a new orientation. Moving the video happens afterwards
    // in onConfigurationChanged.
    view = finder.findRequiredView(source, R.id.full_screen_image, "field 'mFullScreenImage' and method 'onFullScreenImageClicked'");
    target.mFullScreenImage = finder.castView(view, R.id.full_screen_image, "field 'mFullScreenImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFullScreenImageClicked();
      }
    });
    // The portrait controller is attached to the player in initVideoView and again each time
    // switchToPortrait runs.
    view = finder.findRequiredView(source, R.id.media_controller, "field 'mPortraitMediaController'");
    target.mPortraitMediaController = finder.castView(view, R.id.media_controller, "field 'mPortraitMediaController'");
    // Tapping the cover always stops and then restarts playback, so the video plays again from the
    // start.
    view = finder.findRequiredView(source, R.id.cover_image, "field 'mCoverImage' and method 'onCoverImageClicked'");
    target.mCoverImage = finder.castView(view, R.id.cover_image, "field 'mCoverImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCoverImageClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.cover_stop_play, "field 'mCoverStopPlay'");
    target.mCoverStopPlay = finder.castView(view, R.id.cover_stop_play, "field 'mCoverStopPlay'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.full_screen_group, "field 'mFullScreenGroup'");
    target.mFullScreenGroup = finder.castView(view, R.id.full_screen_group, "field 'mFullScreenGroup'");
    // The landscape back button requests portrait orientation, which leads to switchToPortrait
    // through onConfigurationChanged.
    view = finder.findRequiredView(source, R.id.back_image_btn_landscape, "field 'backImageBtnLandscape' and method 'onBackImageBtnLandscapeClicked'");
    target.backImageBtnLandscape = finder.castView(view, R.id.back_image_btn_landscape, "field 'backImageBtnLandscape'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackImageBtnLandscapeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.more_image_btn_landscape, "field 'moreImageBtnLandscape'");
    target.moreImageBtnLandscape = finder.castView(view, R.id.more_image_btn_landscape, "field 'moreImageBtnLandscape'");
    view = finder.findRequiredView(source, R.id.screen_short_image_landscape, "field 'screenShortImageLandscape'");
    target.screenShortImageLandscape = finder.castView(view, R.id.screen_short_image_landscape, "field 'screenShortImageLandscape'");
    view = finder.findRequiredView(source, R.id.controller_stop_play_landscape, "field 'controllerStopPlayLandscape'");
    target.controllerStopPlayLandscape = finder.castView(view, R.id.controller_stop_play_landscape, "field 'controllerStopPlayLandscape'");
    view = finder.findRequiredView(source, R.id.controller_current_time_landscape, "field 'controllerCurrentTimeLandscape'");
    target.controllerCurrentTimeLandscape = finder.castView(view, R.id.controller_current_time_landscape, "field 'controllerCurrentTimeLandscape'");
    view = finder.findRequiredView(source, R.id.controller_progress_bar_landscape, "field 'controllerProgressBarLandscape'");
    target.controllerProgressBarLandscape = finder.castView(view, R.id.controller_progress_bar_landscape, "field 'controllerProgressBarLandscape'");
    view = finder.findRequiredView(source, R.id.controller_end_time_landscape, "field 'controllerEndTimeLandscape'");
    target.controllerEndTimeLandscape = finder.castView(view, R.id.controller_end_time_landscape, "field 'controllerEndTimeLandscape'");
    view = finder.findRequiredView(source, R.id.media_controller_landscape, "field 'mMediaControllerLandscape'");
    target.mMediaControllerLandscape = finder.castView(view, R.id.media_controller_landscape, "field 'mMediaControllerLandscape'");
    view = finder.findRequiredView(source, R.id.play_config_view, "field 'mPlayConfigView'");
    target.mPlayConfigView = finder.castView(view, R.id.play_config_view, "field 'mPlayConfigView'");
    // Taps on the landscape area and on the portrait video area below only make their controller
    // visible. They never hide it.
    view = finder.findRequiredView(source, R.id.layout_landscape, "field 'mLayoutLandscape' and method 'onLayoutLandscapeClicked'");
    target.mLayoutLandscape = finder.castView(view, R.id.layout_landscape, "field 'mLayoutLandscape'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutLandscapeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_video, "field 'layoutVideo' and method 'onLayoutVideoClicked'");
    target.layoutVideo = finder.castView(view, R.id.layout_video, "field 'layoutVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutVideoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    // go_setting and go_playing sit in the no-Wi-Fi prompt that autoPlayIfWifi shows.
    view = finder.findRequiredView(source, R.id.go_setting, "field 'goSetting' and method 'onGoSettingClicked'");
    target.goSetting = finder.castView(view, R.id.go_setting, "field 'goSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoSettingClicked();
      }
    });
    // go_playing is handled by the generically named onViewClicked, which hides the prompt and
    // starts playback anyway.
    view = finder.findRequiredView(source, R.id.go_playing, "field 'goPlaying' and method 'onViewClicked'");
    target.goPlaying = finder.castView(view, R.id.go_playing, "field 'goPlaying'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The last binding is the prompt container itself. autoPlayIfWifi and onViewClicked switch its
    // visibility.
    view = finder.findRequiredView(source, R.id.layout_play_no_wifi, "field 'layoutPlayNoWifi'");
    target.layoutPlayNoWifi = finder.castView(view, R.id.layout_play_no_wifi, "field 'layoutPlayNoWifi'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity no longer refers to the views. The
   * click listeners added in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.source = null;
    target.mRecyclerViewRecommend = null;
    target.mRecyclerViewComment = null;
    target.moreComment = null;
    target.layoutHotComment = null;
    target.layoutContentNative = null;
    target.mScrollView = null;
    target.writeNewsComment = null;
    target.newsCommentNum = null;
    target.mNewsCommentCollection = null;
    target.newsCommentShareBottom = null;
    target.bottomToolbar = null;
    target.writeNewsCommentContent = null;
    target.newsCommentBottomSend = null;
    target.bottomToolbarWriteComment = null;
    target.content = null;
    target.newsReadNum = null;
    target.contentNewsGold = null;
    target.mPortraitVideoView = null;
    target.controllerStopPlay = null;
    target.controllerCurrentTime = null;
    target.controllerProgressBar = null;
    target.controllerEndTime = null;
    target.mFullScreenImage = null;
    target.mPortraitMediaController = null;
    target.mCoverImage = null;
    target.mCoverStopPlay = null;
    target.loadingView = null;
    target.mFullScreenGroup = null;
    target.backImageBtnLandscape = null;
    target.moreImageBtnLandscape = null;
    target.screenShortImageLandscape = null;
    target.controllerStopPlayLandscape = null;
    target.controllerCurrentTimeLandscape = null;
    target.controllerProgressBarLandscape = null;
    target.controllerEndTimeLandscape = null;
    target.mMediaControllerLandscape = null;
    target.mPlayConfigView = null;
    target.mLayoutLandscape = null;
    target.layoutVideo = null;
    target.progressBar = null;
    target.goSetting = null;
    target.goPlaying = null;
    target.layoutPlayNoWifi = null;
  }
}
