/*
 * Lazily created singleton that reshapes a TabLayout's tab slots by reflection. It reads the
 * LinearLayout held in TabLayout's private tab-strip field, converts the given dip margins to
 * pixels with the system display metrics, then gives each tab child zero padding and equal-weight
 * layout params carrying those margins. Only children present at call time are changed, so it has
 * to run after the tabs have been created.
 */
package com.selnovik.xuetang.manager;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * 使用反射调用TabLayout的mTabStrip对象，设置Indicator宽度
 */
public class IndicatorManager {

    /**
     * Holder-class idiom: InstanceHolder is initialized, and the instance created, on the first
     * getInstance call, and class initialization runs once, so every caller gets the same object.
     */
    public static IndicatorManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final IndicatorManager instance = new IndicatorManager();
    }

    /**
     * 调整tab的下划线的宽度。使用反射调用TabLayout的mTabStrip对象，设置了下划线的左右边距，方法是 setIndicator(tabs, 20, 20);
     *
     * @param tabs   TabLayout
     * @param leftDip  下划线左边距 ，传入dip
     * @param rightDip 下划线右边距，传入dip
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField only sees fields declared by the exact runtime class of tabs, not
            // its superclasses.
            // The design library 28 in the build keeps the tab strip as slidingTabIndicator.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // setAccessible lifts the private access check so that get can read the field.
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // applyDimension multiplies dip by the display density and the int cast truncates: 50 dip
        // at density 3.0 gives 150 px, while at 2.75 it gives 137.5, stored as 137.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        int childCount = llTab.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so that the slot's size comes only from the weight and margins
            // set below.
            child.setPadding(0, 0, 0, 0);
            //重新设置该属性,达到调整Indicator Left和Right边距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // Width 0 with weight 1 splits the strip among children after margins: two tabs in a
            // 1080 px strip with 150 px on each side get (1080 - 600) / 2 = 240 px each.
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            // setLayoutParams already schedules a new layout pass; invalidate additionally
            // requests a redraw.
            child.invalidate();
        }
    }

}
