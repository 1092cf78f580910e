/*
 * Serializable holder for the single content string returned by the search-words request.
 */
package com.selnovik.xuetang.search;

import java.io.Serializable;

public class SearchWords implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
