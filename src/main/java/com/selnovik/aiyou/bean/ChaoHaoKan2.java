/*
 * Plain data holders: the top object's result holds a Status with an int code and a msg, and a
 * Data with a title and a list of Lists entries, each grouping a Bookinfo, a Chapterid and an
 * Info_renewal. Every nested type is a non-static inner class, so each instance is tied to an
 * instance of its enclosing class and must be created through one. The types carry no logic beyond
 * a shared reflective toString, which prints public fields as name=value pairs and embeds the
 * toString output of nested objects.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Each nested type is an inner class marked Serializable, so Java serialization of any nested
 * object also writes its hidden reference to the enclosing object; serializing a Status carries
 * its Result and this object along.
 */
public class ChaoHaoKan2 implements Serializable {

    public Result result;

    /**
     * getFields() returns only public fields, so the hidden outer-instance reference of the inner
     * classes never appears. Each field becomes name=value, a newline and a comma, and the last
     * comma is then cut. With result unset the output is ChaoHaoKan2[result=null\n], with a real
     * newline before the bracket. Reflection does not promise that fields come back in declaration
     * order.
     */
    @Override
    public String toString() {
        String str = "";
        Field[] fields = getClass().getFields();
        for (Field field : getClass().getFields()) {
            // If reading a field throws, the concatenation for that field is abandoned before +=
            // runs, so the field is simply missing from the output and the exception is discarded.
            try {
                str += field.getName() + "=" + field.get(this) + "\n" + ",";
            } catch (Exception e) {
            }
        }
        // The length check avoids calling substring(0, -1) on an empty string when a class has no
        // public fields, which gives just Name[]. getSimpleName gives the bare nested name, e.g.
        // Status rather than a name qualified by its outer classes.
        return getClass().getSimpleName() + "[" + (fields.length != 0 ? str.substring(0, str.length() - 1) : str) + "]";
    }

    /**
     * Can only be built with an enclosing instance, e.g. outer.new Result(); Status and Data in
     * turn each need a Result.
     */
    public class Result implements Serializable {

        public Status status;
        public Data data;

        /**
         * Nested objects render through their own toString, so the output nests. A Result whose
         * status has code 0 and msg unset, and whose data is unset, prints as
         * Result[status=Status[code=0\n,msg=null\n]\n,data=null\n] when fields come back in
         * declaration order.
         */
        @Override
        public String toString() {
            String str = "";
            Field[] fields = getClass().getFields();
            for (Field field : getClass().getFields()) {
                try {
                    str += field.getName() + "=" + field.get(this) + "\n" + ",";
                } catch (Exception e) {
                }
            }
            return getClass().getSimpleName() + "[" + (fields.length != 0 ? str.substring(0, str.length() - 1) : str) + "]";
        }

        public class Status implements Serializable {

            /**
             * A primitive int, so an unset code prints as 0, whereas an unset msg prints as null.
             */
            public int code;
            public String msg;

            @Override
            public String toString() {
                String str = "";
                Field[] fields = getClass().getFields();
                for (Field field : getClass().getFields()) {
                    try {
                        str += field.getName() + "=" + field.get(this) + "\n" + ",";
                    } catch (Exception e) {
                    }
                }
                return getClass().getSimpleName() + "[" + (fields.length != 0 ? str.substring(0, str.length() - 1) : str) + "]";
            }
        }

        public class Data implements Serializable {

            public String title;
            /**
             * An unset list prints as null; otherwise its text comes from the list object's own
             * toString.
             */
            public List<Lists> lists;

            @Override
            public String toString() {
                String str = "";
                Field[] fields = getClass().getFields();
                for (Field field : getClass().getFields()) {
                    try {
                        str += field.getName() + "=" + field.get(this) + "\n" + ",";
                    } catch (Exception e) {
                    }
                }
                return getClass().getSimpleName() + "[" + (fields.length != 0 ? str.substring(0, str.length() - 1) : str) + "]";
            }

            /**
             * Each of its three nested objects prints as null when unset, so a partly filled entry
             * still renders.
             */
            public class Lists implements Serializable {

                public Bookinfo bookinfo;
                public Chapterid chapterid;
                public Info_renewal info_renewal;

                @Override
                public String toString() {
                    String str = "";
                    Field[] fields = getClass().getFields();
                    for (Field field : getClass().getFields()) {
                        try {
                            str += field.getName() + "=" + field.get(this) + "\n" + ",";
                        } catch (Exception e) {
                        }
                    }
                    return getClass().getSimpleName() + "[" + (fields.length != 0 ? str.substring(0, str.length() - 1) : str) + "]";
                }

                public class Bookinfo implements Serializable {

                    /**
                     * Every Bookinfo field is a String, including ones named as counts, prices and
                     * times, so values are held as text and never converted here.
                     */
                    public String allonym;
                    public String c_status;
                    public String category_id;
                    public String channel;
                    public String chase_num;
                    public String click_num;
                    public String cover;
                    public String cp_bookid;
                    public String cp_id;
                    public String create_time;
                    public String editor_id;
                    public String id;
                    public String is_copy;
                    public String is_monthly;
                    public String is_sale;
                    public String is_vip;
                    public String limit_free;
                    public String name;
                    public String old_id;
                    public String platform;
                    public String progress;
                    public String recommend_num;
                    public String renewal_time;
                    public String sale_price;
                    public String series_id;
                    public String sign_level;
                    public String sign_model;
                    public String sign_price;
                    public String status;
                    public String user_id;
                    public String words;

                    @Override
                    public String toString() {
                        String str = "";
                        Field[] fields = getClass().getFields();
                        for (Field field : getClass().getFields()) {
                            try {
                                str += field.getName() + "=" + field.get(this) + "\n" + ",";
                            } catch (Exception e) {
                            }
                        }
                        return getClass().getSimpleName() + "[" + (fields.length != 0 ? str.substring(0, str.length() - 1) : str) + "]";
                    }
                }

                public class Chapterid implements Serializable {

                    public String id;

                    @Override
                    public String toString() {
                        String str = "";
                        Field[] fields = getClass().getFields();
                        for (Field field : getClass().getFields()) {
                            try {
                                str += field.getName() + "=" + field.get(this) + "\n" + ",";
                            } catch (Exception e) {
                            }
                        }
                        return getClass().getSimpleName() + "[" + (fields.length != 0 ? str.substring(0, str.length() - 1) : str) + "]";
                    }
                }

                /**
                 * Shares field names such as id, create_time, renewal_time and is_vip with
                 * Bookinfo, but the two objects hold separate values and nothing here keeps them
                 * in sync.
                 */
                public class Info_renewal implements Serializable {

                    public String book_id;
                    public String chapter_id;
                    public String create_time;
                    public String id;
                    public String is_vip;
                    public String renewal_time;
                    public String title;

                    @Override
                    public String toString() {
                        String str = "";
                        Field[] fields = getClass().getFields();
                        for (Field field : getClass().getFields()) {
                            try {
                                str += field.getName() + "=" + field.get(this) + "\n" + ",";
                            } catch (Exception e) {
                            }
                        }
                        return getClass().getSimpleName() + "[" + (fields.length != 0 ? str.substring(0, str.length() - 1) : str) + "]";
                    }
                }
            }
        }
    }
}
