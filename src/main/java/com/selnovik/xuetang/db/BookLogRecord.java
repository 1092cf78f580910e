/*
 * Keeps, as a Realm table, the click counters of one book together with the app, user and device
 * fields that go with each log entry. Each of the fourteen counters is an int field reached
 * through two getters and one setter that all touch that one field, so a count raised with
 * setXxxCount(getXxxCount() + 1) reads the same through getXxxNum(). The long primary key time has
 * only a getter here. On a record Realm manages, every setter must run inside a write transaction.
 */
package com.selnovik.xuetang.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Counters of clicks on one book, one record per book and minute (statistic_time). Fields carry
 * the names of the uploaded log keys; the counters are also read and set under their click names.
 */
public class BookLogRecord extends RealmObject {

    /**
     * Primary key: Realm keeps one stored record per time value, so a second record with the same
     * time either fails to insert or replaces the first, depending on the insert call used.
     */
    @PrimaryKey
    private long time;
    /**
     * The minute the counters cover, kept as a plain string; nothing here parses or checks it, so
     * its format is up to the code that fills it.
     */
    private String statistic_time;
    /**
     * The book's id as a string; together with statistic_time it is what the counters are grouped
     * by, while time alone is the key.
     */
    private String book_id;
    private String app_version;
    private String user_id;
    private String devices_token;
    private String date;
    private String mobile_brand;
    private String mobile_os;
    private String system_version;
    private String channel;
    private String ip;
    /**
     * A new record starts every counter at 0. Nothing here clamps a counter, so adding past
     * Integer.MAX_VALUE wraps it to a negative number.
     */
    private int category_click_num;
    private int comment_click_num;
    private int mall_click_num;
    /**
     * Uploaded as add_shelf_num but set and read in code as the detail add-shelf count, through
     * setDetailAddShelfCount and getDetailAddShelfCount.
     */
    private int add_shelf_num;
    private int cloud_tag_click_num;
    private int detail_click_continue_num;
    private int detail_click_next_num;
    private int shelf_click_read_num;
    private int banner_click_num;
    private int detail_click_free_num;
    private int mall_click_free_num;
    private int mall_add_shelf_num;
    private int detail_click_directory_num;
    private int end_click_continue_num;

    /**
     * The only way to read the key; this class has no setter for it.
     */
    public long getTime() { return time; }
    public String getStatisticTime() { return statistic_time; }
    /**
     * On an unmanaged record the setters only change the Java field until it is copied into Realm;
     * on a managed one they write through and need an open write transaction.
     */
    public void setStatisticTime(String statistic_time) { this.statistic_time = statistic_time; }
    public String getBookId() { return book_id; }
    public void setBookId(String book_id) { this.book_id = book_id; }
    public String getAppVersion() { return app_version; }
    public void setAppVersion(String app_version) { this.app_version = app_version; }
    public String getUserId() { return user_id; }
    public void setUserId(String user_id) { this.user_id = user_id; }
    public String getDevicesToken() { return devices_token; }
    /**
     * Named setDeviceToken while the getter is getDevicesToken; both reach devices_token.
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
    /**
     * Both getters return one field: after setCategoryClickCount(3), getCategoryClickNum() and
     * getCategoryClickCount() both give 3.
     */
    public int getCategoryClickNum() { return category_click_num; }
    public int getCategoryClickCount() { return category_click_num; }
    public void setCategoryClickCount(int category_click_num) { this.category_click_num = category_click_num; }
    public int getCommentClickNum() { return comment_click_num; }
    public int getCommentClickCount() { return comment_click_num; }
    public void setCommentClickCount(int comment_click_num) { this.comment_click_num = comment_click_num; }
    public int getMallClickNum() { return mall_click_num; }
    public int getMallClickCount() { return mall_click_num; }
    public void setMallClickCount(int mall_click_num) { this.mall_click_num = mall_click_num; }
    public int getAddShelfNum() { return add_shelf_num; }
    public int getDetailAddShelfCount() { return add_shelf_num; }
    public void setDetailAddShelfCount(int add_shelf_num) { this.add_shelf_num = add_shelf_num; }
    public int getCloudTagClickNum() { return cloud_tag_click_num; }
    public int getCloudTagClickCount() { return cloud_tag_click_num; }
    public void setCloudTagClickCount(int cloud_tag_click_num) { this.cloud_tag_click_num = cloud_tag_click_num; }
    public int getDetailClickContinueNum() { return detail_click_continue_num; }
    public int getDetailContinueClickCount() { return detail_click_continue_num; }
    public void setDetailContinueClickCount(int detail_click_continue_num) { this.detail_click_continue_num = detail_click_continue_num; }
    public int getDetailClickNextNum() { return detail_click_next_num; }
    public int getDetailNextClickCount() { return detail_click_next_num; }
    public void setDetailNextClickCount(int detail_click_next_num) { this.detail_click_next_num = detail_click_next_num; }
    public int getShelfClickReadNum() { return shelf_click_read_num; }
    public int getShelfReadClickCount() { return shelf_click_read_num; }
    public void setShelfReadClickCount(int shelf_click_read_num) { this.shelf_click_read_num = shelf_click_read_num; }
    public int getBannerClickNum() { return banner_click_num; }
    public int getBannerClickCount() { return banner_click_num; }
    public void setBannerClickCount(int banner_click_num) { this.banner_click_num = banner_click_num; }
    public int getDetailClickFreeNum() { return detail_click_free_num; }
    public int getDetailFreeClickCount() { return detail_click_free_num; }
    public void setDetailFreeClickCount(int detail_click_free_num) { this.detail_click_free_num = detail_click_free_num; }
    public int getMallClickFreeNum() { return mall_click_free_num; }
    public int getMallFreeClickCount() { return mall_click_free_num; }
    public void setMallFreeClickCount(int mall_click_free_num) { this.mall_click_free_num = mall_click_free_num; }
    /**
     * getMallAddShelfNum and getMallShelfClickCount both read mall_add_shelf_num, and
     * setMallShelfClickCount is its only setter.
     */
    public int getMallAddShelfNum() { return mall_add_shelf_num; }
    public int getMallShelfClickCount() { return mall_add_shelf_num; }
    public void setMallShelfClickCount(int mall_add_shelf_num) { this.mall_add_shelf_num = mall_add_shelf_num; }
    public int getDetailClickDirectoryNum() { return detail_click_directory_num; }
    public int getDetailDirectoryClickCount() { return detail_click_directory_num; }
    public void setDetailDirectoryClickCount(int detail_click_directory_num) { this.detail_click_directory_num = detail_click_directory_num; }
    public int getEndClickContinueNum() { return end_click_continue_num; }
    public int getEndContinueClickCount() { return end_click_continue_num; }
    public void setEndContinueClickCount(int end_click_continue_num) { this.end_click_continue_num = end_click_continue_num; }
}
