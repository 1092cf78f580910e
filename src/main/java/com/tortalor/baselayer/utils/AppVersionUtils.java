package com.tortalor.baselayer.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Version, channel and store helpers read from the installed package.
 */
public class AppVersionUtils {

    private static AppVersionUtils instance;

    protected AppVersionUtils() {
    }

    public static AppVersionUtils getInstance() {
        synchronized (AppVersionUtils.class) {
            if (instance == null) instance = new AppVersionUtils();
        }
        return instance;
    }

    private PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * "" when the package cannot be read.
     */
    public String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * The channel is the UMENG_CHANNEL meta-data of the application, "" when it is not set.
     */
    public String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The server keys city statistics by channel, as the common request parameters do.
     */
    public String getCityCode(Context context) {
        return getChannel(context);
    }

    /**
     * Name of the app's folder under the storage root: the package name.
     */
    public String getAppDirName(Context context) {
        return context.getPackageName();
    }

    /**
     * Opens the store page of this app, where the user can update or rate it.
     */
    public void checkUpdate(Context context, String versionName, String marketPkg) {
        launchAppDetail(context, context.getPackageName(), marketPkg);
    }

    /**
     * Opens the store page of appPkg, in the store marketPkg when one is named.
     */
    public void launchAppDetail(Context context, String appPkg, String marketPkg) {
        if (TextUtils.isEmpty(appPkg)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) intent.setPackage(marketPkg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
