/*
 * Holds one public int chapter id, which is 0 until assigned.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class HasConsumeChapterModel extends BaseBean{

    public int consumeChapterId;
}
