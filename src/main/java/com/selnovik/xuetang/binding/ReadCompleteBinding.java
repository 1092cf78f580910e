/*
 * Binds the screen shown when reading is finished: a root LinearLayout, a FrameLayout that carries
 * an included loading layout, and 23 views reached by id. Among those views are a toolbar, a book
 * card with a cover and text fields, and rows for fablous, tread and refresh. Only the loading
 * binding takes part in binding: it is attached as a child and bound whenever this one is. The
 * other fields only expose views to other code.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.weight.card.CardView;

public class ReadCompleteBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView cvRead;
    @Nullable
    public final LoadingBinding loading;
    @NonNull
    public final ImageView ivCompleteRefresh;
    @NonNull
    public final ImageView ivReadCompleteFablous;
    @NonNull
    public final ImageView ivReadCompleteTread;
    @NonNull
    public final TextView rightAction;
    @NonNull
    public final ImageView ivShelfCover;
    @NonNull
    public final LinearLayout llParent;
    @NonNull
    public final LinearLayout llReadCompleteFablous;
    @NonNull
    public final LinearLayout llReadCompleteTread;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout frameContainer;
    @NonNull
    public final RelativeLayout rlCompleteNext;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCompleteAuthor;
    @NonNull
    public final TextView tvCompleteCategory;
    @NonNull
    public final TextView tvCompleteContent;
    @NonNull
    public final TextView tvCompleteLover;
    @NonNull
    public final TextView tvCompleteName;
    @NonNull
    public final TextView tvCompleteRefresh;
    @NonNull
    public final TextView tvCompleteTag;
    @NonNull
    public final TextView tvReadCompleteChapter;
    @NonNull
    public final TextView tvReadCompleteFablous;
    @NonNull
    public final TextView tvReadCompleteHead;
    @NonNull
    public final TextView tvReadCompleteTread;
    private long dirtyFlags = -1L;

    static {
        // There are 26 slots: 0 is the root, 1 is the FrameLayout that contains the loading
        // include at 2, and 3 through 25 are views matched by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, new String[]{"layout_loading"}, new int[]{2}, new int[]{R.layout.layout_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.title, 4);
        // The view with id iv_right is stored in slot 5, and the constructor casts that slot to
        // TextView for rightAction.
        sViewsWithIds.put(R.id.iv_right, 5);
        sViewsWithIds.put(R.id.ll_parent, 6);
        sViewsWithIds.put(R.id.tv_read_complete_head, 7);
        sViewsWithIds.put(R.id.tv_complete_lover, 8);
        sViewsWithIds.put(R.id.ll_read_complete_fablous, 9);
        sViewsWithIds.put(R.id.iv_read_complete_fablous, 10);
        sViewsWithIds.put(R.id.tv_read_complete_fablous, 11);
        sViewsWithIds.put(R.id.ll_read_complete_tread, 12);
        sViewsWithIds.put(R.id.iv_read_complete_tread, 13);
        sViewsWithIds.put(R.id.tv_read_complete_tread, 14);
        sViewsWithIds.put(R.id.tv_complete_refresh, 15);
        sViewsWithIds.put(R.id.iv_complete_refresh, 16);
        // The card in slot 17 is cast to the CardView class from the app's own card package.
        sViewsWithIds.put(R.id.cv_read, 17);
        sViewsWithIds.put(R.id.iv_shelf_cover, 18);
        sViewsWithIds.put(R.id.tv_complete_name, 19);
        sViewsWithIds.put(R.id.tv_complete_author, 20);
        sViewsWithIds.put(R.id.tv_complete_tag, 21);
        sViewsWithIds.put(R.id.tv_complete_category, 22);
        sViewsWithIds.put(R.id.tv_read_complete_chapter, 23);
        sViewsWithIds.put(R.id.tv_complete_content, 24);
        sViewsWithIds.put(R.id.rl_complete_next, 25);
    }

    public ReadCompleteBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        // The array length 26 must exceed the largest slot used, 25, or reading views[25] would
        // fail.
        Object[] views = mapBindings(bindingComponent, view, 26, sIncludes, sViewsWithIds);
        this.cvRead = (CardView) views[17];
        this.loading = (LoadingBinding) views[2];
        // Registering the loading binding as a child routes its rebind requests through this
        // binding.
        this.setContainedBinding(this.loading);
        this.ivCompleteRefresh = (ImageView) views[16];
        this.ivReadCompleteFablous = (ImageView) views[10];
        this.ivReadCompleteTread = (ImageView) views[13];
        this.rightAction = (TextView) views[5];
        this.ivShelfCover = (ImageView) views[18];
        this.llParent = (LinearLayout) views[6];
        this.llReadCompleteFablous = (LinearLayout) views[9];
        this.llReadCompleteTread = (LinearLayout) views[12];
        this.rootLayout = (LinearLayout) views[0];
        // The root and the FrameLayout are found by binding tags, which are cleared once the views
        // are mapped; views matched by id keep their tags.
        this.rootLayout.setTag(null);
        this.frameContainer = (FrameLayout) views[1];
        this.frameContainer.setTag(null);
        this.rlCompleteNext = (RelativeLayout) views[25];
        this.title = (TextView) views[4];
        this.toolbar = (Toolbar) views[3];
        this.tvCompleteAuthor = (TextView) views[20];
        this.tvCompleteCategory = (TextView) views[22];
        this.tvCompleteContent = (TextView) views[24];
        this.tvCompleteLover = (TextView) views[8];
        this.tvCompleteName = (TextView) views[19];
        this.tvCompleteRefresh = (TextView) views[15];
        this.tvCompleteTag = (TextView) views[21];
        this.tvReadCompleteChapter = (TextView) views[23];
        this.tvReadCompleteFablous = (TextView) views[11];
        this.tvReadCompleteHead = (TextView) views[7];
        this.tvReadCompleteTread = (TextView) views[14];
        // Tags the root view with this binding, so a lookup from that view returns it.
        setRootTag(view);
        // The constructor ends by marking everything dirty, which schedules the first bind pass
        // rather than running it here.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // With one reserved field, the invalidate-all bit is 1L << 1 = 2L, which matches
            // super(..., 1).
            this.dirtyFlags = 2L;
        }

        // The loading binding is marked dirty before the rebind request, so the next pass rebinds
        // it too.
        this.loading.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // The child is asked only when this binding's own flags are zero.
        if (this.loading.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and clearing under the lock keeps an invalidateAll from another thread from
            // slipping between the read and the reset.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Binding the loading child is the whole pass, since this binding sets no values on its
        // own views.
        this.executeBindingsOn(this.loading);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change report never marks anything dirty or requests a
        // rebind.
        return false;
    }
}
