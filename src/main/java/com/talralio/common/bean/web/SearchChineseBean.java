/*
 * A search hit with name, poetName, content and objectId, all strings read through getters;
 * objectId is a string, not a number.
 */
package com.talralio.common.bean.web;

public class SearchChineseBean {

    private String name;
    private String poetName;
    private String content;
    private String objectId;

    public String getName() {
        return name;
    }

    public String getPoetName() {
        return poetName;
    }

    public String getContent() {
        return content;
    }

    public String getObjectId() {
        return objectId;
    }
}
