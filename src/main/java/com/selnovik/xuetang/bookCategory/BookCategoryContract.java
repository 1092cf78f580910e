/*
 * Declares the book category view, extending BaseContract.View2 with one method that receives a
 * list of categories.
 */
package com.selnovik.xuetang.bookCategory;

import com.selnovik.xuetang.base.BaseContract;

import java.util.List;

public interface BookCategoryContract {
  interface BookCategoryView extends BaseContract.View2 {

    void showBookCategories(List<BookCategory> bookCategories);
  }
}
