package com.tortalor.baselayer.update;

import android.content.Context;

import com.tortalor.baselayer.config.AppSettings;

import java.io.File;

/**
 * Installs the update package that UpdateManager downloaded for a version.
 */
public class ApkInstaller {

    static File apkFile(String version) {
        return new File(AppSettings.getInstance().getDownloadDir(), version + ".apk");
    }

    public static void install(Context context, String version) {
        com.tortalor.baselayer.utils.ApkInstaller.getInstance().install(apkFile(version), context);
    }
}
