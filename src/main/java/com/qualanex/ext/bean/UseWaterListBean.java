/*
 * One read-only row holding did, creation time and amount, all kept as strings.
 */
package com.qualanex.ext.bean;

public class UseWaterListBean {
    private String did;
    private String createdAt;
    private String amount;

    public String getDid() {
        return did;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getAmount() {
        return amount;
    }
}
