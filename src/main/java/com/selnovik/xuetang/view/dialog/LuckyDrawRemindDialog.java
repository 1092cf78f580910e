/*
 * Shows a lucky-draw reminder dialog in MyDialogStyle that closes when its tv_know view is tapped.
 */
package com.selnovik.xuetang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.selnovik.xuetang.R;

/**
 * 幸运抽奖提醒对话框
 */
public class LuckyDrawRemindDialog extends Dialog {
    public LuckyDrawRemindDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remind_lucky_draw);

        // tv_know must exist in this layout; otherwise findViewById returns null and setting the
        // listener throws.
        findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LuckyDrawRemindDialog.this.dismiss();
            }
        });
    }
}
