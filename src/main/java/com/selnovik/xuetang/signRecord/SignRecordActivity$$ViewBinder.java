/*
 * Copies the activity's toolbar, record list and refresh layout from views found by id in the
 * given source into the target's fields, and clears those fields again on unbind.
 */
package com.selnovik.xuetang.signRecord;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class SignRecordActivity$$ViewBinder<T extends SignRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout; the quoted field name
        // only feeds that error message.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView checks the found view against the field's declared type and fails with the same
        // field name on a mismatch.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.signRecordRecyclerView, "field 'signRecordRecyclerView'");
        target.signRecordRecyclerView = finder.castView(view, R.id.signRecordRecyclerView, "field 'signRecordRecyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the three fields set in bind, so the target keeps no view references after
        // unbinding.
        target.toolbar = null;
        target.signRecordRecyclerView = null;
        target.refreshLayout = null;
    }
}
