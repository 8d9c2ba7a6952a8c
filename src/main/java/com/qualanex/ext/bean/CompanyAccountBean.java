/*
 * Holds one company account as seven string fields, each exposed by a getter and setter. The class
 * keeps no rule linking the fields, and every field is null until set.
 */
package com.qualanex.ext.bean;

public class CompanyAccountBean {

    private String account;
    private String accountName;
    /**
     * accountType and accountTypeName are separate fields, and nothing here keeps them consistent
     * with each other.
     */
    private String accountType;
    private String accountTypeName;
    /**
     * icon and qrCode are stored only as strings; this class neither loads nor validates them.
     */
    private String icon;
    private String qrCode;
    private String subbranch;

    public String getAccount() {
        return account;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccountTypeName() {
        return accountTypeName;
    }

    public String getIcon() {
        return icon;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getSubbranch() {
        return subbranch;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAccountTypeName(String accountTypeName) {
        this.accountTypeName = accountTypeName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setSubbranch(String subbranch) {
        this.subbranch = subbranch;
    }
}
