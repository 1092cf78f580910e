/*
 * Shares one static writable database across every subclass: the first constructor opens it via
 * XueTangDbHelper with DBConfig's name and version, later ones reuse it, and closeDB closes and
 * nulls it so the next constructor reopens it.
 */
package com.selnovik.xuetang.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.selnovik.xuetang.util.XueTangDbHelper;

/**
 * 数据库操作基类
 */
public class BaseDB {
    private XueTangDbHelper xueTangDbHelper;

    protected static SQLiteDatabase myDB;

    public BaseDB(Context context) {
        if (myDB == null) {
            xueTangDbHelper = new XueTangDbHelper(context, DBConfig.DB_NAME, null, DBConfig.DB_VERSION);
            myDB = xueTangDbHelper.getWritableDatabase();
        }
    }

    public static void closeDB() {
        if (myDB != null && myDB.isOpen()) {
            myDB.close();
        }
        myDB = null;
    }

}
