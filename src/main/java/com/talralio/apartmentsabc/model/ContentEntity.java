package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class ContentEntity implements Serializable {

    private String content;

    public void setContent(String p0) {
        this.content = p0;
    }
}
