/*
 * Creates full-screen mask dialogs through a lazily built singleton; each call returns a new
 * Dialog styled Mask_Dialog_Fullscreen, with the given view set as its content unless that view is
 * null.
 */
package com.tortalor.baselayer.mask;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.tortalor.baselayer.R;

/**
 * 蒙版Dialog工厂.
 */

public class MaskDialogFactory {

    private MaskDialogFactory() {
    }

    private static MaskDialogFactory instance;

    public static MaskDialogFactory getInstance() {
        // The class lock makes concurrent first calls share one instance.
        synchronized (MaskDialogFactory.class) {
            if (instance == null) instance = new MaskDialogFactory();
        }
        return instance;
    }

    public Dialog createDialog(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.Mask_Dialog_Fullscreen);
        if (view != null){
            dialog.setContentView(view);
        }
        return dialog;
    }
}
