/*
 * One cart line from getCartList as Gson decodes it, with the goods details nested as GoodsBean.
 */
package com.qualanex.ext.bean;

public class ShopCarBean {
    private String id;
    private String goodsId;
    private String skuId;
    /**
     * num and selected are the only fields with setters, so a screen can change quantity and
     * selection locally without a new request.
     */
    private int num;
    private boolean selected;
    private GoodsBean goods;

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getSkuId() {
        return skuId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public static class GoodsBean {
        private String thumb;
        private String title;
        private String marketPrice;
        /**
         * stock is an int while marketPrice is a string, and a missing stock decodes as 0.
         */
        private int stock;

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public int getStock() {
            return stock;
        }
    }
}
