/*
 * Holds the views of the WeChat group-sending layout, looked up once when the binding is built.
 * mapBindings fills an eleven-slot array from the root: slot 0 is the root layout, and slots 1 to
 * 10 are the title bar, the layouts, the poster's image and text views, the two buttons and the
 * web view, in the order given in sViewsWithIds. No variables exist, so the only binding state is
 * dirtyFlags. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package com.selnovik.xuetang.web.component.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.flyco.roundview.RoundTextView;
import com.selnovik.xuetang.R;
import com.tortalor.baselayer.x5.X5WebView;

/**
 * Binding of component_web_activity_wechat_group_sending: the WeChat group-sending page: title bar, the poster to save (banner, reward lines, official-account QR code) with its save and next buttons, and the web page shown after it. It holds no variables.
 */
public class WebActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final Toolbar titleBar;
    @NonNull
    public final LinearLayout downloadLayout;
    @NonNull
    public final LinearLayout posterLayout;
    @NonNull
    public final ImageView topBanner;
    @NonNull
    public final TextView rewardFirstText;
    @NonNull
    public final TextView rewardFourthText;
    @NonNull
    public final ImageView qrCodeImage;
    @NonNull
    public final RoundTextView saveImageButton;
    @NonNull
    public final RoundTextView nextButton;
    @NonNull
    public final X5WebView webView;

    static {
        sIncludes = null;
        // The slot numbers given here are the indices the constructor casts from, so a view's slot
        // and its cast must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.downloadLayout, 2);
        sViewsWithIds.put(R.id.posterLayout, 3);
        sViewsWithIds.put(R.id.topBanner, 4);
        sViewsWithIds.put(R.id.rewardFirstText, 5);
        sViewsWithIds.put(R.id.rewardFourthText, 6);
        sViewsWithIds.put(R.id.qrCodeImage, 7);
        sViewsWithIds.put(R.id.saveImageButton, 8);
        sViewsWithIds.put(R.id.nextButton, 9);
        sViewsWithIds.put(R.id.webView, 10);
    }

    /**
     * -1 marks everything dirty from field initialisation until invalidateAll in the constructor
     * sets 1.
     */
    private long dirtyFlags = -1L;

    public WebActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 slots cover the root plus the ten views with ids, and no layouts are included.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared first, and setRootTag then attaches this binding to root.
        rootLayout.setTag(null);
        titleBar = (Toolbar) bindings[1];
        downloadLayout = (LinearLayout) bindings[2];
        posterLayout = (LinearLayout) bindings[3];
        topBanner = (ImageView) bindings[4];
        rewardFirstText = (TextView) bindings[5];
        rewardFourthText = (TextView) bindings[6];
        qrCodeImage = (ImageView) bindings[7];
        saveImageButton = (RoundTextView) bindings[8];
        nextButton = (RoundTextView) bindings[9];
        webView = (X5WebView) bindings[10];
        setRootTag(root);
        // The first rebind is scheduled here, so a new binding reports pending bindings until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // dirtyFlags is only touched under this object's lock, here and in the two methods below.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a rebind only clears the flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id even though no variable is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound, so changes never trigger a rebind.
        return false;
    }
}
