/*
 * Shows the reader's menu of six text entries (freeChapter, feedback, book detail, goNetTop, night
 * mode and share) and reports which one was tapped. initViews finds the entries in rootView, and
 * initEvents points each of them at this popup's onClick. onClick closes the menu before calling
 * the matching MoreMenuClickListener method. setNightModeLabel lets the caller change the text of
 * the night-mode entry.
 */
package com.selnovik.xuetang.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.tortalor.baselayer.widget.popupWindow.BasePopupWindow;

/**
 * 更多
 */
public class MoreMenuPopup extends BasePopupWindow {

    private TextView freeChapterView;
    private TextView feedbackView;
    private TextView detailView;
    private TextView goNetTopView;
    private TextView nightModeView;
    private TextView shareView;
    private LinearLayout container;

    /**
     * Holds the last label passed to setNightModeLabel, and the view shows it at once.
     */
    private String nightModeLabel;

    private MoreMenuClickListener listener;

    public MoreMenuPopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_read_more_pop;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.right_enter_right_exit_anim;
    }

    @Override
    protected void initViews() {
        freeChapterView = (TextView) rootView.findViewById(R.id.freeChapter);
        feedbackView = (TextView) rootView.findViewById(R.id.chapterContentFeedBack);
        detailView = (TextView) rootView.findViewById(R.id.lookBookDetail);
        container = (LinearLayout) rootView.findViewById(R.id.layout);
        goNetTopView = (TextView) rootView.findViewById(R.id.goNetTop);
        nightModeView = (TextView) rootView.findViewById(R.id.nightMode);
        shareView = (TextView) rootView.findViewById(R.id.bookShare);
    }

    /**
     * Needs initViews to have run, since it writes straight into nightModeView.
     */
    public void setNightModeLabel(String nightModeLabel) {
        this.nightModeLabel = nightModeLabel;
        this.nightModeView.setText(this.nightModeLabel);
    }

    @Override
    protected void initEvents() {
        freeChapterView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        detailView.setOnClickListener(this);
        goNetTopView.setOnClickListener(this);
        nightModeView.setOnClickListener(this);
        shareView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means every tap closes the menu, even with no listener or an unlisted
        // id. The listener therefore always runs with the menu already dismissed.
        dismiss();
        switch (v.getId()) {
            case R.id.freeChapter:
                if (null != listener) listener.onFreeChapterClick();
                break;
            case R.id.chapterContentFeedBack:
                if (null != listener) listener.onFeedbackClick();
                break;
            case R.id.lookBookDetail:
                if (null != listener) listener.onDetailClick();
                break;
            case R.id.goNetTop:
                if (null != listener) listener.onGoNetTopClick();
                break;
            case R.id.nightMode:
                if (null != listener) listener.onNightModeClick();
                break;
            case R.id.bookShare:
                if (null != listener) listener.onShareClick();
                break;
            default:
                break;
        }
    }

    public void setListener(MoreMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * One callback per menu entry. Each is called at most once per tap, and only when a listener
     * is set.
     */
    public interface MoreMenuClickListener {

        void onFreeChapterClick();

        void onFeedbackClick();

        void onDetailClick();

        void onGoNetTopClick();

        void onNightModeClick();

        void onShareClick();
    }
}
