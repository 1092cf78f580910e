/*
 * Binds the fans fragment's list, refresh layout and three-place header views by id, and wires the
 * back and more buttons to the fragment's click handlers. Every lookup is required, so a layout
 * missing any of these ids fails at bind time with the field or method name in the message. unbind
 * clears the twelve view fields.
 */
package com.selnovik.xuetang.fansNew;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class FansNewFragment$$ViewBinder<T extends com.selnovik.xuetang.fansNew.FansNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is cast and stored before the next
        // lookup replaces it.
        View view;
        // castView checks that the found view can be assigned to the field's declared type and
        // names the field if it cannot.
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.layout_fans, "field 'layout_fans'");
        target.layout_fans = finder.castView(view, R.id.layout_fans, "field 'layout_fans'");
        view = finder.findRequiredView(source, R.id.imgFirst, "field 'imgFirst'");
        target.imgFirst = finder.castView(view, R.id.imgFirst, "field 'imgFirst'");
        view = finder.findRequiredView(source, R.id.txt_first_name, "field 'txt_first_name'");
        target.txt_first_name = finder.castView(view, R.id.txt_first_name, "field 'txt_first_name'");
        view = finder.findRequiredView(source, R.id.txt_first_fans_value, "field 'txt_first_fans_value'");
        target.txt_first_fans_value = finder.castView(view, R.id.txt_first_fans_value, "field 'txt_first_fans_value'");
        view = finder.findRequiredView(source, R.id.imgSecond, "field 'imgSecond'");
        target.imgSecond = finder.castView(view, R.id.imgSecond, "field 'imgSecond'");
        view = finder.findRequiredView(source, R.id.txt_second_name, "field 'txt_second_name'");
        target.txt_second_name = finder.castView(view, R.id.txt_second_name, "field 'txt_second_name'");
        view = finder.findRequiredView(source, R.id.txt_second_fans_value, "field 'txt_second_fans_value'");
        target.txt_second_fans_value = finder.castView(view, R.id.txt_second_fans_value, "field 'txt_second_fans_value'");
        view = finder.findRequiredView(source, R.id.imgThird, "field 'imgThird'");
        target.imgThird = finder.castView(view, R.id.imgThird, "field 'imgThird'");
        view = finder.findRequiredView(source, R.id.txt_third_name, "field 'txt_third_name'");
        target.txt_third_name = finder.castView(view, R.id.txt_third_name, "field 'txt_third_name'");
        view = finder.findRequiredView(source, R.id.txt_third_fans_value, "field 'txt_third_fans_value'");
        target.txt_third_fans_value = finder.castView(view, R.id.txt_third_fans_value, "field 'txt_third_fans_value'");
        view = finder.findRequiredView(source, R.id.img_base_back, "method 'clickBack'");
        // The debouncing listener ignores further clicks until the main thread has handled a post
        // queued by the first click, so a fast double tap calls clickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                              android.view.View v
            ) {
                target.clickBack();
            }
        });
        // Bound by the method name clickMore, with the same debouncing as the back button.
        view = finder.findRequiredView(source, R.id.img_base_more, "method 'clickMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                              android.view.View v
            ) {
                target.clickMore();
            }
        });
    }

    /**
     * Only the view fields are cleared; the click listeners stay on the two buttons, which go away
     * together with the view hierarchy.
     */
    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.recyclerView = null;
        target.layout_fans = null;
        target.imgFirst = null;
        target.txt_first_name = null;
        target.txt_first_fans_value = null;
        target.imgSecond = null;
        target.txt_second_name = null;
        target.txt_second_fans_value = null;
        target.imgThird = null;
        target.txt_third_name = null;
        target.txt_third_fans_value = null;
    }
}
