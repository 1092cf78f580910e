/*
 * One page of comments: a total count plus a list of Comment entries whose fields are all strings,
 * including counts and flags. Only thumbUpNum and isThumbUp have setters.
 */
package com.selnovik.xuetang.news;

import com.tortalor.baselayer.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NewsComment extends BaseBean {

    public int total;
    public List<Comment> list;

    public static class Comment implements Serializable {
        public String replyNum;
        public String thumbUpNum;
        public String createTime;
        /**
         * Read by the comment adapter through Boolean.valueOf, so only the text "true", in any
         * case, counts as liked.
         */
        public String isThumbUp;
        public String content;
        public String image;
        public String name;
        public String vipLevel;
        public String pid;

        public String userId;



        public void setThumbUpNum(String thumbUpNum) {
            this.thumbUpNum = thumbUpNum;
        }

        public void setIsThumbUp(String isThumbUp) {
            this.isThumbUp = isThumbUp;
        }
    }
}
