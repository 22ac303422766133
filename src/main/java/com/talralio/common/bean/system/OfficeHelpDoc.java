/*
 * Holds a help document's id, uri and HTML body. getContent does not return the stored body as is:
 * it passes it through getLoad, which wraps it in a head element carrying a viewport meta tag.
 */
package com.talralio.common.bean.system;

import java.io.Serializable;

public class OfficeHelpDoc implements Serializable {

    private String uri;
    private String content;
    private int id;

    public String getContent() {
        return getLoad(content);
    }

    public int getId() {
        return id;
    }

    /**
     * Joins the text without escaping. A null content yields the literal text null between the
     * header and "</head>".
     */
    public String getLoad(String content) {
        String header = "<head> <meta  name=\"viewport\" content=\"width=device-width\" /> ";
        return header + content + "</head>";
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
