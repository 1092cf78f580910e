/*
 * Connects BookCategoryListActivity to its inflated layout through ButterKnife. bind looks up each
 * required view in source by id, casts it into the matching field of target, and gives four views
 * click listeners that call the activity's handler methods. unbind sets the same fields back to
 * null. Every lookup is required, so bind can only succeed once the layout holding all these ids
 * exists.
 */
package com.selnovik.xuetang.bookCategory;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

/**
 * T is bounded to the activity so that bind and unbind can assign its package-visible view fields
 * directly.
 */
public class BookCategoryListActivity$$ViewBinder<T extends com.selnovik.xuetang.bookCategory.BookCategoryListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views that need both a field and a click handler are looked up once into the shared local view
   * and then reused. Views that need only a field are found and cast in a single expression.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method so the error says what was being bound.
    view = finder.findRequiredView(source, R.id.toolbarTitle, "field 'toolbarTitle' and method 'onToolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbarTitle, "field 'toolbarTitle'");
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap triggers the
    // handler only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          // The listener only forwards to the activity, so the click behaviour itself lives in
          // onToolbarTitle.
          target.onToolbarTitle();
        }
      });
    target.frameLayout = finder.castView(finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'"), R.id.frameLayout, "field 'frameLayout'");
    target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.layoutTopCategory = finder.castView(finder.findRequiredView(source, R.id.layoutTopCategory, "field 'layoutTopCategory'"), R.id.layoutTopCategory, "field 'layoutTopCategory'");
    target.superCategoryAll = finder.castView(finder.findRequiredView(source, R.id.superCategoryAll, "field 'superCategoryAll'"), R.id.superCategoryAll, "field 'superCategoryAll'");
    // The same pattern applies here: the view found for the field also receives the listener that
    // calls onSuperCategoryChaseBook.
    view = finder.findRequiredView(source, R.id.superCategoryChaseBook, "field 'superCategoryChaseBook' and method 'onSuperCategoryChaseBook'");
    target.superCategoryChaseBook = finder.castView(view, R.id.superCategoryChaseBook, "field 'superCategoryChaseBook'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onSuperCategoryChaseBook();
        }
      });
    view = finder.findRequiredView(source, R.id.superCategoryNewBook, "field 'superCategoryNewBook' and method 'onSuperCategoryNewBook'");
    target.superCategoryNewBook = finder.castView(view, R.id.superCategoryNewBook, "field 'superCategoryNewBook'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onSuperCategoryNewBook();
        }
      });
    target.superCategorySelection = finder.castView(finder.findRequiredView(source, R.id.superCategorySelection, "field 'superCategorySelection'"), R.id.superCategorySelection, "field 'superCategorySelection'");
    target.cateScreenImg = finder.castView(finder.findRequiredView(source, R.id.cateScreenImg, "field 'cateScreenImg'"), R.id.cateScreenImg, "field 'cateScreenImg'");
    target.allCateBottomImg = finder.castView(finder.findRequiredView(source, R.id.allCateBottomImg, "field 'allCateBottomImg'"), R.id.allCateBottomImg, "field 'allCateBottomImg'");
    // The two layout containers serve only as tap targets, so their views are not kept in fields
    // and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layoutSuperCategoryAll, "method 'onSuperCategoryAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onSuperCategoryAll();
        }
      });
    view = finder.findRequiredView(source, R.id.layoutSuperCategorySelection, "method 'onSuperCategorySelection'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onSuperCategorySelection();
        }
      });
  }

  /**
   * Clears each field that bind assigned, in the same order, so the activity stops referencing its
   * views. The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.frameLayout = null;
    target.mTabLayout = null;
    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.layoutTopCategory = null;
    target.superCategoryAll = null;
    target.superCategoryChaseBook = null;
    target.superCategoryNewBook = null;
    target.superCategorySelection = null;
    target.cateScreenImg = null;
    target.allCateBottomImg = null;
  }
}
