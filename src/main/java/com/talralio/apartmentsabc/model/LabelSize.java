package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class LabelSize implements Serializable {

    private int size;

    public int setSize(int p0) {
        this.size = p0;
    }

    private int name;

    public int getName() {
        return name;
    }

    public LabelSize(int p0, String p1) {
    }

    public float getSize() {
        return size;
    }
}
