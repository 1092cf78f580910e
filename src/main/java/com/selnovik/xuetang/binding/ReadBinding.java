/*
 * Binds the reading screen, whose root FrameLayout holds a RelativeLayout with three included
 * bars, a LinearLayout with a further include, a GIF view and a reading widget. Five included
 * bindings are attached as children. Invalidating, checking and binding all handle this binding's
 * own flags first, then walk the children in one fixed order. No variables or observed fields are
 * handled here.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selnovik.xuetang.R;

import pl.droidsonroids.gif.GifImageView;

public class ReadBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout linearContent;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final RelativeLayout relativeContainer;
    @NonNull
    public final FrameLayout flGifView;
    @NonNull
    public final GifImageView gifView;
    @Nullable
    public final BookDownloadBinding readBottom;
    @Nullable
    public final LinearBinding dialogReadGuide;
    @Nullable
    public final ReadMoreBinding readMore;
    @Nullable
    public final ReadSettingsBinding readSetting;
    @Nullable
    public final ToolbarTopBinding readTop;
    @NonNull
    public final FrameLayout readWidget;
    private long dirtyFlags = -1L;

    static {
        // There are eleven slots, and includes are registered per containing view: slot 2 (the
        // LinearLayout) holds the more layout at 6; slot 1 (the RelativeLayout) holds the top,
        // bottom and setting layouts at 3, 4 and 5; slot 0 (the root) holds the guide dialog at 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2, new String[]{"layout_read_more"}, new int[]{6}, new int[]{R.layout.layout_read_more});
        sIncludes.setIncludes(1, new String[]{"layout_read_top", "layout_read_bottom", "layout_read_setting"}, new int[]{3, 4, 5}, new int[]{R.layout.layout_read_top, R.layout.layout_read_bottom, R.layout.layout_read_setting});
        sIncludes.setIncludes(0, new String[]{"dialog_read_guide"}, new int[]{7}, new int[]{R.layout.dialog_read_guide});
        sViewsWithIds = new SparseIntArray();
        // Plain views reached by id take the remaining slots, 8 to 10.
        sViewsWithIds.put(R.id.readWidget, 8);
        sViewsWithIds.put(R.id.flGifView, 9);
        sViewsWithIds.put(R.id.gifView, 10);
    }

    public ReadBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Five reserved fields put the invalidate-all bit at 1L << 5 = 32L, which is the value
        // invalidateAll writes.
        super(bindingComponent, view, 5);
        // The array length 11 must exceed the largest slot read below, 10, or reading views[10]
        // would fail.
        Object[] views = mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds);
        this.frameContainer = (FrameLayout) views[0];
        // The three containers are found through their binding tags, and each tag is cleared once
        // the view is mapped; views found by id, such as the GIF view, keep their tags.
        this.frameContainer.setTag(null);
        this.relativeContainer = (RelativeLayout) views[1];
        this.relativeContainer.setTag(null);
        this.flGifView = (FrameLayout) views[9];
        this.gifView = (GifImageView) views[10];
        // Each included binding is cast from its slot and then registered as a child, so its
        // rebind requests reach this binding.
        this.readBottom = (BookDownloadBinding) views[4];
        this.setContainedBinding(this.readBottom);
        this.dialogReadGuide = (LinearBinding) views[7];
        this.setContainedBinding(this.dialogReadGuide);
        this.readMore = (ReadMoreBinding) views[6];
        this.setContainedBinding(this.readMore);
        this.readSetting = (ReadSettingsBinding) views[5];
        this.setContainedBinding(this.readSetting);
        this.readTop = (ToolbarTopBinding) views[3];
        this.setContainedBinding(this.readTop);
        this.linearContent = (LinearLayout) views[2];
        this.linearContent.setTag(null);
        this.readWidget = (FrameLayout) views[8];
        // Tags the root view with this binding, so a later lookup from that view returns it.
        setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This replaces any earlier flags rather than adding to them, and it overwrites the
            // initial -1L when the constructor calls this method.
            this.dirtyFlags = 32L;
        }

        // The children are invalidated as well, so one call marks the whole tree dirty before the
        // single rebind request.
        this.readTop.invalidateAll();
        this.readBottom.invalidateAll();
        this.readSetting.invalidateAll();
        this.readMore.invalidateAll();
        this.dialogReadGuide.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Stops at the first child that reports pending work, and the children after it are not
        // asked.
        if (this.readTop.hasPendingBindings()) {
            return true;
        } else if (this.readBottom.hasPendingBindings()) {
            return true;
        } else if (this.readSetting.hasPendingBindings()) {
            return true;
        } else if (this.readMore.hasPendingBindings()) {
            return true;
        } else if (this.dialogReadGuide.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and resetting under one lock means an invalidateAll that arrives mid-pass is
            // kept for the next pass, not lost.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Children are bound in the same order invalidateAll and hasPendingBindings use: top,
        // bottom, settings, more, guide.
        this.executeBindingsOn(this.readTop);
        this.executeBindingsOn(this.readBottom);
        this.executeBindingsOn(this.readSetting);
        this.executeBindingsOn(this.readMore);
        this.executeBindingsOn(this.dialogReadGuide);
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
