/*
 * Supplies a province to the picker by its name; city holds the CityBean entries under it and
 * stays null unless set.
 */
package com.selnovik.xuetang.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class ProvinceBean implements IPickerViewData {

    public String name;
    public List<CityBean> city;

    @Override
    public String getPickerViewText() {
        return name;
    }

}
