/*
 * Holds a page of donation records: total carries a count kept apart from the list, and each
 * Donate entry describes one donation with its user, amount fields, image and time. Callers read
 * total and list on their own, and nothing ties total to list.size(), so a shown count should come
 * from whichever of the two the caller means.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class BookDonateListModel extends BaseBean {
    /**
     * total is an int that reads 0 until set, and it is not derived from list, so it can differ
     * from the list length, for example a total of 50 with a page of 10 entries.
     */
    private int total;
    /**
     * list stays null until setList is called, so callers must null-check it before iterating;
     * setList stores the given reference, so later changes to that list show through getList.
     */
    private List<Donate> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Donate> getList() {
        return list;
    }

    public void setList(List<Donate> list) {
        this.list = list;
    }

    /**
     * Donate implements Serializable, and all its fields are strings or a long, so an entry can be
     * written with Java serialization on its own.
     */
    public static class Donate implements Serializable {
        private String des;
        private String userLevel;
        /**
         * createTime is a long that reads 0 when unset; its unit is not fixed by this class.
         */
        private long createTime;
        /**
         * num and donateCoin are kept as strings, so any arithmetic or sorting on them needs
         * parsing first, and a null or non-numeric value has to be handled by the caller.
         */
        private String num;
        private String donateImg;
        private String avatar;
        private String userName;
        private String userId;
        private String donateCoin;
        private String type;

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getDonateImg() {
            return donateImg;
        }

        public void setDonateImg(String donateImg) {
            this.donateImg = donateImg;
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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getDonateCoin() {
            return donateCoin;
        }

        public void setDonateCoin(String donateCoin) {
            this.donateCoin = donateCoin;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
