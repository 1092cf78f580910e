package com.selnovik.xuetang.chooseSex;

/**
 * One fan level from bookPinkLevel: its name and the cover image of its badge. The list is kept
 * in AppSettingsStore, and fan rows look their badge up by level name.
 */
public class BookPinkLevel {
    private String name;
    private String mCover;

    public String getName() {
        return name;
    }

    public String getMCover() {
        return mCover;
    }
}
