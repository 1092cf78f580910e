/*
 * Data bean holding two string settings for advert control, openAd and otherAd.
 */
package com.selnovik.xuetang.start;

import com.tortalor.baselayer.base.BaseBean;

/**
 * 广告控制bean
 */

public class AdvertControl extends BaseBean {
    public String openAd;
    public String otherAd;


}
