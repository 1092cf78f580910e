/*
 * Declares the display callbacks a presenter calls with a book pink list, a top entry and a list
 * of levels, on top of the base view.
 */
package com.selnovik.xuetang.fans;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.chooseSex.BookPinkLevel;

import java.util.List;

public interface BookPinkContract {

    interface View2 extends BaseContract.View2 {

        void showBookPinkList(BookPinkList bookPinkList);

        void showBookPinkTop(BookPinkTop bookPinkTop);

        void showBookPinkLevels(List<BookPinkLevel> bookPinkLevels);
    }

}
