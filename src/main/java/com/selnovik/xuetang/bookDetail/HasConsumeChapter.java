/*
 * Carries one chapter id in a public field, with no behaviour.
 */
package com.selnovik.xuetang.bookDetail;

import com.tortalor.baselayer.base.BaseBean;

public class HasConsumeChapter extends BaseBean {

    public int consumeChapterId;
}
