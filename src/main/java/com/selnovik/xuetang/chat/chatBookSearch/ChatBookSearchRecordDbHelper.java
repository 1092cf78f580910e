package com.selnovik.xuetang.chat.chatBookSearch;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database that keeps the chat book search history, table tb_chatBookSearchRecord: one
 * row per keyword with the time of its latest search in epoch milliseconds.
 */
public class ChatBookSearchRecordDbHelper extends SQLiteOpenHelper {

    public ChatBookSearchRecordDbHelper(Context context) {
        super(context, "chatBookSearchRecord.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists tb_chatBookSearchRecord("
                + "_id integer primary key autoincrement, keywords text, updateTime integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
