// Stand-in for XPopup 1.8 (com.lxj:xpopup): popup life-cycle callback.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
