package com.selnovik.aiyou.event;

/**
 * Posted when the user's birthday is changed.
 */
public class BirthEvent {
    private String birth;

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }
}
