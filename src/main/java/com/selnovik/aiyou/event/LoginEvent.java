package com.selnovik.aiyou.event;

/**
 * Posted with the name to show for the user (a login prompt after logout).
 */
public class LoginEvent {
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
