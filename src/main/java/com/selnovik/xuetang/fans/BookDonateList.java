/*
 * Carries one page of donation records: a total count and a list of Donate entries, each a
 * Serializable holder of strings plus a long timestamp. DonateAdapter and DonateListAdapter read
 * avatar, userName, userLevel, donateCoin and createTime from each entry. DonateFragment and
 * DonateListActivity call getList().size() without a null check, so the list must be non-null, and
 * they use its size to choose between the empty view, a first page and an appended page.
 */
package com.selnovik.xuetang.fans;

import com.tortalor.baselayer.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class BookDonateList extends BaseBean {

    private int total;
    /**
     * Rows for the requested page only; the screens append pages themselves, so the list size, not
     * total, decides when paging ends.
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

    public static class Donate implements Serializable {

        private String des;
        private String userLevel; //会员等级
        /**
         * Passed as-is to DateUtils.formatTime with the minute-precision date-time format for
         * display.
         */
        private long createTime; //时间
        private String num; //数量
        private String donateImg; //图片
        private String avatar; //用户头像
        private String userName;
        private String userId; //用户id
        /**
         * Kept as a String and shown with + "" appended, so a null value is displayed as the text
         * "null".
         */
        private String donateCoin; //数值
        private String type; //类型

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
