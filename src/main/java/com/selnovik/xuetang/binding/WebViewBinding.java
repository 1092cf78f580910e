/*
 * Holds references to a LinearLayout root with a toolbar, title, SmartRefreshLayout, ProgressBar
 * and X5WebView, mapped once into a 6-slot array. There are no includes, variables or observed
 * fields, so the single dirty bit only records that a pass is due.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.iyoo.framework.x5.X5WebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WebViewBinding extends ViewDataBinding {
    /**
     * There are no includes, so mapBindings fills only the root and the id-mapped slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final X5WebView webView;
    static {
        // Slots 1 to 5 must match the constructor's casts, e.g. R.id.x5WebView → 5 → webView.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(R.id.refreshLayout, 3);
        viewsWithIds.put(R.id.pb_load_progress, 4);
        viewsWithIds.put(R.id.x5WebView, 5);
    }

    public WebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size is 6, one past the highest slot, 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root tag is reset after mapping; setRootTag() then ties the binding to root.
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.refreshLayout = (SmartRefreshLayout) bindings[3];
        this.titleView = (TextView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.webView = (X5WebView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts all bits set, then the invalidateAll() call in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    /**
     * Sets the own bit 0x1 under the lock, then schedules a pass via requestRebind().
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll() until executeBindings() clears the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Takes and clears the flags in one locked step, so a concurrent invalidateAll() is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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
