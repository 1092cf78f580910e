/*
 * Binds the main activity's bottom tab bar. bind looks up each required view by resource id in the
 * source and casts it into the matching field on the target. It then gives each of the four tab
 * layouts a debouncing click listener that calls the target's method for that tab. unbind clears
 * the same eleven view fields so the target stops holding the views.
 */
package com.selnovik.xuetang.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivityNew$$ViewBinder<T extends MainActivityNew> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports the quoted field or method description when an id is absent, so every
   * id here must exist in the inflated layout. castView converts the found view to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup. Each field is cast and assigned right after its own
    // lookup.
    View view;
    view = finder.findRequiredView(source, R.id.bottom_toolbar, "field 'bottomToolbar'");
    target.bottomToolbar = finder.castView(view, R.id.bottom_toolbar, "field 'bottomToolbar'");
    view = finder.findRequiredView(source, R.id.txt_tab_bookshelf, "field 'mTxtTabBookshelf'");
    target.mTxtTabBookshelf = finder.castView(view, R.id.txt_tab_bookshelf, "field 'mTxtTabBookshelf'");
    view = finder.findRequiredView(source, R.id.img_tab_bookshelf, "field 'mImgTabBookshelf'");
    target.mImgTabBookshelf = finder.castView(view, R.id.img_tab_bookshelf, "field 'mImgTabBookshelf'");
    view = finder.findRequiredView(source, R.id.txt_tab_video, "field 'mTxtTabVideo'");
    target.mTxtTabVideo = finder.castView(view, R.id.txt_tab_video, "field 'mTxtTabVideo'");
    view = finder.findRequiredView(source, R.id.img_tab_video, "field 'mImgTabVideo'");
    target.mImgTabVideo = finder.castView(view, R.id.img_tab_video, "field 'mImgTabVideo'");
    view = finder.findRequiredView(source, R.id.txt_tab_my, "field 'mTxtTabMy'");
    target.mTxtTabMy = finder.castView(view, R.id.txt_tab_my, "field 'mTxtTabMy'");
    view = finder.findRequiredView(source, R.id.img_tab_my, "field 'mImgTabMy'");
    target.mImgTabMy = finder.castView(view, R.id.img_tab_my, "field 'mImgTabMy'");
    view = finder.findRequiredView(source, R.id.txt_tab_community, "field 'mTxtTabCommunity'");
    target.mTxtTabCommunity = finder.castView(view, R.id.txt_tab_community, "field 'mTxtTabCommunity'");
    view = finder.findRequiredView(source, R.id.img_tab_community, "field 'mImgTabCommunity'");
    target.mImgTabCommunity = finder.castView(view, R.id.img_tab_community, "field 'mImgTabCommunity'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.ll_root, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.redPoint, "field 'redPoint'");
    target.redPoint = finder.castView(view, R.id.redPoint, "field 'redPoint'");
    // The bookshelf tab is bound through its enclosing layout, not through its text or icon, so a
    // tap anywhere on the tab reaches clickBookShelf.
    view = finder.findRequiredView(source, R.id.layout_tab_bookshelf, "method 'clickBookShelf'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener suppresses clicks that follow in quick succession, so a rapid
        // double tap runs the tab method once.
        @Override public void doClick(
          View v
        ) {
          target.clickBookShelf();
        }
      });
    // The video tab layout is wired to clickBookStore as named here, so renaming either side needs
    // this binding updated.
    view = finder.findRequiredView(source, R.id.layout_tab_video, "method 'clickBookStore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.clickBookStore();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_tab_my, "method 'clickMy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.clickMy();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_tab_community, "method 'clickCommunity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.clickCommunity();
        }
      });
  }

  /**
   * Only the eleven view fields are nulled. The listeners set in bind stay on the views, and the
   * injected presenters are left alone.
   */
  @Override public void unbind(T target) {
    target.bottomToolbar = null;
    target.mTxtTabBookshelf = null;
    target.mImgTabBookshelf = null;
    target.mTxtTabVideo = null;
    target.mImgTabVideo = null;
    target.mTxtTabMy = null;
    target.mImgTabMy = null;
    target.mTxtTabCommunity = null;
    target.mImgTabCommunity = null;
    target.rootView = null;
    target.redPoint = null;
  }
}
