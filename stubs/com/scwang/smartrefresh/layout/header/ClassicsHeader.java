// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served: members the app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Header with a progress icon and a line of text that follows the refresh state. */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final ImageView progress;
    private final TextView title;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library's ClassicsHeader, which also builds an arrow and a last-update time line
     * and reads its srl attributes, this stub makes only the icon and the title and ignores the
     * attributes.
     */
    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        progress = new ImageView(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(pad * 5 / 4, pad * 5 / 4));
        title = new TextView(context);
        title.setPadding(pad / 2, 0, 0, 0);
        title.setText("下拉可以刷新");
        addView(title);
    }

    public TextView getTitleText() {
        return title;
    }

    public ImageView getProgressView() {
        return progress;
    }

    public ClassicsHeader setProgressResource(int resId) {
        progress.setImageResource(resId);
        return this;
    }

    public ClassicsHeader setLoadingDrawable(int resId) {
        return setProgressResource(resId);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        progress.setVisibility(newState == RefreshState.Refreshing ? VISIBLE : GONE);
        switch (newState) {
            case PullDownToRefresh:
                title.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                title.setText("释放立即刷新");
                break;
            case Refreshing:
                title.setText("正在刷新...");
                break;
            case RefreshFinish:
                title.setText("刷新完成");
                break;
            default:
                break;
        }
    }
}
