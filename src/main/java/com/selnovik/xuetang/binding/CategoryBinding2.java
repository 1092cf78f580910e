/*
 * Wraps an inflated screen as typed fields: a plain top View, a Toolbar, title and search
 * TextViews, a RadioGroup, two RadioButtons and a ControlScrollViewPager. The constructor maps the
 * root's tree into a nine-slot array, casts each slot to its field, records the binding on the
 * root and invalidates it. mDirtyFlags is read and written only under the instance lock and is the
 * sole state. invalidateAll() sets it, hasPendingBindings() reports it and executeBindings()
 * resets it to zero. Nothing is bound from data.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.weight.ControlScrollViewPager;

public class CategoryBinding2 extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull

    public final RadioButton femaleRadio;
    @NonNull

    public final RadioButton maleRadio;
    @NonNull

    public final RadioGroup categoryGroup;
    @NonNull

    public final TextView searchText;
    @NonNull

    public final TextView titleText;
    @NonNull

    public final Toolbar toolbar;
    @NonNull

    public final View topSpace;
    @NonNull

    public final ControlScrollViewPager viewPager;

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_top, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.rg_category, 5);
        sViewsWithIds.put(R.id.rb_categoty_female, 6);
        sViewsWithIds.put(R.id.rb_categoty_male, 7);
        // Ids are numbered 1 to 8 in view order, so vp_container takes slot 8, the last of the
        // nine slots requested below. The root fills slot 0.
        sViewsWithIds.put(R.id.vp_container, 8);
    }

    private long mDirtyFlags = -1L;

    public CategoryBinding2(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, sViewsWithIds);
        // Each cast must match the view type in the layout, or the constructor throws
        // ClassCastException. For example, slot 8 must be a ControlScrollViewPager.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.femaleRadio = (RadioButton) bindings[6];
        this.maleRadio = (RadioButton) bindings[7];
        this.categoryGroup = (RadioGroup) bindings[5];
        this.searchText = (TextView) bindings[4];
        this.titleText = (TextView) bindings[3];
        this.toolbar = (Toolbar) bindings[2];
        this.topSpace = (View) bindings[1];
        this.viewPager = (ControlScrollViewPager) bindings[8];
        // setRootTag() stores this binding on the root view, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // Ending with invalidateAll() means a new binding reports hasPendingBindings() true until its first executeBindings().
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
        // Read and clear under the lock invalidateAll() uses, so a concurrent invalidateAll() is either cleared here or
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, and the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never asks for a rebind.
        return false;
    }
}
