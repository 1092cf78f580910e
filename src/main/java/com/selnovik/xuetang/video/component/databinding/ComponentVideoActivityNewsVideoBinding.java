/*
 * Binds the video screen's layout to fields, one per view the screen drives. The constructor runs
 * mapBindings over the inflated tree with 21 slots, the root in slot 0 and the twenty ids of the
 * static table in slots 1 to 20. It then casts each slot to the view's type and starts the binding
 * dirty. With no variables and no observed fields, executeBindings only clears the flag, so all
 * content and listeners are set by the screen through the public fields.
 */
package com.selnovik.xuetang.video.component.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.iyoo.player.IjkVideoView;
import com.selnovik.xuetang.R;

/**
 * Binding of component_video_activity_news_video: the video screen: the player, the watching-round progress bar, the replay prompt (hiddenClick closes it), the scrolling details (title, source, read-news tip, comments with the link to all of them (onMoreCommentLayout), related videos), the bottom bar (comment hint and icon, collection and share buttons: onNewsCommentCollection, onNewsCommentShareBottom) and the comment input (send: onNewsCommentBottomSend). It holds no variables.
 */
public class ComponentVideoActivityNewsVideoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Private because the screen never needs the root by field; it reaches it through getRoot.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * The player view the screen plays into; its type comes from the player library.
     */
    @NonNull
    public final IjkVideoView videoPlayer;
    @NonNull
    public final ProgressBar readProgressBar;
    /**
     * The replay prompt container whose visibility the watch-record result controls.
     */
    @NonNull
    public final LinearLayout promptLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView sourceText;
    @NonNull
    public final LinearLayout readNewsLayout;
    @NonNull
    public final TextView readNewsText;
    @NonNull
    public final LinearLayout commentLayout;
    @NonNull
    public final RecyclerView commentRecycler;
    @NonNull
    public final LinearLayout moreCommentLayout;
    @NonNull
    public final RecyclerView recommendRecycler;
    @NonNull
    public final LinearLayout entryLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final EditText commentHint;
    @NonNull
    public final ImageView commentIcon;
    @NonNull
    public final ImageView collectionButton;
    @NonNull
    public final LinearLayout commentInputLayout;
    @NonNull
    public final EditText commentInput;

    static {
        sIncludes = null;
        // Each put pairs a view id with its slot; the slot numbers must match the casts in the
        // constructor, or a view lands in a field of the wrong type and the cast throws.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoPlayer, 1);
        sViewsWithIds.put(R.id.readProgressBar, 2);
        sViewsWithIds.put(R.id.promptLayout, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.detailLayout, 5);
        sViewsWithIds.put(R.id.titleText, 6);
        sViewsWithIds.put(R.id.sourceText, 7);
        sViewsWithIds.put(R.id.readNewsLayout, 8);
        sViewsWithIds.put(R.id.readNewsText, 9);
        sViewsWithIds.put(R.id.commentLayout, 10);
        sViewsWithIds.put(R.id.commentRecycler, 11);
        sViewsWithIds.put(R.id.moreCommentLayout, 12);
        sViewsWithIds.put(R.id.recommendRecycler, 13);
        sViewsWithIds.put(R.id.entryLayout, 14);
        sViewsWithIds.put(R.id.bottomLayout, 15);
        sViewsWithIds.put(R.id.commentHint, 16);
        sViewsWithIds.put(R.id.commentIcon, 17);
        sViewsWithIds.put(R.id.collectionButton, 18);
        sViewsWithIds.put(R.id.commentInputLayout, 19);
        sViewsWithIds.put(R.id.commentInput, 20);
    }

    /**
     * All bits set until the constructor's invalidateAll replaces them with 1; zero means no
     * bindings are pending.
     */
    private long dirtyFlags = -1L;

    public ComponentVideoActivityNewsVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable fields watched, as there are none.
        super(bindingComponent, root, 0);
        // 21 slots: the root plus the twenty ids listed above.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag once mapping has read it; setRootTag below attaches the binding to
        // the root.
        rootLayout.setTag(null);
        videoPlayer = (IjkVideoView) bindings[1];
        readProgressBar = (ProgressBar) bindings[2];
        promptLayout = (LinearLayout) bindings[3];
        scrollView = (NestedScrollView) bindings[4];
        detailLayout = (LinearLayout) bindings[5];
        titleText = (TextView) bindings[6];
        sourceText = (TextView) bindings[7];
        readNewsLayout = (LinearLayout) bindings[8];
        readNewsText = (TextView) bindings[9];
        commentLayout = (LinearLayout) bindings[10];
        commentRecycler = (RecyclerView) bindings[11];
        moreCommentLayout = (LinearLayout) bindings[12];
        recommendRecycler = (RecyclerView) bindings[13];
        entryLayout = (LinearLayout) bindings[14];
        bottomLayout = (LinearLayout) bindings[15];
        commentHint = (EditText) bindings[16];
        commentIcon = (ImageView) bindings[17];
        collectionButton = (ImageView) bindings[18];
        commentInputLayout = (LinearLayout) bindings[19];
        commentInput = (EditText) bindings[20];
        // Lets the binding be found again from its root view.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, as every binding starts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Synchronized because a rebind request and executeBindings may run on different
            // threads.
            dirtyFlags = 1L;
        }
        // Schedules executeBindings on the next frame; until then hasPendingBindings is true.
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
            // Nothing to evaluate, so a pass only marks the binding clean.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing, as the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a field change never asks for a rebind.
        return false;
    }
}
