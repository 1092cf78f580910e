/*
 * Holds the featured books reply: a list of books, each with id, name, cover, platform and first
 * chapter. FeaturedAdapter shows only the name and cover. Chapterid here is a separate class from
 * BookInfoOne.Chapterid, though both hold a single id.
 */
package com.selnovik.aiyou.bean;

import java.util.List;

/**
 * Reply to the featured books of the free and all-books channels (bookinfo/specialFree).
 */
public class FreeFeatured {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String name;
            private String cover;
            /** "1" for a book of the male site, which opens BookDesc. */
            private String platform;
            /**
             * Null when the reply omits it, so check it before reading the first chapter's id.
             */
            private Chapterid chapterid;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getPlatform() {
                return platform;
            }

            public Chapterid getChapterid() {
                return chapterid;
            }
        }
    }

    public static class Chapterid {
        private String id;

        public String getId() {
            return id;
        }
    }
}
