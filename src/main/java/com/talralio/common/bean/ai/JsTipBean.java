/*
 * Read-only holder of four strings, content, desc, title and href, with getters only and no
 * setters.
 */
package com.talralio.common.bean.ai;

public class JsTipBean {

    private String content;
    private String desc;
    private String title;
    private String href;

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public String getHref() {
        return href;
    }
}
