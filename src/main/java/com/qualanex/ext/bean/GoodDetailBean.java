/*
 * Holds a product detail response. The outer bean carries comment and tag lists, a like flag and a
 * rating string, and the nested GoodsBean carries the product itself. Prices are strings
 * throughout, and counts and flags are boxed. Each value stays null until its setter runs.
 */
package com.qualanex.ext.bean;

import java.io.Serializable;
import java.util.List;

public class GoodDetailBean {

    private Integer commentCount;
    /**
     * commentList and tagList are typed List<?>, so their elements come back as Object and must be
     * cast by the caller. The setters accept a list of any element type.
     */
    private List<?> commentList;
    private GoodsBean goods;
    /**
     * isLiked is a boxed Boolean, so getIsLiked returns null when unset, and unboxing that throws
     * NullPointerException.
     */
    private Boolean isLiked;
    /**
     * praiseRate is kept as text, so a caller needing a number must parse it.
     */
    private String praiseRate;
    private List<?> tagList;

    public Integer getCommentCount() {
        return commentCount;
    }

    public List<?> getCommentList() {
        return commentList;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public Boolean getIsLiked() {
        return isLiked;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public List<?> getTagList() {
        return tagList;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentList(List<?> commentList) {
        this.commentList = commentList;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public void setIsLiked(Boolean isLiked) {
        this.isLiked = isLiked;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public void setTagList(List<?> tagList) {
        this.tagList = tagList;
    }

    /**
     * GoodsBean is static and Serializable, so an instance can be serialized without the outer
     * GoodDetailBean, which does not implement Serializable. Serializing the album field also
     * needs its List implementation to be serializable.
     */
    public static class GoodsBean implements Serializable{

        private List<String> album;
        private String boughtDetail;
        private String brand;
        private Integer classify;
        private String credit2Price;
        private String detail;
        private String freight;
        /**
         * id is an Integer here, but GoodListBean keeps id as a String, so matching a list item to
         * its detail needs a conversion.
         */
        private Integer id;
        /**
         * credit2Price, freight, marketPrice, memberPrice and originPrice are all strings, so no
         * rounding or arithmetic happens in this class.
         */
        private String marketPrice;
        private String memberPrice;
        /**
         * onOffer is a numeric Integer flag, while the Enabled flags below are Booleans.
         */
        private Integer onOffer;
        private String origin;
        private String originPrice;
        /**
         * sales and stock are boxed counts, each with a separate Boolean Enabled flag; nothing
         * here ties a count to its flag.
         */
        private Integer sales;
        /**
         * salesEnabled, skuEnabled and stockEnabled are boxed, so an unset flag is null, not
         * false.
         */
        private Boolean salesEnabled;
        private Boolean skuEnabled;
        private Integer stock;
        private Boolean stockEnabled;
        private String subTitle;
        private String thumb;
        private String thumbVideo;
        private String title;
        private String unit;

        /**
         * The getter returns the stored list itself, so changes a caller makes to it show up in
         * this bean.
         */
        public List<String> getAlbum() {
            return album;
        }

        public String getBoughtDetail() {
            return boughtDetail;
        }

        public String getBrand() {
            return brand;
        }

        public Integer getClassify() {
            return classify;
        }

        public String getCredit2Price() {
            return credit2Price;
        }

        public String getDetail() {
            return detail;
        }

        public String getFreight() {
            return freight;
        }

        public Integer getId() {
            return id;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public Integer getOnOffer() {
            return onOffer;
        }

        public String getOrigin() {
            return origin;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public Integer getSales() {
            return sales;
        }

        public Boolean getSalesEnabled() {
            return salesEnabled;
        }

        public Boolean getSkuEnabled() {
            return skuEnabled;
        }

        public Integer getStock() {
            return stock;
        }

        public Boolean getStockEnabled() {
            return stockEnabled;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getThumb() {
            return thumb;
        }

        public String getThumbVideo() {
            return thumbVideo;
        }

        public String getTitle() {
            return title;
        }

        public String getUnit() {
            return unit;
        }

        public void setAlbum(List<String> album) {
            this.album = album;
        }

        public void setBoughtDetail(String boughtDetail) {
            this.boughtDetail = boughtDetail;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setClassify(Integer classify) {
            this.classify = classify;
        }

        public void setCredit2Price(String credit2Price) {
            this.credit2Price = credit2Price;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public void setOnOffer(Integer onOffer) {
            this.onOffer = onOffer;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public void setOriginPrice(String originPrice) {
            this.originPrice = originPrice;
        }

        public void setSales(Integer sales) {
            this.sales = sales;
        }

        public void setSalesEnabled(Boolean salesEnabled) {
            this.salesEnabled = salesEnabled;
        }

        public void setSkuEnabled(Boolean skuEnabled) {
            this.skuEnabled = skuEnabled;
        }

        public void setStock(Integer stock) {
            this.stock = stock;
        }

        public void setStockEnabled(Boolean stockEnabled) {
            this.stockEnabled = stockEnabled;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setThumbVideo(String thumbVideo) {
            this.thumbVideo = thumbVideo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
