/*
 * Binds a tabbed screen made of a toolbar, an XTabLayout and a ViewPager beneath it. The static
 * block assigns the three view ids slots 1 to 3, mapBindings returns them with the root in slot 0,
 * and the constructor casts them into fields. dirtyFlags, guarded by the object's lock, is the
 * only state shared by invalidateAll, hasPendingBindings and executeBindings. No variables or
 * observed fields are bound.
 */
package com.selnovik.xuetang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.weight.tablayout.XTabLayout;

public class TabPagerBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    public final XTabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    /**
     * Every bit is set from field initialization until invalidateAll stores 1 in the constructor.
     */
    private long dirtyFlags = -1;

    public TabPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The 0 tells the base class to reserve no observed local fields.
        super(bindingComponent, view, 0);
        // Four slots: the root at 0, then the toolbar, tab layout and pager at 1, 2 and 3.
        Object[] os = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)os[0];
        this.rootLayout.setTag(null);
        // R.id.tabLayout is put at 2 in the static block, so os[2] is the XTabLayout.
        this.tabLayout = (XTabLayout)os[2];
        this.toolbar = (Toolbar)os[1];
        this.viewPager = (ViewPager)os[3];
        setRootTag(view);
        // Sets the first dirty mark and schedules a rebind.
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
            // Nonzero means a rebind is due, and it stays that way until executeBindings resets
            // it.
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
            // Reading and zeroing happen under the lock used by invalidateAll and hasPendingBindings().
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never requests a rebind here.
        return false;
    }
}
