/*
 * Connects NewsDetailActivity's view fields and click handlers to the views of an inflated layout.
 * bind looks up each id in source through the Finder, casts the view to the type of the matching
 * field on target and stores it. For eight of those views, and for five more that have no field,
 * it also sets a DebouncingOnClickListener that calls the matching no-argument handler on target.
 * unbind sets the same 27 fields back to null, so bind must run first, and after unbind those
 * fields read as null.
 */
package com.selnovik.xuetang.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

/**
 * T may be NewsDetailActivity or any subclass, so the same binder also fills the inherited fields
 * of a subclass instance.
 */
public class NewsDetailActivity$$ViewBinder<T extends com.selnovik.xuetang.news.NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, and each listener attaches to whatever the lookup just
    // before it returned. A find, its cast and its listener must therefore stay together and in
    // this order.
    View view;
    // findRequiredView fails with an error built from the quoted description when the layout has
    // no view with this id. Every id used here must therefore exist in the layout passed as
    // source.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found view to the declared type of the toolbar field. If the layout
    // holds a view of another class under this id, the cast fails, and the error carries the same
    // description text.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.x5WebView, "field 'x5WebView'");
    target.x5WebView = finder.castView(view, R.id.x5WebView, "field 'x5WebView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.recyclerViewRecommend, "field 'mRecyclerViewRecommend'");
    target.mRecyclerViewRecommend = finder.castView(view, R.id.recyclerViewRecommend, "field 'mRecyclerViewRecommend'");
    // The description names both the field and the handler because this one view fills
    // newsCommentLike and also gets the click listener set just below.
    view = finder.findRequiredView(source, R.id.news_comment_like, "field 'newsCommentLike' and method 'onNewsCommentLike'");
    target.newsCommentLike = finder.castView(view, R.id.news_comment_like, "field 'newsCommentLike'");
    // DebouncingOnClickListener drops a second click that arrives before its shared enable flag is
    // reset on the main thread. A fast double tap therefore calls onNewsCommentLike only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view p0 is not passed on.
        target.onNewsCommentLike();
      }
    });
    view = finder.findRequiredView(source, R.id.news_comment_unlike, "field 'newsCommentUnlike' and method 'onNewsCommentUnlike'");
    target.newsCommentUnlike = finder.castView(view, R.id.news_comment_unlike, "field 'newsCommentUnlike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewsCommentUnlike();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerViewComment, "field 'mRecyclerViewComment'");
    target.mRecyclerViewComment = finder.castView(view, R.id.recyclerViewComment, "field 'mRecyclerViewComment'");
    view = finder.findRequiredView(source, R.id.write_news_comment, "field 'writeNewsComment'");
    target.writeNewsComment = finder.castView(view, R.id.write_news_comment, "field 'writeNewsComment'");
    view = finder.findRequiredView(source, R.id.news_comment_collection, "field 'mNewsCommentCollection' and method 'onNewsCommentCollection'");
    target.mNewsCommentCollection = finder.castView(view, R.id.news_comment_collection, "field 'mNewsCommentCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewsCommentCollection();
      }
    });
    view = finder.findRequiredView(source, R.id.news_comment_share_bottom, "field 'mNewsCommentShareBottom' and method 'onNewsCommentShareBottom'");
    target.mNewsCommentShareBottom = finder.castView(view, R.id.news_comment_share_bottom, "field 'mNewsCommentShareBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewsCommentShareBottom();
      }
    });
    // newsCommentNum is bound both as a field, which later carries the comment-count badge, and as
    // a click target that opens the comments list.
    view = finder.findRequiredView(source, R.id.news_comment_num, "field 'newsCommentNum' and method 'onNewsCommentNum'");
    target.newsCommentNum = finder.castView(view, R.id.news_comment_num, "field 'newsCommentNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewsCommentNum();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_toolbar, "field 'bottomToolbar'");
    target.bottomToolbar = finder.castView(view, R.id.bottom_toolbar, "field 'bottomToolbar'");
    view = finder.findRequiredView(source, R.id.write_news_comment_content, "field 'writeNewsCommentContent'");
    target.writeNewsCommentContent = finder.castView(view, R.id.write_news_comment_content, "field 'writeNewsCommentContent'");
    view = finder.findRequiredView(source, R.id.news_comment_bottom_send, "field 'newsCommentBottomSend' and method 'onNewsCommentBottomSend'");
    target.newsCommentBottomSend = finder.castView(view, R.id.news_comment_bottom_send, "field 'newsCommentBottomSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewsCommentBottomSend();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_toolbar_write_comment, "field 'bottomToolbarWriteComment'");
    target.bottomToolbarWriteComment = finder.castView(view, R.id.bottom_toolbar_write_comment, "field 'bottomToolbarWriteComment'");
    view = finder.findRequiredView(source, R.id.layout_hot_comment, "field 'layoutHotComment'");
    target.layoutHotComment = finder.castView(view, R.id.layout_hot_comment, "field 'layoutHotComment'");
    view = finder.findRequiredView(source, R.id.news_loading, "field 'newsLoading'");
    target.newsLoading = finder.castView(view, R.id.news_loading, "field 'newsLoading'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.more_comment, "field 'moreComment' and method 'onMoreComment'");
    target.moreComment = finder.castView(view, R.id.more_comment, "field 'moreComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreComment();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_content_like, "field 'layoutContentLike'");
    target.layoutContentLike = finder.castView(view, R.id.layout_content_like, "field 'layoutContentLike'");
    view = finder.findRequiredView(source, R.id.layout_content_native, "field 'layoutContentNative'");
    target.layoutContentNative = finder.castView(view, R.id.layout_content_native, "field 'layoutContentNative'");
    // showWebView gets both its field and a listener; tapping it runs onShowWebView, which hides
    // this view and sizes the web view to its full content height.
    view = finder.findRequiredView(source, R.id.show_web_view, "field 'showWebView' and method 'onShowWebView'");
    target.showWebView = finder.castView(view, R.id.show_web_view, "field 'showWebView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowWebView();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_content_share, "field 'layoutContentShare'");
    target.layoutContentShare = finder.castView(view, R.id.layout_content_share, "field 'layoutContentShare'");
    view = finder.findRequiredView(source, R.id.news_read_num, "field 'newsReadNum'");
    target.newsReadNum = finder.castView(view, R.id.news_read_num, "field 'newsReadNum'");
    view = finder.findRequiredView(source, R.id.content_news_gold, "field 'contentNewsGold'");
    target.contentNewsGold = finder.castView(view, R.id.content_news_gold, "field 'contentNewsGold'");
    view = finder.findRequiredView(source, R.id.idea, "field 'idea'");
    target.idea = finder.castView(view, R.id.idea, "field 'idea'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    // The five share buttons from here down are looked up only to attach a listener. No field
    // keeps them, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.news_share_wx, "method 'onNewsShareWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewsShareWx();
      }
    });
    view = finder.findRequiredView(source, R.id.news_share_pyq, "method 'onNewsSharePyq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewsSharePyq();
      }
    });
    view = finder.findRequiredView(source, R.id.news_share_qq, "method 'onNewsShareQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewsShareQq();
      }
    });
    view = finder.findRequiredView(source, R.id.news_share_qqkj, "method 'onNewsShareQqkj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewsShareQqkj();
      }
    });
    view = finder.findRequiredView(source, R.id.news_share_wb, "method 'onNewsShareWb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewsShareWb();
      }
    });
  }

  /**
   * Clears only the fields that bind set. The click listeners stay attached to the views, which
   * are not touched here.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.x5WebView = null;
    target.scrollView = null;
    target.mRecyclerViewRecommend = null;
    target.newsCommentLike = null;
    target.newsCommentUnlike = null;
    target.mRecyclerViewComment = null;
    target.writeNewsComment = null;
    target.mNewsCommentCollection = null;
    target.mNewsCommentShareBottom = null;
    target.newsCommentNum = null;
    target.bottomToolbar = null;
    target.writeNewsCommentContent = null;
    target.newsCommentBottomSend = null;
    target.bottomToolbarWriteComment = null;
    target.layoutHotComment = null;
    target.newsLoading = null;
    target.content = null;
    target.moreComment = null;
    target.layoutContentLike = null;
    target.layoutContentNative = null;
    target.showWebView = null;
    target.layoutContentShare = null;
    target.newsReadNum = null;
    target.contentNewsGold = null;
    target.idea = null;
    target.progressBar = null;
  }
}
