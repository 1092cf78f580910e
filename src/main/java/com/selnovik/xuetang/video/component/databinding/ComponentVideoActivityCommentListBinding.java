/*
 * Data binding for the video comment list layout. The constructor walks the view tree once, picks
 * out nine views by index and keeps eight of them in public fields. The layout declares no
 * variables, so the dirty flag only tracks whether a rebind is pending, and executeBindings has
 * nothing to set.
 */
package com.selnovik.xuetang.video.component.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.selnovik.xuetang.R;

/**
 * Binding of component_video_activity_comment_list: the video comment list: toolbar, pull-to-refresh around the comments, the bottom bar (comment entry, collection, article and share buttons, which call onNewsArticle and onNewsCommentShareBottom) and the comment input panel (its send button calls onNewsCommentBottomSend). It holds no variables.
 */
public class ComponentVideoActivityCommentListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final EditText commentEntry;
    @NonNull
    public final ImageView collection;
    @NonNull
    public final LinearLayout commentInputLayout;
    @NonNull
    public final EditText commentEdit;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, which
        // mapBindings fills itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.bottomLayout, 4);
        sViewsWithIds.put(R.id.commentEntry, 5);
        sViewsWithIds.put(R.id.collection, 6);
        sViewsWithIds.put(R.id.commentInputLayout, 7);
        sViewsWithIds.put(R.id.commentEdit, 8);
    }

    /**
     * Starts with all bits set, marking everything dirty until invalidateAll in the constructor
     * sets it to 1.
     */
    private long dirtyFlags = -1L;

    public ComponentVideoActivityCommentListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots are the root plus the eight ids above. sIncludes is null because the layout
        // includes no other layouts.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag once it has been mapped.
        rootLayout.setTag(null);
        toolbar = (Toolbar) bindings[1];
        swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        recyclerView = (RecyclerView) bindings[3];
        bottomLayout = (LinearLayout) bindings[4];
        commentEntry = (EditText) bindings[5];
        collection = (ImageView) bindings[6];
        commentInputLayout = (LinearLayout) bindings[7];
        commentEdit = (EditText) bindings[8];
        // Stores this binding on the root view, so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // dirtyFlags is read and written under this lock in invalidateAll, hasPendingBindings and
        // executeBindings.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so only the flag is cleared, and
            // hasPendingBindings then returns false.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing, because the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }
}
