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
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final AppCompatRadioButton bookPageRadio;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextView backgroundThemeLabel;
    @NonNull
    public final AppCompatRadioButton horizontalPageRadio;
    @NonNull
    public final SeekBar lightnessSeekBar;
    @NonNull
    public final TextView flipModelLabel;
    @NonNull
    public final TextView fontSizeLabel;
    @NonNull
    public final ImageView fontSizeMinusIcon;
    @NonNull
    public final ImageView fontSizePlusIcon;
    @NonNull
    public final TextView fontTextSize;
    private long dirtyFlags = -1;
    @NonNull
    public final AppCompatRadioButton nullPageRadio;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatRadioButton spaceBigRadio;
    @NonNull
    public final AppCompatRadioButton spaceNormalRadio;
    @NonNull
    public final AppCompatRadioButton spaceSmallRadio;
    @NonNull
    public final AppCompatRadioButton themeBlackRadio;
    @NonNull
    public final AppCompatRadioButton themeGreenRadio;
    @NonNull
    public final AppCompatRadioButton themeKraftRadio;
    @NonNull
    public final AppCompatRadioButton themePinkRadio;
    @NonNull
    public final AppCompatRadioButton themeWhiteRadio;
    @NonNull
    public final AppCompatRadioButton verticalPageRadio;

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
        Object[] views = mapBindings(bindingComponent, view, 29, includes, viewsWithIds);
        this.bookPageRadio = (AppCompatRadioButton) views[5];
        this.bottomDivider = (View) views[28];
        this.backgroundThemeLabel = (TextView) views[8];
        this.horizontalPageRadio = (AppCompatRadioButton) views[7];
        this.lightnessSeekBar = (SeekBar) views[27];
        this.flipModelLabel = (TextView) views[2];
        this.fontSizeLabel = (TextView) views[20];
        this.fontSizeMinusIcon = (ImageView) views[22];
        this.fontSizePlusIcon = (ImageView) views[25];
        this.fontTextSize = (TextView) views[23];
        this.nullPageRadio = (AppCompatRadioButton) views[4];
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.fontSizeMinusLayout = (RelativeLayout) views[21];
        this.fontSizePlusLayout = (RelativeLayout) views[24];
        this.noneCoverSwitch = (SwitchCompat) views[1];
        this.themeRadioGroup = (RadioGroup) views[9];
        this.spaceBigRadio = (AppCompatRadioButton) views[19];
        this.spaceNormalRadio = (AppCompatRadioButton) views[18];
        this.spaceSmallRadio = (AppCompatRadioButton) views[17];
        this.themeBlackRadio = (AppCompatRadioButton) views[14];
        this.themeGreenRadio = (AppCompatRadioButton) views[12];
        this.themeKraftRadio = (AppCompatRadioButton) views[10];
        this.themePinkRadio = (AppCompatRadioButton) views[13];
        this.themeWhiteRadio = (AppCompatRadioButton) views[11];
        this.verticalPageRadio = (AppCompatRadioButton) views[6];
        this.pageModeRadioGroup = (RadioGroup) views[3];
        this.spaceRadioGroup = (RadioGroup) views[16];
        this.screenSizeLabel = (TextView) views[26];
        this.wordsSpaceLabel = (TextView) views[15];
        setRootTag(view);
        invalidateAll();
    }


    @NonNull
    public final RelativeLayout fontSizeMinusLayout;
    @NonNull
    public final RelativeLayout fontSizePlusLayout;
    @NonNull
    public final SwitchCompat noneCoverSwitch;
    @NonNull
    public final RadioGroup pageModeRadioGroup;
    @NonNull
    public final TextView screenSizeLabel;
    @NonNull
    public final RadioGroup spaceRadioGroup;
    @NonNull
    public final RadioGroup themeRadioGroup;
    @NonNull
    public final TextView wordsSpaceLabel;


    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
