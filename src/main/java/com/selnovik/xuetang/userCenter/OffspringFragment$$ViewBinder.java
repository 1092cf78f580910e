/*
 * Wires OffspringFragment's two counters, its list and its refresh layout to their layout ids.
 * bind throws if any id is missing or has the wrong view type, and unbind nulls the same four
 * fields.
 */
package com.selnovik.xuetang.userCenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OffspringFragment$$ViewBinder<T extends OffspringFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.disciple = finder.castView((View) finder.findRequiredView(source, R.id.disciple, "field 'disciple'"), R.id.disciple, "field 'disciple'");
    target.discipleNum = finder.castView((View) finder.findRequiredView(source, R.id.disciple_num, "field 'discipleNum'"), R.id.disciple_num, "field 'discipleNum'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Clears each field set in bind, so a field added there must be cleared here too.
   */
  @Override public void unbind(T target) {
    target.disciple = null;
    target.discipleNum = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
