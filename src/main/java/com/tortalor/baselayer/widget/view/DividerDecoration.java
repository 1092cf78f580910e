/*
 * Adds dividers to a RecyclerView: getItemOffsets reserves the drawable's intrinsic size after
 * each item, and onDraw paints the drawable into that reserved gap for every attached child. Both
 * methods branch on the same orientation field, so gap and drawing always agree.
 */
package com.tortalor.baselayer.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable between the rows of a list. Orientation 0 puts it under each row of a vertical
 * list, any other value to the right of each item of a horizontal list.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;

    public DividerDecoration(Context context, int orientation, int drawableRes) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last included, gets the gap below or to its right.
        if (orientation == 0) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are walked, so the dividers follow the rows currently laid out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == 0) {
                // Starts below the child's bottom margin, e.g. bottom 200, margin 8 and a 2 px
                // drawable give bounds from 208 to 210, spanning the parent's width inside its
                // padding.
                int top = child.getBottom() + lp.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                // Same rule sideways: right edge plus right margin, spanning the parent's height
                // inside its padding.
                int left = child.getRight() + lp.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
