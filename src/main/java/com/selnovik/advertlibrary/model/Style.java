package com.selnovik.advertlibrary.model;

import java.io.Serializable;

/**
 * One ad style of a slot: state picks the ad source (1 own, 2 Tencent, 3 Baidu, 4 web page) and
 * styleId is that source's slot id.
 */
public class Style implements Serializable {

    public int state;
    public String styleId;

    public int getState() {
        return state;
    }

    public String getStyleId() {
        return styleId;
    }
}
