/*
 * Gives typed access to a settings panel with radio groups and buttons for page mode, theme and
 * spacing, font size controls with a size label, a brightness seek bar and a switch. The
 * constructor fills 29 slots through mapBindings and assigns each field from its slot. This
 * includes the fields declared after the constructor, which Java allows for final fields as long
 * as each is assigned once there. No variables or includes are bound, so the rebind methods only
 * manage one dirty bit.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class ReadSettingsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps resource ids to slots 1 to 28; slot 0 is the root panel.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final AppCompatRadioButton rbBookPage;
    @NonNull
    public final View settingBackground;
    @NonNull
    public final TextView tvThemeLabel;
    @NonNull
    public final AppCompatRadioButton rbHorizontalPage;
    @NonNull
    public final SeekBar seekBarBrightness;
    @NonNull
    public final TextView tvPageModeLabel;
    @NonNull
    public final TextView tvFontLabel;
    /**
     * The icons at slots 22 and 25; the RelativeLayouts fontDecrease and fontIncrease sit at slots
     * 21 and 24.
     */
    @NonNull
    public final ImageView ivFontDecrease;
    @NonNull
    public final ImageView ivFontIncrease;
    @NonNull
    public final TextView tvFontSize;
    /**
     * Declared among the view fields but set to -1 here, so every bit is dirty until invalidateAll
     * sets it to 1.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final AppCompatRadioButton rbNullPage;
    @NonNull
    public final LinearLayout settingPanel;
    @NonNull
    public final AppCompatRadioButton rbSpaceBig;
    @NonNull
    public final AppCompatRadioButton rbSpaceNormal;
    @NonNull
    public final AppCompatRadioButton rbSpaceSmall;
    @NonNull
    public final AppCompatRadioButton rbThemeBlack;
    @NonNull
    public final AppCompatRadioButton rbThemeGreen;
    @NonNull
    public final AppCompatRadioButton rbThemeKraft;
    @NonNull
    public final AppCompatRadioButton rbThemePink;
    @NonNull
    public final AppCompatRadioButton rbThemeWhite;
    @NonNull
    public final AppCompatRadioButton rbVerticalPage;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.noneCoverCompat, 1);
        viewsWithIds.put(R.id.tv_flip_model, 2);
        viewsWithIds.put(R.id.rgPageMode, 3);
        viewsWithIds.put(R.id.rbNullPage, 4);
        viewsWithIds.put(R.id.rbBookPage, 5);
        viewsWithIds.put(R.id.rbVerticalPage, 6);
        viewsWithIds.put(R.id.rbHorizontalPage, 7);
        viewsWithIds.put(R.id.tv_background_theme, 8);
        viewsWithIds.put(R.id.radioGroupTheme, 9);
        viewsWithIds.put(R.id.rbThemeKraft, 10);
        viewsWithIds.put(R.id.rbThemeWhite, 11);
        viewsWithIds.put(R.id.rbThemeGreen, 12);
        viewsWithIds.put(R.id.rbThemePink, 13);
        viewsWithIds.put(R.id.rbThemeBlack, 14);
        viewsWithIds.put(R.id.tv_words_space, 15);
        viewsWithIds.put(R.id.rgSpace, 16);
        viewsWithIds.put(R.id.rbSpaceSmall, 17);
        viewsWithIds.put(R.id.rbSpaceNormal, 18);
        viewsWithIds.put(R.id.rbSpaceBig, 19);
        viewsWithIds.put(R.id.tv_font_size, 20);
        viewsWithIds.put(R.id.fontSizeMinus, 21);
        viewsWithIds.put(R.id.ivFontSizeMinus, 22);
        viewsWithIds.put(R.id.font_text_size, 23);
        viewsWithIds.put(R.id.fontSizePlus, 24);
        viewsWithIds.put(R.id.ivFontSizePlus, 25);
        viewsWithIds.put(R.id.tv_screen_size, 26);
        viewsWithIds.put(R.id.seekBarLightness, 27);
        viewsWithIds.put(R.id.v_read_setting_bottom, 28);
    }

    public ReadSettingsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // The size 29 must exceed the highest slot used, 28 for v_read_setting_bottom.
        Object[] views = mapBindings(bindingComponent, view, 29, includes, viewsWithIds);
        this.rbBookPage = (AppCompatRadioButton) views[5];
        this.settingBackground = (View) views[28];
        this.tvThemeLabel = (TextView) views[8];
        this.rbHorizontalPage = (AppCompatRadioButton) views[7];
        this.seekBarBrightness = (SeekBar) views[27];
        this.tvPageModeLabel = (TextView) views[2];
        this.tvFontLabel = (TextView) views[20];
        this.ivFontDecrease = (ImageView) views[22];
        this.ivFontIncrease = (ImageView) views[25];
        this.tvFontSize = (TextView) views[23];
        this.rbNullPage = (AppCompatRadioButton) views[4];
        // Slot 0 is the root; its layout marker tag is cleared, while the id-mapped views are left
        // as they are.
        this.settingPanel = (LinearLayout) views[0];
        this.settingPanel.setTag(null);
        this.fontDecrease = (RelativeLayout) views[21];
        this.fontIncrease = (RelativeLayout) views[24];
        // The view under noneCoverCompat (slot 1) is cast to SwitchCompat, so that layout view
        // must be a SwitchCompat.
        this.cbAutoCreate = (SwitchCompat) views[1];
        this.rgTheme = (RadioGroup) views[9];
        this.rbSpaceBig = (AppCompatRadioButton) views[19];
        this.rbSpaceNormal = (AppCompatRadioButton) views[18];
        this.rbSpaceSmall = (AppCompatRadioButton) views[17];
        this.rbThemeBlack = (AppCompatRadioButton) views[14];
        this.rbThemeGreen = (AppCompatRadioButton) views[12];
        this.rbThemeKraft = (AppCompatRadioButton) views[10];
        this.rbThemePink = (AppCompatRadioButton) views[13];
        this.rbThemeWhite = (AppCompatRadioButton) views[11];
        this.rbVerticalPage = (AppCompatRadioButton) views[6];
        // The radio groups sit at slots 3, 9 and 16, each directly before the buttons mapped after
        // it: 4 to 7, 10 to 14 and 17 to 19.
        this.rgPageMode = (RadioGroup) views[3];
        this.rgLineSpace = (RadioGroup) views[16];
        this.tvBrightnessLabel = (TextView) views[26];
        this.tvLineSpaceLabel = (TextView) views[15];
        setRootTag(view);
        invalidateAll();
    }


    /**
     * Final fields declared after the constructor are still assigned there, and the compiler
     * requires each to be set exactly once in it.
     */
    @NonNull
    public final RelativeLayout fontDecrease;
    @NonNull
    public final RelativeLayout fontIncrease;
    @NonNull
    public final SwitchCompat cbAutoCreate;
    @NonNull
    public final RadioGroup rgPageMode;
    @NonNull
    public final TextView tvBrightnessLabel;
    @NonNull
    public final RadioGroup rgLineSpace;
    @NonNull
    public final RadioGroup rgTheme;
    @NonNull
    public final TextView tvLineSpaceLabel;


    public void invalidateAll() {
        synchronized (this) {
            // No local fields, so bit 0 (value 1) is the invalidate-all flag.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return dirtyFlags != 0;
        }
    }

    /**
     * Zeroes the flags under the lock; with no bindings to apply, this only clears the pending
     * state.
     */
    @Override
    protected void executeBindings() {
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

    /**
     * Returns false for any change, so nothing observed here ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
