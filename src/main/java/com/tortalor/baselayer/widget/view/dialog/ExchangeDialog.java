package com.tortalor.baselayer.widget.view.dialog;

import android.content.Context;
import android.view.View;

import com.tortalor.baselayer.widget.dialog.AlertDialogBuilder;

/**
 * Asks to confirm an exchange of coin for amount; confirm runs the given listener.
 */
public class ExchangeDialog extends AlertDialogBuilder {

    public ExchangeDialog(Context context, String amount, String coin, View.OnClickListener confirmListener) {
        super(context);
        setTitle("兑换");
        setMessage("确定用" + coin + "兑换" + amount + "吗？");
        setNegativeButton("取消", null);
        setPositiveButton("确定", (dialog, which) -> confirmListener.onClick(null));
    }
}
