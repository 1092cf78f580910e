/*
 * Stores search keywords in the SQLite table tb_chatBookSearchRecord, one row per distinct keyword
 * with a millisecond updateTime. The records can be read back newest first or deleted all at once.
 * Each method opens a database from the helper and closes it before returning.
 */
package com.selnovik.xuetang.chat.chatBookSearch;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * 搜索历史记录
 */
public class ChatBookSearchRecordDao {

    private ChatBookSearchRecordDbHelper dbHelper;

    public ChatBookSearchRecordDao(Context context){
        dbHelper = new ChatBookSearchRecordDbHelper(context);
    }

    /**
     * Saving a keyword that already exists only refreshes its updateTime, so searching "java"
     * twice leaves one row that moves to the top of loadRecords; a new keyword is inserted.
     */
    public void saveKeyword(String key){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select _id from tb_chatBookSearchRecord where keywords = ? ", new String[]{key});
        if (cursor.getCount() > 0){
            db.execSQL("update tb_chatBookSearchRecord set updateTime = ? where keywords = ? ",new String[]{System.currentTimeMillis() + "", key});
        } else {
            db.execSQL("insert into tb_chatBookSearchRecord(keywords,updateTime) values (?,?);",new String[]{key,System.currentTimeMillis() + ""});
        }
        cursor.close();
        db.close();
    }


    /**
     * Returns records sorted by updateTime descending; an empty table yields an empty list, not
     * null.
     */
    public ArrayList<ChatBookSearchRecord> loadRecords(){
        ArrayList<ChatBookSearchRecord> books = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("tb_chatBookSearchRecord", null, null, null, null, null, "updateTime desc");
        while (cursor.moveToNext()) {
            ChatBookSearchRecord book = new ChatBookSearchRecord();
            book._id = cursor.getInt(cursor.getColumnIndex("_id"));
            book.keywords = cursor.getString(cursor.getColumnIndex("keywords"));
            book.updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
            books.add(book);
        }
        cursor.close();
        db.close();
        return books;
    }

    public void clearRecords(){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Removes every row while keeping the table itself.
        db.execSQL("delete from " + "tb_chatBookSearchRecord");
        db.close();
    }

}
