/*
 * Holds a parsed response as nested public-field objects: a Result carrying a list of Data items
 * and a Status. Each class prints itself through the same reflection-based toString, so nested
 * objects print inside their parent's text.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Result, Status and Data are non-static inner classes, so every instance keeps a hidden reference
 * to the object that created it. Serializing one also writes its enclosing objects, each of which
 * implements Serializable too.
 */
public class BanderBean implements Serializable {
    public Result result;

    @Override
    public String toString() {
        String ver = "";
        // getFields lists only public fields, including inherited ones, so the hidden outer
        // reference is not printed; reflection does not guarantee the order of the fields.
        Field[] flds = this.getClass().getFields();
        for (Field f : this.getClass().getFields()) {
            try {
                // Each field becomes name=value followed by a newline and a comma. A field that
                // cannot be read is skipped silently.
                ver += f.getName() + "=" + f.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        // Only the trailing comma is cut. For a Status with code 0 and msg null, the result is
        // Status[code=0\n,msg=null\n], with real newlines.
        if (flds.length != 0) {
            ver = ver.substring(0, ver.length() - 1);
        }
        ver = "[" + ver + "]";
        return this.getClass().getSimpleName() + ver;
    }

    public class Result implements Serializable {
        public List<Data> data;
        public Status status;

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

        public class Data implements Serializable {
            public String bookId;
            public int category;
            public int height;
            public String itemId;
            public String url;
            public int width;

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
