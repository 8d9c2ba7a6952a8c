/*
 * Pay data for both channels: alipay_sign as a string and wxpay_sign decoded as WxPayBean.
 */
package com.qualanex.ext.bean;

public class PayResultBean {
    private String alipay_sign;
    private WxPayBean wxpay_sign;

    public String getAlipay_sign() {
        return alipay_sign;
    }

    public WxPayBean getWxpay_sign() {
        return wxpay_sign;
    }
}
