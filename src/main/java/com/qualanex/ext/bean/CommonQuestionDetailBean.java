package com.qualanex.ext.bean;

/**
 * The getQuestionDetail answer as Gson decodes it: a title and its content.
 */
public class CommonQuestionDetailBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
