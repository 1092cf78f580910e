package com.selnovik.xuetang.bookDetail;

/**
 * Outcome reported after an add-to-bookshelf action.
 */
public enum AddBookShelf {
  SUCCEED, //添加成功
  CANCEL //取消
}
