/*
 * Callback for a button of an update dialog, given that dialog's builder.
 */
package com.selnovik.xuetang.updateApp;

import com.selnovik.xuetang.view.UpdateDialogBuilder;

public interface UpdateDialogAction {
    /**
     * action
     * @param dialogBuilder dialog
     */
    void onAction(UpdateDialogBuilder dialogBuilder);
}
