/*
 * Models the rankings reply: a result, then data holding six lists of strings, one sale, click and
 * collection ranking each for men and for women. Each getter returns the stored list itself, so
 * changing the returned list changes this object; a list left unset reads as null.
 */
package com.selnovik.aiyou.bean;

import java.util.List;

/**
 * Reply to the rankings overview (bookdaylog/rankLists): the top titles of each ranking.
 */
public class RankList {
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
            /**
             * Lists hold plain strings in reply order; the sale, click and collection pairs all
             * share this man/woman layout.
             */
            private List<String> man_sale;
            private List<String> woman_sale;
            private List<String> man_click;
            private List<String> woman_click;
            private List<String> man_collection;
            private List<String> woman_collection;

            public List<String> getMan_sale() {
                return man_sale;
            }

            public List<String> getWoman_sale() {
                return woman_sale;
            }

            public List<String> getMan_click() {
                return man_click;
            }

            public List<String> getWoman_click() {
                return woman_click;
            }

            public List<String> getMan_collection() {
                return man_collection;
            }

            public List<String> getWoman_collection() {
                return woman_collection;
            }
        }
    }
}
