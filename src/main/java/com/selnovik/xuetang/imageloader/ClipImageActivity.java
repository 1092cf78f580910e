/*
 * Lets the user crop the image whose Uri arrives as the intent data. onCreate builds, in code, a
 * ClipViewLayout above a cancel/confirm bar. confirm() takes clipView.clip(), writes it as a JPEG
 * at quality 90 into the cache directory and returns its file Uri with RESULT_OK. Cancelling, an
 * empty clip and a failed write all finish without setting a result.
 */
package com.selnovik.xuetang.imageloader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the image given as the intent's data to a square; the result's data is the Uri of the
 * cropped JPEG in the cache directory.
 */
public class ClipImageActivity extends Activity {
    private ClipViewLayout clipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        clipView = new ClipViewLayout(this);
        // Height 0 with weight 1 gives the crop view all the height that the button bar leaves
        // over.
        root.addView(clipView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> finish());
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> confirm());
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Loaded after setContentView. The frame is still empty here, so the image is fitted
        // later, when onSizeChanged first runs.
        clipView.setImageSrc(getIntent().getData());
    }

    private void confirm() {
        Bitmap clipped = clipView.clip();
        if (clipped == null) {
            finish();
            return;
        }
        // The timestamp in the name gives each crop its own file.
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
