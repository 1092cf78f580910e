/*
 * Keeps the search keywords in tb_searchhistory inside the shared DatabaseHelper database. The
 * constructor opens a writable database and creates the table when it is absent, so any method may
 * run right after construction. save removes a keyword's old row before inserting it, which gives
 * the keyword the highest id and so the top place in getAll.
 */
package com.selnovik.aiyou.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selnovik.aiyou.bean.SearchHistoryBean;

import java.util.ArrayList;

/**
 * The searched keywords, newest first, each kept once (table tb_searchhistory).
 */
public class SearchHistoryDao {

    private final SQLiteDatabase db;

    public SearchHistoryDao(Context context) {
        db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL("create table if not exists tb_searchhistory(id integer primary key, keywords varchar(100))");
    }

    public ArrayList<SearchHistoryBean> getAll() {
        ArrayList<SearchHistoryBean> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select keywords from tb_searchhistory order by id desc", null);
        while (cursor.moveToNext()) {
            list.add(new SearchHistoryBean(cursor.getString(0)));
        }
        cursor.close();
        return list;
    }

    /** Saves the keyword as the newest entry. */
    public void save(String keywords) {
        // Without this delete, a repeated keyword would show twice in the list.
        db.execSQL("delete from tb_searchhistory where keywords = ?", new Object[]{keywords});
        db.execSQL("insert into tb_searchhistory (keywords) values (?)", new Object[]{keywords});
    }

    public void clearAll() {
        db.execSQL("delete from tb_searchhistory");
    }
}
