/*
 * Connects the views of an inflated screen to the matching package-private fields of a ManDetail
 * target, and wires the back button's click to the target's handler. In bind, each field gets the
 * same two steps: a required lookup of its resource id in the source, then a cast to the field's
 * declared type. unbind later sets each of those fields back to null. bind must run before the
 * activity touches any of these fields.
 */
package com.selnovik.aiyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

/**
 * T is bounded by ManDetail so that bind and unbind can assign ManDetail's fields directly. Those
 * fields have package access, which is why this binder must share ManDetail's package.
 */
public class ManDetail$$ViewBinder<T extends ManDetail> implements ButterKnife.ViewBinder<T> {
    /**
     * The source is whatever object the finder searches, such as an activity or a view. For each
     * field, findRequiredView fails with the quoted description if the id is missing. castView
     * then converts the found view to the field's type, failing with the same description on a
     * type mismatch.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable is reused for every lookup. Only the last value, the back
        // button, is used after its own assignment.
        View view;
        // The resource id rl_pb is bound to a field named rl_pb1. The quoted description names the
        // field, not the id, so that binding errors point at the Java member.
        view = finder.findRequiredView(source, R.id.rl_pb, "field 'rl_pb1'");
        target.rl_pb1 = finder.castView(view, R.id.rl_pb, "field 'rl_pb1'");
        view = finder.findRequiredView(source, R.id.man_iv_item_books, "field 'man_iv_item_books'");
        target.man_iv_item_books = finder.castView(view, R.id.man_iv_item_books, "field 'man_iv_item_books'");
        view = finder.findRequiredView(source, R.id.nan_tv_name_item_book, "field 'nan_tv_name_item_book'");
        target.nan_tv_name_item_book = finder.castView(view, R.id.nan_tv_name_item_book, "field 'nan_tv_name_item_book'");
        view = finder.findRequiredView(source, R.id.nan_grid_desc, "field 'nan_grid_desc'");
        target.nan_grid_desc = finder.castView(view, R.id.nan_grid_desc, "field 'nan_grid_desc'");
        view = finder.findRequiredView(source, R.id.nan_grid_author, "field 'nan_grid_author'");
        target.nan_grid_author = finder.castView(view, R.id.nan_grid_author, "field 'nan_grid_author'");
        view = finder.findRequiredView(source, R.id.nan_grid_type, "field 'nan_grid_type'");
        target.nan_grid_type = finder.castView(view, R.id.nan_grid_type, "field 'nan_grid_type'");
        view = finder.findRequiredView(source, R.id.nan_grid_words, "field 'nan_grid_words'");
        target.nan_grid_words = finder.castView(view, R.id.nan_grid_words, "field 'nan_grid_words'");
        view = finder.findRequiredView(source, R.id.nan_grid_tag, "field 'nan_grid_tag'");
        target.nan_grid_tag = finder.castView(view, R.id.nan_grid_tag, "field 'nan_grid_tag'");
        view = finder.findRequiredView(source, R.id.man_tui, "field 'man_tui'");
        target.man_tui = finder.castView(view, R.id.man_tui, "field 'man_tui'");
        view = finder.findRequiredView(source, R.id.nan_cate11, "field 'nan_cate11'");
        target.nan_cate11 = finder.castView(view, R.id.nan_cate11, "field 'nan_cate11'");
        view = finder.findRequiredView(source, R.id.nan_cate1, "field 'nan_cate1'");
        target.nan_cate1 = finder.castView(view, R.id.nan_cate1, "field 'nan_cate1'");
        view = finder.findRequiredView(source, R.id.modern_city, "field 'modern_city'");
        target.modern_city = finder.castView(view, R.id.modern_city, "field 'modern_city'");
        view = finder.findRequiredView(source, R.id.nan_cate22, "field 'nan_cate22'");
        target.nan_cate22 = finder.castView(view, R.id.nan_cate22, "field 'nan_cate22'");
        view = finder.findRequiredView(source, R.id.nan_cate2, "field 'nan_cate2'");
        target.nan_cate2 = finder.castView(view, R.id.nan_cate2, "field 'nan_cate2'");
        view = finder.findRequiredView(source, R.id.fantasy_cultivation, "field 'fantasy_cultivation'");
        target.fantasy_cultivation = finder.castView(view, R.id.fantasy_cultivation, "field 'fantasy_cultivation'");
        view = finder.findRequiredView(source, R.id.nan_cate33, "field 'nan_cate33'");
        target.nan_cate33 = finder.castView(view, R.id.nan_cate33, "field 'nan_cate33'");
        view = finder.findRequiredView(source, R.id.nan_cate3, "field 'nan_cate3'");
        target.nan_cate3 = finder.castView(view, R.id.nan_cate3, "field 'nan_cate3'");
        view = finder.findRequiredView(source, R.id.supernatural_horror, "field 'supernatural_horror'");
        target.supernatural_horror = finder.castView(view, R.id.supernatural_horror, "field 'supernatural_horror'");
        view = finder.findRequiredView(source, R.id.nan_cate44, "field 'nan_cate44'");
        target.nan_cate44 = finder.castView(view, R.id.nan_cate44, "field 'nan_cate44'");
        view = finder.findRequiredView(source, R.id.nan_cate4, "field 'nan_cate4'");
        target.nan_cate4 = finder.castView(view, R.id.nan_cate4, "field 'nan_cate4'");
        view = finder.findRequiredView(source, R.id.sports_games, "field 'sports_games'");
        target.sports_games = finder.castView(view, R.id.sports_games, "field 'sports_games'");
        // gv_man1 through gv_man6 and gv_category are cast to MyGridView because that is the type
        // ManDetail declares for them. A layout that puts a different widget type under these ids
        // fails here.
        view = finder.findRequiredView(source, R.id.gv_man1, "field 'gv_man1'");
        target.gv_man1 = finder.castView(view, R.id.gv_man1, "field 'gv_man1'");
        view = finder.findRequiredView(source, R.id.gv_man2, "field 'gv_man2'");
        target.gv_man2 = finder.castView(view, R.id.gv_man2, "field 'gv_man2'");
        view = finder.findRequiredView(source, R.id.gv_man3, "field 'gv_man3'");
        target.gv_man3 = finder.castView(view, R.id.gv_man3, "field 'gv_man3'");
        view = finder.findRequiredView(source, R.id.gv_man4, "field 'gv_man4'");
        target.gv_man4 = finder.castView(view, R.id.gv_man4, "field 'gv_man4'");
        view = finder.findRequiredView(source, R.id.gv_man5, "field 'gv_man5'");
        target.gv_man5 = finder.castView(view, R.id.gv_man5, "field 'gv_man5'");
        view = finder.findRequiredView(source, R.id.gv_man6, "field 'gv_man6'");
        target.gv_man6 = finder.castView(view, R.id.gv_man6, "field 'gv_man6'");
        view = finder.findRequiredView(source, R.id.gv_category, "field 'gv_category'");
        target.gv_category = finder.castView(view, R.id.gv_category, "field 'gv_category'");
        view = finder.findRequiredView(source, R.id.man_sc, "field 'man_sc'");
        target.man_sc = finder.castView(view, R.id.man_sc, "field 'man_sc'");
        // This description names both the field and the onImgBack method because the same view
        // serves both. A missing view is reported as breaking both bindings.
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onImgBack'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        // The click listener goes on the found view itself, after the field is assigned.
        // DebouncingOnClickListener drops rapid repeat clicks and passes the others to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler is reached through the captured target, so it runs against the
                // instance that was bound.
                target.onImgBack();
            }
        });
    }

    /**
     * unbind clears, in the same order as bind, each field that bind assigned, so the target stops
     * holding references to the screen's views. After this, any code reading those fields sees
     * null.
     */
    @Override
    public void unbind(T target) {
        target.rl_pb1 = null;
        target.man_iv_item_books = null;
        target.nan_tv_name_item_book = null;
        target.nan_grid_desc = null;
        target.nan_grid_author = null;
        target.nan_grid_type = null;
        target.nan_grid_words = null;
        target.nan_grid_tag = null;
        target.man_tui = null;
        target.nan_cate11 = null;
        target.nan_cate1 = null;
        target.modern_city = null;
        target.nan_cate22 = null;
        target.nan_cate2 = null;
        target.fantasy_cultivation = null;
        target.nan_cate33 = null;
        target.nan_cate3 = null;
        target.supernatural_horror = null;
        target.nan_cate44 = null;
        target.nan_cate4 = null;
        target.sports_games = null;
        target.gv_man1 = null;
        target.gv_man2 = null;
        target.gv_man3 = null;
        target.gv_man4 = null;
        target.gv_man5 = null;
        target.gv_man6 = null;
        target.gv_category = null;
        target.man_sc = null;
        target.img_back = null;
    }
}
