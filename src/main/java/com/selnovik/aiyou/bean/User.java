/*
 * Holds a paged user-list reply: a Result carrying a Status, paging counters and a list of user
 * records, each user a flat set of String fields. Every level is a Serializable inner class with
 * public fields. Each level prints itself by reflecting over its public fields, so printing the
 * root also prints the status, the paging values and every user in the list.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 用户信息
 */
public class User implements Serializable{
    /**
     * Null until assigned, and printed then as "result=null".
     */
    public Result result;

    @Override
    public String toString() {
        String msg = "";
        Field[] method = this.getClass().getFields();
        for (Field me : this.getClass().getFields()) {
            try {
                msg += me.getName() + "=" + me.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        // Dropping one trailing character removes only the final comma, so each entry keeps its
        // newline.
        return this.getClass().getSimpleName() + "[" + (method.length != 0 ? msg.substring(0, msg.length() - 1) : msg) + "]";
    }

    public class Result implements Serializable{
        /**
         * Null when the reply carried no status, so check it before reading code or msg.
         */
        public Status status;

        /**
         * A String, while cur_page, total_page and num are ints that read 0 when never assigned. A
         * count of zero is therefore indistinguishable from a missing value.
         */
        public String total_num;

        public int cur_page;

        public int total_page;

        /**
         * Null when absent. When present, List.toString prints each element through Data's own
         * reflective toString.
         */
        public List<Data> data;

        public int num;

        @Override
        public String toString() {
            String msg = "";
            Field[] ms = this.getClass().getFields();
            for (Field me : this.getClass().getFields()) {
                try {
                    msg += me.getName() + "=" + me.get(this) + "\n,";
                } catch (Exception e) {
                }
            }
            return this.getClass().getSimpleName() + "[" + (ms.length != 0 ? msg.substring(0, msg.length() - 1) : msg) + "]";
        }
        /**
         * One user record, with every field kept as a String, flags such as is_vip and is_admin
         * included, so callers compare or parse them as text.
         */
        public class Data implements Serializable{
            // 用户ID
            public String id;
            // 用户帐号
            public String login_id;
            // QQ
            public String qq;
            // 昵称
            public String nickname;
            // 真实姓名
            public String truename;
            // 用户头像
            public String avatar;
            // 性别
            public String sex;
            // 注册时间
            public String create_time;
            // 是否删号
            public String is_delete;
            // 个人签名
            public String signature;
            // 渠道
            public String channel;
            // 状态
            public String status;
            // 旧ID
            public String old_id;
            // 邮箱
            public String email;
            // 平台
            public String platform;
            // 是否VIP
            public String is_vip;
            // 是否编辑人员
            public String is_editor;
            // 是否封号
            public String is_close;
            // 是否作者
            public String is_author;
            // 微信openid
            public String wx_openid;
            // 百度ID
            public String baidu_id;
            // qqopenid
            public String qq_openid;
            // 微博ID
            public String weibo_id;
            // 提醒
            public String remind;
            // 生日
            public String birth;
            // zipcode
            public String zipcode;
            // 地址
            public String address;
            // 是否管理员
            public String is_admin;

            @Override
            public String toString() {
                String msg = "";
                Field[] ms = this.getClass().getFields();
                for (Field me : this.getClass().getFields()) {
                    try {
                        msg += me.getName() + "=" + me.get(this) + "\n,";
                    } catch (Exception e) {
                    }
                }
                return this.getClass().getSimpleName() + "[" + (ms.length != 0 ? msg.substring(0, msg.length() - 1) : msg) + "]";
            }
        }

        public class Status implements Serializable {

            /**
             * An int, so it is 0 when unset. msg is printed under its own name even though
             * toString's local variable shares that name.
             */
            public int code;

            public String msg;

            @Override
            public String toString() {
                String msg = "";
                Field[] ms = this.getClass().getFields();
                for (Field me : this.getClass().getFields()) {
                    try {
                        msg += me.getName() + "=" + me.get(this) + "\n,";
                    } catch (Exception e) {
                    }
                }
                return this.getClass().getSimpleName() + "[" + (ms.length != 0 ? msg.substring(0, msg.length() - 1) : msg) + "]";
            }
        }
    }
}
