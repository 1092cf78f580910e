/*
 * Overrides or restores the brightness of one activity's window by editing its layout attributes
 * and writing them back; the system-wide setting is not touched.
 */
package com.tortalor.baselayer.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 亮度相关工具类
 */
public class BrightnessUtils {

    private static BrightnessUtils instance;

    private BrightnessUtils() {
    }

    public static BrightnessUtils getInstance() {
        synchronized (BrightnessUtils.class) {
            if (null == instance) {
                instance = new BrightnessUtils();
            }
        }
        return instance;
    }

    /**
     * 重置为系统亮度
     */
    public void resetBrightness(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE removes the window's override, so the system brightness applies
        // again.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 设置亮度
     *
     * @param brightness 0-255
     */
    public void setBrightness(Activity activity, final int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Maps the 0–255 scale onto the window's 0–1 range: 128 gives about 0.502 and 255 gives
        // 1.0, while zero or any negative value gives 0. Values above 255 are not clamped.
        lp.screenBrightness = brightness <= 0 ? 0 : (float) brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }

}
