/*
 * Binds a toolbar layout whose root Toolbar holds a title TextView and a search ImageView,
 * resolved from three slots. Nothing is bound to them, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty bit.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class TitleBarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    private long dirtyFlags = -1;

    static {
        // No included layouts; assigning null here gives the static final field its one required
        // assignment.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.iv_search, 2);
    }

    public TitleBarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Slot 0 is the root Toolbar and slots 1 and 2 come from the id table, so the array size
        // is 3.
        Object[] views = mapBindings(bindingComponent, view, 3, includes, viewsWithIds);
        this.searchIcon = (ImageView) views[2];
        this.titleText = (TextView) views[1];
        this.toolbar = (Toolbar) views[0];
        // Clears the layout marker tag that mapBindings used to find the root.
        this.toolbar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 (value 1) is the invalidate-all flag, since no local fields were requested.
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
