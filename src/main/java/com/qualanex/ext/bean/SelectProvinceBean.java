/*
 * Top level of the region picker tree. The picker shows label, and children holds the
 * SelectCityBean entries that sit under this province.
 */
package com.qualanex.ext.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

public class SelectProvinceBean implements IPickerViewData {
    private String value;
    private String label;
    private ArrayList<SelectCityBean> children;

    public String getValue() {
        return value;
    }

    @Override
    public String getPickerViewText() {
        return label;
    }

    public ArrayList<SelectCityBean> getChildren() {
        return children;
    }
}
