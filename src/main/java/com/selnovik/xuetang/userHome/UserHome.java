package com.selnovik.xuetang.userHome;

import com.tortalor.baselayer.base.BaseBean;

/**
 * A commenter's public page (userHome): avatar, nickname and level.
 */
public class UserHome extends BaseBean {
    private String avatar;
    private String nickname;
    private String level;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLevel() {
        return level;
    }
}
