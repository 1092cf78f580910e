/*
 * Decides how to react to the latest-version record from the server and shows the matching dialog.
 * checkUpdate asks getUpdateLevel for a level, which relies on hasNewVersion to compare version
 * codes: level 3 opens a forced-update dialog, level 2 an optional one, and level 1 only tells the
 * user they are current, and only on the about screen. Choosing update opens a ProgressUpdatePopup
 * with the download URL, anchored to the given view.
 */
package com.selnovik.xuetang.updateApp;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.selnovik.xuetang.about.AboutActivity;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.start.LastVersion;
import com.selnovik.xuetang.view.UpdateDialogBuilder;
import com.selnovik.xuetang.view.popup.ProgressUpdatePopup;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

public class UpdateChecker {

    private static UpdateChecker instance = null;

    private UpdateChecker() {
    }

    /**
     * Lazily creates the single instance; the lock is taken on every call, so only one instance is
     * ever built across threads.
     */
    public static UpdateChecker getInstance() {
        synchronized (UpdateChecker.class) {
            if (null == instance) {
                instance = new UpdateChecker();
            }
        }
        return instance;
    }

    /** 检查更新
     * @param newApp app版本信息
     * @param context 上下文
     * @param view 该视图的目的是获取popup的父控件，因为每个Activity的父控件都是不同的，所以此处必须传入
     */
    public void checkUpdate(final LastVersion newApp, final Context context, final View view) {
        int type = getUpdateLevel(newApp);
        if (type == 3) {
            UpdateDialogs.showForcedUpdate(context, newApp, "稍后更新", new UpdateDialogAction() {
                @Override
                public void onAction(UpdateDialogBuilder dialog) {

                }
            }, "立即更新", new UpdateDialogAction() {
                @Override
                public void onAction(UpdateDialogBuilder dialog) {
                    // Calls show on the dialog builder once more before opening the popup; the
                    // optional branch does not.
                    dialog.show();
                    ProgressUpdatePopup progressUpdatePopup = new ProgressUpdatePopup(context, newApp.downloadUrl);
                    progressUpdatePopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                }
            });
        } else if (type == 2) {
            UpdateDialogs.showOptionalUpdate(context, newApp, "稍后更新", new UpdateDialogAction() {
                @Override
                public void onAction(UpdateDialogBuilder dialog) {

                }
            }, "立即更新", new UpdateDialogAction() {
                @Override
                public void onAction(UpdateDialogBuilder dialog) {
                    ProgressUpdatePopup progressUpdatePopup = new ProgressUpdatePopup(context, newApp.downloadUrl);
                    progressUpdatePopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                }
            });
        } else {
            // Level 1 is silent everywhere except the about screen.
            if (context instanceof AboutActivity) {
                MessageDialog dialog = new MessageDialog(context);
                dialog.setMessage("已经是最新版本了").show();
            }
        }
    }

    /**根据接口返回数据判断版本升级类型
     * @param newApp app版本信息
     * @return 返回版本升级类型
     */
    private int getUpdateLevel(LastVersion newApp) {
        // Level 1 means no newer version; a newer one is forced (3) only for updateType 2, and any
        // other updateType gives optional (2).
        if (hasNewVersion(newApp)) {

            if (newApp != null) {
                if (newApp.updateType == 2) {
                    return 3;
                } else if (newApp.updateType == 1) {
                    return 2;
                } else {
                    return 2;
                }
            } else {
                return 2;
            }
        } else {
            return 1;
        }
    }

    /**判断版本信息是否具有新版本
     * @param newApp app版本信息
     * @return 有返回true，否则返回false
     */
    private boolean hasNewVersion(LastVersion newApp) {
        if (newApp != null) {
            if (!TextUtils.isEmpty(newApp.currentVersion)) {
                // Newer means the server code is strictly greater than the installed versionCode;
                // e.g. installed 12 and " 13 " trims to 13, so true. A non-numeric value throws
                // NumberFormatException out of checkUpdate.
                return AppVersionUtils.getInstance().getVersionCode(BaseApplication.getContext()) < Integer.parseInt(newApp.currentVersion.trim());
            }
        }
        return false;
    }


}
