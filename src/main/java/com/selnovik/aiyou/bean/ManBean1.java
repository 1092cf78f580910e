/*
 * Models a response whose result holds a list of titled entries, each with one Info describing a
 * book in detail. Info also nests a Chapterid, an Info_renewal with update details and an
 * Info_descr with a summary. All values are public fields built as inner classes, so each level
 * needs its enclosing instance to be created. Printing the root goes down through each level's
 * reflective toString, except at Info_descr, which has none of its own.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class ManBean1 implements Serializable {

    /**
     * Null until assigned, and then printed as "result=null".
     */
    public Result result;

    @Override
    public String toString() {
        String fieldsString = "";

        Field[] fields = this.getClass().getFields();
        for (Field field : this.getClass().getFields()) {
            try {
                fieldsString += field.getName() + "=" + field.get(this) + "\n,";

            } catch (Exception e) {
            }

        }

        String string = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
        return string;
    }

    public class Result implements Serializable {
        /**
         * Each element prints through Data's toString inside the brackets of List's own toString;
         * a null list prints as "null".
         */
        public List<Data> data;


        @Override
        public String toString() {
            String fieldsString = "";

            Field[] fields = this.getClass().getFields();
            for (Field field : this.getClass().getFields()) {
                try {
                    fieldsString += field.getName() + "=" + field.get(this) + "\n,";

                } catch (Exception e) {
                }

            }

            String string = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
            return string;
        }


        /**
         * Pairs a title with a single Info object, unlike ManBean2 and ManBean3, where info is a
         * list.
         */
        public class Data implements Serializable {
            public String title;
            public Info info;


            @Override
            public String toString() {
                String fieldsString = "";

                Field[] fields = this.getClass().getFields();
                for (Field field : this.getClass().getFields()) {
                    try {
                        fieldsString += field.getName() + "=" + field.get(this) + "\n,";

                    } catch (Exception e) {
                    }

                }

                String string = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
                return string;
            }


            /**
             * 34 String fields plus three nested objects; values such as words, click_num and
             * sale_price are kept as text, so numeric use needs parsing and a null check.
             */
            public class Info implements Serializable {

                public String cover;
                public String name;
                public String id;
                public String allonym;
                public String  progress;
                public String tag;
                public String words;
                public String create_time;
                public String status;
                public String  category_id;
                public String  cp_id;
                public String editor_id;
                public String is_vip;
                public String  limit_free;
                public String  is_monthly;
                public String is_copy;
                public String is_sale;
                public String  sale_price;
                public String c_status;
                public String sign_model;
                public String sign_price;
                public String  series_id;
                public String recommend_num;
                public String chapterTotal;
                public String sign_level;
                public String renewal_time;
                public String channel;
                public String cp_bookid;
                public String keywords;
                public String old_id;
                public String user_id;
                public String platform;
                public String click_num;
                public String chase_num;
                /**
                 * Wraps a single id string; chapterid.id throws a NullPointerException when
                 * chapterid is null.
                 */
                public Chapterid chapterid;
                public Info_renewal info_renewal;
                /**
                 * Info_descr defines no toString, so in this class's text this field shows in
                 * Object's default class-name@hash form instead of its id, bookid and summary.
                 */
                public Info_descr info_descr;

                @Override
                public String toString() {
                    String fieldsString = "";

                    Field[] fields = this.getClass().getFields();
                    for (Field field : this.getClass().getFields()) {
                        try {
                            fieldsString += field.getName() + "=" + field.get(this) + "\n,";

                        } catch (Exception e) {
                        }

                    }

                    // Because three of the fields are nested beans, one Info string contains the
                    // bracketed text of Chapterid and Info_renewal and can run to dozens of lines.
                    String string = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
                    return string;
                }


                /**
                 * A separate type from LocalBook's Chapterid even though both hold one id field,
                 * so values can't be passed between them as they are.
                 */
                public class Chapterid implements Serializable {

                    public String id;

                    @Override
                    public String toString() {
                        String fieldsString = "";

                        Field[] fields = this.getClass().getFields();
                        for (Field field : this.getClass().getFields()) {
                            try {
                                fieldsString += field.getName() + "=" + field.get(this) + "\n,";

                            } catch (Exception e) {
                            }

                        }

                        String string = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
                        return string;
                    }
                }

                /**
                 * Seven String fields; chapter_id here is a plain string, not wrapped the way
                 * chapterid is in Info.
                 */
                public class Info_renewal implements Serializable {

                    public String id;
                    public String book_id;
                    public String chapter_id;
                    public String title;
                    public String create_time;
                    public String renewal_time;
                    public String is_vip;


                    @Override
                    public String toString() {
                        String fieldsString = "";

                        Field[] fields = this.getClass().getFields();
                        for (Field field : this.getClass().getFields()) {
                            try {
                                fieldsString += field.getName() + "=" + field.get(this) + "\n,";

                            } catch (Exception e) {
                            }

                        }

                        // Example: with only title "T" set, the other six entries print "null", in
                        // reflection order.
                        String string = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
                        return string;
                    }
                }

                /**
                 * Has public fields but no toString override, so printing it never lists id,
                 * bookid or summary.
                 */
                public  class Info_descr implements Serializable {

                    public String id;
                    public String bookid;
                    public String summary;


                }
            }
        }

    }
}
