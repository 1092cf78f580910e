/*
 * Shows onboarding masks in a dialog until the user dismisses them, tracked by a boolean
 * SharedPreferences flag whose key ends in a version code. The two public try methods show a mask
 * only when that trailing version equals the app's version code and the flag is not yet true. A
 * single mask closes on one tap of its view. A step mask swaps the dialog content to the next view
 * on each tap, and on the last view it closes. Both paths record the flag when the mask closes.
 * The dialog and currentStep fields are shared by both paths and overwritten on each show.
 */
package com.tortalor.baselayer.mask;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.SharedPreferencesUtils;
import com.tortalor.baselayer.utils.StringUtils2;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 蒙版管理者.
 */

public class MaskManager {

    private MaskManager() {
    }

    private static MaskManager instance;
    private Dialog dialog;

    public static MaskManager getInstance() {
        synchronized (MaskManager.class) {
            if (instance == null) instance = new MaskManager();
        }
        return instance;
    }

    /**
     * 显示蒙版Dialog.
     *
     * @param context     上下文
     * @param viewContent 蒙层内容View
     * @param spKey       蒙版SharedPreference键
     */
    private void showMask(final Context context, final View viewContent, final String spKey) {
        // The field is replaced here, so the listener below dismisses whichever dialog was created
        // most recently.
        dialog = MaskDialogFactory.getInstance().createDialog(context, viewContent);
        viewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is marked only when the user taps the mask, not when it is shown, so a
                // mask that is never tapped can appear again.
                markMaskShown(context, spKey);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * 显示分步蒙版Dialog.
     * <p>
     * 支持多张蒙版切换展示.
     * <p>
     * 蒙版点击按钮按照传入List集合先后顺序逐一显示
     * <p>
     * 传入List集合中View第一个元素为蒙版展示View,紧随其后为其它元素View.
     * 按照第一个,第二个,第三个...这样的顺序逐一显示
     *
     * @param context
     * @param views       蒙层内容View集合
     * @param spKey       蒙版SharedPreference键
     */
    private void showStepMask(final Context context, final List<View> views, final String spKey) {
        // The first view becomes the initial content, so views must hold at least one element.
        dialog = MaskDialogFactory.getInstance().createDialog(context, views.get(0));
        currentStep = 1;
        if (currentStep == 1) {
            views.get(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNextStep(context, views, spKey);
                }
            });
        }
        dialog.show();
    }

    /**
     * Counts the views shown so far, starting at 1. It is reset when a step mask is shown and
     * after the last step.
     */
    private int currentStep = 1;

    /**
     * Trace with three views: showing sets step 1 with views[0]; the first tap shows views[1] and
     * sets step 2; the second shows views[2] and sets step 3; the third tap finds step equal to
     * size 3, so it marks, dismisses and resets.
     */
    private void showNextStep(Context context, List<View> views, String spKey) {
        if (currentStep == views.size()) {
            markMaskShown(context, spKey);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            currentStep = 1;
        } else {
            // Because steps count from 1 and the list is zero-based, currentStep is also the index
            // of the next view.
            dialog.setContentView(views.get(currentStep));
            // Only the first view got a listener in showStepMask, so each newly shown view gets
            // its own here.
            bindNextStepClick(context, views.get(currentStep), views, spKey);
            currentStep++;
        }
    }

    private void bindNextStepClick(final Context context, View view, final List<View> views, final String spKey) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextStep(context, views, spKey);
            }
        });
    }

    /**
     * 标记该spkey对应的蒙版已经显示过.
     *
     * @param context app上下文
     * @param spKey   蒙版SharedPreference键
     */
    private void markMaskShown(Context context, String spKey) {
        // The try methods read this flag with a default of false.
        SharedPreferencesUtils.getInstance().put(context, spKey, true);
    }

    /**
     * 尝试展示单张蒙版.
     *
     * @param context
     * @param spKey       蒙版SharedPreference键
     * @param viewContent 蒙层内容View
     */
    public void tryShowMask(Context context, String spKey, View viewContent) {
        String maskVersion = null;
        // Takes the last three characters, e.g. "guide_102" gives "102"; a key of three or fewer
        // characters leaves the version null and returns.
        if (!TextUtils.isEmpty(spKey) && spKey.length() > 3)
            maskVersion = spKey.substring(spKey.length() - 3, spKey.length());
        boolean isVersionValid = !StringUtils2.getInstance().isEmpty(maskVersion);
        if (!isVersionValid) return;
        int appVersion = AppVersionUtils.getInstance().getVersionCode(context);
        if (appVersion != Integer.parseInt(maskVersion)) return;
        LogUtils.getInstance().debug("mask", "显示蒙版--1.版本号校验 ok " + maskVersion);
        // A key that was never stored reads as false, so the mask shows.
        boolean isMaskShowed = (boolean) SharedPreferencesUtils.getInstance().get(context, spKey, false);
        if (!isMaskShowed) {
            LogUtils.getInstance().debug("mask", "显示蒙版--2.未显示过蒙版 ok  ****可以显示啦****");
            showMask(context, viewContent, spKey);
        }
    }

    /**
     * 尝试分步展示蒙版.
     *
     * @param context
     * @param spKey  蒙版SharedPreference键
     * @param views  蒙版Dialog 要显示的View List集合
     */
    public void tryShowStepMasks(Context context, String spKey, List<View> views) {
        String maskVersion = null;
        if (!TextUtils.isEmpty(spKey) && spKey.length() > 3)
            maskVersion = extractVersionCode(spKey);
        int appVersion = AppVersionUtils.getInstance().getVersionCode(context);
        // Compared as strings, so a version with leading zeros such as "0102" never matches 102.
        if (!TextUtils.isEmpty(maskVersion) && maskVersion.equals(appVersion + "")) {
            boolean isMaskShowed = (boolean) SharedPreferencesUtils.getInstance().get(context, spKey, false);
            if (!isMaskShowed) showStepMask(context, views, spKey);
        }
    }

    /**
     * 从spKey字符串末尾提取至少三位的版本号.
     *
     * @param spKey  蒙版SharedPreference键
     * @return
     */
    private String extractVersionCode(String spKey) {
        if (StringUtils2.getInstance().isEmpty(spKey)) return "";
        // Candidate runs are three or more consecutive digits.
        Pattern p = Pattern.compile("\\d{3,}");
        Matcher m = p.matcher(spKey);
        while (m.find()) {
            int length = m.group().length();
            // A run is returned only when its first occurrence in the key ends at the key's last
            // character; "tip_v205" gives "205", "tip205x" gives "".
            if (spKey.length() == spKey.indexOf(m.group()) + length) return m.group();
        }
        return "";
    }
}
