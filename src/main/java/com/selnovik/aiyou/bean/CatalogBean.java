/*
 * Holds the chapter list reply: result.data is the chapters in the order received, each with its
 * id, book id and title as strings. ChapterCatalogAdapter shows these and compares getId as text
 * with the current and read chapter ids.
 */
package com.selnovik.aiyou.bean;

import java.util.List;

/**
 * Reply to the chapter list request (bookchapterinfo/lists).
 */
public class CatalogBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The count arrives as text and must be parsed before any arithmetic.
         */
        private String total_num;
        private List<DataBean> data;

        public String getTotal_num() {
            return total_num;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String book_id;
            private String title;
            /** "1" for a chapter that must be bought. */
            private String is_vip;

            public String getId() {
                return id;
            }

            public String getBook_id() {
                return book_id;
            }

            public String getTitle() {
                return title;
            }

            public String getIs_vip() {
                return is_vip;
            }
        }
    }
}
