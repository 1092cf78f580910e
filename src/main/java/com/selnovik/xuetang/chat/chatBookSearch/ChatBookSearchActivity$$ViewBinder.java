/*
 * Binds the search screen's views into ChatBookSearchActivity. Each required view is looked up in
 * the source and cast into the matching field. Four of them (back, clear, start search, delete
 * history) also get click listeners that call the activity's handler methods. unbind nulls the
 * same twelve fields, so after it runs the activity keeps no view references. bind has to run
 * before any handler or bound field is used.
 */
package com.selnovik.xuetang.chat.chatBookSearch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ChatBookSearchActivity$$ViewBinder<T extends ChatBookSearchActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the given description when an id is missing from the layout, so
     * every id listed here must exist in it. castView then converts the found view to the field's
     * declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Views that have both a field and a click handler keep the looked-up view in the local,
        // so the listener can be attached after the field is assigned.
        view = finder.findRequiredView(source, R.id.searchBack, "field 'searchBack' and method 'onSearchBack'");
        target.searchBack = finder.castView(view, R.id.searchBack, "field 'searchBack'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap on back calls onSearchBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSearchBack();
            }
        });
        // Views without a click handler are looked up and cast in a single expression.
        target.etSearchName = finder.castView(finder.findRequiredView(source, R.id.etSearchName, "field 'etSearchName'"), R.id.etSearchName, "field 'etSearchName'");
        view = finder.findRequiredView(source, R.id.searchClear, "field 'searchClear' and method 'onSearchClear'");
        target.searchClear = finder.castView(view, R.id.searchClear, "field 'searchClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSearchClear();
            }
        });
        view = finder.findRequiredView(source, R.id.startSearch, "field 'startSearch' and method 'onStartSearch'");
        target.startSearch = finder.castView(view, R.id.startSearch, "field 'startSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onStartSearch();
            }
        });
        // The view with this id is cast to TagFlowLayout, so the layout must use that class or the
        // cast fails at bind time.
        target.flowLayout = finder.castView(finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'"), R.id.flowLayout, "field 'flowLayout'");
        target.layoutContent = finder.castView(finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'"), R.id.layoutContent, "field 'layoutContent'");
        target.layoutSearchHistory = finder.castView(finder.findRequiredView(source, R.id.layoutSearchHistory, "field 'layoutSearchHistory'"), R.id.layoutSearchHistory, "field 'layoutSearchHistory'");
        target.searchListRecyclerView = finder.castView(finder.findRequiredView(source, R.id.searchListRecyclerView, "field 'searchListRecyclerView'"), R.id.searchListRecyclerView, "field 'searchListRecyclerView'");
        target.searchListHistoryRecyclerView = finder.castView(finder.findRequiredView(source, R.id.searchListHistoryRecyclerView, "field 'searchListHistoryRecyclerView'"), R.id.searchListHistoryRecyclerView, "field 'searchListHistoryRecyclerView'");
        view = finder.findRequiredView(source, R.id.deleteSearchHistory, "field 'deleteSearchHistory' and method 'onDeleteSearchHistory'");
        target.deleteSearchHistory = finder.castView(view, R.id.deleteSearchHistory, "field 'deleteSearchHistory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onDeleteSearchHistory();
            }
        });
        target.noSearchResult = finder.castView(finder.findRequiredView(source, R.id.noSearchResult, "field 'noSearchResult'"), R.id.noSearchResult, "field 'noSearchResult'");
        target.recommendRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recommendRecyclerView, "field 'recommendRecyclerView'"), R.id.recommendRecyclerView, "field 'recommendRecyclerView'");
    }

    /**
     * Must mirror bind: a field added there has to be nulled here too, or the activity keeps
     * holding the old view after unbind.
     */
    @Override public void unbind(T target) {
        target.searchBack = null;
        target.etSearchName = null;
        target.searchClear = null;
        target.startSearch = null;
        target.flowLayout = null;
        target.layoutContent = null;
        target.layoutSearchHistory = null;
        target.searchListRecyclerView = null;
        target.searchListHistoryRecyclerView = null;
        target.deleteSearchHistory = null;
        target.noSearchResult = null;
        target.recommendRecyclerView = null;
    }
}
