package com.selnovik.xuetang.chat.productDetail;

import com.tortalor.baselayer.base.BaseBean;

/**
 * Reply to bookChapterCommit: only status and message matter.
 */
public class BookChapterCommit extends BaseBean {
}
