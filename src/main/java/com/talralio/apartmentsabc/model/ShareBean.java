/*
 * Title, content and URL of something to share, each set and read through its own accessor;
 * nothing is checked or derived.
 */
package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class ShareBean implements Serializable {

    private String share_content;

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    private String share_url;

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    private String share_title;

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }
}
