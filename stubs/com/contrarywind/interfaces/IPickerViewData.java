// Stand-in for Android-PickerView 4.1.9 (com.contrarywind:Android-PickerView): an item a picker list shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
