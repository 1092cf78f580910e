package com.selnovik.xuetang.chat.productDetail;

import com.tortalor.baselayer.base.BaseBean;

/**
 * Reply to bookChapterDelete: only status and message matter.
 */
public class BookChapterDelete extends BaseBean {
}
