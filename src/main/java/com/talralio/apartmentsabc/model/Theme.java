package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class Theme implements Serializable {

    private String nineName;

    public String getNineName() {
        return nineName;
    }

    private Object head_px;

    public Object getHead_px() {
        return head_px;
    }

    private Object middle_px;

    public Object getMiddle_px() {
        return middle_px;
    }

    private Object tail_px;

    public Object getTail_px() {
        return tail_px;
    }

    private Object an_image;

    public Object getAn_image() {
        return an_image;
    }
}
