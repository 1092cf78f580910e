package com.selnovik.xuetang.chat.roleManage;

/**
 * One role of a chat book: type 0 is the right-hand role, type 1 a left-hand one. A role made on
 * screen has no id until the server stores it. It is sent to the server as JSON.
 */
public class BookRole {
    private String id;
    private int type;
    private String name;
    private String cover;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
