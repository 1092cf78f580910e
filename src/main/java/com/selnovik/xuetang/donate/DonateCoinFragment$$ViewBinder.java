/*
 * Binds DonateCoinFragment's eleven view fields by id and attaches click handlers to two of them,
 * boostMore and boost_boost. unbind nulls the same eleven fields. The click handlers reach the
 * fragment through the captured target and call its clickBoostMore and clickBoostBoost methods.
 */
package com.selnovik.xuetang.donate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class DonateCoinFragment$$ViewBinder<T extends DonateCoinFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coinDonateRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.coinDonateRecyclerView, "field 'recyclerView'");
    // This view is both stored in a field and given a listener, so the description names the field
    // and the method for any missing-id error.
    view = finder.findRequiredView(source, R.id.boostMore, "field 'boostMore' and method 'clickBoostMore'");
    target.boostMore = finder.castView(view, R.id.boostMore, "field 'boostMore'");
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run. That reset flag is shared by all such listeners, so a quick double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener holds target directly, so it still calls the same fragment after unbind has
        // cleared the fields.
        target.clickBoostMore();
      }
    });
    view = finder.findRequiredView(source, R.id.boostRanking, "field 'boostRanking'");
    target.boostRanking = finder.castView(view, R.id.boostRanking, "field 'boostRanking'");
    view = finder.findRequiredView(source, R.id.boostFewNum, "field 'boostFewNum'");
    target.boostFewNum = finder.castView(view, R.id.boostFewNum, "field 'boostFewNum'");
    view = finder.findRequiredView(source, R.id.boostAvailableNum, "field 'boostAvailableNum'");
    target.boostAvailableNum = finder.castView(view, R.id.boostAvailableNum, "field 'boostAvailableNum'");
    view = finder.findRequiredView(source, R.id.boost_balance, "field 'boost_balance'");
    target.boost_balance = finder.castView(view, R.id.boost_balance, "field 'boost_balance'");
    // Second click binding: taps on boost_boost go to clickBoostBoost, which either donates, opens
    // recharge or opens login.
    view = finder.findRequiredView(source, R.id.boost_boost, "field 'boost_boost' and method 'clickBoostBoost'");
    target.boost_boost = finder.castView(view, R.id.boost_boost, "field 'boost_boost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBoostBoost();
      }
    });
    view = finder.findRequiredView(source, R.id.boost_rewardTotal, "field 'boost_rewardTotal'");
    target.boost_rewardTotal = finder.castView(view, R.id.boost_rewardTotal, "field 'boost_rewardTotal'");
    view = finder.findRequiredView(source, R.id.boost_keep_No1, "field 'boost_keep_No1'");
    target.boost_keep_No1 = finder.castView(view, R.id.boost_keep_No1, "field 'boost_keep_No1'");
    view = finder.findRequiredView(source, R.id.boostBookImage, "field 'boostBookImage'");
    target.boostBookImage = finder.castView(view, R.id.boostBookImage, "field 'boostBookImage'");
    view = finder.findRequiredView(source, R.id.boost_fewNumLayout, "field 'boost_fewNumLayout'");
    target.boost_fewNumLayout = finder.castView(view, R.id.boost_fewNumLayout, "field 'boost_fewNumLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on their views.
    target.recyclerView = null;
    target.boostMore = null;
    target.boostRanking = null;
    target.boostFewNum = null;
    target.boostAvailableNum = null;
    target.boost_balance = null;
    target.boost_boost = null;
    target.boost_rewardTotal = null;
    target.boost_keep_No1 = null;
    target.boostBookImage = null;
    target.boost_fewNumLayout = null;
  }
}
