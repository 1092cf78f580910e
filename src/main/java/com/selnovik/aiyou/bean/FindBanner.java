package com.selnovik.aiyou.bean;

import java.util.List;

/**
 * Reply to the find tab's special-topic request (recommend/fxZhuanti): the topics with their
 * pictures.
 */
public class FindBanner {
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
            private String id;
            private String url;

            public String getId() {
                return id;
            }

            /** The topic's picture. */
            public String getUrl() {
                return url;
            }
        }
    }
}
