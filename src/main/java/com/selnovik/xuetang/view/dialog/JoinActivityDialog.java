/*
 * Shows a promotional image that the user can tap to join, plus a separate close button.
 * Construction stores the image URL and the tap listener. onCreate, run on the first show, sets
 * the layout, loads the image with Glide and wires both taps.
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

public class JoinActivityDialog extends Dialog {

    private View.OnClickListener joinListener;
    private Context context;
    private String imageUrl;

    public JoinActivityDialog(@NonNull Context context, String imageUrl, View.OnClickListener joinListener) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        this.imageUrl = imageUrl;
        this.joinListener = joinListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelable off, neither back nor an outside touch closes the dialog, so iv_close is
        // the only way out in this class.
        setCancelable(false);
        setContentView(R.layout.dialog_join_act);
        ImageView iv_join = (ImageView) findViewById(R.id.iv_join);
        // Glide shows bg_dialog_act when loading fails, and DiskCacheStrategy.ALL keeps the loaded
        // image in the disk cache for later shows.
        Glide.with(context).load(imageUrl).error(R.drawable.bg_dialog_act).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_join);
        // Tapping the image calls joinListener but does not dismiss the dialog here.
        iv_join.setOnClickListener(joinListener);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
