/*
 * Same pull-to-refresh frame as PtrFrameLayout under a second name, so layouts can use either tag;
 * it adds no behavior.
 */
package com.qualanex.toolslibrary.library.refresh;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
