/*
 * All ten fields are strings set through setters, and AdvertControlManager.record fills every one
 * of them before the row is stored.
 */
package com.selnovik.advertlibrary.dao;

/**
 * One ad behaviour record (exposure, click or download) as stored and uploaded.
 */
public class StatisticsModel {

    private String advert_id;
    /**
     * One of the BEHAVIOR_TYPE constants: exposure, click or down.
     */
    private String type;
    /**
     * Set to the ANDROID constant.
     */
    private String os;
    /**
     * Epoch milliseconds written as decimal text.
     */
    private String time;
    private String channel;
    /**
     * The device's Android release string.
     */
    private String system_version;
    /**
     * The app's version name, not its version code.
     */
    private String app_version;
    /**
     * Address from the log client; empty until one was reported.
     */
    private String ip;
    /**
     * Receives the position id passed along with the ad id.
     */
    private String advert_position_type;
    /**
     * Calendar day as yyyy-MM-dd, kept alongside the millisecond time.
     */
    private String date;

    public String getAdvert_id() {
        return advert_id;
    }

    public void setAdvert_id(String advert_id) {
        this.advert_id = advert_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getAdvert_position_type() {
        return advert_position_type;
    }

    public void setAdvert_position_type(String advert_position_type) {
        this.advert_position_type = advert_position_type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
