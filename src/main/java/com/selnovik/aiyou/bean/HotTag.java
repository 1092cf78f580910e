/*
 * Holds the hot keywords reply: result.data is plain keyword strings in the order received.
 */
package com.selnovik.aiyou.bean;

import java.util.List;

/**
 * Reply to the hot keywords request (bookinfo/getKeywords).
 */
public class HotTag {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<String> data;

        public List<String> getData() {
            return data;
        }
    }
}
