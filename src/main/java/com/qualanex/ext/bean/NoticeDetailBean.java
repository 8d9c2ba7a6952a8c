/*
 * The decoded getNoticeDetail data: the notice title and its content text.
 */
package com.qualanex.ext.bean;

public class NoticeDetailBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
