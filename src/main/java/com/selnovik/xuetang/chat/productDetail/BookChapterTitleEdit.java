package com.selnovik.xuetang.chat.productDetail;

import com.tortalor.baselayer.base.BaseBean;

/**
 * Reply to bookChapterTitleEdit: only status and message matter.
 */
public class BookChapterTitleEdit extends BaseBean {
}
