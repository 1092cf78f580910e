/*
 * Wires five views of the user-home layout into an activity's fields and releases them again. bind
 * looks up each id in the source through the finder, which requires the view to exist, and casts
 * it to the field's declared type. unbind sets the same five fields back to null, so the activity
 * must not use them after unbinding.
 */
package com.selnovik.xuetang.userHome;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class UserHomeActivity$$ViewBinder<T extends UserHomeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The string argument names the field in any error the finder reports for a missing or wrongly
     * typed view.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageBack, "field 'imageBack'");
        target.imageBack = finder.castView(view, R.id.imageBack, "field 'imageBack'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.imageCover, "field 'imageCover'");
        target.imageCover = finder.castView(view, R.id.imageCover, "field 'imageCover'");
        view = finder.findRequiredView(source, R.id.author, "field 'author'");
        target.author = finder.castView(view, R.id.author, "field 'author'");
        view = finder.findRequiredView(source, R.id.vip, "field 'vip'");
        target.vip = finder.castView(view, R.id.vip, "field 'vip'");
    }

    @Override public void unbind(T target) {
        target.imageBack = null;
        target.toolbar = null;
        target.imageCover = null;
        target.author = null;
        target.vip = null;
    }
}
