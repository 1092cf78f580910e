/*
 * Declares the two callbacks the fans screen gets from its presenter. One receives the fan level
 * list and the other receives one page of fans.
 */
package com.selnovik.xuetang.fansNew;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.chooseSex.BookPinkLevel;
import com.selnovik.xuetang.fans.BookPinkList;

import java.util.List;

public interface FansNewContract {
    interface FansNewView extends BaseContract.View2 {
        void showLevels(List<BookPinkLevel> levels);
        void showFans(BookPinkList bookPinkList);
    }
}
