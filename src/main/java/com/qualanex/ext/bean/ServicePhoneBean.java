/*
 * The decoded getServicePhone data: the service mobile number and a serviceQrcode string, both as
 * sent.
 */
package com.qualanex.ext.bean;

public class ServicePhoneBean {
    private String serviceMobile;
    private String serviceQrcode;

    public String getServiceMobile() {
        return serviceMobile;
    }

    public String getServiceQrcode() {
        return serviceQrcode;
    }
}
