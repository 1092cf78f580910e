/*
 * Binds a top bar layout with a LinearLayout root holding a plain View, a toolbar, a more icon and
 * two download icons, one of them a GIF-capable image view. The constructor maps six slots and
 * assigns each field. The rebind methods only track a single dirty bit, since nothing is bound to
 * these views.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnovik.xuetang.R;

import pl.droidsonroids.gif.GifImageView;

public class ToolbarTopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * The value -1 leaves every bit dirty until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.v_top, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        // ivTopMore, givTopDown and ivTopDown fill slots 3, 4 and 5, and are read back as ivMore,
        // ivDownloading and ivDownload.
        viewsWithIds.put(R.id.ivTopMore, 3);
        viewsWithIds.put(R.id.givTopDown, 4);
        viewsWithIds.put(R.id.ivTopDown, 5);
    }

    @NonNull
    public final GifImageView ivDownloading;
    @NonNull
    public final ImageView ivDownload;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final LinearLayout topBar;

    public ToolbarTopBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Six slots: the root at 0 and the five id-mapped views at 1 to 5.
        Object[] views = mapBindings(bindingComponent, view, 6, includes, viewsWithIds);
        // givTopDown must be a GifImageView in the layout, or this cast throws ClassCastException.
        this.ivDownloading = (GifImageView) views[4];
        this.ivDownload = (ImageView) views[5];
        this.ivMore = (ImageView) views[3];
        this.topBar = (LinearLayout) views[0];
        this.topBar.setTag(null);
        this.toolbar = (Toolbar) views[2];
        this.statusBarView = (View) views[1];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
        // Reading and zeroing together under the lock keeps an invalidateAll from another thread
        // from being lost.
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
