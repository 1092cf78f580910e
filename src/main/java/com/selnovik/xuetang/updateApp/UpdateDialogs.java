/*
 * Builds and shows the update dialogs that UpdateChecker chooses between. Both methods fill an
 * UpdateDialogBuilder the same way from the version record (name as title, des as message,
 * updateType deciding close-button visibility, fixed text sizes) and wire each button to its
 * UpdateDialogAction, handing over the builder. They differ only in that the forced dialog is made
 * non-cancelable.
 */
package com.selnovik.xuetang.updateApp;

import android.content.Context;
import android.content.DialogInterface;

import com.selnovik.xuetang.start.LastVersion;
import com.selnovik.xuetang.view.UpdateDialogBuilder;

/**
 * 更新dialog
 */

public class UpdateDialogs {

    /**
     * 强制更新
     *
     * @param context   上下文
     * @param newApp    最新版本的信息
     * @param closeText 关闭按钮
     * @param updateText 更新按钮
     * @param updateAction 更新按钮点击事件
     * @param closeAction 关闭按钮点击事件
     */
    public static void showForcedUpdate(final Context context, final LastVersion newApp,
                                        final String closeText, final UpdateDialogAction closeAction,
                                        final String updateText, final UpdateDialogAction updateAction) {
        // newApp must be non-null; its fields are read directly.
        final UpdateDialogBuilder builder = new UpdateDialogBuilder(context);
        builder.setTitleText(newApp.name);
        builder.setMessageText(newApp.des);
        // Close-button visibility follows updateType, not which of the two methods is called.
        builder.setCloseVisibility(newApp.updateType);
        builder.setTitleSize(18);
        builder.setMessageSize(14);
        // The listener captures builder, so the action receives the same dialog it was clicked
        // from; a null action makes the button do nothing here.
        builder.setCloseButton(closeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (closeAction != null) {
                    closeAction.onAction(builder);
                }
            }
        });
        builder.setUpdateButton(updateText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (updateAction != null) {
                    updateAction.onAction(builder);
                }
            }
        });
        // Back press and outside taps cannot dismiss the forced dialog; the optional one keeps the
        // builder's default.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 可选更新
     *
     * @param context   上下文
     * @param newApp    最新版本的信息
     * @param closeText 关闭按钮
     * @param updateText 更新按钮
     * @param updateAction 更新按钮点击事件
     * @param closeAction 关闭按钮点击事件
     */
    public static void showOptionalUpdate(final Context context, final LastVersion newApp,
                                          final String closeText, final UpdateDialogAction closeAction,
                                          final String updateText, final UpdateDialogAction updateAction) {
        // Same setup as showForcedUpdate; newApp must be non-null.
        final UpdateDialogBuilder builder = new UpdateDialogBuilder(context);
        builder.setTitleText(newApp.name);
        builder.setMessageText(newApp.des);
        builder.setCloseVisibility(newApp.updateType);
        builder.setTitleSize(18);
        builder.setMessageSize(14);
        builder.setCloseButton(closeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (closeAction != null) {
                    closeAction.onAction(builder);
                }
            }
        });
        builder.setUpdateButton(updateText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // A null updateAction is skipped, as in the forced dialog.
                if (updateAction != null) {
                    updateAction.onAction(builder);
                }
            }
        });
        builder.show();
    }
}
