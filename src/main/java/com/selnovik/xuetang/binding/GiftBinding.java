/*
 * Binds the views of a gift screen: a toolbar, a RecyclerView, and two text actions, one for the
 * mall and one for adding to the shelf. The static block assigns the four view ids slots 1 to 4,
 * mapBindings returns the views in those slots with the root in slot 0, and the constructor casts
 * them into fields. dirtyFlags, changed only under the object's lock, marks a pending rebind
 * between invalidateAll, hasPendingBindings and executeBindings.
 */
package com.selnovik.xuetang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class GiftBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView tvGiftAddShelf;
    public final TextView tvGiftGoMall;

    /**
     * All bits are set until the constructor's invalidateAll stores 1, and executeBindings later
     * clears it.
     */
    private long dirtyFlags = -1;

    public GiftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Five slots: the root at 0 plus the four ids from the static block.
        Object[] os = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)os[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView)os[2];
        this.toolbar = (Toolbar)os[1];
        this.tvGiftAddShelf = (TextView)os[4];
        // The go-to-mall text has slot 3 and the add-to-shelf text has slot 4, which is the
        // reverse of the order the fields are declared in.
        this.tvGiftGoMall = (TextView)os[3];
        setRootTag(view);
        // Marks the binding dirty so a first executeBindings pass gets scheduled.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial all-bits value with 1, then calls requestRebind() outside the lock.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has reset the flags to 0.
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
            // Read and reset share one lock with invalidateAll and hasPendingBindings().
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.tv_gift_go_mall, 3);
        sViewsWithIds.put(R.id.tv_gift_add_shelf, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no rebind is needed.
        return false;
    }
}
