package com.selnovik.xuetang.chat.chatBookDetailEdit;

/**
 * One category a chat book can be filed under, from chatCategoryChooseList.
 */
public class CategoryChooseList {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
