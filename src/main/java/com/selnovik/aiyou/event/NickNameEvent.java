package com.selnovik.aiyou.event;

/**
 * Posted when the user's nickname changes.
 */
public class NickNameEvent {
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
