/*
 * Carries one offered app version: a download address, a force-update flag, a description text and
 * a version name. It is a Serializable bean with one getter and setter per field, so it can travel
 * inside an Intent extra.
 */
package com.qualanex.toolslibrary.library.update;

import java.io.Serializable;

/**
 * A new app version offered by the server, passed to the update screen as the "apkUpdate" extra.
 */
public class ApkUpdateInfo implements Serializable {

    private String downloadUrl;
    /**
     * A new instance reads false, the Java default for boolean fields, until setForceUpdate runs.
     */
    private boolean forceUpdate;
    private String updateDescription;
    private String newVersion;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }
}
