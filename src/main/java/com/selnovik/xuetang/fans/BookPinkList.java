/*
 * Carries one page of a per-book ranking: a total count and a list of BookPink entries. Each entry
 * holds a level name, avatar, user name, numeric user id and coin amount. The class only stores
 * data with getters and setters, and it extends BaseBean like the other response types here.
 */
package com.selnovik.xuetang.fans;

import com.tortalor.baselayer.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class BookPinkList extends BaseBean {

    private int total;
    private List<BookPink> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<BookPink> getList() {
        return list;
    }

    public void setList(List<BookPink> list) {
        this.list = list;
    }

    /**
     * Serializable, so an entry can travel inside a Bundle or Intent extra; userId and coin are
     * ints here, unlike the String fields of Donate.
     */
    public static class BookPink implements Serializable {

        private String levelName;
        private String avatar;
        private String userName;
        private int userId;
        private int coin;

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
