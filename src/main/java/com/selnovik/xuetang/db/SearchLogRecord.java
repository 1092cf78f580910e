/*
 * Keeps, as a Realm table, one search: the search key and the app, user and device fields shared
 * with the other log records. There are no counters, so searching the same key twice needs two
 * records, and those must differ in their long primary key time, which has only a getter here.
 */
package com.selnovik.xuetang.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One search. Fields carry the names of the uploaded log keys.
 */
public class SearchLogRecord extends RealmObject {

    /**
     * Primary key: Realm stores only one record per time value.
     */
    @PrimaryKey
    private long time;
    /**
     * Stored exactly as set; it stays null until setSearchKey is called.
     */
    private String search_key;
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
    public String getSearchKey() { return search_key; }
    public void setSearchKey(String search_key) { this.search_key = search_key; }
    public String getAppVersion() { return app_version; }
    public void setAppVersion(String app_version) { this.app_version = app_version; }
    public String getUserId() { return user_id; }
    public void setUserId(String user_id) { this.user_id = user_id; }
    public String getDevicesToken() { return devices_token; }
    /**
     * The setter is setDeviceToken while the getter is getDevicesToken; both reach devices_token.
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
