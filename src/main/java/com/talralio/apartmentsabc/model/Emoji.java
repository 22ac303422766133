package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class Emoji implements Serializable {

    private boolean select;

    public void setSelect(boolean p0) {
        this.select = p0;
    }

    private long create_time;

    public void setCreate_time(long p0) {
        this.create_time = p0;
    }

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String p0) {
        this.image = p0;
    }

    private Object name;

    public void setName(Object p0) {
        this.name = p0;
    }
}
