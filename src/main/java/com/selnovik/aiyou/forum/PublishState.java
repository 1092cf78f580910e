package com.selnovik.aiyou.forum;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for the reply being written: their paths, and the thumbnails loaded so far.
 */
public class PublishState {

    public static List<Bitmap> bitmaps = new ArrayList<>();
    public static List<String> imagePaths = new ArrayList<>();
    /** How many of imagePaths have a thumbnail in bitmaps. */
    public static int loadedCount = 0;

    /** The picture scaled down to at most 1000 px a side. */
    public static Bitmap loadBitmap(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int scale = 1;
        while (options.outWidth / scale > 1000 || options.outHeight / scale > 1000) {
            scale *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        return bitmap;
    }
}
