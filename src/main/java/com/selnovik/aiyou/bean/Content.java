/*
 * Models a response that holds one chapter. Content wraps a Result with a Status (code and
 * message) and a Data that has ids, the chapter text and descriptions of the previous and next
 * chapters. All values sit in public fields with no accessors, and each class prints itself
 * through the same reflective toString, so printing the root cascades through every nested object.
 * Result and everything under it are inner, not static, classes, so each one needs an enclosing
 * instance to be created, as in content.new Result().
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class Content implements Serializable {

    /**
     * Stays null until assigned, and then Content prints as "Content[result=null\n]".
     */
    public Result result;

        /**
         * Lists every public field as name=value separated by "\n,", drops the trailing comma and
         * wraps the whole in "Content[...]"; nested values print through their own toString.
         */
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
     * Inner class of Content: each Result holds a hidden reference to its Content, and serializing
     * a Result also writes that Content.
     */
    public  class Result implements Serializable {

            public Status status;
            public Data data;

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
             * Reached only through a Result instance; its output is "Status[code=...\n,msg=...\n]"
             * with the two entries in whatever order reflection returns.
             */
            public class Status implements Serializable {

                /**
                 * A primitive int, so it defaults to 0 when not set, unlike msg, which defaults to
                 * null.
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
             * Four public fields make up its text, split around toString in the source: id,
             * chapter_id, content and the two chapter descriptions, info_prevChapter and
             * info_nextchapter.
             */
            public class Data implements Serializable {

                public String id;
                public String chapter_id;
                public String content;
                public Info_prevChapter info_prevChapter;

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

                    // Without the length check, substring(0, -1) on an empty string would throw;
                    // with five fields it removes only the final comma and keeps the last newline.
                    String string = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
                    return string;
                }

                /**
                 * Declared below toString but still public, so it is included in the output like
                 * the fields above.
                 */
                public Info_nextchapter info_nextchapter;

                /**
                 * 18 String fields; compared with the chapter types in CheaterBean it has no
                 * volume_id, ding_num or cai_num, so the two shapes can't be used in place of each
                 * other.
                 */
                public class Info_prevChapter implements Serializable {

                    public String id;
                    public String book_id;
                    public String type;
                    public String title;
                    public String is_show;
                    public String sort_order;
                    public String update_type;
                    public String is_del;
                    public String min_words;
                    public String is_vip;
                    public String words;
                    public String create_time;
                    public String issue_time;
                    public String status;
                    public String is_issue;
                    public String read_num;
                    public String old_id;
                    public String is_audit;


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

                        // Example: an object with every field unset prints 18 "name=null" entries
                        // between "Info_prevChapter[" and "]".
                        String string = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
                        return string;
                    }
                }

                /**
                 * Same 18 fields as Info_prevChapter, but a distinct type, so values must be
                 * copied field by field to move between them.
                 */
                public class Info_nextchapter implements Serializable {

                    public String id;
                    public String book_id;
                    public String type;
                    public String title;
                    public String is_show;
                    public String sort_order;
                    public String update_type;
                    public String is_del;
                    public String min_words;
                    public String is_vip;
                    public String words;
                    public String create_time;
                    public String issue_time;
                    public String status;
                    public String is_issue;
                    public String read_num;
                    public String old_id;
                    public String is_audit;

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

                        // Numeric-looking values such as words and read_num are held as text here
                        // and come out exactly as stored.
                        String string = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
                        return string;
                    }
                }


            }
        }
}
