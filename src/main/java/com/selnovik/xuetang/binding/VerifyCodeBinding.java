/*
 * Binds the views of a verification-code entry screen: a toolbar with a title, a
 * VerificationCodeEditText, and a retry text. The constructor uses mapBindings to find the views
 * by the slot numbers the static block assigns to their ids, then casts each slot into a public
 * final field. dirtyFlags records under the object's lock whether a rebind is pending: it is set
 * by invalidateAll, reported by hasPendingBindings and cleared by executeBindings.
 */
package com.selnovik.xuetang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.weight.VerificationCodeEditText;

public class VerifyCodeBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final VerificationCodeEditText etVCode;

    @NonNull
    private final LinearLayout rootLayout;
    public final TextView title;
    public final Toolbar toolbar;
    public final TextView tvInputRetry;

    /**
     * Holds all bits set until the constructor's invalidateAll stores 1.
     */
    private long dirtyFlags = -1;

    public VerifyCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Five slots: the root at 0 and 1 to 4 for the mapped ids.
        Object[] os = mapBindings(bindingComponent,view, 5, sIncludes, sViewsWithIds);
        // R.id.et_v_code gets slot 3 in the static block, so os[3] is the code input, and each
        // index here must follow that map.
        this.etVCode = (VerificationCodeEditText)os[3];
        this.rootLayout = (LinearLayout)os[0];
        this.rootLayout.setTag(null);
        this.title = (TextView)os[2];
        this.toolbar = (Toolbar)os[1];
        this.tvInputRetry = (TextView)os[4];
        // Stores this binding on the root view after the root's tag has been cleared.
        setRootTag(view);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the initial all-bits value with 1 before requestRebind() runs.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings() has zeroed the flags.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        synchronized(this) {
            // Reading and zeroing happen under the lock shared with invalidateAll and hasPendingBindings().
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.et_v_code, 3);
        sViewsWithIds.put(R.id.tv_input_retry, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no rebind is needed for a field change.
        return false;
    }
}
