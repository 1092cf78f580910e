/*
 * Wires ChatFragment's view fields and click handlers to an inflated layout. bind looks up each id
 * in source through the Finder, casts it into the matching field of target, and for clickable ids
 * attaches a listener that calls the fragment's handler method. unbind later clears the same seven
 * fields. bind must run after the layout exists and before the fragment reads these fields.
 */
package com.selnovik.xuetang.bookStore;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class ChatFragment$$ViewBinder<T extends ChatFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes the description string when the id is
        // absent, so every id here must exist in the layout being bound.
        view = finder.findRequiredView(source, R.id.layoutNoWifi, "field 'layoutNoWifi'");
        target.layoutNoWifi = finder.castView(view, R.id.layoutNoWifi, "field 'layoutNoWifi'");
        view = finder.findRequiredView(source, R.id.viewParent, "field 'viewParent'");
        target.viewParent = finder.castView(view, R.id.viewParent, "field 'viewParent'");
        // The same looked-up view serves as both the field value and the click target, so the
        // field and its listener always refer to one widget.
        view = finder.findRequiredView(source, R.id.imgCategory, "field 'imgCategory' and method 'clickCategory'");
        target.imgCategory = finder.castView(view, R.id.imgCategory, "field 'imgCategory'");
        // DebouncingOnClickListener ignores a tap that follows another before its shared flag is
        // reset on the main thread, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.clickCategory();
                                    }
                                });
        view = finder.findRequiredView(source, R.id.imgRecruit, "field 'imgRecruit' and method 'clickRecruit'");
        target.imgRecruit = finder.castView(view, R.id.imgRecruit, "field 'imgRecruit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.clickRecruit();
                                    }
                                });
        view = finder.findRequiredView(source, R.id.createNewBook, "field 'createNewBook' and method 'clickCreateNewBook'");
        target.createNewBook = finder.castView(view, R.id.createNewBook, "field 'createNewBook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.clickCreateNewBook();
                                    }
                                });
        view = finder.findRequiredView(source, R.id.layout_base_title, "field 'layoutBaseTitle' and method 'onLayoutBaseTitle'");
        target.layoutBaseTitle = finder.castView(view, R.id.layout_base_title, "field 'layoutBaseTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.onLayoutBaseTitle();
                                    }
                                });
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        // txt_base_category gets no field, only a listener, and shares clickCategory with
        // imgCategory, so tapping either opens the category screen.
        view = finder.findRequiredView(source, R.id.txt_base_category, "method 'clickCategory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.clickCategory();
                                    }
                                });
        // refreshNet is likewise listener-only; tapping it reruns the fragment's loadData.
        view = finder.findRequiredView(source, R.id.refreshNet, "method 'clickRefreshNet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.clickRefreshNet();
                                    }
                                });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners attached in bind stay on their views.
        target.layoutNoWifi = null;
        target.viewParent = null;
        target.imgCategory = null;
        target.imgRecruit = null;
        target.createNewBook = null;
        target.layoutBaseTitle = null;
        target.refreshLayout = null;
    }
}
