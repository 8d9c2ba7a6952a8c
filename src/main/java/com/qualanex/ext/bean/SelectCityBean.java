/*
 * Middle level of the region picker. The picker shows label through getPickerViewText, while value
 * and the county children stay available to the caller.
 */
package com.qualanex.ext.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

public class SelectCityBean implements IPickerViewData {
    private String value;
    private String label;
    private ArrayList<SelectCountyBean> children;

    public String getValue() {
        return value;
    }

    @Override
    public String getPickerViewText() {
        return label;
    }

    public ArrayList<SelectCountyBean> getChildren() {
        return children;
    }
}
