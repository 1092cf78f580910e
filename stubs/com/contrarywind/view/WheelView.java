// Stand-in for Android-PickerView 4.x's wheel (com.contrarywind.view), not served: members the app calls.
package com.contrarywind.view;

/** The pickers' wheels are platform NumberPickers here; only the divider type is named. */
public class WheelView {
    public enum DividerType {
        FILL
    }
}
