/*
 * Connects UserReadTicketListActivity to its layout. bind looks up each view by id, casts it into
 * the matching field, and attaches a click handler on the ticket-rule text that calls
 * clickTextReadTicket; unbind clears the same five fields. A missing view makes findRequiredView
 * throw, and the message names the field involved.
 */
package com.selnovik.xuetang.readTicketRecord;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class UserReadTicketListActivity$$ViewBinder<T extends UserReadTicketListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.read_ticket_num, "field 'readTicketNum'");
    target.readTicketNum = finder.castView(view, R.id.read_ticket_num, "field 'readTicketNum'");
    view = finder.findRequiredView(source, R.id.text_read_ticket, "field 'mTextReadTicket' and method 'clickTextReadTicket'");
    target.mTextReadTicket = finder.castView(view, R.id.text_read_ticket, "field 'mTextReadTicket'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid repeated
    // taps call clickTextReadTicket only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTextReadTicket();
      }
    });
    view = finder.findRequiredView(source, R.id.readTicketRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.readTicketRefreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.readTicketRecordRecyclerView, "field 'readTicketRecyclerView'");
    target.readTicketRecyclerView = finder.castView(view, R.id.readTicketRecordRecyclerView, "field 'readTicketRecyclerView'");
  }

  /**
   * Sets every bound field to null so the activity no longer holds references to its views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.readTicketNum = null;
    target.mTextReadTicket = null;
    target.refreshLayout = null;
    target.readTicketRecyclerView = null;
  }
}
