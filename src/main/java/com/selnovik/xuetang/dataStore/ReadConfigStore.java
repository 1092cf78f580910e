/*
 * Keeps reader settings in shared preferences: page mode, brightness, font size, line spacing and
 * theme. It also keeps per-book data, keyed by book id: the reading position, an auto-create flag
 * and the book name. Global keys are fixed strings starting with "-", while per-book keys put the
 * book id first. Getters cast the stored value back to the type of their default, so each key must
 * always be written with that same type.
 */
package com.selnovik.xuetang.dataStore;

import com.selnovik.xuetang.base.BaseApplication;
import com.tortalor.baselayer.utils.DensityUtils;
import com.tortalor.baselayer.utils.SharedPreferencesUtils;

/**
 * 阅读参数的缓存
 */

public class ReadConfigStore {
    private static ReadConfigStore instance;

    private ReadConfigStore() {

    }

    /**
     * Locks the class on every call, so concurrent first calls create only one instance.
     */
    public static ReadConfigStore getInstance() {
        synchronized (ReadConfigStore.class) {
            if (instance == null) {
                instance = new ReadConfigStore();
            }
        }
        return instance;
    }

    //阅读模式
    public void setReadPageMode(int pageMode) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), readPageModeKey(), pageMode);
    }

    public int getReadPageMode() {
        // Defaults to 0 until a page mode is stored.
        return (int) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), readPageModeKey(), 0);
    }

    //阅读亮度
    public void setReadBrightness(int pageMode) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), readBrightnessKey(), pageMode);
    }

    public int getReadBrightness() {
        // Defaults to 40 when no brightness has been stored; isBrightnessAuto is kept under a
        // separate key.
        return (int) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), readBrightnessKey(), 40);
    }

    public boolean isBrightnessAuto() {
        return (boolean) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), brightnessAutoKey(), false);
    }

    public void setBrightnessAuto(boolean bright) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), brightnessAutoKey(), bright);
    }

    //阅读字体大小
    public void setReadFontSize(int size) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), readFontSizeKey(), size);
    }

    public int getReadFontSize() {
        // The default is 18 dp converted to pixels by DensityUtils, so the stored size is in
        // pixels and the default depends on screen density.
        return (int) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), readFontSizeKey(), DensityUtils.getInstance().dp2px(BaseApplication.getInstance(), 18.0F));
    }

    //阅读行间距
    public void setLineSpace(float size) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), lineSpaceKey(), size);
    }

    public float getLineSpace() {
        // A float is stored here, and the getter casts back to float with a default of 1.0.
        return (float) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), lineSpaceKey(), 1.0f);
    }

    //阅读主题
    public void setReadTheme(int theme) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), readThemeKey(), theme);
    }

    public int getReadTheme() {
        return (int) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), readThemeKey(), 0);
    }

    //保存阅读位置
    public synchronized void saveChapterPosition(String bookId, int chapterNum,int startPos,int endPos) {
        // The three values go under three separate keys for the book. The method is synchronized,
        // so two saves on this instance cannot mix their writes.
        SharedPreferencesUtils
                .getInstance()
                .put(BaseApplication.getInstance(), chapterKey(bookId), chapterNum)
                .put(BaseApplication.getInstance(), startPosKey(bookId), startPos)
                .put(BaseApplication.getInstance(), endPosKey(bookId), endPos);
    }

    /**
     * index 0为章节，index 1为开始，index 2为结束
     * @param bookId
     */
    public int[] getChapterPosition(String bookId) {
        // Each of the three values falls back to 0, so a book that was never saved returns {0, 0,
        // 0}.
        return new int[]{(int) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), chapterKey(bookId), 0),
                (int) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), startPosKey(bookId), 0),
                (int) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), endPosKey(bookId), 0)};
    }

    private String chapterKey(String bookId) {
        // Book id "b1" gives "b1-chapter", "b1-startPos" and "b1-endPos" for the three position
        // keys.
        return bookId + "-chapter";
    }

    private String startPosKey(String bookId) {
        return bookId + "-startPos";
    }
    private String endPosKey(String bookId) {
        return bookId + "-endPos";
    }

    //用户自动创建标记
    public synchronized void setUserAutoCreate(String bookId, boolean auto) {
        SharedPreferencesUtils
                .getInstance()
                .put(BaseApplication.getInstance(), userAutoCreateKey(bookId), auto);
    }

    /**
     * Defaults to false for a book that was never marked.
     */
    public synchronized boolean isUserAutoCreate(String bookId) {
        return (boolean) SharedPreferencesUtils
                .getInstance()
                .get(BaseApplication.getInstance(), userAutoCreateKey(bookId), false);
    }

    private String userAutoCreateKey(String bookId) {
        return bookId + "-userAutoCreate";
    }

    //上次阅读主题
    public void setLastReadTheme(int theme) {
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), lastReadThemeKey(), theme);
    }

    public int getLastReadTheme() {
        // Kept under its own key, so it does not change when setReadTheme changes the current
        // theme.
        return (int) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), lastReadThemeKey(), 0);
    }


    public synchronized void setBookName(String bookId, String bookName) {
        SharedPreferencesUtils
                .getInstance()
                .put(BaseApplication.getInstance(), bookNameKey(bookId), bookName);
    }

    /**
     * Returns "" when no name has been stored for the book.
     */
    public String getBookName(String bookId) {
        return (String) SharedPreferencesUtils
                .getInstance()
                .get(BaseApplication.getInstance(), bookNameKey(bookId), "");
    }

    private String bookNameKey(String bookId) {
        return bookId + "-bookName";
    }

    private String readPageModeKey() {
        return "-readPageMode";
    }

    private String readBrightnessKey() {
        return "-readBrightness";
    }

    private String brightnessAutoKey() {
        return "-isBrightnessAuto";
    }

    private String readFontSizeKey() {
        return "-readFontSize";
    }


    private String lineSpaceKey() {
        return "-lineSpace";
    }

    private String readThemeKey() {
        return "-readTheme";
    }

    private String lastReadThemeKey() {
        return "-lastReadTheme";
    }
}
