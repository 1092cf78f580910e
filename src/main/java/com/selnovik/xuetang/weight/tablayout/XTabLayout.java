/*
 * Adds a listener interface of its own on top of TabLayout. setOnTabSelectedListener wraps it in a
 * TabLayout listener that passes on only the tab's position, in a new Tab object for each call.
 */
package com.selnovik.xuetang.weight.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The design library's TabLayout, with a selection listener that is told the tab's position.
 */
public class XTabLayout extends TabLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * A tab as the listener sees it.
     */
    public static class Tab {
        private final int position;

        /**
         * Package-private, so only this package creates tabs, as the wrapper below does.
         */
        Tab(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * The current wrapper, kept so that a later call can remove it.
     */
    private BaseOnTabSelectedListener<TabLayout.Tab> selectedListener;

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabSelectedListener(final OnTabSelectedListener listener) {
        // Removing the old wrapper first keeps a single listener; without this, each call would
        // add another and the earlier listeners would keep firing.
        if (selectedListener != null) removeOnTabSelectedListener(selectedListener);
        selectedListener = new BaseOnTabSelectedListener<TabLayout.Tab>() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A fresh Tab is made on every callback, so compare positions rather than Tab
                // objects; two calls for the same tab give different objects.
                listener.onTabSelected(new Tab(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected(new Tab(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected(new Tab(tab.getPosition()));
            }
        };
        addOnTabSelectedListener(selectedListener);
    }
}
