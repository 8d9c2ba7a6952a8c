/*
 * Holds bank card details as plain string fields set and read through getters and setters. Any of
 * them is null until set.
 */
package com.qualanex.ext.bean;

public class BankCardInfoBean {

    private String bankSubbranch;
    private String cardNo;
    /**
     * creditValue and fee are strings, not numbers, so any arithmetic on them needs parsing by the
     * caller first.
     */
    private String creditValue;
    private String fee;
    private String owner;

    public String getBankSubbranch() {
        return bankSubbranch;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCreditValue() {
        return creditValue;
    }

    public String getFee() {
        return fee;
    }

    public String getOwner() {
        return owner;
    }

    public void setBankSubbranch(String bankSubbranch) {
        this.bankSubbranch = bankSubbranch;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCreditValue(String creditValue) {
        this.creditValue = creditValue;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
