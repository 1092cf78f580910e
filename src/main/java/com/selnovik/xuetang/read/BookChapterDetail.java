package com.selnovik.xuetang.read;

import com.tortalor.baselayer.base.BaseBean;

/**
 * <p/>章节详情: one chapter's text (des), stored by ReadActivity as the chapter file</P>
 */
public class BookChapterDetail extends BaseBean {
    private int chapterId;
    private String des;

    public int getChapterId() {
        return chapterId;
    }

    public String getDes() {
        return des;
    }
}
