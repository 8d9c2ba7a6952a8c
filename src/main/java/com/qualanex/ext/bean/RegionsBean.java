/*
 * One region from getRegions: the display name and its pyName string.
 */
package com.qualanex.ext.bean;

public class RegionsBean {
    private String name;
    private String pyName;

    public String getName() {
        return name;
    }

    public String getPyName() {
        return pyName;
    }
}
