// Stand-in for xUtils 2's BitmapUtils (library not served): loads images through Glide 3.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashSet;
import java.util.Set;

public class BitmapUtils {

    private final Context context;
    private int loadingImage;
    private final Set<String> cleared = new HashSet<>();

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public void display(ImageView view, String uri) {
        DrawableTypeRequest<String> request = Glide.with(context).load(uri);
        if (loadingImage != 0) {
            request.placeholder(loadingImage);
        }
        if (cleared.remove(uri)) {
            request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        request.into(view);
    }

    /** The next display of uri fetches it again instead of taking it from the caches. */
    public void clearCache(String uri) {
        cleared.add(uri);
    }
}
