/*
 * Holds one warning entry. It has the same fields as DeviceListBean plus fl and status, each
 * exposed by a plain getter and setter. Values are stored as set, with no checks or conversions.
 */
package com.qualanex.ext.bean;

public class EarlyWarnBean {

    private String createdAt;
    /**
     * deletedAt is typed Object, so getDeletedAt returns whatever was set, and a caller must check
     * the runtime type before casting.
     */
    private Object deletedAt;
    private String did;
    private String didMobile;
    private String didRemark;
    /**
     * fl is a String here, matching the fl field of DeviceInfoBean.
     */
    private String fl;
    private String id;
    /**
     * isBind and status are boxed Integers: null until set, and unboxing an unset one throws
     * NullPointerException.
     */
    private Integer isBind;
    private String name;
    private String orderId;
    private Integer status;
    private String updatedAt;
    private String userId;

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getDeletedAt() {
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

    public String getFl() {
        return fl;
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

    public Integer getStatus() {
        return status;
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

    public void setDeletedAt(Object deletedAt) {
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

    public void setFl(String fl) {
        this.fl = fl;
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

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
