package com.selnovik.aiyou.event;

/**
 * Posted when a phone or third-party account is bound, and on logout with an empty phone.
 */
public class BindEvent {
    private String cellphone;
    private String status;
    private String type;

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
