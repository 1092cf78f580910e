/*
 * Serializable holder for one content string with a getter and setter; unlike most sibling beans,
 * it does not extend BaseBean.
 */
package com.selnovik.xuetang.book.component.activity.model;

import java.io.Serializable;

public class SearchWordsModel implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
