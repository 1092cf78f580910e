// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served: members the app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

/** Up to three linked wheels: each lists the options under those chosen on the wheels before it. */
public class OptionsPickerView<T> extends com.bigkoo.pickerview.OptionsPickerView<T> {
    private final PickerOptions options;
    private final NumberPicker wheel2, wheel3;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options.context);
        this.options = options;
        wheel2 = addWheel();
        wheel3 = addWheel();
        applyOptions(options);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> link());
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> link3());
    }

    /** The second and third lists hold, at each index, the options under that first (and second) option; either may be null. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options2 = options2Items;
        options3 = options3Items;
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        fill(wheel, options1Items);
        link();
    }

    private void link() {
        if (options2 != null) fill(wheel2, at(options2, wheel.getValue()));
        link3();
    }

    private void link3() {
        if (options3 != null) fill(wheel3, at(at(options3, wheel.getValue()), wheel2.getValue()));
    }

    private static <E> List<E> at(List<? extends List<E>> lists, int index) {
        return index < lists.size() ? lists.get(index) : Collections.<E>emptyList();
    }

    @Override
    protected void onConfirm() {
        if (options.optionsSelectListener != null)
            options.optionsSelectListener.onOptionsSelect(wheel.getValue(), wheel2.getValue(), wheel3.getValue(), confirm);
    }
}
