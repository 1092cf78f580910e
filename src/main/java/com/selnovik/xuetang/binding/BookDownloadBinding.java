package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;

/**
 * Binding with a download progress bar, percent text, a menu grid and a guide view. It has no
 * includes.
 */
public class BookDownloadBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.b includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull

    public final GridView menuGrid;
    @NonNull

    public final View guideView;
    @NonNull

    public final ProgressBar downloadProgress;
    @NonNull

    public final RelativeLayout parentLayout;
    @NonNull

    public final TextView downloadPercentText;

    static {
        includes = null;
        // Six slots: 0 is the root and 1–5 are id-mapped views. The constructor's count of 6 and
        // its casts must follow these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_book_parent, 1);
        sViewsWithIds.put(R.id.pb_book_down, 2);
        sViewsWithIds.put(R.id.tv_book_down_percent, 3);
        sViewsWithIds.put(R.id.bottomMenu, 4);
        sViewsWithIds.put(R.id.guide_view, 5);
    }

    private long mDirtyFlags = -1L;

    public BookDownloadBinding(@NonNull android.databinding.f bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 6, includes, sViewsWithIds);
        // The root is cast to LinearLayout, and the parent RelativeLayout is a separate view at
        // slot 1.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuGrid = (GridView) bindings[4];
        this.guideView = (View) bindings[5];
        this.downloadProgress = (ProgressBar) bindings[2];
        this.parentLayout = (RelativeLayout) bindings[1];
        this.downloadPercentText = (TextView) bindings[3];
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
        // Swap under the lock g() uses, so a concurrent g() is either cleared here or kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
