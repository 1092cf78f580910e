/*
 * Holds one chapter-level consumption record: int ids and amounts, a long update time and the
 * chapter name.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class ConsumeRecordDetailModel extends BaseBean{
    public int id, chapterReadTicket, chapterCoin, bookChapterId;
    public long updateTime;
    public String bookChapterName;
}
