package com.selnovik.xuetang.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Rounded backgrounds for tags and badges, and the file path of a picked image.
 */
public class DrawableUtil {

    /**
     * A rounded rectangle filled with fillColor, with a 1px strokeColor border and corners of
     * radius px.
     */
    public static GradientDrawable createRoundDrawable(int fillColor, int strokeColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(1, strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static GradientDrawable createRoundedDrawable(int fillColor, int strokeColor, int radius) {
        return createRoundDrawable(fillColor, strokeColor, radius);
    }

    public static GradientDrawable createRoundRectDrawable(int fillColor, int strokeColor, int radius) {
        return createRoundDrawable(fillColor, strokeColor, radius);
    }

    public static GradientDrawable createDrawable(int fillColor, int strokeColor, int radius) {
        return createRoundDrawable(fillColor, strokeColor, radius);
    }

    /**
     * The file path behind uri: a file uri gives its own path, a content uri the image's DATA
     * column; null when neither is known.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }
}
