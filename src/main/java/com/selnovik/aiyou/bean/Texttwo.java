/*
 * Holds one parsed chapter-reading reply: a Result wrapping a Data payload (chapter text plus the
 * previous, current and following chapter records) and a Status with a numeric code and message.
 * Every level is a public-field, Serializable inner class, so values are set and read directly
 * rather than through accessors. Each class builds its own toString by reflecting over its public
 * fields. Nested objects therefore print recursively, as each field value is turned into text
 * through that object's own toString.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * The nested classes are non-static inner classes, so each nested instance holds a hidden
 * reference to its enclosing instance and must be created through an existing outer object.
 * Serializing a nested object also serializes the enclosing one.
 */
public class Texttwo implements Serializable {

    /**
     * Stays null until something assigns it, and toString then prints "result=null".
     */
    public Result result;

    @Override
    public String toString() {
        String msg = "";
        // getFields returns only public fields, including inherited public ones, so the hidden
        // enclosing-instance reference of inner classes is never listed. The order of the returned
        // array is not specified.
        Field[] method = this.getClass().getFields();
        for (Field me : this.getClass().getFields()) {
            try {
                // String concatenation turns each value into text with String.valueOf, so null
                // prints as "null" and nested beans print through their own toString. An exception
                // from a read is swallowed and that field is simply left out.
                msg += me.getName() + "=" + me.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        // Only the last character, the trailing comma, is dropped, so each entry keeps its
        // newline: a single field result=X gives "Texttwo[result=X\n]". The length check keeps a
        // class with no public fields from calling substring(0, -1).
        return this.getClass().getSimpleName() + "[" + (method.length != 0 ? msg.substring(0, msg.length() - 1) : msg) + "]";
    }

    /**
     * Pairs the payload with the reply status, and its toString lists data and status by the same
     * reflective pattern.
     */
    public class Result implements Serializable {

        public Data data;

        /**
         * Null when the reply carried no status, in which case a caller reading code would hit a
         * NullPointerException.
         */
        public Status status;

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
         * Carries the chapter body in content, its ids, and three separately typed
         * neighbour-chapter records.
         */
        public class Data implements Serializable {
            public String content;

            public String chapter_id;

            public PrevChapter prevChapter;

            public String id;

            public NowChapter nowChapter;

            public NextChapter nextChapter;

            @Override
            public String toString() {
                String msg = "";
                Field[] ms = this.getClass().getFields();
                for (Field me : this.getClass().getFields()) {
                    try {
                        // Values such as prevChapter are printed through their own reflective
                        // toString, so one Data string can span many lines.
                        msg += me.getName() + "=" + me.get(this) + "\n,";
                    } catch (Exception e) {
                    }
                }
                return this.getClass().getSimpleName() + "[" + (ms.length != 0 ? msg.substring(0, msg.length() - 1) : msg) + "]";
            }

            /**
             * Every field is a String, even flags such as is_vip and counts such as words, so
             * callers must parse or compare them as text. NowChapter and NextChapter declare the
             * same field set but share no supertype, so a field change has to be repeated in all
             * three classes.
             */
            public class PrevChapter implements Serializable{
                // 书id
                public String book_id;
                // 章节创建时间
                public String create_time;
                // 章节id
                public String id;
                // 是否通过
                public String is_audit;
                // 是否删除
                public String is_del;
                // 是否审核
                public String is_issue;
                // 是否显示
                public String is_show;
                // 是否vip
                public String is_vip;
                // 审核时间
                public String issue_time;
                // 最少字数
                public String min_words;
                // 旧章节id
                public String old_id;
                // 阅读量
                public String read_num;
                // 排序
                public String sort_order;
                // 状态
                public String status;
                // 章节名称
                public String title;
                // 章节类型
                public String type;
                // 更新状态
                public String update_type;
                // 章节字数
                public String words;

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
             * Same fields as PrevChapter, but kept as its own type for the current chapter.
             */
            public class NowChapter implements Serializable{
                // 书id
                public String book_id;
                // 章节创建时间
                public String create_time;
                // 章节id
                public String id;
                // 是否通过
                public String is_audit;
                // 是否删除
                public String is_del;
                // 是否审核
                public String is_issue;
                // 是否显示
                public String is_show;
                // 是否vip
                public String is_vip;
                // 审核时间
                public String issue_time;
                // 最少字数
                public String min_words;
                // 旧章节id
                public String old_id;
                // 阅读量
                public String read_num;
                // 排序
                public String sort_order;
                // 状态
                public String status;
                // 章节名称
                public String title;
                // 章节类型
                public String type;
                // 更新状态
                public String update_type;
                // 章节字数
                public String words;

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
             * Same fields as PrevChapter, but kept as its own type for the following chapter.
             */
            public class NextChapter implements Serializable{
                // 书id
                public String book_id;
                // 章节创建时间
                public String create_time;
                // 章节id
                public String id;
                // 是否通过
                public String is_audit;
                // 是否删除
                public String is_del;
                // 是否审核
                public String is_issue;
                // 是否显示
                public String is_show;
                // 是否vip
                public String is_vip;
                // 审核时间
                public String issue_time;
                // 最少字数
                public String min_words;
                // 旧章节id
                public String old_id;
                // 阅读量
                public String read_num;
                // 排序
                public String sort_order;
                // 状态
                public String status;
                // 章节名称
                public String title;
                // 章节类型
                public String type;
                // 更新状态
                public String update_type;
                // 章节字数
                public String words;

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

        public class Status implements Serializable {

            /**
             * An int, so it reads 0 when never assigned. With msg unset, the class prints as
             * "Status[code=0\n,msg=null\n]" if the fields are listed in declaration order.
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
