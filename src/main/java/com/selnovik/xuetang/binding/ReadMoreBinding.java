/*
 * Holds typed references to a RelativeLayout root, an inner LinearLayout and three TextViews. The
 * constructor fills a five-slot array from the root's tree, casts each slot into its field, tags
 * the root and calls invalidateAll(). After that the binding only tracks a dirty flag under its
 * own lock, set by invalidateAll() and cleared by executeBindings(). It binds no data.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class ReadMoreBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull

    public final LinearLayout readMoreLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull

    public final TextView detailText;
    @NonNull

    public final TextView reportText;
    @NonNull

    public final TextView shelfText;

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_read_more, 1);
        sViewsWithIds.put(R.id.tv_read_more_detail, 2);
        sViewsWithIds.put(R.id.tv_read_more_shelf, 3);
        // Slots follow the id order: detail is 2, shelf 3 and report 4. So reportText reads
        // bindings[4] even though it is declared before shelfText.
        sViewsWithIds.put(R.id.tv_read_more_report, 4);
    }

    private long mDirtyFlags = -1L;

    public ReadMoreBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are five slots: the root at 0 plus the four ids. If a view's type differs from its
        // cast below, the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, sViewsWithIds);
        this.readMoreLayout = (LinearLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailText = (TextView) bindings[2];
        this.reportText = (TextView) bindings[4];
        this.shelfText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // mark everything dirty and request a rebind
        synchronized (this) {
            // Nonzero, so hasPendingBindings() stays true until executeBindings() clears it.
            mDirtyFlags = 0x1L;
        }
        // Called after the flag is set and outside the lock, so the scheduled pass sees the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swap under the lock invalidateAll() uses, so a concurrent invalidateAll() is either cleared here or kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given zero local fields, so there is never a change to react to.
        return false;
    }
}
