/*
 * One stateless listener, shared by every dialog it is given to, that forwards clicks to the
 * static ReadActivity.onDialogClick.
 */
package com.selnovik.xuetang.read;

import android.content.DialogInterface;

final class ReadActivityStaticDialogListener implements DialogInterface.OnClickListener {
    /**
     * Created once when the class loads; it holds no activity, so reusing it across dialogs keeps
     * no screen alive.
     */
    private static final ReadActivityStaticDialogListener INSTANCE = new ReadActivityStaticDialogListener();

    private ReadActivityStaticDialogListener() {}

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ReadActivity.onDialogClick(dialogInterface, i);
    }
}
