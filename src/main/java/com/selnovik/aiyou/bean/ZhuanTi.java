/*
 * Holds a topic reply: a Result with a topic Data of title, photo, description and a list of
 * entries, each entry bundling a summary record, a book record and a chapter id object, plus a
 * Status. Every level is a Serializable inner class with public fields. Data and the classes below
 * it, and Status, print themselves by reflecting over their public fields. ZhuanTi and Result
 * declare no toString, so printing them gives Object's default class-name-and-hash text rather
 * than their contents.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 专题
 */
public class ZhuanTi implements Serializable {
    /**
     * Null until assigned, and this class has no toString of its own to show it.
     */
    public Result result;

    /**
     * Because no toString is declared here, print data or status directly to see their fields.
     */
    public class Result implements Serializable {
        public Data data;

        public Status status;

        public class Data implements Serializable{
            public String title;

            /**
             * Null when absent. When present, List.toString prints each Lists element through its
             * own reflective toString.
             */
            public List<Lists> lists;

            public String photo;

            public String desc;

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
                // Dropping one trailing character removes only the final comma, so each entry
                // keeps its newline.
                return this.getClass().getSimpleName() + "[" + (ms.length != 0 ? msg.substring(0, msg.length() - 1) : msg) + "]";
            }

            /**
             * A single topic entry, with its summary, book record and chapter id held as three
             * sibling objects, any of which may be null.
             */
            public class Lists implements Serializable{
                public Info_descr info_descr;

                public BookInfo bookinfo;

                /**
                 * Separate from bookinfo.chapter_id, which is a plain String. A reader has to
                 * choose which one to read, and these two values are not kept in step with each
                 * other.
                 */
                public Chapterid chapterid;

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
                 * Every field is a String, including counts such as words and click_num, so
                 * numeric use needs parsing.
                 */
                public class BookInfo implements Serializable{
                    // 书主键
                    public String id;
                    // 作者
                    public String name;
                    // 书名
                    public String title;
                    // 封面路径
                    public String cover;
                    // 章节id
                    public String chapter_id;
                    // 总字数
                    public String words;
                    // 点击量
                    public String click_num;
                    // 是否VIP
                    public String is_vip;
                    // 进度
                    public String progress;
                    // 创建时间
                    public String create_time;
                    // 平台
                    public String platform;
                    // 完本时间
                    public String renewal_time;
                    // 笔名
                    public String allonym;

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

                /**
                 * Wraps a single id. With id "7", toString gives "Chapterid[id=7\n]".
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

                /**
                 * Links a book summary to its book through book_id, with its own id.
                 */
                public class Info_descr implements Serializable{
                    // id
                    public String id;
                    // book_id
                    public String book_id;
                    // 书简介
                    public String summary;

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

        public class Status implements Serializable{
            /**
             * An int, so it reads 0 when never assigned, and a zero code cannot be told apart from
             * a missing one.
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
