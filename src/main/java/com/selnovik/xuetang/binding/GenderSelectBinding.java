/*
 * Binds the views of a gender-choice screen: a toolbar with a title and right-hand area, a second
 * title, and two check boxes. The constructor has mapBindings find the views by the slot numbers
 * the static block assigns to their ids, then casts each slot into a public final field.
 * dirtyFlags, guarded by the object's lock, tells whether a rebind is pending, moving from all
 * bits set to 1 in the constructor and to 0 after executeBindings. Nothing is bound to the views,
 * so a rebind does no more than reset that flag.
 */
package com.selnovik.xuetang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class GenderSelectBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    public final TextView title;
    public final RelativeLayout titleRightLayout;
    public final Toolbar toolbar;
    public final CheckBox cbBoy;
    public final CheckBox cbGirl;
    public final TextView tvTitle;

    /**
     * Every bit is set from field initialization until the constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public GenderSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Seven slots: the root at 0 and 1 to 6 for the mapped ids.
        Object[] os = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)os[0];
        this.rootLayout.setTag(null);
        this.title = (TextView)os[2];
        this.titleRightLayout = (RelativeLayout)os[3];
        this.toolbar = (Toolbar)os[1];
        // R.id.tv_boy is put at 5 and R.id.tv_girl at 6, so those slots become the two check
        // boxes.
        this.cbBoy = (CheckBox)os[5];
        this.cbGirl = (CheckBox)os[6];
        this.tvTitle = (TextView)os[4];
        setRootTag(view);
        // Sets the initial dirty mark and schedules the first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the initial all-bits value with 1 before requestRebind() runs.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is still due, and it stays that way until
            // executeBindings zeroes it.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        synchronized(this) {
            // Flags are read and zeroed under the same lock used by invalidateAll and hasPendingBindings().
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
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_boy, 5);
        sViewsWithIds.put(R.id.tv_girl, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
