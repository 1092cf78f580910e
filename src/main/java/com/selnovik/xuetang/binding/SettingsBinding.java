/*
 * Holds references to a settings screen: a toolbar with a title, four LinearLayout rows and a
 * cache TextView. Nothing is included or bound, so a bind pass only clears the single dirty flag
 * that invalidateAll sets.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class SettingsBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout llAboutUs;
    @NonNull
    public final LinearLayout llAccountSecurity;
    @NonNull
    public final LinearLayout llClearCache;
    @NonNull
    public final LinearLayout llGoodReplay;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvClearCache;
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        // The row with id ll_account_securrity is stored in slot 3 as llAccountSecurity.
        sViewsWithIds.put(R.id.ll_account_securrity, 3);
        sViewsWithIds.put(R.id.ll_clear_cache, 4);
        sViewsWithIds.put(R.id.tv_clear_cache, 5);
        sViewsWithIds.put(R.id.ll_good_replay, 6);
        sViewsWithIds.put(R.id.ll_about_us, 7);
    }

    public SettingsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // There are eight slots, the root at 0 and ids 1 to 7, so the length 8 is one past the
        // largest index.
        Object[] views = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.llAboutUs = (LinearLayout) views[7];
        this.llAccountSecurity = (LinearLayout) views[3];
        this.llClearCache = (LinearLayout) views[4];
        this.llGoodReplay = (LinearLayout) views[6];
        this.rootLayout = (LinearLayout) views[0];
        // Only the root was found by its binding tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        this.title = (TextView) views[2];
        this.toolbar = (Toolbar) views[1];
        this.tvClearCache = (TextView) views[5];
        // Tags the root view with this binding, so a lookup from that view returns it.
        setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1L is 1L << 0, because super received zero reserved fields.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1L, counts as pending work.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Clearing the flags under the lock is the whole pass, and hasPendingBindings reports
            // false until the next invalidateAll.
            this.dirtyFlags = 0L;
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
