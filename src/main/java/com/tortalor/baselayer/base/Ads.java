package com.tortalor.baselayer.base;

/**
 * An ad slot entry (the app's main.Ads) and the ad types that pages open specially.
 */
public class Ads extends com.selnovik.xuetang.main.Ads {

    public enum AdType {
        /**
         * A third-party ad page, opened as it is.
         */
        AD_THIRD("3"),
        /**
         * A third-party ad wall, opened with the channel, user code and signature appended.
         */
        AD_THIRD_OF_YOULE("5");

        private final String value;

        AdType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
