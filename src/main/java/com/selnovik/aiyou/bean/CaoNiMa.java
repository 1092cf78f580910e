package com.selnovik.aiyou.bean;

import java.util.List;

/**
 * The sections of the male and female store pages (recommend/manPage, womanPage).
 */
public class CaoNiMa {
    public Result result;

    public class Result {
        public List<Object> data;
    }
}
