/*
 * Exposes six views of an inflated layout as typed fields: a LinearLayout root, two more
 * LinearLayouts, two RecyclerViews and a plain View. The constructor fills a six-slot array from
 * the view tree, casts each slot, tags the root and calls invalidateAll(). After that the binding
 * only moves mDirtyFlags between set and cleared under its own lock, and binds no data.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selnovik.xuetang.R;

public class BookOtherBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull

    public final LinearLayout guessLayout;
    @NonNull

    public final LinearLayout readLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull

    public final RecyclerView guessList;
    @NonNull

    public final RecyclerView readList;
    @NonNull

    public final View dividerLine;

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the id order here, not the field order. readLayout is slot 1 and
        // readList slot 2, while guessLayout is 3, dividerLine 4 and guessList 5.
        sViewsWithIds.put(R.id.ll_book_other_read, 1);
        sViewsWithIds.put(R.id.rv_book_user_other, 2);
        sViewsWithIds.put(R.id.ll_book_other_guess, 3);
        sViewsWithIds.put(R.id.v_book_line, 4);
        sViewsWithIds.put(R.id.rv_book_guess_other, 5);
    }

    private long mDirtyFlags = -1L;

    public BookOtherBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, sViewsWithIds);
        this.guessLayout = (LinearLayout) bindings[3];
        this.readLayout = (LinearLayout) bindings[1];
        // Unlike the other views, rootLayout is private. It is slot 0, found by its tag, and that
        // tag is cleared on the next line.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.guessList = (RecyclerView) bindings[5];
        this.readList = (RecyclerView) bindings[2];
        this.dividerLine = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // mark everything dirty and request a rebind
        synchronized (this) {
            // Nonzero, so hasPendingBindings() stays true until executeBindings() clears it.
            mDirtyFlags = 0x1L;
        }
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
        // Returns true for any id without storing the value, so callers see every variable as
        // accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given zero local fields, so no field change is ever tracked.
        return false;
    }
}
