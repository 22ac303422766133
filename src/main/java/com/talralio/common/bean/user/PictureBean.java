package com.talralio.common.bean.user;

public class PictureBean {

    private String data;

    public String getData() {
        return data;
    }
}
