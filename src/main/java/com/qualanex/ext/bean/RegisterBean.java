/*
 * Token data returned by login and register: tokenType and accessToken, both strings.
 */
package com.qualanex.ext.bean;

public class RegisterBean {
    private String tokenType;
    private String accessToken;

    public String getTokenType() {
        return tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
