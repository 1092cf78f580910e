/*
 * Holds references to the views of a layout with a FrameLayout root: a top LinearLayout and view,
 * a CoordinatorLayout, a toolbar with title and search texts, an XTabLayout and a ViewPager. It
 * also has included loading and network-error layouts with their own bindings. mapBindings fills
 * an 11-slot array once, and both child bindings are registered as contained. Invalidation, the
 * pending check and execution each handle this binding's own flag first, then loading before
 * network error.
 */
package com.selnovik.xuetang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.weight.tablayout.XTabLayout;

public class HomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @Nullable
    public final NetworkErrorBinding networkErrorBinding;
    @Nullable
    public final LoadingBinding loadingBinding;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    public final TextView searchView;
    @NonNull
    public final XTabLayout tabLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View topView;
    @NonNull
    public final ViewPager viewPager;
    static {
        // Eleven slots: root 0, includes 1 and 2 and id-mapped views 3 to 10.
        includes = new ViewDataBinding.IncludedLayouts(11);
        // Parent slot 0 puts both includes under the root: layout_loading → 1 → loadingBinding,
        // and layout_network_error → 2 → networkErrorBinding.
        includes.setIncludes(0,
            new String[] {"layout_loading", "layout_network_error"},
            new int[] {1, 2},
            new int[] {R.layout.layout_loading,
                R.layout.layout_network_error});
        // Slots here must match the constructor's casts, e.g. R.id.tabLayout → 9 → tabLayout as
        // XTabLayout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_top, 3);
        viewsWithIds.put(R.id.v_top, 4);
        viewsWithIds.put(R.id.coordinator, 5);
        viewsWithIds.put(R.id.toolbar, 6);
        viewsWithIds.put(R.id.title, 7);
        viewsWithIds.put(R.id.search, 8);
        viewsWithIds.put(R.id.tabLayout, 9);
        viewsWithIds.put(R.id.viewPager, 10);
    }

    public HomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A local field count of 2 covers ids 0 and 1, so the own dirty bit is 0x4, which is bit
        // 2.
        super(bindingComponent, root, 2);
        // 11 is one past the highest slot, 10.
        Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        this.coordinatorLayout = (CoordinatorLayout) bindings[5];
        this.networkErrorBinding = (NetworkErrorBinding) bindings[2];
        // Registers this binding as the container of the include, so the include's rebind requests
        // go through here.
        setContainedBinding(this.networkErrorBinding);
        this.loadingBinding = (LoadingBinding) bindings[1];
        setContainedBinding(this.loadingBinding);
        this.topLayout = (LinearLayout) bindings[3];
        this.rootFrame = (FrameLayout) bindings[0];
        // The root tag is reset after mapping, before setRootTag() ties this binding to root.
        this.rootFrame.setTag(null);
        this.searchView = (TextView) bindings[8];
        this.tabLayout = (XTabLayout) bindings[9];
        this.titleView = (TextView) bindings[7];
        this.toolbar = (Toolbar) bindings[6];
        this.topView = (View) bindings[4];
        this.viewPager = (ViewPager) bindings[10];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Every bit stays set until the constructor's invalidateAll() sets the own bit.
     */
    private long mDirtyFlags = -1L;

    /**
     * Puts the own bit 0x4 in under the lock, invalidates the two includes, and then requests a
     * single rebind.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        loadingBinding.invalidateAll();
        networkErrorBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if the own flags or either include has work. The includes are checked only when
     * the own flags are clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (networkErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Clearing the own flags happens before the includes are handled, so a invalidateAll() arriving in between
     * is kept for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadingBinding);
        executeBindingsOn(networkErrorBinding);
    }

    /**
     * Stores nothing and answers true for every variable id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Returning false tells the base class that a field change needs no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
