package com.selnovik.aiyou.util;

import com.selnovik.xuetang.util.Config;

/**
 * The app's folders on external storage (the same "aiyou" folder as Config).
 */
public class StoragePaths {
    public static final String BASE_DIR = Config.PATH;
    public static final String DOWNLOAD_DIR = Config.PATH;
    /** Book covers, one "bookId.jpg" each. */
    public static final String IMAGE_DIR = Config.PATH_PIC;
    public static final String coverDir = Config.PATH_PIC;
    /** Pictures the user picks or crops. */
    public static final String dir = Config.PATH_HEAD;
    /** Cached replies and chapters (CacheManager); the settings screen clears it. */
    public static final String CACHE_PATH = Config.PATH + "cache/";
}
