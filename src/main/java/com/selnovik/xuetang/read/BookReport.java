package com.selnovik.xuetang.read;

import com.tortalor.baselayer.base.BaseBean;

/**
 * 阅读报告
 */

public class BookReport extends BaseBean {
}
