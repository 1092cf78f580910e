/*
 * Data holders whose result carries a Status, the int counters total_page, cur_page and num, a
 * String total_num and a list of Data entries. Each Data entry is mostly flat String fields, with
 * nested Info_renewal, Bookinfo, Chapterid and Info_descr objects mixed in. Nested types are
 * non-static inner classes, and every type except Bookinfo has a reflective toString that prints
 * its public fields as name=value pairs.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Serializable throughout; serializing an inner-class instance also writes its enclosing
 * instances, since each keeps a hidden reference to its outer object.
 */
public class ChaoHaoKan5 implements Serializable {

    public Result result;

    /**
     * Appends name=value, a newline and a comma for each public field, then cuts the last comma;
     * with result unset the output is ChaoHaoKan5[result=null\n].
     */
    @Override
    public String toString() {
        String str="";
        Field[] fields = getClass().getFields();
        for (Field field : getClass().getFields()) {
            // A field whose read throws is left out and the exception is dropped, so toString
            // itself never fails on a single field.
            try {
                str += field.getName() + "=" + field.get(this) + "\n" + ",";
            } catch (Exception e) {
            }
        }
        // The check on fields.length stops substring from receiving -1 when there are no public
        // fields.
        return getClass().getSimpleName() + "[" + (fields.length != 0? str.substring(0, str.length () - 1) : str) + "]";
    }

    /**
     * Inner class: building one needs an enclosing ChaoHaoKan5, e.g. outer.new Result().
     */
    public class Result implements Serializable {

        public Status status;
        /**
         * Counters are primitive ints and print 0 when unset; total_num is a String and prints
         * null instead.
         */
        public int total_page;
        public int cur_page;
        public int num;
        public String total_num;
        /**
         * Printed by the list object's own toString, or as null when unset.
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
         * Mixes many flat String fields with nested objects, and each public field becomes its own
         * name=value line in toString, so one entry produces long output.
         */
        public class Data implements Serializable {

            public Info_renewal info_renewal;
            public String tag;
            public String status;
            public String click_num;
            public String sale_price;
            public String cover;

            public String recommend_num;
            public String name;

            public String sign_model;

            /**
             * A plain String, while the nested Chapterid object sits in chapterids; the two are
             * independent and nothing copies or compares their values.
             */
            public String chapterid;

            public String user_id;
            public String progress;
            public String editor_id;

            public String words;
            public String chase_num;

            public String channel;

            public String c_status;
            public String sign_price;
            public String limit_free;

            public String is_sale;
            public String allonym;

            public String category_id;

            public String sign_level;
            /**
             * Bookinfo has no toString override, so this field prints with Object's default: the
             * binary class name, e.g. com.selnovik.aiyou.bean.ChaoHaoKan5$Result$Data$Bookinfo,
             * then an @ and a hexadecimal hash code, not its field values.
             */
            public Bookinfo bookinfo;
            public String create_time;

            public String keywords;

            public Chapterid chapterids;
            public String series_id;

            public String old_id;
            public String is_copy;
            public String is_vip;

            public String cp_id;
            public String renewal_time;
            public String is_monthly;

            /**
             * Printed through Info_descr's own toString, so its id, book_id and summary appear
             * nested inside this entry's output.
             */
            public Info_descr info_descr;

            public String platform;
            public String id;

            /**
             * Fields are gathered by reflection, so adding a public field to Data adds it to this
             * output with no other change.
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

            /**
             * Its chapter_id and book_id are separate from the Data-level chapterid and id fields,
             * and nothing here links them.
             */
            public class Info_renewal implements Serializable {

                public String id;
                public String book_id;
                public String chapter_id;
                public String title;
                public String renewal_time;
                public String create_time;
                public String is_vip;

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
             * Many of its field names, such as name, cover and words, also appear directly on
             * Data; the values are stored separately and nothing here syncs them. All fields are
             * Strings.
             */
            public class Bookinfo implements Serializable {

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
            }
        }
    }
}
