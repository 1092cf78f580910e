package com.selnovik.aiyou.util;

import com.selnovik.xuetang.util.PathUtil;

/**
 * Values shared by the screens: the device id the main screen works out, and the address of the
 * version check (followed by the platform number).
 */
public class Constants {

    /** Set by the main screen at start; empty until then. */
    public static String deviceId = "";

    public static final String versionCheckUrl = PathUtil.GetVersion;
}
