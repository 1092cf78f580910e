/*
 * Holds a total count and a list of Comment records. Each Comment is a Serializable set of user,
 * content and count fields, exposed through plain getters and setters. total and list are set
 * separately and nothing here keeps them consistent, so total need not equal the list size.
 */
package com.selnovik.xuetang.bookDetail;

import com.tortalor.baselayer.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class BookComment extends BaseBean {
  /**
   * total
   */
  private int total;

  /**
   * list
   */
  private List<Comment> list;

  public int getTotal() {
    return total;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  /**
   * Returns null, not an empty list, when setList was never called.
   */
  public List<Comment> getList() {
    return list;
  }

  public void setList(List<Comment> list) {
    this.list = list;
  }

  /**
   * Comment
   */
  public static class Comment implements Serializable {

    /**
     * Counts such as thumbUpNum and replyNum are stored as strings, so any arithmetic must parse
     * them first, e.g. "12" to 12.
     */
    private String image;
    private String vipLevel;
    private String thumbUpNum;
    private String createTime;
    private String name;
    private String replyNum;
    /**
     * Defaults to false when never set, while the String fields default to null.
     */
    private boolean thumbUp;
    private String pid;
    private String userId;
    private String content;

    public String getImage() {
      return image;
    }

    public void setImage(String image) {
      this.image = image;
    }

    public String getVipLevel() {
      return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
      this.vipLevel = vipLevel;
    }

    public String getThumbUpNum() {
      return thumbUpNum;
    }

    public void setThumbUpNum(String thumbUpNum) {
      this.thumbUpNum = thumbUpNum;
    }

    public String getCreateTime() {
      return createTime;
    }

    public void setCreateTime(String createTime) {
      this.createTime = createTime;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getReplyNum() {
      return replyNum;
    }

    public void setReplyNum(String replyNum) {
      this.replyNum = replyNum;
    }

    public boolean isThumbUp() {
      return thumbUp;
    }

    public void setThumbUp(boolean thumbUp) {
      this.thumbUp = thumbUp;
    }

    public String getPid() {
      return pid;
    }

    public void setPid(String pid) {
      this.pid = pid;
    }

    public String getUserId() {
      return userId;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }

    public String getContent() {
      return content;
    }

    public void setContent(String content) {
      this.content = content;
    }
  }
}
