// Stand-in for DslTabLayout (com.github.angcyo.DslTablayout): the tab selection callback holder.
package com.angcyo.tablayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public class DslTabLayoutConfig {
    /** (fromIndex, selectIndexList, reselect, fromUser) */
    Function4<Integer, List<Integer>, Boolean, Boolean, Unit> onSelectIndexChange;

    public void setOnSelectIndexChange(Function4<Integer, List<Integer>, Boolean, Boolean, Unit> onSelectIndexChange) {
        this.onSelectIndexChange = onSelectIndexChange;
    }
}
