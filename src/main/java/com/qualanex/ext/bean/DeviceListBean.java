/*
 * Holds one entry of a device list: identifiers, timestamps, a bind flag, and owner and order
 * references, each with a plain getter and setter. All values are stored exactly as set, and
 * nothing here parses or validates them.
 */
package com.qualanex.ext.bean;

public class DeviceListBean {

    /**
     * createdAt, updatedAt and deletedAt are strings, so any date comparison needs parsing outside
     * this class.
     */
    private String createdAt;
    /**
     * deletedAt is typed String here, while EarlyWarnBean holds the same-named field as Object.
     */
    private String deletedAt;
    private String did;
    private String didMobile;
    private String didRemark;
    private String id;
    /**
     * isBind is an Integer rather than a Boolean, so callers compare numbers. It is null until
     * set, and unboxing it then throws NullPointerException.
     */
    private Integer isBind;
    private String name;
    private String orderId;
    private String updatedAt;
    private String userId;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public String getDid() {
        return did;
    }

    public String getDidMobile() {
        return didMobile;
    }

    public String getDidRemark() {
        return didRemark;
    }

    public String getId() {
        return id;
    }

    public Integer getIsBind() {
        return isBind;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setDidMobile(String didMobile) {
        this.didMobile = didMobile;
    }

    public void setDidRemark(String didRemark) {
        this.didRemark = didRemark;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsBind(Integer isBind) {
        this.isBind = isBind;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
