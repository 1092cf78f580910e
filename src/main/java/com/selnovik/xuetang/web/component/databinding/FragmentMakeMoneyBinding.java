/*
 * Holds the views of the make-money layout, found once at construction. mapBindings walks the root
 * and fills a five-slot array: slot 0 is the root layout and slots 1 to 4 are the views listed in
 * sViewsWithIds. The layout declares no variables, so binding work is only a dirty flag.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package com.selnovik.xuetang.web.component.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnovik.xuetang.R;
import com.tortalor.baselayer.x5.X5WebView;

/**
 * Binding of component_web_fragment_make_money: the make-money tab: toolbar, a page-load progress bar and the pull-to-refresh around the web page. It holds no variables.
 */
public class FragmentMakeMoneyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final X5WebView webView;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, and these slot numbers must match
        // the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }

    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll sets it to 1, and
     * executeBindings sets it back to 0.
     */
    private long dirtyFlags = -1L;

    public FragmentMakeMoneyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is the slot count, the root plus the four views with ids, and a null sIncludes means
        // no included layouts.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        // The root's own tag is cleared before setRootTag attaches this binding to root.
        rootLayout.setTag(null);
        toolbar = (Toolbar) bindings[1];
        progressBar = (ProgressBar) bindings[2];
        refreshLayout = (SmartRefreshLayout) bindings[3];
        webView = (X5WebView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this guards dirtyFlags, which these three methods read and write.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable as set, although nothing is stored, since the layout has none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change ever asks for a rebind.
        return false;
    }
}
