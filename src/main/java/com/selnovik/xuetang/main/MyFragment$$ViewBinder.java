/*
 * Binds MyFragment to its inflated layout. bind looks up each view by resource id in source and
 * stores it in the fragment's matching field. For clickable views it also installs a listener that
 * forwards the tap to a fragment method with no arguments. unbind later nulls every field that
 * bind assigned, so the fragment stops holding view references. The lookups run in one fixed
 * sequence, and the first missing or wrongly typed view stops binding with an exception that
 * quotes the description string of that field or method.
 */
package com.selnovik.xuetang.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

/**
 * Generic on T so the same binder serves MyFragment and its subclasses. It writes the fields and
 * calls the handler methods directly, so those members cannot be private.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder knows how to search source for ids. target is final so the anonymous listeners
   * below can capture it and call back into the fragment after bind returns.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every view that needs both a field and a listener. Each
    // block overwrites it, so afterwards only the fragment field keeps the reference.
    View view;
    // findRequiredView throws when R.id.imgUserCover is absent from source. The description text,
    // naming both the field and the method, appears in that error so the broken binding can be
    // traced.
    view = finder.findRequiredView(source, R.id.imgUserCover, "field 'mImgUserCover' and method 'onClickImgUserCover'");
    // castView converts to the field's declared type. A layout whose view has a different class
    // fails here, with the field description, rather than at first use in the fragment.
    target.mImgUserCover = finder.castView(view, R.id.imgUserCover, "field 'mImgUserCover'");
    // DebouncingOnClickListener drops a tap that arrives before its re-enable post runs on the
    // main thread. Its enabled flag is static, so a quick tap on another bound view in that window
    // is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards to the fragment handler, which does its own login check; the clicked view p0 is
        // not passed on.
        target.onClickImgUserCover();
      }
    });
    // Field-only binding with no listener, so the lookup and the cast are chained without the
    // scratch variable.
    target.mTvUserName = finder.castView(finder.findRequiredView(source, R.id.tvUserName, "field 'mTvUserName'"), R.id.tvUserName, "field 'mTvUserName'");
    target.mTvUserId = finder.castView(finder.findRequiredView(source, R.id.tvUserId, "field 'mTvUserId'"), R.id.tvUserId, "field 'mTvUserId'");
    // The view with id item_msg is stored in the field itemNews; the id and the field name differ,
    // so a search by one will not find the other.
    view = finder.findRequiredView(source, R.id.item_msg, "field 'itemNews' and method 'onClickItemNews'");
    target.itemNews = finder.castView(view, R.id.item_msg, "field 'itemNews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemNews();
      }
    });
    view = finder.findRequiredView(source, R.id.item_read_history, "field 'mItemReadHistory' and method 'clickItemReadHistory'");
    target.mItemReadHistory = finder.castView(view, R.id.item_read_history, "field 'mItemReadHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemReadHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.item_problem, "field 'mItemProblem' and method 'clickItemProblem'");
    target.mItemProblem = finder.castView(view, R.id.item_problem, "field 'mItemProblem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemProblem();
      }
    });
    view = finder.findRequiredView(source, R.id.item_setting, "field 'mItemSetting' and method 'onClickItemSetting'");
    target.mItemSetting = finder.castView(view, R.id.item_setting, "field 'mItemSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemSetting();
      }
    });
    // mLayoutLogin and llUnLogin, bound below, are the two alternative header blocks;
    // MyFragment.updateLoginViews shows one and hides the other.
    target.mLayoutLogin = finder.castView(finder.findRequiredView(source, R.id.layoutLogin, "field 'mLayoutLogin'"), R.id.layoutLogin, "field 'mLayoutLogin'");
    target.mItemMsgRedPoint = finder.castView(finder.findRequiredView(source, R.id.item_msg_red_point, "field 'mItemMsgRedPoint'"), R.id.item_msg_red_point, "field 'mItemMsgRedPoint'");
    // welfareCenter forwards to onWelfareCenter, which also stores the click time that
    // refreshRedPoints later passes to the invite red-point check.
    view = finder.findRequiredView(source, R.id.welfare_center, "field 'welfareCenter' and method 'onWelfareCenter'");
    target.welfareCenter = finder.castView(view, R.id.welfare_center, "field 'welfareCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWelfareCenter();
      }
    });
    target.llUnLogin = finder.castView(finder.findRequiredView(source, R.id.ll_unLogin, "field 'llUnLogin'"), R.id.ll_unLogin, "field 'llUnLogin'");
    // Taps call onViewClicked, which opens the login flow without checking login state, because
    // this view lives in the logged-out block.
    view = finder.findRequiredView(source, R.id.tv_loginOrregist, "field 'tvLoginOrregist' and method 'onViewClicked'");
    target.tvLoginOrregist = finder.castView(view, R.id.tv_loginOrregist, "field 'tvLoginOrregist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_invitation, "field 'rlInvitation' and method 'onInvitation'");
    target.rlInvitation = finder.castView(view, R.id.rl_invitation, "field 'rlInvitation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvitation();
      }
    });
    // The whole banner with id atv shares one listener. onAds reads the banner's current index to
    // pick which ad was tapped.
    view = finder.findRequiredView(source, R.id.atv, "field 'mAutoRoll' and method 'onAds'");
    target.mAutoRoll = finder.castView(view, R.id.atv, "field 'mAutoRoll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAds();
      }
    });
    view = finder.findRequiredView(source, R.id.item_collection, "field 'itemCollection' and method 'onCollection'");
    target.itemCollection = finder.castView(view, R.id.item_collection, "field 'itemCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollection();
      }
    });
    // mTvGold and the balance text views bound after it are filled by MyFragment.updateWalletViews
    // from the last wallet the fragment received.
    target.mTvGold = finder.castView(finder.findRequiredView(source, R.id.tv_gold, "field 'mTvGold'"), R.id.tv_gold, "field 'mTvGold'");
    view = finder.findRequiredView(source, R.id.ll_gold, "field 'mLlGold' and method 'onLlGold'");
    target.mLlGold = finder.castView(view, R.id.ll_gold, "field 'mLlGold'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlGold();
      }
    });
    target.mTvReadTicket = finder.castView(finder.findRequiredView(source, R.id.tv_read_ticket, "field 'mTvReadTicket'"), R.id.tv_read_ticket, "field 'mTvReadTicket'");
    target.mTvIngot = finder.castView(finder.findRequiredView(source, R.id.tv_ingot, "field 'mTvIngot'"), R.id.tv_ingot, "field 'mTvIngot'");
    target.mTvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoneyBottom = finder.castView(finder.findRequiredView(source, R.id.tv_money_bottom, "field 'mTvMoneyBottom'"), R.id.tv_money_bottom, "field 'mTvMoneyBottom'");
    target.mTvTaskHall = finder.castView(finder.findRequiredView(source, R.id.tv_task_hall, "field 'mTvTaskHall'"), R.id.tv_task_hall, "field 'mTvTaskHall'");
    target.mTvWithdraw = finder.castView(finder.findRequiredView(source, R.id.tv_withdraw, "field 'mTvWithdraw'"), R.id.tv_withdraw, "field 'mTvWithdraw'");
    target.mLlMoneyBg = finder.castView(finder.findRequiredView(source, R.id.ll_money_bg, "field 'mLlMoneyBg'"), R.id.ll_money_bg, "field 'mLlMoneyBg'");
    target.mItemTaskHallRedPoint = finder.castView(finder.findRequiredView(source, R.id.item_task_hall_red_point, "field 'mItemTaskHallRedPoint'"), R.id.item_task_hall_red_point, "field 'mItemTaskHallRedPoint'");
    view = finder.findRequiredView(source, R.id.tv_money_detail, "field 'mTvMoneyDetail' and method 'onMoneyDetail'");
    target.mTvMoneyDetail = finder.castView(view, R.id.tv_money_detail, "field 'mTvMoneyDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoneyDetail();
      }
    });
    // refreshLayout gets no click listener here; its pull-to-refresh listener is set in
    // MyFragment.initView.
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    // gifView is both a field, used by setGifVisible and updateLoginViews, and a click target that
    // opens the reward dialog through onGifView.
    view = finder.findRequiredView(source, R.id.gifView, "field 'gifView' and method 'onGifView'");
    target.gifView = finder.castView(view, R.id.gifView, "field 'gifView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGifView();
      }
    });
    target.mLayoutRelationShip = finder.castView(finder.findRequiredView(source, R.id.layout_relation_ship, "field 'mLayoutRelationShip'"), R.id.layout_relation_ship, "field 'mLayoutRelationShip'");
    view = finder.findRequiredView(source, R.id.red_envelope, "field 'redEnvelope' and method 'onRedEnvelope'");
    target.redEnvelope = finder.castView(view, R.id.red_envelope, "field 'redEnvelope'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedEnvelope();
      }
    });
    target.mTvRelation = finder.castView(finder.findRequiredView(source, R.id.tv_relation, "field 'mTvRelation'"), R.id.tv_relation, "field 'mTvRelation'");
    target.mTvRelationDes = finder.castView(finder.findRequiredView(source, R.id.tv_relation_des, "field 'mTvRelationDes'"), R.id.tv_relation_des, "field 'mTvRelationDes'");
    target.itemInviteRedPoint = finder.castView(finder.findRequiredView(source, R.id.item_invite_red_point, "field 'itemInviteRedPoint'"), R.id.item_invite_red_point, "field 'itemInviteRedPoint'");
    // From here on, views are bound for clicks only. No field is assigned, so unbind has nothing
    // to clear for them, and the fragment reaches them only through these listeners.
    view = finder.findRequiredView(source, R.id.item_redeem_cash, "method 'onClickItemWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemWallet();
      }
    });
    view = finder.findRequiredView(source, R.id.item_task_hall, "method 'onTaskHall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaskHall();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_read_ticket, "method 'onReadTicket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadTicket();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ingot, "method 'onIngot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIngot();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_money, "method 'onMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoney();
      }
    });
    // The three share items each call their own handler. Each handler records the platform name
    // and shares only when matching share data has already been loaded.
    view = finder.findRequiredView(source, R.id.item_share_wechat, "method 'onItemShareWechatClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemShareWechatClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.item_share_timeline, "method 'onItemShareTimelineClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemShareTimelineClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.item_share_qq, "method 'onItemShareQqClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemShareQqClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.item_share_face_to_face, "method 'onItemShareFaceToFaceClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemShareFaceToFaceClicked();
      }
    });
    // Last binding in the sequence. A new @Bind field or @OnClick method in MyFragment needs a
    // matching block here, and each new field also needs a null assignment in unbind.
    view = finder.findRequiredView(source, R.id.item_make_money, "method 'onItemMakeMoneyClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemMakeMoneyClicked();
      }
    });
  }

  /**
   * Nulls each field set in bind, in the same order, so the fragment releases its views. Listeners
   * stay attached to the views, and views bound only for clicks are not touched.
   */
  @Override
  public void unbind(T target) {
    // After this runs, fragment code that may still execute, such as setGifVisible, has to
    // null-check these fields.
    target.mImgUserCover = null;
    target.mTvUserName = null;
    target.mTvUserId = null;
    target.itemNews = null;
    target.mItemReadHistory = null;
    target.mItemProblem = null;
    target.mItemSetting = null;
    target.mLayoutLogin = null;
    target.mItemMsgRedPoint = null;
    target.welfareCenter = null;
    target.llUnLogin = null;
    target.tvLoginOrregist = null;
    target.rlInvitation = null;
    target.mAutoRoll = null;
    target.itemCollection = null;
    target.mTvGold = null;
    target.mLlGold = null;
    target.mTvReadTicket = null;
    target.mTvIngot = null;
    target.mTvMoney = null;
    target.mTvMoneyBottom = null;
    target.mTvTaskHall = null;
    target.mTvWithdraw = null;
    target.mLlMoneyBg = null;
    target.mItemTaskHallRedPoint = null;
    target.mTvMoneyDetail = null;
    target.refreshLayout = null;
    target.gifView = null;
    target.mLayoutRelationShip = null;
    target.redEnvelope = null;
    target.mTvRelation = null;
    target.mTvRelationDes = null;
    target.itemInviteRedPoint = null;
  }
}
