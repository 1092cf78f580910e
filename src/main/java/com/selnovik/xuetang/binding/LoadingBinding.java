package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.selnovik.xuetang.R;

/**
 * Included by RecommendBinding and ShelfBinding2, whose g() and c() call into this binding. Its
 * flag is cleared only by its own b().
 */
public class LoadingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.b includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull

    public final ProgressBar progressBar;

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        // Two slots: 0 is the root and 1 is the progress bar. The constructor passes 2 to match.
        sViewsWithIds.put(R.id.loading, 1);
    }

    private long mDirtyFlags = -1L;

    public LoadingBinding(@NonNull android.databinding.f bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 2, includes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        a(root);
        g();
    }

    public void g() {
        // mark everything dirty and request a rebind
        synchronized (this) {
            // Nonzero, so c() here and in any including binding stays true until b() clears it.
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
