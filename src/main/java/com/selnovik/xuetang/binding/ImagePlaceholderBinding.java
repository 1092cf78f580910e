package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selnovik.xuetang.R;

/**
 * Binding for a frame holding one image. It has no includes, so dirty state is this binding's flag
 * alone.
 */
public class ImagePlaceholderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.b includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull

    public final ImageView picImage;

    static {
        includes = null;
        // Two slots: 0 is the root and 1 is the image. The constructor passes 2 to match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_pic, 1);
    }

    private long mDirtyFlags = -1L;

    public ImagePlaceholderBinding(@NonNull android.databinding.f bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 2, includes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.picImage = (ImageView) bindings[1];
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
