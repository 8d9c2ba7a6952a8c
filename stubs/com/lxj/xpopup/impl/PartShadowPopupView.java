// Stand-in for XPopup 1.8 (com.lxj:xpopup): a popup shown just below its anchor view (Builder.atView),
// dimming only the part of the screen under the anchor.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected LayoutParams contentParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected void onShow() {
        super.onShow();
        int top = 0;
        if (atView != null) {
            int[] anchor = new int[2], self = new int[2];
            atView.getLocationInWindow(anchor);
            ((android.view.View) getParent()).getLocationInWindow(self);
            top = anchor[1] - self[1] + atView.getHeight();
        }
        ((MarginLayoutParams) getLayoutParams()).topMargin = top;
        requestLayout();
    }
}
