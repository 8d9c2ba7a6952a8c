// Stand-in for Android-PickerView 4.1.9 (com.contrarywind:Android-PickerView): wires the custom layout's views.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
