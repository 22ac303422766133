/*
 * Read-only pair of a title and a content string; neither has a setter.
 */
package com.talralio.common.bean;

public class PrintProblemBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
