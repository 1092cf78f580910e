/*
 * Data holders whose result carries a Status (int code and msg), the int counters total_page,
 * cur_page and num, a String total_num and a list of Data entries. Each Data entry holds its own
 * id, book_id and three time strings plus nested Info_category, Info_book, Info_descr and
 * Chapterid objects. All nested types are non-static inner classes sharing one reflective toString
 * that prints public fields as name=value pairs and nests the text of child objects.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Serializable throughout; because nested types are inner classes, serializing any of them also
 * writes the chain of enclosing instances.
 */
public class ChaoHaoKan4 implements Serializable {

    public Result result;

    /**
     * Lists public fields through reflection, appends name=value plus a newline and a comma for
     * each, then drops the final comma. An instance with result unset prints
     * ChaoHaoKan4[result=null\n].
     */
    @Override
    public String toString() {
        String str="";
        Field[] fields = getClass().getFields();
        for (Field field : getClass().getFields()) {
            // A field that fails to read is skipped silently instead of ending toString.
            try {
                str += field.getName() + "=" + field.get(this) + "\n" + ",";
            } catch (Exception e) {
            }
        }
        // Guarding on the field count keeps substring from getting end index -1 on an empty
        // string, so a class without public fields prints as Name[].
        return getClass().getSimpleName() + "[" + (fields.length != 0? str.substring(0, str.length () - 1) : str) + "]";
    }

    /**
     * Inner class, created through an outer instance, e.g. outer.new Result().
     */
    public class Result implements Serializable {

        public Status status;
        /**
         * The int counters default to 0 and always print a number, while total_num, a String,
         * prints null until it is set.
         */
        public int total_page;
        public int cur_page;
        public int num;
        public String total_num;
        /**
         * An unset list prints as null; otherwise the list object's own toString supplies the
         * text.
         */
        public List<Data> data;

        /**
         * With every field unset and fields returned in declaration order, this prints
         * Result[status=null\n,total_page=0\n,cur_page=0\n,num=0\n,total_num=null\n,data=null\n].
         */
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
         * One element of data. Its four nested objects each print through their own toString, so
         * the text of a single entry spans many lines.
         */
        public class Data implements Serializable {

            /**
             * These ids are separate from the id inside Info_book and the book_id inside
             * Info_descr, and nothing in this class compares or copies them.
             */
            public String id;
            public String book_id;
            public String create_time;
            public String start_time;
            public String end_time;
            public Info_category info_category;
            public Info_book info_book;
            public Info_descr info_descr;
            public Chapterid chapterid;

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

            public class Info_category implements Serializable {

                public String id;
                public String pid;
                public String platform;
                public String name;
                public String status;
                public String order_id;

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
             * Every field is a String, counts and times included, so values stay as text and are
             * not parsed here.
             */
            public class Info_book implements Serializable {

                public String id;
                public String series_id;
                public String old_id;
                public String platform;
                public String channel;
                public String name;
                public String author_words;
                public String cp_bookid;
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

                /**
                 * Because fields are found by reflection, a new public field added to Info_book
                 * shows up in this output with no other change.
                 */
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
             * Holds a summary alongside an id and a book_id; like the other nested types, it is
             * created through a Data instance.
             */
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

            public class Chapterid implements Serializable {

                /**
                 * The only field, so this prints as Chapterid[id=...\n].
                 */
                public String id;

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
        }
    }
}
