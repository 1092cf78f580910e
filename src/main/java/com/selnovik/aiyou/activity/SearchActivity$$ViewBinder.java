/*
 * Connects SearchActivity's annotated fields and click handlers to the views of its inflated
 * layout. bind looks up each view by resource id, casts it to the field's declared type and writes
 * it straight into the target, so those fields must be visible from this package. Three of the
 * views also get click listeners that forward to methods on the target. unbind only clears the
 * field references.
 */
package com.selnovik.aiyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class SearchActivity$$ViewBinder<T extends com.selnovik.aiyou.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted description when an id is missing from source, so a
     * layout edit that drops any of these ids breaks binding at start-up instead of leaving a null
     * field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ed_search_book_name, "field 'etSearchBookName'");
        target.etSearchBookName = finder.castView(view, R.id.ed_search_book_name, "field 'etSearchBookName'");
        // The same found view is first stored in the field and then given a listener, so the field
        // and the click handler always refer to one view instance.
        view = finder.findRequiredView(source, R.id.tv_start_search, "field 'tvStartSearch' and method 'onStartSearch'");
        target.tvStartSearch = finder.castView(view, R.id.tv_start_search, "field 'tvStartSearch'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // on the search button starts one search rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onStartSearch();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_search_back, "field 'imgBack' and method 'onImgBack'");
        target.imgBack = finder.castView(view, R.id.tv_search_back, "field 'imgBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onImgBack();
            }
        });
        view = finder.findRequiredView(source, R.id.empty_page, "field 'emptyPage'");
        target.emptyPage = finder.castView(view, R.id.empty_page, "field 'emptyPage'");
        view = finder.findRequiredView(source, R.id.search_list, "field 'refreshListView'");
        target.refreshListView = finder.castView(view, R.id.search_list, "field 'refreshListView'");
        view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowLayout'");
        target.flowLayout = finder.castView(view, R.id.flowlayout, "field 'flowLayout'");
        view = finder.findRequiredView(source, R.id.rl_search_history_container, "field 'searchHistoryContainer'");
        target.searchHistoryContainer = finder.castView(view, R.id.rl_search_history_container, "field 'searchHistoryContainer'");
        view = finder.findRequiredView(source, R.id.lv_search, "field 'searchListView'");
        target.searchListView = finder.castView(view, R.id.lv_search, "field 'searchListView'");
        view = finder.findRequiredView(source, R.id.iv_search_delete, "field 'ivSearchDelete' and method 'onDeleteSearchHistory'");
        target.ivSearchDelete = finder.castView(view, R.id.iv_search_delete, "field 'ivSearchDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onDeleteSearchHistory();
            }
        });
    }

    /**
     * Only the field references are nulled; the listeners set in bind stay attached to the views
     * and still point at the target.
     */
    @Override public void unbind(T target) {
        target.etSearchBookName = null;
        target.tvStartSearch = null;
        target.imgBack = null;
        target.emptyPage = null;
        target.refreshListView = null;
        target.flowLayout = null;
        target.searchHistoryContainer = null;
        target.searchListView = null;
        target.ivSearchDelete = null;
    }
}
