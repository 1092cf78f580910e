/*
 * Holds the category reply. data has two lists, nvsheng and nansheng, whose element types both
 * extend Category and add nothing, so every entry has a name, base_url and encryption_url as
 * strings.
 */
package com.selnovik.aiyou.bean;

import java.util.List;

/**
 * Reply to the category request (bookinfo/flCates): the female and male categories, each with
 * the address and query of its book list.
 */
public class FindCata {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data {
            private List<Nvsheng> nvsheng;
            private List<Nansheng> nansheng;

            public List<Nvsheng> getNvsheng() {
                return nvsheng;
            }

            public List<Nansheng> getNansheng() {
                return nansheng;
            }

            /**
             * The empty subclasses keep the two lists typed apart while sharing Category's fields.
             */
            public static class Nvsheng extends Category {
            }

            public static class Nansheng extends Category {
            }
        }
    }

    public static class Category {
        private String name;
        private String base_url;
        private String encryption_url;

        public String getName() {
            return name;
        }

        public String getBase_url() {
            return base_url;
        }

        public String getEncryption_url() {
            return encryption_url;
        }
    }
}
