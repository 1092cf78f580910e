// Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview), not served: members the app calls.
package com.bigkoo.pickerview.model;

/** An option that names itself on a picker wheel. */
public interface IPickerViewData {
    String getPickerViewText();
}
