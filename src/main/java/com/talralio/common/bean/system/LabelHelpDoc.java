/*
 * A help entry with HTML content, plain content, a uri and an int action_type that reads as 0 when
 * unset.
 */
package com.talralio.common.bean.system;

public class LabelHelpDoc {

    private String htmlContent;
    private int action_type;
    private String uri;
    private String content;

    public String getHtmlContent() {
        return htmlContent;
    }

    public int getAction_type() {
        return action_type;
    }

    public String getUri() {
        return uri;
    }

    public String getContent() {
        return content;
    }
}
