/*
 * Lazily created stateless singleton: request hands the permissions to AndPermission and passes
 * its granted and denied lists on to the PermissionCallback methods, while hasPermissions and
 * canInstallPackages ask the system directly without prompting.
 */
package com.tortalor.baselayer.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * Runtime permissions through AndPermission: the callback hears which permissions were granted or
 * denied.
 */
public class PermissionRequester {

    public interface PermissionCallback {
        void onGranted(List<String> permissions);

        void onDenied(List<String> permissions);
    }

    private static PermissionRequester instance;

    private PermissionRequester() {
    }

    public static PermissionRequester getInstance() {
        synchronized (PermissionRequester.class) {
            if (instance == null) instance = new PermissionRequester();
        }
        return instance;
    }

    public void request(Context context, PermissionCallback callback, String... permissions) {
        // Nothing is returned here; the caller learns the outcome only through the callback.
        AndPermission.with(context).runtime().permission(permissions)
                .onGranted(callback::onGranted)
                .onDenied(callback::onDenied)
                .start();
    }

    public boolean hasPermissions(Context context, String... permissions) {
        // Stops at the first permission not granted; with no permissions passed the loop does not
        // run and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * Whether this app may install packages (always on systems before Android 8).
     */
    public boolean canInstallPackages(Context context) {
        // The version test must come first because canRequestPackageInstalls exists only from
        // Android 8; the short-circuit keeps older systems from calling it.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }
}
