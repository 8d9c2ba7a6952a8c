/*
 * Holds a goods id, a num and a SKU id, all as Strings that stay null until their setters run.
 */
package com.qualanex.ext.bean;

public class SubmitOrderBean {
    String goodsId;
    String num;
    String skuId;

    public SubmitOrderBean() {
        super();
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getNum() {
        return num;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
