/*
 * Binds DiscipleFragment's views from its layout and clears them again: bind looks up each
 * required view by id, casts it into the matching field and hooks the wake-up button to
 * onBtnWakeUpDisciple; unbind nulls the same five fields so the fragment holds no views
 * afterwards.
 */
package com.selnovik.xuetang.userCenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscipleFragment$$ViewBinder<T extends DiscipleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.disciple, "field 'disciple'");
    target.disciple = finder.castView(view, R.id.disciple, "field 'disciple'");
    view = finder.findRequiredView(source, R.id.disciple_num, "field 'discipleNum'");
    target.discipleNum = finder.castView(view, R.id.disciple_num, "field 'discipleNum'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_wake_up_disciple, "field 'btnWakeUpDisciple' and method 'onBtnWakeUpDisciple'");
    target.btnWakeUpDisciple = finder.castView(view, R.id.btn_wake_up_disciple, "field 'btnWakeUpDisciple'");
    // The debouncing listener ignores repeat clicks that arrive before the first has been
    // processed, so a double tap opens the wake-up screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnWakeUpDisciple();
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.disciple = null;
    target.discipleNum = null;
    target.recyclerView = null;
    target.btnWakeUpDisciple = null;
    target.refreshLayout = null;
  }
}
