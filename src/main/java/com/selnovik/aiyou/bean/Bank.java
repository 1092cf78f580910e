/*
 * Holds a paged list response. Result carries the Data items, a Status and paging counters, and
 * every class prints its public fields through a shared reflective toString.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class Bank implements Serializable {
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
     * cur_page, num and total_page are ints and read 0 when left unset. total_num is a String and
     * reads null, so callers must parse it before comparing it with the page counts.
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
            // flds feeds only the emptiness check below; the loop asks reflection for the fields a
            // second time.
            Field[] flds = this.getClass().getFields();
            for (Field f : this.getClass().getFields()) {
                try {
                    ver += f.getName() + "=" + f.get(this) + "\n,";
                } catch (Exception e) {
                }
            }
            // With no public fields, the string stays empty and nothing is cut, giving just the
            // class name and []. Otherwise only the trailing comma goes, so a Data with id "3" and
            // name null prints Data[id=3\n,name=null\n].
            if (flds.length != 0) {
                ver = ver.substring(0, ver.length() - 1);
            }
            ver = "[" + ver + "]";
            return this.getClass().getSimpleName() + ver;
        }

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
         * Each list entry is one Data, an id and a name, both held as Strings.
         */
        public class Data implements Serializable {
            public String id;
            public String name;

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
    }
}
