/*
 * Wraps stored HTML content for display: getContent returns the content inside a head element,
 * placed after a viewport meta tag set to device width.
 */
package com.talralio.common.bean.ar;

import java.io.Serializable;

public class ARHelpDoc implements Serializable {

    private int id;
    private String content;

    public String getContent() {
        return getLoad(content);
    }

    public int getId() {
        return id;
    }


    /**
     * A null body is concatenated as the text "null".
     */
    public String getLoad(String body){
        String result ="<head>"+" <meta  name=\"viewport\" content=\"width=device-width\" /> "+body+"</head>";
        return result;
    }
    public void setId(int id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }


}
