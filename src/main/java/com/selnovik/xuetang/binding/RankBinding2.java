/*
 * Binds a layout whose root LinearLayout holds an included toolbar layout and a ViewPager, and it
 * has no variables of its own. The constructor maps views into fixed slots, makes the toolbar
 * binding a child of this one, then marks everything dirty. Each later bind pass clears this
 * binding's flags and passes the work on to the toolbar binding.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selnovik.xuetang.R;

public class RankBinding2 extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ViewPager vpRank;
    @Nullable
    public final TitleBarBinding toolbar;
    private long dirtyFlags = -1L;

    static {
        // There are three slots: 0 is the root, 1 is the toolbar binding included inside the root,
        // and 2 is the ViewPager found by its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_rank, 2);
    }

    public RankBinding2(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Passing 1 here puts the invalidate-all bit at 1L << 1 = 2L, which is the value
        // invalidateAll stores.
        super(bindingComponent, view, 1);
        // Walks the view tree and fills an array of length 3, so each slot read below must match
        // an index set in the static block.
        Object[] views = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.toolbar = (TitleBarBinding) views[1];
        // Makes this binding the toolbar binding's parent, so the child's rebind requests go
        // through here.
        this.setContainedBinding(this.toolbar);
        this.vpRank = (ViewPager) views[2];
        setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Marks everything dirty and schedules a bind pass instead of running one at once.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // The toolbar binding is asked only when this binding's own flags are already zero.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // The snapshot and the reset share one lock, so an invalidateAll that races with this
            // pass either lands before it and is consumed here, or lands after it and stays
            // pending.
            this.dirtyFlags = 0L;
        }

        this.executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
