package com.selnovik.aiyou.forum;

import android.graphics.Bitmap;

import com.selnovik.aiyou.util.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The folder of the pictures prepared for upload with a reply, one "name.JPEG" each.
 */
public class PhotoStore {

    public static final String savePath = StoragePaths.BASE_DIR + "post/";

    public static void saveBitmap(Bitmap bitmap, String name) throws IOException {
        new File(savePath).mkdirs();
        FileOutputStream out = new FileOutputStream(savePath + name + ".JPEG");
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** Deletes the prepared pictures. */
    public static void clearImages() {
        File[] files = new File(savePath).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Deletes the folder, once it is empty. */
    public static void clearFolder() {
        new File(savePath).delete();
    }
}
