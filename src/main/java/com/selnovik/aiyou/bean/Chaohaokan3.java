/*
 * Data holders whose result carries a Status (int code and msg), the int counters total_page,
 * cur_page, num and total_num, and a list of Data entries. Each Data entry holds book_id,
 * create_time and user_id as Strings plus nested Chapter_info, Book_info, Info_descr and
 * Info_category objects. Nested types are non-static inner classes, and every type except
 * Chapter_info has a reflective toString that prints its public fields as name=value pairs.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Serializable throughout; because nested types are inner classes, serializing one also writes its
 * enclosing instances.
 */
public class Chaohaokan3 implements Serializable {

    public Result result;

    /**
     * Each public field becomes name=value followed by a newline and a comma, and the trailing
     * comma is removed; with result unset this prints Chaohaokan3[result=null\n].
     */
    @Override
    public String toString() {
        String str="";
        Field[] fields = getClass().getFields();
        for (Field field : getClass().getFields()) {
            // A failed field read is swallowed, and that field is omitted from the text.
            try {
                str += field.getName() + "=" + field.get(this) + "\n" + ",";
            } catch (Exception e) {
            }
        }
        // Without the length check, a class lacking public fields would reach substring(0, -1) and
        // throw; with it, the result is Name[].
        return getClass().getSimpleName() + "[" + (fields.length != 0? str.substring(0, str.length () - 1) : str) + "]";
    }

    /**
     * Creating one requires an outer instance, e.g. outer.new Result().
     */
    public class Result implements Serializable {

        public Status status;
        public int total_page;
        public int cur_page;
        public int num;
        /**
         * An int here, so an unset total_num prints 0, the same as the other counters.
         */
        public int total_num;
        /**
         * An unset list prints null; otherwise its text comes from the list object's toString.
         */
        public List<Data> data;

        @Override
        public String toString() {
            String str="";
            Field[] fields = getClass().getFields();
            for (Field field : getClass().getFields()) {
                try {
                    str += field.getName() + "=" + field.get(this) + "\n" + ",";
                } catch (Exception e) {
                }
            }
            return getClass().getSimpleName() + "[" + (fields.length != 0? str.substring(0, str.length () - 1) : str) + "]";
        }

        public class Status implements Serializable {

            public int code;
            public String msg;

            @Override
            public String toString() {
                String str="";
                Field[] fields = getClass().getFields();
                for (Field field : getClass().getFields()) {
                    try {
                        str += field.getName() + "=" + field.get(this) + "\n" + ",";
                    } catch (Exception e) {
                    }
                }
                return getClass().getSimpleName() + "[" + (fields.length != 0? str.substring(0, str.length () - 1) : str) + "]";
            }
        }

        /**
         * One element of data; its nested objects render through their own toString, except
         * chapter_info.
         */
        public class Data implements Serializable {

            public String book_id;
            public String create_time;
            public String user_id;
            /**
             * Chapter_info has no toString override, so this field prints as the binary class
             * name, an @ and a hexadecimal hash code, instead of its title.
             */
            public Chapter_info chapter_info;
            public Book_info book_info;
            public Info_descr info_descr;
            public Info_category info_category;

            @Override
            public String toString() {
                String str="";
                Field[] fields = getClass().getFields();
                for (Field field : getClass().getFields()) {
                    try {
                        str += field.getName() + "=" + field.get(this) + "\n" + ",";
                    } catch (Exception e) {
                    }
                }
                return getClass().getSimpleName() + "[" + (fields.length != 0? str.substring(0, str.length () - 1) : str) + "]";
            }

            /**
             * Every field is a String, counts and times included, so values stay as text.
             */
            public class Book_info implements Serializable {

                public String id;
                public String series_id;
                public String old_id;
                public String platform;
                public String channel;
                public String name;
                public String author_words;
                public String keywords;
                public String cover;
                public String status;
                public String progress;
                public String editor_id;
                public String chase_num;
                public String sale_price;
                public String click_num;
                public String words;
                public String is_vip;
                public String allonym;
                public String create_time;
                public String renewal_time;
                public String limit_free;
                public String sign_price;
                public String sign_model;
                public String sign_level;
                public String is_sale;
                public String is_monthly;
                public String c_status;
                public String recommend_num;
                public String user_id;

                @Override
                public String toString() {
                    String str="";
                    Field[] fields = getClass().getFields();
                    for (Field field : getClass().getFields()) {
                        try {
                            str += field.getName() + "=" + field.get(this) + "\n" + ",";
                        } catch (Exception e) {
                        }
                    }
                    return getClass().getSimpleName() + "[" + (fields.length != 0? str.substring(0, str.length () - 1) : str) + "]";
                }
            }

            public class Info_descr implements Serializable {

                public String id;
                public String book_id;
                public String summary;

                @Override
                public String toString() {
                    String str="";
                    Field[] fields = getClass().getFields();
                    for (Field field : getClass().getFields()) {
                        try {
                            str += field.getName() + "=" + field.get(this) + "\n" + ",";
                        } catch (Exception e) {
                        }
                    }
                    return getClass().getSimpleName() + "[" + (fields.length != 0? str.substring(0, str.length () - 1) : str) + "]";
                }
            }

            /**
             * Like Book_info, it is rendered through reflection, so any public field added here
             * appears in its output automatically.
             */
            public class Info_category implements Serializable {

                public String id;
                public String pid;
                public String platform;
                public String name;
                public String status;
                public String order_id;
                public String old_id;

                @Override
                public String toString() {
                    String str="";
                    Field[] fields = getClass().getFields();
                    for (Field field : getClass().getFields()) {
                        try {
                            str += field.getName() + "=" + field.get(this) + "\n" + ",";
                        } catch (Exception e) {
                        }
                    }
                    return getClass().getSimpleName() + "[" + (fields.length != 0? str.substring(0, str.length () - 1) : str) + "]";
                }
            }

            /**
             * Holds only a title and, unlike its siblings, has no reflective toString.
             */
            public class Chapter_info implements Serializable {
                public String title;
            }
        }
    }
}
