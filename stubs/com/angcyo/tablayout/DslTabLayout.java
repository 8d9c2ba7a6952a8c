// Stand-in for DslTabLayout (com.github.angcyo.DslTablayout): a horizontal row of tab views; a tap selects
// that child (setSelected) and reports it through DslTabLayoutConfig.onSelectIndexChange.
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DslTabLayout extends LinearLayout {
    private final DslTabLayoutConfig config = new DslTabLayoutConfig();
    private int selectIndex = -1;

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void configTabLayoutConfig(Function1<DslTabLayoutConfig, Unit> action) {
        action.invoke(config);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> select(indexOfChild(v)));
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (getChildCount() == 0) selectIndex = -1;
    }

    private void select(int index) {
        int from = selectIndex;
        selectIndex = index;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == index);
        if (config.onSelectIndexChange != null) {
            config.onSelectIndexChange.invoke(from, Collections.singletonList(index), from == index, true);
        }
    }
}
