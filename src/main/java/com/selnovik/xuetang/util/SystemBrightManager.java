/*
 * Reads the system brightness setting for an activity, and gives 255, the top of the range, when
 * the setting is absent.
 */
package com.selnovik.xuetang.util;

import android.app.Activity;
import android.provider.Settings;

/**
 * The system's screen brightness (0 to 255).
 */
public class SystemBrightManager {

	public static int getBrightness(Activity activity) {
		try {
			return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			return 255;
		}
	}
}
