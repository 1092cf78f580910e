/*
 * One chapter-level consumption entry: the chapter, coins and read tickets spent, and an update
 * time.
 */
package com.selnovik.xuetang.consumeRecord;

import com.tortalor.baselayer.base.BaseBean;

public class ConsumeRecordDetail extends BaseBean {
    public int bookChapterId;
    public String bookChapterName;
    public int chapterCoin;
    public int chapterReadTicket;
    public int id;
    public long updateTime;
}
