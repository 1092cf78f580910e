package com.selnovik.xuetang.read;

import android.content.DialogInterface;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless listener forwarding each click to the static ReadActivity.onCloseClick; one instance
 * is shared by every caller.
 */
final class ReadDialogConfirmListener implements DialogInterface.OnClickListener{
    private static final ReadDialogConfirmListener INSTANCE;

    private ReadDialogConfirmListener(){}

    @Override
    @LambdaForm$Hidden
    public void onClick(DialogInterface dialogInterface, int i) {
        ReadActivity.onCloseClick(dialogInterface, i);
    }

    public static DialogInterface.OnClickListener getInstance(){
        return INSTANCE;
    }

    static{INSTANCE = new ReadDialogConfirmListener();}
}
