/*
 * Models one parsed response about a chapter as a tree of beans. A root wraps a Result, which
 * holds a Status (a numeric code and a message) and a Data carrying the chapter text plus
 * descriptions of the current, previous and next chapters. Every level keeps its values in public
 * fields; only the root, Result and Data add getters and setters. Each class builds its own
 * toString by reflection over its public fields, so printing the root walks the whole tree, with
 * each nested object adding its own bracketed text.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Root of the tree; result is null until something assigns it, and then toString prints
 * "result=null".
 */
public class CheaterBean implements Serializable {

    public Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Builds "SimpleName[name=value\n,name=value\n]": each public field becomes name=value
     * followed by a newline and a comma, and the final comma is cut off. Values go through string
     * concatenation, so a null prints as "null" and a nested bean prints through its own toString.
     */
    @Override
    public String toString() {
        String fieldsString = "";

        // getFields returns only public fields, inherited public ones included, in no guaranteed
        // order, so the order of entries in the text can't be relied on.
        Field[] fields = this.getClass().getFields();
        for (Field field : this.getClass().getFields()) {
            try {
                // If reading a field throws, the exception is swallowed and that field is left out
                // of the text.
                fieldsString += field.getName() + "=" + field.get(this) + "\n,";

            } catch (Exception e) {
            }

        }

        // The length check keeps substring from running on an empty string, which would throw,
        // when a class has no public fields. Example: with result null the text before trimming is
        // "result=null\n,", and cutting the last character gives "CheaterBean[result=null\n]".
        String string = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
        return string;
    }

    /**
     * Static nested, so it can be created without a CheaterBean, but its Status and Data are inner
     * classes and can only be built from a Result instance, as in result.new Status().
     */
    public static class Result implements Serializable {

            public Status status;
            public Data data;

            public Data getData() {
                return data;
            }

            public void setData(Data data) {
                this.data = data;
            }

            public Status getStatus() {
                return status;
            }

            public void setStatus(Status status) {
                this.status = status;
            }

            /**
             * Prints status and data, each either "null" or the nested object's own bracketed
             * text, so the result usually spans several lines.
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
             * Inner class: each Status keeps a hidden reference to its Result, and Java
             * serialization writes that Result out along with it.
             */
            public class Status implements Serializable {

                /**
                 * Being a primitive int, code reads 0 when never set, which looks the same as an
                 * explicit 0.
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

                    // Example: code 200 and msg "ok" give "Status[code=200\n,msg=ok\n]", though
                    // the two entries may come out in either order.
                    String string = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
                    return string;
                }
            }
            /**
             * Holds the chapter text in content and three chapter descriptions; only prevChapter
             * and nextChapter have accessors, so nowChapter is read and written through its field.
             */
            public class Data implements Serializable {

                public String id;
                public String chapter_id;
                public String content;
                public NowChapter nowChapter;

                /**
                 * Returns the field as stored, so it is null until set here or assigned directly.
                 */
                public Data.PrevChapter getPrevChapter() {
                    return prevChapter;
                }

                public void setPrevChapter(Data.PrevChapter prevChapter) {
                    this.prevChapter = prevChapter;
                }

                public Data.NextChapter getNextChapter() {
                    return nextChapter;
                }

                public void setNextChapter(Data.NextChapter nextChapter) {
                    this.nextChapter = nextChapter;
                }

                /**
                 * Declared after the accessors; where they sit has no effect on reflection, whose
                 * order is not fixed anyway.
                 */
                public PrevChapter prevChapter;
                public NextChapter nextChapter;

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

                    // Each set chapter field expands in place to its full list of twenty-one
                    // entries, so one Data string can run over many lines.
                    String string = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
                    return string;
                }

                /**
                 * All 21 fields are Strings, numeric-looking ones such as words and read_num
                 * included, so arithmetic on them needs parsing first and will fail on null or
                 * non-digit text.
                 */
                public class NowChapter implements Serializable {

                    public String id;
                    public String book_id;
                    public String volume_id;
                    public String type;
                    public String title;
                    public String is_show;
                    public String sort_order;
                    public String update_type;
                    public String is_del;
                    public String min_words;
                    public String is_vip;
                    public String words;
                    public String ding_num;
                    public String cai_num;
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

                        // Example: with only title set to "A", every other entry prints as "null",
                        // for example "title=A\n,id=null\n,...", before the closing bracket.
                        String string = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
                        return string;
                    }
                }
                /**
                 * Same 21 String fields as NowChapter, but it is a separate type, so a NowChapter
                 * value can't be assigned here without copying field by field.
                 */
                public class PrevChapter implements Serializable {

                    public String id;
                    public String book_id;
                    public String volume_id;
                    public String type;
                    public String title;
                    public String is_show;
                    public String sort_order;
                    public String update_type;
                    public String is_del;
                    public String min_words;
                    public String is_vip;
                    public String words;
                    public String ding_num;
                    public String cai_num;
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

                        String string = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
                        return string;
                    }
                }

                /**
                 * A third copy of the same 21-field shape; a field added to one of these chapter
                 * types is not picked up by the other two.
                 */
                public class NextChapter implements Serializable {

                    public String id;
                    public String book_id;
                    public String volume_id;
                    public String type;
                    public String title;
                    public String is_show;
                    public String sort_order;
                    public String update_type;
                    public String is_del;
                    public String min_words;
                    public String is_vip;
                    public String words;
                    public String ding_num;
                    public String cai_num;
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

                        // The hidden reference to the enclosing Data is not public, so it never
                        // appears in this text or causes recursion back up the tree.
                        String string = this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
                        return string;
                    }
                }
            }

        }
}
