/*
 * Serializable holder whose getter wraps the stored content in a head element carrying a viewport
 * meta tag before returning it.
 */
package com.talralio.common.bean.web;

import java.io.Serializable;

/**
 * @Description : 用法说明-
 */

public class DocPrintInstruction implements Serializable {

    private String content;

    /**
     * The wrapper is rebuilt on each call; a null content is concatenated as the text null.
     */
    public String getContent() {
        return getLoad(content);
    }

    public String getLoad(String content) {
        String content_header="<head> <meta  name=\"viewport\" content=\"width=device-width\" /> ";
        return content_header+content+"</head>";
    }

    public void setContent(String content) {
        this.content = content;
    }
}
