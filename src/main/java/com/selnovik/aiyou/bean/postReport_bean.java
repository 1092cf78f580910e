package com.selnovik.aiyou.bean;

/**
 * A reason a post can be reported for.
 */
public class postReport_bean {
    private final String id;
    private final String title;

    public postReport_bean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
