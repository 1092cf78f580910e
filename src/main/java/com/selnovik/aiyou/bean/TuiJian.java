/*
 * Holds a list-shaped recommendation reply: a Result with a list of book entries, each of which
 * may point to a nested chapter id object. Every level is a Serializable inner class with public
 * fields. Each level prints itself by reflecting over its public fields, so one toString call on
 * the root walks the whole tree.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 推荐
 */
public class TuiJian implements Serializable {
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
        // Dropping one trailing character removes only the final comma, leaving the newline before
        // the closing bracket.
        return this.getClass().getSimpleName() + "[" + (method.length != 0 ? msg.substring(0, msg.length() - 1) : msg) + "]";
    }

    public class Result implements Serializable {
        /**
         * Null when absent. When present, List.toString prints each element through Data's
         * toString, as in "[Data[...], Data[...]]".
         */
        public List<Data> data;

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
         * A recommended book entry, with every scalar kept as a String, counts and timestamps
         * included, so numeric use needs parsing by the caller.
         */
        public class Data implements Serializable{
            // 书ID
            public String id;
            // 书封面
            public String cover;
            // 状态
            public String status;
            // 是否VIP
            public String is_vip;
            // 书目章节数
            public String chapterTotal;
            // 章节id
            public Chapterid chapterid;
            // 总字数
            public String words;
            // 书创建时间
            public String create_time;
            // 分类ID
            public String category_id;
            // 旧ID
            public String old_id;
            // 书籍进度
            public String progress;
            // 平台
            public String platform;
            // 更新时间
            public String update_time;
            // 全本时间
            public String renewal_time;
            // 笔名
            public String allonym;
            // 作者
            public String name;
            // 关键字
            public String keywords;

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
             * Wraps a single id. With id "5", toString gives "Chapterid[id=5\n]".
             */
            public class Chapterid implements Serializable{
                public String id;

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
}
