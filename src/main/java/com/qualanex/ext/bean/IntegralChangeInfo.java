/*
 * A single content string, decoded from getContent answers.
 */
package com.qualanex.ext.bean;

public class IntegralChangeInfo {
    private String content;

    public String getContent() {
        return content;
    }
}
