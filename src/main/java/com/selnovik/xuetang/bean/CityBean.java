/*
 * Supplies a city entry to the picker library, which displays the name returned by
 * getPickerViewText.
 */
package com.selnovik.xuetang.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

public class CityBean implements IPickerViewData {

    public String name;

    @Override
    public String getPickerViewText() {
        return name;
    }
}
