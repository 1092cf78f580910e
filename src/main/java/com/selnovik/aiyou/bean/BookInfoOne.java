/*
 * Holds the book detail reply. result.data carries the book's own fields as strings, plus nested
 * objects for its first chapter, category, summary and latest update. Readers go from result to
 * data to a part through the getters, and any part the reply omits is null.
 */
package com.selnovik.aiyou.bean;

import java.util.List;

/**
 * Reply to the book detail request (bookinfo/one).
 */
public class BookInfoOne {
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
            private String id;
            private String name;
            private String allonym;
            private String cover;
            /**
             * A word count kept as text; CommonAdapter.bindBook needs such a value to be decimal
             * digits or null.
             */
            private String words;
            /**
             * Compared as text; CommonAdapter.bindBook shows "0" as ongoing and any other value as
             * finished.
             */
            private String progress;
            private String recommend_num;
            /** Ids of the chapters that can be read without paying. */
            private List<String> free_cids;
            private Chapterid chapterid;
            private InfoCategory info_category;
            private InfoDescr info_descr;
            private InfoRenewal info_renewal;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAllonym() {
                return allonym;
            }

            public String getCover() {
                return cover;
            }

            public String getWords() {
                return words;
            }

            public String getProgress() {
                return progress;
            }

            public String getRecommend_num() {
                return recommend_num;
            }

            /**
             * Ids are strings, so a membership test must compare text and not numbers. The list is
             * null when the reply omits it.
             */
            public List<String> getFree_cids() {
                return free_cids;
            }

            public Chapterid getChapterid() {
                return chapterid;
            }

            public InfoCategory getInfo_category() {
                return info_category;
            }

            public InfoDescr getInfo_descr() {
                return info_descr;
            }

            public InfoRenewal getInfo_renewal() {
                return info_renewal;
            }
        }
    }

    /** The first chapter. */
    public static class Chapterid {
        private String id;

        public String getId() {
            return id;
        }
    }

    public static class InfoCategory {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class InfoDescr {
        private String summary;

        public String getSummary() {
            return summary;
        }
    }

    /** The latest chapter. */
    public static class InfoRenewal {
        private String title;
        /**
         * Kept as the text the server sent; no date is parsed here.
         */
        private String renewal_time;

        public String getTitle() {
            return title;
        }

        public String getRenewal_time() {
            return renewal_time;
        }
    }
}
