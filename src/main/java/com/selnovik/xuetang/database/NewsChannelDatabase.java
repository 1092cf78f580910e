/*
 * Stores news channel rows (id, name, state) in a per-user SQLite file, with upsert, lookup by
 * state, full listing and delete-all. Each public operation opens the database, works on it and
 * closes it again through the shared database field, and the synchronized methods keep two threads
 * from interleaving those steps. getCurrentUserId supplies the user key: the logged-in user id, or
 * else the device info string.
 */
package com.selnovik.xuetang.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.community.NewsChannelList;
import com.selnovik.xuetang.login.UserLogin;
import com.tortalor.baselayer.utils.DeviceUtils;
import com.tortalor.baselayer.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道表的dao
 */
public class NewsChannelDatabase extends SQLiteOpenHelper {
    /**
     * Set by each operation to the connection it opened and closed by closeDatabase at the end, so
     * it is never kept open between calls.
     */
    private SQLiteDatabase database;
    private String userId = "";

    /**
     * The file name is the user id followed by "iyoo.db", for example "42iyoo.db" for user "42",
     * so each user gets a separate file; the schema version is 1.
     */
    public NewsChannelDatabase(Context context, String userId) {
        super(context, userId + "iyoo.db", null, 1);
        setUserId(userId);
        // database is still null here, so this close has no effect.
        closeDatabase();
    }

    /**
     * 获取当前的用户id，如果没有登录，获取设备id
     */
    public static String getCurrentUserId() {
        String userId;
        if(UserLogin.hasLogin()) {
            userId = UserLogin.getUserLogin().getUserId();
        } else {
            userId = DeviceUtils.getInstance().getDeviceInfo(BaseApplication.getInstance());
        }
        return userId;
    }
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 关闭数据库
     */
    public synchronized void closeDatabase() {
        // Checking isOpen lets this run safely after a close or before any open.
        if (database != null && database.isOpen())
            database.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // channelId is the primary key, so there is at most one row per channel id.
        String sql = "CREATE TABLE IF NOT EXISTS table_channel (channelId TEXT NOT NULL PRIMARY KEY ,channelName TEXT ,state TEXT );";
        db.execSQL(sql);
    }

    /**
     * 保存频道信息
     *
     * @return -1失败，0成功
     */
    public synchronized int saveChannel(NewsChannelList upNewsChannelList) {
        int result = -1;
        Cursor cursor = null;
        String channelId = upNewsChannelList.channelId;
        String channelName = upNewsChannelList.channelName;
        String state = upNewsChannelList.state;
        if (channelId == null)
            return result;
        database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("channelId", channelId);
        values.put("channelName", channelName);
        values.put("state", state);
        try {
            cursor = database.query("table_channel", null,
                    "channelId=? ", new String[]{channelId},
                    null, null, null);
            // The result is set to success only after the query runs, so a failing query leaves it
            // at -1.
            result = 0;
            if (cursor.moveToFirst())
                database.update("table_channel", values,
                        "channelId=? ", new String[]{channelId});
            else {
                database.insert("table_channel", null, values);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            result = -1;
        } finally {
            if (cursor != null)
                cursor.close();
            // Closing in finally releases the connection on success and on failure alike.
            closeDatabase();
        }
        return result;
    }

    /**
     * 根据状态查询
     *
     * @param state 频道状态
     * @return 根据频道状态查询频道表
     */
    public synchronized List<NewsChannelList> queryChannelsByState(String... state) {
        if(state == null || state.length == 0) {
            return null;
        }
        List<NewsChannelList> list = new ArrayList<NewsChannelList>();
        for (int i = 0; i < state.length; i++) {
            // The database is reopened for every state because the finally block below closes it
            // after each one.
            database = getReadableDatabase();
            Cursor cursor = null;
            try {
                cursor = database.query("table_channel", null,
                        "state=?", new String[]{state[i]}, null, null,
                        null);
                for (; cursor.moveToNext(); ) {
                    NewsChannelList fieldChannelList = new NewsChannelList();
                    String channelId = cursor.getString(cursor.getColumnIndex("channelId"));
                    String channelName = cursor.getString(cursor.getColumnIndex("channelName"));
                    String state1 = cursor.getString(cursor.getColumnIndex("state"));
                    fieldChannelList.channelId = channelId;
                    fieldChannelList.channelName = channelName;
                    fieldChannelList.state = state1;
                    list.add(fieldChannelList);
                }
            } catch (Exception ex) {
                // If a query fails, the error is logged and the loop moves on to the next state;
                // rows already added for that state stay in the list.
                LogUtils.getInstance().error("queryEnableChannelByState",
                        ex.getMessage());
            } finally {
                if (cursor != null)
                    cursor.close();
                closeDatabase();
            }
        }
        return list;
    }

    /**
     * 查询channel表的全部数据
     */
    public synchronized List<NewsChannelList> queryAllChannels() {
        List<NewsChannelList> list = new ArrayList<NewsChannelList>();
        database = getReadableDatabase();
        Cursor cursor = database
                .query("table_channel", null, null, null, null, null, null);
        for (; cursor.moveToNext(); ) {
            String channelId = cursor.getString(cursor
                    .getColumnIndex("channelId"));
            String channelName = cursor.getString(cursor
                    .getColumnIndex("channelName"));
            String state = cursor.getString(cursor.getColumnIndex("state"));
            NewsChannelList fieldChannelList = new NewsChannelList();
            fieldChannelList.channelId = channelId;
            fieldChannelList.channelName = channelName;
            fieldChannelList.state = state;
            list.add(fieldChannelList);
        }
        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * 删除table_channel表中全部数据
     */
    public boolean deleteAllChannels() {
        database = getReadableDatabase();
        int result = database.delete("table_channel", null, null);
        closeDatabase();
        return result != -1;
    }


    /**
     * The constructor fixes the version at 1, so SQLite has no reason to call this yet.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
