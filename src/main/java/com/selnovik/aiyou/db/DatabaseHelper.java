package com.selnovik.aiyou.db;

import android.content.Context;

import com.selnovik.xuetang.db.BookShelfDBHelper;

/**
 * The local database of users, shelf, chapters and reading records (tb_user, tb_bookshelf,
 * tb_bookdetail, tb_bookrecord): the same shelfDB.db that BookShelfDBHelper creates and the reader
 * reads.
 */
public class DatabaseHelper extends BookShelfDBHelper {

    public DatabaseHelper(Context context) {
        super(context);
    }
}
