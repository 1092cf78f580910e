/*
 * Holds the status block of a reply. Any level missing from the reply leaves its field null.
 */
package com.selnovik.aiyou.bean;

/**
 * The status part every reply carries: {"result":{"status":{"code":..,"msg":..}}}.
 */
public class Base {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private Status status;

        public Status getStatus() {
            return status;
        }
    }

    public static class Status {
        /**
         * A primitive int, so a missing code reads as 0.
         */
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
