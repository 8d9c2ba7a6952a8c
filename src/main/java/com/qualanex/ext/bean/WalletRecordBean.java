/*
 * Holds a single wallet record: beforeNum, afterNum, num, a credit name, a creation time and a
 * remark as Strings, plus an Integer id and type. Its fields match WalletInfoBean.ListBean
 * exactly, but the two classes share no supertype, so converting between them means copying each
 * field.
 */
package com.qualanex.ext.bean;

public class WalletRecordBean {
    private String afterNum;
    private String beforeNum;
    private String createdAt;
    private String creditName;
    /**
     * Boxed Integers: id and type are null until set, so unboxing them without a check throws
     * NullPointerException.
     */
    private Integer id;
    private String num;
    private String remark;
    private Integer type;

    public String getAfterNum() {
        return afterNum;
    }

    public String getBeforeNum() {
        return beforeNum;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreditName() {
        return creditName;
    }

    public Integer getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getType() {
        return type;
    }

    public void setAfterNum(String afterNum) {
        this.afterNum = afterNum;
    }

    public void setBeforeNum(String beforeNum) {
        this.beforeNum = beforeNum;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreditName(String creditName) {
        this.creditName = creditName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
