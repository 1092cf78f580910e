/*
 * Keeps a local search history in the tb_searchRecord SQLite table through SearchDbHelper:
 * saveKeyword inserts a keyword or refreshes its time, loadHistory reads every row newest first,
 * and clearHistory deletes all rows. Each method opens the database and closes it before
 * returning, so no connection is held between calls.
 */
package com.selnovik.xuetang.search;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class SearchHistoryRepository {
    private SearchDbHelper dbHelper;

    public SearchHistoryRepository(Context context) {
        dbHelper = new SearchDbHelper(context);
    }

    public void saveKeyword(String keyword) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Rows are matched by exact keyword text; when one or more match, all of them get the new
        // time and no duplicate row is inserted.
        Cursor cursor = db.rawQuery("select _id from tb_searchRecord where keywords = ? ", new String[]{keyword});
        if (cursor.getCount() > 0) {
            // updateTime is stored as the decimal string of System.currentTimeMillis(), the same
            // form the insert below uses.
            db.execSQL("update tb_searchRecord set updateTime = ? where keywords = ? ",
                    new String[]{System.currentTimeMillis() + "", keyword});
        } else {
            db.execSQL("insert into tb_searchRecord(keywords,updateTime) values (?,?);",
                    new String[]{keyword, System.currentTimeMillis() + ""});
        }
        cursor.close();
        db.close();
    }

    public ArrayList<SearchHistory> loadHistory(){
        ArrayList<SearchHistory> srr = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // A null projection selects every column; descending updateTime puts the most recently
        // saved or re-saved keyword first, and an empty table yields an empty list.
        Cursor cursor = db.query("tb_searchRecord", null, null, null, null, null, "updateTime desc");
        while (cursor.moveToNext()) {
            SearchHistory sr = new SearchHistory();
            sr._id = cursor.getInt(cursor.getColumnIndex("_id"));
            sr.keywords = cursor.getString(cursor.getColumnIndex("keywords"));
            sr.updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
            srr.add(sr);
        }
        cursor.close();
        db.close();
        return srr;
    }

    public void clearHistory(){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.execSQL("delete from tb_searchRecord");
        db.close();
    }
}
