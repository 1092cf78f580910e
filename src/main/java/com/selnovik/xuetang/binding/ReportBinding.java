/*
 * Holds references to a report form: a toolbar and title, a chapter label, five checkboxes, a text
 * field inside a FrameLayout, a length label and a submit text. No layout is included and nothing
 * is bound. Its flags only record whether a pass is due, and each pass simply clears them.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class ReportBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox cbReport1;
    @NonNull
    public final CheckBox cbReport2;
    @NonNull
    public final CheckBox cbReport3;
    @NonNull
    public final CheckBox cbReport4;
    @NonNull
    public final CheckBox cbReport5;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final FrameLayout flEt;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvChapter;
    @NonNull
    public final TextView tvEtLength;
    @NonNull
    public final TextView tvSubmit;
    private long dirtyFlags = -1L;

    static {
        // There are no included layouts, so every slot except the root comes from the id table
        // below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tv_chapter, 3);
        sViewsWithIds.put(R.id.cb_report_1, 4);
        sViewsWithIds.put(R.id.cb_report_2, 5);
        sViewsWithIds.put(R.id.cb_report_3, 6);
        sViewsWithIds.put(R.id.cb_report_4, 7);
        sViewsWithIds.put(R.id.cb_report_5, 8);
        sViewsWithIds.put(R.id.fl_et, 9);
        // The EditText with id et lands in slot 10 and is exposed as etContent.
        sViewsWithIds.put(R.id.et, 10);
        sViewsWithIds.put(R.id.tv_et_length, 11);
        sViewsWithIds.put(R.id.tv_submit, 12);
    }

    public ReportBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // There are thirteen slots, the root at 0 plus ids 1 to 12, so 13 is one past the largest
        // index.
        Object[] views = mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds);
        this.cbReport1 = (CheckBox) views[4];
        this.cbReport2 = (CheckBox) views[5];
        this.cbReport3 = (CheckBox) views[6];
        this.cbReport4 = (CheckBox) views[7];
        this.cbReport5 = (CheckBox) views[8];
        this.etContent = (EditText) views[10];
        this.flEt = (FrameLayout) views[9];
        this.rootLayout = (LinearLayout) views[0];
        // The root is the only view found by tag, so it is the only one whose tag is cleared.
        this.rootLayout.setTag(null);
        this.title = (TextView) views[2];
        this.toolbar = (Toolbar) views[1];
        this.tvChapter = (TextView) views[3];
        this.tvEtLength = (TextView) views[11];
        this.tvSubmit = (TextView) views[12];
        setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // With no reserved fields, the invalidate-all bit is 1L << 0 = 1L.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps this read in step with invalidateAll and executeBindings running on other
        // threads.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // With no children, pending work depends only on this binding's own flags.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags to 0 is the whole pass, since no view takes a bound value;
            // hasPendingBindings then reports false until the next invalidateAll.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change report never marks this binding dirty.
        return false;
    }
}
