/*
 * Connects a WomanDetail screen's views to its fields and to its back-button handler. bind finds
 * each required view in source by resource id through the finder, casts it to the field's type and
 * stores it on the target. It also routes img_back clicks to onImgBack through a
 * DebouncingOnClickListener. unbind sets the same fields back to null. The id must exist in source
 * before bind runs, and after unbind the target's view fields must not be used.
 */
package com.selnovik.aiyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.MyGridView;
import com.selnovik.xuetang.R;

/**
 * Typed on T extends WomanDetail, so each field it assigns must stay visible to this package with
 * a matching name and a compatible view type.
 */
public class WomanDetail$$ViewBinder<T extends WomanDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is missing from source. The description string
   * names the field, and for img_back also the method, so the failure points at the member that
   * needs the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // img_back is looked up once and the same view is used for both the field and the click
    // listener, which is why its description names both.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onImgBack'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing base class filters rapid repeat clicks before doClick runs, so quick double
    // taps on the back image reach onImgBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImgBack();
      }
    });
    // castView takes its target type from the field being assigned, and a view of another type
    // fails with the given description.
    target.title_man_tv = finder.castView(finder.findRequiredView(source, R.id.title_man_tv, "field 'title_man_tv'"), R.id.title_man_tv, "field 'title_man_tv'");
    // Field and id names differ here: the view with id rl_pb is stored in rl_pb1, and errors name
    // rl_pb1.
    target.rl_pb1 = finder.castView(finder.findRequiredView(source, R.id.rl_pb, "field 'rl_pb1'"), R.id.rl_pb, "field 'rl_pb1'");
    // The man_iv_item_books id fills woman_iv_item_books, and on the next line
    // nan_tv_name_item_book fills woman_tv_name_item_book.
    target.woman_iv_item_books = finder.castView(finder.findRequiredView(source, R.id.man_iv_item_books, "field 'woman_iv_item_books'"), R.id.man_iv_item_books, "field 'woman_iv_item_books'");
    target.woman_tv_name_item_book = finder.castView(finder.findRequiredView(source, R.id.nan_tv_name_item_book, "field 'woman_tv_name_item_book'"), R.id.nan_tv_name_item_book, "field 'woman_tv_name_item_book'");
    target.nan_grid_desc = finder.castView(finder.findRequiredView(source, R.id.nan_grid_desc, "field 'nan_grid_desc'"), R.id.nan_grid_desc, "field 'nan_grid_desc'");
    target.nan_grid_author = finder.castView(finder.findRequiredView(source, R.id.nan_grid_author, "field 'nan_grid_author'"), R.id.nan_grid_author, "field 'nan_grid_author'");
    target.nan_grid_type = finder.castView(finder.findRequiredView(source, R.id.nan_grid_type, "field 'nan_grid_type'"), R.id.nan_grid_type, "field 'nan_grid_type'");
    target.nan_grid_words = finder.castView(finder.findRequiredView(source, R.id.nan_grid_words, "field 'nan_grid_words'"), R.id.nan_grid_words, "field 'nan_grid_words'");
    target.nan_grid_tag = finder.castView(finder.findRequiredView(source, R.id.nan_grid_tag, "field 'nan_grid_tag'"), R.id.nan_grid_tag, "field 'nan_grid_tag'");
    target.woman_tui = finder.castView(finder.findRequiredView(source, R.id.woman_tui, "field 'woman_tui'"), R.id.woman_tui, "field 'woman_tui'");
    target.nan_cate11 = finder.castView(finder.findRequiredView(source, R.id.nan_cate11, "field 'nan_cate11'"), R.id.nan_cate11, "field 'nan_cate11'");
    target.nan_cate1 = finder.castView(finder.findRequiredView(source, R.id.nan_cate1, "field 'nan_cate1'"), R.id.nan_cate1, "field 'nan_cate1'");
    // The four rlrlN fields are read from the ids nan_rlrl1 to nan_rlrl4. WomanDetail later gives
    // each one a click listener.
    target.rlrl1 = finder.castView(finder.findRequiredView(source, R.id.nan_rlrl1, "field 'rlrl1'"), R.id.nan_rlrl1, "field 'rlrl1'");
    target.nan_cate22 = finder.castView(finder.findRequiredView(source, R.id.nan_cate22, "field 'nan_cate22'"), R.id.nan_cate22, "field 'nan_cate22'");
    target.nan_cate2 = finder.castView(finder.findRequiredView(source, R.id.nan_cate2, "field 'nan_cate2'"), R.id.nan_cate2, "field 'nan_cate2'");
    target.rlrl2 = finder.castView(finder.findRequiredView(source, R.id.nan_rlrl2, "field 'rlrl2'"), R.id.nan_rlrl2, "field 'rlrl2'");
    target.nan_cate33 = finder.castView(finder.findRequiredView(source, R.id.nan_cate33, "field 'nan_cate33'"), R.id.nan_cate33, "field 'nan_cate33'");
    target.nan_cate3 = finder.castView(finder.findRequiredView(source, R.id.nan_cate3, "field 'nan_cate3'"), R.id.nan_cate3, "field 'nan_cate3'");
    target.rlrl3 = finder.castView(finder.findRequiredView(source, R.id.nan_rlrl3, "field 'rlrl3'"), R.id.nan_rlrl3, "field 'rlrl3'");
    target.nan_cate4 = finder.castView(finder.findRequiredView(source, R.id.nan_cate4, "field 'nan_cate4'"), R.id.nan_cate4, "field 'nan_cate4'");
    target.nan_cate44 = finder.castView(finder.findRequiredView(source, R.id.nan_cate44, "field 'nan_cate44'"), R.id.nan_cate44, "field 'nan_cate44'");
    target.rlrl4 = finder.castView(finder.findRequiredView(source, R.id.nan_rlrl4, "field 'rlrl4'"), R.id.nan_rlrl4, "field 'rlrl4'");
    // Six MyGridView fields, gv_man1 to gv_man6, are bound by their own ids.
    target.gv_man1 = finder.castView(finder.findRequiredView(source, R.id.gv_man1, "field 'gv_man1'"), R.id.gv_man1, "field 'gv_man1'");
    target.gv_man2 = finder.castView(finder.findRequiredView(source, R.id.gv_man2, "field 'gv_man2'"), R.id.gv_man2, "field 'gv_man2'");
    target.gv_man3 = finder.castView(finder.findRequiredView(source, R.id.gv_man3, "field 'gv_man3'"), R.id.gv_man3, "field 'gv_man3'");
    target.gv_man4 = finder.castView(finder.findRequiredView(source, R.id.gv_man4, "field 'gv_man4'"), R.id.gv_man4, "field 'gv_man4'");
    target.gv_man5 = finder.castView(finder.findRequiredView(source, R.id.gv_man5, "field 'gv_man5'"), R.id.gv_man5, "field 'gv_man5'");
    target.gv_man6 = finder.castView(finder.findRequiredView(source, R.id.gv_man6, "field 'gv_man6'"), R.id.gv_man6, "field 'gv_man6'");
    target.nv_sc = finder.castView(finder.findRequiredView(source, R.id.nv_sc, "field 'nv_sc'"), R.id.nv_sc, "field 'nv_sc'");
  }

  /**
   * Nulls every field that bind assigned, img_back included. The click listener set on the
   * img_back view itself is left in place.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.title_man_tv = null;
    target.rl_pb1 = null;
    target.woman_iv_item_books = null;
    target.woman_tv_name_item_book = null;
    target.nan_grid_desc = null;
    target.nan_grid_author = null;
    target.nan_grid_type = null;
    target.nan_grid_words = null;
    target.nan_grid_tag = null;
    target.woman_tui = null;
    target.nan_cate11 = null;
    target.nan_cate1 = null;
    target.rlrl1 = null;
    target.nan_cate22 = null;
    target.nan_cate2 = null;
    target.rlrl2 = null;
    target.nan_cate33 = null;
    target.nan_cate3 = null;
    target.rlrl3 = null;
    target.nan_cate4 = null;
    target.nan_cate44 = null;
    target.rlrl4 = null;
    target.gv_man1 = null;
    target.gv_man2 = null;
    target.gv_man3 = null;
    target.gv_man4 = null;
    target.gv_man5 = null;
    target.gv_man6 = null;
    target.nv_sc = null;
  }
}
