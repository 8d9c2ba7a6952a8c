// Stand-in for XPopup 1.8 (com.lxj:xpopup): XPopupCallback with empty defaults.
package com.lxj.xpopup.interfaces;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }
}
