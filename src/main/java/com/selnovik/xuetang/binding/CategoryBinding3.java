/*
 * Holds direct references to the views of a category screen layout: a toolbar with a title, a
 * coordinator layout, two TagFlowLayout tab rows and a FrameLayout slot for the pager. It has no
 * included layouts and no bound variables. After the constructor maps the seven slots, its rebind
 * cycle only sets and clears a single dirty bit.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CategoryBinding3 extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * The view under vp_category (slot 6) must be a FrameLayout or a subclass, or the cast in the
     * constructor throws ClassCastException.
     */
    @NonNull
    public final FrameLayout categoryPager;
    @NonNull
    public final TagFlowLayout tagTab1Layout;
    @NonNull
    public final TagFlowLayout tagTab3Layout;
    /**
     * The value -1 marks every bit dirty until invalidateAll sets it to 1, which is bit 0 since
     * there are no local fields.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(R.id.coordinator, 3);
        viewsWithIds.put(R.id.fl_tab_1, 4);
        viewsWithIds.put(R.id.fl_tab_3, 5);
        viewsWithIds.put(R.id.vp_category, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;

    public CategoryBinding3(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Seven slots: the root at 0 plus the six id-mapped views at 1 to 6.
        Object[] views = mapBindings(bindingComponent, view, 7, includes, viewsWithIds);
        this.coordinatorLayout = (CoordinatorLayout) views[3];
        this.tagTab1Layout = (TagFlowLayout) views[4];
        this.tagTab3Layout = (TagFlowLayout) views[5];
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) views[2];
        this.toolbar = (Toolbar) views[1];
        this.categoryPager = (FrameLayout) views[6];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // With zero local fields, bit 0 (value 1) serves as the invalidate-all flag.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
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
