/*
 * Declares the view callbacks that ProductDetailPresenter drives, one for each reply type: product
 * detail, chapter delete, chapter commit and chapter title edit. It builds on BaseContract.View2.
 */
package com.selnovik.xuetang.chat.productDetail;

import com.selnovik.xuetang.base.BaseContract;

public class ProductDetailContract {

    interface ProductDetailView extends BaseContract.View2 {

        void showProductDetail (ProductDetail detail);

        void showChapterDelete (BookChapterDelete delete);

        void showChapterCommit (BookChapterCommit commit);

        void showChapterTitleEdit (BookChapterTitleEdit bookChapterTitleEdit);

    }

}
