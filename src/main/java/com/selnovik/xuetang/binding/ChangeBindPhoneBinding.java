/*
 * Binds the views of a screen for changing the bound phone number, including a
 * VerificationCodeEditText for the code, by mapping them once in the constructor. The static block
 * gives each view id a slot number, mapBindings fills an array by those numbers, and the
 * constructor casts every slot into a public final field. The pending-rebind state lives in
 * dirtyFlags, which is read and written only under the object's lock and passes between
 * invalidateAll, hasPendingBindings and executeBindings.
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

public class ChangeBindPhoneBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final VerificationCodeEditText etVCode;

    @NonNull
    private final LinearLayout rootLayout;
    public final TextView title;
    public final Toolbar toolbar;
    public final TextView tvChangeBindPhone;
    public final TextView tvChangeBindSend;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1, and executeBindings() resets it
     * to 0.
     */
    private long dirtyFlags = -1;

    public ChangeBindPhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The last argument is the base class's count of observed local fields, and 0 reserves
        // none.
        super(bindingComponent, view, 0);
        // Six slots: 0 is the root, and 1 to 5 are the ids listed in the static block.
        Object[] os = mapBindings(bindingComponent,view, 6, sIncludes, sViewsWithIds);
        // R.id.et_v_code gets slot 4 in the static block, so os[4] is the code input; these
        // indexes must change along with the map.
        this.etVCode = (VerificationCodeEditText)os[4];
        this.rootLayout = (LinearLayout)os[0];
        this.rootLayout.setTag(null);
        this.title = (TextView)os[2];
        this.toolbar = (Toolbar)os[1];
        this.tvChangeBindPhone = (TextView)os[3];
        this.tvChangeBindSend = (TextView)os[5];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than OR-ing into them, then calls requestRebind() outside the lock.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // Because invalidateAll writes under the same lock, a mark set during the swap either
            // gets consumed by this pass or lands after the reset and stays pending.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tv_change_bind_phone, 3);
        sViewsWithIds.put(R.id.et_v_code, 4);
        sViewsWithIds.put(R.id.tv_change_bind_send, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no change reported to this binding ever leads to a rebind.
        return false;
    }
}
