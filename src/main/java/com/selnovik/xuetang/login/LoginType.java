/*
 * Serializable holder of a login type's name and numeric id, so it can be passed in intent extras.
 */
package com.selnovik.xuetang.login;

import java.io.Serializable;

public class LoginType implements Serializable {
    private String name;
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
