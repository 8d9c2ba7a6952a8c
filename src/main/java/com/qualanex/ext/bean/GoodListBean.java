/*
 * Holds one product row of a list: an id, three marker flags, four price strings and display text,
 * each with a plain getter and setter. Values are kept as set, with no checks or defaults.
 */
package com.qualanex.ext.bean;

public class GoodListBean {

    private String credit2Price;
    /**
     * id is a String here, unlike the Integer id in GoodDetailBean.GoodsBean.
     */
    private String id;
    /**
     * isHot, isNew, isRecommend and skuEnabled are boxed Booleans, so an unset flag reads as null
     * and unboxing it throws NullPointerException.
     */
    private Boolean isHot;
    private Boolean isNew;
    private Boolean isRecommend;
    /**
     * The prices are strings, so any sorting or sums need parsing by the caller.
     */
    private String marketPrice;
    private String memberPrice;
    private String originPrice;
    private Boolean skuEnabled;
    private String subTitle;
    private String thumb;
    private String title;

    public String getCredit2Price() {
        return credit2Price;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsHot() {
        return isHot;
    }

    public Boolean getIsNew() {
        return isNew;
    }

    public Boolean getIsRecommend() {
        return isRecommend;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public Boolean getSkuEnabled() {
        return skuEnabled;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setCredit2Price(String credit2Price) {
        this.credit2Price = credit2Price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsHot(Boolean isHot) {
        this.isHot = isHot;
    }

    public void setIsNew(Boolean isNew) {
        this.isNew = isNew;
    }

    public void setIsRecommend(Boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setSkuEnabled(Boolean skuEnabled) {
        this.skuEnabled = skuEnabled;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
