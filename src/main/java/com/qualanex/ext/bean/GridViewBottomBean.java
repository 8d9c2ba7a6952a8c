/*
 * One grid cell with a title, an int image and a string imageUrl. title and image have setters, so
 * code can fill them; imageUrl has no setter and is filled only when Gson decodes the object.
 */
package com.qualanex.ext.bean;

public class GridViewBottomBean {
    private String title;
    private int image;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
