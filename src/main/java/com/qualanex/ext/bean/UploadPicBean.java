/*
 * Holds one file string, exposed only through a getter.
 */
package com.qualanex.ext.bean;

public class UploadPicBean {
    private String file;

    public String getFile() {
        return file;
    }
}
