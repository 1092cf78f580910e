/*
 * Wires the edit screen's views into a ChatBookDetailEditActivity. bind looks up each required
 * view by id, casts it to the field's type and stores it on the target. It also attaches debounced
 * click listeners that forward taps on the cover image and the category row to the activity's
 * click methods. unbind nulls the same eight fields so the activity no longer holds the views
 * after the screen goes away.
 */
package com.selnovik.xuetang.chat.chatBookDetailEdit;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class ChatBookDetailEditActivity$$ViewBinder<T extends ChatBookDetailEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field, and any method, that needs this view, and is
        // used in the error raised when a required view is missing from the layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.book_img, "field 'book_img' and method 'clickBookImg'");
        target.book_img = finder.castView(view, R.id.book_img, "field 'book_img'");
        // The debouncing listener ignores a second tap that arrives before the first one is
        // handled, so one quick double tap opens one image picker, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBookImg();
            }
        });
        view = finder.findRequiredView(source, R.id.editProductName, "field 'editProductName'");
        target.editProductName = finder.castView(view, R.id.editProductName, "field 'editProductName'");
        view = finder.findRequiredView(source, R.id.editBookSummary, "field 'editBookSummary'");
        target.editBookSummary = finder.castView(view, R.id.editBookSummary, "field 'editBookSummary'");
        view = finder.findRequiredView(source, R.id.layout_choose_type, "field 'layout_choose_type' and method 'clickLayoutChooseType'");
        target.layout_choose_type = finder.castView(view, R.id.layout_choose_type, "field 'layout_choose_type'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLayoutChooseType();
            }
        });
        view = finder.findRequiredView(source, R.id.book_type, "field 'book_type'");
        target.book_type = finder.castView(view, R.id.book_type, "field 'book_type'");
        view = finder.findRequiredView(source, R.id.bookName_num, "field 'bookName_num'");
        target.bookName_num = finder.castView(view, R.id.bookName_num, "field 'bookName_num'");
        view = finder.findRequiredView(source, R.id.bookSummary_num, "field 'bookSummary_num'");
        target.bookSummary_num = finder.castView(view, R.id.bookSummary_num, "field 'bookSummary_num'");
    }

    /**
     * Only the fields are cleared here; the click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.book_img = null;
        target.editProductName = null;
        target.editBookSummary = null;
        target.layout_choose_type = null;
        target.book_type = null;
        target.bookName_num = null;
        target.bookSummary_num = null;
    }
}
