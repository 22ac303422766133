package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class ShareBean implements Serializable {

    private String share_content;

    public void setShare_content(String p0) {
        this.share_content = p0;
    }

    private String share_url;

    public void setShare_url(String p0) {
        this.share_url = p0;
    }

    private String share_title;

    public void setShare_title(String p0) {
        this.share_title = p0;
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
