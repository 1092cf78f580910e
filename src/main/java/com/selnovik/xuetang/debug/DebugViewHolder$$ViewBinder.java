/*
 * Binds DebugViewHolder's txt_hint field to the row's text view by id. unbind sets that field back
 * to null.
 */
package com.selnovik.xuetang.debug;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class DebugViewHolder$$ViewBinder<T extends DebugViewHolder> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A row layout without this id makes the lookup fail, and the message names the field.
        view = finder.findRequiredView(source, R.id.txt_hint, "field 'txt_hint'");
        target.txt_hint = finder.castView(view, R.id.txt_hint, "field 'txt_hint'");
    }

    @Override
    public void unbind(T target) {

        target.txt_hint = null;

    }
}
