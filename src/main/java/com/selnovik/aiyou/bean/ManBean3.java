/*
 * Models a response whose result holds a Status and a list of titled groups, each with a list of
 * book entries. Status carries a numeric code and a message next to the data. The classes are
 * public-field inner classes that each print their public fields through a reflective toString, so
 * printing the root shows the status and every group and entry.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class ManBean3 implements Serializable {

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
         * Status sits next to the data list, so a caller can read code and msg without going
         * through the list.
         */
        public Status status;

        /**
         * Printed through List's toString, which calls each Data's toString in list order; null
         * shows as "null".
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
             * A list of Info, so one titled group can hold several books; with an empty list it
             * prints "info=[]".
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
             * Eight String fields; words is kept as text, so counting with it needs parsing.
             */
            public class Info implements Serializable {
                public String  category;
                public String  allonym;
                public String desc;
                public String name;
                public String tag;
                public String  words;
                public String cover;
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

                    // Example: with only name "N" set the text holds "name=N" among seven "null"
                    // entries, in reflection order.
                    String string = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
                    return string;
                }
            }
        }

        /**
         * Declared after Data, but the position makes no difference, since only field types and
         * values affect output.
         */
        public class Status implements Serializable {

            /**
             * Primitive int, so it is 0 when never set and can't be told apart from an explicit 0
             * code.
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
    }
}
