/*
 * Declares the callbacks that BookShelfPresenter uses to hand results to its view. The remove and
 * cancel callbacks return the position given with the request, and cancel also returns the entity,
 * so the view can find the affected row.
 */
package com.selnovik.xuetang.bookShelf;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.bookDetail.UserBookShelfCancel;
import com.tortalor.baselayer.base.BaseBean;

import java.util.List;

public interface BookShelfContract {
    interface BookShelfView extends BaseContract.View2 {

        void showBookShelves(List<BookShelf> data);

        void showMoreBookShelves(List<BookShelf> data);

        void showCancelResult(UserBookShelfCancel result, int position, BookShelf entity);

        void showRecommendBooks(List<BookShelf> books);

        void showRemoveResult(BaseBean result, int position);

        void showSignInfo(UserSignInfo result);
    }
}
