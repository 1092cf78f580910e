/*
 * Models a response whose result holds a list of titled groups, each with its own list of Info
 * entries made of url, desc and name. The classes are public-field inner classes, and each prints
 * itself through the same reflective toString, so printing the root shows the nested lists element
 * by element.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class ManBean2 implements Serializable {

    /**
     * Null until assigned; when null, toString shows "ManBean2[result=null\n]".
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
         * A null list prints "null" and an empty one prints "[]"; otherwise each Data is printed
         * in list order.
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

        public class Data implements Serializable {
            public String title;
            /**
             * A list, so one Data can carry any number of Info entries; an empty list means none.
             */
            public List<Info> info;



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
             * Three String fields; its text looks like "Info[url=...\n,desc=...\n,name=...\n]",
             * with the entry order set by reflection.
             */
            public class Info implements Serializable  {

                public String url;
                public String desc;
                public String name;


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

                    // Trimming one character removes only the last comma, so the closing bracket
                    // comes right after a newline.
                    String string = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
                    return string;
                }
            }
        }

    }
}
