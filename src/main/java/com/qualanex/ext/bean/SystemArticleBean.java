/*
 * The decoded getSystemArticle data: an article title and its content, both strings.
 */
package com.qualanex.ext.bean;

public class SystemArticleBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
