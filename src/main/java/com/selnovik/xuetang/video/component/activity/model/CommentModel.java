/*
 * Holds one page of comments as a list of Comment entries plus an integer total. Each entry keeps
 * its counts and flags as strings.
 */
package com.selnovik.xuetang.video.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CommentModel extends BaseBean {

    public List<Comment> list;
    public int total;

    /**
     * Serializable on its own, so a single comment can be passed without the enclosing
     * CommentModel. Only the thumb-up count and the thumb-up flag have setters; the other fields
     * are assigned directly.
     */
    public static class Comment implements Serializable {

        public String userId;
        public String name;
        public String image;
        public String createTime;
        public String content;
        public String vipLevel;
        public String thumbUpNum;
        public String isThumbUp;
        public String replyNum;
        public String pid;

        public void setThumbUpNum(String thumbUpNum) {
            this.thumbUpNum = thumbUpNum;
        }

        public void setIsThumbUp(String isThumbUp) {
            this.isThumbUp = isThumbUp;
        }

        /**
         * Maps each comment kind to the string code that getValue returns: "1" for news comments
         * and "2" for video comments.
         */
        public enum Type {
            NEWS_COMMENT("1"),
            VIDEO_COMMENT("2");

            private final String value;

            Type(String value) {
                this.value = value;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
