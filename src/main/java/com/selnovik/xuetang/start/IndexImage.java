/*
 * Data bean holding the launch-screen advert image as one string.
 */
package com.selnovik.xuetang.start;

import com.tortalor.baselayer.base.BaseBean;

/**
 * 开屏广告图片
 */


public class IndexImage extends BaseBean {
    public String indexImage;
}
