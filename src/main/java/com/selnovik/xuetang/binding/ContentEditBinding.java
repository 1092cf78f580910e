/*
 * Binds the views of a text-editing screen: a toolbar with a title and right-hand title, a remark,
 * current and maximum counters, and the edit field itself. The views are found once through
 * mapBindings, using the slot numbers the static block assigns to their ids, and are then cast
 * into public final fields. After construction only dirtyFlags changes, always under the object's
 * lock, as invalidateAll marks a rebind as due and executeBindings consumes it. Nothing is bound
 * to the views, since setVariable keeps nothing and no fields are observed.
 */
package com.selnovik.xuetang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class ContentEditBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final EditText etContent;

    @NonNull
    private final LinearLayout rootLayout;
    public final TextView title;
    public final TextView titleRight;
    public final Toolbar toolbar;
    public final TextView tvCurrent;
    public final TextView tvMax;
    public final TextView tvRemark;

    /**
     * All bits are set until the constructor's invalidateAll leaves just 1; executeBindings() clears it.
     */
    private long dirtyFlags = -1;

    public ContentEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Eight slots: the root at 0, then 1 to 7 from the static block's id map.
        Object[] os = mapBindings(bindingComponent,view, 8, sIncludes, sViewsWithIds);
        // R.id.et_content is the last id in the static block, with slot 7, so os[7] is the edit
        // field; if the map is reordered, these indexes must change too.
        this.etContent = (EditText)os[7];
        this.rootLayout = (LinearLayout)os[0];
        // Clears the tag on the root once mapping has used it, before setRootTag attaches the
        // binding.
        this.rootLayout.setTag(null);
        this.title = (TextView)os[2];
        this.titleRight = (TextView)os[3];
        this.toolbar = (Toolbar)os[1];
        this.tvCurrent = (TextView)os[5];
        this.tvMax = (TextView)os[6];
        this.tvRemark = (TextView)os[4];
        setRootTag(view);
        // Marks the binding dirty and asks for a rebind, so the first executeBindings pass is
        // scheduled from construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value, such as the 1 set by invalidateAll, counts as pending.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        // Read and reset happen in one locked step, shared with invalidateAll and hasPendingBindings(), so no mark can
        // fall between them.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.title_right, 3);
        sViewsWithIds.put(R.id.tv_remark, 4);
        sViewsWithIds.put(R.id.tv_current, 5);
        sViewsWithIds.put(R.id.tv_max, 6);
        sViewsWithIds.put(R.id.et_content, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
