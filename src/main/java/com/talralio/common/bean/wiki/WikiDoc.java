/*
 * A Serializable holder whose getContent returns the stored content wrapped in a head element with
 * a width=device-width viewport meta tag; id and uri come back as stored.
 */
package com.talralio.common.bean.wiki;

import java.io.Serializable;

public class WikiDoc implements Serializable {

    private int id;
    private String content;
    private String uri;

    public String getContent() {
        return getLoad(content);
    }

    public int getId() {
        return id;
    }

    /**
     * Works on any string: getLoad("<p>a</p>") yields "<head> <meta ... /> <p>a</p></head>", and a
     * null argument is appended as the text "null". Passing getContent's result back into
     * setContent would wrap it twice.
     */
    public String getLoad(String js) {
        StringBuilder content = new StringBuilder();
        content.append("<head>");
        content.append( " <meta  name=\"viewport\" content=\"width=device-width\" /> ");
        content.append( js);
        content.append( "</head>");
        return content.toString();
    }

    public String getUri() {
        return uri;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
