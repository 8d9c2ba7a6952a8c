/*
 * Holds update information: a download address, two Integer flags (forceUpdate and isUpdate), the
 * new version name and code, and a description, all null until set. The flags are Integers rather
 * than booleans, so callers compare their values and must handle null before unboxing.
 */
package com.qualanex.ext.bean;

public class VersionBean {
    private String downurl;
    private Integer forceUpdate;
    private Integer isUpdate;
    private String newVersion;
    private String updateDescription;
    private String versionCode;

    public String getDownurl() {
        return downurl;
    }

    /**
     * Returns null if never set; comparing it with == against an int unboxes it and throws
     * NullPointerException.
     */
    public Integer getForceUpdate() {
        return forceUpdate;
    }

    public Integer getIsUpdate() {
        return isUpdate;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setForceUpdate(Integer forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setIsUpdate(Integer isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
