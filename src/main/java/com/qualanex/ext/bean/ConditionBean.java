/*
 * Holds a single status string, filled only through setStatus.
 */
package com.qualanex.ext.bean;

public class ConditionBean {
    private String status;

    public void setStatus(String status) {
        this.status = status;
    }
}
