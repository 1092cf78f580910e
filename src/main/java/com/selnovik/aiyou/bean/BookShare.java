package com.selnovik.aiyou.bean;

/**
 * Reply to the share request: the link to the book's page.
 */
public class BookShare {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String data;

        public String getData() {
            return data;
        }
    }
}
