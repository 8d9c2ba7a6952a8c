package com.qualanex.ext.ui.main.shop;

import com.qualanex.ext.bean.GoodsCategory1Bean;
import com.qualanex.ext.bean.GoodsCategory2Bean;
import com.qualanex.ext.bean.GoodsCategory3Bean;

/**
 * 商品类型筛选 回调
 */

public interface GoodsFilterListener {

    /**
     * 商品分类选中 回调
     */
    void onCategorySelected(GoodsCategory1Bean goodsCategory1Bean, GoodsCategory2Bean goodsCategory2Bean, GoodsCategory3Bean goodsCategory3Bean);

}
