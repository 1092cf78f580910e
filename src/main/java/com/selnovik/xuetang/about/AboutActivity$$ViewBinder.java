/*
 * Connects the about screen's views to AboutActivity: it looks up each view by id, stores it in
 * the matching field, and routes clicks to the activity's handlers. bind must run before those
 * fields are read, and unbind clears them again.
 */
package com.selnovik.xuetang.about;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout; the text names the field
        // or method for that error.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.txt_version_update, "field 'mTxtVersionUpdate' and method 'onClickVersionUpdate'");
        target.mTxtVersionUpdate = finder.castView(view, R.id.txt_version_update, "field 'mTxtVersionUpdate'");
        // The debouncing listener ignores a second click that arrives before it re-enables, so a
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVersionUpdate();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_root, "field 'rootView'");
        target.rootView = finder.castView(view, R.id.ll_root, "field 'rootView'");
        view = finder.findRequiredView(source, R.id.txt_channel, "field 'txtChannel'");
        target.txtChannel = finder.castView(view, R.id.txt_channel, "field 'txtChannel'");
        view = finder.findRequiredView(source, R.id.txt_contact_us, "method 'onClickContactUs'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContactUs();
            }
        });
        // The same version-check handler is attached to two views, the layout row and its text.
        view = finder.findRequiredView(source, R.id.layout_version_update, "method 'onClickVersionUpdate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVersionUpdate();
            }
        });
        // Each accepted tap here feeds the five-tap counter in onClickDebug.
        view = finder.findRequiredView(source, R.id.img_head, "method 'onClickDebug'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDebug();
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay on the views and still reference the
     * target.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mTxtVersionUpdate = null;
        target.rootView = null;
        target.txtChannel = null;
    }
}
