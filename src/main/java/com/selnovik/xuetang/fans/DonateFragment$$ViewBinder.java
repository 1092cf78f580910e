/*
 * Connects the views of fragment_donate to the annotated fields of DonateFragment. bind looks up
 * each id in the source, casts it to the field's type and assigns it. unbind sets the same fields
 * back to null. ButterKnife.bind and ButterKnife.unbind reach this class through its $$ViewBinder
 * name, which keeps the fragment's field declarations and these assignments in step.
 */
package com.selnovik.xuetang.fans;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.util.MyScrollView;
import com.selnovik.xuetang.view.CustomRefreshLayout;

public class DonateFragment$$ViewBinder<T extends DonateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bookDonateHeader, "field 'bookDonateHeader'");
    // castView casts the found view to the field's declared type; a layout that uses a different
    // widget class for this id fails here.
    target.bookDonateHeader = finder.castView(view, R.id.bookDonateHeader, "field 'bookDonateHeader'");
    view = finder.findRequiredView(source, R.id.donateRecyclerView, "field 'donateRecyclerView'");
    target.donateRecyclerView = finder.castView(view, R.id.donateRecyclerView, "field 'donateRecyclerView'");
    view = finder.findRequiredView(source, R.id.bookDonateLayout, "field 'bookDonateLayout'");
    target.bookDonateLayout = finder.castView(view, R.id.bookDonateLayout, "field 'bookDonateLayout'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.userCritImage, "field 'userCritImage'");
    target.userCritImage = finder.castView(view, R.id.userCritImage, "field 'userCritImage'");
    view = finder.findRequiredView(source, R.id.userBatterImage, "field 'userBatterImage'");
    target.userBatterImage = finder.castView(view, R.id.userBatterImage, "field 'userBatterImage'");
    view = finder.findRequiredView(source, R.id.donateCrit, "field 'donateCrit'");
    target.donateCrit = finder.castView(view, R.id.donateCrit, "field 'donateCrit'");
    view = finder.findRequiredView(source, R.id.donateCritTime, "field 'donateCritTime'");
    target.donateCritTime = finder.castView(view, R.id.donateCritTime, "field 'donateCritTime'");
    view = finder.findRequiredView(source, R.id.donateBatter, "field 'donateBatter'");
    target.donateBatter = finder.castView(view, R.id.donateBatter, "field 'donateBatter'");
    view = finder.findRequiredView(source, R.id.donateBatterTime, "field 'donateBatterTime'");
    target.donateBatterTime = finder.castView(view, R.id.donateBatterTime, "field 'donateBatterTime'");
    view = finder.findRequiredView(source, R.id.donateRecordText, "field 'donateRecordText'");
    target.donateRecordText = finder.castView(view, R.id.donateRecordText, "field 'donateRecordText'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    target.bookDonateHeader = null;
    target.donateRecyclerView = null;
    target.bookDonateLayout = null;
    target.refreshLayout = null;
    target.userCritImage = null;
    target.userBatterImage = null;
    target.donateCrit = null;
    target.donateCritTime = null;
    target.donateBatter = null;
    target.donateBatterTime = null;
    target.donateRecordText = null;
    target.scrollView = null;
  }
}
