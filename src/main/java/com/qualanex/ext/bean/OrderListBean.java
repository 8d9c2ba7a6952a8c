/*
 * One order from getOrderList as Gson decodes it, with its goods nested as GoodsListBean items.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class OrderListBean {
    private String id;
    private String orderNo;
    /**
     * status is an int, so a missing value decodes as 0.
     */
    private int status;
    /**
     * price is a string, kept exactly as the server formats it.
     */
    private String price;
    private String expressNo;
    /**
     * goodsListCount is a separate string from the server and is never checked against
     * goodsList.size().
     */
    private String goodsListCount;
    private List<GoodsListBean> goodsList;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getGoodsListCount() {
        return goodsListCount;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * One goods line of the order; unitPrice and num are strings, so a total would need both
     * parsed first.
     */
    public static class GoodsListBean {
        private String goodsThumb;
        private String goodsTitle;
        private String unitPrice;
        private String num;

        public String getGoodsThumb() {
            return goodsThumb;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getNum() {
            return num;
        }
    }
}
