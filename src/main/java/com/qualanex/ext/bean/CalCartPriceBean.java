/*
 * Holds a cart price result: a discount flag and two price strings. Nothing here computes them.
 */
package com.qualanex.ext.bean;

public class CalCartPriceBean {

    /**
     * A boxed Boolean stays null until set, so unboxing getDiscountEnabled on an unset bean throws
     * NullPointerException.
     */
    private Boolean discountEnabled;
    private String discountPrice;
    private String finalPrice;

    public Boolean getDiscountEnabled() {
        return discountEnabled;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setDiscountEnabled(Boolean discountEnabled) {
        this.discountEnabled = discountEnabled;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }
}
