/*
 * Connects BookShelfFragment's view fields to its layout and releases them again. bind looks up
 * each id in source with findRequiredView, which throws with the given description when the view
 * is absent. It casts the view to the field's type and assigns it. Two of the views also get click
 * listeners that call back into the fragment. unbind sets the same twenty fields to null, and the
 * fragment reaches it through ButterKnife.unbind in onDestroyView.
 */
package com.selnovik.xuetang.bookShelf;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

/**
 * The T bound lets the binder write the fragment's fields directly, so those fields cannot be
 * private.
 */
public class BookShelfFragment$$ViewBinder<T extends com.selnovik.xuetang.bookShelf.BookShelfFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines first finds the view by id and then
    // casts it into its field.
    View view;
    view = finder.findRequiredView(source, R.id.layout_base_title, "field 'layout_base_title'");
    target.layout_base_title = finder.castView(view, R.id.layout_base_title, "field 'layout_base_title'");
    view = finder.findRequiredView(source, R.id.txt_base_title, "field 'txtBaseTitle'");
    target.txtBaseTitle = finder.castView(view, R.id.txt_base_title, "field 'txtBaseTitle'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.bookShelfRecyclerView, "field 'bookShelfRecyclerView'");
    target.bookShelfRecyclerView = finder.castView(view, R.id.bookShelfRecyclerView, "field 'bookShelfRecyclerView'");
    view = finder.findRequiredView(source, R.id.bookInitRecyclerView, "field 'bookInitRecyclerView'");
    target.bookInitRecyclerView = finder.castView(view, R.id.bookInitRecyclerView, "field 'bookInitRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_title_bookshelf, "field 'layoutTitleBookshelf'");
    target.layoutTitleBookshelf = finder.castView(view, R.id.layout_title_bookshelf, "field 'layoutTitleBookshelf'");
    view = finder.findRequiredView(source, R.id.layout_title_init_bookshelf, "field 'layoutTitleInitBookshelf'");
    target.layoutTitleInitBookshelf = finder.castView(view, R.id.layout_title_init_bookshelf, "field 'layoutTitleInitBookshelf'");
    // The description names both the field and the click method, so a missing view reports both in
    // the thrown message.
    view = finder.findRequiredView(source, R.id.layout_base_sign, "field 'mLayoutBaseSign' and method 'onClickSign'");
    target.mLayoutBaseSign = finder.castView(view, R.id.layout_base_sign, "field 'mLayoutBaseSign'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing listener drops a second click that arrives before it re-enables itself on
      // the next main-thread pass, so a quick double tap calls onClickSign once.
      @Override
      public void doClick(View p0) {
        target.onClickSign();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_today_sign, "field 'mTxtTodaySign'");
    target.mTxtTodaySign = finder.castView(view, R.id.txt_today_sign, "field 'mTxtTodaySign'");
    view = finder.findRequiredView(source, R.id.txt_gold_coins_hint, "field 'mTxtGoldCoinsHint'");
    target.mTxtGoldCoinsHint = finder.castView(view, R.id.txt_gold_coins_hint, "field 'mTxtGoldCoinsHint'");
    view = finder.findRequiredView(source, R.id.sign_coin_layout, "field 'mSignCoinLayout'");
    target.mSignCoinLayout = finder.castView(view, R.id.sign_coin_layout, "field 'mSignCoinLayout'");
    view = finder.findRequiredView(source, R.id.sign_noLogin, "field 'mSignNoLogin'");
    target.mSignNoLogin = finder.castView(view, R.id.sign_noLogin, "field 'mSignNoLogin'");
    view = finder.findRequiredView(source, R.id.txt_gold_coins, "field 'mTxtGoldCoins'");
    target.mTxtGoldCoins = finder.castView(view, R.id.txt_gold_coins, "field 'mTxtGoldCoins'");
    view = finder.findRequiredView(source, R.id.txt_recommend_ticket_hint, "field 'mTxtRecommendTicketHint'");
    target.mTxtRecommendTicketHint = finder.castView(view, R.id.txt_recommend_ticket_hint, "field 'mTxtRecommendTicketHint'");
    view = finder.findRequiredView(source, R.id.txt_recommend_ticket, "field 'mTxtRecommendTicket'");
    target.mTxtRecommendTicket = finder.castView(view, R.id.txt_recommend_ticket, "field 'mTxtRecommendTicket'");
    view = finder.findRequiredView(source, R.id.txt_month_ticket_hint, "field 'mTxtMonthTicketHint'");
    target.mTxtMonthTicketHint = finder.castView(view, R.id.txt_month_ticket_hint, "field 'mTxtMonthTicketHint'");
    view = finder.findRequiredView(source, R.id.txt_month_ticket, "field 'mTxtMonthTicket'");
    target.mTxtMonthTicket = finder.castView(view, R.id.txt_month_ticket, "field 'mTxtMonthTicket'");
    view = finder.findRequiredView(source, R.id.txt_sign_icon, "field 'mTxtSignIcon'");
    target.mTxtSignIcon = finder.castView(view, R.id.txt_sign_icon, "field 'mTxtSignIcon'");
    view = finder.findRequiredView(source, R.id.txt_already_sign_icon, "field 'mTxtAlreadySignIcon' and method 'onClickSigned'");
    target.mTxtAlreadySignIcon = finder.castView(view, R.id.txt_already_sign_icon, "field 'mTxtAlreadySignIcon'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // Same debounced wiring, here calling onClickSigned from the already-signed icon.
      @Override
      public void doClick(View p0) {
        target.onClickSigned();
      }
    });
  }

  /**
   * Clears every field that bind set, in the same order, so the fragment keeps no view references
   * after its view is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.layout_base_title = null;
    target.txtBaseTitle = null;
    target.scrollview = null;
    target.refreshLayout = null;
    target.bookShelfRecyclerView = null;
    target.bookInitRecyclerView = null;
    target.layoutTitleBookshelf = null;
    target.layoutTitleInitBookshelf = null;
    target.mLayoutBaseSign = null;
    target.mTxtTodaySign = null;
    target.mTxtGoldCoinsHint = null;
    target.mSignCoinLayout = null;
    target.mSignNoLogin = null;
    target.mTxtGoldCoins = null;
    target.mTxtRecommendTicketHint = null;
    target.mTxtRecommendTicket = null;
    target.mTxtMonthTicketHint = null;
    target.mTxtMonthTicket = null;
    target.mTxtSignIcon = null;
    target.mTxtAlreadySignIcon = null;
  }
}
