/*
 * Holds the deserialized ad configuration: a status and message wrap a body whose three slots each
 * carry a list of styles. Every class is Serializable, so the whole model can be passed along in
 * one piece.
 */
package com.selnovik.advertlibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * Ad configuration from advertControl: whether ads are on (control 1) and the styles of the
 * splash (open), recommendation and content slots.
 */
public class AdvertModel implements Serializable {

    public int status;
    public String message;
    public Body body;

    public int getStatus() {
        return status;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The getters only return the public fields, so both ways of access read the same value.
     */
    public static class Body implements Serializable {
        public int control;
        public String otherAdvert;
        public Slot open;
        public Slot recommend;
        public Slot content;

        public int getControl() {
            return control;
        }

        public String getOtherAdvert() {
            return otherAdvert;
        }

        public Slot getOpen() {
            return open;
        }

        public Slot getRecommend() {
            return recommend;
        }

        public Slot getContent() {
            return content;
        }
    }

    public static class Slot implements Serializable {
        /**
         * Each entry names an ad source and that source's slot id; see Style.
         */
        public List<Style> style;

        public List<Style> getStyle() {
            return style;
        }
    }
}
