/*
 * Leaf of the region picker: label is the text shown and value is the string kept with it.
 */
package com.qualanex.ext.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class SelectCountyBean implements IPickerViewData {
    private String value;
    private String label;

    public String getValue() {
        return value;
    }

    @Override
    public String getPickerViewText() {
        return label;
    }
}
