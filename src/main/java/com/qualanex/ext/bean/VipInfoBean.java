/*
 * Holds an explanation text and a member price, both Strings, so the price is kept as text and any
 * arithmetic needs a parse first.
 */
package com.qualanex.ext.bean;

public class VipInfoBean {
    String explain;
    String memberPrice;

    public String getExplain() {
        return explain;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }
}
