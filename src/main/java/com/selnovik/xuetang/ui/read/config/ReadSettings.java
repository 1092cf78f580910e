/*
 * Stores reader preferences in the default MMKV store. Global settings (page mode, brightness,
 * font size, line spacing, theme, last theme) use fixed keys. Per-book state (chapter position,
 * name, author, current pager, auto-create flag) uses keys built as the book id plus a suffix, so
 * each book keeps its own values. Each getter returns a fixed default when its key was never
 * written. Every read and write goes straight to MMKV, so the object caches nothing and the calls
 * need no order.
 */
package com.selnovik.xuetang.ui.read.config;

import com.iyoo.framework.constant.Global;
import com.iyoo.framework.utils.DensityUtils;
import com.tencent.mmkv.MMKV;

public class ReadSettings {

    private static ReadSettings instance;

    private ReadSettings() {
    }

    public static ReadSettings getInstance() {
        synchronized (ReadSettings.class) {
            if (instance == null) {
                instance = new ReadSettings();
            }
        }

        return instance;
    }

    public void setPageMode(int pageMode) {
        MMKV.defaultMMKV().encode(pageModeKey(), pageMode);
    }

    public int getPageMode() {
        return MMKV.defaultMMKV().decodeInt(pageModeKey(), 0);
    }

    public void setBrightness(int brightness) {
        MMKV.defaultMMKV().encode(brightnessKey(), brightness);
    }

    public int getBrightness() {
        // Returns -1 until a brightness has been saved, so callers can tell "never set" from any
        // stored value of zero or more.
        return MMKV.defaultMMKV().decodeInt(brightnessKey(), -1);
    }

    public void setFontSize(int fontSize) {
        MMKV.defaultMMKV().encode(fontSizeKey(), fontSize);
    }

    public int getFontSize() {
        // The default size is 20 in the same unit getFontSizePx converts from.
        return MMKV.defaultMMKV().decodeInt(fontSizeKey(), 20);
    }

    public int getFontSizePx() {
        MMKV.defaultMMKV();
        // Passes the stored or default font size to DensityUtils.dp2px with the application
        // context from Global.
        return DensityUtils.getInstance().dp2px(Global.getInstance().getContext(), getFontSize());
    }

    public void setLineSpace(float lineSpace) {
        MMKV.defaultMMKV().encode(lineSpaceKey(), lineSpace);
    }

    public float getLineSpace() {
        return MMKV.defaultMMKV().decodeFloat(lineSpaceKey(), 2f);
    }

    public void setTheme(int theme) {
        MMKV.defaultMMKV().encode(themeKey(), theme);
    }

    public int getTheme() {
        return MMKV.defaultMMKV().decodeInt(themeKey(), 0);
    }

    /**
     * The three values for one book are written together. The lock stops two calls on this
     * instance from mixing their writes.
     */
    public synchronized void setChapterPosition(String bookId, int chapterPosition, int startPos, int endPos) {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(chapterKey(bookId), chapterPosition);
        mmkv.encode(startPosKey(bookId), startPos);
        mmkv.encode(endPosKey(bookId), endPos);
    }

    /**
     * Returns {chapter, startPos, endPos} in that order. A book with no saved position gets {0, 0,
     * 0}.
     */
    public int[] getChapterPosition(String bookId) {
        MMKV mmkv = MMKV.defaultMMKV();
        return new int[]{mmkv.decodeInt(chapterKey(bookId), 0), mmkv.decodeInt(startPosKey(bookId), 0), mmkv.decodeInt(endPosKey(bookId), 0)};
    }

    /**
     * Book "42" gives "42-chapter". A null id gives "null-chapter", because Java string joining
     * turns null into "null".
     */
    private String chapterKey(String bookId) {
        return bookId + "-chapter";
    }

    private String startPosKey(String bookId) {
        return bookId + "-startPos";
    }

    private String endPosKey(String bookId) {
        return bookId + "-endPos";
    }

    public synchronized boolean isUserAutoCreate(String bookId) {
        // Returns false unless a boolean was stored under the "-userAutoCreate" key for this book.
        return MMKV.defaultMMKV().decodeBool(userAutoCreateKey(bookId), false);
    }

    private String userAutoCreateKey(String bookId) {
        return bookId + "-userAutoCreate";
    }

    public void setLastReadTheme(int theme) {
        MMKV.defaultMMKV().encode(lastReadThemeKey(), theme);
    }

    public int getLastReadTheme() {
        return MMKV.defaultMMKV().decodeInt(lastReadThemeKey(), 0);
    }

    public synchronized void setBookName(String bookId, String bookName) {
        MMKV.defaultMMKV().encode(bookNameKey(bookId), bookName);
    }

    public String getBookName(String bookId) {
        // Returns an empty string, not null, for a book whose name was never stored.
        return MMKV.defaultMMKV().decodeString(bookNameKey(bookId), "");
    }

    private String bookNameKey(String bookId) {
        return bookId + "-bookName";
    }

    public void setCurrentPager(String bookId, int pager) {
        MMKV.defaultMMKV().encode(currentPagerKey(bookId), pager);
    }

    public int getCurrentPager(String bookId) {
        return MMKV.defaultMMKV().decodeInt(currentPagerKey(bookId), 0);
    }

    private String currentPagerKey(String bookId) {
        return bookId + "-currentPager";
    }

    public synchronized void setBookAuthorName(String bookId, String authorName) {
        MMKV.defaultMMKV().encode(bookAuthorNameKey(bookId), authorName);
    }

    public String getBookAuthorName(String bookId) {
        return MMKV.defaultMMKV().decodeString(bookAuthorNameKey(bookId), "");
    }

    private String bookAuthorNameKey(String bookId) {
        return bookId + "-bookAuthorName";
    }

    /**
     * These keys take no book id, so one value is shared by every book.
     */
    private String pageModeKey() {
        return "-readPageMode";
    }

    private String brightnessKey() {
        return "-readBrightness";
    }

    private String fontSizeKey() {
        return "-readFontSizeext";
    }

    private String lineSpaceKey() {
        return "-lineSpace";
    }

    private String themeKey() {
        return "-readTheme";
    }

    private String lastReadThemeKey() {
        return "-lastReadTheme";
    }
}
