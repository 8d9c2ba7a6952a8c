/*
 * Callback that receives the checked cart items and a pay-description flag.
 */
package com.qualanex.ext.ui.main.home;

import com.qualanex.ext.bean.ShopCarBean;

import java.util.List;

public interface ShopCartListener {

    void onCartChanged(List<ShopCarBean> checkList, boolean showPayDesc);
}
