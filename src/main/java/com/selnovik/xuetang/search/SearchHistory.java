/*
 * Holds one saved search keyword with its _id and a long updateTime. It is Serializable, and
 * SearchActivity reads keywords to refill the search box when an entry is tapped.
 */
package com.selnovik.xuetang.search;

import java.io.Serializable;

public class SearchHistory implements Serializable{
    public int _id;
    public String keywords;
    public long updateTime; //更新时间

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
