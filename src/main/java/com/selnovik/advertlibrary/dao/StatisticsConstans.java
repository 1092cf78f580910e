/*
 * Constants shared by the local statistics store and the log uploader: behavior type codes, column
 * names, database settings, the table statement and the log-service targets.
 */
package com.selnovik.advertlibrary.dao;

/**
 * 统计相关常量
 */

public class StatisticsConstans {

    public static final String ANDROID = "android";

    /**
     * Behavior codes kept as strings in the _type column, for exposure, click and download.
     */
    public static final String BEHAVIOR_TYPE_EXPOSURE = "1";
    public static final String BEHAVIOR_TYPE_CLICK = "2";
    public static final String BEHAVIOR_TYPE_DOWN = "3";

    /**
     * Column names in the local table, each with a leading underscore. SLSManager writes the same
     * fields under plain names without it.
     */
    public static final String ADVERT_ID = "_advert_id";
    public static final String TYPE = "_type";
    public static final String OS = "_os";
    public static final String TIME = "_time";
    public static final String CHANNEL = "_channel";
    public static final String SYSTEM_VERSION = "_system_version";
    public static final String APP_VERSION = "_app_version";
    public static final String IP = "_ip";
    public static final String ADVERT_POSITION_TYPE = "_advert_position_type";
    public static final String DATE = "_date";

    /* --------- 数据相关 ---------- */
    /**
     * 数据库名
     */
    public static final String DB_NAME = "iyoo_statistics.db";
    /**
     * 表名
     */
    public static final String TABLE_NAME = "table_statistics";
    /**
     * 最多存储条数
     */
    public static final int MAX_DB_NUM = 10;
    /**
     * 计数
     */
    public static final int COUNT_NUM = 10;

    /**
     * 版本
     */
    public static final int DB_VERSION = 1;

    /**
     * Builds the table from the column constants plus an autoincrement integer id. That id order
     * is what removeFirstData relies on to find the oldest rows. IF NOT EXISTS makes running the
     * statement again harmless. Every other column is text, so times and dates are stored as
     * strings.
     */
    public static final String CREATE_DB = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (id integer primary key autoincrement, "
            + ADVERT_ID + " text, " + TYPE + " text, " + OS + " text, " + TIME + " text, "
            + CHANNEL + " text, " + SYSTEM_VERSION + " text, " + APP_VERSION + " text, "
            + IP + " text, " + DATE + " text, " + ADVERT_POSITION_TYPE + " text)";

    /* --------- SLS日志返回参数 ---------- */
    public static final int STATUS_200 = 200;

    /* --------- SLS相关 ---------- */
    /**
     * 访问端名称
     */
    public static final String SLS_END_POINT = "http://cn-beijing.log.aliyuncs.com"; // 北京
    /**
     * 项目名
     */
    public static final String SLS_PROJECT = "iyoo-cmld-log";
    /**
     * 日志库名
     */
    public static final String SLS_LOG_AD = "advert_behavior_log";
}
