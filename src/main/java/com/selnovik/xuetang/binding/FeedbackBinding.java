/*
 * Binds the views of a feedback form: a toolbar and title, a framed text field with a length
 * counter, a phone field and a submit button. Each view id is given a slot in the static block,
 * mapBindings fills an array by those slots, and the constructor casts each slot into a public
 * final field. The only state that changes is dirtyFlags, under the object's lock: invalidateAll
 * sets it to 1, hasPendingBindings reports it and executeBindings resets it. No data variables or
 * observed fields drive the views.
 */
package com.selnovik.xuetang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class FeedbackBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final EditText etPhone;
    public final EditText etText;
    public final FrameLayout flEt;

    @NonNull
    private final LinearLayout rootLayout;
    public final TextView title;
    public final Toolbar toolbar;
    public final TextView tvEtLength;
    public final TextView tvFeedBackSubmit;

    /**
     * Every bit is set until the constructor's invalidateAll leaves just 1.
     */
    private long dirtyFlags = -1;

    public FeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Eight slots: the root at 0 and 1 to 7 for the ids in the static block.
        Object[] os = mapBindings(bindingComponent,view, 8, sIncludes, sViewsWithIds);
        // os[6] is the view found by R.id.tv_phone, the id the static block puts at 6.
        this.etPhone = (EditText)os[6];
        this.etText = (EditText)os[4];
        // Slot 3 is the frame around the text field, mapped by R.id.fl_et, while the field inside
        // it, R.id.et, is slot 4.
        this.flEt = (FrameLayout)os[3];
        this.rootLayout = (LinearLayout)os[0];
        this.rootLayout.setTag(null);
        this.title = (TextView)os[2];
        this.toolbar = (Toolbar)os[1];
        this.tvEtLength = (TextView)os[5];
        this.tvFeedBackSubmit = (TextView)os[7];
        // Stores this binding on the root view, after the root's own tag has been cleared.
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings() zeroes the flags.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        // Both the read and the reset are done under the lock that invalidateAll uses, so a mark
        // made at the same moment is not lost.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.fl_et, 3);
        sViewsWithIds.put(R.id.et, 4);
        sViewsWithIds.put(R.id.tv_et_length, 5);
        sViewsWithIds.put(R.id.tv_phone, 6);
        sViewsWithIds.put(R.id.tv_feed_back_submit, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed change requests a rebind; the 0 given to super means
        // no fields are observed.
        return false;
    }
}
