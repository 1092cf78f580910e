package com.selnovik.xuetang.weight.panel;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A deck of cards: the top card shows the current index, the one below it the next. Dragging the
 * top card far enough (or flinging it) to one side throws it out; the deck then shows the next
 * index and the thrown card goes to the bottom, bound to the index after that. A shorter drag
 * lets the card spring back.
 */
public class CardSlidePanel extends FrameLayout {

    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;
    private static final int CARD_COUNT = 2;

    public interface CardSwitchListener {
        void onShow(int index);

        void onCardVanish(int index, int type);
    }

    private final ViewDragHelper dragHelper;
    private CardAdapter adapter;
    private CardSwitchListener cardSwitchListener;
    private int showingIndex;
    private int downX;
    private int downY;
    /** Where the held card lay before the drag, so a short drag springs back there. */
    private int startLeft;
    private int startTop;
    /** The side the top card is being thrown to, or -1 while it is held or springs back. */
    private int vanishType = -1;

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        cardSwitchListener = listener;
    }

    public void setAdapter(CardAdapter cardAdapter) {
        adapter = cardAdapter;
        showingIndex = 0;
        vanishType = -1;
        removeAllViews();
        int count = Math.min(CARD_COUNT, adapter.getCount());
        // Children are drawn in order, so the card added last lies on top.
        for (int i = count - 1; i >= 0; i--) {
            View card = LayoutInflater.from(getContext()).inflate(adapter.getLayoutId(), this, false);
            addView(card);
            adapter.bindView(card, i);
        }
        if (count > 0 && cardSwitchListener != null) {
            cardSwitchListener.onShow(showingIndex);
        }
    }

    private View topCard() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
            downY = (int) ev.getY();
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downY = (int) event.getY();
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /** The thrown card has left: it becomes the bottom card, bound to the index after the next. */
    private void onCardGone(View card) {
        int vanishedIndex = showingIndex;
        int type = vanishType;
        vanishType = -1;
        showingIndex++;
        removeView(card);
        if (showingIndex + 1 < adapter.getCount()) {
            addView(card, 0);
            adapter.bindView(card, showingIndex + 1);
        }
        requestLayout();
        if (cardSwitchListener != null) {
            cardSwitchListener.onCardVanish(vanishedIndex, type);
            if (showingIndex < adapter.getCount()) {
                cardSwitchListener.onShow(showingIndex);
            }
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return adapter != null && vanishType == -1 && child == topCard()
                    && adapter.obtainDraggableArea(child).contains(downX, downY);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                startLeft = capturedChild.getLeft();
                startTop = capturedChild.getTop();
            }
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            int dx = child.getLeft() - startLeft;
            boolean thrown = Math.abs(dx) > child.getWidth() / 4
                    || Math.abs(xvel) > dragHelper.getMinVelocity() * 20;
            int direction = dx != 0 ? dx : (int) xvel;
            if (thrown && direction != 0) {
                vanishType = direction > 0 ? VANISH_TYPE_RIGHT : VANISH_TYPE_LEFT;
                int finalLeft = direction > 0 ? getWidth() : -child.getWidth();
                dragHelper.settleCapturedViewAt(finalLeft, child.getTop());
            } else {
                dragHelper.settleCapturedViewAt(startLeft, startTop);
            }
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && vanishType != -1) {
                View card = topCard();
                if (card != null) {
                    onCardGone(card);
                }
            }
        }
    }
}
