/*
 * Wires the reading screen's layout into a ReadActivity. bind looks up each required view by id
 * inside source, casts it to the type of the matching field and stores it there, then attaches
 * debounced click listeners that call the activity's no-argument handlers. unbind undoes only the
 * field assignments by nulling them. Because every lookup is required, bind must run after the
 * layout holds all these ids, and the fields stay unset until it has run.
 */
package com.selnovik.xuetang.read;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

/**
 * The bound to ReadActivity lets one binder serve subclasses too, since every field and handler it
 * touches is reached through that type.
 */
public class ReadActivity$$ViewBinder<T extends ReadActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, quoting the description string, when the id is absent from source,
   * and castView throws the same way when the view is not assignable to the field; one missing or
   * mistyped view therefore stops binding there, with earlier fields set and later ones still
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Views with no handler are fetched and cast in a single expression, so no local is needed.
    target.baseReadRoot = finder.castView(finder.findRequiredView(source, R.id.baseReadRoot, "field 'baseReadRoot'"), R.id.baseReadRoot, "field 'baseReadRoot'");
    target.bookReadRoot = finder.castView(finder.findRequiredView(source, R.id.bookReadRoot, "field 'bookReadRoot'"), R.id.bookReadRoot, "field 'bookReadRoot'");
    target.readWidget = finder.castView(finder.findRequiredView(source, R.id.readWidget, "field 'readWidget'"), R.id.readWidget, "field 'readWidget'");
    target.layoutBottomMenu = finder.castView(finder.findRequiredView(source, R.id.layoutBottomMenu, "field 'layoutBottomMenu'"), R.id.layoutBottomMenu, "field 'layoutBottomMenu'");
    target.layoutAction = finder.castView(finder.findRequiredView(source, R.id.layoutAction, "field 'layoutAction'"), R.id.layoutAction, "field 'layoutAction'");
    // A view with both a field and a handler is looked up once, then cast into the field and given
    // a listener; the description names both uses, so a missing-view error points at either.
    View view = finder.findRequiredView(source, R.id.goDownload, "field 'goDownload' and method 'onGoDownload'");
    target.goDownload = finder.castView(view, R.id.goDownload, "field 'goDownload'");
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posts back to
    // the view has run, and that enabled flag is shared by all instances, so a tap on any bound
    // control briefly blocks the others as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGoDownload();
      }
    });
    target.downloadNum = finder.castView(finder.findRequiredView(source, R.id.download_num, "field 'downloadNum'"), R.id.download_num, "field 'downloadNum'");
    // The local view is reassigned for each lookup that has a handler; the listeners capture
    // target, not view, so reassigning it does not change what earlier listeners call.
    view = finder.findRequiredView(source, R.id.follow, "field 'follow' and method 'onViewClickedToFollow'");
    target.follow = finder.castView(view, R.id.follow, "field 'follow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClickedToFollow();
      }
    });
    target.fontTextSize = finder.castView(finder.findRequiredView(source, R.id.font_text_size, "field 'fontTextSize'"), R.id.font_text_size, "field 'fontTextSize'");
    target.bookReadTop = finder.castView(finder.findRequiredView(source, R.id.bookReadTop, "field 'bookReadTop'"), R.id.bookReadTop, "field 'bookReadTop'");
    view = finder.findRequiredView(source, R.id.ivTopMore, "field 'ivTopMore' and method 'clickTopMore'");
    target.ivTopMore = finder.castView(view, R.id.ivTopMore, "field 'ivTopMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTopMore();
      }
    });
    target.bookReadBottom = finder.castView(finder.findRequiredView(source, R.id.bookReadBottom, "field 'bookReadBottom'"), R.id.bookReadBottom, "field 'bookReadBottom'");
    target.seekBarChapterProgress = finder.castView(finder.findRequiredView(source, R.id.seekBarChapterProgress, "field 'seekBarChapterProgress'"), R.id.seekBarChapterProgress, "field 'seekBarChapterProgress'");
    target.floatingContent = finder.castView(finder.findRequiredView(source, R.id.floatingContent, "field 'floatingContent'"), R.id.floatingContent, "field 'floatingContent'");
    target.seekBarChapter = finder.castView(finder.findRequiredView(source, R.id.seekBarChapter, "field 'seekBarChapter'"), R.id.seekBarChapter, "field 'seekBarChapter'");
    target.seekBarPercent = finder.castView(finder.findRequiredView(source, R.id.seekBarPercent, "field 'seekBarPercent'"), R.id.seekBarPercent, "field 'seekBarPercent'");
    target.bottomMenu = finder.castView(finder.findRequiredView(source, R.id.bottomMenu, "field 'bottomMenu'"), R.id.bottomMenu, "field 'bottomMenu'");
    target.bookReadSetting = finder.castView(finder.findRequiredView(source, R.id.bookReadSetting, "field 'bookReadSetting'"), R.id.bookReadSetting, "field 'bookReadSetting'");
    target.noneCoverCompat = finder.castView(finder.findRequiredView(source, R.id.noneCoverCompat, "field 'noneCoverCompat'"), R.id.noneCoverCompat, "field 'noneCoverCompat'");
    target.seekBarLightness = finder.castView(finder.findRequiredView(source, R.id.seekBarLightness, "field 'seekBarLightness'"), R.id.seekBarLightness, "field 'seekBarLightness'");
    // autoBrightness gets both a field and a click handler, so the activity keeps a reference to
    // it beyond the click callback.
    view = finder.findRequiredView(source, R.id.autoBrightness, "field 'autoBrightness' and method 'clickAutoBrightness'");
    target.autoBrightness = finder.castView(view, R.id.autoBrightness, "field 'autoBrightness'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAutoBrightness();
      }
    });
    // The page-mode group and its four radio buttons, like the theme group below, are bound as
    // plain fields; no listener is attached to them here.
    target.rgPageMode = finder.castView(finder.findRequiredView(source, R.id.rgPageMode, "field 'rgPageMode'"), R.id.rgPageMode, "field 'rgPageMode'");
    target.rbHorizontalPage = finder.castView(finder.findRequiredView(source, R.id.rbHorizontalPage, "field 'rbHorizontalPage'"), R.id.rbHorizontalPage, "field 'rbHorizontalPage'");
    target.rbVerticalPage = finder.castView(finder.findRequiredView(source, R.id.rbVerticalPage, "field 'rbVerticalPage'"), R.id.rbVerticalPage, "field 'rbVerticalPage'");
    target.rbNullPage = finder.castView(finder.findRequiredView(source, R.id.rbNullPage, "field 'rbNullPage'"), R.id.rbNullPage, "field 'rbNullPage'");
    target.rbBookPage = finder.castView(finder.findRequiredView(source, R.id.rbBookPage, "field 'rbBookPage'"), R.id.rbBookPage, "field 'rbBookPage'");
    target.radioGroupTheme = finder.castView(finder.findRequiredView(source, R.id.radioGroupTheme, "field 'radioGroupTheme'"), R.id.radioGroupTheme, "field 'radioGroupTheme'");
    target.rbThemeKraft = finder.castView(finder.findRequiredView(source, R.id.rbThemeKraft, "field 'rbThemeKraft'"), R.id.rbThemeKraft, "field 'rbThemeKraft'");
    target.rbThemeWhite = finder.castView(finder.findRequiredView(source, R.id.rbThemeWhite, "field 'rbThemeWhite'"), R.id.rbThemeWhite, "field 'rbThemeWhite'");
    target.rbThemeGreen = finder.castView(finder.findRequiredView(source, R.id.rbThemeGreen, "field 'rbThemeGreen'"), R.id.rbThemeGreen, "field 'rbThemeGreen'");
    target.rbThemePink = finder.castView(finder.findRequiredView(source, R.id.rbThemePink, "field 'rbThemePink'"), R.id.rbThemePink, "field 'rbThemePink'");
    target.rbThemeBlack = finder.castView(finder.findRequiredView(source, R.id.rbThemeBlack, "field 'rbThemeBlack'"), R.id.rbThemeBlack, "field 'rbThemeBlack'");
    // These are the last field bindings; any field bound from now on also needs a matching null in
    // unbind.
    target.gifView = finder.castView(finder.findRequiredView(source, R.id.gifView, "field 'gifView'"), R.id.gifView, "field 'gifView'");
    target.newsReadNum = finder.castView(finder.findRequiredView(source, R.id.news_read_num, "field 'newsReadNum'"), R.id.news_read_num, "field 'newsReadNum'");
    target.contentNewsGold = finder.castView(finder.findRequiredView(source, R.id.content_news_gold, "field 'contentNewsGold'"), R.id.content_news_gold, "field 'contentNewsGold'");
    // From here on each lookup binds only a handler: these ten views are not stored on target, and
    // unbind leaves them untouched.
    view = finder.findRequiredView(source, R.id.goRecommend, "method 'clickVoteRecommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickVoteRecommend();
      }
    });
    view = finder.findRequiredView(source, R.id.goTicket, "method 'clickVoteTicket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickVoteTicket();
      }
    });
    view = finder.findRequiredView(source, R.id.goDonate, "method 'clickGoDonate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickGoDonate();
      }
    });
    view = finder.findRequiredView(source, R.id.ivTopBack, "method 'clickTopBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTopBack();
      }
    });
    // Each of these handlers takes no argument, so the activity cannot tell which view fired it; a
    // separate button per action carries that meaning.
    view = finder.findRequiredView(source, R.id.preChapter, "method 'clickPreChapter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPreChapter();
      }
    });
    view = finder.findRequiredView(source, R.id.nextChapter, "method 'clickNextChapter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNextChapter();
      }
    });
    view = finder.findRequiredView(source, R.id.fontSizeMinus, "method 'clickFontSizeMinus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFontSizeMinus();
      }
    });
    view = finder.findRequiredView(source, R.id.fontSizePlus, "method 'clickFontSizePlus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFontSizePlus();
      }
    });
    view = finder.findRequiredView(source, R.id.spaceSizeMinus, "method 'clickSpaceSizeMinus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSpaceSizeMinus();
      }
    });
    view = finder.findRequiredView(source, R.id.spaceSizePlus, "method 'clickSpaceSizePlus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSpaceSizePlus();
      }
    });
  }

  /**
   * Nulls exactly the 35 fields bind assigned, in the same order; it does not remove click
   * listeners, so a bound view clicked after unbind still calls target's handler.
   */
  @Override public void unbind(T target) {
    // After this runs, each field is null, so the activity must not touch them until bind runs
    // again.
    target.baseReadRoot = null;
    target.bookReadRoot = null;
    target.readWidget = null;
    target.layoutBottomMenu = null;
    target.layoutAction = null;
    target.goDownload = null;
    target.downloadNum = null;
    target.follow = null;
    target.fontTextSize = null;
    target.bookReadTop = null;
    target.ivTopMore = null;
    target.bookReadBottom = null;
    target.seekBarChapterProgress = null;
    target.floatingContent = null;
    target.seekBarChapter = null;
    target.seekBarPercent = null;
    target.bottomMenu = null;
    target.bookReadSetting = null;
    target.noneCoverCompat = null;
    target.seekBarLightness = null;
    target.autoBrightness = null;
    target.rgPageMode = null;
    target.rbHorizontalPage = null;
    target.rbVerticalPage = null;
    target.rbNullPage = null;
    target.rbBookPage = null;
    target.radioGroupTheme = null;
    target.rbThemeKraft = null;
    target.rbThemeWhite = null;
    target.rbThemeGreen = null;
    target.rbThemePink = null;
    target.rbThemeBlack = null;
    target.gifView = null;
    target.newsReadNum = null;
    target.contentNewsGold = null;
  }
}
