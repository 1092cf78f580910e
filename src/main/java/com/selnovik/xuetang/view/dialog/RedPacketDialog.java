/*
 * Shows a non-cancelable dialog whose receive image is loaded from a URL by Glide and wired to the
 * caller's click listener; the close image dismisses it.
 */
package com.selnovik.xuetang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnovik.xuetang.R;

/**
 * 接收红包对话框
 */
public class RedPacketDialog extends Dialog {
    private Context context;
    private String imageUrl;
    private View.OnClickListener clickListener;

    public RedPacketDialog(@NonNull Context context, String imageUrl,
                           View.OnClickListener clickListener) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        this.imageUrl = imageUrl;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses do not close it. The close image does, and the receive click leaves
        // dismissal to the caller's listener.
        setCancelable(false);
        setContentView(R.layout.dialog_receive_red_packet);

        ImageView ivReceive = (ImageView) findViewById(R.id.iv_receive);
        ivReceive.setOnClickListener(clickListener);

        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk,
        // so showing the same URL again avoids a new download.
        Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
              .into(ivReceive);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
