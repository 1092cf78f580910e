/*
 * Models a paged response about orders: a Result holds a Status, paging counters and a list of
 * order records as Strings. All classes are public-field inner classes that print their public
 * fields through a shared reflective toString, so printing the root shows the status, counters and
 * every record.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class OderBean implements Serializable {

    /**
     * Null until assigned; toString then prints "OderBean[result=null\n]".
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

        public Status status;
        /**
         * num is an int while total_num is a String, so comparing the two needs converting one of
         * them first.
         */
        public int num;
        public String total_num;
        /**
         * Both page counters are primitive ints and default to 0, so on a Result where neither is
         * set, cur_page < total_page is false.
         */
        public int cur_page;
        public int total_page;
        /**
         * Null prints "null" and an empty list prints "[]"; otherwise each record appears in list
         * order.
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

        public  class Status implements Serializable {

            /**
             * Defaults to 0 when not set, while msg defaults to null.
             */
            public int code;
            public String msg;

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
         * 17 String fields per order; money and coin are kept as text, so any sum needs parsing
         * and a null check for each record.
         */
        public  class Data implements Serializable {

            public String id;
            public String book_name;
            public String type;
            public String chapter_id;
            public String chapter_title;
            public String reward_name;
            public String money;
            public String pay_order;
            public String paymode;
            public String coin;
            public String create_time;
            public String update_time;
            public String status;
            public String tag;
            public String platform;
            public String user_id;
            public String pay_model;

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

                // Example: a record with every field unset prints 17 "name=null\n" entries
                // separated by commas inside "Data[" and "]".
                String string = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
                return string;
            }
        }
    }
}
