/*
 * A single shared dialog click listener that forwards the dialog and the clicked button index to
 * the static ReadActivity.onDismissClick.
 */
package com.selnovik.xuetang.read;

import android.content.DialogInterface;


final class ReadDialogCancelListener implements DialogInterface.OnClickListener{
    private static final ReadDialogCancelListener INSTANCE;

    private ReadDialogCancelListener(){}

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ReadActivity.onDismissClick(dialogInterface, i);
    }

    /**
     * Returns the one instance made in the static block; it holds no state, so sharing it is
     * harmless.
     */
    public static DialogInterface.OnClickListener getInstance(){
        return INSTANCE;
    }

    static{INSTANCE = new ReadDialogCancelListener();}
}
