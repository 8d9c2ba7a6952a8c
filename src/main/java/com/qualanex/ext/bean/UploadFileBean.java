/*
 * Holds two image strings, img and img_url, each null until set.
 */
package com.qualanex.ext.bean;

public class UploadFileBean {
    private String img;
    private String img_url;

    public String getImg() { return img;}

    public void setImg(String img) { this.img = img;}

    public String getImg_url() { return img_url;}

    public void setImg_url(String img_url) { this.img_url = img_url;}
}
