/*
 * Models a paged book-list response. Result holds paging counters, a Status and a list of Data
 * records, and each Data nests an Info_descr and a Chapterid object. Printing any level walks its
 * public fields by reflection and prints nested objects through their own toString, so a whole
 * Book prints as one nested string. Info_descr alone adds getters, setters and a hand-written
 * toString.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class Book implements Serializable {
    public Result result;

    @Override
    public String toString() {
        String ver = "";
        Field[] flds = this.getClass().getFields();
        for (Field f : this.getClass().getFields()) {
            try {
                ver += f.getName() + "=" + f.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        if (flds.length != 0) {
            ver = ver.substring(0, ver.length() - 1);
        }
        ver = "[" + ver + "]";
        return this.getClass().getSimpleName() + ver;
    }

    /**
     * The nesting is four levels deep with non-static inner classes. A Chapterid holds a hidden
     * reference to its Data, which holds one to its Result, which holds one to its Book.
     */
    public class Result implements Serializable {
        public List<Data> data;
        public int num;
        public Status status;
        public int cur_page;
        public String total_num;
        public int total_page;

        @Override
        public String toString() {
            String ver = "";
            // flds is read only for the emptiness check; the loop fetches the field array again.
            Field[] flds = this.getClass().getFields();
            for (Field f : this.getClass().getFields()) {
                try {
                    ver += f.getName() + "=" + f.get(this) + "\n,";
                } catch (Exception e) {
                }
            }
            if (flds.length != 0) {
                ver = ver.substring(0, ver.length() - 1);
            }
            ver = "[" + ver + "]";
            return this.getClass().getSimpleName() + ver;
        }

        /**
         * Status is a code and message pair with its own reflective toString, the same shape as in
         * the other response beans.
         */
        public class Status implements Serializable {
            public int code;
            public String msg;

            @Override
            public String toString() {
                String ver = "";
                Field[] flds = this.getClass().getFields();
                for (Field f : this.getClass().getFields()) {
                    try {
                        ver += f.getName() + "=" + f.get(this) + "\n,";
                    } catch (Exception e) {
                    }
                }
                if (flds.length != 0) {
                    ver = ver.substring(0, ver.length() - 1);
                }
                ver = "[" + ver + "]";
                return this.getClass().getSimpleName() + ver;
            }
        }

        /**
         * Every field here is a String except info_descr and chapterid, including the counts,
         * prices, flags and times. Any numeric or yes/no use needs parsing by the caller, and an
         * unset field reads null.
         */
        public class Data implements Serializable {
            public String allonym;
            public String book_id;
            public String category_id;
            public String cp_bookid;
            public String cover;
            public String create_time;
            public String editor_id;
            public String id;
            public String is_copy;
            public String is_free;
            public String is_monthly;
            public String is_sale;
            public String keywords;
            public String name;
            public String platform;
            public String progress;
            public String recommend_num;
            public String renewal_time;
            public String click_num;
            public String sale_price;
            public String sign_level;
            public String sign_model;
            public String sign_price;
            public String status;
            public String update_time;
            public String user_id;
            public String words;
            public String is_vip;
            /**
             * info_descr and chapterid are objects rather than plain values, so reading their id
             * requires the object itself to be non-null first.
             */
            public Info_descr info_descr;
            public String chase_num;
            public String cp_id;
            public Chapterid chapterid;

            @Override
            public String toString() {
                String ver = "";
                Field[] flds = this.getClass().getFields();
                for (Field f : this.getClass().getFields()) {
                    try {
                        // Nested objects appear through their own toString, so a chapterid with id
                        // "12" contributes chapterid=Chapterid[id=12\n] to this record's text.
                        ver += f.getName() + "=" + f.get(this) + "\n,";
                    } catch (Exception e) {
                    }
                }
                if (flds.length != 0) {
                    ver = ver.substring(0, ver.length() - 1);
                }
                ver = "[" + ver + "]";
                return this.getClass().getSimpleName() + ver;
            }

            public class Chapterid implements Serializable {
                public String id;

                @Override
                public String toString() {
                    String ver = "";
                    Field[] flds = this.getClass().getFields();
                    for (Field f : this.getClass().getFields()) {
                        try {
                            ver += f.getName() + "=" + f.get(this) + "\n,";
                        } catch (Exception e) {
                        }
                    }
                    if (flds.length != 0) {
                        ver = ver.substring(0, ver.length() - 1);
                    }
                    ver = "[" + ver + "]";
                    return this.getClass().getSimpleName() + ver;
                }
            }

            /**
             * Its state is reachable through accessors as well as public fields, and the accessors
             * store and return the value unchanged.
             */
            public class Info_descr implements Serializable {
                public String id;
                public String summary;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                @Override
                public String toString() {
                    // Builds fixed-format text without reflection or newlines: id "7" and summary
                    // null give Info_descr [id=7, summary=null].
                    return "Info_descr [id=" + id + ", summary=" + summary
                            + "]";
                }

            }
        }
    }
}
