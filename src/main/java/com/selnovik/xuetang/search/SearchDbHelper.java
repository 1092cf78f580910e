package com.selnovik.xuetang.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database that keeps the book search history, table tb_searchRecord: one row per
 * keyword with the time of its latest search in epoch milliseconds.
 */
public class SearchDbHelper extends SQLiteOpenHelper {

    public SearchDbHelper(Context context) {
        super(context, "searchRecord.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists tb_searchRecord("
                + "_id integer primary key autoincrement, keywords text, updateTime integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
