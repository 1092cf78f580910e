package com.selnovik.xuetang.main;

import com.tortalor.baselayer.base.BaseBean;

public class Ads extends BaseBean {

    public String activUrl;
    public String imageUrl;
    public String advertId;
    public String advertPositionId;
    /** "2" opens activUrl as a web page; otherwise the app routes activUrl with type as its handler. */
    public String advertOpenMethod;
    public String type;

    public enum Parameter {
        /**
         * KEY is the parameter name, not a slot id.
         */
        KEY("activSlot"), //代表key值
        SPLASH("1"),
        NEWS_DIALOG("2"),
        MINE_DIALOG("7"),
        /**
         * BANNER packs several slot ids into one comma-separated string.
         */
        BANNER("8,9,10,11,12");

        private final String value;

        Parameter(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
