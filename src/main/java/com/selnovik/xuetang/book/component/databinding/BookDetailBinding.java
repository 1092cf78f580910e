/*
 * Gives typed access to the views of the book detail screen and owns the binding of its scrolling
 * content. The constructor maps the inflated tree into fixed slots once. It then calls
 * invalidateAll, which marks this binding and the nested one dirty. When the base class later
 * calls executeBindings, it clears the flag and forwards to the nested binding. hasPendingBindings
 * reports work while either binding's flag is non-zero.
 */
package com.selnovik.xuetang.book.component.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.selnovik.xuetang.R;

/**
 * Binding of component_book_activity_book_detail: the book detail screen: toolbar, pull-to-refresh around the scrolling content (the included component_book_content_book_detail) and the bottom bar. It holds no variables.
 */
public class BookDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final NestedScrollView contentLayout;
    @NonNull
    public final ComponentBookContentBookDetailBinding content;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView shelfButton;
    @NonNull
    public final LinearLayout startReadButton;
    @NonNull
    public final TextView startReadText;
    @NonNull
    public final TextView cacheButton;
    @NonNull
    public final TextView actionButton;
    @NonNull
    public final TextView saleBadge;

    static {
        // Sized 11 to match the constructor's slot array. Slot 0 is the root, slot 1 the scroll
        // view, slot 2 the included binding, and slots 3 to 10 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include inside the view in slot 1 has its binding stored in slot 2. The constructor
        // casts that slot to ComponentBookContentBookDetailBinding, so both indexes must move
        // together.
        sIncludes.setIncludes(1, new String[]{"component_book_content_book_detail"}, new int[]{2}, new int[]{R.layout.component_book_content_book_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.swipeRefresh, 4);
        sViewsWithIds.put(R.id.shelfButton, 5);
        sViewsWithIds.put(R.id.startReadButton, 6);
        sViewsWithIds.put(R.id.startReadText, 7);
        sViewsWithIds.put(R.id.cacheButton, 8);
        sViewsWithIds.put(R.id.actionButton, 9);
        sViewsWithIds.put(R.id.saleBadge, 10);
    }

    /**
     * Starts with every bit set, so the binding counts as pending before the constructor narrows
     * it to 1. It is read and written only under synchronized(this).
     */
    private long dirtyFlags = -1L;

    public BookDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        // The root and the scroll view carry binding tags that mapping needed. Those tags are
        // cleared here, while views found by id keep theirs.
        rootLayout.setTag(null);
        contentLayout = (NestedScrollView) bindings[1];
        contentLayout.setTag(null);
        content = (ComponentBookContentBookDetailBinding) bindings[2];
        // Registers the nested binding with this one, so that its rebind work runs through this
        // binding.
        setContainedBinding(content);
        toolbar = (Toolbar) bindings[3];
        swipeRefresh = (SwipeRefreshLayout) bindings[4];
        shelfButton = (TextView) bindings[5];
        startReadButton = (LinearLayout) bindings[6];
        startReadText = (TextView) bindings[7];
        cacheButton = (TextView) bindings[8];
        actionButton = (TextView) bindings[9];
        saleBadge = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Without this call the nested binding's flag could stay clear, and its views would miss
        // the rebind.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the nested work runs, so an invalidation arriving
            // meanwhile sets it again and is not lost.
            dirtyFlags = 0;
        }
        executeBindingsOn(content);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variable fields, so every id is answered true and the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
