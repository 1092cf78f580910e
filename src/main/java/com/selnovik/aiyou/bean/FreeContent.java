package com.selnovik.aiyou.bean;

/**
 * Reply to the chapter request (bookinfo/getOneChapter): the chapter and its neighbours. Status
 * code 11138 marks a chapter that must be bought.
 */
public class FreeContent {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private Base.Status status;
        private DataBean data;

        public Base.Status getStatus() {
            return status;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private Chapter prevChapter;
            private Chapter nextChapter;

            public Chapter getPrevChapter() {
                return prevChapter;
            }

            public Chapter getNextChapter() {
                return nextChapter;
            }
        }
    }

    public static class Chapter {
        private String id;

        public String getId() {
            return id;
        }
    }
}
