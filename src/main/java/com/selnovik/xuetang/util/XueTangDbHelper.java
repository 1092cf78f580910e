package com.selnovik.xuetang.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selnovik.xuetang.db.DBConfig;

/**
 * Opens the "xueTang" database of db.BaseDB with its tables: the shelf (nbookshelf), the chapters
 * read (nreadchapter) and the reading records (bookrecord).
 */
public class XueTangDbHelper extends SQLiteOpenHelper {

    public XueTangDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DBConfig.CREATE_TABLE_BOOK_SHELF);
        db.execSQL(DBConfig.CREATE_TABLE_READ_CHAPTER);
        db.execSQL(DBConfig.CREATE_TABLE_BOOK_RECORD);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
