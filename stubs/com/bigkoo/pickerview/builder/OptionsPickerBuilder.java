// Stand-in for Android-PickerView 4.1.9 (com.contrarywind:Android-PickerView): collects the picker settings.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener selectListener;
    public int layoutRes;
    public CustomListener customListener;
    public ViewGroup decorView;
    public int textColorCenter = 0xFF2A2A2A, textColorOut = 0xFFA8A8A8, itemsVisibleCount = 9, bgColor = 0xFFFFFFFF;
    public float lineSpacingMultiplier = 1.6f;
    public boolean outSideCancelable = true, isDialog;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        layoutRes = res;
        customListener = listener;
        return this;
    }

    public OptionsPickerBuilder setDecorView(ViewGroup decorView) { this.decorView = decorView; return this; }
    public OptionsPickerBuilder setTextColorCenter(int color) { textColorCenter = color; return this; }
    public OptionsPickerBuilder setTextColorOut(int color) { textColorOut = color; return this; }
    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) { lineSpacingMultiplier = multiplier; return this; }
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }
    public OptionsPickerBuilder setItemVisibleCount(int count) { itemsVisibleCount = count; return this; }
    public OptionsPickerBuilder isDialog(boolean isDialog) { this.isDialog = isDialog; return this; }
    public OptionsPickerBuilder setBgColor(int color) { bgColor = color; return this; }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
