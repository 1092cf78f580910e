/*
 * Models a response listing books: LocalBook wraps a Result whose data list holds one entry per
 * book, each with descriptive String fields and a nested Chapterid that wraps a single id. Every
 * class prints its public fields through a reflective toString, and the list prints each element's
 * text in turn.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class LocalBook implements Serializable {

    /**
     * Null until assigned; toString then shows "result=null".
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

    /**
     * Inner class, so it is created from a LocalBook instance, and serializing it also writes that
     * LocalBook.
     */
    public class Result implements Serializable {

        /**
         * List's own toString wraps the elements in brackets with ", " between them and calls each
         * Data's toString; an empty list prints "[]" and a null list prints "null".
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
         * Fourteen String fields describe one book, and chapterTotal and words stay text even
         * where they hold counts.
         */
        public  class Data implements Serializable {

            public String id;
            public String name;
            public String cover;
            public String allonym;
            public String progress;
            public String create_time;
            public String book_id;
            public String status;
            public String platform;
            public String is_vip;
            public String category_id;
            public String words;
            public String renewal_time;
            public String chapterTotal;
            /**
             * An object holding one id string, not a bare id, so reading it needs chapterid.id,
             * and that throws a NullPointerException when chapterid is null.
             */
            public Chapterid chapterid;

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

                    // Example: id "7" gives "Chapterid[id=7\n]"; the newline stays because only
                    // the last comma is removed.
                    String string = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
                    return string;
                }
            }
        }
    }
}
