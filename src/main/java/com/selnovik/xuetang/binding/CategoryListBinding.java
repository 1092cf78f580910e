package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.selnovik.xuetang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Binding whose root, at slot 0, is the refresh layout itself, holding a header and a list. It has
 * no includes.
 */
public class CategoryListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.b includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull

    public final ClassicsHeader refreshHeader;
    @NonNull

    public final RecyclerView categoryList;
    @NonNull

    public final SmartRefreshLayout refreshLayout;

    static {
        includes = null;
        // Three slots: 0 is the root, 1 the header and 2 the list. This must match the count 3 in
        // the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ch_category, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    private long mDirtyFlags = -1L;

    public CategoryListBinding(@NonNull android.databinding.f bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 3, includes, sViewsWithIds);
        this.refreshHeader = (ClassicsHeader) bindings[1];
        this.categoryList = (RecyclerView) bindings[2];
        // The root is cast to SmartRefreshLayout, so the layout's root element must be that type
        // or the cast fails.
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        a(root);
        g();
    }

    public void g() {
        // mark everything dirty and request a rebind
        synchronized (this) {
            // Nonzero, so c() stays true until b() clears it.
            mDirtyFlags = 0x1L;
        }
        d();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        // Swap under the lock g() uses, so a concurrent g() is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
