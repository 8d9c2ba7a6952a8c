/*
 * One entry of getNoticeList. createdAt stays the server's string, and isRead is a primitive, so a
 * missing field decodes as false.
 */
package com.qualanex.ext.bean;

public class NoticeBean {
    private String id;
    private String title;
    private String createdAt;
    private boolean isRead;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public boolean isRead() {
        return isRead;
    }
}
