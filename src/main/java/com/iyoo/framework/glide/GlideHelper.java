package com.iyoo.framework.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideHelper {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Shows placeholder while loading and error when the image can't be had.
     */
    public static void loadImage(Context context, int placeholder, int error, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    /**
     * As loadImage, without the fade-in.
     */
    public static void loadImageWithOptions(Context context, int placeholder, int error, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).dontAnimate().into(imageView);
    }
}
