package com.qualanex.ext.bean;

/**
 * One item of the getCommonQuestions list: an id and a title.
 */
public class CommonQuestionBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
