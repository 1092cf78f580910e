/*
 * Pairs a rank type with a category, both strings; unlike most beans here it does not extend
 * BaseBean.
 */
package com.selnovik.xuetang.bean;

public class RankCategoryBean {

    public String rankType;
    public String category;
}
