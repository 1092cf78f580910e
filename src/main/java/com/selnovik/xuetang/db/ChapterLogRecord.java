/*
 * Keeps, as a Realm table, one chapter reading span: book and chapter ids, a pager value, start
 * and end times as longs, and the app, user and device fields shared with the other log records.
 * It holds no counters, and its long primary key time has only a getter here.
 */
package com.selnovik.xuetang.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One span of reading a chapter. Fields carry the names of the uploaded log keys.
 */
public class ChapterLogRecord extends RealmObject {

    @PrimaryKey
    private long time;
    private String book_id;
    private String chapter_id;
    /**
     * Kept as a String; it is written by setChapterIndex and read by getPagerNum.
     */
    private String pager_num;
    /**
     * start_time and end_time are set independently, and no unit is fixed here; nothing relates
     * the two, so a duration taken as end_time - start_time is only meaningful if callers set both
     * in the same unit.
     */
    private long start_time;
    private long end_time;
    private String app_version;
    private String user_id;
    private String devices_token;
    private String date;
    private String mobile_brand;
    private String mobile_os;
    private String system_version;
    private String channel;
    private String ip;

    public long getTime() { return time; }
    public String getBookId() { return book_id; }
    public void setBookId(String book_id) { this.book_id = book_id; }
    public String getChapterId() { return chapter_id; }
    public void setChapterId(String chapter_id) { this.chapter_id = chapter_id; }
    public String getPagerNum() { return pager_num; }
    public void setChapterIndex(String pager_num) { this.pager_num = pager_num; }
    public long getStartTime() { return start_time; }
    public void setStartTime(long start_time) { this.start_time = start_time; }
    public long getEndTime() { return end_time; }
    public void setEndTime(long end_time) { this.end_time = end_time; }
    public String getAppVersion() { return app_version; }
    public void setAppVersion(String app_version) { this.app_version = app_version; }
    public String getUserId() { return user_id; }
    public void setUserId(String user_id) { this.user_id = user_id; }
    public String getDevicesToken() { return devices_token; }
    /**
     * The setter is setDeviceToken and the getter getDevicesToken; both reach devices_token.
     */
    public void setDeviceToken(String devices_token) { this.devices_token = devices_token; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getMobileBrand() { return mobile_brand; }
    public void setMobileBrand(String mobile_brand) { this.mobile_brand = mobile_brand; }
    public String getMobileOs() { return mobile_os; }
    public void setMobileOs(String mobile_os) { this.mobile_os = mobile_os; }
    public String getSystemVersion() { return system_version; }
    public void setSystemVersion(String system_version) { this.system_version = system_version; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
}
