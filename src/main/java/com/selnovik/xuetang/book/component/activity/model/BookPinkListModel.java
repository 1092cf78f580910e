/*
 * Holds a total count and a list of BookPink entries, each giving a user's level name, avatar,
 * name, numeric id and coin amount. The total and the list are set separately, so total need not
 * equal the list size.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class BookPinkListModel extends BaseBean {

    private int total;

    /**
     * list is null until setList is called, so callers must check it before iterating.
     */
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


    public static class BookPink implements Serializable {

        private String levelName;

        private String avatar;

        private String userName;

        /**
         * userId and coin are ints here, unlike the string ids in the donation model, so an absent
         * value reads as 0 rather than null.
         */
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
