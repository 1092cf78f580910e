package com.selnovik.xuetang.upload;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names the OSS object of an uploaded image: the kind of image (1 avatar, 2 book cover, 3 and 6
 * web page images, 4 and 5 role images), the user and the upload time keep keys apart.
 */
public class ImagePathGen {
    private static final ImagePathGen instance = new ImagePathGen();

    public static ImagePathGen getInstance() {
        return instance;
    }

    public String generatePath(int kind, String userId) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return "images/" + kind + "/" + userId + "/" + day + "/" + System.nanoTime() + ".jpg";
    }
}
