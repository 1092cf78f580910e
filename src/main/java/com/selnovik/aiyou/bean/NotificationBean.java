/*
 * Models the notice-list reply as nested read-only objects: a result wrapping a list of items,
 * each with title, content, creation time, url and book details. The fields are private and have
 * only getters, so they can be filled only through reflection, and any field left unset reads as
 * null.
 */
package com.selnovik.aiyou.bean;

import java.util.List;

/**
 * Reply to the notice list (message/messageLists): each notice points at a web page or, with an
 * empty url, at a book.
 */
public class NotificationBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public static class Data {
            private String title;
            private String content;
            private String create_time;
            private String url;
            /**
             * Goes with an empty url, per the class comment; code reading it should still check
             * for null, since an unset field stays null.
             */
            private BookInfo book_info;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getUrl() {
                return url;
            }

            public BookInfo getBook_info() {
                return book_info;
            }
        }
    }

    public static class BookInfo {
        private String book_id;
        private String book_name;
        private String chapter_id;

        public String getBook_id() {
            return book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getChapter_id() {
            return chapter_id;
        }
    }
}
