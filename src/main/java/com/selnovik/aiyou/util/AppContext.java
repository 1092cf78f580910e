package com.selnovik.aiyou.util;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.selnovik.aiyou.cache.CacheManager;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The running application's context for the screens, with the small helpers they share: a
 * fast-click guard, the Base64 form of a picked image and a string cache.
 */
public class AppContext {

    public static Context getContext() {
        return BaseApplication.getContext();
    }

    /** True when called again within half a second. */
    public static boolean isFastClick() {
        return Util.isFastDoubleClick();
    }

    /** The image's bytes in Base64, or null when it can't be read. */
    public static String encodeImage(Uri uri) {
        try {
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static String readCache(String key) {
        return CacheManager.getInstance(getContext()).get(key);
    }

    public static void writeCache(String value, String key) {
        CacheManager.getInstance(getContext()).put(key, value);
    }
}
