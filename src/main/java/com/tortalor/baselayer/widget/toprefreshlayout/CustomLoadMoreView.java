/*
 * A load-more footer for the list adapter library, built in code instead of from a layout.
 * createView makes a 40 dp high frame holding a spinner and two hidden texts. The three id getters
 * return the same generated ids, so the base class can find each state's view by id.
 */
package com.tortalor.baselayer.widget.toprefreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * List footer built in code: a spinner while loading, a tap-to-retry text after a failure and a
 * "no more" text at the end.
 */
public class CustomLoadMoreView extends LoadMoreView {

    /**
     * Generated once when the class loads and shared by every footer; all three are distinct, so
     * lookups by id cannot collide.
     */
    private static final int LOADING_ID = View.generateViewId();
    private static final int FAIL_ID = View.generateViewId();
    private static final int END_ID = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout layout = new FrameLayout(context);
        // 40 dp in pixels, e.g. 120 px at density 3.0.
        int height = (int) (40 * context.getResources().getDisplayMetrics().density);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        ProgressBar loading = new ProgressBar(context);
        loading.setId(LOADING_ID);
        // The spinner is a centred square three quarters of the footer height, 90 px in that
        // example, and starts visible.
        layout.addView(loading, new FrameLayout.LayoutParams(height * 3 / 4, height * 3 / 4, Gravity.CENTER));
        // Both texts start GONE through the text helper.
        layout.addView(text(context, FAIL_ID, "加载失败，点击重试"), centered());
        layout.addView(text(context, END_ID, "没有更多了"), centered());
        return layout;
    }

    private static TextView text(Context context, int id, String text) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setVisibility(View.GONE);
        return view;
    }

    private static FrameLayout.LayoutParams centered() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        // No layout resource; the footer comes from createView instead.
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return LOADING_ID;
    }

    @Override
    protected int getLoadFailViewId() {
        return FAIL_ID;
    }

    @Override
    protected int getLoadEndViewId() {
        return END_ID;
    }
}
