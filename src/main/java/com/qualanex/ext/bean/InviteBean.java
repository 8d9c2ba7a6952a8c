/*
 * The decoded getInviteInfo data: the user's avatar, account and inviteUrl, all strings.
 */
package com.qualanex.ext.bean;

public class InviteBean {
    private String avatar;
    private String account;
    private String inviteUrl;

    public String getAvatar() {
        return avatar;
    }

    public String getAccount() {
        return account;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }
}
