/*
 * Keeps advert statistics events in a local SQLite table until they are uploaded. Every public
 * method is synchronized on the helper, opens the database into the shared db field and closes it
 * before returning, so no connection stays open between calls. insertData adds one event, and
 * getAllData and getSize read the table. After an upload, removeFirstData or removeAllData clear
 * rows; the row id order lets removeFirstData drop exactly the oldest ones.
 */
package com.selnovik.advertlibrary.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建本地DB，用于存储统计数据
 */
@Deprecated
public class StatisticsDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Reused by every method. closeDB acts on whatever this field last held, so all access has to
     * stay under the same lock.
     */
    private SQLiteDatabase db;

    public StatisticsDatabaseHelper(Context context) {
        // A null cursor factory gives the default cursor. With DB_VERSION 1, onCreate runs once,
        // when the database file does not yet exist.
        super(context, StatisticsConstans.DB_NAME, null, StatisticsConstans.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file is first created.
        sqLiteDatabase.execSQL(StatisticsConstans.CREATE_DB);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * 插入数据
     */
    public synchronized void insertData(StatisticsModel model) {
        // A null model is ignored and the database is never opened.
        if (model == null) return;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(StatisticsConstans.ADVERT_ID, model.getAdvert_id());
            values.put(StatisticsConstans.ADVERT_POSITION_TYPE, model.getAdvert_position_type());
            values.put(StatisticsConstans.APP_VERSION, model.getApp_version());
            values.put(StatisticsConstans.CHANNEL, model.getChannel());
            values.put(StatisticsConstans.IP, model.getIp());
            values.put(StatisticsConstans.OS, model.getOs());
            values.put(StatisticsConstans.SYSTEM_VERSION, model.getSystem_version());
            values.put(StatisticsConstans.TIME, model.getTime());
            values.put(StatisticsConstans.TYPE, model.getType());
            values.put(StatisticsConstans.DATE, model.getDate());
            // The id column is left out so SQLite assigns the next autoincrement value. Any
            // failure is printed and swallowed, and the finally block closes the database either
            // way.
            db.insert(StatisticsConstans.TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDB();
        }
    }

    /**
     * 获取所有数据
     */
    public synchronized List<StatisticsModel> getAllData() {
        List<StatisticsModel> list = new ArrayList<>();
        db = this.getReadableDatabase();
        // With no selection and no order, every row comes back in the table's natural order. The
        // id column is not copied into the models.
        Cursor cursor = db.query(StatisticsConstans.TABLE_NAME, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            StatisticsModel model = new StatisticsModel();
            // Columns are looked up by name, so the order of columns in CREATE_DB does not matter
            // here.
            model.setAdvert_id(cursor.getString(cursor.getColumnIndex(StatisticsConstans.ADVERT_ID)));
            model.setAdvert_position_type(cursor.getString(cursor.getColumnIndex(StatisticsConstans.ADVERT_POSITION_TYPE)));
            model.setApp_version(cursor.getString(cursor.getColumnIndex(StatisticsConstans.APP_VERSION)));
            model.setChannel(cursor.getString(cursor.getColumnIndex(StatisticsConstans.CHANNEL)));
            model.setIp(cursor.getString(cursor.getColumnIndex(StatisticsConstans.IP)));
            model.setOs(cursor.getString(cursor.getColumnIndex(StatisticsConstans.OS)));
            model.setSystem_version(cursor.getString(cursor.getColumnIndex(StatisticsConstans.SYSTEM_VERSION)));
            model.setTime(cursor.getString(cursor.getColumnIndex(StatisticsConstans.TIME)));
            model.setType(cursor.getString(cursor.getColumnIndex(StatisticsConstans.TYPE)));
            model.setDate(cursor.getString(cursor.getColumnIndex(StatisticsConstans.DATE)));
            list.add(model);
        }
        cursor.close();
        closeDB();
        return list;
    }

    /**
     * 清空数据
     */
    public synchronized boolean removeAllData() {
        db = this.getReadableDatabase();
        int count = db.delete(StatisticsConstans.TABLE_NAME, null, null);
        closeDB();
        // delete returns how many rows it removed, so an empty table gives 0 and still yields
        // true.
        if (count == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 删除最早的 count 条数据 (the rows an upload carried; rows added since stay)
     */
    public synchronized void removeFirstData(int count) {
        db = this.getWritableDatabase();
        // The subquery picks the count lowest ids, which are the oldest rows. With count 3 and ids
        // 5 to 9 present, ids 5, 6 and 7 are deleted while 8 and 9 stay. A count at or above the
        // row count deletes everything, and 0 deletes nothing.
        db.delete(StatisticsConstans.TABLE_NAME, "id IN (SELECT id FROM " + StatisticsConstans.TABLE_NAME
                + " ORDER BY id LIMIT ?)", new String[]{String.valueOf(count)});
        closeDB();
    }

    /**
     * 获取数量
     */
    public synchronized int getSize() {
        int num = 0;
        db = this.getReadableDatabase();
        // Counts by opening a cursor over all rows and reading its row count.
        Cursor cursor = db.query(StatisticsConstans.TABLE_NAME, null, null, null, null, null, null);
        num = cursor.getCount();
        cursor.close();
        closeDB();
        return num;
    }

    public synchronized void closeDB() {
        // Closing is skipped when the field is null or already closed, so calling it a second time
        // has no effect.
        if (db != null && db.isOpen()) db.close();
    }

}
