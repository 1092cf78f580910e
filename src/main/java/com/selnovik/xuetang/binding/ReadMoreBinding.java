package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;

/**
 * Binding for a relative root holding a layout with detail, shelf and report texts. It has no
 * includes.
 */
public class ReadMoreBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.b includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull

    public final LinearLayout readMoreLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull

    public final TextView detailText;
    @NonNull

    public final TextView reportText;
    @NonNull

    public final TextView shelfText;

    static {
        includes = null;
        // Five slots: 0 is the root, 1 the layout, 2 detail, 3 shelf and 4 report. Note that
        // reportText is cast from 4 and shelfText from 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_read_more, 1);
        sViewsWithIds.put(R.id.tv_read_more_detail, 2);
        sViewsWithIds.put(R.id.tv_read_more_shelf, 3);
        sViewsWithIds.put(R.id.tv_read_more_report, 4);
    }

    private long mDirtyFlags = -1L;

    public ReadMoreBinding(@NonNull android.databinding.f bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 5, includes, sViewsWithIds);
        this.readMoreLayout = (LinearLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailText = (TextView) bindings[2];
        this.reportText = (TextView) bindings[4];
        this.shelfText = (TextView) bindings[3];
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
