package com.tortalor.baselayer.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.tortalor.baselayer.base.LastVersion;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.utils.FileDownloader;
import com.tortalor.baselayer.utils.PermissionRequester;
import com.tortalor.baselayer.widget.dialog.AlertDialogBuilder;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.io.File;

/**
 * Offers a newer version: updateType 2 forces it (no "later"), other types make it optional. The
 * package is downloaded into the download folder and installed; when the app may not install
 * packages yet, the system page for that opens with request code 100 and the screen installs on
 * its return (ApkInstaller.install).
 */
public class UpdateManager {

    public static final int REQUEST_INSTALL_PERMISSION = 100;

    private static UpdateManager instance;

    protected UpdateManager() {
    }

    public static UpdateManager getInstance() {
        synchronized (UpdateManager.class) {
            if (instance == null) instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * anchor is the screen's root view; showLatest reports "already latest" when there is nothing
     * newer.
     */
    public void showUpdate(LastVersion version, Activity activity, View anchor, boolean showLatest) {
        if (!hasNewVersion(version, activity)) {
            if (showLatest) new MessageDialog(activity).setMessage("已经是最新版本了").show();
            return;
        }
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity)
                .setTitle("发现新版本 " + (version.name == null ? "" : version.name))
                .setMessage(version.des == null ? "" : version.des)
                .setCancelable(version.updateType != 2);
        if (version.updateType != 2) dialog.setNegativeButton("稍后更新", null);
        dialog.setPositiveButton("立即更新", (d, which) -> download(version, activity)).show();
    }

    private boolean hasNewVersion(LastVersion version, Activity activity) {
        if (version == null || TextUtils.isEmpty(version.currentVersion)) return false;
        return AppVersionUtils.getInstance().getVersionCode(activity) < Integer.parseInt(version.currentVersion.trim());
    }

    private void download(LastVersion version, Activity activity) {
        File apk = ApkInstaller.apkFile(version.currentVersion);
        FileDownloader.getInstance().download(version.downloadUrl, apk.getParent(), apk.getName(),
                new FileDownloader.DownloadCallback() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (PermissionRequester.getInstance().canInstallPackages(activity)) {
                            ApkInstaller.install(activity, version.currentVersion);
                        } else {
                            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                    Uri.parse("package:" + activity.getPackageName())), REQUEST_INSTALL_PERMISSION);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        new MessageDialog(activity).setMessage("下载失败").show();
                    }
                });
    }
}
