package com.selnovik.xuetang.read;

import com.tortalor.baselayer.base.BaseBean;

/**
 * 获取阅读进度
 */

public class UserReadLog extends BaseBean {
}
