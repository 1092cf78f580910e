package com.tortalor.baselayer.database;

/**
 * Opens a helper's database before use and hands the helper back.
 */
public class DbManager {

    private static DbManager instance;

    private DbManager() {
    }

    public static synchronized DbManager getInstance() {
        if (instance == null) instance = new DbManager();
        return instance;
    }

    public <T extends DbHelper> T open(T helper) {
        helper.getWritableDatabase();
        return helper;
    }
}
