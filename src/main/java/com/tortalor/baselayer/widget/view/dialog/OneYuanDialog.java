package com.tortalor.baselayer.widget.view.dialog;

import android.content.Context;

import com.tortalor.baselayer.widget.dialog.AlertDialogBuilder;

/**
 * Shown on the withdraw records after a one-yuan withdrawal was requested.
 */
public class OneYuanDialog extends AlertDialogBuilder {

    public OneYuanDialog(Context context) {
        super(context);
        setTitle("提现申请已提交");
        setMessage("1元提现将在审核后到账，可在提现记录中查看进度");
        setPositiveButton("知道了", null);
    }
}
