/*
 * Wires BookDetailActivity's view fields and click handlers to its layout through the ButterKnife
 * library. bind looks up each required view id through the Finder and stores the view in the
 * matching field of the target. For clickable views it also attaches a debouncing listener that
 * forwards the tap to a method on the target. unbind later sets every field that bind assigned
 * back to null, in the same order. bind has to run once the layout holding all these ids is in
 * place, and the listeners stay attached to the views after unbind.
 */
package com.selnovik.xuetang.bookDetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

/**
 * The type parameter lets this binder serve BookDetailActivity or any subclass. Every field and
 * handler is reached directly through target, so none of them can be private; same-package access
 * is enough.
 */
public class BookDetailActivity$$ViewBinder<T extends BookDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for the ids. target is final because each anonymous
   * listener below captures it, so every listener keeps a reference to the activity for as long as
   * its view holds that listener.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener call comes before the next
    // findRequiredView reassigns it, so moving a listener block below the following lookup would
    // attach the handler to the wrong view.
    View view;
    // findRequiredView throws an IllegalStateException when the id is absent from the searched
    // hierarchy, and the description string goes into that message. A layout lacking any one of
    // these ids therefore makes bind fail at once instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.reviewReplyListNum, "field 'reviewReplyListNum'");
    // castView returns the found view typed to the field's declared type. A layout element of an
    // incompatible class therefore fails here, at bind time, rather than at the field's first use.
    target.reviewReplyListNum = finder.castView(view, R.id.reviewReplyListNum, "field 'reviewReplyListNum'");
    // The description names both the field and the method because this single view supplies the
    // field and the click target. The same pattern is used for every lookup that is followed by a
    // listener.
    view = finder.findRequiredView(source, R.id.interactiveNormal, "field 'interactiveNormal' and method 'onClickInteractiveNormal'");
    target.interactiveNormal = finder.castView(view, R.id.interactiveNormal, "field 'interactiveNormal'");
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances and re-enables
    // it by posting to the main thread. Two taps in the same frame, even on two different views
    // bound here, therefore run only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler is called without arguments, so the tapped view v is not passed on. The
        // target method works only from the activity's own state.
        target.onClickInteractiveNormal();
      }
    });
    view = finder.findRequiredView(source, R.id.bookImage, "field 'bookImage'");
    target.bookImage = finder.castView(view, R.id.bookImage, "field 'bookImage'");
    view = finder.findRequiredView(source, R.id.layoutReadNormal, "field 'layoutReadNormal'");
    target.layoutReadNormal = finder.castView(view, R.id.layoutReadNormal, "field 'layoutReadNormal'");
    // scrollview, recyclerViewRecommend, toolbar and the coordinator layout are stored as plain
    // fields. Any adapters or listeners they need are set up by the activity, not by this binder.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.recyclerViewRecommend, "field 'recyclerViewRecommend'");
    target.recyclerViewRecommend = finder.castView(view, R.id.recyclerViewRecommend, "field 'recyclerViewRecommend'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The id detail_content and the field mCoordinatorLayout differ in name. The description uses
    // the field name, so a failure message points at the field, and the id-to-field mapping exists
    // only in these two lines.
    view = finder.findRequiredView(source, R.id.detail_content, "field 'mCoordinatorLayout'");
    target.mCoordinatorLayout = finder.castView(view, R.id.detail_content, "field 'mCoordinatorLayout'");
    view = finder.findRequiredView(source, R.id.bookMode, "field 'bookMode'");
    target.bookMode = finder.castView(view, R.id.bookMode, "field 'bookMode'");
    view = finder.findRequiredView(source, R.id.bookName, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.bookName, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.wordCount, "field 'tvWordCount'");
    target.tvWordCount = finder.castView(view, R.id.wordCount, "field 'tvWordCount'");
    view = finder.findRequiredView(source, R.id.popularity, "field 'tvPopularity'");
    target.tvPopularity = finder.castView(view, R.id.popularity, "field 'tvPopularity'");
    view = finder.findRequiredView(source, R.id.startReadNormal, "field 'startReadNormal' and method 'onClickStartReadNormal'");
    target.startReadNormal = finder.castView(view, R.id.startReadNormal, "field 'startReadNormal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStartReadNormal();
      }
    });
    view = finder.findRequiredView(source, R.id.addShelfNormal, "field 'addShelfNormal' and method 'onClickAddShelfNormal'");
    target.addShelfNormal = finder.castView(view, R.id.addShelfNormal, "field 'addShelfNormal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddShelfNormal();
      }
    });
    // Each count view (monthTicketNum, recommendNum, toJoinInNum, fansNum) is bound as a plain
    // field. Only the view bound right after each count gets a listener.
    view = finder.findRequiredView(source, R.id.monthTicketNum, "field 'monthTicketNum'");
    target.monthTicketNum = finder.castView(view, R.id.monthTicketNum, "field 'monthTicketNum'");
    view = finder.findRequiredView(source, R.id.monthTicket, "field 'monthTicket' and method 'onClickMonthTicket'");
    target.monthTicket = finder.castView(view, R.id.monthTicket, "field 'monthTicket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMonthTicket();
      }
    });
    view = finder.findRequiredView(source, R.id.recommendNum, "field 'recommendNum'");
    target.recommendNum = finder.castView(view, R.id.recommendNum, "field 'recommendNum'");
    view = finder.findRequiredView(source, R.id.recommend, "field 'recommend' and method 'onClickRecommend'");
    target.recommend = finder.castView(view, R.id.recommend, "field 'recommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRecommend();
      }
    });
    view = finder.findRequiredView(source, R.id.toJoinInNum, "field 'toJoinInNum'");
    target.toJoinInNum = finder.castView(view, R.id.toJoinInNum, "field 'toJoinInNum'");
    view = finder.findRequiredView(source, R.id.toJoinIn, "field 'toJoinIn' and method 'onClickToJoinIn'");
    target.toJoinIn = finder.castView(view, R.id.toJoinIn, "field 'toJoinIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickToJoinIn();
      }
    });
    view = finder.findRequiredView(source, R.id.fansNum, "field 'fansNum'");
    target.fansNum = finder.castView(view, R.id.fansNum, "field 'fansNum'");
    view = finder.findRequiredView(source, R.id.fans, "field 'fans' and method 'onClickFans'");
    target.fans = finder.castView(view, R.id.fans, "field 'fans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFans();
      }
    });
    // bookDes and bookDesSwitch are separate views with separate handlers. A tap on either one
    // runs only its own method on the target.
    view = finder.findRequiredView(source, R.id.bookDes, "field 'bookDes' and method 'onClickBookDes'");
    target.bookDes = finder.castView(view, R.id.bookDes, "field 'bookDes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBookDes();
      }
    });
    view = finder.findRequiredView(source, R.id.bookDesSwitch, "field 'bookDesSwitch' and method 'onClickBookDesSwitch'");
    target.bookDesSwitch = finder.castView(view, R.id.bookDesSwitch, "field 'bookDesSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBookDesSwitch();
      }
    });
    view = finder.findRequiredView(source, R.id.updateTime, "field 'updateTime'");
    target.updateTime = finder.castView(view, R.id.updateTime, "field 'updateTime'");
    view = finder.findRequiredView(source, R.id.updateChapter, "field 'updateChapter'");
    target.updateChapter = finder.castView(view, R.id.updateChapter, "field 'updateChapter'");
    view = finder.findRequiredView(source, R.id.layoutChapter, "field 'layoutChapter' and method 'onClickLayoutChapter'");
    target.layoutChapter = finder.castView(view, R.id.layoutChapter, "field 'layoutChapter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLayoutChapter();
      }
    });
    // The first, second and third slots each repeat the same seven ids: cover, name, vip, time,
    // des, review count and praise count. In every slot only the review and praise counts get
    // listeners, and each slot's LayoutComment container is bound further down with its own
    // handler.
    view = finder.findRequiredView(source, R.id.firstCover, "field 'firstCover'");
    target.firstCover = finder.castView(view, R.id.firstCover, "field 'firstCover'");
    view = finder.findRequiredView(source, R.id.firstName, "field 'firstName'");
    target.firstName = finder.castView(view, R.id.firstName, "field 'firstName'");
    view = finder.findRequiredView(source, R.id.firstVip, "field 'firstVip'");
    target.firstVip = finder.castView(view, R.id.firstVip, "field 'firstVip'");
    view = finder.findRequiredView(source, R.id.firstTime, "field 'firstTime'");
    target.firstTime = finder.castView(view, R.id.firstTime, "field 'firstTime'");
    view = finder.findRequiredView(source, R.id.firstDes, "field 'firstDes'");
    target.firstDes = finder.castView(view, R.id.firstDes, "field 'firstDes'");
    view = finder.findRequiredView(source, R.id.firstBookReviewNum, "field 'firstBookReviewNum' and method 'onClickFirstBookReviewNum'");
    target.firstBookReviewNum = finder.castView(view, R.id.firstBookReviewNum, "field 'firstBookReviewNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFirstBookReviewNum();
      }
    });
    // The handlers from here on start with click rather than onClick. Each call is compiled
    // against the target, so renaming a handler in the activity without changing it here stops
    // this file compiling. The description string only appears in error text and is never checked
    // against the method.
    view = finder.findRequiredView(source, R.id.firstBookPraiseNum, "field 'firstBookPraiseNum' and method 'clickFirstBookPraiseNum'");
    target.firstBookPraiseNum = finder.castView(view, R.id.firstBookPraiseNum, "field 'firstBookPraiseNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFirstBookPraiseNum();
      }
    });
    view = finder.findRequiredView(source, R.id.secondCover, "field 'secondCover'");
    target.secondCover = finder.castView(view, R.id.secondCover, "field 'secondCover'");
    view = finder.findRequiredView(source, R.id.secondName, "field 'secondName'");
    target.secondName = finder.castView(view, R.id.secondName, "field 'secondName'");
    view = finder.findRequiredView(source, R.id.secondVip, "field 'secondVip'");
    target.secondVip = finder.castView(view, R.id.secondVip, "field 'secondVip'");
    view = finder.findRequiredView(source, R.id.secondTime, "field 'secondTime'");
    target.secondTime = finder.castView(view, R.id.secondTime, "field 'secondTime'");
    view = finder.findRequiredView(source, R.id.secondDes, "field 'secondDes'");
    target.secondDes = finder.castView(view, R.id.secondDes, "field 'secondDes'");
    view = finder.findRequiredView(source, R.id.secondBookReviewNum, "field 'secondBookReviewNum' and method 'clickSecondBookReviewNum'");
    target.secondBookReviewNum = finder.castView(view, R.id.secondBookReviewNum, "field 'secondBookReviewNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSecondBookReviewNum();
      }
    });
    view = finder.findRequiredView(source, R.id.secondBookPraiseNum, "field 'secondBookPraiseNum' and method 'clickSecondBookPraiseNum'");
    target.secondBookPraiseNum = finder.castView(view, R.id.secondBookPraiseNum, "field 'secondBookPraiseNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSecondBookPraiseNum();
      }
    });
    view = finder.findRequiredView(source, R.id.thirdCover, "field 'thirdCover'");
    target.thirdCover = finder.castView(view, R.id.thirdCover, "field 'thirdCover'");
    view = finder.findRequiredView(source, R.id.thirdName, "field 'thirdName'");
    target.thirdName = finder.castView(view, R.id.thirdName, "field 'thirdName'");
    view = finder.findRequiredView(source, R.id.thirdVip, "field 'thirdVip'");
    target.thirdVip = finder.castView(view, R.id.thirdVip, "field 'thirdVip'");
    view = finder.findRequiredView(source, R.id.thirdTime, "field 'thirdTime'");
    target.thirdTime = finder.castView(view, R.id.thirdTime, "field 'thirdTime'");
    view = finder.findRequiredView(source, R.id.thirdDes, "field 'thirdDes'");
    target.thirdDes = finder.castView(view, R.id.thirdDes, "field 'thirdDes'");
    view = finder.findRequiredView(source, R.id.thirdBookReviewNum, "field 'thirdBookReviewNum' and method 'clickThirdBookReviewNum'");
    target.thirdBookReviewNum = finder.castView(view, R.id.thirdBookReviewNum, "field 'thirdBookReviewNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickThirdBookReviewNum();
      }
    });
    view = finder.findRequiredView(source, R.id.thirdBookPraiseNum, "field 'thirdBookPraiseNum' and method 'clickThirdBookPraiseNum'");
    target.thirdBookPraiseNum = finder.castView(view, R.id.thirdBookPraiseNum, "field 'thirdBookPraiseNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickThirdBookPraiseNum();
      }
    });
    view = finder.findRequiredView(source, R.id.firstLayoutComment, "field 'firstLayoutComment' and method 'clickFirstLayoutComment'");
    target.firstLayoutComment = finder.castView(view, R.id.firstLayoutComment, "field 'firstLayoutComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFirstLayoutComment();
      }
    });
    view = finder.findRequiredView(source, R.id.secondLayoutComment, "field 'secondLayoutComment' and method 'clickSecondLayoutComment'");
    target.secondLayoutComment = finder.castView(view, R.id.secondLayoutComment, "field 'secondLayoutComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSecondLayoutComment();
      }
    });
    // The third container forwards to clickLayoutComment, whereas the first two forward to
    // clickFirstLayoutComment and clickSecondLayoutComment. Whatever that method does decides what
    // a tap on the third container does.
    view = finder.findRequiredView(source, R.id.thirdLayoutComment, "field 'thirdLayoutComment' and method 'clickLayoutComment'");
    target.thirdLayoutComment = finder.castView(view, R.id.thirdLayoutComment, "field 'thirdLayoutComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLayoutComment();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutBookComment, "field 'layoutBookComment'");
    target.layoutBookComment = finder.castView(view, R.id.layoutBookComment, "field 'layoutBookComment'");
    // layoutBookComment is bound without a listener, while layoutCommentEmpty gets its own handler
    // apart from the three slot containers.
    view = finder.findRequiredView(source, R.id.layoutCommentEmpty, "field 'layoutCommentEmpty' and method 'onClickLayoutCommentEmpty'");
    target.layoutCommentEmpty = finder.castView(view, R.id.layoutCommentEmpty, "field 'layoutCommentEmpty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLayoutCommentEmpty();
      }
    });
    view = finder.findRequiredView(source, R.id.bookSource, "field 'tvBookSource'");
    target.tvBookSource = finder.castView(view, R.id.bookSource, "field 'tvBookSource'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The field and the method are both named goBookReview. Java keeps fields and methods in
    // separate namespaces, so the assignment to target.goBookReview and the call
    // target.goBookReview() do not clash.
    view = finder.findRequiredView(source, R.id.goBookReview, "field 'goBookReview' and method 'goBookReview'");
    target.goBookReview = finder.castView(view, R.id.goBookReview, "field 'goBookReview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBookReview();
      }
    });
    view = finder.findRequiredView(source, R.id.tvStartRead, "field 'tvStartRead'");
    target.tvStartRead = finder.castView(view, R.id.tvStartRead, "field 'tvStartRead'");
    view = finder.findRequiredView(source, R.id.allBookCache, "field 'allBookCache' and method 'onAllBookCache'");
    target.allBookCache = finder.castView(view, R.id.allBookCache, "field 'allBookCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllBookCache();
      }
    });
    view = finder.findRequiredView(source, R.id.exchangeBook, "field 'exchangeBook' and method 'onExchangeBook'");
    target.exchangeBook = finder.castView(view, R.id.exchangeBook, "field 'exchangeBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExchangeBook();
      }
    });
    // The ids layout_sale and book_detail_tip are snake_case while their fields are camelCase. The
    // pairing is fixed in these lines and is not derived from the names.
    view = finder.findRequiredView(source, R.id.sale, "field 'sale'");
    target.sale = finder.castView(view, R.id.sale, "field 'sale'");
    view = finder.findRequiredView(source, R.id.layout_sale, "field 'layoutSale'");
    target.layoutSale = finder.castView(view, R.id.layout_sale, "field 'layoutSale'");
    view = finder.findRequiredView(source, R.id.book_detail_tip, "field 'bookDetailTip'");
    target.bookDetailTip = finder.castView(view, R.id.book_detail_tip, "field 'bookDetailTip'");
  }

  /**
   * Writes null to each field that bind assigned, in the same order, so the activity no longer
   * reaches the views through them. It removes none of the listeners bind attached and does not
   * check that bind ran; calling it twice just writes null again.
   */
  @Override
  public void unbind(T target) {
    target.reviewReplyListNum = null;
    target.interactiveNormal = null;
    target.bookImage = null;
    target.layoutReadNormal = null;
    target.scrollview = null;
    target.recyclerViewRecommend = null;
    target.toolbar = null;
    target.mCoordinatorLayout = null;
    target.bookMode = null;
    target.tvBookName = null;
    target.tvAuthor = null;
    target.tvCategory = null;
    target.tvWordCount = null;
    target.tvPopularity = null;
    target.startReadNormal = null;
    target.addShelfNormal = null;
    target.monthTicketNum = null;
    target.monthTicket = null;
    target.recommendNum = null;
    target.recommend = null;
    target.toJoinInNum = null;
    target.toJoinIn = null;
    target.fansNum = null;
    target.fans = null;
    target.bookDes = null;
    target.bookDesSwitch = null;
    target.updateTime = null;
    target.updateChapter = null;
    target.layoutChapter = null;
    target.firstCover = null;
    target.firstName = null;
    target.firstVip = null;
    target.firstTime = null;
    target.firstDes = null;
    target.firstBookReviewNum = null;
    target.firstBookPraiseNum = null;
    target.secondCover = null;
    target.secondName = null;
    target.secondVip = null;
    target.secondTime = null;
    target.secondDes = null;
    target.secondBookReviewNum = null;
    target.secondBookPraiseNum = null;
    target.thirdCover = null;
    target.thirdName = null;
    target.thirdVip = null;
    target.thirdTime = null;
    target.thirdDes = null;
    target.thirdBookReviewNum = null;
    target.thirdBookPraiseNum = null;
    target.firstLayoutComment = null;
    target.secondLayoutComment = null;
    target.thirdLayoutComment = null;
    target.layoutBookComment = null;
    target.layoutCommentEmpty = null;
    target.tvBookSource = null;
    target.refreshLayout = null;
    target.goBookReview = null;
    target.tvStartRead = null;
    target.allBookCache = null;
    target.exchangeBook = null;
    target.sale = null;
    target.layoutSale = null;
    // A field added to bind needs a matching null assignment here, or that field keeps pointing at
    // its view after unbind.
    target.bookDetailTip = null;
  }
}
