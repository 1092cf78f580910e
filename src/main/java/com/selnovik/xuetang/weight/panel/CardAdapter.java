package com.selnovik.xuetang.weight.panel;

import android.graphics.Rect;
import android.view.View;

/**
 * Supplies the cards of a CardSlidePanel: one layout, bound again for each index the deck shows.
 */
public abstract class CardAdapter {

    public abstract int getLayoutId();

    public abstract int getCount();

    public abstract void bindView(View view, int index);

    public abstract Object getItem(int index);

    /**
     * The part of the card, in the panel's coordinates, where a drag may start.
     */
    public abstract Rect obtainDraggableArea(View view);
}
