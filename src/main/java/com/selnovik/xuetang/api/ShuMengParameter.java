/*
 * Gson response model for the /q query in ShuMengApi, made of plain int fields with getters and
 * setters. SerializedName maps the snake_case JSON keys onto camelCase fields, while err and
 * protocol map by their own names. Keys missing from the JSON leave their field at 0, so a missing
 * value cannot be told apart from a real zero.
 */
package com.selnovik.xuetang.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShuMengParameter implements Serializable {

    /**
     * err and protocol need no annotation because their JSON keys match the field names exactly.
     */
    private int err;

    private int protocol;

    /**
     * The Java field can be renamed safely while this annotation stays; changing the annotation
     * value breaks the mapping for this key.
     */
    @SerializedName("device_type")
    private int deviceType;

    @SerializedName("normal_times")
    private int normalTimes;

    @SerializedName("duplicate_times")
    private int duplicateTimes;

    @SerializedName("update_times")
    private int updateTimes;

    @SerializedName("recall_times")
    private int recallTimes;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getNormalTimes() {
        return normalTimes;
    }

    public void setNormalTimes(int normalTimes) {
        this.normalTimes = normalTimes;
    }

    public int getDuplicateTimes() {
        return duplicateTimes;
    }

    public void setDuplicateTimes(int duplicateTimes) {
        this.duplicateTimes = duplicateTimes;
    }

    public int getUpdateTimes() {
        return updateTimes;
    }

    public void setUpdateTimes(int updateTimes) {
        this.updateTimes = updateTimes;
    }

    public int getRecallTimes() {
        return recallTimes;
    }

    public void setRecallTimes(int recallTimes) {
        this.recallTimes = recallTimes;
    }

    @Override
    public String toString() {
        // Each int is wrapped in single quotes, giving output such as ShuMengParameter{err='0',
        // protocol='2', ...}.
        return "ShuMengParameter{" +
                "err='" + err + '\'' +
                ", protocol='" + protocol + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", normalTimes='" + normalTimes + '\'' +
                ", duplicateTimes='" + duplicateTimes + '\'' +
                ", updateTimes='" + updateTimes + '\'' +
                ", recallTimes='" + recallTimes + '\'' +
                '}';
    }
}
