/*
 * Wires DebugActivity to its layout: it looks up the toolbar, edit text and list view by id,
 * assigns them to the activity's fields, and hooks the apply button to clickDebugSettingApplyUrl.
 * bind must run after the activity's content view is set, because it searches that view tree.
 * unbind clears the three view fields.
 */
package com.selnovik.xuetang.debug;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class DebugActivity$$ViewBinder<T extends DebugActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the layout, and the message string
        // names the field that could not be bound.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.debug_edit_text, "field 'debug_edit_text'");
        target.debug_edit_text = finder.castView(view, R.id.debug_edit_text, "field 'debug_edit_text'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.debug_setting_apply_url, "method 'clickDebugSettingApplyUrl'");
        // A debouncing listener drops rapid repeat taps, so the apply action runs once per burst
        // of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDebugSettingApplyUrl();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.debug_edit_text = null;
        target.listView = null;
    }
}
