/*
 * Creates two channel tables of identical shape and reads, clears and inserts their rows; each
 * call names its table. The access methods are synchronized on the helper instance. Reads sort by
 * the autoincrement id, so writing a grid in a new order means clearing the table and inserting
 * rows in that order.
 */
package com.tortalor.baselayer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tortalor.baselayer.utils.ContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The base layer's database: the news and video channel tables. Rows keep the order they were
 * inserted in, which is the order of the user's channel grid.
 */
public class DbHelper extends SQLiteOpenHelper {

    public static final String TABLE_NEWS_CHANNEL = "table_news_channel";
    public static final String TABLE_VIDEO_CHANNEL = "table_video_channel";

    private static DbHelper instance;

    protected DbHelper(Context context) {
        // Database file baselayer.db at schema version 1.
        super(context, "baselayer.db", null, 1);
        this.context = context;
    }

    private final Context context;

    /**
     * One helper per running application.
     */
    public static synchronized DbHelper getInstance() {
        Context context = ContextHolder.getInstance().getContext();
        // A new helper is made whenever the held context is not the same object as the stored one.
        if (instance == null || instance.getContext() != context) instance = new DbHelper(context);
        return instance;
    }

    Context getContext() {
        return context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{TABLE_NEWS_CHANNEL, TABLE_VIDEO_CHANNEL}) {
            // IF NOT EXISTS lets this run again without failing when a table is already there.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "channelId TEXT, channelName TEXT, state TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The channels of table whose state is one of states, in stored order.
     */
    public synchronized List<ChannelModel> queryChannels(String table, String... states) {
        List<ChannelModel> channels = new ArrayList<>();
        StringBuilder where = new StringBuilder("state IN (");
        // Example: states {"a","b"} builds "state IN (?,?)"; the values are bound as arguments,
        // not pasted into the SQL.
        for (int i = 0; i < states.length; i++) where.append(i == 0 ? "?" : ",?");
        where.append(')');
        // Ordered by id, which is insertion order; try-with-resources closes the cursor even when
        // a column lookup throws.
        try (Cursor cursor = getReadableDatabase().query(table, null, where.toString(), states, null, null, "id")) {
            while (cursor.moveToNext()) {
                ChannelModel model = new ChannelModel();
                model.channelId = cursor.getString(cursor.getColumnIndexOrThrow("channelId"));
                model.channelName = cursor.getString(cursor.getColumnIndexOrThrow("channelName"));
                model.state = cursor.getString(cursor.getColumnIndexOrThrow("state"));
                channels.add(model);
            }
        }
        return channels;
    }

    public synchronized void clearTable(String table) {
        // Removes every row; AUTOINCREMENT does not reuse ids, so rows inserted afterwards still
        // sort in insertion order.
        getWritableDatabase().delete(table, null, null);
    }

    public synchronized void insertChannel(ChannelModel model, String table) {
        ContentValues values = new ContentValues();
        values.put("channelId", model.channelId);
        values.put("channelName", model.channelName);
        values.put("state", model.state);
        // The new row gets a larger id than any before it, so it sorts after every row already
        // stored.
        getWritableDatabase().insert(table, null, values);
    }
}
