/*
 * Carries one comment reminder entry's title, content, image, name, creation time and type, all as
 * public strings.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class CommentRemind extends BaseBean{
    public String title;
    public String content;
    public String image;
    public String name;
    public String createTime;
    public String type;
}
